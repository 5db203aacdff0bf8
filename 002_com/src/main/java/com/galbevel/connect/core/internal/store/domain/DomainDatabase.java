/*
 * Opens the domain store as a DatabaseManager over a DomainSchema, with its file names, key alias
 * and error text built at run time by decode. The no-argument open gets the password from
 * SecretProvider under a decoded alias. It also registers a reset listener that deletes a database
 * file. The password open rejects null or empty passwords with InvalidParameterValue. Both reach
 * the private open, which builds the database and, when an older database file exists, copies its
 * domain-value and server-domain rows across before closing the old handle.
 */
package com.galbevel.connect.core.internal.store.domain;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.filemanager.cipher.CharCipher;
import com.galbevel.connect.core.internal.geofence.ByteCipher;
import com.galbevel.connect.core.internal.util.DatabaseFiles;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.internal.util.SecretProvider;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.stringcipher.state.ByteCipherState;
import com.stringcipher.state.RotationState;

import java.util.List;

import org.eclipse.paho.android.service.MqttService;

public final class DomainDatabase extends DatabaseManager<DomainSchema> {
    private DomainDatabase(Context context, String name, String password) {
        // The schema version given to the superclass is 1. Whether an unencrypted fallback is
        // allowed is read from SdkSettings each time an instance is built.
        super(context, name, 1, password, new DomainSchema(context), SdkSettings.allowUnencryptedDatabaseFallback());
    }

    /**
     * Key passed with each character to getEnvironment.o in decode; it is set once by the static
     * initializer through initKey.
     */
    private static int cipherKey;

    static {
        initKey();
    }

    static void initKey() {

        cipherKey = -1893240861;
    }

    public static synchronized DomainDatabase open(Context context) {
        DomainDatabase database;
        Object[] out = new Object[1];
        // The arguments mix constants with platform calls on empty input. For example,
        // TextUtils.indexOf on "" returns -1, so the shift argument is 7 - (-1) = 8.
        decode(114 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                "",
                7 - TextUtils.indexOf("", '0', 0, 0), false,
                17 + (ViewConfiguration.getScrollDefaultDelay() >> 16), out);
        String alias = ((String) out[0]).intern();
        // The secret for the alias becomes the database password. Passing true means any older
        // database found is opened with an empty password rather than this secret.
        database = open(context, SecretProvider.forAlias(context, alias).getSecret(new SecretProvider.ResetListener() {
            @Override
            public final void onReset() {
                // indexOf on an empty string returns -1, so mask is -1 - (-1) = 0.
                byte mask = (byte) (-1 - TextUtils.indexOf("", '0', 0, 0));
                // getPackedPositionChild returns -1 for a group position, and 0L packs a group, so
                // index is 520349101 + 1.
                int index = 520349101 - ExpandableListView.getPackedPositionChild(0L);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Object[] out = new Object[1];
                // The nested comparison turns the thread time into -1, 0 or 1 by its relation to
                // -1, and that result shifts the seed.
                decodeBytes(mask, index,
                        -950374361 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        -22 - TextUtils.indexOf("", '0'), (short) Drawable.resolveOpacity(0, 0), out);
                // On a secret reset, the database file named by decodeBytes is deleted, since its
                // contents were written under the previous secret.
                DatabaseFiles.deleteDatabase(context, ((String) (out[0])).intern());
            }

            private static int positionKey = 841403386;
            private static byte[] encodedBytes = new byte[]{};
            private static short[] encodedShorts;
            private static int lengthKey = -757411396;
            private static int charKey = -360758803;

            // Decodes an obfuscated string from the encoded byte or short table into out[0].
            private static void decodeBytes(byte mask, int index, int seed, int lengthCode, short offset,
                    Object[] out) {
                ByteCipherState state = new ByteCipherState();
                StringBuilder builder = new StringBuilder();
                // A combined length of -1 means the length is stored in the table itself rather
                // than passed in.
                int length = CharCipher.combine(lengthCode, lengthKey);
                boolean lengthFromTable = length == -1;
                if (lengthFromTable) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        byte[] mapped = new byte[bytes.length];
                        for (int j = 0; j < bytes.length; j++) {
                            // The mapped copy only decides, by being non-null, which branch runs
                            // below. The length read still indexes encodedBytes directly.
                            mapped[j] = MqttService.p(bytes[j]);
                        }
                        bytes = mapped;
                    }
                    if (bytes != null) {
                        // The length is taken from the byte table at the position combined from
                        // index and positionKey, then shifted by a term derived from lengthKey.
                        length = (byte) ((byte) (int) (encodedBytes[CharCipher.combine(index, positionKey)]
                                ^ 0xc8d472b8d2dad1a8L) + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[index
                                + (int) (positionKey ^ 0xc8d472b8d2dad1a8L)] ^ 0xc8d472b8d2dad1a8L)
                                + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
                    }
                }
                // A length of zero or less skips decoding, leaving out[0] as the empty string.
                if (length > 0) {
                    // The position starts at the far end of the run and is decremented per
                    // character, so table entries are consumed back to front.
                    state.position = index + length - 2 + (int) (positionKey ^ 0xc8d472b8d2dad1a8L)
                            + (lengthFromTable ? 1 : 0);
                    ((StringBuilder) ByteCipher.start(state, seed, charKey, builder)).append(state.current);
                    state.previous = state.current;
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        byte[] mapped = new byte[bytes.length];
                        for (int j = 0; j < bytes.length; j++) {
                            mapped[j] = (byte) (int) (bytes[j] ^ 0xc8d472b8d2dad1a8L);
                        }
                        bytes = mapped;
                    }
                    boolean useBytes = bytes != null;
                    state.count = 1;
                    while (state.count < length) {
                        if (useBytes) {
                            byte value = (byte) (int) (encodedBytes[state.position--] ^ 0xc8d472b8d2dad1a8L);
                            // Each character is the previous one plus a masked step. For example,
                            // previous 'a' (97) with a step of 2 gives 'c' (99), so one wrong
                            // entry shifts all later characters.
                            state.current = (char) (state.previous + ((byte) (value + offset) ^ mask));
                        } else {
                            short value = (short) (int) (encodedShorts[state.position--] ^ 0xc8d472b8d2dad1a8L);
                            state.current = (char) (state.previous + ((short) (value + offset) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                out[0] = builder.toString();
            }
        }), true);
        return database;
    }

    public static synchronized DomainDatabase open(Context context, String password) throws ICException {
        DomainDatabase database;
        if (StringUtils.isNullOrEmpty(password)) {
            ICErrorCode code = ICErrorCode.InvalidParameterValue;
            Object[] out = new Object[1];
            decode(112 + TextUtils.lastIndexOf("", '0'), "",
                    16 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), true,
                    24 - ImageFormat.getBitsPerPixel(0), out);
            String message = ((String) out[0]).intern();
            throw new ICException(code, message);
        }
        database = open(context, password, false);
        return database;
    }

    // Opens the database and copies the rows of an existing older database into it.
    private static synchronized DomainDatabase open(Context context, String password, boolean legacyUnencrypted) {
        DomainDatabase database;
        Object[] out = new Object[1];
        // The three decode arguments give the file name for the current database.
        int offset = 112 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int shift = 12 - ExpandableListView.getPackedPositionChild(0L);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        decode(
                offset,
                "",
                shift, false,
                14 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), out);
        String name = ((String) out[0]).intern();
        database = new DomainDatabase(context, name, password);
        Object[] legacyCheckOut = new Object[1];
        // This decoded name is only used to test whether an older database file is present.
        decode(116 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "",
                10 + android.os.Process.getGidForName(""), true, 12 + View.MeasureSpec.getSize(0), legacyCheckOut);
        if (hasDatabase(context, ((String) legacyCheckOut[0]).intern())) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] legacyOut = new Object[1];
            decode(115 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "",
                    10 + TextUtils.lastIndexOf("", '0', 0, 0), true, 11 - TextUtils.indexOf("", '0', 0, 0),
                    legacyOut);
            String legacyName = ((String) legacyOut[0]).intern();
            // The older database uses an empty password when legacyUnencrypted is set, otherwise
            // the same password as the new one.
            DomainDatabase legacy = new DomainDatabase(context, legacyName, legacyUnencrypted ? "" : password);
            // Both tables are read in full from the older database before anything is inserted
            // into the new one.
            List domainValues = ((DomainSchema) legacy.getListener()).getDomainValueTable().getAll();
            List serverDomains = ((DomainSchema) legacy.getListener()).getServerDomainTable().getAll();
            database.getListener().getDomainValueTable().insertAll(domainValues);
            database.getListener().getServerDomainTable().insertAll(serverDomains);
            // The older handle is closed only after both inserts; the new database stays open for
            // the caller.
            legacy.close();
        }
        return database;
    }

    // Decodes an obfuscated string literal and stores the result in out[0].
    private static void decode(int offset, String encoded, int shift, boolean reverse, int count, Object[] out) {
        // Each of the first count characters of encoded is offset by base, then mixed with
        // cipherKey. The array is then rotated left by shift and optionally reversed.
        char[] chars = encoded != null ? encoded.toCharArray() : null;

        int base = offset;
        char[] source = chars;
        int rotation = shift;
        boolean reversed = reverse;
        int size = count;
        RotationState state = new RotationState();

        int length = size;
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = source[state.index];
            result[state.index] = (char) (base + state.current);

            int position = (int) state.index;
            // The mixed value replaces the offset character in place, so the rotation and reversal
            // below work on mixed characters.
            int mixed = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(result[position], cipherKey);
            result[position] = (char) (mixed);
            // ICConfig.l is the only step that advances state.index, so the loop ends only through
            // it.
            org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);

        }
        if (rotation > 0) {
            state.shift = rotation;
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, 0, length);

            int start = rotation;
            // This rotates left by rotation. For example, "abcde" with rotation 2 becomes "cde"
            // followed by "ab", giving "cdeab". Rotation must not exceed length.
            System.arraycopy(result, start, temp, 0, length - start);

            System.arraycopy(result, 0, temp, length - start, start);
            result = temp;

        }
        if (reversed) {
            char[] reversedChars = new char[length];
            state.index = 0;
            while (state.index < length) {

                // The character at index i comes from length - i - 1, so "cdeab" becomes "baedc".
                reversedChars[state.index] = result[length - (int) state.index - 1];

                org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);

            }
            result = reversedChars;
        }
        out[0] = new String(result);
    }
}
