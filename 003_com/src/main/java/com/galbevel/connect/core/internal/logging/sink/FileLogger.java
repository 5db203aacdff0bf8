/*
 * Appends log lines to files under a directory without blocking the caller: log hands each entry
 * to a LogDispatcher queue, and a WriterThread started on demand drains it, formats each LogEntry
 * and appends the batch to a file named from the current date. The dispatcher's lock guards both
 * the creation of the writer thread and each file write, while the concurrent queue and the
 * writing flag are shared between callers and the writer. The writer stops itself after about a
 * second with nothing to write, and the next enqueue starts a fresh one. Until reset has run,
 * enqueue drops entries because ready is still false.
 */
package com.galbevel.connect.core.internal.logging.sink;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.galbevel.connect.core.internal.codec.CharCodec;
import com.galbevel.connect.core.internal.codec.rolling.SlotSelector;
import com.galbevel.connect.core.internal.filemanager.codec.key.mixing.KeyMixer;
import com.galbevel.connect.core.internal.filemanager.download.codec.SlotMixer;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.logging.LogManager;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.galbevel.connect.core.internal.util.DateUtils;
import com.galbevel.connect.core.internal.util.codec.CharTransforms;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;
import com.textcodec.core.BlockCipherState;
import com.textcodec.core.CounterState;
import com.textcodec.core.Indexes;
import com.textcodec.core.RollingKeyState;
import com.stringcipher.runtime.CipherState;
import com.textcodec.steps.CounterSteps;
import com.textcodec.steps.RollingSteps;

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
 * A LogSink implementation which appends log entries to files in a directory.
 * Entries are queued and written on a separate thread.
 */
public final class FileLogger implements LogSink {
    /**
     * Static key folded with a fixed mask in decodeXor; one value is shared by all instances.
     */
    private static long cipherKey = 4514465861201541677L;

    /**
     * Directory under which createLogFile resolves each log file; set once in the constructor.
     */
    private File logDirectory;

    private LogDispatcher queue;

    /**
     * Accepts a file when its name ends with a suffix that accept decodes on each call; matching
     * is by name only, not by file type or contents.
     */
    private FileFilter fileFilter = new FileFilter() {
        private static char[] encodedChars = new char[]{};
        private static long cipherKey = -8445832344933303282L;

        @Override
        public final boolean accept(File pathname) {
            String name = pathname.getName();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] suffix = new Object[1];
            decodeTransformed((char) (-1 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                    4 - View.resolveSizeAndState(0, 0, 0), TextUtils.getCapsMode("", 0, 0), suffix);
            return name.endsWith(((String) suffix[0]).intern());
        }

        // Decodes length chars of encodedChars, starting at offset, into out[0].
        private static void decodeTransformed(char key, int length, int offset, Object[] out) {
            // The first pass maps each source char to a long code through CharTransforms.DEFAULT,
            // using its position, the class key and the caller's key; the second pass narrows each
            // code to a char. Every read needs offset + length to stay within encodedChars, or it
            // throws ArrayIndexOutOfBoundsException.
            CounterState state = new CounterState();
            long[] codes = new long[length];
            state.index = 0;
            while (state.index < length) {
                codes[state.index] = CharTransforms.DEFAULT.transform(CharCodec.toCode(encodedChars[offset + state.index]),
                        state.index, cipherKey, key);
                // CounterSteps.next must advance state.index for this loop to end; the same state
                // object is passed as both input and output.
                CounterSteps.next(state, state);
            }
            char[] decoded = new char[codes.length];
            state.index = 0;
            while (state.index < length) {
                // The cast through int keeps only the low 16 bits of each code.
                decoded[state.index] = (char) (int) codes[state.index];
                CounterSteps.next(state, state);
            }
            out[0] = new String(decoded);
        }
    };

    /**
     * The dispatcher is reset at once, because enqueue drops entries while ready is still false.
     */
    public FileLogger(@NonNull File logDirectory) {
        this.logDirectory = logDirectory;
        queue = new LogDispatcher();
        queue.reset();
    }

    @Override
    public final void log(HelperKey level, String tag, String message) {
        // Only queues the entry; the write happens later on the writer thread, so a failed write
        // is never reported to the caller.
        queue.enqueue(level, tag, message);
    }

    private File createLogFile() {
        // A new Date is taken on every call, so each batch goes to the file named for the moment
        // it is written, not the moment its entries were logged.
        return DateConverter.childFile(logDirectory, fileNameFor(new Date()));
    }

    private static String fileNameFor(Date now) {
        // The name is a decoded prefix, then the date formatted with LogManager.logDateFormat,
        // then a decoded suffix; both decoded parts are interned.
        StringBuilder builder = new StringBuilder();
        Object[] prefix = new Object[1];
        decodeXor("", 23447 + KeyEvent.normalizeMetaState(0), prefix);
        StringBuilder withDate = builder.append(((String) prefix[0]).intern())
                .append(DateUtils.format(now, LogManager.logDateFormat));
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] suffix = new Object[1];
        decodeXor("", 49254 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), suffix);
        return withDate.append(((String) suffix[0]).intern()).toString();
    }

    // Decodes an obfuscated string with the given key into out[0].
    private static void decodeXor(String encoded, int key, Object[] out) {
        // encoded must not be null: a null array would throw NullPointerException at the length
        // read below.
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        state.key = key;
        long[] codes = new long[encodedChars.length];
        state.index = 0;
        while (state.index < encodedChars.length) {
            // Each char goes through getClientKey.t with the shared state and is then XORed with
            // the static cipherKey folded with a fixed mask; stepIndex must advance state.index
            // for the loop to end.
            codes[state.index] = org.eclipse.paho.client.mqttv3.internal.getClientKey.t(encodedChars[state.index],
                    state, state) ^ (cipherKey ^ 0x695ba4e5fa9c2b92L);
            ICMessageSynchronizationPolicy.stepIndex(state, state);
        }
        char[] decoded = new char[codes.length];
        state.index = 0;
        while (state.index < encodedChars.length) {
            decoded[state.index] = (char) (int) codes[state.index];
            ICMessageSynchronizationPolicy.stepIndex(state, state);
        }
        out[0] = new String(decoded);
    }

    /**
     * Owns the pending-entry queue, the writing flag, the lock and the current writer thread. The
     * lock serialises thread creation in enqueue and file writes in WriterThread.run.
     */
    final class LogDispatcher {
        private AtomicBoolean writing;
        private ConcurrentLinkedQueue<LogEntry> entries;
        private boolean ready;
        private WriterThread writerThread;
        private ReentrantLock lock;

        public LogDispatcher() {}

        /**
         * Interrupts any running writer and replaces the lock, queue and flag with new ones, so
         * entries left in the old queue are no longer reachable. ready is cleared first and set
         * again last, so enqueue skips entries while the fields are being swapped.
         */
        public final void reset() {
            ready = false;
            if (writerThread != null) {
                writerThread.interrupt();
            }
            writerThread = null;
            lock = null;
            entries = null;
            writing = null;
            lock = new ReentrantLock();
            entries = new ConcurrentLinkedQueue<>();
            writing = new AtomicBoolean(false);
            ready = true;
        }

        public final void enqueue(HelperKey level, String tag, String message) {
            // When ready is false, the entry is silently discarded.
            if (ready) {
                final LogEntry entry = new LogEntry(DateUtils.currentTimeMillis(), level, tag, message);
                entries.add(entry);
                // The unlocked test avoids taking the lock on the common path where a writer is
                // alive, and the locked re-test stops two callers from both starting a thread.
                if (writerThread == null || !writerThread.isAlive()) {
                    lock.lock();
                    try {
                        if (writerThread == null || !writerThread.isAlive()) {
                            // writing is set before start so that the new thread's first check in
                            // run does not make it exit at once.
                            writing.set(true);
                            writerThread = new WriterThread();
                            writerThread.start();
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            }
        }

        /**
         * Drains the queue in batches and appends each batch to the log file. It ends when
         * interrupted, or when writing turns false after an idle second.
         */
        final class WriterThread extends Thread {
            private static long keyMask = 4917290226722684186L;
            private static int intKey = -2058470118;
            private static char charKey = '\udd27';

            /**
             * Text appended after every entry, read from a system property whose name the
             * constructor decodes; a null property adds nothing, via nullToEmpty.
             */
            private String entrySeparator;
            /**
             * A single Date reused by every LogEntry.appendTo call on this thread, which avoids
             * one allocation per entry.
             */
            private Date now;
            private long lastFlush;
            /**
             * Time of the last batch write, used to decide when the thread has been idle long
             * enough to stop.
             */
            private long lastWrite;
            private LogDispatcher dispatcher;

            public WriterThread() {
                this.dispatcher = LogDispatcher.this;
                Object[] property = new Object[1];
                decodeRolling((char) (56923 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "\0\0\0\0",
                        "", View.MeasureSpec.getSize(0),
                        "",
                        property);
                this.entrySeparator = System.getProperty(((String) property[0]).intern());
                this.lastFlush = 0L;
                this.lastWrite = 0L;
                this.now = new Date();
            }

            @Override
            public final synchronized void start() {
                // Both timestamps are set once the thread has started, giving the idle timeout its
                // starting point.
                super.start();
                this.lastFlush = System.currentTimeMillis();
                this.lastWrite = this.lastFlush;
            }

            @Override
            public final void run() {
                while (!isInterrupted()) {
                    // writing is false once the idle timeout below has fired on an earlier pass,
                    // so the thread ends and a later enqueue must start a new one.
                    if (!dispatcher.writing.get()) {
                        return;
                    }
                    if (System.currentTimeMillis() - lastFlush > 1000) {
                        lastFlush = System.currentTimeMillis();
                    }
                    if (!dispatcher.entries.isEmpty()) {
                        // The capacity allows about 200 chars per entry. poll keeps draining until
                        // the queue is empty, so entries added during the loop join this batch.
                        StringBuilder buffer = new StringBuilder(dispatcher.entries.size() * 200);
                        LogEntry entry;
                        while ((entry = dispatcher.entries.poll()) != null) {
                            entry.appendTo(buffer, now);
                            buffer.append(StringUtils.nullToEmpty(entrySeparator));
                        }
                        // Holding the lock serialises file opens and writes with thread creation
                        // in enqueue.
                        dispatcher.lock.lock();
                        try {
                            // The file is opened in append mode and closed for each batch, so a
                            // date change between batches moves output to a new file. Any
                            // exception, such as a missing directory, discards the whole batch
                            // with no retry.
                            BufferedWriter writer = openWriter();
                            writer.write(buffer.toString());
                            writer.close();
                        } catch (Exception ignored) {
                        } finally {
                            dispatcher.lock.unlock();
                        }
                        lastWrite = System.currentTimeMillis();
                        continue;
                    }
                    // With the queue empty, more than 1000 ms since the last write clears writing,
                    // and the next pass then returns. Otherwise the thread sleeps and polls again
                    // every 200 ms.
                    if (System.currentTimeMillis() - lastWrite > 1000) {
                        dispatcher.writing.set(false);
                        continue;
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            private BufferedWriter openWriter() throws FileNotFoundException {
                return new BufferedWriter(openStream());
            }

            private Writer openStream() throws FileNotFoundException {
                // getOuter reaches the enclosing FileLogger, so the file name is computed at write
                // time.
                return new OutputStreamWriter(new FileOutputStream(dispatcher.getOuter().createLogFile(), true));
            }

            // Decodes an obfuscated string with a rolling key built from seed and initialKey into out[0].
            private static void decodeRolling(char key, String seed, String initialKey, int shift, String encoded,
                    Object[] out) {
                // Works on copies of seed and initialKey: key is XORed into the first key char and
                // shift is added to the third seed slot, so seed must hold at least three chars.
                // Each step picks a source and a target slot from state, and KeyMixer mixes a key
                // char (chosen by index % 4) and the source slot into state.output. The target
                // slot and target key char are then updated, and the encoded char is XORed with
                // that key char and three folded constants.
                char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
                char[] initialKeyChars = initialKey != null ? initialKey.toCharArray() : null;
                char[] seedChars = seed != null ? seed.toCharArray() : null;
                RollingKeyState state = new RollingKeyState();
                char[] keyChars = new char[initialKeyChars.length];
                char[] slots = new char[seedChars.length];
                System.arraycopy(initialKeyChars, 0, keyChars, 0, keyChars.length);
                System.arraycopy(seedChars, 0, slots, 0, slots.length);
                keyChars[0] ^= key;
                slots[2] += (char) shift;
                int length = encodedChars.length;
                char[] decoded = new char[length];
                state.index = 0;
                while (state.index < length) {
                    int source = RollingSteps.previousSlot(state);
                    int target = SlotSelector.targetSlot(state);
                    KeyMixer.mixInto(state, keyChars[state.index % 4] * 32718, slots[source]);
                    slots[target] = SlotMixer.combine(keyChars[target] * 32718, slots[source]);
                    keyChars[target] = state.output;
                    decoded[state.index] = (char) (int) (encodedChars[state.index] ^ keyChars[target]
                            ^ (keyMask ^ 0x443db968854e3d1aL)
                            ^ (int) (intKey ^ 0x443db968854e3d1aL)
                            ^ (char) (int) (charKey ^ 0x443db968854e3d1aL));
                    state.index++;
                }
                out[0] = new String(decoded);
            }
        }

        /**
         * Lets the nested classes reach createLogFile on the enclosing FileLogger.
         */
        final FileLogger getOuter() {
            return FileLogger.this;
        }

        /**
         * One call to log, stored with the timestamp taken when it was enqueued rather than when
         * it is written.
         */
        final class LogEntry {
            private static long cipherKey = -4120510909639532512L;

            private HelperKey level;
            private String tag;
            private long timestamp;
            private LogDispatcher owner;
            private String message;

            public LogEntry(long timestamp, HelperKey level, String tag, String message) {
                this.owner = LogDispatcher.this;
                this.timestamp = timestamp;
                this.level = level;
                this.tag = tag;
                this.message = message;
            }

            /**
             * Writes the timestamp, then the level and the tag, each between a decoded opening and
             * closing string when non-empty, then a decoded separator, then a decoded prefix and
             * the message when non-empty. Nothing is written if now is null. level must not be
             * null, since its toString is called.
             */
            public final void appendTo(StringBuilder buffer, Date now) {
                if (now == null) {
                    return;
                }
                Date date = now;
                // Overwrites the passed Date with this entry's time, so the formatted stamp shows
                // when the entry was logged; the caller's Date changes as a side effect.
                date.setTime(timestamp);
                buffer.append(DateUtils.formatTimestamp(date));
                String levelText;
                if (StringUtils.isNotEmpty(levelText = level.toString())) {
                    Object[] open = new Object[1];
                    decodeBlock("", 1 + TextUtils.indexOf("", '0'), open);
                    buffer.append(((String) open[0]).intern());
                    buffer.append(levelText);
                    Object[] close = new Object[1];
                    decodeBlock("", ViewConfiguration.getScrollBarSize() >> 8, close);
                    buffer.append(((String) close[0]).intern());
                }
                if (StringUtils.isNotEmpty(tag)) {
                    Object[] open = new Object[1];
                    decodeBlock("", View.combineMeasuredStates(0, 0), open);
                    buffer.append(((String) open[0]).intern());
                    buffer.append(tag);
                    Object[] close = new Object[1];
                    decodeBlock("", 1 + TextUtils.indexOf("", '0', 0, 0), close);
                    buffer.append(((String) close[0]).intern());
                }
                Object[] separator = new Object[1];
                decodeBlock("", 1 + android.os.Process.getGidForName(""), separator);
                buffer.append(((String) separator[0]).intern());
                if (StringUtils.isNotEmpty(message)) {
                    Object[] prefix = new Object[1];
                    decodeBlock("", 1 + TextUtils.lastIndexOf("", '0', 0, 0), prefix);
                    buffer.append(((String) prefix[0]).intern()).append(message);
                }
            }

            // Decodes an obfuscated string with the given key into out[0]; the first four chars are the key block.
            private static void decodeBlock(String encoded, int key, Object[] out) {
                // expand builds the working array from the folded static key, the encoded chars
                // and key, and its first four chars form a key block. Each later char is XORed
                // with block char index % 4 and mixed by CounterState.mix with its offset past the
                // block. The result leaves the block out, and Indexes.advance must move
                // state.index for the loop to end.
                char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
                BlockCipherState state = new BlockCipherState();
                char[] chars = BlockCipherState.expand(cipherKey ^ 0x1f6de22887d065d6L, encodedChars, key);
                state.index = 4;
                while (state.index < chars.length) {
                    state.offset = state.index - 4;
                    chars[state.index] = CounterState.mix(chars[state.index] ^ chars[state.index % 4],
                            state.offset, cipherKey);
                    Indexes.advance(state, state);
                }
                out[0] = new String(chars, 4, chars.length - 4);
            }
        }
    }
}
