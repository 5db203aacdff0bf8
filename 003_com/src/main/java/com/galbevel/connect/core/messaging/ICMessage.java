/*
 * Holds one message of the messaging layer and converts it to and from org.json objects. The
 * public constructor builds a new outgoing message stamped with the current time, a generated
 * transaction id and the session user id. fromJSON builds a message from a received object through
 * the private constructor, which reads each field under a key produced at run time by
 * decodeIndexed or decodeText from the static cipher state that the static initializer sets up.
 * toJSON writes the fields back under keys decoded the same way, and toString wraps its output.
 * The three timestamp setters recompute status through updateStatus, so status follows the read,
 * delivered and submitted dates.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.step.IndexStepper;
import com.decoder.state.IndexHolder;
import com.decoder.state.CharDecodeState;
import com.galbevel.connect.core.enums.ICMessageChannel;
import com.galbevel.connect.core.enums.ICMessageStatus;
import com.galbevel.connect.core.enums.ICMessageType;
import com.galbevel.connect.core.internal.parser.AttachmentParser;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.internal.logging.LogWriter;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.util.JsonBundleUtils;
import com.galbevel.connect.core.internal.util.DateConverter;
import com.galbevel.connect.core.internal.util.StringChecks;
import com.galbevel.connect.core.internal.util.UserSession;
import com.galbevel.connect.core.internal.util.cipher.stream.CharTransformer;

import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ICMessage class contains details of the message.
 * <p>
 * An ICMessage represents the smallest unit of communication. The message will contain an optional text body and a list of zero or more
 * attachments.
 */
public class ICMessage implements ICMessageData {

    /**
     * Filled from its own JSON key, then possibly replaced by the first part of the compound value
     * handled in parseCompoundKey.
     */
    private String routingKey;
    /**
     * Filled from its own JSON key, then possibly replaced by the third part of the compound
     * value, after trimming at a decoded marker.
     */
    private String routingPath;
    private ICMessageChannel channel;
    private String userId;
    private String transactionId;
    private boolean flagged;
    /**
     * Starts true, so messages built with the public constructor count as outgoing; the JSON
     * constructor always overwrites it and falls back to true only for Republish messages.
     */
    private boolean outgoing = true;
    /**
     * Default for new messages; the JSON constructor replaces it with the result of parseType,
     * which itself falls back to Message.
     */
    private ICMessageType type = ICMessageType.Message;
    /**
     * For received messages this is the submitted date when that parses, otherwise a separately
     * read creation date.
     */
    private Date createdAt;
    private Date submittedAt;
    private Date deliveredAt;
    private Date readAt;
    private String title;
    /**
     * Stays None until updateStatus finds a read, delivered or submitted date or a ReadReceipt
     * type, or until the JSON constructor reads an explicit value.
     */
    private ICMessageStatus status = ICMessageStatus.None;

    private String message;
    /**
     * The JSON constructor reads it from the raw extras object, and toJSON writes it back inside
     * the same nested object as the extras.
     */
    private String extrasText;
    /**
     * A bundle nested inside the received extras and lifted out by the JSON constructor; toJSON
     * nests it back into the extras object only when it is non-empty.
     */
    private Bundle customTags;
    private ICInAppNotificationDisplay inAppNotificationDisplay;
    private String category;
    private ICQuickReplyData quickReplyData;
    private String reference;
    private Bundle extras;
    /**
     * May be null, because the JSON constructor sets it only for a non-empty array; entries may
     * also be null, and toJSON skips those.
     */
    private ICAttachment[] attachments;
    /**
     * Zero for messages built with the public constructor; received messages default to 3 when the
     * field is missing, and toJSON writes it only when it is above zero.
     */
    private int priority;
    private String relatedTransactionId;
    private ICThread thread;
    private ICInteractiveData interactiveData;

    /**
     * Static state shared by every instance and read by both decoders; initCipherState must fill
     * it before any key is decoded, and the static initializer ensures this.
     */
    private static char[] cipherTable;
    private static long cipherKey;
    private static long cipherMask;

    static {
        // Runs once when the class loads, before any constructor or static method, so every decode
        // sees the table, key and mask.
        initCipherState();
    }

    final String getRoutingKey() {
        return routingKey;
    }

    final void setRoutingKey(String routingKey) {
        this.routingKey = routingKey;
    }

    @Override
    public ICMessageChannel getChannel() {
        return channel;
    }

    final void setChannel(ICMessageChannel channel) {
        this.channel = channel;
    }

    @Override
    public String getCategory() {
        return category;
    }

    private void setCategory(String category) {
        this.category = category;
    }

    @Override
    public Bundle getCustomTags() {
        return customTags;
    }

    /**
     * Stores the caller's bundle as it is, so later changes to it show up in toJSON.
     */
    public void setCustomTags(Bundle customTags) {
        this.customTags = customTags;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    private void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    final String getRoutingPath() {
        return routingPath;
    }

    final void setRoutingPath(String routingPath) {
        this.routingPath = routingPath;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    final void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ICAttachment[] getAttachments() {
        return attachments;
    }

    /**
     * Stores the caller's array without copying it, so later changes to its entries show through
     * getAttachments and toJSON.
     */
    public void setAttachments(ICAttachment[] attachments) {
        this.attachments = attachments;
    }

    @Override
    public ICQuickReplyData getQuickReplyData() {
        return quickReplyData;
    }

    private void setQuickReplyData(ICQuickReplyData quickReplyData) {
        this.quickReplyData = quickReplyData;
    }

    public String getTitle() {
        return title;
    }

    final void setTitle(String title) {
        this.title = title;
    }

    @Deprecated
    public ICMediaFile[] getMedia() {
        // Tests the runtime type of the array, not of its entries: an array created as
        // ICAttachment[] returns null even when every entry is an ICMediaFile, and a null
        // attachments field also returns null.
        if (!(attachments instanceof ICMediaFile[])) {
            return null;
        }
        return (ICMediaFile[]) attachments;
    }

    @Deprecated
    public void setMedia(ICMediaFile[] media) {
        // Replaces all attachments; because the stored array keeps its ICMediaFile[] type,
        // getMedia returns it again.
        this.attachments = media;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    final void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String getReference() {
        return reference;
    }

    private void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public ICMessageStatus getStatus() {
        return status;
    }

    public void setStatus(ICMessageStatus status) {
        this.status = status;
    }

    @Override
    public String getTransactionId() {
        return transactionId;
    }

    final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public ICMessageType getType() {
        return type;
    }

    final void setType(ICMessageType type) {
        this.type = type;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    final void setUserId(String userId) {
        this.userId = userId;
    }

    final boolean isFlagged() {
        return flagged;
    }

    private void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public ICThread getThread() {
        return thread;
    }

    public void setThread(ICThread thread) {
        this.thread = thread;
    }

    @Override
    public Date getDeliveredAt() {
        return deliveredAt;
    }

    public void setDeliveredAt(Date deliveredAt) {
        this.deliveredAt = deliveredAt;
        // Recomputes status from all three dates. Clearing a date never lowers status by itself:
        // with readAt set to null and no delivered or submitted date, a Read status stays Read.
        updateStatus();
    }

    @Override
    public Date getSubmittedAt() {
        return submittedAt;
    }

    final void setSubmittedAt(Date submittedAt) {
        this.submittedAt = submittedAt;
        // Sets Sent only when there is no read date, no ReadReceipt type and no delivered date,
        // because updateStatus checks those first.
        updateStatus();
    }

    @Override
    public Date getReadAt() {
        return readAt;
    }

    public void setReadAt(Date readAt) {
        this.readAt = readAt;
        // A non-null read date always wins in updateStatus, so this sets Read whatever the other
        // dates hold.
        updateStatus();
    }

    @Override
    public boolean isOutgoing() {
        return outgoing;
    }

    final void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }

    @Override
    public ICInAppNotificationDisplay getInAppNotificationDisplay() {
        return inAppNotificationDisplay;
    }

    final void setInAppNotificationDisplay(ICInAppNotificationDisplay display) {
        this.inAppNotificationDisplay = display;
    }

    final String getExtrasText() {
        return extrasText;
    }

    final void setExtrasText(String extrasText) {
        this.extrasText = extrasText;
    }

    @Override
    public String getRelatedTransactionId() {
        return relatedTransactionId;
    }

    public void setRelatedTransactionId(String relatedTransactionId) {
        this.relatedTransactionId = relatedTransactionId;
    }

    @Override
    public ICInteractiveData getInteractiveData() {
        return interactiveData;
    }

    public void setInteractiveData(ICInteractiveData interactiveData) {
        this.interactiveData = interactiveData;
    }

    public ICMessage() {
        // createdAt is the construction time, the transaction id is a decoded prefix followed by a
        // fresh random UUID, and the user id comes from the current session.
        setCreatedAt(new Date());
        setTransactionId(generateTransactionId());
        setUserId(UserSession.currentUserId());
    }

    /**
     * Fills every field from a received object. Each block decodes a lookup key into a one-element
     * array and interns it before use; the decoder arguments, platform calls included, choose the
     * key, so editing any of them changes which field is read. Missing string fields come back
     * from optString as empty strings, not null. Order matters: the type is stored before the
     * dates so that updateStatus sees it, and the explicit status is read before the final
     * updateStatus call, which may replace it.
     */
    private ICMessage(JSONObject json) {
        {
            String[] key = new String[1];
            decodeIndexed((char) (46227 + Color.alpha(0)), 5 + (ViewConfiguration.getWindowTouchSlop() >> 8), 1 + TextUtils.lastIndexOf("", '0', 0), key);
            // optString yields an empty string when the key is absent, so the routing key is never
            // null after this; parseCompoundKey below may still replace it.
            setRoutingKey(json.optString(key[0].intern()));
        }
        {
            String[] key = new String[1];
            decodeText("", 35670 - TextUtils.indexOf("", '0', 0, 0), key);
            setCategory(json.optString(key[0].intern()));
        }
        {
            String[] key = new String[1];
            decodeText("", 57737 - Color.alpha(0), key);
            // This channel is overridden with AppMessaging further down when the type is
            // MessageNotification.
            setChannel(ICMessageChannel.fromStringId(json.optString(key[0].intern())));
        }
        {
            String[] key = new String[1];
            decodeText("", 32320 - TextUtils.lastIndexOf("", '0'), key);
            setRoutingPath(json.optString(key[0].intern()));
        }
        {
            String[] key = new String[1];
            float complexToFloat = TypedValue.complexToFloat(0);
            float minVolume = AudioTrack.getMinVolume();
            decodeIndexed((char) View.resolveSize(0, 0), 7 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), 5 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), key);
            setMessage(json.optString(key[0].intern()));
        }
        {
            String[] key = new String[1];
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            decodeIndexed((char) (31865 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)), 9 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), 12 - TextUtils.indexOf("", "", 0, 0), key);
            // A missing or non-numeric priority falls back to 3.
            setPriority(json.optInt(key[0].intern(), 3));
        }
        {
            String[] key = new String[1];
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            decodeIndexed((char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), 9 - MotionEvent.axisFromString(""), 20 + (android.os.Process.getThreadPriority(0) + 20 >> 6), key);
            setReference(json.optString(key[0].intern()));
        }
        {
            String[] key = new String[1];
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            decodeIndexed((char) (19528 - (ViewConfiguration.getLongPressTimeout() >> 16)), 4 + TextUtils.lastIndexOf("", '0', 0), 31 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), key);
            // Replaces the transaction id; an absent key leaves an empty string rather than a
            // generated id, because this constructor never calls generateTransactionId.
            setTransactionId(json.optString(key[0].intern()));
        }
        {
            String[] key = new String[1];
            decodeText("", 20161 - (ViewConfiguration.getLongPressTimeout() >> 16), key);
            // Runs after the routing key and routing path are set, so non-empty parts of the
            // compound value override them. The user id it sets is later replaced by the
            // unconditional user-id read below, which writes an empty string when that key is
            // missing.
            parseCompoundKey(json.optString(key[0].intern()));
        }
        {
            String[] key = new String[1];
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
            decodeIndexed((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), 10 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), 33 + (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1), key);
            setRelatedTransactionId(json.optString(key[0].intern()));
        }
        // Parsed before the outgoing flag and the channel, which both depend on it, but stored
        // only after them.
        ICMessageType type = parseType(json);
        {
            String[] key = new String[1];
            decodeText("", 51839 - View.getDefaultSize(0, 0), key);
            boolean isOutgoing;
            // Presence is tested separately because optBoolean would turn a missing key into
            // false; without the key, only Republish messages count as outgoing.
            if (json.has(key[0].intern())) {
                String[] outgoingKey = new String[1];
                decodeText("", 51839 - (ViewConfiguration.getPressedStateDuration() >> 16), outgoingKey);
                isOutgoing = json.optBoolean(outgoingKey[0].intern());
            } else {
                isOutgoing = type == ICMessageType.Republish;
            }
            setOutgoing(isOutgoing);
        }
        // Forces the channel whatever value was read earlier.
        if (type == ICMessageType.MessageNotification) {
            setChannel(ICMessageChannel.AppMessaging);
        }
        // Must come before the date setters, since updateStatus checks for the ReadReceipt type.
        setType(type);
        {
            String[] key = new String[1];
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            decodeText("", 36136 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), key);
            setThread(ICThread.fromJSON(json.optJSONObject(key[0].intern())));
        }
        {
            String[] key = new String[1];
            decodeText("", 10937 + (android.os.Process.myTid() >> 22), key);
            String submitted = json.optString(key[0].intern());
            // Falls back to a second key when the first one yields an empty string.
            if (TextUtils.isEmpty(submitted)) {
                float maxVolume = AudioTrack.getMaxVolume();
                decodeIndexed((char) (18220 + (android.os.Process.myPid() >> 22)), 3 + TextUtils.indexOf("", '0'), 42 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), key);
                submitted = json.optString(key[0].intern());
            }
            Date submittedDate = DateConverter.parse(submitted);
            Date created;
            // createdAt takes the submitted date when it parses; otherwise another key is parsed.
            // submittedAt keeps the parsed submitted value even when it is null, and a null value
            // gives no Sent status.
            if (submittedDate != null) {
                created = submittedDate;
            } else {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                decodeIndexed((char) (23528 + (ViewConfiguration.getKeyRepeatDelay() >> 16)), 10 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), 46 + android.os.Process.getGidForName(""), key);
                created = DateConverter.parse(json.optString(key[0].intern()));
            }
            setCreatedAt(created);
            setSubmittedAt(submittedDate);
        }
        {
            String[] key = new String[1];
            decodeIndexed((char) ExpandableListView.getPackedPositionType(0L), 12 + Color.alpha(0), 55 + Gravity.getAbsoluteGravity(0, 0), key);
            // Set after submittedAt, so updateStatus can move the status on to Delivered.
            setDeliveredAt(DateConverter.parse(json.optString(key[0].intern())));
        }
        {
            String[] key = new String[1];
            float minVolume = AudioTrack.getMinVolume();
            decodeIndexed((char) (63522 + View.MeasureSpec.getMode(0)), 7 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 67 - TextUtils.getTrimmedLength(""), key);
            setReadAt(DateConverter.parse(json.optString(key[0].intern())));
        }
        {
            String[] key = new String[1];
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            decodeIndexed((char) ExpandableListView.getPackedPositionGroup(0L), 6 - (ViewConfiguration.getJumpTapTimeout() >> 16), 74 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), key);
            // Always overwrites the user id, including any value parseCompoundKey set, and writes
            // an empty string when the key is missing.
            setUserId(json.optString(key[0].intern()));
        }
        {
            String[] key = new String[1];
            decodeText("", 39821 + Color.green(0), key);
            // Only the integer 1 flags the message; 0, 2 or a missing key leave it unflagged.
            setFlagged(json.optInt(key[0].intern(), 0) == 1);
        }
        {
            String[] key = new String[1];
            decodeIndexed((char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 5 - (ViewConfiguration.getJumpTapTimeout() >> 16), 79 - TextUtils.indexOf("", '0', 0), key);
            JSONArray array = json.optJSONArray(key[0].intern());
            int length;
            // An absent or empty array leaves attachments null. Entries that are not objects reach
            // AttachmentParser as null, because optJSONObject returns null for them.
            if (array != null && (length = array.length()) > 0) {
                ICAttachment[] parsedAttachments = new ICAttachment[length];
                for (int i = 0; i < length; i++) {
                    parsedAttachments[i] = AttachmentParser.fromJson(array.optJSONObject(i));
                }
                setAttachments(parsedAttachments);
            }
        }
        {
            String[] key = new String[1];
            decodeText("", 32831 - TextUtils.getOffsetBefore("", 0), key);
            JSONObject extrasJson = json.optJSONObject(key[0].intern());
            if (extrasJson != null) {
                // Converted to a Bundle first, so the tags can be taken out as a nested bundle.
                Bundle extrasBundle = JsonBundleUtils.toBundle(extrasJson);
                String[] tagsKey = new String[1];
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                decodeIndexed((char) (49314 - (android.os.Process.myTid() >> 22)), 9 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), 86 + MotionEvent.axisFromString(""), tagsKey);
                // Only when a nested bundle exists under this key does it become customTags and a
                // key is removed from the extras bundle before the bundle is stored.
                Bundle tagsBundle = extrasBundle.getBundle(tagsKey[0].intern());
                if (tagsBundle != null) {
                    String[] removedKey = new String[1];
                    decodeIndexed((char) (49314 - TextUtils.indexOf("", "", 0)), 10 - Drawable.resolveOpacity(0, 0), 85 - View.MeasureSpec.getSize(0), removedKey);
                    extrasBundle.remove(removedKey[0].intern());
                    setCustomTags(tagsBundle);
                }
                // The extras bundle is stored whether or not tags were found; extrasText is then
                // read from the raw JSON object, not from the converted bundle.
                setExtras(extrasBundle);
                String[] textKey = new String[1];
                decodeIndexed((char) (-16752857 - Color.rgb(0, 0, 0)), 69 - AndroidCharacter.getMirror('0'), 95 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), textKey);
                setExtrasText(extrasJson.optString(textKey[0].intern()));
            }
        }
        {
            String[] key = new String[1];
            decodeIndexed((char) (55981 + (ViewConfiguration.getScrollDefaultDelay() >> 16)), 6 - Gravity.getAbsoluteGravity(0, 0), 116 - Color.green(0), key);
            // The explicit status is read only when its key is present, using None's integer as
            // the default; otherwise status keeps its None value for now.
            if (json.has(key[0].intern())) {
                String[] statusKey = new String[1];
                decodeIndexed((char) (55982 + TextUtils.indexOf("", '0', 0)), 6 - (ViewConfiguration.getJumpTapTimeout() >> 16), 117 + TextUtils.indexOf("", '0'), statusKey);
                status = ICMessageStatus.fromInt(json.optInt(statusKey[0].intern(), ICMessageStatus.None.getInt()));
            }
        }
        // Lets the dates and the ReadReceipt type override the explicit status: an object with a
        // delivered date and a status read as None ends up Delivered.
        updateStatus();
        {
            String[] key = new String[1];
            decodeIndexed((char) (18530 - View.combineMeasuredStates(0, 0)), 12 + (ViewConfiguration.getJumpTapTimeout() >> 16), 122 - Color.blue(0), key);
            // This block and the next two follow the same pattern: a presence check under one
            // decoded key, then the value read under a second decoded key.
            if (json.has(key[0].intern())) {
                String[] displayKey = new String[1];
                decodeIndexed((char) (18531 + TextUtils.indexOf("", '0')), 12 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), 123 + TextUtils.lastIndexOf("", '0', 0, 0), displayKey);
                setInAppNotificationDisplay(ICInAppNotificationDisplay.fromJSON(json.optJSONObject(displayKey[0].intern())));
            }
        }
        {
            String[] key = new String[1];
            decodeIndexed((char) (18296 - TextUtils.indexOf("", "", 0)), 16 + (byte) KeyEvent.getModifierMetaStateMask(), 134 + TextUtils.indexOf("", ""), key);
            if (json.has(key[0].intern())) {
                String[] interactiveKey = new String[1];
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                decodeIndexed((char) (18295 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)), 14 - (byte) KeyEvent.getModifierMetaStateMask(), 86 + AndroidCharacter.getMirror('0'), interactiveKey);
                setInteractiveData(ICInteractiveData.fromJSON(json.optJSONObject(interactiveKey[0].intern())));
            }
        }
        {
            String[] key = new String[1];
            decodeText("", 31957 - (android.os.Process.myPid() >> 22), key);
            if (json.has(key[0].intern())) {
                String[] quickReplyKey = new String[1];
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                decodeText("", 31956 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), quickReplyKey);
                setQuickReplyData(ICQuickReplyData.fromJSON(json.optJSONObject(quickReplyKey[0].intern())));
            }
        }
    }

    /**
     * Returns a JSONObject representation of this message. Useful for logging.
     *
     * @return {@link JSONObject}
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        {
            String[] key = new String[1];
            decodeIndexed((char) (46227 + View.combineMeasuredStates(0, 0)), 5 + View.MeasureSpec.makeMeasureSpec(0, 0), ViewConfiguration.getScrollDefaultDelay() >> 16, key);
            // routingKey, routingPath and message are put unconditionally; org.json's put removes
            // the key when the value is null, so null fields are simply absent.
            json.put(key[0].intern(), routingKey);
        }
        {
            String[] key = new String[1];
            decodeText("", 32321 + KeyEvent.normalizeMetaState(0), key);
            json.put(key[0].intern(), routingPath);
        }
        {
            String[] key = new String[1];
            decodeIndexed((char) Color.blue(0), 7 - View.MeasureSpec.makeMeasureSpec(0, 0), 5 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), key);
            json.put(key[0].intern(), message);
        }
        if (userId != null) {
            String[] key = new String[1];
            long uptimeMillis = SystemClock.uptimeMillis();
            decodeIndexed((char) (1 + TextUtils.lastIndexOf("", '0', 0, 0)), 6 + ExpandableListView.getPackedPositionType(0L), 75 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), key);
            json.put(key[0].intern(), userId);
        }
        if (transactionId != null) {
            String[] key = new String[1];
            decodeIndexed((char) (19528 - View.combineMeasuredStates(0, 0)), 2 - MotionEvent.axisFromString(""), 29 - TextUtils.indexOf("", '0'), key);
            json.put(key[0].intern(), transactionId);
        }
        // Unlike the other id fields, an empty related transaction id is skipped as well as a null
        // one.
        if (!TextUtils.isEmpty(relatedTransactionId)) {
            {
                String[] key = new String[1];
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                decodeIndexed((char) (-1 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)), 11 + TextUtils.lastIndexOf("", '0', 0), 32 - (byte) KeyEvent.getModifierMetaStateMask(), key);
                json.put(key[0].intern(), relatedTransactionId);
            }
        }
        if (type != null) {
            String[] key = new String[1];
            decodeText("", 10937 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), key);
            // The enum object itself is stored rather than a string id, unlike the channel below,
            // which writes toStringId.
            json.put(key[0].intern(), type);
        }
        if (channel != null) {
            String[] key = new String[1];
            decodeText("", 57737 + (ViewConfiguration.getPressedStateDuration() >> 16), key);
            json.put(key[0].intern(), channel.toStringId());
        }
        if (category != null) {
            String[] key = new String[1];
            decodeText("", 35671 + ExpandableListView.getPackedPositionType(0L), key);
            json.put(key[0].intern(), category);
        }
        // A priority of zero or below is omitted, so a new message, which starts at zero, writes
        // no priority.
        if (priority > 0) {
            String[] key = new String[1];
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            decodeIndexed((char) (31865 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)), 7 - android.os.Process.getGidForName(""), 12 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), key);
            json.put(key[0].intern(), priority);
        }
        if (reference != null) {
            String[] key = new String[1];
            decodeIndexed((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 10 - (ViewConfiguration.getPressedStateDuration() >> 16), 21 + android.os.Process.getGidForName(""), key);
            json.put(key[0].intern(), reference);
        }
        {
            String[] key = new String[1];
            decodeText("", 51839 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), key);
            // The outgoing flag is always written, whether true or false.
            json.put(key[0].intern(), outgoing);
        }
        // Gathers the extras, the custom tags and extrasText into one nested object, which is
        // added to the result only when it ends up non-empty.
        JSONObject customJSON = JsonBundleUtils.toJson(extras);
        if (customTags != null && !customTags.isEmpty()) {
            String[] key = new String[1];
            decodeIndexed((char) (49314 + KeyEvent.getDeadChar(0, 0)), 10 + TextUtils.indexOf("", "", 0), 85 + View.resolveSize(0, 0), key);
            customJSON.put(key[0].intern(), JsonBundleUtils.toJson(customTags));
        }
        // Null entries are skipped, so the written array can be shorter than attachments; a null
        // or empty attachments array writes nothing.
        if (this.attachments != null && this.attachments.length > 0) {
            JSONArray array = new JSONArray();
            {
                ICAttachment[] items = this.attachments;
                int count = items.length;
                for (int i = 0; i < count; i++) {
                    ICAttachment attachment = items[i];
                    if (attachment != null) {
                        array.put(attachment.toJSON());
                    }
                }
            }
            String[] key = new String[1];
            decodeIndexed((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 5 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 80 - Gravity.getAbsoluteGravity(0, 0), key);
            json.put(key[0].intern(), array);
        }
        if (extrasText != null) {
            String[] key = new String[1];
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            decodeIndexed((char) (24359 - View.resolveSize(0, 0)), 20 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), 95 - (android.os.Process.myTid() >> 22), key);
            customJSON.put(key[0].intern(), extrasText);
        }
        if (customJSON.length() > 0) {
            String[] key = new String[1];
            decodeText("", 32831 + (android.os.Process.getThreadPriority(0) + 20 >> 6), key);
            json.put(key[0].intern(), customJSON);
        }
        if (thread != null) {
            String[] key = new String[1];
            decodeText("", 36137 - TextUtils.indexOf("", "", 0, 0), key);
            json.put(key[0].intern(), thread.toJSON());
        }
        // Each date is formatted by DateConverter and written only when it is set.
        if (createdAt != null) {
            String[] key = new String[1];
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            decodeIndexed((char) (23528 - (ViewConfiguration.getPressedStateDuration() >> 16)), 11 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), 45 - (KeyEvent.getMaxKeyCode() >> 16), key);
            json.put(key[0].intern(), DateConverter.format(createdAt));
        }
        if (submittedAt != null) {
            String[] key = new String[1];
            decodeText("", 10937 + View.resolveSizeAndState(0, 0, 0), key);
            json.put(key[0].intern(), DateConverter.format(submittedAt));
        }
        if (deliveredAt != null) {
            String[] key = new String[1];
            decodeIndexed((char) (ViewConfiguration.getPressedStateDuration() >> 16), 12 - Gravity.getAbsoluteGravity(0, 0), 55 - (ViewConfiguration.getJumpTapTimeout() >> 16), key);
            json.put(key[0].intern(), DateConverter.format(deliveredAt));
        }
        if (readAt != null) {
            String[] key = new String[1];
            long elapsedRealtime = SystemClock.elapsedRealtime();
            decodeIndexed((char) (63522 + TextUtils.getTrimmedLength("")), 8 + (byte) KeyEvent.getModifierMetaStateMask(), 66 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), key);
            json.put(key[0].intern(), DateConverter.format(readAt));
        }
        {
            String[] key = new String[1];
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            decodeIndexed((char) (55981 + TextUtils.getCapsMode("", 0, 0)), 7 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), 117 + (byte) KeyEvent.getModifierMetaStateMask(), key);
            // Status is always written, in its integer form.
            json.put(key[0].intern(), status.getInt());
        }
        if (inAppNotificationDisplay != null) {
            String[] key = new String[1];
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            decodeIndexed((char) (18531 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)), 12 + (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), 123 + ImageFormat.getBitsPerPixel(0), key);
            json.put(key[0].intern(), inAppNotificationDisplay.toJSON());
        }
        if (interactiveData != null) {
            String[] key = new String[1];
            decodeIndexed((char) (18296 - (ViewConfiguration.getFadingEdgeLength() >> 16)), 16 + ImageFormat.getBitsPerPixel(0), 134 + TextUtils.getOffsetBefore("", 0), key);
            json.put(key[0].intern(), interactiveData.toJSON());
        }
        if (quickReplyData != null) {
            String[] key = new String[1];
            decodeText("", 31957 + (ViewConfiguration.getEdgeSlop() >> 16), key);
            json.put(key[0].intern(), quickReplyData.toJSON());
        }
        return json;
    }

    /**
     * Returns an instance of {@link ICMessage} constructed from the received {@link JSONObject}
     *
     * @param json {@link JSONObject}
     * @return {@link ICMessage}
     */
    public static ICMessage fromJSON(JSONObject json) {

        // A null object yields null instead of a message; any other object goes through the
        // private constructor, which uses opt lookups throughout and so accepts missing fields.
        return json != null ? new ICMessage(json) : null;
    }

    /**
     * String representation of the message.
     *
     * @return {@link String}
     */
    @Override
    public String toString() {
        // Puts a decoded label in front of the JSON text. If toJSON throws, the stack trace is
        // printed and a separately decoded fallback string is returned, so toString itself never
        // throws JSONException.
        try {
            String[] key = new String[1];
            decodeText("", 58309 - TextUtils.indexOf("", "", 0, 0), key);
            return new StringBuilder(key[0].intern()).append(toJSON().toString()).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            String[] key = new String[1];
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            decodeIndexed((char) (-1 - TextUtils.indexOf("", '0', 0)), 12 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), 149 + View.combineMeasuredStates(0, 0), key);
            return key[0].intern();
        }
    }

    /**
     * Splits the given value into three parts and fills the routing key, the user id and the routing path from them.
     *
     * @param data {@link String} The combined value
     */
    private void parseCompoundKey(String data) {

        // Empty or missing input leaves all three fields untouched.
        if (!StringChecks.hasText(data)) {
            return;
        }
        try {
            String[] separator = new String[1];
            decodeText("", 8597 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), separator);
            // String.split treats the decoded separator as a regular expression and drops trailing
            // empty parts, so a value that ends in the separator yields fewer parts; anything
            // other than exactly three parts is ignored.
            String[] strings = data.split(separator[0].intern());
            if (!StringChecks.isValid(strings)) {
                return;
            }
            if (strings.length != 3) {
                return;
            }

            String first = strings[0];
            String second = strings[1];
            String third = strings[2];

            // Each part is applied only when it has text, so an empty middle part keeps the
            // current user id.
            if (StringChecks.hasText(first)) {
                setRoutingKey(first);
            }

            if (StringChecks.hasText(second)) {
                setUserId(second);
            }

            if (!StringChecks.hasText(third)) {
                return;
            }
            String[] prefixEnd = new String[1];
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            decodeText("", 30428 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), prefixEnd);
            // Only an occurrence after the first character trims the part: with the marker at
            // index 4 of a 10-character part, characters 0 to 4 are dropped and 5 to 9 are kept;
            // at index 0, or when absent (-1), the whole part is used.
            int index = third.indexOf(prefixEnd[0].intern());
            if (index > 0) {
                third = third.substring(index + 1, third.length());
            }
            setRoutingPath(third);
        } catch (Exception exp) {
            if (LogWriter.isEnabled(HelperKey.ERROR, true)) {
                String[] tag = new String[1];
                decodeText("", 58309 + TextUtils.indexOf("", "", 0), tag);
                LogWriter.log(HelperKey.ERROR, tag[0].intern(), exp.toString());
            }
        }
    }

    /**
     * Return the message type from the message json
     *
     * @param json {@link JSONObject}
     * @return {@link com.galbevel.connect.core.enums.ICMessageType}
     */
    private static ICMessageType parseType(JSONObject json) {
        // The key array is reused for every decode below, and each call overwrites element 0.
        String[] key = new String[1];
        decodeText("", 10937 - (android.os.Process.myTid() >> 22), key);
        String mt = json.optString(key[0].intern());
        // A non-empty primary type field wins outright, and ICMessageType.fromStringId does the
        // conversion.
        if (!TextUtils.isEmpty(mt)) {
            return (ICMessageType.fromStringId(mt));
        }

        decodeIndexed((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 16 + View.combineMeasuredStates(0, 0), 160 + (ViewConfiguration.getScrollDefaultDelay() >> 16), key);
        // optString returns an empty string rather than null for a missing field, so kind and
        // action are never null and calling equals on them does not throw.
        String kind = json.optString(key[0].intern());
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        decodeIndexed((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), 1 + View.resolveSizeAndState(0, 0, 0), 176 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), key);
        if (kind.equals(key[0].intern())) {
            return ICMessageType.MessageNotification;
        }

        decodeIndexed((char) View.MeasureSpec.getSize(0), 12 + TextUtils.indexOf("", ""), 177 + TextUtils.indexOf("", "", 0, 0), key);
        String action = json.optString(key[0].intern());
        // Without an action field the message is a plain Message.
        if (TextUtils.isEmpty(action)) {
            return ICMessageType.Message;
        }

        decodeIndexed((char) (4260 - android.os.Process.getGidForName("")), 10 - View.combineMeasuredStates(0, 0), 189 - Color.alpha(0), key);
        if (action.equals(key[0].intern())) {
            return ICMessageType.Republish;
        }

        decodeIndexed((char) (48 - AndroidCharacter.getMirror('0')), 14 + KeyEvent.normalizeMetaState(0), 199 - Drawable.resolveOpacity(0, 0), key);
        if (action.equals(key[0].intern())) {
            return ICMessageType.MessageDeleted;
        }

        decodeIndexed((char) (ViewConfiguration.getLongPressTimeout() >> 16), 14 + (ViewConfiguration.getPressedStateDuration() >> 16), 213 - (ViewConfiguration.getTapTimeout() >> 16), key);
        if (action.equals(key[0].intern())) {
            return ICMessageType.ClickedReceipt;
        }

        decodeIndexed((char) (39718 - TextUtils.indexOf("", '0')), 11 - View.MeasureSpec.makeMeasureSpec(0, 0), 227 - (ViewConfiguration.getTouchSlop() >> 8), key);
        if (action.equals(key[0].intern())) {
            return ICMessageType.ReadReceipt;
        }

        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        decodeIndexed((char) (8763 + TextUtils.indexOf("", "", 0)), 17 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), 238 + View.combineMeasuredStates(0, 0), key);
        if (action.equals(key[0].intern())) {
            return ICMessageType.DeliveryReceipt;
        }

        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodeIndexed((char) (34248 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)), 11 - Color.green(0), 255 + TextUtils.lastIndexOf("", '0', 0, 0), key);
        if (action.equals(key[0].intern())) {
            return ICMessageType.TypingStart;
        }

        decodeIndexed((char) KeyEvent.keyCodeFromString(""), 9 - (byte) KeyEvent.getModifierMetaStateMask(), 265 - ExpandableListView.getPackedPositionType(0L), key);
        if (action.equals(key[0].intern())) {
            return ICMessageType.TypingStop;
        }

        float complexToFloat = TypedValue.complexToFloat(0);
        decodeIndexed((char) Color.argb(0, 0, 0, 0), 11 - View.combineMeasuredStates(0, 0), 275 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), key);
        if (action.equals(key[0].intern())) {
            return ICMessageType.Alert;
        }

        decodeIndexed((char) View.MeasureSpec.getSize(0), 10 - android.os.Process.getGidForName(""), 286 - (android.os.Process.getThreadPriority(0) + 20 >> 6), key);
        if (action.equals(key[0].intern())) {
            return ICMessageType.ThreadUpdate;
        }

        // This decoded value and the ones tested just before and after it all map to ThreadUpdate.
        decodeText("", 13063 - TextUtils.getOffsetAfter("", 0), key);
        if (action.equals(key[0].intern())) {
            return ICMessageType.ThreadUpdate;
        }

        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        decodeIndexed((char) (33010 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1)), 12 - TextUtils.getOffsetAfter("", 0), 297 - TextUtils.getCapsMode("", 0, 0), key);
        if (action.equals(key[0].intern())) {
            return ICMessageType.ThreadUpdate;
        }
        // Any other action value falls back to Message.
        return ICMessageType.Message;
    }

    /**
     * Return a new Unique Identifier
     *
     * @return {@link String}
     */
    private static String generateTransactionId() {
        // Each id is the decoded prefix followed by a 36-character random UUID string, built fresh
        // on every call.
        String[] prefix = new String[1];
        long uptimeMillis = SystemClock.uptimeMillis();
        decodeIndexed((char) (8911 - (ViewConfiguration.getScrollBarSize() >> 8)), 4 + TextUtils.getTrimmedLength(""), 310 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), prefix);
        return new StringBuilder(prefix[0].intern())
                .append(UUID.randomUUID().toString()).toString();
    }

    /**
     * Set the message status based on the status date.
     */
    private void updateStatus() {

        // The checks run from strongest to weakest and stop at the first match: a read date, then
        // the ReadReceipt type, then a delivered date, then a submitted date. With delivered and
        // submitted dates both set and no read date, status becomes Delivered. When none of them
        // applies, status keeps its previous value.
        if (readAt != null) {
            status = ICMessageStatus.Read;
            return;
        }

        if (type == ICMessageType.ReadReceipt) {
            status = ICMessageStatus.Read;
            return;
        }

        if (deliveredAt != null) {
            status = ICMessageStatus.Delivered;
            return;
        }

        if (submittedAt != null) {
            status = ICMessageStatus.Sent;
        }
    }

    static void initCipherState() {
        // Sets the shared table, key and mask that both decoders read; calling it again restores
        // the same values for every instance.
        cipherTable = new char[]{};
        cipherKey = 5544923861568010150L;
        cipherMask = 3230297067456715360L;
    }

    // Decodes a string of the given length from the cipher table, starting at offset, into out[0].
    private static void decodeIndexed(char mask, int length, int offset, Object[] out) {
        IndexHolder cursor = new IndexHolder();
        // First pass: position i reads table entry offset + i, maps it through CharMapper and
        // transforms it with i, the shared key and the mask. offset + length must not exceed the
        // table length, or the array access throws.
        long[] decoded = new long[length];
        cursor.index = 0;
        // The loop ends only when cursor.index reaches length, so it depends on
        // IndexStepper.advance moving the index forward.
        while (cursor.index < length) {
            decoded[cursor.index] = CharTransformer.transform(CharMapper.map(cipherTable[offset + cursor.index]), cursor.index, cipherKey, mask);
            IndexStepper.advance(cursor, cursor);
        }
        char[] chars = new char[decoded.length];
        cursor.index = 0;
        while (cursor.index < length) {
            // Narrowing keeps the low 16 bits of each value; for example, 0x10041 becomes the
            // character 0x0041.
            chars[cursor.index] = (char) (int) decoded[cursor.index];
            IndexStepper.advance(cursor, cursor);
        }
        // The result comes back through out[0] rather than as a return value, and callers intern
        // it before use.
        out[0] = new String(chars);
    }

    // Decodes the given source text with the given seed into out[0].
    private static void decodeText(String source, int seed, Object[] out) {
        char[] chars = source != null ? source.toCharArray() : null;
        CharDecodeState cursor = new CharDecodeState();
        // The seed travels in the cursor object, which is passed along with each character to the
        // per-character call.
        cursor.seed = seed;
        long[] decoded = new long[chars.length];
        cursor.index = 0;
        while (cursor.index < chars.length) {
            // Each transformed character is XORed with the shared mask combined with a fixed
            // constant.
            decoded[cursor.index] = org.eclipse.paho.client.mqttv3.internal.getClientKey.t(chars[cursor.index], cursor, cursor) ^ (cipherMask ^ 0x695ba4e5fa9c2b92L);
            // The loop stops only once cursor.index reaches the source length, and nothing else in
            // this method changes the index.
            ICMessageSynchronizationPolicy.s(cursor, cursor);
        }
        char[] result = new char[decoded.length];
        cursor.index = 0;
        while (cursor.index < chars.length) {
            // The same narrowing to the low 16 bits as in decodeIndexed.
            result[cursor.index] = (char) (int) decoded[cursor.index];
            ICMessageSynchronizationPolicy.s(cursor, cursor);
        }
        out[0] = new String(result);
    }

    /**
     * The notification channel that a push message asks for. No file of the SDK sets one, so the
     * notification factory falls back to its default channel.
     */
    private String channelId;

    public String getChannelId() {
        return channelId;
    }
}
