package com.galbevel.connect.core.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.internal.codec.CharCodec;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.support.decode.DecodeCursor;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;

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

    private static char decodeKeyC;
    private static char decodeKeyD;
    private static char decodeKeyA;
    private static char decodeKeyB;

    static {
        initConstants();
    }

    public static boolean isAppSettingEnabled() {
        return PolicyManager.getInstance().getPolicy().getAppSettings().isEnabled();
    }

    public static boolean isEnvironmentSet(){
        return PolicyManager.getInstance().getPolicy().getEnvironmentSettings().isSet();
    }

    private static SecretKeySpec makeKeySpec(String key) {
        // Base64 decode the key, since it's defined in base64
        byte[] rawKey = Base64.decode(key, Base64.NO_WRAP);

        long threadTime = SystemClock.currentThreadTimeMillis();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey,
                decode("", 2 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)));
        return skeySpec;
    }

    public static String encrypt(String content) {
        String encryptedString = content;
        if (!isEnvironmentSet()) {
            encryptedString =  encryptWithFallback(content);
        } else {
            encryptedString =  encryptWithKey(content);
        }

        return encryptedString;
    }

    public static String decryptValue(String content) {
        String decryptedString = content;
        if (!isEnvironmentSet()) {
            decryptedString =  decryptWithFallback(content);
        } else {
            decryptedString =  decryptWithKey(content);
        }

        return decryptedString;
    }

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
            AlgorithmParameters params = cipher.getParameters();

            // Extract the IV from the current encryption params
            byte[] iv = params.getParameterSpec(IvParameterSpec.class).getIV();

            // Encrypt the content
            byte[] encrypted = cipher.doFinal(content.getBytes(decode("", 5 - View.resolveSizeAndState(0, 0, 0))));

            // Base64 encode the concatenated IV + encrypted message
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            os.write(iv);
            os.write(encrypted);
            encryptedString = Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
        } catch (Exception ex) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                Logger.log(LogLevel.ERROR, decode("", 17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        decode("", 24 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)) + ex.toString());
            }
        }

        return encryptedString;
    }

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

    private static String getKeyMaterial () {
        String keyMaterial = PolicyManager.getInstance().getPolicy().getAppSettings().getKeyMaterial();
        return keyMaterial;
    }

    private static String encryptWithFallback (String content) {
        String encryptedString = "";

        try {
            // Get key material for encryption
            String keyMaterial = getKeyMaterial();

            // Create key
            float zeroLength = PointF.length(0.0F, 0.0F);
            DESKeySpec keySpec = new DESKeySpec(keyMaterial.getBytes(
                    decode("", 4 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1))));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(
                    decode("", 3 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)));
            SecretKey key = keyFactory.generateSecret(keySpec);

            // Cipher
            byte[] clearValue = content.getBytes(decode("", 3 - android.os.Process.getGidForName("")));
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

    private static String decryptWithFallback (String content) {
        String decryptedString = "";

        try{
            // Get key material for decryption
            String keyMaterial = getKeyMaterial();

            // Create key
            DESKeySpec keySpec = new DESKeySpec(keyMaterial.getBytes(
                    decode("", 4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(
                    decode("", 2 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
            SecretKey key = keyFactory.generateSecret(keySpec);

            // Decrypt the value
            byte[] cipherValue = Base64.decode(content, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(decode("", 3 + Color.alpha(0)));
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] clearValue = cipher.doFinal(cipherValue);
            decryptedString = new String(clearValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return decryptedString;
    }

    static void initConstants() {
        decodeKeyA = '\u60bb';
        decodeKeyC = '\ue601';
        decodeKeyB = '\u3c44';
        decodeKeyD = '\u0d68';
    }

    // Decodes an obfuscated string constant and returns its interned value
    private static String decode(String encoded, int length) {
        Object[] result = new Object[1];
        decodeInto(encoded, length, result);
        return ((String) result[0]).intern();
    }

    // Runs 16 rounds of the block decoder over each pair of chars and stores the result in result[0]
    private static void decodeInto(String encoded, int length, Object[] result) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        char[] decoded = new char[chars.length];
        cursor.position = 0;
        char[] block = new char[2];
        while (cursor.position < chars.length) {
            block[0] = chars[cursor.position];
            block[1] = chars[cursor.position + 1];
            int sum = 58224;
            for (int step = 0; step < 16; step++) {
                block[1] = CharCodec.mix(block[1],
                        block[0] + sum ^ (block[0] << 4) + (char) (int) (decodeKeyA ^ 0x9d87cbd01f32b610L),
                        block[0] >>> 5, decodeKeyB);
                block[0] = CharCodec.mix(block[0],
                        block[1] + sum ^ (block[1] << 4) + (char) (int) (decodeKeyC ^ 0x9d87cbd01f32b610L),
                        block[1] >>> 5, decodeKeyD);
                sum -= 40503;
            }
            decoded[cursor.position] = block[0];
            decoded[cursor.position + 1] = block[1];
            org.eclipse.paho.client.mqttv3.internal.c.values.b(cursor, cursor);
        }
        result[0] = new String(decoded, 0, length);
    }
}
