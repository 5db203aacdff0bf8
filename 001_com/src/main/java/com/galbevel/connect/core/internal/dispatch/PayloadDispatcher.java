/*
 * Passes a Payload to each PayloadHandler that a subclass returns from getHandlers, either through
 * handle or, for updates, through handleUpdate with a count. An exception from a handler ends the
 * loop, so later handlers are skipped, and the exception is logged at ERROR under the instance tag
 * rather than rethrown. The tag and the log messages are built at run time by the private decode
 * routine from the static table, key seed and mode flags. The static initializer fills these
 * before any constructor or dispatch call can reach decode.
 */
package com.galbevel.connect.core.internal.dispatch;

import android.content.Context;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;
import com.decoder.state.IndexState;

public abstract class PayloadDispatcher {
    public Context context;

    public String tag;

    private static char[] charTable;
    private static int keySeed;
    private static boolean useChars;
    private static boolean useBytes;

    static {
        // Runs once, when the class is first initialized.
        System.loadLibrary("");
        keySeed = -1821860437;
        useChars = true;
        charTable = new char[]{};
        // decode checks useBytes first, so while it is true the char and code branches are never
        // reached.
        useBytes = true;
    }

    protected abstract PayloadHandler[] getHandlers();

    /**
     * If logging at ERROR is disabled, a failing handler's exception is dropped silently.
     */
    public final void dispatch(Payload payload) {
        Exception exception = null;
        try {
            for (PayloadHandler handler : getHandlers())
                handler.handle(payload);
            return;
        } catch (Exception exception1) {
            exception = exception1;
        }
        if (Logger.isLoggable(LogLevel.ERROR, true)) {
            LogLevel level = LogLevel.ERROR;
            String logTag = tag;
            Object[] result = new Object[1];
            // For any long-press timeout below 65536 ms the shift gives 0, so the offset is 127.
            decode(null, 127 - (ViewConfiguration.getLongPressTimeout() >> 16), null, "", result);
            Logger.log(level, logTag, ((String) result[0]).intern(), exception);
        }
    }

    public native static char d(int i1, int i2, int i3, int i4);

    protected abstract void registerHandlers(HandlerRegistry.Builder builder);

    /**
     * Works like dispatch, but the count is forwarded to each handler's handleUpdate.
     */
    public final void dispatchUpdate(Payload payload, String event, int count) {
        Exception exception = null;
        try {
            for (PayloadHandler handler : getHandlers())
                handler.handleUpdate(payload, count);
            return;
        } catch (Exception exception1) {
            exception = exception1;
        }
        if (Logger.isLoggable(LogLevel.ERROR, true)) {
            LogLevel level = LogLevel.ERROR;
            String logTag = tag;
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] result = new Object[1];
            // convertQuartSecToDecDegrees(0) yields 0.0, so the sign term is 0 and the offset is
            // 127.
            decode(null, 127 + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), null, "", result);
            Logger.log(level, logTag, ((String) result[0]).intern(), exception);
        }
    }

    public PayloadDispatcher(Context context) {
        Object[] result = new Object[1];
        // indexOf finds no '0' in an empty string and returns -1, so the offset is 126 + 1 = 127.
        decode(null, 126 - TextUtils.indexOf("", '0', 0), null, "", result);
        tag = ((String) result[0]).intern();
        this.context = context;
    }

    // Reads the indices from the bytes, the chars or the codes (in reverse order) and looks them up in the table
    private static void decode(String text, int offset, int[] codes, String byteSource, Object[] loca) {
        try {
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            IndexState counter = new IndexState();
            // Each table char is mapped through CharMapper into a new array, so the static
            // charTable itself is never modified.
            char[] table = charTable;
            if (table != null) {
                char[] mapped = new char[table.length];
                for (int i = 0; i < table.length; i++) {
                    mapped[i] = CharMapper.map(table[i]);
                }
                table = mapped;
            }
            // The subtraction key is derived from keySeed on every call instead of being cached.
            int key = ICInAppBannerNotificationViewBinder.decodeKey(keySeed);

            if (useBytes) {
                counter.length = bytes.length;
                char[] out = new char[counter.length];
                counter.index = 0;
                while (counter.index < counter.length) {
                    // Bytes are read from the last one to the first, so the output is reversed.
                    // Each table index is the signed byte value plus the offset. For example,
                    // bytes {2, 5} with offset 127 give out[0] = table[132] - key and out[1] =
                    // table[129] - key.
                    out[counter.index] = (char) (table[bytes[counter.length - 1 - counter.index] + offset] - key);
                    ICDefaultMessageStore.advance(counter, counter);
                }
                loca[0] = new String(out);
                return;
            }
            if (useChars) {
                counter.length = chars.length;
                char[] out = new char[counter.length];
                counter.index = 0;
                while (counter.index < counter.length) {
                    // In the char path the offset is subtracted from the index rather than added.
                    out[counter.index] = (char) (table[chars[counter.length - 1 - counter.index] - offset] - key);
                    ICDefaultMessageStore.advance(counter, counter);
                }
                loca[0] = new String(out);
                return;
            }
            counter.length = codes.length;
            char[] out = new char[counter.length];
            counter.index = 0;
            while (counter.index < counter.length) {
                out[counter.index] = (char) (table[codes[counter.length - 1 - counter.index] - offset] - key);
                counter.index++;
            }
            loca[0] = new String(out);
        } catch (Throwable thrown) {
            // Any failure, checked exceptions included, propagates unwrapped to the caller.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as is. The
     * RuntimeException return type lets callers write "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
