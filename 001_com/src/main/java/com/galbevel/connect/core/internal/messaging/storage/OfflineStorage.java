/*
 * Builds database-backed offline storage instances through two synchronized getInstance factories.
 * One uses a secret from SecretProvider as the database group, and the other uses a
 * caller-supplied tenant id. Both go through createInstance, which opens the storage under a name
 * produced at run time. If a second named database exists, it copies that database's entry and
 * record tables into the new storage and then deletes it. Names and messages are produced by
 * decodeString, a 16-round block routine over the keys array, or by the reset listener's
 * decodeChars routine, and each returns its string through a one-element Object array. Static
 * counters are stepped modulo 128 along each path and choose which of two branches runs.
 */
package com.galbevel.connect.core.internal.messaging.storage;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.BlockCipherState;
import com.codec.state.ShiftState;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.filemanager.cipher.block.round.RoundMixer;
import com.galbevel.connect.core.internal.filemanager.codec.KeyDecoder;
import com.galbevel.connect.core.internal.util.DatabaseFiles;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.internal.util.SecretProvider;
import com.galbevel.connect.core.internal.util.StringChecks;
import com.stepper.index.BlockStateStepper;
import com.stepper.index.CharStateStepper;

import java.util.List;

/**
 * The private constructor means every instance is created through getInstance and createInstance,
 * with StorageHelper as the DatabaseManager type argument.
 */
public final class OfflineStorage extends DatabaseManager<StorageHelper>
{
    // Counters updated along the control flow of the methods below
    private static int instanceCounter;
    private static int instanceState;
    /**
     * These are stepped only by decodeString: a constant is added to one of the pair and the sum
     * modulo 128 is stored in the other.
     */
    private static int blockDecodeCounter = 0;
    private static int blockDecodeState = 1;

    /**
     * Runs once when the class loads, so the counters are reset and keys is filled by initKeys
     * before any decodeString call reads it.
     */
    static
    {
        instanceCounter = 0;
        instanceState = 1;
        initKeys();
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getMaximumDrawingCacheSize();
        ExpandableListView.getPackedPositionGroup(0L);
        // With instanceState just reset to 1, the seed is 74, so instanceCounter starts at 74.
        int seed = instanceState + 73;
        instanceCounter = seed % 128;
        if (seed % 2 != 0)
        {
        }
    }

    /**
     * Passes true for usesDeviceManagement, so when createInstance finds the older database it
     * opens it with an empty group rather than the secret.
     */
    public static synchronized OfflineStorage getInstance(final Context context)
    {
        int filler = 2 % 2;
        Object[] keyName;
        decodeString(new int[]{}, 18 + TextUtils.indexOf("", '0', 0), keyName = new Object[1]);

        OfflineStorage storage = createInstance(context,
            SecretProvider.forAlias(context, ((String) keyName[0]).intern()).getSecret(new SecretProvider.ResetListener()
            {
                // Key given to StorageHelper.transformChar for every character that decodeChars
                // produces.
                private static int charKey;

                private static int callbackCounter;

                private static int callbackState;

                private static int charDecodeCounter = 0;

                private static int charDecodeState = 1;

                static
                {
                    callbackCounter = 0;
                    callbackState = 1;
                    charKey = -482849400;
                }

                @Override
                public final void onReset()
                {
                    int filler = 2 % 2;
                    int seed = callbackCounter + 69;
                    callbackState = seed % 128;
                    if (seed % 2 == 0)
                    {
                    }
                    Object[] storedValue;
                    // Each of length, offset and rotation adds a platform value shifted right by
                    // 16 or 24 bits, so only the high bits of that value can change the constant.
                    decodeChars("", true,
                        13 - (ViewConfiguration.getLongPressTimeout() >> 16), 183 + (KeyEvent.getMaxKeyCode() >> 16),
                        10 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), storedValue = new Object[1]);
                    // The decoded name is interned and deleted with the context captured from the
                    // enclosing getInstance call.
                    DatabaseFiles.deleteDatabase(context, ((String) storedValue[0]).intern());
                    int next = callbackCounter + 117;
                    callbackState = next % 128;
                    switch (next % 2 == 0 ? 68 : 67)
                    {
                        case 68:
                            try
                            {
                                int length = ((Object[]) null).length;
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

                // Shifts, transforms, rotates and optionally reverses the characters into result[0]
                private static void decodeChars(String encoded, boolean reverse, int length, int offset, int rotation,
                    Object[] result)
                {
                    int filler = 2 % 2;
                    char[] input = null;
                    if (encoded != null)
                    {
                        input = encoded.toCharArray();
                    }
                    ShiftState state = new ShiftState();
                    char[] output = new char[length];
                    state.index = 0;
                    int seed = charDecodeCounter + 113;
                    charDecodeState = seed % 128;
                    if (seed % 2 == 0)
                    {
                        int shift = 3 << 5;
                    }
                    else
                    {
                        int shift = 2 % 2;
                    }
                    // Only CharStateStepper.nextChar changes state.index inside this loop, so it
                    // alone moves the loop forward.
                    while (state.index < length)
                    {
                        state.current = input[state.index];
                        output[state.index] = (char) (offset + state.current);
                        int position = state.index;
                        output[position] = StorageHelper.transformChar(output[position], charKey);
                        CharStateStepper.nextChar(state, state);
                    }
                    switch (rotation > 0 ? 1 : 0)
                    {
                        case 0:
                            break;
                        default:
                        {
                            int rotateSeed = charDecodeCounter + 57;
                            charDecodeState = rotateSeed % 128;
                            if (rotateSeed % 2 == 0)
                            {
                            }
                            // Rotation example: length 5, rotation 2 and "abcde" give "cdeab". The
                            // copy's first 2 chars go to the last 2 slots, and chars 2 to 4 move
                            // to the front.
                            state.rotation = rotation;
                            char[] copy = new char[length];
                            // The copy is needed because output is overwritten by both of the next
                            // two copies, which read from their source while writing their
                            // destination.
                            System.arraycopy(output, 0, copy, 0, length);
                            System.arraycopy(copy, 0, output, length - state.rotation, state.rotation);
                            System.arraycopy(copy, state.rotation, output, 0, length - state.rotation);
                            break;
                        }
                    }
                    switch (reverse ? 1 : 0)
                    {
                        case 0:
                            break;
                        default:
                        {
                            // Reversal example: "cdeab" becomes "baedc", since slot i takes the
                            // char at length minus i minus 1.
                            char[] reversed = new char[length];
                            state.index = 0;
                            while (state.index < length)
                            {
                                reversed[state.index] = output[length - state.index - 1];
                                CharStateStepper.nextChar(state, state);
                                int reverseSeed = charDecodeState + 45;
                                charDecodeCounter = reverseSeed % 128;
                                if (reverseSeed % 2 != 0)
                                {
                                }
                                int loopFiller = 2 % 2;
                            }
                            output = reversed;
                            break;
                        }
                    }
                    String decoded = new String(output);
                    int endSeed = charDecodeState + 87;
                    charDecodeCounter = endSeed % 128;
                    if (endSeed % 2 != 0)
                    {
                    }
                    result[0] = decoded;
                }
            }), true);

        int next = instanceCounter + 67;
        instanceState = next % 128;
        if (next % 2 == 0)
        {
        }
        return storage;
    }

    /**
     * Gets an instance of the offline storage for the given group.
     * @param context The application context.
     * @param tenantId The group of the storage.
     * @return The OfflineStorage instance.
     * @throws ICException If the group is rejected.
     */
    public static synchronized OfflineStorage getInstance(Context context, String tenantId) throws ICException
    {
        int filler = 2 % 2;
        // On a first call right after class loading, instanceState is 1, so the seed is 110. That
        // is even, so case 1 is chosen and instanceCounter becomes 110.
        int seed = instanceState + 109;
        instanceCounter = seed % 128;
        // A null or empty tenantId leaves this labelled block by falling through to the
        // InvalidParameterValue throw. A non-empty one breaks out of validation and goes on to
        // createInstance.
        validation:
        {
            switch (seed % 2 != 0 ? 0 : 1)
            {
                case 1:
                    if (StringChecks.isNullOrEmpty(tenantId))
                    {
                        break;
                    }
                    break validation;
                default:
                {
                    boolean invalid = StringChecks.isNullOrEmpty(tenantId);
                    try
                    {
                        int trap = 57 / 0;
                        if (invalid)
                        {
                            break;
                        }
                        break validation;
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
                }
            }
            // Reached when tenantId is null or empty; the exception message is decoded and
            // interned.
            ICErrorCode code = ICErrorCode.InvalidParameterValue;
            Object[] message;
            decodeString(new int[]{},
                25 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), message = new Object[1]);
            throw new ICException(code, ((String) message[0]).intern());
        }

        // false keeps tenantId as the group for the older database too, so migration reads from
        // the same tenant's copy.
        OfflineStorage storage = createInstance(context, tenantId, false);
        // Continuing the first-call example, 110 plus 51 is 161, which is odd, so case 1 returns
        // the storage and instanceState becomes 33.
        int next = instanceCounter + 51;
        instanceState = next % 128;
        switch (next % 2 == 0 ? 0 : 1)
        {
            case 1:
                return storage;
            default:
                try
                {
                    int trap = 14 / 0;
                    return storage;
                }
                catch (Throwable e)
                {
                    throw e;
                }
        }
    }

    /**
     * Takes three decoded names: one for the new storage, one that hasDatabase checks, and one
     * that opens the source storage for copying.
     */
    private static synchronized OfflineStorage createInstance(Context context, String dbGroup, boolean usesDeviceManagement)
    {
        Object[] storageName;
        decodeString(new int[]{}, 12 - TextUtils.indexOf("", '0'), storageName = new Object[1]);
        OfflineStorage storage = new OfflineStorage(context, ((String) storageName[0]).intern(), dbGroup);

        Object[] legacyName;
        decodeString(new int[]{}, 12 + TextUtils.getOffsetBefore("", 0), legacyName = new Object[1]);

        // If the older database exists, move its data into this storage once and clear it
        if (hasDatabase(context, ((String) legacyName[0]).intern()))
        {
            Object[] dmStorageName;
            decodeString(new int[]{}, 11 - TextUtils.indexOf("", '0', 0), dmStorageName = new Object[1]);
            // The source gets an empty group when usesDeviceManagement is set, and otherwise the
            // same dbGroup as the new storage.
            OfflineStorage dmStorage = new OfflineStorage(context, ((String) dmStorageName[0]).intern(),
                usesDeviceManagement ? "" : dbGroup);

            // Both tables are read in full before anything is written, so the copy works from a
            // complete snapshot of the source.
            List entries = dmStorage.getListener().getEntryTable().getAll();
            List records = dmStorage.getListener().getRecordTable().getAll();

            // Store entities in the new storage
            storage.getListener().getEntryTable().insertAll(entries);
            storage.getListener().getRecordTable().insertAll(records);

            // Runs only after both insertAll calls have returned, so if an insert throws, the
            // source database is not deleted.
            dmStorage.deleteDatabase();
        }

        return storage;
    }

    private OfflineStorage(Context context, String name, String groupId)
    {
        // Each instance gets its own new StorageHelper, and the flag from
        // SdkSettings.allowUnencryptedDatabaseFallback() is read anew on every construction.
        super(context, name, 1, groupId, new StorageHelper(context), SdkSettings.allowUnencryptedDatabaseFallback());
    }

    static void initKeys()
    {
        // decodeString reads this array, so the assignment must happen before the first decode;
        // the static initializer ensures that.
        keys = new int[]{};
    }

    // Decodes the packed character data block by block with the round keys into chars[0]
    private static void decodeString(int[] offsetData, int numOfChars, Object[] chars)
    {
        int filler = 2 % 2;
        BlockCipherState state = new BlockCipherState();
        char[] block = new char[4];
        char[] output = new char[offsetData.length * 2];
        int[] schedule = keys;
        // When keys is non-null, schedule becomes a new array with each entry passed through
        // KeyDecoder.decode; otherwise schedule keeps the null reference.
        switch (schedule != null ? 37 : 98)
        {
            case 98:
                break;
            default:
            {
                int seed = blockDecodeState + 109;
                blockDecodeCounter = seed % 128;
                if (seed % 2 != 0)
                {
                }
                int[] source = schedule;
                int length = source.length;
                int[] decodedKeys = new int[length];
                int index = 0;
                int loopFiller = 2 % 2;
                while (index < length)
                {
                    int stepSeed = blockDecodeState + 109;
                    blockDecodeCounter = stepSeed % 128;
                    if (stepSeed % 2 != 0)
                    {
                        decodedKeys[index] = KeyDecoder.decode(source[index]);
                        index >>= 0;
                        continue;
                    }
                    decodedKeys[index] = KeyDecoder.decode(source[index]);
                    index++;
                }
                schedule = decodedKeys;
                break;
            }
        }

        // roundKeys is sized from schedule but filled from keyCopy, a second array decoded from
        // keys the same way, so keys itself is never modified.
        int[] roundKeys = new int[schedule.length];
        int[] keyCopy = keys;
        if (keyCopy != null)
        {
            int[] source = keyCopy;
            int length = source.length;
            int[] decodedKeys = new int[length];
            int index = 0;
            while (true)
            {
                switch (index < length ? 1 : 0)
                {
                    case 0:
                        keyCopy = decodedKeys;
                        break;
                    default:
                    {
                        decodedKeys[index] = KeyDecoder.decode(source[index]);
                        index++;
                        int loopFiller = 2 % 2;
                        continue;
                    }
                }
                break;
            }
        }
        System.arraycopy(keyCopy, 0, roundKeys, 0, roundKeys.length);

        state.index = 0;
        while (true)
        {
            switch (state.index < offsetData.length ? 21 : 87)
            {
                case 21:
                {
                    // Example: the int 0x00410042 gives block[0] 0x0041 and block[1] 0x0042. The
                    // char cast keeps only the low 16 bits of each shifted value.
                    block[0] = (char) (offsetData[state.index] >> 16);
                    block[1] = (char) offsetData[state.index];
                    block[2] = (char) (offsetData[state.index + 1] >> 16);
                    block[3] = (char) offsetData[state.index + 1];
                    state.left = (block[0] << 16) + block[1];
                    state.right = (block[2] << 16) + block[3];
                    // permuteKeys rearranges roundKeys in place before and after each block, so
                    // every block sees the key order left by the one before it.
                    BlockCipherState.permuteKeys(roundKeys);
                    int roundFiller = 2 % 2;
                    for (int round = 0; round < 16; round++)
                    {
                        int seed = blockDecodeCounter + 91;
                        blockDecodeState = seed % 128;
                        if (seed % 2 == 0)
                        {
                        }
                        // Only the left half is xored with this round's key before mixing, and the
                        // halves then trade places, so each round updates one half.
                        state.left ^= roundKeys[round];
                        int mixed = RoundMixer.mix(state, BlockCipherState.roundFunction(state.left), state, state);
                        state.left = state.right;
                        state.right = mixed;
                    }
                    // This swap cancels the trade made at the end of round 15, before the last two
                    // keys are applied. roundKeys therefore needs at least 18 entries.
                    int swap = state.left;
                    state.left = state.right;
                    state.right = swap;
                    state.right ^= roundKeys[16];
                    state.left ^= roundKeys[17];
                    int[] halves = {state.left, state.right};
                    // Here >>> is used where the split at 383 used >>, but the char cast drops the
                    // high 16 bits either way, so the chars are the same.
                    block[0] = (char) (state.left >>> 16);
                    block[1] = (char) state.left;
                    block[2] = (char) (state.right >>> 16);
                    block[3] = (char) state.right;
                    BlockCipherState.permuteKeys(roundKeys);
                    output[state.index * 2] = block[0];
                    output[state.index * 2 + 1] = block[1];
                    output[state.index * 2 + 2] = block[2];
                    output[state.index * 2 + 3] = block[3];
                    BlockStateStepper.nextBlock(state, state);
                    continue;
                }
                default:
                    // numOfChars must not exceed the output length of twice offsetData.length, or
                    // the String constructor throws.
                    chars[0] = new String(output, 0, numOfChars);
                    return;
            }
        }
    }

    /**
     * Source of round keys for decodeString; it holds no value until initKeys runs from the static
     * initializer.
     */
    private static int[] keys;
}
