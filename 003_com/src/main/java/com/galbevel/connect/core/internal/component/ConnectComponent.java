/*
 * An abstract base for components that hold a Context and a log tag and forward events to handlers
 * their subclasses supply. dispatchEvent and dispatchEventWithValue walk the array from
 * getHandlers in order and call each handler. An exception from getHandlers or from any handler
 * ends the walk and is logged at ERROR under the component's tag. The tag and the log messages are
 * strings built at run time by decode, a keyed stream whose state is mixed by helper classes and
 * combined with three static keys.
 */
package com.galbevel.connect.core.internal.component;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.codec.cipher.CipherIndex;
import com.lorrivel.state.KeyedCipherState;

public abstract class ConnectComponent {
    /**
     * Assigned once in the constructor and used as the tag for error logs.
     */
    public String tag;
    public Context context;
    /**
     * longKey, intKey and charKey are each XORed with the same 64-bit mask inside decode and
     * folded into every output character.
     */
    private static long longKey;
    private static int intKey;
    private static char charKey;
    private static int branchCounter;
    private static int branchState;
    private static int decodeCounter = 0;
    private static int decodeState = 1;

    static {
        branchCounter = 0;
        branchState = 1;
        intKey = -2058470118;
        charKey = '\u3d1a';
        longKey = 5886378081282034116L;
    }

    public ConnectComponent(Context context) {
        Object[] out = new Object[1];
        decode((char) (26615 + (byte) KeyEvent.getModifierMetaStateMask()), "",
                "", android.os.Process.myTid() >> 22,
                "",
                out);
        // The decoded tag is interned, so equal tags across instances share one String.
        this.tag = ((String) out[0]).intern();
        this.context = context;
    }

    // Handles a message; supplied by subclasses.
    protected abstract void handleMessage(ComponentMessage.Payload payload);

    // Handlers that receive the dispatched events; supplied by subclasses.
    protected abstract EventHandler[] getHandlers();

    /**
     * Calls handlers in array order; the return after the loop means logging happens only when
     * something throws, and handlers after the failing one are not called.
     */
    public final void dispatchEvent(ComponentEvent event) {
        int next = branchCounter + 33;
        branchState = next % 128;
        Exception error;
        try {
            EventHandler[] handlers = getHandlers();
            int length = handlers.length;
            next = branchCounter + 37;
            branchState = next % 128;
            for (int index = 0; index < length; index++) {
                handlers[index].onEvent(event);
                next = branchState + 119;
                branchCounter = next % 128;
            }
            return;
        } catch (Exception e) {
            error = e;
        }
        // Loggability is checked first, so the message is only decoded when ERROR output is
        // enabled.
        if (com.galbevel.connect.core.internal.logging.Logger.isLoggable(
                com.galbevel.connect.core.internal.logging.level.LogLevel.ERROR, true)) {
            com.galbevel.connect.core.internal.logging.level.LogLevel level =
                    com.galbevel.connect.core.internal.logging.level.LogLevel.ERROR;
            Object[] out = new Object[1];
            decode((char) (ViewConfiguration.getTapTimeout() >> 16), "",
                    "", ViewConfiguration.getScrollBarSize() >> 8,
                    "",
                    out);
            // The caught exception is passed along with the message, so its stack trace reaches
            // the logger.
            com.galbevel.connect.core.internal.logging.Logger.log(level, this.tag,
                    ((String) out[0]).intern(), error);
        }
    }

    /**
     * Same flow as dispatchEvent, but each handler receives value through onEventWithValue.
     */
    public final void dispatchEventWithValue(ComponentEvent event, String source, int value) {
        int next = branchCounter + 103;
        branchState = next % 128;
        Exception error;
        try {
            EventHandler[] handlers = getHandlers();
            int length = handlers.length;
            next = branchState + 125;
            branchCounter = next % 128;
            int index = 0;
            while (index < length) {
                next = branchState + 97;
                branchCounter = next % 128;
                handlers[index].onEventWithValue(event, value);
                if (next % 2 != 0) {
                    index += 109;
                } else {
                    index++;
                }
            }
            return;
        } catch (Exception e) {
            error = e;
        }
        if (com.galbevel.connect.core.internal.logging.Logger.isLoggable(
                com.galbevel.connect.core.internal.logging.level.LogLevel.ERROR, true)) {
            com.galbevel.connect.core.internal.logging.level.LogLevel level =
                    com.galbevel.connect.core.internal.logging.level.LogLevel.ERROR;
            char seed = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] out = new Object[1];
            decode(seed, "", "",
                    -202942167 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                    "",
                    out);
            com.galbevel.connect.core.internal.logging.Logger.log(level, this.tag,
                    ((String) out[0]).intern(), error);
        }
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decode(char seed, String table, String key, int offset, String data, Object[] out) {
        char[] dataChars = null;
        if (data != null) {
            dataChars = data.toCharArray();
        }
        char[] keyChars = null;
        if (key != null) {
            keyChars = key.toCharArray();
            int next = decodeCounter + 123;
            decodeState = next % 128;
        }
        char[] tableChars = null;
        if (table != null) {
            tableChars = table.toCharArray();
        }
        KeyedCipherState state = new KeyedCipherState();
        // The seed is XORed into keyCopy[0] and offset is added to tableCopy[2] before the stream
        // starts, so the same key and table yield different output for different seed and offset
        // values.
        char[] keyCopy = new char[keyChars.length];
        char[] tableCopy = new char[tableChars.length];
        System.arraycopy(keyChars, 0, keyCopy, 0, keyCopy.length);
        System.arraycopy(tableChars, 0, tableCopy, 0, tableCopy.length);
        keyCopy[0] ^= seed;
        tableCopy[2] += (char) offset;
        // Output length follows the data string here, unlike the activity's decode, where it is a
        // parameter.
        int length = dataChars.length;
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            // Two indices are taken from the current state; the first chooses the table entry
            // mixed in, the second chooses which key and table slots are overwritten.
            int first = CipherIndex.firstIndex(state);
            int second = com.galbevel.connect.core.internal.crypto.index.KeyIndex.secondIndex(state);
            // Only the first four key slots feed the mixer, cycling with state.index % 4, and each
            // is scaled by 32718 before mixing.
            com.galbevel.connect.core.internal.filemanager.cache.cipher.util.StateMixer.mix(state,
                    keyCopy[state.index % 4] * 32718, tableCopy[first]);
            tableCopy[second] = com.galbevel.connect.core.internal.filemanager.download.codec.CharMixer.combine(
                    keyCopy[second] * 32718, tableCopy[first]);
            // Writing state.value back into the key makes each later character depend on every
            // earlier step.
            keyCopy[second] = state.value;
            // The XOR is computed as a long and then cut to its low 16 bits by the char cast, so
            // only the low bits of the static keys affect the result.
            result[state.index] = (char) (int) (dataChars[state.index] ^ keyCopy[second]
                    ^ (longKey ^ 0x443db968854e3d1aL) ^ (int) (intKey ^ 0x443db968854e3d1aL)
                    ^ (char) (int) (charKey ^ 0x443db968854e3d1aL));
            state.index++;
        }
        String decoded = new String(result);
        int next = decodeState + 107;
        decodeCounter = next % 128;
        out[0] = decoded;
    }
}
