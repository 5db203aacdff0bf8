/*
 * SQLite open helper for the download database. Its name comes from decode at construction, the
 * schema version is fixed at 1, onCreate builds tables through DownloadTable.createSchema, and
 * onUpgrade runs DownloadTable.upgradeSchema and then createSchema. The static block sets key
 * before any constructor can reach decode. All instances share the static counters, and each write
 * keeps them in 0..127 through modulo 128.
 */
package com.galbevel.connect.core.internal.filemanager.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.engine.steps.CipherSteps;
import com.decoder.state.DecoderState;

public final class DownloadDatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Combined with every decoded character through ICConfig.k; initKey is its only writer.
     */
    private static int key;
    // Branch guard counters; their parity keeps the trap paths below from being taken.
    private static int branchState;
    private static int branchSeed;
    /**
     * Counters written only by decode, separate from the branch counters above.
     */
    private static int decodeState = 0;
    private static int decodeSeed = 1;

    static {
        branchState = 0;
        branchSeed = 1;
        initKey();
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        Color.rgb(0, 0, 0);
        // With branchSeed at 1, step is 102 and branchState becomes 102; 102 is even, so the
        // branch below is not entered.
        final int step = branchSeed + 101;
        branchState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    public DownloadDatabaseHelper(final Context context) {
        // A helper built here passes the decoded name, a null cursor factory (the platform
        // default) and version 1 to SQLiteOpenHelper.
        super(context, databaseName(), null, 1);
    }
    
    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // On a first call after class loading, branchState is 102, so step is 135 and branchSeed
        // becomes 7; 135 is odd, so the branch below is skipped.
        final int step = branchState + 33;
        branchSeed = step % 128;
        createTables(sqLiteDatabase);
        if (step % 2 == 0) {
            final int trap = 98 / 0;
        }
    }
    
    /**
     * Ignores both version numbers: every upgrade runs upgradeSchema and then createSchema, in
     * that order.
     */
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        int step = branchSeed + 69;
        branchState = step % 128;
        dropTables(sqLiteDatabase);
        createTables(sqLiteDatabase);
        if (step % 2 != 0) {
            final int length = ((Object[]) null).length;
        }
        // dropTables and createTables write only branchState, so branchSeed still holds the value
        // used above. Because 101 and 69 differ by 32, both checks always have the same parity.
        step = branchSeed + 101;
        branchState = step % 128;
        if (step % 2 != 0) {
            final int length = ((Object[]) null).length;
        }
    }
    
    /**
     * With branchSeed at 7, the steps are 44 and 74, so branchState ends at 74 and the even step
     * skips the branch.
     */
    private static void createTables(final SQLiteDatabase sqLiteDatabase) {
        int step = branchSeed + 37;
        branchState = step % 128;
        DownloadTable.createSchema(sqLiteDatabase);
        step = branchSeed + 67;
        branchState = step % 128;
        if (step % 2 != 0) {
            final int trap = 59 / 0;
        }
    }
    
    private static void dropTables(final SQLiteDatabase sqLiteDatabase) {
        int step = branchSeed + 125;
        branchState = step % 128;
        // Despite the method name, the removal work is whatever DownloadTable.upgradeSchema does.
        DownloadTable.upgradeSchema(sqLiteDatabase);
        step = branchSeed + 15;
        branchState = step % 128;
    }
    
    private static String databaseName() {
        final Object[] array = new Object[1];
        decode(15 + View.MeasureSpec.getSize(0), true, 165 + TextUtils.getCapsMode("", 0, 0), 6 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), "", array);
        // decode writes its result into array[0]. Interning makes repeated calls yield one shared
        // String instance.
        return ((String)array[0]).intern();
    }
    
    static void initKey() {
        DownloadDatabaseHelper.key = -1910055866;
    }
    
    // Decodes an encoded string: shifts each char, applies the key, then rotates and optionally reverses.
    private static void decode(final int length, final boolean reverse, final int offset, final int rotation, final String source, final Object[] array) {
        int step = decodeSeed + 85;
        decodeState = step % 128;
        final char[] input = source != null ? source.toCharArray() : null;
        final DecoderState state = new DecoderState();
        char[] output = new char[length];
        state.index = 0;
        // Nothing in this loop body increments state.index except CipherSteps.advance, so progress
        // depends on that call.
        while (state.index < length) {
            state.current = input[state.index];
            output[state.index] = (char) (offset + state.current);
            final int position = state.index;
            output[position] = org.eclipse.paho.client.mqttv3.ICConfig.k(output[position], key);
            CipherSteps.advance(state, state);
        }
        // Rotates left by rotation places. For example, with length 5 and rotation 2, abcde
        // becomes cdeab. A rotation larger than length makes the copy bounds negative, and
        // arraycopy throws.
        if (rotation > 0) {
            step = decodeSeed + 123;
            decodeState = step % 128;
            state.rotation = rotation;
            final char[] copy = new char[length];
            System.arraycopy(output, 0, copy, 0, length);
            System.arraycopy(copy, 0, output, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, output, 0, length - state.rotation);
        }
        if (reverse) {
            final char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                step = decodeState + 71;
                decodeSeed = step % 128;
                if (step % 2 == 0) {
                    reversed[state.index] = output[(length << state.index) - 1];
                } else {
                    // For example, reversed[i] takes output[length - i - 1], so abc becomes cba.
                    reversed[state.index] = output[length - state.index - 1];
                }
                CipherSteps.advance(state, state);
            }
            output = reversed;
        }
        array[0] = new String(output);
    }
}
