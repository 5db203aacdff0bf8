/*
 * Supplies the text and window placement for in-app notifications. stringFor maps a notification
 * type and a variant number to a string, and environmentFor reads the default display's metrics,
 * matches an orientation string against four candidates and builds an OverlayParams with one of
 * four layouts. Every string the class compares or returns comes from decodeString, which depends
 * on cipherKey. The static initializer sets cipherKey, so Java class initialization ensures the
 * key is in place before any public method runs. Each layout combines a gravity, one of the two
 * window-flag fields and width and height constants from WindowManager.LayoutParams.
 */
package com.galbevel.connect.core.internal.inapp;

import android.app.Application;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import com.lorrivel.runtime.CharCipher;
import com.lorrivel.runtime.CipherState;
import com.lorrivel.runtime.CipherStep;
import com.galbevel.connect.core.enums.ICInAppNotificationType;
import com.galbevel.connect.core.internal.g.OverlayParams;

/**
 * Has only static members and is never instantiated by the shown code; callers use stringFor and
 * environmentFor directly.
 */
public final class InAppDisplay {

    // Window flags used for the centered (modal) and bottom (banner) layouts
    private static int modalWindowFlags;
    private static int bannerWindowFlags;

    /**
     * Set once by initCipherKey. decodeString uses it in two ways: XORed with a constant to seed
     * CipherState.initialize, and unchanged for every per-character CharCipher.decode call.
     */
    private static long cipherKey;

    // Counters driving the guard branches
    private static int guardIndex;
    private static int guardValue;
    private static int decodeGuardIndex = 0;
    private static int decodeGuardValue = 1;

    static {
        guardIndex = 0;
        guardValue = 1;
        // Must run before any decodeString call; because it sits in the static initializer, the
        // key is set before either public method can be entered.
        initCipherKey();
        // The modal flags go to the two centered layouts and the banner flags to the two bottom
        // layouts; the values are passed to setFlags unchanged.
        modalWindowFlags = 327938;
        bannerWindowFlags = 65824;
        int guard = guardIndex + 75;
        guardValue = guard % 128;
        if (guard % 2 == 0) {}
    }

    /**
     * Returns one of four strings: variant 1 picks one Modal/Banner pair and any other variant
     * picks the other pair. Any other type gives null, and a null type throws NullPointerException
     * from the enum switch.
     */
    public static String stringFor(ICInAppNotificationType type, int variant) {
        int unused = 2 % 2;
        // Only variant 1 reaches the default arm; for example variant 0 or 7 with Banner decodes
        // in case 0, while variant 1 with Banner leaves the labeled banner block instead.
        switch (variant == 1 ? 1 : 0) {
            case 0:
                switch (type) {
                    case Modal: {
                        Object[] parts;
                        decodeString("",
                                ViewConfiguration.getDoubleTapTimeout() >> 16, parts = new Object[1]);
                        // intern hands back the pooled instance, so repeated calls for the same
                        // type return the same String object.
                        String decoded = ((String) parts[0]).intern();
                        int guard = guardIndex + 39;
                        guardValue = guard % 128;
                        if (guard % 2 == 0) {
                            try {
                                ((Object) null).hashCode();
                                return decoded;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return decoded;
                    }
                    case Banner: {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Object[] parts;
                        // The seed is 1 minus the sign of the zoom-controls timeout: a positive
                        // timeout gives seed 0, a zero timeout gives 1.
                        decodeString("",
                                1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                parts = new Object[1]);
                        return ((String) parts[0]).intern();
                    }
                    default:
                        return null;
                }
            default: {
                int guard = guardIndex + 5;
                guardValue = guard % 128;
                // Labeled blocks route the result: break modal skips to the Modal decoding after
                // the outer block, break banner skips to the Banner decoding after the inner
                // block, and falling out of the switch returns null.
                modal: {
                    banner: {
                        // Both arms dispatch on type the same way, so the chosen arm does not
                        // change which string is returned.
                        switch (guard % 2 == 0 ? 12 : 53) {
                            case 53:
                                switch (type) {
                                    case Modal:
                                        break modal;
                                    case Banner:
                                        break banner;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                try {
                                    ((Object) null).hashCode();
                                    switch (type) {
                                        case Modal:
                                            break modal;
                                        case Banner:
                                            break banner;
                                        default:
                                            break;
                                    }
                                    break;
                                } catch (Throwable e) {
                                    throw e;
                                }
                        }
                        // Reached only for types other than Modal and Banner with variant 1, and
                        // the result is null on every path.
                        int nextGuard = guardIndex + 71;
                        guardValue = nextGuard % 128;
                        if (nextGuard % 2 == 0) {
                            try {
                                ((Object) null).hashCode();
                                return null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return null;
                    }
                    // Reached only through break banner, meaning a Banner type with variant 1.
                    Object[] parts;
                    decodeString("",
                            -1 - TextUtils.indexOf("", '0', 0), parts = new Object[1]);
                    String decoded = ((String) parts[0]).intern();
                    int nextGuard = guardIndex + 71;
                    guardValue = nextGuard % 128;
                    if (nextGuard % 2 == 0) {}
                    return decoded;
                }
                // Reached only through break modal, meaning a Modal type with variant 1.
                Object[] parts;
                decodeString("",
                        android.os.Process.getThreadPriority(0) + 20 >> 6, parts = new Object[1]);
                return ((String) parts[0]).intern();
            }
        }
    }

    /**
     * Builds an empty DisplayMetrics and fills it from the default display of the window-manager
     * service. That service is looked up by a decoded name and cast to WindowManager, so the name
     * must resolve to that service type or the cast or lookup fails.
     */
    private static DisplayMetrics displayMetricsOf(Application application) {
        int unused = 2 % 2;
        DisplayMetrics metrics = new DisplayMetrics();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] parts;
        // The seed is 1 plus the sign of the packed position, so a zero packed position gives seed
        // 1.
        decodeString("",
                1 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), parts = new Object[1]);
        ((WindowManager) application.getSystemService(((String) parts[0]).intern())).getDefaultDisplay()
                .getMetrics(metrics);
        int guard = guardValue + 49;
        guardIndex = guard % 128;
        switch (guard % 2 != 0 ? 8 : 62) {
            case 62:
                return metrics;
            default:
                try {
                    int trap = 24 / 0;
                    return metrics;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Picks one of four layouts from the orientation string and builds it from the current display
     * metrics. A null orientation throws NullPointerException at hashCode, and an unrecognised one
     * returns null.
     */
    public static OverlayParams environmentFor(Application application, String orientation) {
        int unused = 2 % 2;
        DisplayMetrics metrics = displayMetricsOf(application);
        int layout = -1;
        // The hash only narrows the candidates, and each case then confirms with equals, because
        // different strings can share a hash. A matching hash with an unequal string leaves layout
        // at -1, which yields null below.
        switch (orientation.hashCode()) {
            case -594384568: {
                Object[] parts;
                decodeString("",
                        ViewConfiguration.getScrollBarFadeDuration() >> 16, parts = new Object[1]);
                switch (orientation.equals(((String) parts[0]).intern()) ? 81 : 74) {
                    case 81:
                        layout = 3;
                        break;
                    default:
                        break;
                }
                break;
            }
            case -539167895: {
                Object[] parts;
                decodeString("",
                        -48 + AndroidCharacter.getMirror('0'), parts = new Object[1]);
                if (orientation.equals(((String) parts[0]).intern())) {
                    int guard = guardIndex + 31;
                    guardValue = guard % 128;
                    if (guard % 2 == 0) {}
                    layout = 2;
                }
                break;
            }
            case 1218132814: {
                Object[] parts;
                decodeString("",
                        16777216 + Color.rgb(0, 0, 0), parts = new Object[1]);
                switch (orientation.equals(((String) parts[0]).intern()) ? 0 : 1) {
                    case 1:
                        break;
                    default: {
                        int guard = guardValue + 67;
                        guardIndex = guard % 128;
                        if (guard % 2 != 0) {
                            layout = 1;
                        } else {
                            layout = 1;
                        }
                        int spare = 2 % 2;
                        break;
                    }
                }
                break;
            }
            case 1219913997: {
                Object[] parts;
                decodeString("",
                        TextUtils.indexOf("", ""), parts = new Object[1]);
                switch (orientation.equals(((String) parts[0]).intern()) ? 0 : 1) {
                    case 1:
                        break;
                    default: {
                        int guard = guardValue + 85;
                        guardIndex = guard % 128;
                        if (guard % 2 != 0) {}
                        layout = 0;
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
        // Layout 0 gives the centered wrap-height window, 1 and 3 the two bottom banners, and 2
        // the centered full-screen window.
        switch (layout) {
            case 0:
                return centerWrapEnvironment(metrics);
            case 1:
                return bottomEnvironment(metrics);
            case 2:
                return centerFullEnvironment(metrics);
            case 3:
                return secondaryBottomEnvironment(metrics);
            default:
                return null;
        }
    }

    /**
     * Centered window that fills both dimensions, using the modal flags. Unlike the wrap-height
     * variant, its chain does not call withSize().
     */
    private static OverlayParams centerFullEnvironment(DisplayMetrics metrics) {
        int unused = 2 % 2;
        OverlayParams.Builder builder = new OverlayParams.Builder();
        int heightPixels = metrics.heightPixels;
        OverlayParams.Builder sized = builder.withHeight();
        int widthPixels = metrics.widthPixels;
        OverlayParams environment = sized.withWidth().setGravity(Gravity.CENTER)
                .setFlags(modalWindowFlags).setWidth(WindowManager.LayoutParams.MATCH_PARENT).setHeight(WindowManager.LayoutParams.MATCH_PARENT)
                .withFlags().withGravity().build();
        int guard = guardIndex + 67;
        guardValue = guard % 128;
        switch (guard % 2 == 0 ? 1 : 0) {
            case 0:
                return environment;
            default:
                try {
                    ((Object) null).hashCode();
                    return environment;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Centered window with full width and content-wrapped height, using the modal flags and
     * calling withSize() before withFlags() and withGravity().
     */
    private static OverlayParams centerWrapEnvironment(DisplayMetrics metrics) {
        int unused = 2 % 2;
        OverlayParams.Builder builder = new OverlayParams.Builder();
        int heightPixels = metrics.heightPixels;
        OverlayParams.Builder sized = builder.withHeight();
        int widthPixels = metrics.widthPixels;
        OverlayParams environment = sized.withWidth().setGravity(Gravity.CENTER)
                .setFlags(modalWindowFlags).setWidth(WindowManager.LayoutParams.MATCH_PARENT).setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .withSize().withFlags().withGravity().build();
        int guard = guardIndex + 93;
        guardValue = guard % 128;
        if (guard % 2 == 0) {}
        return environment;
    }

    /**
     * Bottom-anchored banner with full width and content-wrapped height, using the banner flags.
     */
    private static OverlayParams bottomEnvironment(DisplayMetrics metrics) {
        int unused = 2 % 2;
        OverlayParams.Builder builder = new OverlayParams.Builder();
        int heightPixels = metrics.heightPixels;
        OverlayParams.Builder sized = builder.withHeight();
        int widthPixels = metrics.widthPixels;
        OverlayParams environment = sized.withWidth().setGravity(Gravity.BOTTOM)
                .setFlags(bannerWindowFlags).setWidth(WindowManager.LayoutParams.MATCH_PARENT).setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .withSize().withFlags().withGravity().build();
        int guard = guardIndex + 61;
        guardValue = guard % 128;
        if (guard % 2 == 0) {}
        return environment;
    }

    /**
     * Runs the same builder chain as bottomEnvironment, so layouts 1 and 3 produce OverlayParams
     * built from identical settings.
     */
    private static OverlayParams secondaryBottomEnvironment(DisplayMetrics metrics) {
        int unused = 2 % 2;
        OverlayParams.Builder builder = new OverlayParams.Builder();
        int heightPixels = metrics.heightPixels;
        OverlayParams.Builder sized = builder.withHeight();
        int widthPixels = metrics.widthPixels;
        OverlayParams environment = sized.withWidth().setGravity(Gravity.BOTTOM)
                .setFlags(bannerWindowFlags).setWidth(WindowManager.LayoutParams.MATCH_PARENT).setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .withSize().withFlags().withGravity().build();
        int guard = guardValue + 29;
        guardIndex = guard % 128;
        switch (guard % 2 != 0 ? 1 : 0) {
            case 0:
                return environment;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return environment;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Assigns a fixed key, so calling it again restores the same value rather than changing
     * decodeString's output.
     */
    static void initCipherKey() {
        cipherKey = -8836880062588277426L;
    }

    // Decodes an obfuscated string literal and stores the result in out[0].
    private static void decodeString(String encoded, int seed, Object[] out) {
        // The input starts as a String and is converted to a char array only when non-null; a null
        // input stays null and goes on to CipherState.initialize as such.
        Object source = encoded;
        Object[] result = out;
        int unused = 2 % 2;
        int guard = decodeGuardValue + 49;
        decodeGuardIndex = guard % 128;
        if (guard % 2 != 0) {}
        switch (source != null ? 0 : 1) {
            case 1:
                break;
            default: {
                int innerGuard = decodeGuardIndex + 93;
                decodeGuardValue = innerGuard % 128;
                switch (innerGuard % 2 == 0 ? 1 : 0) {
                    case 1:
                        source = ((String) source).toCharArray();
                        try {
                            int length = ((Object[]) null).length;
                            break;
                        } catch (Throwable e) {
                            throw e;
                        }
                    default:
                        source = ((String) source).toCharArray();
                        break;
                }
                break;
            }
        }
        char[] chars = (char[]) source;
        int decodeSeed = seed;
        CipherState state = new CipherState();
        // initialize receives the key mixed with a constant, the characters and the seed, and
        // returns the working buffer. Its first four slots act as a mask and are left out of the
        // output.
        char[] buffer = CipherState.initialize(cipherKey ^ 0x1f6de22887d065d6L, chars, decodeSeed);
        // Decoding starts at index 4 so that the four mask characters are kept intact for the XOR
        // step.
        state.position = 4;
        while (true) {
            switch (state.position < buffer.length ? 0 : 1) {
                case 0: {
                    int stepGuard = decodeGuardIndex + 105;
                    decodeGuardValue = stepGuard % 128;
                    if (stepGuard % 2 == 0) {}
                    state.offset = state.position - 4;
                    // Each character is XORed with one of the four mask slots and then decoded
                    // with its output offset. For example, position 9 uses buffer[1] and offset 5.
                    buffer[state.position] = CharCipher.decode(buffer[state.position] ^ buffer[state.position % 4],
                            state.offset, cipherKey);
                    // The loop ends only when position reaches buffer.length, and advance is the
                    // only call in the loop that can change position.
                    CipherStep.advance(state, state);
                    int spare = 2 % 2;
                    continue;
                }
                default: {
                    // Drops the four mask slots; a buffer of exactly four characters yields an
                    // empty string.
                    String decoded = new String(buffer, 4, buffer.length - 4);
                    int endGuard = decodeGuardIndex + 79;
                    decodeGuardValue = endGuard % 128;
                    if (endGuard % 2 == 0) {}
                    // The result is returned through the caller's array, so out must have at least
                    // one slot or this store throws ArrayIndexOutOfBoundsException.
                    result[0] = decoded;
                    return;
                }
            }
        }
    }
}
