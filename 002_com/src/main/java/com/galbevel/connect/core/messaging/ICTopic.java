package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.runtime.CipherCursor;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.util.CipherCursors;
import com.galbevel.connect.core.internal.util.DateConverter;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message topic, read from and written to its JSON representation.
 */
@SuppressWarnings("WeakerAccess")
public class ICTopic {
    /**
     * The id of this topic.
     */
    private String id;

    /**
     * The display name of the topic.
     */
    private String name;

    /**
     * The title of the topic.
     */
    private String title;

    /**
     * The key in which related message topics can be organized together.
     */
    private String group;

    /**
     * The current subscription status of the customer.
     */
    private boolean subscribed;

    /**
     * The current description of topic.
     */
    private String description;
    private Date createdOn;

    // Key parts used to decode the JSON field names.
    private static final char KEY_FIRST_MASK = '\u3363';
    private static final char KEY_FIRST_ADD = '\ue7c6';
    private static final char KEY_SECOND_MASK = '\u1ee3';
    private static final char KEY_SECOND_ADD = '\u94a2';

    // region Getters

    /**
     * Retrieves this topic's id.
     *
     * @return topic id
     */
    public String getId() {
        return id;
    }

    /**
     * Retrieves the display name of this topic
     *
     * @return This topic's display name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Retrieves this topic's title.
     *
     * @return The topic's title.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Used to find topics that are related to one another.
     */
    public String getGroup() {
        return this.group;
    }

    /**
     * Retrieves the current subscription state for this topic.
     *
     * @return true if the user is subscribed to this topic, otherwise return false.
     */
    public boolean isSubscribed() {
        return this.subscribed;
    }

    /**
     * Description of topic
     */
    public String getDescription() {
        return description;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    // endregion

    // region Constructors

    /**
     * Creates a topic from a Json representation of the topic.
     *
     * @param jsonObject The topic json object.
     */
    private ICTopic(JSONObject jsonObject) {
        this.id = jsonObject.optString(decode("", 2 - Color.argb(0, 0, 0, 0)).intern());
        this.name = jsonObject.optString(decode("", 3 - TextUtils.lastIndexOf("", '0', 0, 0)).intern());
        this.title = jsonObject.optString(decode("", 2 - Process.getGidForName("")).intern());
        this.group = jsonObject.optString(decode("", 12 + TextUtils.lastIndexOf("", '0')).intern());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.subscribed = jsonObject.optBoolean(decode("", 9 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern());
        this.description = jsonObject.optString(decode("", 11 - Color.green(0)).intern());
        this.createdOn = DateConverter.parse(jsonObject.optString(decode("", 10 - ExpandableListView.getPackedPositionType(0L)).intern()));
    }

    // endregion

    // region Public Methods

    /**
     * Constructs a JSON object that represents this topic and returns it.
     *
     * @return A json object that represents this topic.
     * @throws JSONException if json creation fails
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (!TextUtils.isEmpty(id))
            jsonObject.put(decode("", 2 - Drawable.resolveOpacity(0, 0)).intern(), id);

        if (!TextUtils.isEmpty(name))
            jsonObject.put(decode("", 3 - ExpandableListView.getPackedPositionChild(0L)).intern(), name);

        if (!TextUtils.isEmpty(title)) {
            float maxVolume = AudioTrack.getMaxVolume();
            jsonObject.put(decode("", 4 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(), title);
        }

        if (!TextUtils.isEmpty(group))
            jsonObject.put(decode("", 11 + (Process.myPid() >> 22)).intern(), group);

        jsonObject.put(decode("", 10 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), subscribed);

        if (!TextUtils.isEmpty(description))
            jsonObject.put(decode("", 11 + (ViewConfiguration.getTouchSlop() >> 8)).intern(), description);

        if (createdOn != null)
            jsonObject.put(decode("", 10 - Color.blue(0)).intern(), DateConverter.format(createdOn));

        return jsonObject;
    }

    /**
     * This function parses the supplied JSON object and returns a constructed ICTopic object.
     *
     * @param jsonObject The Topic json object.
     * @return An ICTopic object that is parsed from the supplied json object or null if the object is null.
     */
    public static ICTopic fromJSON(JSONObject jsonObject) {
        if (jsonObject != null)
            return new ICTopic(jsonObject);

        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        try {
            return decode("", 7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern() + toJSON().toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return decode("", 10 + TextUtils.lastIndexOf("", '0')).intern();
        }
    }

    // endregion

    /**
     * Decodes an encoded string two characters at a time with 16 rounds each,
     * keeping the first {@code length} characters of the result.
     */
    private static String decode(String encoded, int length) {
        char[] source = encoded.toCharArray();
        CipherCursor cursor = new CipherCursor();
        char[] result = new char[source.length];
        cursor.position = 0;
        char[] block = new char[2];
        while (cursor.position < source.length) {
            block[0] = source[cursor.position];
            block[1] = source[cursor.position + 1];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                block[1] = ICInAppNotificationViewBinderFactory.decipherStep(block[1],
                        block[0] + sum
                        ^ (block[0] << 4) + (char) (int) (KEY_FIRST_MASK ^ 0xb4e896c526f6a29eL),
                        block[0] >>> 5, KEY_FIRST_ADD);
                block[0] = ICInAppNotificationViewBinderFactory.decipherStep(block[0],
                        block[1] + sum ^ (block[1] << 4)
                        + (char) (int) (KEY_SECOND_MASK ^ 0xb4e896c526f6a29eL),
                        block[1] >>> 5, KEY_SECOND_ADD);
                sum -= 40503;
            }
            result[cursor.position] = block[0];
            result[cursor.position + 1] = block[1];
            CipherCursors.advance(cursor, cursor);
        }
        return new String(result, 0, length);
    }
}
