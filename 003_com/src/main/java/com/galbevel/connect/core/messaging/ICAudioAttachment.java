/*
 * Adds a long duration to the media attachment and carries it through the same JSON round trip as
 * its parent. Both the constructor and toJSON let the parent handle its fields first, then obtain
 * the duration's JSON key from decode, which expands characters from encodedChars through
 * GlyphCodes and CharKeys using keyLong. Static counters change on most calls, and in toJSON they
 * pick between two decode argument sets. initData must fill the tables before decode runs, which
 * the static initializer does.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.counter.step.CounterStep;
import com.decoder.state.IndexCounter;
import com.galbevel.connect.core.internal.glyphs.GlyphCodes;
import com.galbevel.connect.core.internal.keys.chars.CharKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Audio attachment with a duration.
 */
public class ICAudioAttachment extends ICMediaAttachment {

    private long duration;

    /**
     * Source table and key for decode; both are set only in initData.
     */
    private static char[] encodedChars;
    private static long keyLong;

    /**
     * Counters that drive the branch checks in the members of this class.
     */
    private static int counterA;
    private static int counterB;
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        counterA = 0;
        counterB = 1;
        initData();
        ViewConfiguration.getMaximumDrawingCacheSize();
        View.getDefaultSize(0, 0);
        KeyEvent.getMaxKeyCode();
        // From counterA 0 this gives 29, which is odd, so the branch is skipped.
        int check = counterA + 29;
        counterB = check % 128;
        if (check % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
    }

    public long getDuration() {
        int check = counterA + 101;
        counterB = check % 128;
        // The field is read between two counter updates; the returned value is unaffected by them.
        long value = this.duration;
        if (check % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        int after = counterB + 99;
        counterA = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
        }
        return value;
    }

    public void setDuration(long duration) {
        int check = counterA + 109;
        counterB = check % 128;
        // Any long, including negatives, is stored without checks.
        this.duration = duration;
        if (check % 2 == 0) {
            int trap = 45 / 0;
        }
    }

    public ICAudioAttachment() { }

    public ICAudioAttachment(JSONObject json) {
        // The parent reads its own fields from the same object first.
        super(json);
        Object[] key = new Object[1];
        // decode's first argument is the number of characters to produce and its third is the
        // start offset into encodedChars.
        decode(8 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (char) (11225 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)), Drawable.resolveOpacity(0, 0),
                key);
        // optLong returns 0 when the key is missing or not numeric, so an absent duration reads as
        // 0.
        setDuration(json.optLong(((String) key[0]).intern()));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        int check = counterA + 75;
        counterB = check % 128;
        // Starts from the parent's JSON so the duration is added alongside the content type and
        // any other inherited fields.
        JSONObject json = super.toJSON();
        Object[] key = new Object[1];
        // Parity of counterA + 75 chooses which argument set builds the key; the constructor reads
        // the value back only if this key matches the one it decodes.
        if (check % 2 == 0) {
            decode(114 * (android.os.Process.myTid() % 93),
                    (char) (27045 - TextUtils.indexOf("", '*', 0)), View.MeasureSpec.getMode(1), key);
        } else {
            decode(8 - (android.os.Process.myTid() >> 22),
                    (char) (11224 - TextUtils.indexOf("", '0', 0)), View.MeasureSpec.getMode(0), key);
        }
        json.put(((String) key[0]).intern(), this.duration);
        return json;
    }

    public static ICAudioAttachment fromJSON(JSONObject json) {
        int check = counterB + 123;
        counterA = check % 128;
        if (check % 2 != 0) {
            int trap = 99 / 0;
        }
        // Returns null for null input; otherwise builds through the JSON constructor.
        if (json != null) {
            return new ICAudioAttachment(json);
        }
        int after = counterA + 79;
        counterB = after % 128;
        if (after % 2 == 0) {
            int trap = 10 / 0;
        }
        return null;
    }

    static void initData() {
        encodedChars = new char[]{};
        keyLong = -7616155870266482146L;
    }

    /**
     * Decodes one of the stored strings and writes it to {@code result[0]}.
     */
    private static void decode(int toDecode, char doDecode, int keySize, Object[] result) {
        IndexCounter local = new IndexCounter();
        // One slot per output character; a negative toDecode makes this allocation throw
        // NegativeArraySizeException.
        long[] longData = new long[toDecode];
        local.index = 0;
        int step = stateB + 125;
        stateA = step % 128;

        while (local.index < toDecode) {
            // Reads encodedChars from offset keySize, so keySize + toDecode must stay within the
            // table.
            longData[local.index] = CharKeys.shared.derive(GlyphCodes.codeOf(encodedChars[keySize + local.index]),
                    local.index, keyLong, doDecode);
            // The loop ends only as CounterStep.advance moves local.index up to toDecode.
            CounterStep.advance(local, local);
        }

        char[] characters = new char[longData.length];
        local.index = 0;

        while (local.index < toDecode) {
            // Narrowing keeps only the low 16 bits of each derived long.
            characters[local.index] = (char) (int) longData[local.index];
            CounterStep.advance(local, local);
        }

        String resultString = new String(characters);
        int done = stateA + 121;
        stateB = done % 128;
        // An empty string results when toDecode is 0.
        result[0] = resultString;
    }
}
