/*
 * Builds path strings by joining a base prefix from BasePrefixes, fixed segments that are decoded
 * at call time, and the caller's values. Two private decoders produce the fixed segments.
 * decodeString cuts a slice of keyChars and reshapes it, while decodeChars runs each char of a
 * dataChars range through KeyStream with keySeed and a per-segment seed. Each decoder writes its
 * result into a one-element Object array, which the public method reads, interns and appends in a
 * fixed order, so the append order is the output order. The static counters are shared by all
 * methods, and four methods also ask PolicyManager which prefix segment to use.
 */
package com.galbevel.connect.core.internal.strings;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.chars.ops.CharMixer;
import com.decoder.state.IndexHolder;
import com.decoder.support.DecodeCursor;
import com.galbevel.connect.core.internal.base.BasePrefixes;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.indexing.IndexSteps;
import com.galbevel.connect.core.internal.policy.Policy;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.positioning.PositionSteps;
import com.galbevel.connect.core.internal.util.StringChecks;
import com.stream.key.impl.KeyStream;

import java.io.UnsupportedEncodingException;

/**
 * Holds only static state, and that state is updated without any locking, so threads that call in
 * at the same time share the same counters and arrays.
 */
public final class StringDecryptor {

    /**
     * Source array for decodeString. That method copies it into a local array before transforming
     * it, so keyChars itself is never modified after initFields.
     */
    private static char[] keyChars;
    /**
     * Source array for decodeChars. The offset and length pairs the path methods pass form
     * adjacent ranges of this array: 0–11, 12–25, 26–35, 36–49, 50–66, 67–71, 72–79, 80–93, 94–99,
     * 100–106, 107–112, 113–134, 135–152, 153–165, 166–189 and 190–194. A call stays in bounds
     * only if the array reaches the end of its range.
     */
    private static char[] dataChars;
    /**
     * Passed unchanged to every KeyStream.decodeAt call, so changing it changes the output of
     * every decodeChars segment.
     */
    private static long keySeed;
    // Branch counters; phaseB stays even and phaseA odd, so the guarded traps never run.
    private static int phaseB;
    private static int phaseA;
    /**
     * Counters used only by the two decoders. Every update reduces them modulo 128, so they stay
     * in 0..127.
     */
    private static int sliceIndex = 0;
    private static int sliceCounter = 1;

    static {
        phaseB = 0;
        phaseA = 1;
        // Must run before any public method is called, because both decoders read keyChars,
        // dataChars and keySeed, which are assigned only here.
        initFields();
        TextUtils.getOffsetAfter("", 0);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        // With phaseA at 1, next is 120, so phaseB becomes 120 and the even test skips the branch.
        int next = phaseA + 119;
        phaseB = next % 128;
        if (next % 2 != 0) {
            int trap = 0 / 0;
        }
    }

    /**
     * Output order is primary prefix, decoded segment, value, decoded segment. value goes through
     * StringBuilder.append(String), so a null value appears as the text "null" instead of
     * throwing.
     */
    public static String itemPath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).toString();
        // An even phaseB plus 41 is odd. For example, 120 + 41 = 161, so phaseA becomes 33 and the
        // branch below is skipped.
        int next = phaseB + 41;
        phaseA = next % 128;
        if (next % 2 == 0) {
            int trap = 87 / 0;
        }
        return path;
    }

    /**
     * Same shape as itemPath, except that the trailing segment is decoded with reverse set to
     * true, which reverses the char order of that slice.
     */
    public static String entryPath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseB + 49;
        phaseA = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        return path;
    }

    /**
     * first sits between the leading segment and a run of four decoded segments, and second comes
     * last. The second, third and fourth segments are reversed slices, and the fifth is not.
     */
    public static String pairPath(String first, String second) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).append(second).toString();
        // phaseA is odd, so adding 57 gives an even next. phaseB stays even, which the other
        // methods rely on when they test parity.
        int next = phaseA + 57;
        phaseB = next % 128;
        return path;
    }

    public static String recordPath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        // getSize(0) is 0, and indexOf of an empty needle in an empty string at start 0 returns 0.
        // The trailing segment therefore covers dataChars 0–11, twelve chars.
        int offset = View.MeasureSpec.getSize(0);
        int length = 12 - TextUtils.indexOf("", "", 0);
        float complex = TypedValue.complexToFloat(0);
        part = new Object[1];
        // complexToFloat(0) is 0.0, so the sign term is 0 and the seed passed is 4155.
        decodeChars(offset, length, (char) (4155 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1)), part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseB + 85;
        phaseA = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        return path;
    }

    public static String detailPath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        part = new Object[1];
        // Color.blue(0) is 0, and shifting a timeout of a few hundred milliseconds right by 16
        // gives 0. The segment therefore starts at 12 with length 14 and seed 43260, which places
        // it directly after recordPath's range.
        decodeChars(12 - Color.blue(0), 14 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                (char) (43260 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseA + 119;
        phaseB = next % 128;
        return path;
    }

    public static String resourcePath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        long uptime = SystemClock.uptimeMillis();
        // Uptime is positive on a running device, so its sign adds 1 and the offset is 26.
        int offset = 25 + (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
        // indexOf for '0' in an empty string is -1, so length is 10, covering 26–35.
        int length = 11 + TextUtils.indexOf("", '0');
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        part = new Object[1];
        // The seed is the sign of the converted degrees, and zero quarter-seconds convert to zero.
        decodeChars(offset, length, (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseA + 7;
        phaseB = next % 128;
        return path;
    }

    /**
     * Same shape as itemPath: prefix, decoded segment, value, decoded segment.
     */
    public static String statusPath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseB + 79;
        phaseA = next % 128;
        if (next % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return path;
    }

    public static String contentPath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        // The empty-needle indexOf is 0, so the offset is 36.
        int offset = 36 - TextUtils.indexOf("", "", 0);
        float friction = ViewConfiguration.getScrollFriction();
        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        part = new Object[1];
        // Scroll friction is positive, so length is 15 - 1 = 14. The global-action timeout is
        // positive, so the seed is -1 + 1 = 0, giving range 36–49.
        decodeChars(offset, 15 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1),
                (char) (-1 + (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)), part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseA + 15;
        phaseB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        return path;
    }

    public static String objectPath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        part = new Object[1];
        // resolveSizeAndState with a zero spec returns 0, lastIndexOf in an empty string is -1,
        // and getOffsetBefore at offset 0 is 0. That gives offset 50, length 17 and seed 11493,
        // covering 50–66.
        decodeChars(50 - View.resolveSizeAndState(0, 0, 0), 18 + TextUtils.lastIndexOf("", '0', 0),
                (char) (11493 + TextUtils.getOffsetBefore("", 0)), part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseB + 45;
        phaseA = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        return path;
    }

    /**
     * value order is prefix, segment, segment, first, segment, second, segment, index, segment.
     * index goes through append(int), so a negative value keeps its minus sign.
     */
    public static String indexedPath(String first, String second, int index) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        long elapsed = SystemClock.elapsedRealtime();
        // Elapsed realtime is positive, so the offset is 67. The default maximum drawing cache
        // size shifted right by 24 is 0, so the length is 5. The positive timeout makes the seed
        // 0. This 67/5/0 triple recurs in many methods below and always yields the same segment.
        int offset = 66 + (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
        int length = 5 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        part = new Object[1];
        decodeChars(offset, length, (char) (-1 + (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)), part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(second);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(index);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseA + 73;
        phaseB = next % 128;
        return path;
    }

    public static String nestedPath(String first, String second) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        // indexOf for '0' in an empty string is -1, so the offset is 67 and the length 5. The
        // touch slop shifted right by 8 is 0, so the seed is 0, matching indexedPath's segment.
        decodeChars(68 + TextUtils.indexOf("", '0', 0), 5 - TextUtils.indexOf("", "", 0),
                (char) (ViewConfiguration.getTouchSlop() >> 8), part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        // 71 - (-1) = 72, the long-press timeout shifted by 16 is 0, and the empty-needle indexOf
        // is 0. That gives range 72–79 with seed 0.
        decodeChars(71 - TextUtils.indexOf("", '0', 0), 8 + (ViewConfiguration.getLongPressTimeout() >> 16),
                (char) TextUtils.indexOf("", ""), part);
        builder.append(((String) part[0]).intern()).append(second);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseB + 113;
        phaseA = next % 128;
        if (next % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return path;
    }

    /**
     * second is appended last, after third and the reversed segment, not in argument order.
     */
    public static String scopedPath(String first, String second, String third) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        // The max key code and pressed-state duration are both far below 2^16, so the shifts give
        // 0, and getOffsetAfter at the end of an empty string is 0. The call is the shared 67/5/0
        // segment.
        decodeChars(67 - (KeyEvent.getMaxKeyCode() >> 16), 5 - (ViewConfiguration.getPressedStateDuration() >> 16),
                (char) TextUtils.getOffsetAfter("", 0), part);
        builder.append(((String) part[0]).intern()).append(first);
        // The scroll bar size is below 256, so the offset is 72, the length 8 and the seed 0 from
        // PointF.length(0, 0). This is the same segment nestedPath places after first.
        int offset = 72 - (ViewConfiguration.getScrollBarSize() >> 8);
        int length = 8 - TextUtils.getOffsetAfter("", 0);
        float distance = PointF.length(0.0F, 0.0F);
        part = new Object[1];
        decodeChars(offset, length, (char) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1), part);
        builder.append(((String) part[0]).intern()).append(third);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).append(second).toString();
        int next = phaseB + 69;
        phaseA = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        return path;
    }

    public static String prefixedPath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        // lastIndexOf-style indexOf with end 0 returns -1, so the length is 5, and axisFromString
        // of an unknown name returns -1, so the seed is 0.
        decodeChars(67 - TextUtils.getCapsMode("", 0, 0), 6 + TextUtils.indexOf("", '0', 0, 0),
                (char) (-1 - MotionEvent.axisFromString("")), part);
        builder.append(((String) part[0]).intern()).append(value);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseA + 15;
        phaseB = next % 128;
        if (next % 2 != 0) {
            int trap = 46 / 0;
        }
        return path;
    }

    public static String triplePath(String first, String second, String third) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        // getDefaultSize(0, 0) is 0, the empty-needle indexOf is 0, and 1 + (-1) is 0. The result
        // is again the 67/5/0 segment.
        decodeChars(67 - View.getDefaultSize(0, 0), 5 - TextUtils.indexOf("", ""),
                (char) (1 + TextUtils.indexOf("", '0')), part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(second);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).append(third).toString();
        int next = phaseA + 45;
        phaseB = next % 128;
        if (next % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        return path;
    }

    /**
     * The leading segment is decoded with reverse set to true, unlike the other single-prefix
     * methods in this class, which decode it with reverse false.
     */
    public static String linkPath(String first, String second) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        // A thread priority lies in -20..19, so adding 20 gives 0..39, and shifting right by 6
        // gives 0. The length is therefore 5 and the seed -1 - (-1) = 0.
        decodeChars(67 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                5 + (android.os.Process.getThreadPriority(0) + 20 >> 6),
                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(second);
        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
        part = new Object[1];
        // A packed child position has its top bit set, so it is negative and the offset is 81 - 1
        // = 80. Color.green(0) is 0, so the range is 80–93 with seed 0.
        decodeChars(81 + (packed < 0L ? -1 : packed == 0L ? 0 : 1), 14 + Color.green(0),
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseB + 115;
        phaseA = next % 128;
        return path;
    }

    /**
     * index is always appended at the very end, after two unreversed segments. A value of 0 or
     * less is still written, unlike in queryPath.
     */
    public static String pagedPath(String first, String second, int index) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        // Offset 67, the tap timeout shifted by 16 is 0, and -1 - (-1) is 0, giving the shared
        // 67/5/0 segment.
        decodeChars(67 - TextUtils.indexOf("", "", 0), 5 + (ViewConfiguration.getTapTimeout() >> 16),
                (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(second);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).append(index).toString();
        int next = phaseA + 87;
        phaseB = next % 128;
        if (next % 2 != 0) {
            int trap = 62 / 0;
        }
        return path;
    }

    /**
     * Policy.isEnabled() is static, so the getPolicy() calls before it only act as a null check.
     * The prefix and the suffix test each read the policy separately, so they can disagree if the
     * policy changes during the call. second is never appended, and fifth always follows the fixed
     * segments.
     */
    public static String queryPath(String first, String second, String third, String fourth, String fifth,
            int index) {
        String prefix = null;
        // With no policy, or with the policy disabled, prefix stays null and the unreversed
        // segment below is used.
        if (PolicyManager.getInstance().getPolicy() != null) {
            int next = phaseB + 71;
            phaseA = next % 128;
            PolicyManager.getInstance().getPolicy();
            if (Policy.isEnabled()) {
                next = phaseB + 107;
                phaseA = next % 128;
                Object[] part = new Object[1];
                decodeString(true, new int[]{}, "", part);
                prefix = ((String) part[0]).intern();
            }
        }
        if (prefix == null) {
            Object[] part = new Object[1];
            decodeString(false, new int[]{}, "", part);
            prefix = ((String) part[0]).intern();
        }
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix()).append(prefix);
        int offset = 66 - TextUtils.indexOf("", '0', 0, 0);
        int length = 5 - View.combineMeasuredStates(0, 0);
        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] part = new Object[1];
        // The packed child position is negative, so the seed is -1 - (-1) = 0. With offset 66 + 1
        // = 67 and length 5, this is the shared segment.
        decodeChars(offset, length, (char) (-1 - (packed < 0L ? -1 : packed == 0L ? 0 : 1)), part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(second);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeChars(94 - Drawable.resolveOpacity(0, 0), 6 + View.combineMeasuredStates(0, 0),
                (char) (2935 - (ViewConfiguration.getJumpTapTimeout() >> 16)), part);
        String path = builder.append(((String) part[0]).intern()).append(fifth).toString();
        // An index of zero or below adds nothing. Positive values get a separator segment from
        // range 100–106 and are then written as decimal digits.
        if (index > 0) {
            StringBuilder extended = new StringBuilder().append(path);
            part = new Object[1];
            decodeChars(100 + Color.green(0), 7 - View.resolveSize(0, 0),
                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), part);
            path = extended.append(((String) part[0]).intern()).append(index).toString();
        }
        // third takes priority over fourth: fourth is used only when third is not present, and at
        // most one of the two is appended.
        if (StringChecks.isPresent(third)) {
            StringBuilder extended = new StringBuilder().append(path);
            part = new Object[1];
            decodeString(true, new int[]{}, "", part);
            path = extended.append(((String) part[0]).intern()).append(third).toString();
        } else if (StringChecks.isPresent(fourth)) {
            StringBuilder extended = new StringBuilder().append(path);
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            part = new Object[1];
            // The packed position for group 0 is 0, so the offset is 107, and unpacking 0 gives
            // group 0, so the length is 6 and the seed 0, covering 107–112.
            decodeChars(107 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                    6 + ExpandableListView.getPackedPositionGroup(0L), (char) KeyEvent.normalizeMetaState(0), part);
            path = extended.append(((String) part[0]).intern()).append(fourth).toString();
        }
        if (PolicyManager.getInstance().getPolicy() != null) {
            PolicyManager.getInstance().getPolicy();
            if (Policy.isEnabled()) {
                StringBuilder extended = new StringBuilder().append(path);
                // Unknown format 0 reports -1 bits per pixel, so the offset is 113. The length is
                // 22 and the seed 16199 + 1 = 16200, covering 113–134.
                int suffixOffset = 114 + ImageFormat.getBitsPerPixel(0);
                int suffixLength = 22 - Color.red(0);
                long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                part = new Object[1];
                decodeChars(suffixOffset, suffixLength,
                        (char) (16199 + (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)), part);
                path = extended.append(((String) part[0]).intern()).toString();
            }
        }
        int next = phaseA + 101;
        phaseB = next % 128;
        return path;
    }

    /**
     * Same prefix rule as queryPath, followed by the shared 67/5/0 segment, first, a reversed
     * segment, second, two more segments and third.
     */
    public static String policyPath(String first, String second, String third) {
        String prefix = null;
        if (PolicyManager.getInstance().getPolicy() != null) {
            int next = phaseA + 125;
            phaseB = next % 128;
            PolicyManager.getInstance().getPolicy();
            boolean enabled = Policy.isEnabled();
            if (next % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
            if (enabled) {
                // phaseA is odd, so next is even and the else branch decodes the prefix with
                // reverse set to true, as in queryPath.
                next = phaseA + 75;
                phaseB = next % 128;
                Object[] part = new Object[1];
                if (next % 2 != 0) {
                    decodeString(false, new int[]{}, "", part);
                } else {
                    decodeString(true, new int[]{}, "", part);
                }
                prefix = ((String) part[0]).intern();
            }
        }
        if (prefix == null) {
            Object[] part = new Object[1];
            decodeString(false, new int[]{}, "", part);
            prefix = ((String) part[0]).intern();
        }
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix()).append(prefix);
        int offset = 67 + (ViewConfiguration.getTapTimeout() >> 16);
        int length = 5 - (ViewConfiguration.getScrollBarSize() >> 8);
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] part = new Object[1];
        decodeChars(offset, length,
                (char) (-1 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)), part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(second);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).append(third).toString();
        int next = phaseB + 77;
        phaseA = next % 128;
        return path;
    }

    public static String quadPath(String first, String second, String third, String fourth) {
        // An odd phaseA plus 85 is even, so the else branch does the null check.
        int next = phaseA + 85;
        phaseB = next % 128;
        boolean hasPolicy;
        if (next % 2 != 0) {
            Policy policy = PolicyManager.getInstance().getPolicy();
            ((Object) null).hashCode();
            hasPolicy = policy != null;
        } else {
            hasPolicy = PolicyManager.getInstance().getPolicy() != null;
        }
        String prefix = null;
        if (hasPolicy) {
            PolicyManager.getInstance().getPolicy();
            if (Policy.isEnabled()) {
                next = phaseA + 3;
                phaseB = next % 128;
                Object[] part = new Object[1];
                decodeString(true, new int[]{}, "", part);
                prefix = ((String) part[0]).intern();
            }
        }
        if (prefix == null) {
            Object[] part = new Object[1];
            decodeString(false, new int[]{}, "", part);
            prefix = ((String) part[0]).intern();
            next = phaseB + 99;
            phaseA = next % 128;
        }
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix()).append(prefix);
        float friction = ViewConfiguration.getScrollFriction();
        Object[] part = new Object[1];
        // Positive scroll friction makes the offset 67, the key-repeat delay shifted by 16 is 0,
        // and a measure spec of size 0 in mode 0 is 0. This is the shared 67/5/0 segment.
        decodeChars(66 + (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1),
                5 + (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(second);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(third);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).append(fourth).toString();
        next = phaseB + 125;
        phaseA = next % 128;
        return path;
    }

    /**
     * Builds the same sequence as quadPath, then adds the same index tail as queryPath.
     */
    public static String indexedQuadPath(String first, String second, String third, String fourth, int index) {
        String prefix = null;
        if (PolicyManager.getInstance().getPolicy() != null) {
            int next = phaseB + 47;
            phaseA = next % 128;
            PolicyManager.getInstance().getPolicy();
            if (Policy.isEnabled()) {
                next = phaseB + 101;
                phaseA = next % 128;
                Object[] part = new Object[1];
                decodeString(true, new int[]{}, "", part);
                prefix = ((String) part[0]).intern();
            }
        }
        if (prefix == null) {
            Object[] part = new Object[1];
            decodeString(false, new int[]{}, "", part);
            prefix = ((String) part[0]).intern();
            int next = phaseB + 3;
            phaseA = next % 128;
        }
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix()).append(prefix);
        Object[] part = new Object[1];
        // resolveOpacity(0, 0) is 0 and lastIndexOf is -1, so the offset is 67 and the length 5.
        // The priority term is 0, as in linkPath.
        decodeChars(67 - Drawable.resolveOpacity(0, 0), 6 + TextUtils.lastIndexOf("", '0', 0, 0),
                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(second);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(third);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).append(fourth).toString();
        // Positive index only. The tap timeout shifted by 16 is 0, and a process id stays below
        // 2^22, so the call is 100/7/0, the same separator queryPath uses before its index.
        if (index > 0) {
            StringBuilder extended = new StringBuilder().append(path);
            part = new Object[1];
            decodeChars(100 + Drawable.resolveOpacity(0, 0), 7 - (ViewConfiguration.getTapTimeout() >> 16),
                    (char) (android.os.Process.myPid() >> 22), part);
            path = extended.append(((String) part[0]).intern()).append(index).toString();
            int next = phaseB + 121;
            phaseA = next % 128;
        }
        return path;
    }

    /**
     * Same shape as itemPath, with both segments decoded without reversal.
     */
    public static String elementPath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseB + 15;
        phaseA = next % 128;
        return path;
    }

    /**
     * Same shape as elementPath.
     */
    public static String nodePath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseA + 115;
        phaseB = next % 128;
        if (next % 2 != 0) {
            int trap = 26 / 0;
        }
        return path;
    }

    /**
     * first follows the shared 67/5/0 segment, and second comes after a segment from range
     * 135–152.
     */
    public static String childPath(String first, String second) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeChars(67 + TextUtils.getOffsetAfter("", 0), 5 - Gravity.getAbsoluteGravity(0, 0),
                (char) View.combineMeasuredStates(0, 0), part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        // 136 + (-1) = 135, an empty string trims to length 0, and 16145 - (-1) gives seed 16146.
        decodeChars(136 + TextUtils.lastIndexOf("", '0', 0, 0), 18 + TextUtils.getTrimmedLength(""),
                (char) (16145 - TextUtils.lastIndexOf("", '0')), part);
        String path = builder.append(((String) part[0]).intern()).append(second).toString();
        int next = phaseB + 55;
        phaseA = next % 128;
        if (next % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return path;
    }

    /**
     * Like itemPath, but the trailing segment is a reversed slice.
     */
    public static String memberPath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseA + 83;
        phaseB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        return path;
    }

    /**
     * Same shape as elementPath.
     */
    public static String targetPath(String value) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(value);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseA + 15;
        phaseB = next % 128;
        return path;
    }

    /**
     * Starts from BasePrefixes.secondaryPrefix() instead of the primary prefix. first follows two
     * decoded segments, and second comes after three more.
     */
    public static String secondaryPath(String first, String second) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.secondaryPrefix());
        Object[] part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        // The jump-tap timeout shifted by 16 is 0, so the offset is 153. The zoom-controls timeout
        // is positive, so the length is 13 and the seed 1 + (-1) = 0, covering 153–165.
        int offset = 153 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        part = new Object[1];
        decodeChars(offset, 14 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                (char) (1 + TextUtils.lastIndexOf("", '0', 0)), part);
        String path = builder.append(((String) part[0]).intern()).append(second).toString();
        int next = phaseA + 113;
        phaseB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        return path;
    }

    public static String secondaryTriplePath(String first, String second, String third) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.secondaryPrefix());
        Object[] part = new Object[1];
        // Color.argb(0, 0, 0, 0) is 0 and the process id shifted by 22 is 0, so the range is
        // 166–189 with seed 0.
        decodeChars(166 + Color.argb(0, 0, 0, 0), 24 + (android.os.Process.myPid() >> 22),
                (char) (ViewConfiguration.getFadingEdgeLength() >> 16), part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern());
        part = new Object[1];
        // 153 - 0 and 13 + 0 with seed 0 are exactly the arguments secondaryPath uses for its last
        // segment, so both methods share that text.
        decodeChars(153 - View.getDefaultSize(0, 0), 13 + Gravity.getAbsoluteGravity(0, 0),
                (char) TextUtils.indexOf("", "", 0), part);
        builder.append(((String) part[0]).intern()).append(second);
        // The double-tap timeout and key-repeat delay shifted by 16 are 0, and the negative packed
        // position gives seed 0. The range is 190–194.
        int offset = 190 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int length = 5 + (ViewConfiguration.getKeyRepeatDelay() >> 16);
        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
        part = new Object[1];
        decodeChars(offset, length, (char) (-1 - (packed < 0L ? -1 : packed == 0L ? 0 : 1)), part);
        String path = builder.append(((String) part[0]).intern()).append(third).toString();
        int next = phaseA + 63;
        phaseB = next % 128;
        return path;
    }

    /**
     * first and second are each followed by a reversed segment, and the path ends on that second
     * reversed segment.
     */
    public static String relationPath(String first, String second) {
        StringBuilder builder = new StringBuilder().append(BasePrefixes.primaryPrefix());
        Object[] part = new Object[1];
        decodeString(false, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(first);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        builder.append(((String) part[0]).intern()).append(second);
        part = new Object[1];
        decodeString(true, new int[]{}, "", part);
        String path = builder.append(((String) part[0]).intern()).toString();
        int next = phaseB + 23;
        phaseA = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        return path;
    }

    /**
     * Reassigns all three decoder inputs, so calling it again resets them for every later decode.
     */
    static void initFields() {
        keyChars = new char[]{};
        dataChars = new char[]{};
        keySeed = -6260248883711674683L;
    }

    // Decodes a slice of keyChars described by params into out[0].
    private static void decodeString(boolean reverse, int[] params, String mask, Object[] out) {
        // The mask is read as bytes. A byte value of 1 at a position selects BasePrefixes.flipChar
        // for that char, and any other value selects CharMixer.mix. A null mask skips mixing
        // entirely.
        try {
            byte[] flags = null;
            if (mask != null) {
                int next = sliceIndex + 69;
                sliceCounter = next % 128;
                flags = mask.getBytes("");
                if (next % 2 == 0) {
                    int trap = ((Object[]) null).length;
                }
            }
            IndexHolder cursor = new IndexHolder();
            // params must hold at least four ints: start offset in keyChars, slice length, shift
            // amount and rotation count. The slice needs offset + length to stay within keyChars.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] keys = keyChars;
            if (keys != null) {
                int next = sliceCounter + 89;
                sliceIndex = next % 128;
                int count = keys.length;
                // Each key char is transformed into a fresh array, and only the local reference is
                // replaced, so the static keyChars keeps its contents.
                char[] restored = new char[count];
                for (int index = 0; index < count; index++) {
                    next = sliceIndex + 103;
                    sliceCounter = next % 128;
                    restored[index] = org.eclipse.paho.client.mqttv3.values.C(keys[index]);
                }
                keys = restored;
            }
            char[] chars = new char[length];
            System.arraycopy(keys, offset, chars, 0, length);
            if (flags != null) {
                int next = sliceIndex + 31;
                sliceCounter = next % 128;
                char[] mixed = new char[length];
                // Each mixed char depends on the one produced before it, starting from '\0'.
                // Changing one input char therefore changes every char after it, and the flags
                // array must be at least length long.
                char previous = '\0';
                cursor.index = 0;
                while (cursor.index < length) {
                    if (flags[cursor.index] == 1) {
                        next = sliceIndex + 89;
                        sliceCounter = next % 128;
                        mixed[cursor.index] = BasePrefixes.flipChar(chars[cursor.index], previous);
                        if (next % 2 == 0) {
                            ((Object) null).hashCode();
                        }
                    } else {
                        mixed[cursor.index] = CharMixer.mix(chars[cursor.index], previous);
                        next = sliceIndex + 19;
                        sliceCounter = next % 128;
                    }
                    previous = mixed[cursor.index];
                    // Loop termination depends on IndexSteps.advance moving cursor.index forward.
                    IndexSteps.advance(cursor, cursor);
                }
                chars = mixed;
            }
            // This rotates the slice left by rotation places. For example, "abcde" with rotation 2
            // becomes "cdeab": the first two chars move to positions 3–4 and the rest shift to the
            // front. rotation must not exceed length.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1];
                    cursor.index++;
                }
                chars = reversed;
            }
            // Every char from the start index onward is lowered by params[2]. The start index is 1
            // or 0 depending on the parity of sliceCounter + 17, so the first char may be left
            // unshifted.
            if (shift > 0) {
                int next = sliceCounter + 17;
                sliceIndex = next % 128;
                if (next % 2 != 0) {
                    cursor.index = 1;
                } else {
                    cursor.index = 0;
                }
                while (cursor.index < length) {
                    chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                    cursor.index++;
                }
            }
            out[0] = new String(chars);
        } catch (UnsupportedEncodingException error) {
            // Turns the checked encoding exception into an undeclared throw, so the method needs
            // no throws clause.
            throw rethrow(error);
        }
    }

    // Decodes length characters of dataChars starting at offset into out[0].
    private static void decodeChars(int offset, int length, char seed, Object[] out) {
        // Both loops rely on PositionSteps.advancePosition moving cursor.position forward. length
        // must be zero or more, and offset + length must not pass the end of dataChars.
        DecodeCursor cursor = new DecodeCursor();
        long[] codes = new long[length];
        cursor.position = 0;
        while (cursor.position < length) {
            // Each char is encoded, then passed to KeyStream together with its position in the
            // segment, keySeed and the segment's seed. The same source char therefore decodes
            // differently at different positions.
            codes[cursor.position] = KeyStream.decodeAt(
                    FileDownloadJobService.encodeChar(dataChars[offset + cursor.position]),
                    cursor.position, keySeed, seed);
            PositionSteps.advancePosition(cursor, cursor);
        }
        char[] chars = new char[codes.length];
        cursor.position = 0;
        while (cursor.position < length) {
            int next = sliceCounter + 125;
            sliceIndex = next % 128;
            // Narrowing through int to char keeps only the low 16 bits of each decoded long.
            chars[cursor.position] = (char) (int) codes[cursor.position];
            PositionSteps.advancePosition(cursor, cursor);
            if (next % 2 != 0) {
                ((Object) null).hashCode();
            }
        }
        String result = new String(chars);
        int next = sliceIndex + 41;
        sliceCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        out[0] = result;
    }

    /**
     * The unchecked cast to a type variable is erased, so the original throwable, checked or not,
     * propagates unchanged. At the call site T is inferred as RuntimeException, and writing throw
     * rethrow(...) tells the compiler the method does not return.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
