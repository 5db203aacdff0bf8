/*
 * Opens app-scoped SharedPreferences, optionally encrypted with a key from BackupWatcher, and
 * offers helpers over them: reading and writing one long under a key decoded at run time,
 * clearing, exporting every entry as encoded strings, and importing a string map. isSecure decides
 * whether a store is an EncryptedSharedPreferences, which selects the cast and the read or write
 * path in getLongValue, getAllAsStrings and putAllStrings. Every method updates the shared static
 * counters flowCounter and flowIndex, and decodeString updates decodeCounter and decodeIndex. The
 * static initializer must fill encodedChars and cipherKey before any key is decoded.
 */
package com.galbevel.connect.core.internal.keystore.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.util.BackupWatcher;
import com.galbevel.connect.core.internal.util.ValueCodec;
import com.galbevel.connect.core.internal.util.prefs.KeyCodec;
import com.galbevel.connect.core.internal.util.Counters;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PreferenceUtils {
    /**
     * Source characters that decodeString reads by offset; filled only by initCipherData.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged to StringCipher.decode for every decoded character.
     */
    private static long cipherKey;
    // Counters that drive the branch selection throughout this class
    private static int flowCounter;
    private static int flowIndex;
    private static int decodeCounter = 0;
    private static int decodeIndex = 1;

    static {
        flowCounter = 0;
        flowIndex = 1;
        // Must come before any decodeString call, because decoding reads both encodedChars and
        // cipherKey.
        initCipherData();
        android.os.Process.getThreadPriority(0);
        ViewConfiguration.getPressedStateDuration();
        Color.green(0);
        int step = flowIndex + 21;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns true only for an EncryptedSharedPreferences instance; null or any other
     * implementation gives false, so callers may cast only after a true result.
     */
    private static boolean isSecure(SharedPreferences sharedPreferences) {
        int i = 2 % 2;
        int step = flowCounter + 47;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (sharedPreferences == null) {
            return false;
        }
        if (sharedPreferences instanceof EncryptedSharedPreferences) {
            step = flowIndex + 89;
            flowCounter = step % 128;
            return true;
        }
        return false;
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, boolean isEncrypted) {
        int i = 2 % 2;
        // The file name is the package name with name appended directly, e.g. package "a.b" and
        // name "x" give "a.bx".
        String str = context.getPackageName() + name;
        PreferencesOpener builder = new PreferencesOpener(context, str);
        if (isEncrypted) {
            builder.withKey(BackupWatcher.create(context, name).setCallback(new BackupWatcher.Callback() {
                @Override
                public final void onReset() {
                    // On reset the raw file with the same name is cleared through the context
                    // (mode 0, private), not through the store returned below.
                    PreferenceUtils.clearAll(context.getSharedPreferences(str, 0));
                }
            }).getKey());
            int step = flowIndex + 11;
            flowCounter = step % 128;
        }
        return builder.open();
    }

    /**
     * Reads under one decoded key; if that yields the -1 sentinel, it reads a second decoded key
     * from the delegate of an encrypted store, or from the same store otherwise. A null store or a
     * final -1 returns 0.
     */
    public static long getLongValue(SharedPreferences sharedPreferences) {
        int i = 2 % 2;
        long value = -1L;
        if (sharedPreferences != null) {
            Object[] key = new Object[1];
            decodeString(12 + (ViewConfiguration.getScrollBarSize() >> 8), KeyEvent.getDeadChar(0, 0),
                    (char) (64177 + (ViewConfiguration.getDoubleTapTimeout() >> 16)), key);
            // The decoded key is interned, so repeated calls share one String instance per key.
            value = sharedPreferences.getLong(((String) key[0]).intern(), -1L);
            if (value == -1L) {
                int step = flowCounter + 125;
                flowIndex = step % 128;
                View.getDefaultSize(0, 0);
                ViewConfiguration.getJumpTapTimeout();
                ExpandableListView.getPackedPositionForChild(0, 0);
                SharedPreferences source;
                // A plain store has no delegate, so the fallback key is read from the same
                // instance.
                if (!isSecure(sharedPreferences)) {
                    source = sharedPreferences;
                    step = flowCounter + 21;
                    flowIndex = step % 128;
                } else {
                    // Encrypted preferences keep this value in their backing store
                    source = ((EncryptedSharedPreferences) sharedPreferences).getDelegate();
                }
                Object[] backingKey = new Object[1];
                decodeString(7 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        11 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) View.MeasureSpec.makeMeasureSpec(0, 0), backingKey);
                value = source.getLong(((String) backingKey[0]).intern(), -1L);
            }
        }
        // -1 stands for absent, so a stored -1 is also reported as 0.
        if (value != -1L) {
            return value;
        }
        return 0L;
    }

    /**
     * A null store is ignored; otherwise the value is written through the store's own editor under
     * a decoded key.
     */
    public static void putLong(SharedPreferences sharedPreferences, long value) {
        int i = 2 % 2;
        int step = flowCounter + 123;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (sharedPreferences == null) {
            return;
        }
        step = flowIndex + 117;
        flowCounter = step % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Object[] key = new Object[1];
        decodeString(13 + ImageFormat.getBitsPerPixel(0), TextUtils.getTrimmedLength(""),
                (char) (64177 + ExpandableListView.getPackedPositionGroup(0L)), key);
        // apply() updates memory at once and writes to disk asynchronously, so failures are not
        // reported here.
        editor.putLong(((String) key[0]).intern(), value).apply();
    }

    /**
     * Clears every key; commit() writes synchronously before returning, unlike putLong. A null
     * store is ignored.
     */
    public static void clearAll(SharedPreferences sharedPreferences) {
        int i = 2 % 2;
        int step = flowCounter + 31;
        flowIndex = step % 128;
        if (sharedPreferences != null) {
            step = flowCounter + 111;
            flowIndex = step % 128;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.clear();
            edit.commit();
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * An encrypted store returns its own getAll() map unchanged; a plain store is copied with keys
     * passed through KeyCodec and values through String.valueOf then ValueCodec. A null store
     * returns null.
     */
    public static Map<String, String> getAllAsStrings(SharedPreferences sharedPreferences) {
        int i = 2 % 2;
        int step = flowIndex + 103;
        flowCounter = step % 128;
        if (isSecure(sharedPreferences)) {
            step = flowIndex + 21;
            flowCounter = step % 128;
            Map all = ((EncryptedSharedPreferences) sharedPreferences).getAll();
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return all;
        }
        HashMap<String, String> hashMap = null;
        if (sharedPreferences != null) {
            Map<String, ?> all = sharedPreferences.getAll();
            // Presized to the entry count, because at most one output entry is made per input key.
            hashMap = new HashMap<>(all.size());
            Iterator<String> it = all.keySet().iterator();
            while (it.hasNext()) {
                step = flowCounter + 85;
                flowIndex = step % 128;
                String next = it.next();
                Object value = all.get(next);
                if (step % 2 == 0) {
                    ((Object) null).hashCode();
                }
                // Entries with null values are left out of the result.
                if (value != null) {
                    String text = ValueCodec.encode(String.valueOf(value));
                    hashMap.put(KeyCodec.encode(next), text);
                }
            }
        }
        step = flowCounter + 117;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
        return hashMap;
    }

    /**
     * Sets the table and key that decodeString depends on; the static initializer calls it.
     */
    static void initCipherData() {
        encodedChars = new char[0];
        cipherKey = -2138609570576436467L;
    }

    // Decodes a string of the given length from encodedChars, starting at offset, into out[0]
    private static void decodeString(int length, int offset, char seed, Object[] out) {
        int i = 2 % 2;
        com.decoder.state.IndexHolder holder = new com.decoder.state.IndexHolder();
        // First pass: each position is decoded through StringCipher.decode with its index,
        // cipherKey and seed, so the same source character gives different output at different
        // positions.
        long[] decoded = new long[length];
        holder.index = 0;
        while (holder.index < length) {
            int step = decodeIndex + 107;
            decodeCounter = step % 128;
            if (step % 2 == 0) {
                decoded[holder.index] = com.lorrivel.runtime.core.StringCipher.decode(
                        FileDownloadJobService.toLong(encodedChars[offset + holder.index]), holder.index, cipherKey, seed);
            } else {
                decoded[holder.index] = com.lorrivel.runtime.core.StringCipher.decode(
                        FileDownloadJobService.toLong(encodedChars[offset % holder.index]), holder.index, cipherKey, seed);
            }
            // Counters.increment advances holder.index, the only thing that ends this loop.
            Counters.increment(holder, holder);
        }
        char[] chars = new char[decoded.length];
        holder.index = 0;
        while (holder.index < length) {
            int step = decodeCounter + 87;
            decodeIndex = step % 128;
            // Second pass narrows each decoded long to a char, keeping only the low 16 bits.
            chars[holder.index] = (char) (int) decoded[holder.index];
            Counters.increment(holder, holder);
            if (step % 2 == 0) {
                int nullLength = ((Object[]) null).length;
            }
        }
        // The result goes back through out[0]; callers cast and intern it.
        out[0] = new String(chars);
    }

    /**
     * Does nothing for a null store, a null map or an empty map; keys are written as given,
     * without KeyCodec.
     */
    public static void putAllStrings(SharedPreferences sharedPreferences, Map<String, String> map) {
        int i = 2 % 2;
        if (sharedPreferences != null && map != null) {
            int step = flowCounter + 91;
            flowIndex = step % 128;
            if (step % 2 == 0) {
                map.size();
                ((Object) null).hashCode();
            }
            if (map.size() > 0) {
                boolean secure = isSecure(sharedPreferences);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                Iterator<String> it = map.keySet().iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    String value = map.get(next);
                    // Encrypted stores need putEncryptedString, which relies on edit() of an
                    // EncryptedSharedPreferences returning an EncryptedEditor; plain stores take
                    // putString.
                    if (secure) {
                        step = flowIndex + 117;
                        flowCounter = step % 128;
                        ((EncryptedSharedPreferences.EncryptedEditor) edit).putEncryptedString(next, value);
                    } else {
                        edit.putString(next, value);
                    }
                }
                // One synchronous commit writes all entries together after the loop.
                edit.commit();
            }
        }
    }
}
