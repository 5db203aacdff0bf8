/*
 * Parses a message template element (title, subtitle, image URLs and buttons) from a JSONObject
 * and writes it back out with toJSON. Every JSON key is produced at run time by the private decode
 * helper, which puts its result into a one-element array that the caller casts and interns.
 * Callers build instances through fromJSON, which returns null for a null object; the constructor
 * reads each field in turn and skips image entries that are blank or not valid URLs. The static
 * fields that decode reads are set by the static initializer before any instance can exist.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;

import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.internal.logging.LogWriter;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.monitoring.ClientKeys;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.getEnvironment;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICGenericTemplateElement {

    /**
     * Sets the four static inputs that decode reads; it runs from the static block, so they are
     * ready before the first decode call.
     */
    static void initKeys() {
        clientKey = -1409166174;
        useChars = true;
        charTable = new char[]{};
        useBytes = true;
    }

    static {
        initKeys();
    }

    /**
     * Every decode call maps each char of this table through ICMessageSynchronizer.n into a fresh
     * array, so no mapped copy is kept between calls.
     */
    private static char[] charTable;

    private static boolean useChars;

    /**
     * When true, decode takes its byte branch and never reaches the useChars branch.
     */
    private static boolean useBytes;

    /**
     * Passed through ClientKeys.derive on each decode call, and the derived value is subtracted
     * from every char looked up in the table.
     */
    private static int clientKey;

    private String title;
    private String subtitle;
    /**
     * Both lists start empty, so the getters return a list, not null, unless a setter was given
     * null.
     */
    private List<URL> imageUrls = new ArrayList<>();
    private List<ICButton> buttons = new ArrayList<>();

    /**
     * Private, so the only way in is fromJSON, which already rejects a null object.
     */
    private ICGenericTemplateElement(JSONObject json) {
        Object[] titleKey = new Object[1];
        decode(128 - Long.signum(SystemClock.elapsedRealtimeNanos()), null, null, "", titleKey);
        // With org.json, optString returns an empty string when the key is absent, so title and
        // subtitle are never null after parsing.
        setTitle(json.optString(((String) titleKey[0]).intern()));
        Object[] subtitleKey = new Object[1];
        decode(127 + Color.alpha(0), null, null, "", subtitleKey);
        setSubtitle(json.optString(((String) subtitleKey[0]).intern()));
        Object[] imageUrlsKey = new Object[1];
        decode(127 - (ViewConfiguration.getEdgeSlop() >> 16), null, null, "", imageUrlsKey);
        // optJSONArray gives null when the key is missing or holds something other than an array;
        // the whole image step is then skipped.
        JSONArray imageUrlsJSON = json.optJSONArray(((String) imageUrlsKey[0]).intern());
        if (imageUrlsJSON != null) {
            int length = imageUrlsJSON.length();
            if (length > 0) {
                for (int i=0; i < length; i++) {
                    try {
                        String urlString = imageUrlsJSON.optString(i);
                        if (!TextUtils.isEmpty(urlString)) {
                            URL url = new URL(urlString);
                            imageUrls.add(url);
                        }
                    } catch (MalformedURLException e) {
                        if (LogWriter.isEnabled(HelperKey.DEFAULT, true)) {
                            HelperKey level = HelperKey.DEFAULT;
                            Object[] tag = new Object[1];
                            decode(128 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), null, null, "", tag);
                            LogWriter.log(level, ((String) tag[0]).intern(), e.toString());
                        }
                    }
                }
                // imageUrls was filled in place, so this call just assigns the same list back to
                // the field.
                setImageURLs(imageUrls);
            }
        }
        Object[] buttonsKey = new Object[1];
        decode(128 - Long.signum(android.os.Process.getElapsedCpuTime()), null, null, "", buttonsKey);
        JSONArray buttonsJSON = json.optJSONArray(((String) buttonsKey[0]).intern());
        if (buttonsJSON != null) {
            int length = buttonsJSON.length();
            if (length > 0) {
                for (int i=0; i < length; i++) {
                    // Whatever ICButton.fromJSON returns is added as it is; toJSON later skips any
                    // null entries.
                    buttons.add(ICButton.fromJSON(buttonsJSON.optJSONObject(i)));
                }
                setButtons(buttons);
            }
        }
    }

    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the list show up in
     * toJSON.
     */
    public List<URL> getImageURLs() {
        return this.imageUrls;
    }
    public void setImageURLs(List<URL> imageURLs) {
        this.imageUrls = imageURLs;
    }

    public List<ICButton> getButtons() {
        return this.buttons;
    }
    public void setButtons(List<ICButton> buttons) {
        this.buttons = buttons;
    }

    /**
     * Each field is written only when it is non-empty, so an element with no images or buttons
     * produces no key for them at all.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject elementJSON = new JSONObject();
        if (!TextUtils.isEmpty(title)) {
            Object[] titleKey = new Object[1];
            decode(127 + (KeyEvent.getMaxKeyCode() >> 16), null, null, "", titleKey);
            elementJSON.put(((String) titleKey[0]).intern(), title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            Object[] subtitleKey = new Object[1];
            decode(127 + MeasureSpec.getSize(0), null, null, "", subtitleKey);
            elementJSON.put(((String) subtitleKey[0]).intern(), subtitle);
        }
        if (imageUrls != null && imageUrls.size() > 0) {
            JSONArray im = new JSONArray();
            for (URL url : imageUrls) {
                // The URL objects go into the array directly, not as strings built here.
                im.put(url);
            }
            Object[] imageUrlsKey = new Object[1];
            decode(127 - TextUtils.getCapsMode("", 0, 0), null, null, "", imageUrlsKey);
            elementJSON.put(((String) imageUrlsKey[0]).intern(), im);
        }
        if (buttons != null && buttons.size() > 0) {
            JSONArray buttonArray = new JSONArray();
            for (ICButton button : buttons) {
                if (button != null)
                    buttonArray.put(button.toJSON());
            }
            Object[] buttonsKey = new Object[1];
            decode(127 + (android.os.Process.myPid() >> 22), null, null, "", buttonsKey);
            elementJSON.put(((String) buttonsKey[0]).intern(), buttonArray);
        }
        return elementJSON;
    }

    /**
     * Null in, null out; otherwise all parsing happens in the constructor.
     */
    public static ICGenericTemplateElement fromJSON(JSONObject json) {
        return (json != null) ? new ICGenericTemplateElement(json) : null;
    }

    // Decodes an obfuscated string constant and stores the result in out[0].
    private static void decode(int offset, int[] codes, String chars, String bytes, Object[] out) {
        // Any failure in here, checked or unchecked, is rethrown unchanged through sneakyThrow.
        try {
            Object byteInput = bytes;
            Object charInput = chars;
            if (byteInput != null) {
                byteInput = ((String) byteInput).getBytes("");
            }
            byte[] byteCodes = (byte[]) byteInput;
            if (charInput != null) {
                charInput = ((String) charInput).toCharArray();
            }
            char[] charCodes = (char[]) charInput;
            // CipherState holds the loop position and length; in the first two branches the loop
            // depends on getEnvironment.o to move state.index forward.
            CipherState state = new CipherState();
            char[] table;
            // The lookup table is rebuilt on every call from charTable.
            if (charTable != null) {
                char[] source = charTable;
                int length = source.length;
                char[] decodedTable = new char[length];
                int i = 0;
                while (i < length) {
                    decodedTable[i] = ICMessageSynchronizer.n(source[i]);
                    i++;
                }
                table = decodedTable;
            } else {
                table = charTable;
            }
            int key = ClientKeys.derive(clientKey);
            char[] result;
            if (useBytes) {
                state.length = byteCodes.length;
                result = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    // The input is read from its end, so the output is reversed: with three codes,
                    // result[0] comes from byteCodes[2] and result[2] from byteCodes[0]. This
                    // branch adds the offset, while the other two subtract it.
                    result[state.index] = (char) (table[byteCodes[state.length - 1 - state.index] + offset] - key);
                    getEnvironment.o(state, state);
                }
            } else if (useChars) {
                state.length = charCodes.length;
                result = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    result[state.index] = (char) (table[charCodes[state.length - 1 - state.index] - offset] - key);
                    getEnvironment.o(state, state);
                }
            } else {
                state.length = codes.length;
                result = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    result[state.index] = (char) (table[codes[state.length - 1 - state.index] - offset] - key);
                    state.index++;
                }
            }
            // The decoded chars become a new String in out[0], which the callers cast and intern.
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original throwable is thrown as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
