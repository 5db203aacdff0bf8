/*
 * Shows a notification binder's root view as a separate window over an activity through the
 * WindowManager and removes it again, with at most one overlay tracked at a time. show turns
 * OverlayParams into window layout parameters (size, flags, gravity, plus a top offset from the
 * activity's visible frame for top-anchored windows), adds the view, then attaches a
 * swipe-to-dismiss touch listener chosen by window width. The binder field is the shared state:
 * show sets it, dismiss clears it, and isShowing reads it. Log texts and the window service name
 * are produced by decrypt from static key data set up when the class loads.
 */
package com.galbevel.connect.core.internal.g;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.codec.state.DecodeCursor;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.levels.LogLevel;
import com.galbevel.connect.core.internal.monitoring.KeyDerivation;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

/**
 * SwipeOverlay class
 * 
 */
public final class SwipeOverlay {

    /**
     * Single shared instance, created lazily by getInstance under the class lock.
     */
    private static SwipeOverlay instance;

    /**
     * Binder of the overlay currently attached; non-null from a show until the matching dismiss,
     * and isShowing reads only this field.
     */
    private ICInAppNotificationViewBinder binder = null;

    /**
     * Key table, its integer parameter and the two path flags read by decrypt; initConstants sets
     * them once from the static initializer, with both flags true so decrypt takes its byte-input
     * path.
     */
    private static char[] keyChars;
    private static int keyA;
    private static boolean flagA;
    private static boolean flagB;

    /**
     * Counters that most methods step by a fixed amount and reduce with % 128, keeping them in
     * 0..127; for example, at class load cursorA 0 plus 53 gives cursorB 53. cursorA2 and cursorB2
     * are the pair used only inside decrypt.
     */
    private static int cursorA;
    private static int cursorB;
    private static int cursorA2 = 0;
    private static int cursorB2 = 1;

    static {
        cursorA = 0;
        cursorB = 1;
        // Must run before any decrypt call, since every log text and the window service name are
        // produced from the key data it sets.
        initConstants();

        SystemClock.elapsedRealtime();
        int i = cursorA + 53;
        cursorB = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance; every later
     * call returns the same object.
     */
    public static synchronized SwipeOverlay getInstance() {
        int i = 2 % 2;
        int i1 = cursorB + 65;
        cursorA = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
        }
        if (instance == null) {
            instance = new SwipeOverlay();
            int i2 = cursorA + 123;
            cursorB = i2 % 128;
        }
        SwipeOverlay swipeOverlay = instance;
        int i4 = cursorA + 89;
        cursorB = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
        }
        return swipeOverlay;
    }

    /**
     * Method used to show the message push in an overlay
     *  @param binder binder
     * @param params params
     * @param activity activity
     */
    public final void show(ICInAppNotificationViewBinder binder,
                           OverlayParams params, @NonNull Activity activity) {
        int i = 2 % 2;
        int i1 = cursorA + 39;
        cursorB = i1 % 128;
        boolean showing = isShowing();
        if (i1 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // Only one overlay at a time: a second show while one is attached only writes a debug log
        // entry (when debug is loggable) and leaves the current view in place.
        if (showing) {
            int i2 = cursorA + 13;
            cursorB = i2 % 128;
            boolean enabled = Logger.isLoggable(LogLevel.DEBUG);
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (!enabled) {
                return;
            }
            Object[] tag = new Object[1];
            // Tag and message are produced by decrypt into one-element arrays; the offset here
            // evaluates to 127 because MeasureSpec.getMode(0) is 0.
            decrypt(127 + View.MeasureSpec.getMode(0), null, null, "", tag);
            String tagText = ((String) tag[0]).intern();
            Object[] message = new Object[1];
            decrypt(127 - View.MeasureSpec.getMode(0), null, null, "", message);
            Logger.log(LogLevel.DEBUG, tagText,
                    ((String) message[0]).intern());
            return;
        }

        // Built before addView because the window's size, flags, gravity and top offset are fixed
        // when it is attached.
        WindowManager.LayoutParams
                layoutParams = createLayoutParams(activity, params);
        WindowManager windowManager = getWindowManager(activity);
        View rootView = binder.getRootView();
        // A failed addView is logged at error level, not rethrown; execution continues to the
        // listener setup and to recording the binder, so isShowing reports true afterwards either
        // way.
        try {
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            if (Logger.isLoggable(
                    LogLevel.ERROR,
                    true)) {
                Object[] tag = new Object[1];
                decrypt(127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, null, "", tag);
                String tagText = ((String) tag[0]).intern();
                Object[] message = new Object[1];
                decrypt(128 + TextUtils.lastIndexOf("", '0', 0, 0), null, null, "", message);
                Logger.log(
                        LogLevel.ERROR,
                        tagText,
                        ((String) message[0]).intern(), e);
                int i4 = cursorA + 101;
                cursorB = i4 % 128;
            }
        }
        // Swipe handling goes on the content view, not on the root view added to the window, and
        // only when the binder allows swipe dismissal.
        if (binder.canSwipeToDismiss()) {
            SwipeDismissTouchListener touchListener = createTouchListener(
                    windowManager, params, binder, layoutParams);
            binder.getContentView().setOnTouchListener(touchListener);
        }
        // Recording the binder last marks the overlay as showing and gives dismiss the root view
        // to remove.
        this.binder = binder;
    }

    /**
     * Method used to dismiss the message push in an overlay
     * 
     * @param activity activity
     */
    public final void dismiss(@NonNull Activity activity) {
        int i = 2 % 2;
        int i1 = cursorB + 59;
        cursorA = i1 % 128;
        // Calling dismiss when nothing is showing does nothing besides the counter update.
        if (isShowing()) {
            try {
                // removeViewImmediate detaches the view synchronously, so the window is gone
                // before binder is cleared.
                getWindowManager(activity).removeViewImmediate(binder.getRootView());
            } catch (Exception e) {
                if (Logger.isLoggable(
                        LogLevel.ERROR,
                        true)) {
                    Object[] tag = new Object[1];
                    decrypt(127 - KeyEvent.normalizeMetaState(0), null, null, "", tag);
                    String tagText = ((String) tag[0]).intern();
                    Object[] message = new Object[1];
                    decrypt(126 - MotionEvent.axisFromString(""), null, null, "", message);
                    Logger.log(
                            LogLevel.ERROR,
                            tagText,
                            ((String) message[0]).intern(), e);
                }
            }
            // Cleared even when removal threw, so a later show is not blocked by a stale binder.
            this.binder = null;
        }
        int i2 = cursorA + 9;
        cursorB = i2 % 128;
    }

    /**
     * Precondition: width, height, flags and gravity in params must all be set, since each Integer
     * is unboxed here and a null would throw NullPointerException.
     * TYPE_APPLICATION_ATTACHED_DIALOG is an application subwindow type; TRANSLUCENT allows
     * see-through pixels.
     */
    private WindowManager.LayoutParams createLayoutParams(@NonNull Activity activity,
                                                          OverlayParams params) {
        int i = 2 % 2;
        WindowManager.LayoutParams layoutParams =
                new WindowManager.LayoutParams(params.getWidth(), params.getHeight(),
                        WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, params.getFlags(),
                        PixelFormat.TRANSLUCENT);
        Rect insets = getInsets(activity);
        // Masking with Gravity.TOP (0x30) keeps the vertical bits: TOP|CENTER_HORIZONTAL (0x31)
        // gives 0x30 and matches, while BOTTOM (0x50) gives 0x10 and does not, so only
        // top-anchored overlays are pushed down by the visible frame's top inset.
        int top = params.getGravity() & Gravity.TOP;

        if (top == Gravity.TOP) {
            int i1 = cursorA + 9;
            cursorB = i1 % 128;
            layoutParams.y = insets.top;
            if (i1 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
        // dimAmount only takes effect when the flags include FLAG_DIM_BEHIND; windowAnimations 0
        // selects no custom animation style.
        layoutParams.dimAmount = 0.3f;
        layoutParams.gravity = params.getGravity();
        layoutParams.windowAnimations = 0;

        int i2 = cursorA + 61;
        cursorB = i2 % 128;
        return layoutParams;
    }

    /**
     * The service name comes from decrypt and the result is cast to WindowManager, so the lookup
     * must yield a WindowManager or the cast throws ClassCastException.
     */
    private static WindowManager getWindowManager(@NonNull Activity activity) {
        int i = 2 % 2;
        int i1 = cursorB + 17;
        cursorA = i1 % 128;
        Object[] serviceName = new Object[1];
        decrypt(128 + TextUtils.lastIndexOf("", '0'), null, null, "", serviceName);
        WindowManager windowManager = (WindowManager) activity.getSystemService(((String) serviceName[0]).intern());
        int i2 = cursorA + 65;
        cursorB = i2 % 128;
        return windowManager;
    }

    /**
     * Method used to verify if a message is being shown. Only one message is shown at a time.
     *
     */
    public final boolean isShowing() {
        int i = 2 % 2;
        int i1 = cursorA + 67;
        cursorB = i1 % 128;
        if (this.binder != null) {
            int i2 = cursorB + 97;
            cursorA = i2 % 128;
            if (i2 % 2 != 0) {
                ((Object) null).hashCode();
            }
            return true;
        }
        return false;
    }

    private SwipeDismissTouchListener createTouchListener(WindowManager windowManager, OverlayParams
            params, ICInAppNotificationViewBinder binder, WindowManager.LayoutParams layoutParams) {
        int i = 2 % 2;
        // Forwards a dismissal to the binder's callback with a null argument and does nothing when
        // the binder has no callback; the callback is looked up at dismiss time, not when the
        // listener is built.
        SwipeDismissTouchListener.DismissCallback dismissCallback =
                () -> {
                    if (binder.getCallback() != null) {
                        binder.getCallback()
                                .onNotificationDismissed(null);
                    }
                };

        // Full-width windows (MATCH_PARENT, which is -1) get the plain listener with no token;
        // narrower ones get SwipeOverlayListener, which moves the whole window by changing
        // LayoutParams.x and calling updateViewLayout.
        if (params.getWidth() == WindowManager.LayoutParams.MATCH_PARENT) {
            return new SwipeDismissTouchListener(binder.getContentView(),
                    null, dismissCallback);
        }
        SwipeOverlayListener overlayListener =
                new SwipeOverlayListener(this, binder.getContentView(),
                        null, dismissCallback, layoutParams, windowManager, binder);

        int i1 = cursorB + 101;
        cursorA = i1 % 128;
        return overlayListener;
    }

    /**
     * Each inset is the distance from a display edge to the visible frame edge: with a 1080x2340
     * display and a visible frame of (0, 63, 1080, 2214), the result is top 63, left 0, right 0,
     * bottom 126. Only top is read by createLayoutParams.
     */
    private Rect getInsets(@NonNull Activity activity) {
        int i = 2 % 2;
        Rect rect = new Rect();
        Rect visibleFrame = getVisibleFrame(activity);
        Point displaySize = getDisplaySize(activity);
        rect.top = visibleFrame.top;
        rect.left = visibleFrame.left;
        rect.right = displaySize.x - visibleFrame.right;
        rect.bottom = displaySize.y - visibleFrame.bottom;

        int i1 = cursorA + 75;
        cursorB = i1 % 128;
        return rect;
    }

    private static Rect getVisibleFrame(@NonNull Activity activity) {
        int i = 2 % 2;
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int i1 = cursorB + 75;
        cursorA = i1 % 128;
        return rect;
    }

    private static Point getDisplaySize(@NonNull Activity activity) {
        int i = 2 % 2;
        Point point = new Point();
        Display defaultDisplay = getWindowManager(activity).getDefaultDisplay();
        // getRealSize, available from API 17, reports the full display including system decoration
        // areas; older releases fall back to getSize, which can report a smaller area and so
        // smaller right and bottom insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int i1 = cursorA + 95;
            cursorB = i1 % 128;
            defaultDisplay.getRealSize(point);
            if (i1 % 2 == 0) {
                int i3 = 70 / 0;
            }
        } else {
            defaultDisplay.getSize(point);
            int i1 = cursorB + 11;
            cursorA = i1 % 128;
        }
        int i2 = cursorB + 113;
        cursorA = i2 % 128;
        return point;
    }

    /**
     * Called once from the static initializer; decrypt reads these values on every call.
     */
    static void initConstants() {
        keyA = -1409166166;
        flagA = true;
        keyChars = new char[]{};
        flagB = true;
    }

    // Decodes an obfuscated string from byteInput, charInput or codes into result[0]
    private static void decrypt(int offset, int[] codes, String charInput, String byteInput, Object[] result) {
        // Every failure during decoding, including checked ones such as an unsupported charset
        // from getBytes, is passed to rethrow unchanged.
        try {
            int i = 2 % 2;
            byte[] bytes = null;
            if (byteInput != null) {
                bytes = byteInput.getBytes("");
                int i1 = cursorA2 + 81;
                cursorB2 = i1 % 128;
            }
            char[] chars = charInput != null ? charInput.toCharArray() : null;

            DecodeCursor values = new DecodeCursor();

            // When a key table exists it is copied element by element through
            // ICMessageSynchronizer.n, leaving keyChars itself unchanged; the counter's parity
            // decides whether copying starts at index 0 or 1.
            char[] key = keyChars;
            if (key != null) {
                int i1 = cursorA2 + 113;
                cursorB2 = i1 % 128;
                int length = key.length;
                char[] cArr = new char[length];
                int m = i1 % 2 == 0 ? 1 : 0;
                while (m < length) {
                    cArr[m] = ICMessageSynchronizer.n(key[m]);
                    m++;
                }
                key = cArr;
            }

            // The mask is derived once per call from keyA and combined with every looked-up key
            // character.
            int mask = KeyDerivation.l(keyA);
            // Exactly one path runs: bytes of byteInput when flagB is set, otherwise characters of
            // charInput when flagA is set, otherwise codes. Each reads its input from the last
            // element to the first, so output position 0 comes from the final input element, and
            // uses that value, shifted by offset, as an index into the key table.
            if (flagB) {
                values.length = bytes.length;
                char[] decoded = new char[values.length];
                values.index = 0;
                while (values.index < values.length) {
                    int i2 = cursorB2 + 67;
                    cursorA2 = i2 % 128;
                    // Counter parity chooses between the two per-character formulas.
                    if (i2 % 2 != 0) {
                        decoded[values.index] = (char) (key[bytes[values.length + 1 - values.index] / offset] * mask);
                    } else {
                        decoded[values.index] = (char) (key[bytes[values.length - 1 - values.index] + offset] - mask);
                    }
                    org.eclipse.paho.client.mqttv3.getEnvironment.o(values, values);
                }
                result[0] = new String(decoded);
                return;
            }
            if (flagA) {
                values.length = chars.length;
                char[] decoded = new char[values.length];
                values.index = 0;
                while (values.index < values.length) {
                    decoded[values.index] = (char) (key[chars[values.length - 1 - values.index] - offset] - mask);
                    org.eclipse.paho.client.mqttv3.getEnvironment.o(values, values);
                    int i3 = cursorA2 + 117;
                    cursorB2 = i3 % 128;
                }
                result[0] = new String(decoded);
                return;
            }

            // This path advances the index itself, unlike the two paths above.
            values.length = codes.length;
            char[] decoded = new char[values.length];
            values.index = 0;
            while (values.index < values.length) {
                decoded[values.index] = (char) (key[codes[values.length - 1 - values.index] - offset] - mask);
                values.index++;
            }
            result[0] = new String(decoded);

        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The cast to the type parameter T is erased at runtime, so the original Throwable is thrown
     * unchanged while the compiler treats it as unchecked; the RuntimeException return type lets
     * callers write throw rethrow(th) so the compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
