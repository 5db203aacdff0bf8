/*
 * Holds five connection strings that are filled from a JSON policy, kept in PreferenceStore, and
 * combined into formatted descriptions. The constructor restores them: it reads the stored text,
 * passes it through DateConverter.decryptValue and JsonBundleUtils.parseJson, and hands a non-null
 * result to applyKeys. applyKeys sends each non-empty key to assign, which compares the key,
 * ignoring case, with decoded key names and calls the matching setter. load calls resetKeys, then
 * applies and stores a new object. describe combines pick, clientKey and resolve. Key names,
 * formats and fixed values come from decode or decodeChars at run time, and both need initKeys to
 * have run first.
 */
package com.galbevel.connect.core.internal.policy.parser.config;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import com.galbevel.connect.core.internal.DateConverter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.cipher.CipherRound;
import com.codec.state.CipherState;
import com.codec.state.DecodeState;
import com.galbevel.connect.core.internal.cipher.table.Slots;
import com.galbevel.connect.core.internal.environment.EnvironmentResolver;
import com.galbevel.connect.core.internal.filemanager.CharCipher.Offsets;
import com.galbevel.connect.core.internal.geofence.DecodeSeed;
import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.galbevel.connect.core.internal.util.Positions;
import com.galbevel.connect.core.internal.util.Strings;
import com.galbevel.connect.core.internal.policy.support.JsonValues;

import java.util.Iterator;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONObject;

/**
 * Instance fields hold the five slots. The static fields hold decoder keys and branch counters
 * that all instances share, so a call on any instance advances the same counters.
 */
public final class PolicyConfig
{
    private Context context;
    /**
     * Filled by setPrimary when a JSON key matches the first decoded name in assign. It is read
     * through primary(), which clientKey also calls, so it ends up in both branches of describe.
     */
    private String  primary    = "";
    /**
     * Filled by setSecondary. resolve returns it through secondary() when the pattern matches
     * neither decoded pattern name and the debug flag is false.
     */
    private String  secondary  = "";
    /**
     * Filled by setTertiary. resolve returns it through tertiary() when the pattern matches
     * neither decoded pattern name and the debug flag is true.
     */
    private String  tertiary   = "";
    /**
     * Filled by setQuaternary. resolve returns it through quaternary() when the pattern matches
     * the first decoded pattern name and the debug flag is false.
     */
    private String  quaternary = "";
    /**
     * Filled by setQuinary. resolve returns it through quinary() when the pattern matches the
     * first decoded pattern name and the debug flag is true.
     */
    private String  quinary    = "";

    /** parameters of the string constant decoder */
    private static int     indexKey;
    /**
     * Offsets.offset combines this with decode's length argument. A result of -1 makes decode read
     * the string length from a table entry instead of using the result directly. After an XOR with
     * the same 64-bit constant, it is also added to a length read from the table.
     */
    private static int     lengthKey;
    /**
     * Passed to DecodeSeed.seed together with each call's seed argument; that call yields the
     * first character of every string decode builds.
     */
    private static int     seedKey;
    /**
     * decode reads characters from this byte table whenever it is non-null. When it is null,
     * decode falls back to encodedShorts for both the length entry and the character entries.
     */
    private static byte[]  encodedBytes;
    /**
     * decode consults this only when encodedBytes is null. initKeys does not assign it.
     */
    private static short[] encodedShorts;
    /**
     * longMask, intMask and charMask are each XORed with one 64-bit constant and then into every
     * character decodeChars produces. The final char cast keeps only the low 16 bits of the
     * combined value.
     */
    private static long    longMask;
    private static int     intMask;
    private static char    charMask;

    /** branch counters; their parity selects between equivalent code paths */
    private static int branchCounter;
    /**
     * Every update in the class has the form x = (y + small positive literal) % 128, where y is
     * one of these two counters. Starting from 0 and 1, both therefore stay in 0..127 and never
     * overflow.
     */
    private static int branchState;

    /** branch counters of the string constant decoder */
    private static int decodeCounter = 0;
    /**
     * The decoders advance their own pair the same way. decode and decodeChars touch only these
     * two, so decoding a string never changes branchCounter or branchState, and never changes
     * which arm the calling method takes next.
     */
    private static int decodeState = 1;

    /**
     * Runs once when the class is loaded. It resets the branch counters, installs the decoder keys
     * through initKeys, then calls a series of platform query methods and discards their results.
     */
    static
    {
        branchCounter = 0;
        branchState = 1;
        // This must come before any decode or decodeChars call, because both read the keys and
        // masks it assigns; later static calls in this block do not decode anything.
        initKeys();
        TextUtils.lastIndexOf("", '0', 0, 0);
        android.os.Process.getElapsedCpuTime();
        ViewConfiguration.getKeyRepeatTimeout();
        MotionEvent.axisFromString("");
        ViewConfiguration.getScrollBarSize();
        TextUtils.lastIndexOf("", '0', 0, 0);
        TextUtils.getOffsetAfter("", 0);
        android.os.Process.getElapsedCpuTime();
        Color.alpha(0);
        Color.blue(0);
        SystemClock.currentThreadTimeMillis();
        AudioTrack.getMinVolume();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getTouchSlop();
        TextUtils.getOffsetAfter("", 0);
        ViewConfiguration.getTapTimeout();
        SystemClock.uptimeMillis();
        android.os.Process.getElapsedCpuTime();
        ViewConfiguration.getTouchSlop();
        AndroidCharacter.getMirror('0');
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getWindowTouchSlop();
        View.getDefaultSize(0, 0);
        ViewConfiguration.getScrollBarSize();
        // Worked example: branchCounter was just set to 0, so step is 87 and branchState becomes
        // 87. Since 87 is odd, the selector yields 49, and case 49 simply leaves the switch.
        int step = branchCounter + 87;
        branchState = step % 128;
        switch (step % 2 == 0 ? 9 : 49)
        {
            case 49:
                break;
            default:
                try
                {
                    ((Object) null).hashCode();
                    break;
                }
                catch (Throwable e)
                {
                    throw e;
                }
        }
    }

    /**
     * Restores the slots from whatever text an earlier storeConfig left in preferences. Nothing is
     * stored or removed here.
     */
    public PolicyConfig(Context context)
    {
        this.context = context;

        // Runs before the object is returned, so the getters already see restored values. When
        // parseJson yields null for the stored text, the slots keep their initial empty strings.
        loadPolicy();
    }

    /**
     * Returns the primary slot, with one rewrite first. When Strings.isBlank reports false for the
     * slot, the slot is replaced by EnvironmentResolver.getCachedDomain(). In that case the cached
     * domain wins over a value set from JSON.
     */
    public final String primary()
    {
        int unused = 2 % 2;
        // Example: with branchState at 87 this is 118, stored as branchCounter. The empty if that
        // follows means the parity has no effect at this point.
        int step = branchState + 31;
        branchCounter = step % 128;
        if (step % 2 != 0) {}

        // Case 0 is the one where isBlank is false. The replacement is written back into the
        // field, so later reads return the cached domain without calling the resolver's result
        // into question again.
        switch (!Strings.isBlank(primary) ? 0 : 1)
        {
            case 0:
                primary = EnvironmentResolver.getCachedDomain();
                break;
            default:
                break;
        }

        String value = primary;
        int exitStep = branchCounter + 59;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {}

        return value;
    }

    /**
     * Both switch arms first store the value into the field. The arm is chosen by the parity of
     * (branchCounter + 107).
     */
    private void setPrimary(String value)
    {
        int unused = 2 % 2;
        int step = branchCounter + 107;
        branchState = step % 128;

        switch (step % 2 == 0 ? 0 : 1)
        {
            case 1:
                primary = value;
                break;
            default:
                primary = value;
                try
                {
                    ((Object) null).hashCode();
                    break;
                }
                catch (Throwable e)
                {
                    throw e;
                }
        }
    }

    /**
     * When Strings.isBlank reports false for the slot, the slot is overwritten with a string
     * decoded from fixed arguments and interned, and that string is returned. Otherwise the stored
     * value is returned as it is.
     */
    public final String secondary()
    {
        int unused = 2 % 2;
        int step = branchCounter + 17;
        branchState = step % 128;
        if (step % 2 == 0) {}

        switch (!Strings.isBlank(this.secondary) ? 0 : 1)
        {
            case 1:
                break;
            default:
            {
                int innerStep = branchState + 73;
                branchCounter = innerStep % 128;
                if (innerStep % 2 != 0) {}
                Object[] decoded;
                // Each argument joins a literal with a platform query result. In order, they fill
                // decode's mask, offset, seed, length offset and shift parameters, and decoded[0]
                // receives the output string.
                decode((byte) (36 + ImageFormat.getBitsPerPixel(0)),
                        1481492051 + (ViewConfiguration.getJumpTapTimeout() >> 16),
                        1897424044 - TextUtils.lastIndexOf("", '0', 0, 0),
                        -121 + (ViewConfiguration.getLongPressTimeout() >> 16),
                        (short) (36 + TextUtils.indexOf("", '0', 0)), decoded = new Object[1]);
                // decode ends by storing builder.toString() in result[0], so the cast holds.
                // Interning makes equal decoded strings share one instance.
                this.secondary = ((String) decoded[0]).intern();
                break;
            }
        }

        String value = this.secondary;
        int exitStep = branchCounter + 25;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {}

        return value;
    }

    /**
     * Both arms store the value. The arm is picked from the parity of (branchState + 109), which
     * is also written to branchCounter.
     */
    private void setSecondary(String value)
    {
        int unused = 2 % 2;
        int step = branchState + 109;
        branchCounter = step % 128;

        switch (step % 2 != 0 ? 32 : 13)
        {
            case 13:
                this.secondary = value;
                break;
            default:
                this.secondary = value;
                try
                {
                    int length = ((Object[]) null).length;
                    break;
                }
                catch (Throwable e)
                {
                    throw e;
                }
        }
    }

    /**
     * Same rewrite rule as secondary(), with its own decode arguments. Unlike the other getters,
     * it advances no counter before the blank test.
     */
    public final String tertiary()
    {
        int unused = 2 % 2;

        switch (!Strings.isBlank(this.tertiary) ? 0 : 1)
        {
            case 0:
            {
                int innerStep = branchCounter + 91;
                branchState = innerStep % 128;
                if (innerStep % 2 == 0) {}
                Object[] decoded;
                decode((byte) (-98 + TextUtils.lastIndexOf("", '0')),
                        1481492055 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        1897424052 - ExpandableListView.getPackedPositionGroup(0L),
                        -122 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (short) (91 + (ViewConfiguration.getDoubleTapTimeout() >> 16)), decoded = new Object[1]);
                this.tertiary = ((String) decoded[0]).intern();
                break;
            }
            default:
                break;
        }

        String value = this.tertiary;
        int exitStep = branchState + 97;
        branchCounter = exitStep % 128;
        if (exitStep % 2 != 0) {}

        return value;
    }

    /**
     * Both arms assign the value before doing anything else. The parity of (branchState + 103)
     * picks the arm.
     */
    private void setTertiary(String value)
    {
        int unused = 2 % 2;
        int step = branchState + 103;
        branchCounter = step % 128;

        switch (step % 2 != 0 ? 76 : 51)
        {
            case 76:
                this.tertiary = value;
                try
                {
                    int length = ((Object[]) null).length;
                    break;
                }
                catch (Throwable e)
                {
                    throw e;
                }
            default:
                this.tertiary = value;
                break;
        }
    }

    /**
     * Same rule as the other decoded getters: a slot for which Strings.isBlank is false is
     * replaced by a decoded, interned constant. This getter returns the field directly, with no
     * exit counter step.
     */
    public final String quaternary()
    {
        int unused = 2 % 2;
        int step = branchCounter + 49;
        branchState = step % 128;
        if (step % 2 == 0) {}

        switch (!Strings.isBlank(quaternary) ? 43 : 98)
        {
            case 98:
                break;
            default:
            {
                int innerStep = branchState + 105;
                branchCounter = innerStep % 128;
                if (innerStep % 2 != 0) {}
                // The decode arguments are prepared in locals here. The packed child position is
                // later reduced to -1, 0 or 1 and added to the seed literal.
                byte mask = (byte) (-61 - TextUtils.indexOf("", '0'));
                int offset = 1481492059 + TextUtils.indexOf("", "", 0, 0);
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] decoded;
                decode(mask, offset,
                        1897424046 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                        -121 - MeasureSpec.getSize(0), (short) (102 + TextUtils.indexOf("", '0')),
                        decoded = new Object[1]);
                quaternary = ((String) decoded[0]).intern();
                break;
            }
        }

        return quaternary;
    }

    /**
     * The field is assigned before the exit switch, so that switch only decides how the method
     * returns.
     */
    private void setQuaternary(String value)
    {
        int unused = 2 % 2;
        int step = branchCounter + 41;
        branchState = step % 128;
        if (step % 2 == 0) {}

        quaternary = value;

        int exitStep = branchState + 41;
        branchCounter = exitStep % 128;
        switch (exitStep % 2 != 0 ? 7 : 20)
        {
            case 7:
                try
                {
                    ((Object) null).hashCode();
                    return;
                }
                catch (Throwable e)
                {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Same rewrite rule as the other decoded getters. The value is copied to a local before the
     * exit switch, so both return statements hand back the same string.
     */
    public final String quinary()
    {
        int unused = 2 % 2;
        int step = branchState + 29;
        branchCounter = step % 128;
        if (step % 2 != 0) {}

        switch (!Strings.isBlank(this.quinary) ? 76 : 82)
        {
            case 82:
                break;
            default:
            {
                // getModifierMetaStateMask() is narrowed to byte before the addition, and the sum
                // is narrowed again. Only the low 8 bits of the mask contribute.
                byte mask = (byte) (-78 + (byte) KeyEvent.getModifierMetaStateMask());
                int offset = 1481492063 - TextUtils.getTrimmedLength("");
                // The sign of complexToFraction's result, reduced to -1, 0 or 1, is subtracted
                // from the seed literal on the next line.
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] decoded;
                decode(mask, offset, 1897424052 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                        -121 + MeasureSpec.getMode(0), (short) (-40 - TextUtils.getTrimmedLength("")),
                        decoded = new Object[1]);
                this.quinary = ((String) decoded[0]).intern();
                break;
            }
        }

        String value = this.quinary;
        int exitStep = branchCounter + 125;
        branchState = exitStep % 128;
        switch (exitStep % 2 == 0 ? 0 : 1)
        {
            case 0:
                try
                {
                    ((Object) null).hashCode();
                    return value;
                }
                catch (Throwable e)
                {
                    throw e;
                }
            default:
                return value;
        }
    }

    /**
     * Both arms assign the value. The parity of (branchState + 83) selects the arm, and the same
     * sum is computed again on exit.
     */
    private void setQuinary(String value)
    {
        int unused = 2 % 2;
        int step = branchState + 83;
        branchCounter = step % 128;

        switch (step % 2 != 0 ? 63 : 30)
        {
            case 30:
                quinary = value;
                break;
            default:
                quinary = value;
                try
                {
                    int quotient = 27 / 0;
                    break;
                }
                catch (Throwable e)
                {
                    throw e;
                }
        }

        int exitStep = branchState + 83;
        branchCounter = exitStep % 128;
        if (exitStep % 2 != 0) {}
    }

    /**
     * Replaces the policy held by this object. resetKeys runs first in both parity arms, so a null
     * config still clears the slots and the stored entry and then returns without storing
     * anything. A non-null config is applied key by key and then persisted as its toString() text.
     */
    public final void load(JSONObject config)
    {
        int unused = 2 % 2;
        int step = branchState + 47;
        branchCounter = step % 128;

        if (step % 2 != 0)
        {
            // The reset comes before the null test, so it happens even when config is null.
            resetKeys();
            int choice;
            try
            {
                ((Object) null).hashCode();
                choice = config != null ? 25 : 42;
            }
            catch (Throwable e)
            {
                throw e;
            }
            switch (choice)
            {
                case 25:
                    break;
                default:
                    return;
            }
        }
        else
        {
            // Same order as the other arm: reset first, then the null check.
            resetKeys();
            switch (config != null ? 1 : 0)
            {
                case 1:
                    break;
                default:
                    return;
            }
        }

        // Applying comes before storing. If applyKeys raises an exception, the entry removed by
        // resetKeys stays removed and nothing new is saved.
        applyKeys(config);
        // config.toString() is written as produced. loadPolicy later passes the text it reads
        // through DateConverter.decryptValue before parsing.
        storeConfig(config);

        int exitStep = branchState + 83;
        branchCounter = exitStep % 128;
        switch (exitStep % 2 != 0 ? 1 : 0)
        {
            case 1:
            {
                int junk = 4 << 2;
                break;
            }
            default:
            {
                int junk = 2 % 2;
                break;
            }
        }
    }

    /**
     * Walks the object's keys once. Keys for which TextUtils.isEmpty is true are skipped; each
     * other key has its value fetched with JsonValues.get and passed to assign. A key that matches
     * no decoded name changes nothing. When two keys match the same name ignoring case, whichever
     * the iterator visits later wins.
     */
    private void applyKeys(JSONObject config)
    {
        int unused = 2 % 2;
        // keys() yields the names in the JSONObject iterator's own order. The loop below ends only
        // when hasNext() returns false.
        Iterator<?> iterator = config.keys();

        while (true)
        {
            // Case 8, reached when the iterator is exhausted, is the only return from the loop.
            switch (iterator.hasNext() ? 94 : 8)
            {
                case 8:
                    return;
                default:
                {
                    int step = branchState + 69;
                    branchCounter = step % 128;
                    // Breaking out of this labelled block skips the assignment for an empty key.
                    // The counter update below still runs, and the loop continues with the next
                    // key.
                    assignKey:
                    {
                        String key;
                        if (step % 2 != 0)
                        {
                            // The cast relies on JSONObject's iterator yielding String names.
                            boolean empty = TextUtils.isEmpty(key = (String) iterator.next());
                            int choice;
                            try
                            {
                                ((Object) null).hashCode();
                                choice = !empty ? 0 : 1;
                            }
                            catch (Throwable e)
                            {
                                throw e;
                            }
                            switch (choice)
                            {
                                case 0:
                                    break;
                                default:
                                    break assignKey;
                            }
                        }
                        else if (TextUtils.isEmpty(key = (String) iterator.next()))
                        {
                            break assignKey;
                        }

                        int assignStep = branchState + 77;
                        branchCounter = assignStep % 128;
                        if (assignStep % 2 != 0)
                        {
                            // The value goes first and the key second, matching assign's parameter
                            // order.
                            assign(JsonValues.get(config, key), key);
                            try
                            {
                                ((Object) null).hashCode();
                            }
                            catch (Throwable e)
                            {
                                throw e;
                            }
                        }
                        else
                        {
                            assign(JsonValues.get(config, key), key);
                        }
                    }

                    // Both arms end in continue, so every pass returns to the hasNext() test.
                    int loopStep = branchCounter + 65;
                    branchState = loopStep % 128;
                    switch (loopStep % 2 == 0 ? 1 : 0)
                    {
                        case 1:
                        {
                            int junk = 4 << 3;
                            continue;
                        }
                        default:
                        {
                            int junk = 2 % 2;
                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes the five key names one at a time, in slot order, and compares each with the key
     * ignoring case. The first match calls that slot's setter and returns, so later names are not
     * decoded at all. A key that matches none of the five returns without changing any slot.
     */
    private void assign(String value, String key)
    {
        int unused = 2 % 2;
        byte mask = (byte) (-29 - Color.alpha(0));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The ternary reduces elapsedRealtime to -1, 0 or 1. With a positive clock, the offset is
        // 1481492068 - 1 = 1481492067.
        int offset = 1481492068 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        // threadTime is compared with -1 rather than 0. Any reading of 0 or more gives 1, making
        // the seed 1897424101.
        int seed = 1897424102 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        int lengthOffset = -121 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] primaryKey;
        decode(mask, offset, seed, lengthOffset,
                (short) (-84 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                primaryKey = new Object[1]);

        // equalsIgnoreCase makes the match case-insensitive, so JSON keys that differ from the
        // decoded name only in letter case still select the primary slot.
        if (key.equalsIgnoreCase(((String) primaryKey[0]).intern()))
        {
            setPrimary(value);
            return;
        }

        float minVolume = AudioTrack.getMinVolume();
        Object[] secondaryKey;
        // The secondary name comes from the character decoder, not from decode. Its shift is
        // 754236248 minus the sign of the minimum track volume.
        decodeChars("", "",
                754236248 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), "",
                (char) (49548 - MeasureSpec.getSize(0)), secondaryKey = new Object[1]);

        // Case 0 (no secondary match) holds the three remaining checks. The default arm, reached
        // on a match, sets the secondary slot.
        switch (key.equalsIgnoreCase(((String) secondaryKey[0]).intern()) ? 1 : 0)
        {
            case 0:
            {
                Object[] tertiaryKey;
                decode((byte) (121 - ExpandableListView.getPackedPositionChild(0L)),
                        1481492070 + (byte) KeyEvent.getModifierMetaStateMask(),
                        1897424110 - ExpandableListView.getPackedPositionChild(0L),
                        -121 + (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (short) (-63 + TextUtils.indexOf("", '0')), tertiaryKey = new Object[1]);

                // A tertiary match sets that slot and returns, so the quaternary and quinary names
                // are never decoded for this key.
                if (key.equalsIgnoreCase(((String) tertiaryKey[0]).intern()))
                {
                    int step = branchState + 9;
                    branchCounter = step % 128;
                    if (step % 2 != 0) {}
                    setTertiary(value);
                    int exitStep = branchState + 85;
                    branchCounter = exitStep % 128;
                    if (exitStep % 2 != 0)
                    {
                        try
                        {
                            ((Object) null).hashCode();
                            return;
                        }
                        catch (Throwable e)
                        {
                            throw e;
                        }
                    }
                    return;
                }

                Object[] quaternaryKey;
                // Thread ids below 4194304 give 0 after >> 22, so in that range the shift argument
                // is 0.
                decodeChars("", "", android.os.Process.myTid() >> 22,
                        "", (char) (24534 + TextUtils.lastIndexOf("", '0', 0, 0)), quaternaryKey = new Object[1]);

                // Both arms of the following switch call setQuaternary with the value. The method
                // then returns without testing the quinary name.
                if (key.equalsIgnoreCase(((String) quaternaryKey[0]).intern()))
                {
                    int step = branchState + 47;
                    branchCounter = step % 128;
                    switch (step % 2 != 0 ? 88 : 4)
                    {
                        case 88:
                            setQuaternary(value);
                            try
                            {
                                int length = ((Object[]) null).length;
                                break;
                            }
                            catch (Throwable e)
                            {
                                throw e;
                            }
                        default:
                            setQuaternary(value);
                            break;
                    }
                    return;
                }

                // getMaxKeyCode() >> 16 is subtracted from -1 before the result is narrowed to
                // byte for the mask.
                byte quinaryMask = (byte) (-1 - (KeyEvent.getMaxKeyCode() >> 16));
                float maxVolume = AudioTrack.getMaxVolume();
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int quinaryOffset = 1481492073 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                int quinarySeed = 1897424115 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so the length offset is
                // -121.
                int quinaryLength = -121 - Color.argb(0, 0, 0, 0);
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] quinaryKey;
                decode(quinaryMask, quinaryOffset, quinarySeed, quinaryLength,
                        (short) (40 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                        quinaryKey = new Object[1]);

                // Case 4 (no match) leaves every slot untouched. Only a quinary match reaches
                // setQuinary, and both outcomes then return.
                switch (key.equalsIgnoreCase(((String) quinaryKey[0]).intern()) ? 51 : 4)
                {
                    case 4:
                        break;
                    default:
                        setQuinary(value);
                        break;
                }
                return;
            }
            default:
            {
                // The secondary match lands here. It advances the counters and stores the value
                // through setSecondary.
                int step = branchCounter + 67;
                branchState = step % 128;
                if (step % 2 == 0) {}
                setSecondary(value);
                return;
            }
        }
    }

    /**
     * Writes the object's toString() text to PreferenceStore under a decoded, interned key. The
     * parameter is typed Object, so only toString() is relied on.
     */
    private static void storeConfig(Object config)
    {
        int unused = 2 % 2;
        int step = branchCounter + 71;
        branchState = step % 128;
        if (step % 2 == 0) {}

        // myPid() >> 22 is 0 for any pid below 4194304, which leaves the mask at -95 in that
        // range.
        byte mask = (byte) (-95 + (android.os.Process.myPid() >> 22));
        int offset = 1481492075 - View.resolveSize(0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] storageKey;
        decode(mask, offset, 1897424093 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                -73 - AndroidCharacter.getMirror('0'), (short) (42 - TextUtils.indexOf("", '0')),
                storageKey = new Object[1]);
        PreferenceStore.putString(((String) storageKey[0]).intern(), config.toString());

        int exitStep = branchState + 77;
        branchCounter = exitStep % 128;
        switch (exitStep % 2 != 0 ? 28 : 64)
        {
            case 64:
                return;
            default:
                try
                {
                    int quotient = 26 / 0;
                    return;
                }
                catch (Throwable e)
                {
                    throw e;
                }
        }
    }

    /**
     * Reads the text stored under a decoded key and returns it typed as Object. loadPolicy casts
     * it back to String before using it.
     */
    private static Object readStoredConfig()
    {
        int unused = 2 % 2;
        int step = branchCounter + 11;
        branchState = step % 128;
        if (step % 2 == 0) {}

        // + binds tighter than >>, so 20 is added to the priority before the shift. For priorities
        // -20..19 the sum is 0..39, which shifts to 0.
        byte mask = (byte) (-95 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        int offset = 1481492075 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int seed = 1897424094 - (android.os.Process.myPid() >> 22);
        int lengthOffset = -121 + (android.os.Process.myPid() >> 22);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        Object[] storageKey;
        decode(mask, offset, seed, lengthOffset,
                (short) (43 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                storageKey = new Object[1]);
        // Whatever getString returns is passed on unchanged to the caller.
        String stored = PreferenceStore.getString(((String) storageKey[0]).intern());

        int exitStep = branchState + 5;
        branchCounter = exitStep % 128;
        switch (exitStep % 2 != 0 ? 0 : 1)
        {
            case 1:
                return stored;
            default:
                try
                {
                    int quotient = 75 / 0;
                    return stored;
                }
                catch (Throwable e)
                {
                    throw e;
                }
        }
    }

    /**
     * Reads the stored text, passes it through DateConverter.decryptValue, parses it with
     * JsonBundleUtils.parseJson and, when the result is non-null, applies its keys. It neither
     * resets slots nor writes storage, so restoring never stores the entry again.
     */
    private void loadPolicy()
    {
        int unused = 2 % 2;
        int step = branchState + 47;
        branchCounter = step % 128;

        parsePolicy:
        {
            JSONObject payload;
            if (step % 2 != 0)
            {
                JSONObject parsed = payload = JsonBundleUtils.parseJson(DateConverter.decryptValue((String) readStoredConfig()));
                try
                {
                    int length = ((Object[]) null).length;
                    if (parsed == null)
                    {
                        break parsePolicy;
                    }
                }
                catch (Throwable e)
                {
                    throw e;
                }
                applyKeys(payload);
            }
            else
            {
                // The assignment inside the selector both keeps the parsed object in payload and
                // tests it for null in one expression.
                switch ((payload = JsonBundleUtils.parseJson(DateConverter.decryptValue((String) readStoredConfig()))) != null ? 1 : 0)
                {
                    case 0:
                        break;
                    default:
                        applyKeys(payload);
                        break;
                }
            }
        }

        int exitStep = branchCounter + 103;
        branchState = exitStep % 128;
        switch (exitStep % 2 == 0 ? 73 : 7)
        {
            case 7:
                return;
            default:
                try
                {
                    ((Object) null).hashCode();
                    return;
                }
                catch (Throwable e)
                {
                    throw e;
                }
        }
    }

    /**
     * Calls the five setters in slot order with the empty string, then removes a preference entry
     * under a decoded key. load calls it first; being public, it can also be called on its own to
     * clear the policy without supplying a new one.
     */
    public final void resetKeys()
    {
        int unused = 2 % 2;
        int step = branchState + 85;
        branchCounter = step % 128;
        if (step % 2 != 0) {}

        // After these calls, the getters see empty slots and apply their Strings.isBlank rules to
        // those.
        setPrimary("");
        setSecondary("");
        setTertiary("");
        setQuaternary("");
        setQuinary("");

        Object[] storageKey;
        decode((byte) (-95 + (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                1481492074 - TextUtils.lastIndexOf("", '0'),
                1897424094 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                -121 + (android.os.Process.myTid() >> 22), (short) (44 + android.os.Process.getGidForName("")),
                storageKey = new Object[1]);
        // The key is decoded and interned just before removal, and the removal comes after the
        // slots are cleared.
        PreferenceStore.remove(((String) storageKey[0]).intern());

        int exitStep = branchCounter + 13;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {}
    }

    /**
     * Builds a string from three values: the pick result for the pattern and flag, the primary
     * slot via clientKey, and a third value. The third is a decoded fixed suffix when the pattern
     * equals a decoded name (ignoring case); otherwise it is the resolve result. String.format
     * ignores extra arguments but throws when a template asks for more than three.
     */
    public final String describe(boolean isSimulator, String pattern)
    {
        int unused = 2 % 2;
        int step = branchCounter + 11;
        branchState = step % 128;
        // This local shadows the field. It holds the pick result, while the primary slot comes in
        // through key.
        String primary;
        String key;

        // the block runs when the pattern matches; otherwise the resolved domain is used
        fixedSuffix:
        {
            // Both arms call pick and clientKey the same way, then compare the pattern with a name
            // decoded from differently built arguments.
            switch (step % 2 == 0 ? 11 : 5)
            {
                case 11:
                {
                    primary = pick(pattern, isSimulator);
                    key = clientKey();
                    int shift = KeyEvent.getMaxKeyCode() % 83;
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] patternKey;
                    decodeChars("", "", shift, "",
                            (char) (56686
                            >> (packedPosition < 1L ? -1 : packedPosition == 1L ? 0 : 1)),
                            patternKey = new Object[1]);
                    // A match falls through to the fixed-suffix formatting below. No match leaves
                    // the labelled block and goes on to resolve.
                    switch (pattern.equalsIgnoreCase(((String) patternKey[0]).intern()) ? 0 : 1)
                    {
                        case 0:
                            break;
                        default:
                            break fixedSuffix;
                    }
                    break;
                }
                default:
                {
                    primary = pick(pattern, isSimulator);
                    key = clientKey();
                    int shift = KeyEvent.getMaxKeyCode() >> 16;
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] patternKey;
                    decodeChars("", "", shift, "",
                            (char) (56686
                            - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                            patternKey = new Object[1]);
                    if (pattern.equalsIgnoreCase(((String) patternKey[0]).intern()))
                    {
                        break;
                    }
                    break fixedSuffix;
                }
            }

            Object[] format;
            decodeChars("", "",
                    ViewConfiguration.getEdgeSlop() >> 16, "",
                    (char) (52828 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)), format = new Object[1]);
            String template = ((String) format[0]).intern();
            // The three slots are filled in template order: picked value, client key, then the
            // decoded suffix.
            Object[] arguments = new Object[3];
            arguments[0] = primary;
            arguments[1] = key;
            Object[] suffix;
            decodeChars("", "",
                    1609327880 - View.combineMeasuredStates(0, 0), "",
                    (char) (25345 + AndroidCharacter.getMirror('0')), suffix = new Object[1]);
            arguments[2] = ((String) suffix[0]).intern();
            return String.format(template, arguments);
        }

        // Reached only when the pattern did not match. resolve then chooses a slot from the
        // pattern and the flag.
        String serverDomain = resolve(pattern, isSimulator);
        // myTid() >> 22 is 0 for thread ids below 4194304, so in that range the mask is -47.
        byte mask = (byte) (-47 - (android.os.Process.myTid() >> 22));
        int offset = 1481492081 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] format;
        decode(mask, offset, 1897424032 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                -121 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                (short) (114 - (ViewConfiguration.getFadingEdgeLength() >> 16)), format = new Object[1]);
        // The arguments keep the same order as in the other branch, with the resolved domain in
        // third place.
        String described = String.format(((String) format[0]).intern(), primary, key, serverDomain);

        int exitStep = branchCounter + 71;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0)
        {
            try
            {
                ((Object) null).hashCode();
                return described;
            }
            catch (Throwable e)
            {
                throw e;
            }
        }

        return described;
    }

    /**
     * Picks one of six decoded strings. The pattern selects the row: the first decoded name, the
     * second decoded name, or neither, compared ignoring case. The debug flag then selects the
     * column. No slot is read or written, so the result depends only on the two arguments.
     */
    private static String pick(String systemPattern, boolean isAndroidDebug)
    {
        int unused = 2 % 2;
        int step = branchCounter + 107;
        branchState = step % 128;
        if (step % 2 == 0) {}

        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] firstPattern;
        decodeChars("", "",
                1653272356 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), "",
                (char) TextUtils.getTrimmedLength(""), firstPattern = new Object[1]);

        // Case 1 is a match with the first name. The default arm covers both the second-name match
        // and the fallback.
        switch (systemPattern.equalsIgnoreCase(((String) firstPattern[0]).intern()) ? 1 : 0)
        {
            case 1:
            {
                if (isAndroidDebug)
                {
                    // For priorities -20..19, adding 20 and shifting by 6 gives 0.
                    int shift = android.os.Process.getThreadPriority(0) + 20 >> 6;
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] decoded;
                    decodeChars("", "", shift,
                            "",
                            (char) (7870
                            + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
                            decoded = new Object[1]);
                    return ((String) decoded[0]).intern();
                }

                byte mask = (byte) (113 + (ViewConfiguration.getFadingEdgeLength() >> 16));
                int offset = 1481492088 - View.resolveSizeAndState(0, 0, 0);
                int seed = 1897424115 + Gravity.getAbsoluteGravity(0, 0);
                int lengthOffset = -121 + MeasureSpec.getMode(0);
                // A positive uptime makes the sign 1, so the shift argument is -31 - 1 = -32.
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] decoded;
                decode(mask, offset, seed, lengthOffset,
                        (short) (-31 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        decoded = new Object[1]);
                return ((String) decoded[0]).intern();
            }
            default:
            {
                Object[] secondPattern;
                decodeChars("", "", TextUtils.indexOf("", ""),
                        "", (char) (56686 - TextUtils.indexOf("", "", 0, 0)), secondPattern = new Object[1]);

                // A match with the second name lets the flag choose between two further decoded
                // strings.
                if (systemPattern.equalsIgnoreCase(((String) secondPattern[0]).intern()))
                {
                    switch (isAndroidDebug ? 35 : 57)
                    {
                        case 35:
                        {
                            int innerStep = branchState + 53;
                            branchCounter = innerStep % 128;
                            if (innerStep % 2 != 0) {}
                            Object[] decoded;
                            decodeChars("", "",
                                    ViewConfiguration.getLongPressTimeout() >> 16, "",
                                    (char) TextUtils.getOffsetAfter("", 0), decoded = new Object[1]);
                            return ((String) decoded[0]).intern();
                        }
                        default:
                        {
                            int shift = 1388739752 - TextUtils.indexOf("", '0', 0);
                            float minVolume = AudioTrack.getMinVolume();
                            Object[] decoded;
                            decodeChars("", "", shift, "",
                                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    decoded = new Object[1]);
                            return ((String) decoded[0]).intern();
                        }
                    }
                }

                // Neither name matched, so the flag alone decides between the last two strings.
                switch (isAndroidDebug ? 29 : 1)
                {
                    case 29:
                    {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Object[] decoded;
                        decodeChars("", "",
                                -1 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "",
                                (char) (40825 - Color.argb(0, 0, 0, 0)), decoded = new Object[1]);
                        return ((String) decoded[0]).intern();
                    }
                    default:
                    {
                        Object[] decoded;
                        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an
                        // int. Subtracting it gives an offset of 1464714877 + 16777216 =
                        // 1481492093.
                        decode((byte) (-101 + android.os.Process.getGidForName("")),
                                1464714877 - Color.rgb(0, 0, 0),
                                1897424112 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                -121 + (ViewConfiguration.getTouchSlop() >> 8),
                                (short) (-50 - MotionEvent.axisFromString("")), decoded = new Object[1]);
                        return ((String) decoded[0]).intern();
                    }
                }
            }
        }
    }

    /**
     * Returns primary() on both branches, so the result follows primary()'s rule that a slot for
     * which isBlank is false is replaced by the cached domain. The pid and green-channel calls do
     * not affect the result.
     */
    private String clientKey()
    {
        int unused = 2 % 2;
        int step = branchCounter + 71;
        branchState = step % 128;
        String key;

        switch (step % 2 == 0 ? 1 : 0)
        {
            case 0:
            {
                android.os.Process.myPid();
                Color.green(0);
                key = primary();
                break;
            }
            default:
            {
                android.os.Process.myPid();
                Color.green(0);
                key = primary();
                break;
            }
        }

        return key;
    }

    /**
     * Maps pattern and flag to a slot. The first decoded name gives quinary when the flag is true
     * and quaternary when it is false. The second decoded name gives the empty string whatever the
     * flag. Anything else gives tertiary when the flag is true and secondary when it is false.
     * Results go through the getters, so each getter's rewrite rule applies.
     */
    private String resolve(String systemPattern, boolean isAndroidDebug)
    {
        int unused = 2 % 2;
        int step = branchCounter + 9;
        branchState = step % 128;

        // the block runs when the first pattern matches
        firstMatch:
        {
            switch (step % 2 == 0 ? 1 : 0)
            {
                case 1:
                {
                    Object[] firstPattern;
                    // The two arms build the shift and char arguments from the same queries in
                    // different ways, one multiplying and one adding.
                    decodeChars("", "",
                            1653272357 * MotionEvent.axisFromString(""), "",
                            (char) (0 / ExpandableListView.getPackedPositionChild(1L)), firstPattern = new Object[1]);
                    if (systemPattern.equalsIgnoreCase(((String) firstPattern[0]).intern()))
                    {
                        break;
                    }
                    break firstMatch;
                }
                default:
                {
                    Object[] firstPattern;
                    decodeChars("", "",
                            1653272357 + MotionEvent.axisFromString(""), "",
                            (char) (1 + ExpandableListView.getPackedPositionChild(0L)), firstPattern = new Object[1]);
                    switch (systemPattern.equalsIgnoreCase(((String) firstPattern[0]).intern()) ? 1 : 0)
                    {
                        case 0:
                            break firstMatch;
                        default:
                            break;
                    }
                    break;
                }
            }

            // Reached only after a first-name match.
            if (isAndroidDebug)
            {
                int innerStep = branchState + 41;
                branchCounter = innerStep % 128;
                if (innerStep % 2 != 0) {}
                return quinary();
            }

            return quaternary();
        }

        // Any non-negative thread time gives sign 1, so the shift argument becomes 1 - 1 = 0.
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] secondPattern;
        decodeChars("", "",
                1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), "",
                (char) (56685 - TextUtils.indexOf("", '0', 0, 0)), secondPattern = new Object[1]);

        if (systemPattern.equalsIgnoreCase(((String) secondPattern[0]).intern()))
        {
            int innerStep = branchCounter + 7;
            branchState = innerStep % 128;
            if (innerStep % 2 == 0) {}
            // The second name returns the empty string without reading any slot or the flag.
            return "";
        }
        else if (isAndroidDebug)
        {
            String value = tertiary();
            int innerStep = branchCounter + 71;
            branchState = innerStep % 128;
            if (innerStep % 2 == 0)
            {
                try
                {
                    int quotient = 50 / 0;
                    return value;
                }
                catch (Throwable e)
                {
                    throw e;
                }
            }
            return value;
        }

        // The result when neither name matches and the flag is false.
        return secondary();
    }

    /**
     * Assigns the decoder's fixed keys and masks and gives encodedBytes a new array. encodedShorts
     * and the branch counters are left as they were.
     */
    static void initKeys()
    {
        indexKey = 1969809413;
        encodedBytes = new byte[]{};
        lengthKey = -757411376;
        seedKey = 1547520556;
        intMask = 1298993603;
        charMask = '\ue612';
        longMask = -4626641772197648878L;
    }

    /** Decodes an encoded string constant from the byte or short table into result[0]. */
    private static void decode(byte mask, int offset, int seed, int lengthOffset, short shift, Object[] result)
    {
        int unused = 2 % 2;
        // state carries the read index, the loop position, and the current and previous characters
        // between steps. builder collects the output.
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // Offsets.offset combines the length argument with lengthKey. A result of -1 means the
        // length must be read from a table entry; any other value is used as the length directly.
        int count = Offsets.offset(lengthOffset, lengthKey);
        int fromTable;
        if (count == -1)
        {
            fromTable = 1;
            int junk = 2 % 2;
        }
        else
        {
            fromTable = 0;
        }

        switch (fromTable != 0 ? 1 : 0)
        {
            case 0:
                break;
            default:
            {
                int step = decodeState + 51;
                decodeCounter = step % 128;
                if (step % 2 != 0) {}
                // When encodedBytes is non-null, a new array is filled element by element and
                // table then refers to it. Otherwise table stays null.
                byte[] table = encodedBytes;
                if (table != null)
                {
                    byte[] source = table;
                    int tableLength = source.length;
                    byte[] copy = new byte[tableLength];
                    int index = 0;
                    while (true)
                    {
                        switch (index < tableLength ? 0 : 1)
                        {
                            case 0:
                            {
                                int loopStep = decodeState + 125;
                                decodeCounter = loopStep % 128;
                                if (loopStep % 2 != 0) {}
                                copy[index] = MqttService.p(source[index]);
                                index++;
                                continue;
                            }
                            default:
                                table = copy;
                                break;
                        }
                        break;
                    }
                }
                // A null table means encodedBytes is null, so the length entry is read from
                // encodedShorts instead.
                switch (table != null ? 0 : 1)
                {
                    case 1:
                    {
                        // The entry index and the stored value are each XORed with the same 64-bit
                        // constant, and the int casts keep the low 32 bits. lengthKey, XORed the
                        // same way, is added before narrowing to short.
                        count = (short) ((short) (int) (encodedShorts[offset + (int) (indexKey ^ 0xc8d472b8d2dad1a8L)]
                                ^ 0xc8d472b8d2dad1a8L) + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
                        int tail = decodeState + 11;
                        decodeCounter = tail % 128;
                        if (tail % 2 != 0)
                        {
                            int junk = 2 - 3;
                            break;
                        }
                        int junk = 2 % 2;
                        break;
                    }
                    default:
                    {
                        int tail = decodeCounter + 7;
                        decodeState = tail % 128;
                        if (tail % 2 == 0) {}
                        // Same derivation from the byte table, with the index computed by
                        // Offsets.offset and the sum narrowed to byte.
                        count = (byte) ((byte) (int) (encodedBytes[Offsets.offset(offset, indexKey)]
                                ^ 0xc8d472b8d2dad1a8L)
                                + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
                        int junk = 2 % 2;
                        break;
                    }
                }
                break;
            }
        }

        // A count of 0 or less skips all reading, so result[0] receives an empty builder's text.
        if (count > 0)
        {
            // Worked example: for count 5 with fromTable set, the start is offset + 3 + the masked
            // indexKey, plus 1. The loop then reads four entries, at that index and the next three
            // below it.
            int start = offset + count - 2 + (int) (indexKey ^ 0xc8d472b8d2dad1a8L);
            int adjust;
            switch (fromTable != 0 ? 0 : 1)
            {
                case 0:
                    adjust = 1;
                    break;
                default:
                    adjust = 0;
                    break;
            }
            // DecodeSeed.seed on the next line sets state.current from the seed arguments. That
            // character is appended as the first of the string and serves as the base for the
            // deltas that follow.
            state.index = start + adjust;
            ((StringBuilder) DecodeSeed.seed(state, seed, seedKey, builder)).append(state.current);
            state.previous = state.current;
            // Only the null test of encodedBytes decides useBytes below, which then picks the byte
            // or the short table for every remaining character.
            byte[] table = encodedBytes;
            if (table != null)
            {
                byte[] source = table;
                int tableLength = source.length;
                byte[] copy = new byte[tableLength];
                int index = 0;
                while (index < tableLength)
                {
                    copy[index] = (byte) (int) (source[index] ^ 0xc8d472b8d2dad1a8L);
                    index++;
                    int junk = 2 % 2;
                }
                table = copy;
            }
            int hasTable;
            switch (table != null ? 0 : 1)
            {
                case 0:
                    hasTable = 1;
                    break;
                default:
                    hasTable = 0;
                    break;
            }
            int useBytes = hasTable;
            // Starts at 1 because the seeded character is the first. count characters are produced
            // in total.
            state.position = 1;
            while (true)
            {
                switch (state.position < count ? 1 : 0)
                {
                    case 1:
                    {
                        switch (useBytes != 0 ? 1 : 32)
                        {
                            case 32:
                            {
                                // state.index-- reads the current entry and then moves down one,
                                // so the table is consumed from high indexes to low.
                                short value = (short) (int) (encodedShorts[state.index--]
                                        ^ 0xc8d472b8d2dad1a8L);
                                // Each character is the previous one plus ((value + shift),
                                // narrowed, XORed with mask). Example: previous 'a' (97) and a
                                // term of 3 give 'd' (100). The char cast wraps the sum modulo
                                // 65536.
                                state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                                break;
                            }
                            default:
                            {
                                int loopStep = decodeState + 83;
                                decodeCounter = loopStep % 128;
                                if (loopStep % 2 != 0) {}
                                byte value = (byte) (int) (encodedBytes[state.index--]
                                        ^ 0xc8d472b8d2dad1a8L);
                                // The byte variant narrows value + shift to 8 bits before the XOR,
                                // so overflow of the addition wraps within the signed byte range.
                                state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                                break;
                            }
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.position++;
                        continue;
                    }
                    default:
                        break;
                }
                break;
            }
        }

        // Reached on every path that completes, including a count of zero or less.
        result[0] = builder.toString();
    }

    /** Decodes an encoded string constant with the character cipher into result[0]. */
    private static void decodeChars(String keys, String data, int shift, String seeds, char mask, Object[] result)
    {
        // keys, data and seeds are each turned into char arrays when non-null. data yields one
        // output character per element, so the result has data's length.
        Object seedChars = seeds;
        Object dataChars = data;
        Object keyChars = keys;
        int unused = 2 % 2;
        int step = decodeCounter + 67;
        decodeState = step % 128;
        if (step % 2 == 0) {}

        switch (seedChars != null ? 65 : 97)
        {
            case 65:
                seedChars = ((String) seedChars).toCharArray();
                break;
            default:
                break;
        }
        char[] seedArray = (char[]) seedChars;

        if (dataChars != null)
        {
            dataChars = ((String) dataChars).toCharArray();
            int dataStep = decodeState + 89;
            decodeCounter = dataStep % 128;
            switch (dataStep % 2 != 0 ? 1 : 0)
            {
                case 0:
                {
                    int junk = 2 % 2;
                    break;
                }
                default:
                {
                    int junk = 5 * 5;
                    break;
                }
            }
        }
        char[] dataArray = (char[]) dataChars;

        switch (keyChars != null ? 1 : 0)
        {
            case 0:
                break;
            default:
            {
                int keyStep = decodeCounter + 71;
                decodeState = keyStep % 128;
                if (keyStep % 2 == 0)
                {
                    keyChars = ((String) keyChars).toCharArray();
                    try
                    {
                        ((Object) null).hashCode();
                        break;
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
                }
                keyChars = ((String) keyChars).toCharArray();
                break;
            }
        }
        char[] keyArray = (char[]) keyChars;

        // The key and seed arrays are copied before mixing in mask and shift. The first key char
        // is XORed with mask and the third seed char is raised by shift before any round runs.
        CipherState state = new CipherState();
        char[] keyCopy = new char[keyArray.length];
        char[] seedCopy = new char[seedArray.length];
        System.arraycopy(keyArray, 0, keyCopy, 0, keyCopy.length);
        System.arraycopy(seedArray, 0, seedCopy, 0, seedCopy.length);
        keyCopy[0] ^= mask;
        seedCopy[2] += (char) shift;
        int length = dataArray.length;
        char[] decoded = new char[length];
        state.index = 0;

        while (true)
        {
            switch (state.index < length ? 1 : 0)
            {
                case 0:
                    // The loop's only exit. It runs after one character has been produced for each
                    // data element.
                    result[0] = new String(decoded);
                    return;
                default:
                {
                    int loopStep = decodeState + 25;
                    decodeCounter = loopStep % 128;
                    if (loopStep % 2 != 0) {}
                    // From the cipher state, Positions.source picks the seed entry that feeds this
                    // round, and Slots.target picks the key and seed entries the round overwrites.
                    int source = Positions.source(state);
                    int target = Slots.target(state);
                    // The round takes the key entry at index % 4, scaled by 32718, together with
                    // the source seed entry. It leaves its output in state.result, which becomes
                    // the new key entry at target.
                    CipherRound.apply(state, keyCopy[state.index % 4] * 32718, seedCopy[source]);
                    seedCopy[target] = org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback.h(keyCopy[target] * 32718,
                            seedCopy[source]);
                    keyCopy[target] = state.result;
                    // The output char is the data char XORed with the updated key entry and the
                    // three masks, each mask first XORed with one 64-bit constant. The char cast
                    // keeps the low 16 bits.
                    decoded[state.index] = (char) (int) (dataArray[state.index] ^ keyCopy[target]
                            ^ (longMask ^ 0xbfcaddd2392ce612L)
                            ^ (int) (intMask ^ 0xbfcaddd2392ce612L)
                            ^ (char) (int) (charMask ^ 0xbfcaddd2392ce612L));
                    state.index++;
                    int junk = 2 % 2;
                    continue;
                }
            }
        }
    }
}
