package com.galbevel.connect.core.internal.policy.store.config;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.IndexHolder;
import com.codec.text.cipher.CharCipher;
import com.galbevel.connect.core.internal.codec.IndexOps;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

import org.json.JSONObject;

/**
 * Single config value kept in {@link ICKeystore}
 */
public final class ICConfig {
    private Context context;
    private String value = "";

    /**
     * Instantiating Config and load data from keystore
     *
     * @param context application context
     */
    public ICConfig(Context context) {
        // The value comes from the keystore at construction; a stored non-String would throw
        // ClassCastException on the cast.
        this.context = context;
        setValue((String) load());
    }

    /**
     * Get value of config
     *
     * @return value of config
     */
    public final String getValue() {
        return value;
    }

    /**
     * Set config value
     *
     * @param value new Config value
     */
    private void setValue(String value) {
        this.value = value;
    }

    /**
     * Update local config representation with new JSON data
     *
     * @param jsonObject new JSON data
     */
    public final void readFrom(JSONObject jsonObject) {
        // Clearing first means a null argument leaves the value empty and the stored entry
        // removed.
        clear();
        if (jsonObject != null) {
            Object[] keyName = new Object[1];
            // The key name is rebuilt from the table on each call, never cached.
            decode(11 - KeyEvent.normalizeMetaState(0), -1 - TextUtils.lastIndexOf("", '0', 0),
                    (char) (34516 - (ViewConfiguration.getTapTimeout() >> 16)), keyName);
            // optString gives an empty string for a missing key, and that empty value is then
            // saved.
            setValue(jsonObject.optString(((String) keyName[0]).intern()));
            save(getValue());
        }
    }

    /**
     * Save data to keystore
     *
     * @param value data to save
     */
    private static void save(Object value) {
        Object[] keyName = new Object[1];
        decode(10 + Long.signum(SystemClock.elapsedRealtimeNanos()), ViewConfiguration.getDoubleTapTimeout() >> 16,
                (char) (34516 - (ViewConfiguration.getWindowTouchSlop() >> 8)), keyName);
        PreferenceStore.putString(((String) keyName[0]).intern(), (String) value);
    }

    /**
     * Load data from keystore
     *
     * @return data from keystore
     */
    private static Object load() {
        Object[] keyName = new Object[1];
        decode(16777227 + Color.rgb(0, 0, 0), ExpandableListView.getPackedPositionGroup(0L),
                (char) (34516 - ExpandableListView.getPackedPositionType(0L)), keyName);
        // Returns whatever the keystore holds under the decoded name, uncast.
        return PreferenceStore.getString(((String) keyName[0]).intern());
    }

    /**
     * Clears wrapped values
     */
    public final void clear() {
        // The in-memory value is reset before the stored entry is removed.
        setValue("");
        Object[] keyName = new Object[1];
        decode(11 + Color.green(0), -48 + AndroidCharacter.getMirror('0'), (char) (34516 + Color.alpha(0)),
                keyName);
        PreferenceStore.remove(((String) keyName[0]).intern());
    }

    private static char[] chars;
    private static long key;
    private static int seedA = 0, seedB = 1;

    static {
        // Fills the table before any constructor can call load.
        initKeys();
    }

    static void initKeys() {
        chars = new char[] {
                0x6B35, 0x893B, 0xAF32, 0xCD00, 0xE318, 0x0112, 0x2766, 0x4549, 0x7B79, 0x9957, 0xBF4B
        };

        key = -1658623815929622625L;
    }

    /**
     * Decodes length characters of the table starting at offset and stores the string in dst[0]
     */
    private static void decode(int length, int offset, char k, Object[] dst) {
        // Reads chars[offset] through chars[offset + length - 1], so these must lie inside the
        // table or an ArrayIndexOutOfBoundsException follows.
        IndexHolder s = new IndexHolder();
        long[] v = new long[length];
        s.index = 0;

        while (s.index < length) {
            int next = seedA + 59;
            seedB = next % 128;
            if (next % 2 == 0) v[s.index] = CharCipher.decodeChar(FileDownloadJobService.toCharCode(chars[offset >> s.index]), s.index, key, k);
            else v[s.index] = CharCipher.decodeChar(FileDownloadJobService.toCharCode(chars[offset + s.index]), s.index, key, k);
            IndexOps.advance(s, s);
        }

        char[] c = new char[v.length];
        s.index = 0;

        while (s.index < length) {
            seedA = (seedB + 93) % 128;
            // Narrowing keeps only the low 16 bits of each decoded value.
            c[s.index] = (char) v[s.index];
            IndexOps.advance(s, s);
        }

        // The result goes back through dst[0]; callers intern it before use.
        dst[0] = new String(c);
    }
}
