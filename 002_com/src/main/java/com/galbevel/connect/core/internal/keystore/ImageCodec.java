package com.galbevel.connect.core.internal.keystore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.state.CharDecodeState;
import com.galbevel.connect.core.internal.filemanager.codec.CharMixer;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;

import java.io.ByteArrayOutputStream;

/**
 * Provides functionality for encoding / decoding bitmap objects to/from base64 strings
 */
public final class ImageCodec {
    private static final Bitmap.CompressFormat FORMAT = Bitmap.CompressFormat.JPEG;

    // Counters that drive the opaque branches
    private static int tempStateA = 0;
    private static int tempStateB = 1;

    private static int stateIndex = 0;
    private static int stateCount = 1;

    private static long key;

    static {
        initKey();
        stateCount = (stateIndex + 83) % 128;
    }

    /**
     * Decodes the bitmap from its String representation.
     *
     * @param string The actual base64 representation.
     * @return The bitmap object or {@code null} if an error occurred
     */
    public static Bitmap decodeBitmap(final String string) {
        Bitmap bitmap = null;
        try {
            final byte[] encodeByte = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch(final Exception e) {
            if(Logger.isEnabled(LogLevel.ERROR)) {
                final Object[] tag = new Object[1];
                decode("", 13043 + View.MeasureSpec.getSize(0), tag);
                final Object[] prefix = new Object[1];
                decode("", 50513 - (ViewConfiguration.getTapTimeout() >> 16), prefix);
                Logger.log(LogLevel.ERROR, ((String) tag[0]).intern(), new StringBuilder().append(((String) prefix[0]).intern()).append(e.getLocalizedMessage()).toString(), e);
                stateIndex = (stateCount + 59) % 128;
            }
        }
        int step = stateCount + 11;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return bitmap;
    }

    /**
     * Encodes an image in the String representation.
     *
     * @param preview The bitmap to encode.
     * @return A string representation of the image or an empty string if an error occurred
     */
    public static String encodeBitmap(final Bitmap preview) {
        int step = stateCount + 111;
        stateIndex = step % 128;
        final String encoded = encodeBitmap(preview, FORMAT);
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        step = stateCount + 95;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return encoded;
    }

    /**
     * Encodes an image in the String representation.
     *
     * @param preview The bitmap to encode.
     * @param format The {@code Bitmap.CompressFormat} used to compress the bitmap
     * @return A string representation of the image or an empty string if an error occurred
     */
    private static String encodeBitmap(final Bitmap preview, final Bitmap.CompressFormat format) {
        String encodedImage = "";
        try {
            final ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();

            preview.compress(format, 50, byteArrayBitmapStream);
            final byte[] b = byteArrayBitmapStream.toByteArray();
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        } catch(final Exception e) {
            if(Logger.isEnabled(LogLevel.ERROR)) {
                final Object[] tag = new Object[1];
                decode("", 13042 - TextUtils.indexOf("", '0', 0), tag);
                final Object[] prefix = new Object[1];
                decode("", 35527 + TextUtils.indexOf("", "", 0, 0), prefix);
                Logger.log(LogLevel.ERROR, ((String) tag[0]).intern(), new StringBuilder().append(((String) prefix[0]).intern()).append(e.getLocalizedMessage()).toString(), e);
                stateCount = (stateIndex + 97) % 128;
            }
        }
        return encodedImage;
    }

    static void initKey() {
        key = -3282892609743379368L;
    }

    /**
     * Decodes an embedded string and stores it in {@code out[0]}.
     */
    private static void decode(final String input, final int seed, final Object[] out) {
        char[] chars = null;
        if (input != null) {
            tempStateB = (tempStateA + 21) % 128;
            chars = input.toCharArray();
        }
        final CharDecodeState state = new CharDecodeState();
        state.seed = seed;
        final long[] mixed = new long[chars.length];
        state.index = 0;
        while (state.index < chars.length) {
            int step = tempStateA + 51;
            tempStateB = step % 128;
            if (step % 2 != 0) {
                mixed[state.index] = CharMixer.mix(chars[state.index], state, state) ^ (key ^ 0xf0ab643811c7d091L);
            } else {
                mixed[state.index] = CharMixer.mix(chars[state.index], state, state) / (key - -1104679091610070895L);
            }
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        final char[] decoded = new char[mixed.length];
        state.index = 0;
        while (state.index < chars.length) {
            decoded[state.index] = (char) (int) mixed[state.index];
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        final String result = new String(decoded);
        int step = tempStateA + 123;
        tempStateB = step % 128;
        if (step % 2 == 0) {
            int trap = 31 / 0;
        }
        out[0] = result;
    }

}
