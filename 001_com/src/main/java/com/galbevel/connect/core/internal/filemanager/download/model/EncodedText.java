/*
 * Holds a download item's fields (prefix, suffix, offset, id, size and a flag) behind accessors
 * and renders them in toString. In toString, each label placed between the fields is produced at
 * runtime by decode from the static char table and key. Every accessor and toString also advances
 * the static counters stateA and stateB, and decode advances decodeIndexA and decodeIndexB in the
 * same way. These counters are shared by all instances, so they hold no per-object data, and the
 * field values do not depend on any order of calls.
 */
package com.galbevel.connect.core.internal.filemanager.download.model;

import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.Counter;
import com.lorrivel.state.Stepper;
import com.codec.util.Codec;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;

public final class EncodedText {

    // Counters stepped by the opaque branches
    private static int stateA = 0;
    private static int stateB = 1;
    private static int decodeIndexA = 0;
    private static int decodeIndexB = 1;

    /**
     * decode reads these characters starting at its offset argument arg1, for arg2 entries, and
     * passes each one through Codec.Table.lookup before use.
     */
    private static char[] table = {};

    /**
     * One fixed key shared by every decode call; it is handed unchanged to decodeStep for each
     * character.
     */
    private static long key = -3595275330686491718L;

    private boolean flag;

	private String	prefix;
	private int		offset;
	private long	id;
	private long	size;
	private String	suffix;

	/**
	 * Only prefix is set here, so suffix starts null, offset, id and size start at 0, and flag
	 * starts false. No setter for suffix or offset appears, so toString appends them as null and
	 * 0.
	 */
	public EncodedText(final String prefix) {
		this.prefix = prefix;
	}

	public final long getId() {

        // stateA stays within 0..127, so the sum is between 77 and 204 and the modulo keeps stateB
        // within 0..127. For example, stateA 60 gives 137, which is stored as 9.
        int a2 = stateA + 77;
        stateB = a2 % 128;

        long id = this.id;

        a2 = stateB + 19;
        stateA = a2 % 128;

        return id;
	}

	public final void setId(final long id) {

        int a2 = stateB + 49;
        stateA = a2 % 128;
        this.id = id;
        if ( a2 % 2 != 0 ) {
            Object[] none = null;
            int len = none.length;
        }
    }

	public final long getSize() {

        int a2 = stateA + 107;
        stateB = a2 % 128;

	    long size = this.size;

        if ( a2 % 2 == 0 ) {
            Object none = null;
            none.hashCode();
        }

        a2 = stateB + 61;
        stateA = a2 % 128;
        if ( a2 % 2 != 0 ) {
            int quotient = 61 / 0;
        }

        return size;

    }

	public final void setSize(final long size) {

        int a2 = stateB + 9;
        stateA = a2 % 128;
        this.size = size;
        if ( a2 % 2 != 0 ) {
            Object[] none = null;
            int len = none.length;
        }
    }

	public final void setFlag(boolean flag) {

        int a2 = stateB + 15;
        stateA = a2 % 128;
        this.flag = flag;

        a2 = stateA + 15;
        stateB = a2 % 128;
    }

	@Override
	public final String toString() {

        // The text is built in a fixed order: a label, prefix and a single quote, a label, suffix
        // and a single quote, then a label before each of offset, id, size and flag, and a closing
        // brace. Each label comes from its own decode call and is read back from params[0].
        StringBuilder builder = new StringBuilder();
        Object params[] = new Object[1];

        long var = ViewConfiguration.getGlobalActionKeyTimeout();
        // Each decode call takes a seed character, a table offset and a length, each formed from a
        // base number adjusted by a sign or a shifted platform value. For example, the length 27 +
        // (getMaximumDrawingCacheSize() >> 24) stays 27 whenever the cache size is below 2^24.
        decode((char)( 57174 + ((var < 0) ? -1 : ((var == 0) ? 0 : 1)) ),
                KeyEvent.getDeadChar(0, 0),
                27 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                params);
        // intern returns the pooled copy of the decoded label, and the appended characters are the
        // same either way.
        builder.append(((String)(params[0])).intern())
				.append(prefix)
				.append('\'');

        float floatVar = TypedValue.complexToFloat(0);
        var = ViewConfiguration.getZoomControlsTimeout();
        decode((char)( 13501 - ((floatVar > 0) ? 1 : ((floatVar == 0) ? 0 : -1)) ),
                27 + (ViewConfiguration.getWindowTouchSlop() >> 8),
                15 - ((var < 0) ? -1 : ((var == 0) ? 0 : 1)),
                params);
        builder.append(((String)(params[0])).intern())
				.append(suffix)
				.append('\'');

        floatVar = AudioTrack.getMaxVolume();
        double doubleVar = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // When the converted degree value is zero, its sign term is 0 and the length is 12; a
        // positive value would give 11.
        decode((char)( 1 - ((floatVar > 0) ? 1 : ((floatVar == 0) ? 0 : -1)) ),
                41 - (ViewConfiguration.getEdgeSlop() >> 16),
                12 - ((doubleVar > 0) ? 1 : ((doubleVar == 0) ? 0 : -1)),
                params);
        builder.append(((String)(params[0])).intern()).append(offset);

        decode((char)(39320 + Color.blue(0)),
                53 + (android.os.Process.myPid() >> 22),
                10 + ExpandableListView.getPackedPositionGroup(0),
                params);
        builder.append(((String)(params[0])).intern()).append(id);

        floatVar = AudioTrack.getMaxVolume();
        decode((char)(ExpandableListView.getPackedPositionType(0)),
                63 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                11 + ((floatVar > 0) ? 1 : ((floatVar == 0) ? 0 : -1)),
                params);
        builder.append(((String)(params[0])).intern()).append(size);

        decode((char)(1 + TextUtils.lastIndexOf("", '0', 0)),
                75 + ExpandableListView.getPackedPositionGroup(0),
                16 + TextUtils.getOffsetBefore("", 0),
                params);
        String text = builder.append(((String)(params[0])).intern())
                .append(flag)
                .append('}').toString();

        int a2 = stateB + 11;
        stateA = a2 % 128;
        if ( a2 % 2 != 0 ) {
            Object none = null;
            none.hashCode();
        }

        return text;

	}

	// Decodes an obfuscated string from the table and stores it in params[0]
	private static void decode(char arg0, int arg1, int arg2, Object[] params) {

        // Counter carries the loop position in its index field, and Stepper.advance moves it
        // forward in both loops.
        Counter object = new Counter();
        // One slot per output character, since arg2 is the length of the resulting string.
        long decoded_result[] = new long[arg2];
        object.index = 0;

        int a2 = decodeIndexA + 65;
        decodeIndexB = a2 % 128;

        while(object.index < arg2) {
            // The character at position i depends on the looked-up table entry at arg1 + i, the
            // position i itself, the fixed key and the seed character arg0.
            decoded_result[object.index] = FileDownloadJobService.decodeStep(

                    Codec.Table.lookup(table[arg1 + object.index]),

                    object.index, key, arg0

            );

            Stepper.advance( object, object );
        }

        char reencoded[] = new char[decoded_result.length];
        object.index = 0;

        while(object.index < arg2) {

            a2 = decodeIndexA + 103;
            decodeIndexB = a2 % 128;

            // Each decoded long is narrowed to char, keeping only its low 16 bits.
            reencoded[object.index] = (char)(decoded_result[object.index]);
            Stepper.advance(object, object);
        }

        // The result is passed back through params[0] rather than returned, so each caller casts
        // it to String.
        params[0] = new String(reencoded);
    }

}
