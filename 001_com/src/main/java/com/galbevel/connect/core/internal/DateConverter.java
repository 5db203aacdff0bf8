/*
 * Encrypts and decrypts strings and also provides file, bitmap, MIME type, URL query and
 * shared-preference helpers that callers use statically. encrypt and decryptValue choose their
 * path from the policy that PolicyManager returns. One path uses the stored client key and writes
 * the cipher's IV in front of the ciphertext; the other uses a DESKeySpec built from the policy's
 * config value. Both ends of a round trip must take the same path, or decryption yields an empty
 * string. Most string values the class needs come from one of five private decoders, each driven
 * by static key fields that the static blocks fill in textual order before that decoder is first
 * used. The bitmap and decrypt sections share unsynchronized static counter fields that each call
 * advances.
 */
package com.galbevel.connect.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.webkit.MimeTypeMap;
import android.widget.ExpandableListView;

import com.alvilin.decoding.CharShifter;
import com.decoder.support.DecodeCursor;
import com.alvilin.decoding.XorState;
import com.codec.step.CursorStepper;
import com.cursors.stepping.StateStepper;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.cipher.CipherRound;
import com.galbevel.connect.core.internal.logging.LogWriter;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.permission.Outcome;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.util.EmptyChecks;
import com.galbevel.connect.core.internal.util.TextHelper;
import com.lorrivel.state.CipherState;
import com.codec.state.CharMixer;
import com.lorrivel.text.CipherCursor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.AlgorithmParameters;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A cipher utility to encrypt / decrypt content
 *
 */
@SuppressWarnings({"unused", "SameParameterValue"})
public final class DateConverter {

    // Keys read by decodeInto; they stay zero until initConstants runs in the first static block,
    // so decode must not be reached earlier.
    private static char decodeKeyC;
    private static char decodeKeyD;
    private static char decodeKeyA;
    private static char decodeKeyB;

    static {
        // This is the first static block, so the decode keys are in place before any method of the
        // class can run.
        initConstants();
    }

    // Re-reads the policy chain through PolicyManager on every call; nothing is cached in this
    // class.
    public static boolean isAppSettingEnabled() {
        return PolicyManager.getInstance().getPolicy().getAppIdPolicy().isFlagOne();
    }

    /** True when the text holds at least one char. */
    public static boolean isValid(String text) {
        // Null and "" both give false; whitespace-only text still counts as valid.
        return text != null && !text.isEmpty();
    }

    // Decides which cipher path encrypt and decryptValue take: true selects the client-key path,
    // false selects the fallback path.
    public static boolean isEnvironmentSet(){
        return PolicyManager.getInstance().getPolicy().getEnvironmentPolicy().matches();
    }

    // Builds the key spec from the Base64 (NO_WRAP) client key bytes, with an algorithm name that
    // comes from decode.
    private static SecretKeySpec makeKeySpec(String key) {
        // Base64 decode the key, since it's defined in base64
        byte[] rawKey = Base64.decode(key, Base64.NO_WRAP);

        // The sign expression gives 1 for any thread time of zero or more, so decode is asked for
        // 2 + 1 = 3 chars.
        long threadTime = SystemClock.currentThreadTimeMillis();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey,
                decode("", 2 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)));
        return skeySpec;
    }

    // Both branches overwrite the initial assignment. When the environment policy matches, the
    // client-key path runs; otherwise the fallback runs.
    public static String encrypt(String content) {
        String encryptedString = content;
        if (!isEnvironmentSet()) {
            encryptedString =  encryptWithFallback(content);
        } else {
            encryptedString =  encryptWithKey(content);
        }

        return encryptedString;
    }

    // Must see the same isEnvironmentSet result that was in force when the value was encrypted.
    // The two paths differ in key and layout: NO_WRAP with an IV prefix, versus DEFAULT Base64
    // with no IV.
    public static String decryptValue(String content) {
        String decryptedString = content;
        if (!isEnvironmentSet()) {
            decryptedString =  decryptWithFallback(content);
        } else {
            decryptedString =  decryptWithKey(content);
        }

        return decryptedString;
    }

    // Returns the content unchanged when no client key is stored. Returns "" after logging when
    // any step throws. Otherwise returns Base64 (NO_WRAP) of the IV followed by the ciphertext.
    private static String encryptWithKey(String content) {
        String encryptedString = "";
        try {
            // If no key is available just return the plain text
            String key = ClientKeyStore.getClientKey();
            if (TextUtils.isEmpty(key)) {
                return content;
            }

            SecretKeySpec keySpec = makeKeySpec(key);
            Cipher cipher = Cipher.getInstance(decode("", 20 - (ViewConfiguration.getTouchSlop() >> 8)));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // The IV is read back from the cipher because init was given none. decryptWithKey
            // takes exactly the first 16 decoded bytes as the IV, so this IV must stay 16 bytes
            // long.
            AlgorithmParameters params = cipher.getParameters();

            // Extract the IV from the current encryption params
            byte[] iv = params.getParameterSpec(IvParameterSpec.class).getIV();

            // Encrypt the content
            byte[] encrypted = cipher.doFinal(content.getBytes(decode("", 5 - View.resolveSizeAndState(0, 0, 0))));

            // Base64 encode the concatenated IV + encrypted message
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Order matters: the IV bytes come first and the ciphertext second, matching the
            // offsets 0 and 16 used in decryptWithKey.
            os.write(iv);
            os.write(encrypted);
            encryptedString = Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
        } catch (Exception ex) {
            // On failure encryptedString stays "". The log message is a decoded prefix followed by
            // the exception's toString.
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                Logger.log(LogLevel.ERROR, decode("", 17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        decode("", 24 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)) + ex.toString());
            }
        }

        return encryptedString;
    }

    // Inverse of encryptWithKey: it Base64-decodes the content, takes bytes 0 to 15 as the IV and
    // decrypts the rest. Input shorter than 16 bytes makes IvParameterSpec throw inside the try,
    // which yields "". With no stored key, the content is returned untouched.
    public static String decryptWithKey(String content) {
        String decryptedString = "";
        try {
            // Nothing to decrypt if no secret key
            String key = ClientKeyStore.getClientKey();
            if (TextUtils.isEmpty(key)) {
                return content;
            }

            SecretKeySpec keySpec = makeKeySpec(key);

            // Base64 decode the content
            byte[] raw = Base64.decode(content, Base64.NO_WRAP);

            // Decrypt the encrypted body (not the IV)
            Cipher cipher = Cipher.getInstance(decode("", 19 - ImageFormat.getBitsPerPixel(0)));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(raw, 0, 16));

            // The length is raw.length - 16, so a 48-byte input decrypts the 32 bytes at offsets
            // 16 to 47.
            byte[] decrypted = cipher.doFinal(raw, 16, raw.length - 16);
            decryptedString = new String(decrypted);
        } catch (Exception ex) {
            // On failure log and return an empty string
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.log(LogLevel.ERROR, decode("", 16 - ImageFormat.getBitsPerPixel(0)),
                        decode("", 72 - AndroidCharacter.getMirror('0')) + ex.toString());
            }
        }

        return decryptedString;
    }

    // Source of the fallback key. DESKeySpec uses only the first 8 bytes of it and throws when
    // fewer than 8 exist; both fallback methods catch that and return "".
    private static String getKeyMaterial () {
        return PolicyManager.getInstance().getPolicy().getAppIdPolicy().getConfigValue();
    }

    // Builds a DESKeySpec from the policy config value, turns it into a key through
    // SecretKeyFactory, and encrypts. The output is Base64.DEFAULT, which may contain line breaks.
    // No IV is stored, so decryptWithFallback initialises its cipher without one.
    private static String encryptWithFallback (String content) {
        String encryptedString = "";

        try {
            // Get key material for encryption
            String keyMaterial = getKeyMaterial();

            // Create key
            float zeroLength = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, so the sign term is 0 and decode keeps 4 chars.
            DESKeySpec keySpec = new DESKeySpec(keyMaterial.getBytes(
                    decode("", 4 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1))));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(
                    decode("", 3 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)));
            SecretKey key = keyFactory.generateSecret(keySpec);

            // Cipher
            byte[] clearValue = content.getBytes(decode("", 3 - android.os.Process.getGidForName("")));
            // makeMeasureSpec(0, 0) is 0, so decode is asked for 3 chars here.
            Cipher cipher = Cipher.getInstance(decode("", 3 + View.MeasureSpec.makeMeasureSpec(0, 0)));
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encryptedString = Base64.encodeToString(cipher.doFinal(clearValue), Base64.DEFAULT);

        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                Logger.log(LogLevel.ERROR, decode("", 18 + ImageFormat.getBitsPerPixel(0)),
                        decode("", 30 + (ViewConfiguration.getLongPressTimeout() >> 16)) + e.getLocalizedMessage());
            }
        }

        return encryptedString;
    }

    // Mirrors encryptWithFallback with the same key derivation and DEFAULT Base64. It returns ""
    // on any failure, and reports that by printing the stack trace instead of going through
    // Logger.
    private static String decryptWithFallback (String content) {
        String decryptedString = "";

        try{
            // Get key material for decryption
            String keyMaterial = getKeyMaterial();

            // Create key
            DESKeySpec keySpec = new DESKeySpec(keyMaterial.getBytes(
                    decode("", 4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))));
            // elapsedRealtime is positive once the device has booted, so the sign term adds 1 and
            // the factory name is 3 chars long.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(
                    decode("", 2 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
            SecretKey key = keyFactory.generateSecret(keySpec);

            // Decrypt the value
            byte[] cipherValue = Base64.decode(content, Base64.DEFAULT);
            // Color.alpha(0) is 0, so this transformation name is also decoded with length 3.
            Cipher cipher = Cipher.getInstance(decode("", 3 + Color.alpha(0)));
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] clearValue = cipher.doFinal(cipherValue);
            decryptedString = new String(clearValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return decryptedString;
    }

    // Fills the four keys that decodeInto reads; the first static block calls it.
    static void initConstants() {
        decodeKeyA = '\u60bb';
        decodeKeyC = '\ue601';
        decodeKeyB = '\u3c44';
        decodeKeyD = '\u0d68';
    }

    // Decodes an obfuscated string constant and returns its interned value
    private static String decode(String encoded, int length) {
        // Wraps decodeInto's out-parameter and interns the result, so equal decoded strings share
        // one instance. The length argument picks how many decoded chars are kept.
        Object[] result = new Object[1];
        decodeInto(encoded, length, result);
        return ((String) result[0]).intern();
    }

    // Runs 16 rounds of the block decoder over each pair of chars and stores the result in result[0]
    private static void decodeInto(String encoded, int length, Object[] result) {
        // Chars are consumed two at a time and position + 1 is read unconditionally, so the
        // encoded input must have an even length.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        char[] decoded = new char[chars.length];
        cursor.position = 0;
        char[] block = new char[2];
        while (cursor.position < chars.length) {
            block[0] = chars[cursor.position];
            block[1] = chars[cursor.position + 1];
            // Each pair gets 16 rounds. sum starts at 58224 and drops by 40503 per round. Every
            // round updates block[1] from block[0], then block[0] from the new block[1]; swapping
            // that order changes every output.
            int sum = 58224;
            for (int step = 0; step < 16; step++) {
                block[1] = CipherRound.mix(block[1],
                        block[0] + sum ^ (block[0] << 4) + (char) (int) (decodeKeyA ^ 0x9d87cbd01f32b610L),
                        block[0] >>> 5, decodeKeyB);
                block[0] = CipherRound.mix(block[0],
                        block[1] + sum ^ (block[1] << 4) + (char) (int) (decodeKeyC ^ 0x9d87cbd01f32b610L),
                        block[1] >>> 5, decodeKeyD);
                sum -= 40503;
            }
            decoded[cursor.position] = block[0];
            decoded[cursor.position + 1] = block[1];
            org.eclipse.paho.client.mqttv3.internal.c.values.b(cursor, cursor);
        }
        // Only the first length chars survive. A length larger than the decoded array makes the
        // String constructor throw.
        result[0] = new String(decoded, 0, length);
    }

    // Files
    private static long seedKey;
    // Keys for decodeA, with seedKey (declared just above) feeding decodeB. All five are set in
    // the second static block, which assigns seedKey before its own decodeB call reads it.
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    // Resolves name under a per-directory base path in the app's external files dir. The path from
    // buildBasePath is used when it already exists or its parent can be created. Otherwise the
    // plain external dir plus a decoded suffix is used. name is appended with no separator added
    // here, and fileOrNull returns null only if the joined path is empty.
    public static File resolveFile(Context context, String directory, String name) {
        String basePath;
        if (!isExistingDirectoryPath(basePath = buildBasePath(context, false, directory))) {
            // ensureParentDir creates the parent of basePath as a side effect. On success basePath
            // is kept, even though basePath itself was not created.
            if (!ensureParentDir(basePath)) {
                File parentDir = getExternalFile(context, directory);
                StringBuilder sb = new StringBuilder();
                sb.append(parentDir.getAbsolutePath());
                long nanos = SystemClock.elapsedRealtimeNanos();
                Object[] suffix = new Object[1];
                // The sign of elapsedRealtimeNanos, 1 for any positive uptime, sets how many
                // suffix chars decodeA keeps.
                decodeA("", nanos < 0L ? -1 : nanos == 0L ? 0 : 1, suffix);
                sb.append(((String) suffix[0]).intern());
                basePath = sb.toString();
            }
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(basePath);
        sb2.append(name);
        return fileOrNull(sb2.toString());
    }

    // The result is the external files dir joined with a name built from a decoded prefix plus
    // directory and passed through TextHelper.toFileName, followed by a decoded suffix.
    private static String buildBasePath(Context context, boolean zIsound, String directory) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        Object[] prefix = new Object[1];
        decodeA("", 6 + (ViewConfiguration.getTouchSlop() >> 8), prefix);
        sb2.append(((String) prefix[0]).intern());
        sb2.append(directory);
        sb.append(getExternalFile(context, sb2.toString()).getAbsolutePath());
        Object[] suffix = new Object[1];
        decodeA("", 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16), suffix);
        sb.append(((String) suffix[0]).intern());
        return sb.toString();
    }

    // getExternalFilesDir(null) returns null when external storage is unavailable. File then
    // treats the converted name as a path relative to the process working directory.
    private static File getExternalFile(Context context, String directory) {
        return new File(context.getExternalFilesDir(null), TextHelper.toFileName(directory));
    }

    // Returns null unless file is an existing directory and name is non-empty. The child itself
    // need not exist.
    public static File childFile(File file, String name) {
        File child = null;
        if (isExistingDirectory(file)) {
            if (EmptyChecks.notEmptyString(name)) {
                child = new File(file, name);
            }
        }
        return child;
    }

    // Returns null for an empty path, as judged by EmptyChecks.notEmptyString; otherwise returns a
    // File that may not exist.
    public static File fileOrNull(String path) {
        File file = null;
        if (EmptyChecks.notEmptyString(path)) {
            file = new File(path);
        }
        return file;
    }

    // Reads the whole file into a buffer sized by file.length() and decodes it with a charset name
    // from decodeB. An I/O failure, or a file that is missing or not a regular file, is thrown
    // rather than returned, so reaching the return means a string was built.
    public static String readFileText(File file) throws Exception {
        String result = null;
        Exception exc = null;
        if (isRegularFile(file)) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                byte[] readBuffer = new byte[((int) file.length())];
                inputStream.read(readBuffer);
                Object[] charset = new Object[1];
                decodeB("", ViewConfiguration.getDoubleTapTimeout() >> 16, charset);
                result = new String(readBuffer, ((String) charset[0]).intern());
            } catch (Exception e) {
                exc = e;
            } finally {
                IoHelper.closeQuietly(inputStream);
            }
        } else {
            Object[] message = new Object[1];
            decodeA("", 14 + (ViewConfiguration.getTouchSlop() >> 8), message);
            exc = new Exception(((String) message[0]).intern());
        }
        // Deferring the throw lets finally close the stream first. Both the I/O failure and the
        // not-a-file case leave through this single throw.
        if (exc != null) {
            throw exc;
        }
        return result;
    }

    // Replaces the file's contents with the platform-default-charset bytes of contents. Throws
    // when file is null, when its parent directory cannot be created, or when TextHelper.hasText
    // rejects contents; in that last case the message includes contents.
    public static void writeFileText(File file, String contents) throws Exception {
        Exception exc = null;
        if (file != null) {
            if (ensureParentDir(file.getAbsolutePath())) {
                if (!TextHelper.hasText(contents)) {
                    StringBuilder sb2 = new StringBuilder();
                    Object[] message = new Object[1];
                    decodeB("", KeyEvent.getMaxKeyCode() >> 16, message);
                    sb2.append(((String) message[0]).intern());
                    sb2.append(contents);
                    exc = new Exception(sb2.toString());
                } else {
                    OutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(file);
                        outputStream.write(contents.getBytes());
                        // Closing inside the try turns a failed final write into exc. closeQuietly
                        // in finally then covers the paths where write threw.
                        outputStream.close();
                    } catch (Exception e) {
                        exc = e;
                    } finally {
                        IoHelper.closeQuietly(outputStream);
                    }
                }
                if (exc != null) {
                    throw exc;
                }
                // The success path returns here. Falling out of the two ifs means no file or no
                // parent directory.
                return;
            }
        }
        // No target file or its parent directory could not be created
        Object[] message = new Object[1];
        // TextUtils.indexOf over the empty range 0..0 returns -1, so the length is 25 - (-1) = 26.
        decodeA("", 25 - TextUtils.indexOf("", '0', 0, 0), message);
        exc = new Exception(((String) message[0]).intern());
        throw exc;
    }

    // Returns the text before the last separator. "/a/b/c.txt" gives "/a/b", a bare name with no
    // separator gives "", and null or empty input is returned as is.
    private static String parentPath(String path) {
        if (EmptyChecks.isEmptyString(path)) {
            return path;
        }
        int separatorIndex = path.lastIndexOf(File.separator);
        return separatorIndex == -1 ? "" : path.substring(0, separatorIndex);
    }

    // Returns false when there is no parent to create, for example for a bare file name. Otherwise
    // it defers to ensureDirectory on the parent.
    private static boolean ensureParentDir(String path) {
        String parent = parentPath(path);
        if (EmptyChecks.isEmptyString(parent)) {
            return false;
        }
        return ensureDirectory(new File(parent));
    }

    // Climbs upward while the path names an existing regular file, so a parent path that is really
    // a file resolves to that file's directory. An existing directory returns true, anything else
    // returns the result of mkdirs, and a null start or climb returns false.
    private static boolean ensureDirectory(File directory) {
        while (!EmptyChecks.isNull(directory)) {
            if (directory.isFile()) {
                directory = directory.getParentFile();
            } else if (isExistingDirectory(directory)) {
                return true;
            } else {
                return directory.mkdirs();
            }
        }
        return false;
    }

    // True only for an existing regular file. Being static synchronized, it takes the class lock
    // that ensureStarted also holds.
    public static synchronized boolean isRegularFile(File file) {
        if (EmptyChecks.isNull(file)) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        if (!file.isFile()) {
            return false;
        }
        return true;
    }

    private static boolean isExistingDirectoryPath(String path) {
        if (!EmptyChecks.isEmptyString(path)) {
            return isExistingDirectory(new File(path));
        }
        return false;
    }

    public static boolean isExistingDirectory(File file) {
        if (EmptyChecks.isNull(file)) {
            return false;
        }
        return file.exists() ? file.isDirectory() : false;
    }

    // An empty path counts as already deleted and returns true.
    public static boolean deletePath(String path) {
        if (EmptyChecks.isEmptyString(path)) {
            return true;
        }
        return deleteRecursive(new File(path));
    }

    // Null and missing files count as deleted and return true. For a directory, files are deleted
    // directly and subdirectories through deletePath, with those results ignored. The return value
    // is whether the directory itself was deleted afterwards, which fails if any child remained.
    // Anything that exists but is neither a file nor a directory returns false.
    public static boolean deleteRecursive(File file) {
        if (EmptyChecks.isNull(file)) {
            return true;
        } else if (!file.exists()) {
            return true;
        } else {
            if (!file.isFile()) {
                if (!file.isDirectory()) {
                    return false;
                }
                for (File next : file.listFiles()) {
                    if (next.isFile()) {
                        next.delete();
                    } else if (next.isDirectory()) {
                        deletePath(next.getAbsolutePath());
                    }
                }
                return file.delete();
            }
            return file.delete();
        }
    }

    private static Uri fileUri(File file) {
        return Uri.fromFile(file);
    }

    public static String getMimeType(Context context, File file) {
        return getMimeType(context, fileUri(file));
    }

    // Compares the Uri scheme with a decoded string. On a match the ContentResolver supplies the
    // type; otherwise the type is looked up from the extension. complexToFraction(0, …) is 0, so
    // decodeA keeps 7 chars.
    private static String getMimeType(Context context, Uri uri) {
        String mimeType;
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Object[] scheme = new Object[1];
        decodeA("", 7 - (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1), scheme);
        if (!uri.getScheme().equals(((String) scheme[0]).intern())) {
            mimeType = mimeTypeFromUrl(uri.toString());
        } else {
            mimeType = context.getContentResolver().getType(uri);
        }
        return mimeType;
    }

    // The extension is lower-cased before lookup, so "PNG" and "png" resolve alike. Unknown
    // extensions and any exception give null.
    private static String mimeTypeFromUrl(String url) {
        String mimeType = null;
        try {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase());
        } catch (Exception unused) {
            return mimeType;
        }
        return mimeType;
    }

    // Returns false for an empty name or when anything throws. Otherwise it runs deleteRecursive
    // on the database path, which also returns true when the file is already gone.
    public static boolean deleteDatabase(Context context, String name) {
        try {
            return EmptyChecks.notEmptyString(name) ? deleteRecursive(context.getDatabasePath(name)) : false;
        } catch (Exception unused) {
            return false;
        }
    }

    // Looks up one parameter, under a decoded name, in the parsed query and passes its value as a
    // long to QueryValueCheck.isAccepted. An absent query, an empty map or an empty value gives
    // false. A non-numeric value lets NumberFormatException reach the caller.
    public static boolean handleUrlQuery(URL url) {
        String query = url.getQuery();
        if (!TextUtils.isEmpty(query)) {
            Map<String, String> parseQuery = parseQuery(query);
            if (!EmptyChecks.isEmptyMap(parseQuery)) {
                // A packed child position has its top bit set, so it is negative, the sign term is
                // -1 and decodeA keeps 2 + 1 = 3 chars.
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] paramName = new Object[1];
                decodeA("", 2 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), paramName);
                String value = parseQuery.get(((String) paramName[0]).intern());
                if (EmptyChecks.isEmptyString(value)) {
                    return false;
                }
                return QueryValueCheck.isAccepted(Long.parseLong(value));
            }
        }
        return false;
    }

    // Splits the query into pairs on a decoded separator. Each key is the first piece and each
    // value the second piece of two further decoded splits. A repeated key keeps its last value,
    // because put overwrites. Returns null for an empty query.
    private static Map<String, String> parseQuery(String query) {
        if (!EmptyChecks.isEmptyString(query)) {
            HashMap hashMap = new HashMap();
            Object[] pairSeparator = new Object[1];
            decodeA("", -TextUtils.indexOf("", '0', 0, 0), pairSeparator);
            for (String pair : query.split(((String) pairSeparator[0]).intern())) {
                Object[] keySeparator = new Object[1];
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                decodeB("", degrees > 0.0d ? 1 : degrees == 0.0d ? 0 : -1, keySeparator);
                String key = pair.split(((String) keySeparator[0]).intern())[0];
                Object[] valueSeparator = new Object[1];
                decodeB("", ViewConfiguration.getDoubleTapTimeout() >> 16, valueSeparator);
                hashMap.put(key, pair.split(((String) valueSeparator[0]).intern())[1]);
            }
            return hashMap;
        }
        return null;
    }

    static {
        // This second static block runs after initConstants. It sets the decodeA keys and seedKey
        // before its closing decodeB call reads seedKey.
        keyA = '\u6e31';
        keyB = '\u3d73';
        keyC = '\uf8b7';
        keyD = '\u724e';
        seedKey = -2468134260441262611L;
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] pattern = new Object[1];
        decodeB("", 1 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), pattern);
        // The formatter is built once at class load and not kept
        new SimpleDateFormat(((String) pattern[0]).intern(), Locale.US);
    }

    // Decodes an encrypted literal pair by pair with a 16-round TEA-style cipher
    private static void decodeA(String encoded, int length, Object[] out) {
        // Runs the same pairwise rounds as decodeInto, but with keyA, keyB, keyC and keyD. Output
        // goes to out[0] uninterned, and every caller interns it.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        char[] decoded = new char[source.length];
        cursor.position = 0;
        char[] pair = new char[2];
        while (cursor.position < source.length) {
            pair[0] = source[cursor.position];
            pair[1] = source[cursor.position + 1];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                pair[1] = CipherRound.mix(pair[1], pair[0] + sum ^ (pair[0] << 4) + (char) (int) (keyA ^ 0x9d87cbd01f32b610L), pair[0] >>> 5, keyC);
                pair[0] = CipherRound.mix(pair[0], pair[1] + sum ^ (pair[1] << 4) + (char) (int) (keyB ^ 0x9d87cbd01f32b610L), pair[1] >>> 5, keyD);
                sum -= 40503;
            }
            decoded[cursor.position] = pair[0];
            decoded[cursor.position + 1] = pair[1];
            org.eclipse.paho.client.mqttv3.internal.c.values.b(cursor, cursor);
        }
        out[0] = new String(decoded, 0, length);
    }

    // Decodes an encrypted literal with a position-keyed XOR stream; the first four chars are the key
    private static void decodeB(String encoded, int length, Object[] out) {
        // Each char from index 4 on is XORed with one of the first four chars (index % 4) and then
        // shifted by its offset under seedKey. For example, index 9 uses char 1 with offset 5.
        // Output drops the first four chars.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        XorState state = new XorState();
        char[] buffer = XorState.prepare(seedKey ^ 0x4998eac91acce98fL, source, length);
        state.index = 4;
        while (state.index < buffer.length) {
            state.offset = state.index - 4;
            buffer[state.index] = CharShifter.shift(buffer[state.index] ^ buffer[state.index % 4], state.offset, seedKey);
            StateStepper.advance(state, state);
        }
        out[0] = new String(buffer, 4, buffer.length - 4);
    }

    // Bitmaps
    private static final Bitmap.CompressFormat FORMAT = Bitmap.CompressFormat.JPEG;
    // Inputs to decrypt; initCipher sets them in the third static block.
    private static char cipherKey;
    private static char[] cipherTable;
    // Counters that toBitmap, toBase64 and encode advance on each call, keeping each value in
    // 0..127 through % 128. toBase64 and the static block below compare the parity of their sums,
    // so the starting values decide which branch runs.
    private static int branchState = 0;
    private static int branchMirror = 1;
    // Counters used only inside decrypt. decrypt stores its result only when decryptBranchMirror +
    // 123 is even at the end.
    private static int decryptBranchState = 0;
    private static int decryptBranchMirror = 1;

    static {
        // initCipher must run before any decrypt call. With branchState 0, i is 37, which is odd,
        // so loading continues and branchMirror becomes 37.
        initCipher();
        int i = branchState + 37;
        branchMirror = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    // Decodes DEFAULT Base64 and then the image bytes. Returns null when BitmapFactory cannot
    // decode the data, and also, after logging, when the Base64 is malformed.
    public static Bitmap toBitmap(String base64) {
        int i = branchState + 45;
        branchMirror = i % 128;
        int i2 = i % 2;
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] tag = new Object[1];
                decrypt(11 + (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1), "", ((byte) (126 + (Process.myTid() >> 22))), tag);
                String tagText = ((String) tag[0]).intern();
                Object[] prefix = new Object[1];
                decrypt(18 - (ViewConfiguration.getFadingEdgeLength() >> 16), "", ((byte) (118 - MeasureSpec.getMode(0))), prefix);
                Logger.log(level, tagText, ((String) prefix[0]).intern() + e.getLocalizedMessage(), e);
                int i3 = branchMirror + 77;
                branchState = i3 % 128;
            }
        }
        return bitmap;
    }

    // Compresses with FORMAT through encode. When no other bitmap method has run yet, branchMirror
    // is 37, so branchState becomes 80. encode then sets branchState to 37 + 53 = 90, and 90 + 95
    // = 185 is odd, so the string is returned.
    public static String toBase64(Bitmap bitmap) {
        int i = branchMirror + 43;
        branchState = i % 128;
        if (i % 2 != 0) {
        }
        String encoded = encode(bitmap, FORMAT);
        int i2 = branchState + 95;
        branchMirror = i2 % 128;
        if (i2 % 2 != 0) {
            return encoded;
        }
        throw null;
    }

    // Quality 50 applies to JPEG; lossless formats ignore it. Any exception, including one from a
    // null bitmap, leaves the result as "".
    private static String encode(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        String encoded = "";
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(compressFormat, 50, byteArrayOutputStream);
            encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                Object[] tag = new Object[1];
                decrypt(11 - TextUtils.lastIndexOf("", '0', 0, 0), "", ((byte) (126 + View.resolveSize(0, 0))), tag);
                String tagText = ((String) tag[0]).intern();
                Object[] prefix = new Object[1];
                decrypt(26 + (ViewConfiguration.getKeyRepeatDelay() >> 16), "", ((byte) (95 - (ViewConfiguration.getKeyRepeatDelay() >> 16))), prefix);
                Logger.log(level, tagText, ((String) prefix[0]).intern() + e.getLocalizedMessage(), e);
                int i = branchState + 115;
                branchMirror = i % 128;
                if (i % 2 == 0) {
                }
            }
        }
        int i = branchMirror + 53;
        branchState = i % 128;
        return encoded;
    }

    // Called from the third static block before any decrypt call.
    static void initCipher() {
        cipherKey = '\u9e2c';
        cipherTable = new char[]{};
    }

    // Decodes an obfuscated string and stores the result in objArr[0].
    private static void decrypt(int i, String str, byte b, Object[] objArr) {
        // Writes a string of length i to objArr[0]. cipherTable is first copied through a per-char
        // transform. An odd trailing char, and any pair of equal chars, is recovered by
        // subtracting b. Other pairs are looked up in the table with key as the row width. Finally
        // every char is XORed with 0x359a.
        char[] charArray;
        if (str == null) {
            charArray = null;
        } else {
            charArray = str.toCharArray();
        }
        int i2 = i;
        char[] cArr = charArray;
        byte b2 = b;
        CipherState state = new CipherState();
        char[] cArr2 = cipherTable;
        if (cArr2 != null) {
            char[] cArr3 = cArr2;
            int length = cArr3.length;
            char[] cArr4 = new char[length];
            int i3 = 0;
            while (true) {
                if (i3 >= length) {
                    cArr2 = cArr4;
                    break;
                }
                int i4 = decryptBranchState + 109;
                decryptBranchMirror = i4 % 128;
                if (i4 % 2 == 0) {
                    cArr4[i3] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(cArr3[i3]);
                    i3 >>= 1;
                } else {
                    cArr4[i3] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(cArr3[i3]);
                    i3++;
                }
            }
        }
        char[] cArr5 = cArr2;
        int i5 = i2;
        char key = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(cipherKey);
        byte b3 = b2;
        char[] cArr6 = cArr;
        char[] cArr7 = new char[i5];
        // For odd i the last char is handled alone, and i5 drops by one so the pair loop sees an
        // even count. For example, i = 11 decodes char 10 here and pairs 0 to 9 below.
        if (i5 % 2 != 0) {
            int i6 = decryptBranchState + 33;
            decryptBranchMirror = i6 % 128;
            i5--;
            cArr7[i5] = (char) (cArr6[i5] - b3);
        }
        if (i5 > 1) {
            int i7 = decryptBranchMirror + 47;
            decryptBranchState = i7 % 128;
            state.index = 0;
            while (true) {
                if (!(state.index < i5)) {
                    break;
                }
                state.first = cArr6[state.index];
                state.second = cArr6[state.index + 1];
                if (state.first == state.second) {
                    int i9 = decryptBranchMirror + 17;
                    decryptBranchState = i9 % 128;
                    int i10 = i9 % 2;
                    cArr7[state.index] = (char) (state.first - b3);
                    cArr7[state.index + 1] = (char) (state.second - b3);
                } else if (Outcome.z(state, state, key, state, state, key, state, state, key, state, state, key, state) == state.secondColumn) {
                    int i11 = decryptBranchMirror + 47;
                    decryptBranchState = i11 % 128;
                    int i12 = i11 % 2;
                    int firstIndex = org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback.H(state, state, key, key, state, state, key, key, state, key, state);
                    int secondIndex = state.secondRow * key + state.secondColumn;
                    cArr7[state.index] = cArr5[firstIndex];
                    cArr7[state.index + 1] = cArr5[secondIndex];
                } else if (state.firstRow == state.secondRow) {
                    // A pair in the same row moves one column left, wrapping around. With key 5,
                    // columns 0 and 3 become 4 and 2. Adding key before subtracting 1 keeps the
                    // value non-negative.
                    state.firstColumn = (state.firstColumn + key - 1) % key;
                    state.secondColumn = (state.secondColumn + key - 1) % key;
                    int firstIndex = state.firstRow * key + state.firstColumn;
                    int secondIndex = state.secondRow * key + state.secondColumn;
                    cArr7[state.index] = cArr5[firstIndex];
                    cArr7[state.index + 1] = cArr5[secondIndex];
                } else {
                    // When row and column both differ, each char keeps its own row and takes the
                    // other char's column.
                    int firstIndex = state.firstRow * key + state.secondColumn;
                    int secondIndex = state.secondRow * key + state.firstColumn;
                    cArr7[state.index] = cArr5[firstIndex];
                    cArr7[state.index + 1] = cArr5[secondIndex];
                }
                state.index += 2;
            }
        }
        for (int i16 = 0; i16 < cArr7.length; i16++) {
            cArr7[i16] ^= 0x359a;
        }
        String str2 = new String(cArr7);
        int i17 = decryptBranchMirror + 123;
        decryptBranchState = i17 % 128;
        if (i17 % 2 != 0) {
            throw null;
        }
        objArr[0] = str2;
    }

    // Start-up flag
    private static String logTag;
    // Seed for decodeFlagKey, set in the last static block before logTag is decoded there.
    private static long stringKey;

    // All flag reads and writes use one private preferences file named after the app's package
    // plus a decoded suffix. makeMeasureSpec(0, 0) is 0, so that suffix is decoded with seed 0.
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getApplicationContext().getPackageName()
                + decodeFlagKey("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), Context.MODE_PRIVATE);
    }

    private static boolean readFlag(Context context) {
        String key = decodeFlagKey("", 1 + MotionEvent.axisFromString("")).intern();
        return readBoolean(context, key);
    }

    // A key that was never written reads as false.
    private static boolean readBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    // commit writes synchronously; its boolean result is dropped.
    private static void writeBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    // Same write path as storeFlag; only the seed for the key differs.
    public static void putFlag(Context context, boolean value) {
        String key = decodeFlagKey("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern();
        writeBoolean(context, key, value);
    }

    // complexToFraction(0, …) is 0, so the key is decoded with seed 0.
    public static void storeFlag(Context context, boolean value) {
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        String key = decodeFlagKey("", complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern();
        writeBoolean(context, key, value);
    }

    // Reads from the same preferences file as readFlag, with its own key seed.
    public static boolean getFlag(Context context) {
        String key = decodeFlagKey("", -1 - (byte) KeyEvent.getModifierMetaStateMask()).intern();
        return readBoolean(context, key);
    }

    /**
     * Starts the SDK when the stored flag allows it and reports whether it is running.
     */
    public static synchronized boolean ensureStarted(Context context) {
        // BYPASS returns true at once, without reading the flag or starting anything. The method
        // is synchronized, so two callers cannot both pass the isStarted check and start twice.
        if (CoreSettings.getStartType(CoreSettings.startTypeKey) == StartType.BYPASS) {
            return true;
        } else {
            // Startup is attempted only with a non-null context, a stored true flag and nothing
            // already started. A startup that throws is logged and swallowed.
            if (context != null && readFlag(context)) {
                if (!IMIconnect.isStarted()) {
                    try {
                        IMIconnect.startup(context);
                        if (LogWriter.isLoggable(LogLevel.INFO, true)) {
                            LogWriter.log(LogLevel.INFO, logTag,
                                    decodeFlagKey("", -1 - TextUtils.indexOf("", '0', 0)).intern());
                        }
                    } catch (Exception e) {
                        if (LogWriter.isLoggable(LogLevel.ERROR, true)) {
                            LogWriter.logException(LogLevel.ERROR, logTag,
                                    decodeFlagKey("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern(), e);
                        }
                    }
                }
            }

            // Returns the live isStarted state, so false can mean the flag was off, the context
            // was null or startup threw.
            return IMIconnect.isStarted();
        }
    }

    // Called first in the last static block, because decodeFlagKey reads stringKey and logTag is
    // decoded right after.
    static void initStringKey() {
        stringKey = 3453426485166314311L;
    }

    // Decodes an obfuscated string literal; the first four decoded chars are a header and are skipped.
    private static String decodeFlagKey(String encoded, int seed) {
        // Uses decodeB's index % 4 XOR-then-mix scheme, driven here by stringKey through
        // CipherCursor and CharMixer.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CipherCursor cursor = new CipherCursor();
        char[] decoded = CipherCursor.expand(stringKey ^ 0x4998eac91acce98fL, chars, seed);
        cursor.index = 4;
        while (cursor.index < decoded.length) {
            cursor.offset = cursor.index - 4;
            decoded[cursor.index] = CharMixer.mix(decoded[cursor.index] ^ decoded[cursor.index % 4],
                    cursor.offset, stringKey);
            CursorStepper.advance(cursor, cursor);
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    static {
        // Order matters: stringKey must be set before logTag is decoded, and ensureStarted logs
        // under logTag.
        initStringKey();
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getScrollBarSize();
        Color.blue(0);
        logTag = decodeFlagKey("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern();
    }

    // Index step of the notification extender's decoder loop
    public static final class ICPreferences {
        /**
         * Sets to.index to from.index + 1; passing the same object for both arguments steps it in
         * place.
         */
        public static void advance(com.lorrivel.state.KeyState from, com.lorrivel.state.KeyState to) {
            to.index = from.index + 1;
        }
    }
}
