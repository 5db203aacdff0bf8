/*
 * Holds one element of a generic message template (a title, a subtitle, image URLs and buttons)
 * and converts it to and from a JSONObject. fromJSON goes through the private constructor, which
 * copies fields out of the JSON and skips unusable image entries. toJSON writes back only the
 * parts that are non-empty. Every JSON key is produced at runtime by decodeString, which depends
 * on the four static keys that initKeys sets while the class loads.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.DecodeCursor;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.logging.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICGenericTemplateElement {
    /**
     * Sets the cipher keys that decodeString reads, so it must run before any key string is
     * decoded; the static initializer calls it.
     */
    static void initKeys() {
        secondCharShiftKey = '\u150e';
        firstCharShiftKey = '\ucf39';
        secondCharKey = '\u9a8f';
        firstCharKey = '\u934d';
    }

    /**
     * The four keys feed both halves of every decode round. The shift keys are XORed with a 64-bit
     * constant and narrowed to char before use.
     */
    private static char firstCharShiftKey;
    private static char firstCharKey;
    private static char secondCharShiftKey;
    private static char secondCharKey;
    private String title;
    private String subtitle;
    /**
     * Starts as an empty list, so the constructor can append to it directly. setImageURLs can
     * later replace it with null or another list.
     */
    private List<URL> imageUrls = new ArrayList<>();
    private List<ICButton> buttons = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<URL> getImageURLs() {
        return imageUrls;
    }

    /**
     * Stores the caller's list reference as given. Later edits to that list show up here, and
     * toJSON checks for null.
     */
    public void setImageURLs(List<URL> structuredImageUrls) {
        this.imageUrls = structuredImageUrls;
    }

    public List<ICButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<ICButton> buttons) {
        this.buttons = buttons;
    }

    /**
     * Builds a new JSONObject and adds only those parts that have content, so an empty element
     * becomes an empty object.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject result = new JSONObject();
        // TextUtils.isEmpty treats both null and "" as empty, so neither is written.
        if (!TextUtils.isEmpty(title)) {
            result.put(decodeString("", (byte) KeyEvent.getModifierMetaStateMask() + 6).intern(), title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            result.put(decodeString("", 8 + (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), subtitle);
        }
        if (imageUrls != null && imageUrls.size() > 0) {
            JSONArray images = new JSONArray();
            for (URL url : imageUrls) {
                // Puts the URL objects themselves into the array rather than strings built from
                // them.
                images.put(url);
            }
            result.put(decodeString("", 9 + (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), images);
        }
        if (buttons != null && buttons.size() > 0) {
            JSONArray buttonArray = new JSONArray();
            for (ICButton button : buttons) {
                // Null buttons are skipped, so the output array can be shorter than the list.
                if (button != null) {
                    buttonArray.put(button.toJSON());
                }
            }
            result.put(decodeString("", 8 + (byte) KeyEvent.getModifierMetaStateMask()).intern(), buttonArray);
        }
        return result;
    }

    static {
        initKeys();
        ViewConfiguration.getScrollBarFadeDuration();
        android.os.Process.myTid();
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.indexOf("", '0', 0, 0);
        Color.red(0);
    }

    /**
     * Reads the four parts with opt* getters, so a missing key or wrong type gives a default
     * instead of throwing.
     */
    private ICGenericTemplateElement(JSONObject jsonObj) {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        setTitle(jsonObj.optString(decodeString("", 6 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern()));
        setSubtitle(jsonObj.optString(decodeString("", 9 + android.os.Process.getGidForName("")).intern()));
        JSONArray imageUrlsJSONArray = jsonObj.optJSONArray(decodeString("", 9 + (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern());
        if (imageUrlsJSONArray != null) {
            int arraySize = imageUrlsJSONArray.length();
            if (arraySize > 0) {
                for (int i = 0; i < arraySize; i++) {
                    try {
                        String str = imageUrlsJSONArray.optString(i);
                        // Empty entries are skipped without logging; only strings that fail URL
                        // parsing reach the catch block.
                        if (!TextUtils.isEmpty(str)) {
                            URL structuredImageURL = new URL(str);
                            imageUrls.add(structuredImageURL);
                        }
                    } catch (MalformedURLException e) {
                        if (Logger.isLoggable(LogLevel.ERROR)) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Logger.log(LogLevel.ERROR, decodeString("", 17 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), e.toString());
                        }
                    }
                }
                // Passes the same list that was just filled, so the field keeps its reference.
                setImageURLs(imageUrls);
            }
        }
        JSONArray buttonsJSONArray = jsonObj.optJSONArray(decodeString("", 7 - (KeyEvent.getMaxKeyCode() >> 16)).intern());
        if (buttonsJSONArray != null) {
            int arraySize = buttonsJSONArray.length();
            if (arraySize > 0) {
                for (int i = 0; i < arraySize; i++) {
                    // Each index's optJSONObject result goes to ICButton.fromJSON as is; whatever
                    // that returns, null included, is appended, and toJSON later skips null
                    // buttons.
                    buttons.add(ICButton.fromJSON(buttonsJSONArray.optJSONObject(i)));
                }
                setButtons(buttons);
            }
        }
    }

    /**
     * A null input gives null rather than an empty element.
     */
    public static ICGenericTemplateElement fromJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        return new ICGenericTemplateElement(jsonObj);
    }

    // Deciphers the encoded chars in pairs over 16 rounds and keeps the first n chars.
    private static String decodeString(String codedString, int n) {
        // Input is read two chars at a time, so the coded string is expected to have an even
        // length.
        char[] c = codedString != null ? codedString.toCharArray() : null;
        int l = n;
        DecodeCursor state = new DecodeCursor();
        char[] result = new char[c.length];
        state.position = 0;
        char[] temp = new char[2];
        for (; state.position < c.length; ) {
            temp[0] = c[state.position];
            temp[1] = c[state.position + 1];
            // Each pair goes through 16 rounds. sum starts at 58224 and drops by 40503 after every
            // round in int arithmetic, giving 58224, 17721, -22782 and so on.
            int sum = 58224;
            int key = 16;
            for (int j = 0; j < key; j++) {
                // The second char is updated first from the first char, then the first char from
                // the new second char, each round using its own pair of keys.
                temp[1] = com.galbevel.connect.core.internal.cipher.CharCipher.mix(temp[1],
                        temp[0] + sum ^ (temp[0] << 4) + (char) (int) (secondCharShiftKey ^ 0x9d87cbd01f32b610L),
                        temp[0] >>> 5, secondCharKey);
                temp[0] = com.galbevel.connect.core.internal.cipher.CharCipher.mix(temp[0],
                        temp[1] + sum ^ (temp[1] << 4) + (char) (int) (firstCharShiftKey ^ 0x9d87cbd01f32b610L),
                        temp[1] >>> 5, firstCharKey);
                sum -= 40503;
            }
            result[state.position] = temp[0];
            result[state.position + 1] = temp[1];
            // Nothing else in the loop changes state.position, so this call is what moves the
            // cursor on to the next pair.
            org.eclipse.paho.client.mqttv3.internal.c.values.b(state, state);
        }
        // Keeps only the first n decoded chars, so n must not exceed the coded string's length.
        return new String(result, 0, l);
    }
}
