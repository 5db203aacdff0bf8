/*
 * Writes log lines to date-named files in a given directory from a background thread. Callers hand
 * each level, tag and message to log, which queues a timestamped entry in LogQueue and starts a
 * LogWriterThread if none is alive. The thread drains the queue into one text batch, appends it
 * under the shared lock to the file named for the current date, and stops after about a second
 * with nothing to write. The next log call then starts a fresh thread. The file filter accepts
 * only names ending in the same decoded suffix that buildLogFileName appends.
 */
package com.galbevel.connect.core.internal.g;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.lorrivel.chars.CharTable;
import com.codec.state.BlockCursor;
import com.codec.state.CharCursor;
import com.codec.state.CursorSteps;
import com.codec.state.DecodeState;
import com.codec.state.Span;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.internal.cipher.CipherRound;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.logging.LogManager;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;
import com.galbevel.connect.core.internal.util.DateUtils;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Gives callers one entry point, log, and keeps the directory, the file filter and the queue that
 * owns the writer thread.
 */
public final class LogSettings implements LogOutput {

    /** The levels that this file logger's callers log at. */
    public enum LogLevel {
        standard, RESPONSE, ERROR
    }

    private static int decodeKey = -1821860564;
    private File logDirectory;
    private FileFilter logFileFilter;
    private LogQueue logQueue;
    private static boolean decodeChars = true;
    private static char[] decodeTable = new char[]{};
    private static boolean decodeBytes = true;

    /**
     * The queue is created and initialised here, so log can be called as soon as the constructor
     * returns.
     */
    public LogSettings(@NonNull File logDirectory) {
        this.logDirectory = logDirectory;
        // The filter is kept in logFileFilter and accepts a file only when its name ends with the
        // decoded suffix; files with any other ending are rejected.
        this.logFileFilter = new FileFilter() {
            private static char[] table = new char[]{};
            private static long key = 5626781379202404544L;

            @Override
            public final boolean accept(File file) {
                String name = file.getName();
                Object[] suffix;
                // The seed, offset and length come from platform calls folded into constants, so
                // they are computed at run time rather than written as literals.
                decode((char) (48510 + (byte) KeyEvent.getModifierMetaStateMask()),
                        ViewConfiguration.getMaximumFlingVelocity() >> 16, -16777212 - Color.rgb(0, 0, 0),
                        suffix = new Object[1]);
                return name.endsWith(((String) suffix[0]).intern());
            }

            // Decodes an obfuscated string into out[0].
            private static void decode(char seed, int offset, int length, Object[] out) {
                CharCursor cursor = new CharCursor();
                long[] values = new long[length];
                cursor.position = 0;
                while (cursor.position < length) {
                    values[cursor.position] = FileDownloadJobService.mixChar(
                            CharTable.Lookup.widen(table[offset + cursor.position]), cursor.position, key, seed);
                    CursorSteps.advance(cursor, cursor);
                }
                char[] chars = new char[values.length];
                cursor.position = 0;
                while (cursor.position < length) {
                    chars[cursor.position] = (char) (int) values[cursor.position];
                    CursorSteps.advance(cursor, cursor);
                }
                out[0] = new String(chars);
            }
        };
        this.logQueue = new LogQueue();
        this.logQueue.init();
    }

    /**
     * Returns as soon as the entry is queued, and the file write happens later on the writer
     * thread; entries are dropped while the queue is not initialised.
     */
    @Override
    public final void log(LogLevel level, String tag, String message) {
        this.logQueue.enqueue(level, tag, message);
    }

    /**
     * Resolves the name for the current moment inside logDirectory on each call, so the writer
     * picks the file fresh for every batch. Once the formatted date changes, the next batch goes
     * to a new file.
     */
    private File currentLogFile() {
        File file = DateConverter.childFile(this.logDirectory, buildLogFileName(new Date()));
        return file;
    }

    /**
     * Builds the name as decoded prefix + date formatted with LogManager.logDateFormat + decoded
     * suffix, so every time that formats to the same text maps to the same file.
     */
    private static String buildLogFileName(Date date) {
        StringBuilder builder = new StringBuilder();
        Object[] prefix;
        decode(null, 127 + (KeyEvent.getMaxKeyCode() >> 16), null, "", prefix = new Object[1]);
        StringBuilder withDate = builder.append(((String) prefix[0]).intern())
                .append(DateUtils.format(date, LogManager.logDateFormat));
        Object[] suffix;
        decode(null, 127 - (ViewConfiguration.getTapTimeout() >> 16), null, "", suffix = new Object[1]);
        String fileName = withDate.append(((String) suffix[0]).intern()).toString();
        return fileName;
    }

    // Decodes an obfuscated string into out[0].
    private static void decode(String chars, int offset, int[] codes, String bytes, Object[] out) {
        try {
            byte[] byteInput = null;
            if (bytes != null) {
                byteInput = bytes.getBytes("");
            }

            char[] charInput = null;
            if (chars != null) {
                charInput = chars.toCharArray();
            }

            Span span = new Span();
            char[] table = decodeTable;
            if (table != null) {
                int length = table.length;
                char[] unmasked = new char[length];
                for (int i = 0; i < length; i++) {
                    unmasked[i] = CharMapper.map(table[i]);
                }
                table = unmasked;
            }

            int shift = ICInAppBannerNotificationViewBinder.decodeOffset(decodeKey);
            if (decodeBytes) {
                span.length = byteInput.length;
                char[] result = new char[span.length];
                span.position = 0;
                while (span.position < span.length) {
                    result[span.position] = (char) (table[byteInput[span.length - 1 - span.position] + offset] - shift);
                    ICDefaultMessageStore.advanceSpan(span, span);
                }
                out[0] = new String(result);
                return;
            }

            if (decodeChars) {
                span.length = charInput.length;
                char[] result = new char[span.length];
                span.position = 0;
                while (span.position < span.length) {
                    result[span.position] = (char) (table[charInput[span.length - 1 - span.position] - offset] - shift);
                    ICDefaultMessageStore.advanceSpan(span, span);
                }
                out[0] = new String(result);
                return;
            }

            span.length = codes.length;
            char[] result = new char[span.length];
            span.position = 0;
            while (span.position < span.length) {
                result[span.position] = (char) (table[codes[span.length - 1 - span.position] - offset] - shift);
                span.position++;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Rethrows anything caught, including checked exceptions, without wrapping it, so
            // callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none. The
     * RuntimeException return type exists only so callers can write throw, and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the state shared between callers and the writer thread: the pending queue, the running
     * flag and the lock that guards thread creation and file writes.
     */
    final class LogQueue {
        private ReentrantLock lock;
        private boolean initialized;
        private ConcurrentLinkedQueue<LogSettings.LogQueue.LogEntry> pending;
        private AtomicBoolean running;
        private LogSettings.LogQueue.LogWriterThread writerThread;

        public LogQueue() {
        }

        /**
         * Any existing writer thread is interrupted, and the lock, queue and flag are replaced
         * with new ones. Entries still in the old queue are dropped. initialized is false during
         * the reset, so enqueue ignores calls made in that window.
         */
        public final void init() {
            this.initialized = false;
            if(this.writerThread != null) {
                this.writerThread.interrupt();
            }

            this.writerThread = null;
            this.lock = null;
            this.pending = null;
            this.running = null;
            this.lock = new ReentrantLock();
            // A lock-free queue lets enqueue add entries without taking the lock while the writer
            // thread polls them.
            this.pending = new ConcurrentLinkedQueue();
            this.running = new AtomicBoolean(false);
            this.initialized = true;
        }

        /**
         * The entry is added before the thread check, so a thread started here will find it on its
         * first pass.
         */
        public final void enqueue(LogLevel level, String tag, String message) {
            if(this.initialized) {
                LogEntry entry = new LogEntry(DateUtils.currentTimeMillis(), level, tag, message);
                this.pending.add(entry);
                if(this.writerThread == null || !this.writerThread.isAlive()) {
                    this.lock.lock();

                    try {
                        // Checked again under the lock, so two callers that both saw no live
                        // thread start only one; the second finds the first's thread alive.
                        if(this.writerThread == null || !this.writerThread.isAlive()) {
                            // running is set before start, because run leaves its loop at once
                            // when the flag is false.
                            this.running.set(true);
                            this.writerThread = new LogWriterThread();
                            this.writerThread.start();
                        }
                    } finally {
                        this.lock.unlock();
                    }

                }
            }
        }

        /**
         * One queued log record, stamped with the time at which it was queued rather than the time
         * it is written.
         */
        final class LogEntry {
            private LogSettings.LogQueue owner;
            private String tag;
            private long timestamp;
            private String message;
            private LogLevel level;

            private static char key0 = '\u66da';
            private static char key1 = '\u6535';
            private static char key2 = '\u0a43';
            private static char key3 = '\u5131';

            public LogEntry(long timestamp, LogLevel level, String tag, String message) {
                this.owner = LogSettings.LogQueue.this;
                this.timestamp = timestamp;
                this.level = level;
                this.tag = tag;
                this.message = message;
            }

            /**
             * Appends nothing when date is null. The passed Date is reset to this entry's
             * timestamp instead of allocating one per entry, so a single Date per writer thread is
             * reused. The output is formatted time, then the level and tag each wrapped in decoded
             * delimiters when non-empty, then a decoded separator, and finally the message after a
             * decoded lead when non-empty.
             */
            public final void appendTo(StringBuilder builder, Date date) {
                if(date != null) {
                    date.setTime(this.timestamp);
                    builder.append(DateUtils.formatTimestamp(date));
                    String levelName = this.level.toString();
                    if(StringUtils.hasText(levelName)) {
                        Object[] open;
                        decode("", 2 - TextUtils.indexOf("", "", 0, 0), open = new Object[1]);
                        builder.append(((String) open[0]).intern());
                        builder.append(levelName);
                        Object[] close;
                        decode("", -android.os.Process.getGidForName(""), close = new Object[1]);
                        builder.append(((String) close[0]).intern());
                    }

                    if(StringUtils.hasText(this.tag)) {
                        Object[] open;
                        decode("", 2 + KeyEvent.normalizeMetaState(0), open = new Object[1]);
                        builder.append(((String) open[0]).intern());
                        builder.append(this.tag);
                        Object[] close;
                        decode("", 1 - KeyEvent.keyCodeFromString(""), close = new Object[1]);
                        builder.append(((String) close[0]).intern());
                    }

                    Object[] separator;
                    decode("", 1 - View.MeasureSpec.getMode(0), separator = new Object[1]);
                    builder.append(((String) separator[0]).intern());
                    if(StringUtils.hasText(this.message)) {
                        Object[] lead;
                        decode("", -MotionEvent.axisFromString(""), lead = new Object[1]);
                        builder.append(((String) lead[0]).intern()).append(this.message);
                    }

                }
            }

            // Decodes an obfuscated string into out[0].
            private static void decode(String input, int length, Object[] out) {
                char[] chars = null;
                if (input != null) {
                    chars = input.toCharArray();
                }
                BlockCursor cursor = new BlockCursor();
                char[] result = new char[chars.length];
                cursor.position = 0;
                char[] block = new char[2];
                while (cursor.position < chars.length) {
                    block[0] = chars[cursor.position];
                    block[1] = chars[cursor.position + 1];
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        block[1] = CipherRound.mix(block[1],
                                block[0] + sum ^ (block[0] << 4) + (char) (int) (key0 ^ 0x9d87cbd01f32b610L),
                                block[0] >>> 5, key1);
                        block[0] = CipherRound.mix(block[0],
                                block[1] + sum ^ (block[1] << 4) + (char) (int) (key2 ^ 0x9d87cbd01f32b610L),
                                block[1] >>> 5, key3);
                        sum -= 40503;
                    }
                    result[cursor.position] = block[0];
                    result[cursor.position + 1] = block[1];
                    org.eclipse.paho.client.mqttv3.internal.c.values.b(cursor, cursor);
                }
                out[0] = new String(result, 0, length);
            }
        }

        /**
         * Drains the shared queue and writes batches until it is interrupted, running is cleared,
         * or about a second passes with an empty queue.
         */
        final class LogWriterThread extends Thread {
            private String sysProp;
            private Date date;
            private long lastWrite;
            private long lastFlush;
            private LogSettings.LogQueue owner;

            private static int indexKey = 130485322;
            private static byte[] byteTable = new byte[]{};
            private static int lengthKey = 286578454;
            private static int stepKey = 2051378993;
            private static short[] shortTable;

            public LogWriterThread() {
                this.owner = LogSettings.LogQueue.this;
                Object[] propertyName;
                // The property name is decoded at construction, and System.getProperty is read
                // once per thread, so a property change takes effect only when the next thread
                // starts.
                decodeProperty(-382982983 + (ViewConfiguration.getTouchSlop() >> 8),
                        -1800493008 - TextUtils.getTrimmedLength(""), (short) (113 + TextUtils.indexOf("", '0', 0, 0)),
                        -13 - Color.red(0), (byte) (63 + (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        propertyName = new Object[1]);
                this.sysProp = System.getProperty(((String) propertyName[0]).intern());
                this.lastFlush = 0L;
                this.lastWrite = 0L;
                this.date = new Date();
            }

            /**
             * The timestamps are set right after the thread starts, so the one-second idle window
             * counts from start instead of from the zero set in the constructor.
             */
            @Override
            public final synchronized void start() {
                super.start();
                this.lastFlush = System.currentTimeMillis();
                this.lastWrite = this.lastFlush;
            }

            @Override
            public final void run() {
                while(!this.isInterrupted()) {
                    if(!this.owner.running.get()) {
                        break;
                    }

                    if(System.currentTimeMillis() - this.lastFlush > 1000L) {
                        this.lastFlush = System.currentTimeMillis();
                    }

                    if(!this.owner.pending.isEmpty()) {
                        // Capacity is sized at 200 chars per pending entry, so three waiting
                        // entries start the builder at 600 chars.
                        StringBuilder builder = new StringBuilder(this.owner.pending.size() * 200);
                        LogEntry entry;
                        // Keeps polling until the queue is empty, so entries added during the
                        // drain land in the same batch. After each entry comes the system property
                        // value, passed through StringUtils.orEmpty.
                        while((entry = this.owner.pending.poll()) != null) {
                            entry.appendTo(builder, this.date);
                            builder.append(StringUtils.orEmpty(this.sysProp));
                        }

                        // The same lock that guards thread creation serialises the file write, so
                        // a batch is written while no caller is creating a thread.
                        this.owner.lock.lock();
                        try {
                            Writer writer;
                            (writer = this.openWriter()).write(builder.toString());
                            writer.close();
                        } catch (Exception e) {
                            // write failures are ignored
                        } finally {
                            this.owner.lock.unlock();
                        }

                        this.lastWrite = System.currentTimeMillis();
                        // Loops back without sleeping, so a burst of entries is written in quick
                        // successive batches.
                        continue;
                    }

                    // Stop once nothing has been written for a second.
                    if(System.currentTimeMillis() - this.lastWrite > 1000L) {
                        this.owner.running.set(false);
                        continue;
                    }

                    // Only reached while the queue is empty and the idle window is still open, so
                    // the thread polls about five times a second.
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

            private BufferedWriter openWriter() throws FileNotFoundException {
                BufferedWriter writer = new BufferedWriter(this.createWriter());
                return writer;
            }

            /**
             * Opens the file for the current date with append set to true, so batches from earlier
             * threads and runs are kept.
             */
            private Writer createWriter() throws FileNotFoundException {
                OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(LogSettings.this.currentLogFile(), true));
                return writer;
            }

            // Decodes an obfuscated string into out[0].
            private static void decodeProperty(int index, int seed, short delta, int lengthCode, byte mask, Object[] out) {
                DecodeState state = new DecodeState();
                StringBuilder builder = new StringBuilder();
                int length = CharCursor.combine(lengthCode, lengthKey);
                boolean lengthFromTable = length == -1;
                if (lengthFromTable) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] unmasked = new byte[count];
                        for (int i = 0; i < count; i++) {
                            unmasked[i] = ByteDecoder.decode(bytes[i]);
                        }
                        bytes = unmasked;
                    }
                    if (bytes != null) {
                        length = (byte) ((byte) (int) (byteTable[CharCursor.combine(index, indexKey)] ^ 0xf69ba81b1114d70dL)
                                + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
                    } else {
                        length = (short) ((short) (int) (shortTable[index + (int) (indexKey ^ 0xf69ba81b1114d70dL)]
                                ^ 0xf69ba81b1114d70dL) + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
                    }
                }

                // A length of zero or less skips the loop and yields an empty string.
                if (length > 0) {
                    int start = index + length - 2 + (int) (indexKey ^ 0xf69ba81b1114d70dL);
                    // When the length was read from the table, the start moves one place further,
                    // past the entry that held the length.
                    state.position = start + (lengthFromTable ? 1 : 0);
                    ((StringBuilder) CallbackDispatcher.l(state, seed, stepKey, builder)).append(state.current);
                    state.previous = state.current;
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] unmasked = new byte[count];
                        for (int i = 0; i < count; i++) {
                            unmasked[i] = (byte) (int) (bytes[i] ^ 0xf69ba81b1114d70dL);
                        }
                        bytes = unmasked;
                    }
                    boolean useBytes = bytes != null;
                    state.count = 1;
                    // state.position counts down after each read, so the table is consumed from
                    // the start position toward index zero.
                    while (state.count < length) {
                        if (useBytes) {
                            byte value = (byte) (int) (byteTable[state.position--] ^ 0xf69ba81b1114d70dL);
                            state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                        } else {
                            short value = (short) (int) (shortTable[state.position--] ^ 0xf69ba81b1114d70dL);
                            state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }

                out[0] = builder.toString();
            }
        }
    }

    /** The level of the entries that the message status requests log. */
    public enum Level { ERROR }
}
