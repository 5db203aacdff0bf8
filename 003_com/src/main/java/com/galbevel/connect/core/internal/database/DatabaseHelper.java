/*
 * Abstract base for a named database helper whose subclasses open, return and close a
 * DatabaseOperations. The constructor derives the key string once per instance through the private
 * decrypt routine, which writes into a one-slot array, and interns it. prepare and execute forward
 * to the optional Callback's onPrepare and onExecute with the stored name, and both step the
 * shared static counters mod 128.
 */
package com.galbevel.connect.core.internal.database;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.lorrivel.index.IndexCalculator;
import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.internal.cipher.index.TargetIndex;
import com.galbevel.connect.core.internal.filemanager.cipher.rounds.step.StateMixer;
import com.galbevel.connect.core.internal.filemanager.download.cipher.CharMixer;

public abstract class DatabaseHelper {
    /**
     * These static counters are shared by all instances and by decrypt. Every update takes a
     * positive sum mod 128, so each stays between 0 and 127.
     */
    private static int callIndex = 0;
    private static int nextCallIndex = 1;

    private static int counterStateA;
    private static int counterStateB;

    private static int keyMask;
    private static char keyChar;
    private static long encryptedKey;

    protected Context context;
    protected String name;
    private int type;
    private Callback callback;

    protected String key;

    static {
        counterStateA = 0;
        counterStateB = 1;
        keyMask = -2058470118;
        keyChar = '\ueae2';
        encryptedKey = 4917290226722684186L;
    }

    public DatabaseHelper(final Context context, final String name,
                    final int type, final Callback callback) {
        final Object[] output = new Object[1];
        decrypt((char) KeyEvent.getDeadChar(0, 0), "", "",
                ViewConfiguration.getTapTimeout() >> 16, "", output);
        // intern returns the pooled instance for this text, so helpers that derive equal text
        // share one String.
        key = ((String) output[0]).intern();
        this.context = context;
        this.name = name;
        this.type = type;
        this.callback = callback;
    }

    public abstract DatabaseOperations openDatabase();
    public abstract DatabaseOperations getDatabase();
    public abstract void close();

    public void prepare(final DatabaseOperations database) {
        // prepare writes counterStateA but only reads counterStateB, which stays 1 from the static
        // block until execute runs. Then t is 94, which is even, so the branch is skipped.
        int t = counterStateB + 93;
        counterStateA = t % 128;
        // Opaque predicate: this branch throws.
        if (t % 2 != 0) {
            ((Object) null).hashCode();
        }
        // With a null callback, only the counter updates happen.
        if (callback != null) {
            callback.onPrepare(database, name);
            int t2 = counterStateB + 125;
            counterStateA = t2 % 128;
        }
        int t3 = counterStateB + 85;
        counterStateA = t3 % 128;
        if (t3 % 2 != 0) {
            ((Object) null).hashCode();
        }
    }


    public void execute(final DatabaseOperations database,
                        final int oldVersion, final int newVersion) {
        int t = counterStateA + 103;
        counterStateB = t % 128;
        // Opaque predicate: this branch throws.
        if (t % 2 == 0) {
            ((Object) null).hashCode();
        }
        if (callback != null) {
            callback.onExecute(database, name, oldVersion, newVersion);
        }
        int t2 = counterStateB + 111;
        counterStateA = t2 % 128;
    }

    public abstract boolean isOpen();

    public interface Callback {
        void onPrepare(final DatabaseOperations database,
                       final String name);

        void onExecute(final DatabaseOperations database, final String name,
                       final int oldVersion, final int newVersion);
    }

    // Decodes an obfuscated string and stores it in output[0].
    private static void decrypt(char seed, String stateText, String keyText,
                                int offset, String input, Object[] output)
    {
        int t = callIndex + 85;
        nextCallIndex = t % 128;
        // Opaque predicate: this branch throws.
        if (t % 2 == 0) {
            ((Object) null).hashCode();
        }
        char[] inputChars = input != null ? input.toCharArray() : null;

        char[] keySource = null;
        if (keyText != null) {
            int t2 = nextCallIndex + 53;
            callIndex = t2 % 128;
            keySource = keyText.toCharArray();
        }

        char[] stateSource = stateText != null ? stateText.toCharArray() : null;

        CipherState state = new CipherState();
        char[] keyChars = new char[keySource.length];
        char[] stateChars = new char[stateSource.length];
        System.arraycopy(keySource, 0, keyChars, 0, keyChars.length);
        System.arraycopy(stateSource, 0, stateChars, 0, stateChars.length);

        // seed alters only the first key character and offset only the third state character.
        // Because the key is read at state.index % 4 (index 5 reads keyChars[1]), keyText needs at
        // least four characters and stateText at least three.
        keyChars[0] ^= seed;
        stateChars[2] += (char) offset;

        int length = inputChars.length;
        char[] result = new char[length];
        state.index = 0;

        // Each pass advances the shared CipherState. The two index helpers pick state slots,
        // StateMixer updates state.value from a key character and a state character, CharMixer
        // refreshes the target state slot, and the new value replaces the target key character.
        while (state.index < length)
        {
            int sourceIndex = IndexCalculator.sourceIndex(state);
            int targetIndex = TargetIndex.compute(state);

            StateMixer.mix(state, keyChars[state.index % 4] * 32718,
                    stateChars[sourceIndex]);

            stateChars[targetIndex] = CharMixer.combine(keyChars[targetIndex] * 32718,
                    stateChars[sourceIndex]);

            keyChars[targetIndex] = state.value;

            // Each output char is the input char XORed with the key character just written and
            // with the three static fields, each masked by the same 64-bit constant. The final
            // char cast keeps only the low 16 bits of the long expression.
            result[state.index] = (char) (int) (inputChars[state.index] ^ keyChars[targetIndex]
                    ^ (encryptedKey ^ 0x443db968854e3d1aL)
                    ^ (int) (keyMask ^ 0x443db968854e3d1aL)
                    ^ (char) (int) (keyChar ^ 0x443db968854e3d1aL));
            state.index++;
        }
        // The result leaves through output[0] because the method returns nothing, and the caller
        // casts it back to String.
        output[0] = new String(result);
    }
}
