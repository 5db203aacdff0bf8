/*
 * Chooses window layout settings for in-app notifications from a style string. getStyleName
 * decodes a string for a notification type and variant, and getLayoutConfig maps such a string
 * back to one of four WindowConfig builders. Each builder sets a gravity, a flag set and
 * match-parent or wrap-content sizes. Every string comes from decrypt, which uses the key set up
 * in the static initializer. The flow counters are static, so each call reads and rewrites state
 * shared with the other methods.
 */
package com.galbevel.connect.core.internal.i;

import android.app.Application;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.cipherstep.cursor.CipherCursor;
import com.galbevel.connect.core.enums.ICInAppNotificationType;
import com.galbevel.connect.core.internal.filemanager.cipher.engine.rounds.FeistelRound;
import com.galbevel.connect.core.internal.filemanager.keys.KeyDecoder;
import com.stringcipher.state.CipherState;

public final class StringDecoder {
    // Window flags used with centered (gravity 17) layouts
    private static int centeredWindowFlags;
    // Window flags used with bottom (gravity 80) layouts
    private static int bottomWindowFlags;
    /**
     * Holds the encoded key words; decrypt only works on decoded copies, so this array stays as
     * initCipherKey set it.
     */
    private static int[] cipherKey;
    /**
     * flowCounter and flowSeed start at 0 and 1, and every later update takes them % 128 from a
     * non-negative sum, so both stay in 0..127.
     */
    private static int flowCounter;
    private static int flowSeed;
    /**
     * Counters for decrypt, kept apart from the flow counters and likewise held in 0..127.
     */
    private static int cipherFlowCounter = 0;
    private static int cipherFlowSeed = 1;

    static {
        flowCounter = 0;
        flowSeed = 1;
        // The static block finishes before any static method of the class can run, so the key
        // exists before the first decrypt.
        initCipherKey();
        centeredWindowFlags = 327938;
        bottomWindowFlags = 65824;
        int next = flowSeed + 11;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns an interned decoded string for Modal or Banner and null for any other type. Variant
     * 1 selects one encoded set and every other value selects the second; a null type throws in
     * the switch.
     */
    public static String getStyleName(ICInAppNotificationType type, int variant) {
        int unused = 2 % 2;
        int next = flowCounter + 55;
        flowSeed = next % 128;
        if (variant != 1) {
            switch (type) {
                case Modal: {
                    Object[] out = new Object[1];
                    // Within each type, the two variants' arrays share their first two ints. Each
                    // array here reappears in getLayoutConfig, which is how a returned name maps
                    // back to a layout.
                    decrypt(new int[]{-1781138677, 98057585, -1239943196, 1080217858, -1540898092,
                            906842424, -2009048672, 1706166172}, 14 - (byte) KeyEvent.getModifierMetaStateMask(),
                            out);
                    return ((String) out[0]).intern();
                }
                case Banner: {
                    Object[] out = new Object[1];
                    // Color.alpha(0) is 0, so the length is 16, all the chars eight ints produce.
                    decrypt(new int[]{-235280836, -1400409639, -1557436919, 522008785, -840371214,
                            1788564577, -2026867485, -113925201}, 16 + Color.alpha(0), out);
                    return ((String) out[0]).intern();
                }
                default:
                    return null;
            }
        }
        switch (type) {
            case Modal: {
                Object[] out = new Object[1];
                // Any double-tap timeout below 65536 ms shifts to 0, so the length is 14 and the
                // last two of 16 decoded chars are dropped.
                decrypt(new int[]{-1781138677, 98057585, 618713942, -1950012175, -342768937, -1268769399,
                        -2051761553, 1573444125}, 14 - (ViewConfiguration.getDoubleTapTimeout() >> 16), out);
                String styleName = ((String) out[0]).intern();
                int after = flowCounter + 49;
                flowSeed = after % 128;
                if (after % 2 == 0) {}
                return styleName;
            }
            case Banner: {
                Object[] out = new Object[1];
                decrypt(new int[]{-235280836, -1400409639, -1686223757, -782128076, 162102017, 1001996424,
                        -1239430979, -1509427566}, 15 + View.resolveSizeAndState(0, 0, 0), out);
                return ((String) out[0]).intern();
            }
            default:
                return null;
        }
    }

    /**
     * Fills a new DisplayMetrics from the default display of the system service named by the
     * decoded string. MeasureSpec.getSize(0) is 0, so six chars form that name, and the cast
     * requires the service to be a WindowManager.
     */
    private static DisplayMetrics getDisplayMetrics(Application application) {
        int unused = 2 % 2;
        DisplayMetrics metrics = new DisplayMetrics();
        Object[] out = new Object[1];
        decrypt(new int[]{-598069694, -968438364, 916175053, 1684297403}, 6 + View.MeasureSpec.getSize(0), out);
        ((WindowManager) application.getSystemService(((String) out[0]).intern())).getDefaultDisplay()
                .getMetrics(metrics);
        int next = flowSeed + 95;
        flowCounter = next % 128;
        if (next % 2 != 0) {}
        return metrics;
    }

    /**
     * Returns the WindowConfig for a style name, or null when the name matches none of the four
     * known strings. styleName must not be null, because its hashCode is taken first.
     */
    public static WindowConfig getLayoutConfig(Application application, String styleName) {
        int unused = 2 % 2;
        int next = flowCounter + 25;
        flowSeed = next % 128;
        DisplayMetrics metrics;
        int configIndex;
        int hashCode;
        if (next % 2 == 0) {
            metrics = getDisplayMetrics(application);
            configIndex = -1;
            hashCode = styleName.hashCode();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            metrics = getDisplayMetrics(application);
            configIndex = -1;
            hashCode = styleName.hashCode();
        }
        // The hash narrows the candidates, and the equals check in each case stops another string
        // with the same hash from being accepted. On any miss, configIndex stays -1.
        switch (hashCode) {
            case 1219913997: {
                Object[] out = new Object[1];
                decrypt(new int[]{-1781138677, 98057585, 618713942, -1950012175, -342768937,
                        -1268769399, -2051761553, 1573444125}, 15 + TextUtils.lastIndexOf("", '0', 0, 0), out);
                if (styleName.equals(((String) out[0]).intern())) {
                    int after = flowCounter + 113;
                    flowSeed = after % 128;
                    // Here the index depends on the parity of flowCounter + 113. For example,
                    // flowCounter 0 gives 113, which is odd, so configIndex becomes 0.
                    if (after % 2 == 0) {
                        configIndex = 1;
                    } else {
                        configIndex = 0;
                    }
                }
                break;
            }
            case 1218132814: {
                int[] encrypted = {-235280836, -1400409639, -1686223757, -782128076, 162102017, 1001996424,
                        -1239430979, -1509427566};
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] out = new Object[1];
                // For any positive uptime the sign term is 1, so 15 chars are compared, the same
                // length getStyleName keeps for this Banner array.
                decrypt(encrypted, 14 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), out);
                if (styleName.equals(((String) out[0]).intern())) {
                    int after = flowSeed + 83;
                    flowCounter = after % 128;
                    // The parity of flowSeed + 83 picks config 0 or 1; flowSeed 1 gives 84, which
                    // is even, so configIndex becomes 1.
                    if (after % 2 != 0) {
                        configIndex = 0;
                    } else {
                        configIndex = 1;
                    }
                }
                break;
            }
            case -539167895: {
                Object[] out = new Object[1];
                decrypt(new int[]{-1781138677, 98057585, -1239943196, 1080217858, -1540898092, 906842424,
                        -2009048672, 1706166172}, 15 - KeyEvent.keyCodeFromString(""), out);
                if (styleName.equals(((String) out[0]).intern())) {
                    configIndex = 2;
                }
                break;
            }
            case -594384568: {
                Object[] out = new Object[1];
                decrypt(new int[]{-235280836, -1400409639, -1557436919, 522008785, -840371214, 1788564577,
                        -2026867485, -113925201}, 16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), out);
                if (styleName.equals(((String) out[0]).intern())) {
                    int after = flowSeed + 89;
                    flowCounter = after % 128;
                    if (after % 2 != 0) {}
                    configIndex = 3;
                    int last = flowCounter + 121;
                    flowSeed = last % 128;
                    if (last % 2 == 0) {}
                    int unusedTail = 2 % 2;
                }
                break;
            }
            default:
                break;
        }
        // Indexes 0 and 2 build centered layouts and 1 and 3 build bottom ones; the -1 left by an
        // unmatched name returns null.
        switch (configIndex) {
            case 0:
                return modalVariantOneConfig(metrics);
            case 1:
                return bannerVariantOneConfig(metrics);
            case 2:
                return modalDefaultConfig(metrics);
            case 3:
                return bannerDefaultConfig(metrics);
            default:
                return null;
        }
    }

    /**
     * Builds a centered window (gravity 17, Gravity.CENTER) whose width and height are both -1
     * (MATCH_PARENT). Unlike the other three builders, it skips adjustForWrapContent.
     */
    private static WindowConfig modalDefaultConfig(DisplayMetrics metrics) {
        int unused = 2 % 2;
        WindowConfig.Builder builder = new WindowConfig.Builder();
        int heightPixels = metrics.heightPixels;
        WindowConfig.Builder started = builder.begin();
        int widthPixels = metrics.widthPixels;
        WindowConfig config = started.applyDefaults().gravity(Integer.valueOf(17))
                .flags(Integer.valueOf(centeredWindowFlags)).width(Integer.valueOf(-1)).height(Integer.valueOf(-1))
                .applyLayout().applyFlags().build();
        int next = flowCounter + 39;
        flowSeed = next % 128;
        if (next % 2 == 0) {}
        return config;
    }

    /**
     * Builds a centered window with full width (-1) and content height (-2, WRAP_CONTENT);
     * adjustForWrapContent runs before the layout and the flags are applied.
     */
    private static WindowConfig modalVariantOneConfig(DisplayMetrics metrics) {
        int unused = 2 % 2;
        WindowConfig.Builder builder = new WindowConfig.Builder();
        int heightPixels = metrics.heightPixels;
        WindowConfig.Builder started = builder.begin();
        int widthPixels = metrics.widthPixels;
        WindowConfig config = started.applyDefaults().gravity(Integer.valueOf(17))
                .flags(Integer.valueOf(centeredWindowFlags)).width(Integer.valueOf(-1)).height(Integer.valueOf(-2))
                .adjustForWrapContent().applyLayout().applyFlags().build();
        int next = flowSeed + 1;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            try {
                int trap = 62 / 0;
                return config;
            } catch (Throwable e) {
                throw e;
            }
        }
        return config;
    }

    /**
     * Builds a bottom window (gravity 80, Gravity.BOTTOM) with full width, content height and the
     * bottom flag set.
     */
    private static WindowConfig bannerVariantOneConfig(DisplayMetrics metrics) {
        int unused = 2 % 2;
        WindowConfig.Builder builder = new WindowConfig.Builder();
        int heightPixels = metrics.heightPixels;
        WindowConfig.Builder started = builder.begin();
        int widthPixels = metrics.widthPixels;
        WindowConfig config = started.applyDefaults().gravity(Integer.valueOf(80))
                .flags(Integer.valueOf(bottomWindowFlags)).width(Integer.valueOf(-1)).height(Integer.valueOf(-2))
                .adjustForWrapContent().applyLayout().applyFlags().build();
        int next = flowCounter + 29;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            try {
                int trap = 97 / 0;
                return config;
            } catch (Throwable e) {
                throw e;
            }
        }
        return config;
    }

    /**
     * Builds the same settings as bannerVariantOneConfig: gravity 80, the bottom flags, width -1,
     * height -2 and the wrap-content adjustment.
     */
    private static WindowConfig bannerDefaultConfig(DisplayMetrics metrics) {
        int unused = 2 % 2;
        WindowConfig.Builder builder = new WindowConfig.Builder();
        int heightPixels = metrics.heightPixels;
        WindowConfig.Builder started = builder.begin();
        int widthPixels = metrics.widthPixels;
        WindowConfig config = started.applyDefaults().gravity(Integer.valueOf(80))
                .flags(Integer.valueOf(bottomWindowFlags)).width(Integer.valueOf(-1)).height(Integer.valueOf(-2))
                .adjustForWrapContent().applyLayout().applyFlags().build();
        int next = flowSeed + 13;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            try {
                int trap = 9 / 0;
                return config;
            } catch (Throwable e) {
                throw e;
            }
        }
        return config;
    }

    /**
     * Called from the static initializer, so the key is in place before the first decrypt.
     */
    static void initCipherKey() {
        // Placeholder for the 18-word cipher key.
        cipherKey = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    // Decrypts packed int blocks with a 16-round Feistel cipher and stores a string of the given length in out[0].
    private static void decrypt(int[] data, int length, Object[] out) {
        int unused = 2 % 2;
        CipherState state = new CipherState();
        char[] block = new char[4];
        char[] chars = new char[data.length * 2];
        // Decoding fills a fresh array, so cipherKey keeps its encoded words and each call starts
        // from the same input.
        int[] key = cipherKey;
        if (key != null) {
            int count = key.length;
            int[] decoded = new int[count];
            for (int i = 0; i < count; i++) {
                decoded[i] = KeyDecoder.decode(key[i]);
            }
            key = decoded;
            int next = cipherFlowCounter + 113;
            cipherFlowSeed = next % 128;
            if (next % 2 == 0) {}
        }
        // subkeys takes its size from the key and is filled by arraycopy from a second decoded
        // copy of cipherKey.
        int[] subkeys = new int[key.length];
        int[] source = cipherKey;
        if (source != null) {
            int count = source.length;
            int[] decoded = new int[count];
            for (int i = 0; i < count; i++) {
                decoded[i] = KeyDecoder.decode(source[i]);
            }
            source = decoded;
        }
        System.arraycopy(source, 0, subkeys, 0, subkeys.length);
        state.index = 0;
        int next = cipherFlowSeed + 1;
        cipherFlowCounter = next % 128;
        if (next % 2 != 0) {}
        // Each pass reads data[index] and data[index + 1] and writes chars[index * 2] through
        // chars[index * 2 + 3].
        while (state.index < data.length) {
            int step = cipherFlowSeed + 97;
            cipherFlowCounter = step % 128;
            if (step % 2 != 0) {}
            // Each int is split into high and low 16-bit chars; rejoining them rebuilds left and
            // right as exactly data[index] and data[index + 1].
            block[0] = (char) (data[state.index] >> 16);
            block[1] = (char) data[state.index];
            block[2] = (char) (data[state.index + 1] >> 16);
            block[3] = (char) data[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // reverseKey is called once before the rounds and once after them, so every block gets
            // the same pair of calls.
            CipherState.reverseKey(subkeys);
            // The sixteen rounds use subkeys 0 to 15. Each round XORs left with its subkey, mixes
            // it through the round function, then shifts right into left and the mixed value into
            // right.
            for (int round = 0; round < 16; round++) {
                state.left ^= subkeys[round];
                int mixed = FeistelRound.compute(state, CipherState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
            }
            // Undoes the last round's swap; subkeys 16 and 17 then whiten the right and left
            // halves, which is why the key has 18 words.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= subkeys[16];
            state.left ^= subkeys[17];
            int[] halves = {state.left, state.right};
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            CipherState.reverseKey(subkeys);
            chars[state.index * 2] = block[0];
            chars[state.index * 2 + 1] = block[1];
            chars[state.index * 2 + 2] = block[2];
            chars[state.index * 2 + 3] = block[3];
            CipherCursor.advance(state, state);
        }
        // Keeps only the first length chars, so length must not exceed twice data.length. For
        // example, eight ints give 16 chars, and a length of 14 drops the last two.
        out[0] = new String(chars, 0, length);
    }
}
