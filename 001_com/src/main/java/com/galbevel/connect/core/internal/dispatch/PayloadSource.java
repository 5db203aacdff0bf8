/*
 * Base class for payload producers. Subclasses create, fetch and start payloads and report whether
 * they are available, while this class holds the context, key, id and an optional Listener.
 * notifyComplete and notifyError pass a payload to the listener, tagged with this source's key,
 * and do nothing when the listener is null. The name field is built during construction by the
 * private decode routine. decode copies a slice of a static character table and can then mix,
 * rotate, reverse and shift it.
 */
package com.galbevel.connect.core.internal.dispatch;

import android.content.Context;

import com.charcipher.ops.CharMixer;
import com.galbevel.connect.core.internal.rtm.transport.TransportHelper;
import com.decoder.state.IndexHolder;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;

public abstract class PayloadSource {

    public interface Listener {
        void onComplete(Payload payload, String configKey);
        void onError(Payload payload, String configKey, int code, int eventType);
    }

    public abstract Payload getPayload();

    public abstract boolean isAvailable();

    public abstract Payload createPayload();

    public abstract void start();

    protected String key;
    protected String name;
    private int id;
    protected Context context;
    private Listener listener;

    /**
     * listener may be null, because both notify methods check it before use.
     */
    public PayloadSource(Context context, String key, int id, Listener listener) {
        name = decode("", new int[]{}, false).intern();
        this.context = context;
        this.key = key;
        this.id = id;
        this.listener = listener;
    }

    public void notifyComplete(Payload payload) {
        if (listener != null)
            listener.onComplete(payload, key);
    }

    public void notifyError(Payload payload, int errorCode, int eventType) {
        if (listener != null)
            listener.onError(payload, key, errorCode, eventType);
    }

    // params: start offset in the table, length, value to subtract, rotation
    private static String decode(String maskSource, int[] params, boolean reverse) {
        try {
            // ISO-8859-1 maps each char to one byte, so mask positions line up with slice
            // positions.
            byte[] mask = maskSource != null ? maskSource.getBytes("ISO-8859-1") : null;
            IndexHolder counter = new IndexHolder();
            int start = params[0];
            int length = params[1];
            int subtract = params[2];
            int rotation = params[3];
            // Each char of encr is passed through getClientKey.y into a copy, which leaves the
            // static table unchanged.
            char[] table = encr;
            if (table != null) {
                char[] mapped = new char[table.length];
                for (int i = 0; i < table.length; i++) {
                    mapped[i] = getClientKey.y(table[i]);
                }
                table = mapped;
            }

            char[] pod = new char[length];
            // System.arraycopy throws if start plus length runs past the end of the table.
            System.arraycopy(table, start, pod, 0, length);
            if (null != mask) {
                char[] mixed = new char[length];
                char previous = 0;
                counter.index = 0;
                while (counter.index < length) {
                    // A mask byte equal to 1 selects CharMixer.mix, and any other value selects
                    // startup.C. Each step is chained on the previously produced char, which
                    // starts at 0.
                    if (mask[counter.index] == 1) {
                        mixed[counter.index] = CharMixer.mix(pod[counter.index], previous);
                    } else {
                        mixed[counter.index] = startup.C(pod[counter.index], previous);
                    }
                    previous = mixed[counter.index];
                    TransportHelper.advance(counter, counter);
                }
                pod = mixed;
            }
            // The slice is rotated left by rotation places. For example, with length 5 and
            // rotation 2, "abcde" becomes "cdeab".
            if (rotation > 0) {
                char[] info = new char[length];
                System.arraycopy(pod, 0, info, 0, length);
                System.arraycopy(info, 0, pod, length - rotation, rotation);
                System.arraycopy(info, rotation, pod, 0, length - rotation);
            }
            // Reversal happens after the rotation, so the order of these steps changes the result.
            if (reverse) {
                char[] temp = new char[length];

                for (int i = 0; i < length; ++i) {
                    temp[i] = pod[length - i - 1];
                }
                pod = temp;
            }
            // The shift is applied last, and only when the value is positive.
            if (subtract > 0) {
                for (int i = 0; i < length; ++i) {
                    pod[i] = ((char) (pod[i] - params[2]));
                }
            }
            return new String(pod);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * decode reads this table. As a static field it is initialized at class load, before any
     * constructor can call decode.
     */
    private static char[] encr = new char[]{};

}
