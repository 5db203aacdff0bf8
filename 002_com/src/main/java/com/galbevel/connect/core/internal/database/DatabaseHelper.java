/*
 * Base class for a database wrapper. Subclasses supply opening, closing, the open-state check and
 * deletion. Schema creation and upgrades go to an optional SchemaCallback, which receives the
 * database name. The constructor builds its tag through decrypt, which takes a slice of a
 * transformed static character table. It can then chain each character through a helper chosen per
 * position by a byte string, rotate the slice left, mirror it and shift every character down.
 */
package com.galbevel.connect.core.internal.database;

import android.content.Context;

import com.e.a.allowUnencryptedDatabaseFallback;

import java.io.UnsupportedEncodingException;

public abstract class DatabaseHelper {

    /**
     * Set once in the constructor from decrypt's output and readable by subclasses.
     */
    protected String tag;
    protected String databaseName;
    protected Context context;
    private int version;
    private SchemaCallback callback;

    /**
     * Source table for decrypt; each call transforms a fresh copy, so this array is never
     * modified.
     */
    private static char[] key = {};
    private static int stateA = 0, stateB = 1, seedA = 0, seedB = 1;

    /**
     * Only stores the arguments and opens nothing; callback may be null.
     */
    public DatabaseHelper(Context context, String name, int version, SchemaCallback callback) {
        Object[] objArr = new Object[1];
        decrypt(false, new int[]{}, "", objArr);
        tag = ((String) objArr[0]).intern();
        this.context = context;
        databaseName = name;
        this.version = version;
        this.callback = callback;
    }

    public abstract Database getWritableDatabase();

    public abstract Database getReadableDatabase();

    public abstract void close();

    /**
     * Forwards to the callback along with this helper's databaseName; with a null callback it does
     * nothing.
     */
    public void onCreate(Database database) {
        int i = seedA + 35;
        seedB = i % 128;
        if (callback != null) {
            callback.onCreate(database, databaseName);
            int i3 = seedA + 43;
            seedB = i3 % 128;
        }
    }

    /**
     * Passes both version numbers unchanged to the callback along with databaseName.
     */
    public void onUpgrade(Database database, int oldVersion, int newVersion) {
        int i2 = seedA + 29;
        seedB = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        if (callback != null) {
            int i3 = seedA + 55;
            seedB = i3 % 128;
            callback.onUpgrade(database, databaseName, oldVersion, newVersion);
            if (i3 % 2 == 0) {
                throw null;
            }
        }
    }

    public abstract boolean isOpen();

    public abstract boolean deleteDatabase();


    /**
     * name is the helper's databaseName, so one implementation can tell several helpers apart.
     */
    public interface SchemaCallback {

        void onCreate(Database database, String name);

        void onUpgrade(Database database, String name, int oldVersion, int newVersion);
    }

    // Decodes an obfuscated string and stores the result in objArr[0].
    private static void decrypt(boolean z, int[] iArr, String str, Object[] objArr) {
        byte[] bArr;
        // Reading the string as ISO-8859-1 maps each char to one byte; a byte of 1 selects one
        // helper for that position, and any other value selects the other.
        if (str != null) {
            try {
                bArr = str.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                // ISO-8859-1 is a charset every Java platform must support, so this catch exists
                // only to satisfy the checked exception.
                throw sneakyThrow(e);
            }
        } else {
            bArr = null;
        }
        allowUnencryptedDatabaseFallback decryptionState = new allowUnencryptedDatabaseFallback();
        // iArr needs at least four entries: start index, length, a subtraction amount and a
        // rotation count; for example, {2, 3, 0, 1} copies table positions 2..4 and rotates them
        // left by one.
        int startIndex = iArr[0];
        int length = iArr[1];
        int charOffset = iArr[2];
        int rotation = iArr[3];

        char[] key = DatabaseHelper.key;
        // Each table character is passed through values.C into a copy before the slice is taken.
        if (key != null) {
            char[] keyCopy = new char[key.length];
            int k = 0;
            while (k < key.length) {
                int b = (stateB + 15);
                stateA = b % 128;
                if (b % 2 != 0) {
                    keyCopy[k] = org.eclipse.paho.client.mqttv3.values.C(key[k]);
                    k %= 1;
                } else {
                    keyCopy[k] = org.eclipse.paho.client.mqttv3.values.C(key[k]);
                    k++;
                }
            }
            key = keyCopy;
        }
        char[] keySequence = key;
        char[] chars = new char[length];
        // startIndex + length must lie within the table, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(keySequence, startIndex, chars, 0, length);
        if (null != bArr) {
            char[] obfuscatedInput = new char[length];
            decryptionState.setServerDomain = 0;
            char prevChar = 0;
            // prevChar starts at 0 and each result feeds the next position, so the chain has to
            // run in order from index 0.
            while (decryptionState.setServerDomain < chars.length) {
                int b = stateB + 95;
                stateA = b % 128;
                obfuscatedInput[decryptionState.setServerDomain] = (bArr[decryptionState.setServerDomain] == 1)
                        ?
                        com.galbevel.connect.core.internal.i.values.z(chars[decryptionState.setServerDomain], prevChar)
                        :
                        com.e.a.getEnvironment.B(chars[decryptionState.setServerDomain], prevChar);
                prevChar = obfuscatedInput[decryptionState.setServerDomain];
                com.galbevel.connect.core.internal.logging.setServerDomain.E(decryptionState, decryptionState);
            }
            chars = obfuscatedInput;
        }

        // Left rotation: with chars {a, b, c} and rotation 1, tail is copied back as {b, c, a}.
        if (rotation > 0) {
            char[] tail = new char[length];
            System.arraycopy(chars, 0, tail, 0, length);
            System.arraycopy(tail, 0, chars, length - rotation, rotation);
            System.arraycopy(tail, rotation, chars, 0, length - rotation);
        }

        // In the branch that increments the index, position i takes the character at length - 1 -
        // i, so a length of 3 maps positions 0, 1, 2 to 2, 1, 0.
        if (z) {
            int b = stateA + 19;
            stateB = b % 128;
            char[] rotated = new char[length];
            decryptionState.setServerDomain = 0;
            while (decryptionState.setServerDomain < length) {
                int c = stateB + 51;
                stateA = c % 128;
                if (c % 2 != 0) {
                    rotated[decryptionState.setServerDomain] = chars[length >>> decryptionState.setServerDomain];
                    decryptionState.setServerDomain /= 1;
                } else {
                    rotated[decryptionState.setServerDomain] = chars[(length - decryptionState.setServerDomain) - 1];
                    decryptionState.setServerDomain++;
                }
            }
            chars = rotated;
        }

        // iArr[2] is subtracted from every character, and the result wraps modulo 65536; for
        // example, 'd' minus 3 gives 'a'.
        if (charOffset > 0) {
            for (decryptionState.setServerDomain = 0; chars.length > decryptionState.setServerDomain; decryptionState.setServerDomain++) {
                chars[decryptionState.setServerDomain] -= iArr[2];
            }
        }

        objArr[0] = new String(chars);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the checked exception propagates undeclared;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
