/*
 * Logs each activity lifecycle event through the project Logger when its DEBUG category is
 * enabled. Each log has a tag and a message prefix rebuilt at run time by decode, with the
 * activity's class name appended. Every callback follows the same path: check the category, call
 * decode twice to fill one-element arrays, intern both strings, then pass category, tag and
 * message to Logger.log. The static keyChars and keySeed, set by initKey in the static
 * initializer, feed every decode call, so initKey must run before any callback logs. The int
 * counters are static state shared by all instances and rewritten on most calls.
 */
package com.galbevel.connect.core.internal.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;

/**
 * Every field is static, so all instances share the key material and the counters.
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    /**
     * Source characters for decode; each decoded string comes from a window of this array chosen
     * by an offset and a length.
     */
    private static char[] keyChars;
    /**
     * Passed unchanged to every FileDownloadJobService.decodeChar call, together with the
     * per-string key char.
     */
    private static long keySeed;
    /**
     * stateA and stateB are each rewritten as (the other + a constant) % 128, which keeps them in
     * 0..127; the parity of the sum picks a branch in the callbacks.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Only decode touches cursorA and cursorB, and only cursorB is ever assigned, so cursorA stays
     * 0.
     */
    private static int cursorA = 0;
    private static int cursorB = 1;

    static {
        // Sets the counters before anything else, so the arithmetic below starts from stateA 0 and
        // stateB 1.
        stateA = 0;
        stateB = 1;
        // Must come before any decode call, since decode indexes keyChars and reads keySeed.
        initKey();
        // The results of these three calls are discarded.
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getDoubleTapTimeout();
        // With stateB at 1, this gives 40, so stateA is 40 once the class has loaded.
        int i = stateB + 39;
        stateA = i % 128;
        if (i % 2 != 0) {}
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        int i = 2 % 2;
        // The check uses the DEBUG category, but the entry is logged under INFO, so a change to
        // either needs both in mind.
        if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG)) {
            com.galbevel.connect.core.internal.j.ErrorCodes.Category category = com.galbevel.connect.core.internal.j.ErrorCodes.Category.INFO;
            // The tag's offset and length come from platform calls with zero arguments; the nested
            // ternary maps the packed position to -1, 0 or 1 before adding it to 34.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] objArr = new Object[1];
            decode(makeMeasureSpec, 34 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), (char) (27951 - android.os.Process.getGidForName("")), objArr);
            // intern makes equal decoded tags share one String instance across calls.
            String tag = ((String) objArr[0]).intern();
            StringBuilder builder = new StringBuilder();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            Object[] objArr2 = new Object[1];
            decode(33 + (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1), 19 + ExpandableListView.getPackedPositionChild(0L), (char) (52244 + (ViewConfiguration.getTapTimeout() >> 16)), objArr2);
            // The message is the decoded prefix followed by the activity's fully qualified class
            // name.
            com.galbevel.connect.core.internal.logging.Logger.log(category, tag, builder.append(((String) objArr2[0]).intern()).append(activity.getClass().getName()).toString());
            int i1 = stateA + 115;
            stateB = i1 % 128;
            if (i1 % 2 == 0) {}
            int i2 = 2 % 2;
        }
        // This counter update runs whether or not logging happened.
        int i1 = stateA + 7;
        stateB = i1 % 128;
        switch (i1 % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        int i = 2 % 2;
        int i1 = stateA + 35;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {}
        // Logging is skipped entirely when DEBUG is off; the counter update above still runs.
        if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG)) {
            com.galbevel.connect.core.internal.j.ErrorCodes.Category category = com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG;
            Object[] objArr = new Object[1];
            decode(ViewConfiguration.getWindowTouchSlop() >> 8, 33 - TextUtils.getTrimmedLength(""), (char) (27952 - (ViewConfiguration.getScrollBarSize() >> 8)), objArr);
            String tag = ((String) objArr[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] objArr2 = new Object[1];
            // Color.blue(0) is 0, so the prefix window starts at offset 51.
            decode(51 + Color.blue(0), 18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (35283 - View.MeasureSpec.getSize(0)), objArr2);
            com.galbevel.connect.core.internal.logging.Logger.log(category, tag, builder.append(((String) objArr2[0]).intern()).append(activity.getClass().getName()).toString());
            int i2 = stateB + 17;
            stateA = i2 % 128;
            // 85 and 16 only label the branches, and each branch computes a local that is then
            // discarded.
            switch (i2 % 2 != 0 ? 85 : 16) {
                case 16: {
                    int i3 = 2 % 2;
                    break;
                }
                default: {
                    int i3 = 5 * 4;
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        int i = 2 % 2;
        int i1 = stateA + 13;
        stateB = i1 % 128;
        // 57 and 58 only label the parity of stateA + 13.
        switch (i1 % 2 == 0 ? 58 : 57) {
            case 57:
                // In this case, break leaves the switch and reaches the shared logging code below;
                // return skips logging when DEBUG is off.
                if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG)) {
                    break;
                }
                return;
            default: {
                boolean enabled = com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG);
                try {
                    int length = ((Object[]) null).length;
                    if (enabled) {
                        break;
                    }
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        // Reached only by a break out of the switch, which happens only after a DEBUG check
        // returned true.
        com.galbevel.connect.core.internal.j.ErrorCodes.Category category = com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG;
        int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout() >> 16;
        int maximumDrawingCacheSize = 33 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] objArr = new Object[1];
        // The thread time is compared with -1 to yield -1, 0 or 1, which shifts the key char.
        decode(keyRepeatTimeout, maximumDrawingCacheSize, (char) (27951 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)), objArr);
        String tag = ((String) objArr[0]).intern();
        StringBuilder builder = new StringBuilder();
        Object[] objArr2 = new Object[1];
        decode(69 + (ViewConfiguration.getDoubleTapTimeout() >> 16), 18 + (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) (31941 + (ViewConfiguration.getPressedStateDuration() >> 16)), objArr2);
        com.galbevel.connect.core.internal.logging.Logger.log(category, tag, builder.append(((String) objArr2[0]).intern()).append(activity.getClass().getName()).toString());
        // This update runs only on the logging path, since every non-logging exit above returns
        // first.
        int i4 = stateB + 119;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {}
        int i5 = 2 % 2;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        int i = 2 % 2;
        int i1 = stateA + 109;
        stateB = i1 % 128;
        // The labelled block lets the cases choose: an unlabelled break leaves only the switch and
        // falls into the logging code, while break logBlock jumps past it to the counter update.
        logBlock:
        {
            switch (i1 % 2 == 0 ? 0 : 1) {
                case 0: {
                    boolean enabled = com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG);
                    try {
                        int length = ((Object[]) null).length;
                        if (enabled) {
                            break;
                        }
                        break logBlock;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                default:
                    // With DEBUG enabled, break falls through to logging; otherwise break logBlock
                    // skips logging.
                    if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG)) {
                        break;
                    }
                    break logBlock;
            }
            com.galbevel.connect.core.internal.j.ErrorCodes.Category category = com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG;
            Object[] objArr = new Object[1];
            // The key char adds the low byte of KeyEvent.getModifierMetaStateMask(), cast to byte,
            // to 27953.
            decode(View.MeasureSpec.makeMeasureSpec(0, 0), 33 - ExpandableListView.getPackedPositionType(0L), (char) (27953 + (byte) KeyEvent.getModifierMetaStateMask()), objArr);
            String tag = ((String) objArr[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] objArr2 = new Object[1];
            // Drawable.resolveOpacity(0, 0) supplies the prefix's key char directly.
            decode(87 - View.getDefaultSize(0, 0), 18 + ExpandableListView.getPackedPositionType(0L), (char) Drawable.resolveOpacity(0, 0), objArr2);
            com.galbevel.connect.core.internal.logging.Logger.log(category, tag, builder.append(((String) objArr2[0]).intern()).append(activity.getClass().getName()).toString());
        }
        // Runs whether or not the logging block executed.
        int i2 = stateA + 75;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 1 : 0) {
            case 0:
                return;
            default:
                try {
                    int i3 = 75 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        int i = 2 % 2;
        int i1 = stateA + 97;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {}
        if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG)) {
            com.galbevel.connect.core.internal.j.ErrorCodes.Category category = com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG;
            Object[] objArr = new Object[1];
            decode(KeyEvent.normalizeMetaState(0), 33 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (27952 + TextUtils.getCapsMode("", 0, 0)), objArr);
            String tag = ((String) objArr[0]).intern();
            StringBuilder builder = new StringBuilder();
            // Color.red(0) is 0, so the prefix offset is 105.
            int red = 105 - Color.red(0);
            // The minimum volume is mapped to -1, 0 or 1 and added to the base length of 18.
            float minVolume = AudioTrack.getMinVolume();
            Object[] objArr2 = new Object[1];
            decode(red, 18 + (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1), (char) Gravity.getAbsoluteGravity(0, 0), objArr2);
            com.galbevel.connect.core.internal.logging.Logger.log(category, tag, builder.append(((String) objArr2[0]).intern()).append(activity.getClass().getName()).toString());
        }
        // Unlike the earlier callbacks, this reads stateB and writes stateA.
        int i2 = stateB + 75;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {}
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        int i = 2 % 2;
        int i1 = stateB + 61;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {}
        // This callback alone uses isEnabledOrDefault with true; how that default applies is
        // decided inside Logger.
        if (com.galbevel.connect.core.internal.logging.Logger.isEnabledOrDefault(com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG, true)) {
            com.galbevel.connect.core.internal.j.ErrorCodes.Category category = com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG;
            Object[] objArr = new Object[1];
            decode(View.resolveSize(0, 0), 33 - View.resolveSizeAndState(0, 0, 0), (char) (27952 - (ViewConfiguration.getTapTimeout() >> 16)), objArr);
            String tag = ((String) objArr[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] objArr2 = new Object[1];
            // Color.blue(0) is 0, so this prefix is 24 chars long; outState is never read or
            // written.
            decode(124 + TextUtils.lastIndexOf("", '0', 0), 24 - Color.blue(0), (char) (47322 + ImageFormat.getBitsPerPixel(0)), objArr2);
            com.galbevel.connect.core.internal.logging.Logger.log(category, tag, builder.append(((String) objArr2[0]).intern()).append(activity.getClass().getName()).toString());
        }
        // The parity of stateA + 97 selects the return path.
        int i2 = stateA + 97;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        int i = 2 % 2;
        int i1 = stateA + 85;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {}
        if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG)) {
            com.galbevel.connect.core.internal.j.ErrorCodes.Category category = com.galbevel.connect.core.internal.j.ErrorCodes.Category.DEBUG;
            // The sign of the elapsed realtime is mapped to -1, 0 or 1 and added to -1 to form the
            // tag offset.
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] objArr = new Object[1];
            decode(-1 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), 34 + TextUtils.indexOf("", '0', 0), (char) (27952 - Color.argb(0, 0, 0, 0)), objArr);
            String tag = ((String) objArr[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] objArr2 = new Object[1];
            // View.getDefaultSize(0, 0) supplies the prefix's key char.
            decode(148 + TextUtils.lastIndexOf("", '0'), 20 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) View.getDefaultSize(0, 0), objArr2);
            com.galbevel.connect.core.internal.logging.Logger.log(category, tag, builder.append(((String) objArr2[0]).intern()).append(activity.getClass().getName()).toString());
            // As in onActivityStarted, both branches only compute a discarded local.
            int i2 = stateA + 47;
            stateB = i2 % 128;
            switch (i2 % 2 == 0 ? 1 : 0) {
                case 0: {
                    int i3 = 2 % 2;
                    break;
                }
                default: {
                    int i3 = 2 >> 2;
                    break;
                }
            }
        }
    }

    /**
     * Package-visible, so a second call would replace keyChars and keySeed for every later decode
     * call.
     */
    static void initKey() {
        keyChars = new char[]{};
        keySeed = 936059409949574347L;
    }

    // Decodes length chars of keyChars starting at offset and stores the resulting string in out[0].
    private static void decode(int offset, int length, char key, Object[] out) {
        int i = 2 % 2;
        // IndexHolder carries the loop position; both loops depend on IndexStepper.advance moving
        // counter.index forward, or they never end.
        com.decoder.state.IndexHolder counter = new com.decoder.state.IndexHolder();
        // One long per output char; a negative length makes this allocation throw
        // NegativeArraySizeException.
        long[] decoded = new long[length];
        counter.index = 0;
        while (true) {
            // 71 and 78 are only labels: once every position is filled, case 78 builds the string;
            // until then, the default case decodes one more char.
            switch (counter.index < length ? 71 : 78) {
                case 78: {
                    char[] chars = new char[decoded.length];
                    counter.index = 0;
                    int i1 = 2 % 2;
                    while (counter.index < length) {
                        // cursorA stays 0, so this sum is always 115, which is odd, and the loop
                        // always takes case 13.
                        int i2 = cursorA + 115;
                        cursorB = i2 % 128;
                        switch (i2 % 2 == 0 ? 93 : 13) {
                            case 13:
                                // The (char)(int) cast keeps only the low 16 bits of each decoded
                                // long.
                                chars[counter.index] = (char) (int) decoded[counter.index];
                                com.decoder.state.IndexStepper.advance(counter, counter);
                                continue;
                            default:
                                chars[counter.index] = (char) (int) decoded[counter.index];
                                com.decoder.state.IndexStepper.advance(counter, counter);
                                try {
                                    int nullLength = ((Object[]) null).length;
                                    continue;
                                } catch (Throwable th) {
                                    throw th;
                                }
                        }
                    }
                    // The result travels through out[0] because the method returns void; callers
                    // cast it back to String.
                    out[0] = new String(chars);
                    return;
                }
                default: {
                    int i1 = cursorA + 19;
                    cursorB = i1 % 128;
                    if (i1 % 2 == 0) {}
                    // For example, offset 5 and length 3 read keyChars[5], [6] and [7], passing
                    // each char's code with its position 0, 1 or 2, keySeed and key to decodeChar;
                    // offset + length must not exceed keyChars.length.
                    decoded[counter.index] = FileDownloadJobService.decodeChar(FileDownloadJobService.charCode(keyChars[offset + counter.index]), counter.index, keySeed, key);
                    com.decoder.state.IndexStepper.advance(counter, counter);
                    continue;
                }
            }
        }
    }
}
