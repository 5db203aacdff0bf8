/*
 * Appends log entries to date-named files under one directory, writing them on a background
 * thread. log calls go to a LogWriter, which queues each entry and starts a LogWriterThread when
 * none is alive. The thread drains the queue in batches, formats each entry, and appends the batch
 * to the file for the current date while holding the writer's lock. The flushRequested flag is
 * shared between the two sides: log sets it before starting a thread, and the thread clears it and
 * exits after about a second with nothing queued, so the next log call starts a fresh thread.
 */
package com.galbevel.connect.core.internal.logging.file;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.codec.runtime.CharTable;
import com.decoder.state.IndexHolder;
import com.codec.runtime.SpanCursor;
import com.galbevel.connect.core.internal.codec.CursorSteps;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.internal.logging.LogManager;
import com.galbevel.connect.core.internal.logging.model.LogCategory;
import com.galbevel.connect.core.internal.k.ICConstants;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.util.DateUtils;
import com.keystream.core.ops.KeyMixer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implements LogSink by passing every call to the single LogWriter made in the constructor; all
 * queueing and file work happens there.
 */
public final class FileLogger implements LogSink {

    private File logDirectory;
    /**
     * Accepts a file only when its name ends with a suffix decoded from the filter's own
     * four-entry table.
     */
    private FileFilter logFileFilter;
    private LogWriter logWriter;
    /**
     * Ten-entry table and key read only by the static decode below; fileName takes its prefix and
     * its suffix from two runs of this table.
     */
    private static char[] cipherChars;
    private static long cipherKey;

    static {
        cipherChars = new char[]{'\u6079', '\u805e', '\ua026', '\uc0d8', '\ue0e3', '\u008e', '\u6986', '\u89e9',
                '\ua99d', '\uc948'};
        cipherKey = 1289065550371360185L;
    }

    /**
     * logDirectory is the parent of the dated log files.
     */
    public FileLogger(@NonNull File logDirectory) {
        this.logDirectory = logDirectory;
        this.logFileFilter = new FileFilter() {
            private static char[] cipherChars;
            private static long cipherKey;

            static {
                cipherChars = new char[]{'\uedba', '\udc5f', '\u8eb5', '\u7906'};
                cipherKey = -5384581521402241997L;
            }

            @Override
            public boolean accept(File pathname) {
                // The suffix is decoded and interned on every call; its length, offset and key are
                // computed from platform queries rather than stored.
                return pathname.getName().endsWith(decode(4 - (ViewConfiguration.getTapTimeout() >> 16),
                        ViewConfiguration.getWindowTouchSlop() >> 8, (char) View.MeasureSpec.getSize(0)).intern());
            }

            // Decodes a run of this filter's string table.
            private static String decode(int length, int offset, char key) {
                IndexHolder cursor = new IndexHolder();
                long[] codes = new long[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    codes[cursor.index] = KeyMixer.mix(FileDownloadJobService.toCode(cipherChars[offset
                            + cursor.index]), cursor.index, cipherKey, key);
                    CursorSteps.step(cursor, cursor);
                }
                char[] chars = new char[codes.length];
                cursor.index = 0;
                while (cursor.index < length) {
                    chars[cursor.index] = (char) (int) codes[cursor.index];
                    CursorSteps.step(cursor, cursor);
                }
                return new String(chars);
            }
        };
        // reset must run before the first log call: the LogWriter constructor leaves the lock,
        // queue and flag null, and log drops entries while started is false.
        this.logWriter = new LogWriter();
        this.logWriter.reset();
    }

    @Override
    public void log(LogCategory category, String tag, String message) {
        this.logWriter.log(category, tag, message);
    }

    /**
     * The name is built from the current date on each call, so entries written in different date
     * periods land in separate files under logDirectory.
     */
    private File currentLogFile() {
        // Because this is called once per batch, a batch written just after the formatted date
        // changes goes to a new file, and earlier files are left untouched.
        return DateConverter.childFile(logDirectory, FileLogger.fileName(new Date()));
    }

    /**
     * The name is a fixed prefix, the date formatted with LogManager.logDateFormat, and a fixed
     * suffix. Two dates that format the same share one file.
     */
    private static String fileName(Date time) {
        StringBuilder builder = new StringBuilder();
        // The sign of this conversion selects the table offset of the prefix run.
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        builder.append(decode(5 - TextUtils.lastIndexOf("", '0', 0, 0),
                quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1,
                (char) (36260 - Color.argb(0, 0, 0, 0))).intern())
                .append(DateUtils.format(time, LogManager.logDateFormat));
        // The sign of the packed position shifts the offset of the suffix run by one either way
        // from 7.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        builder.append(decode(3 - android.os.Process.getGidForName(""),
                7 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                (char) (33851 - android.os.Process.getGidForName(""))).intern());
        return builder.toString();
    }

    // Decodes a run of the logger's string table.
    private static String decode(int length, int offset, char key) {
        IndexHolder cursor = new IndexHolder();
        long[] codes = new long[length];
        cursor.index = 0;
        while (cursor.index < length) {
            codes[cursor.index] = KeyMixer.mix(FileDownloadJobService.toCode(cipherChars[offset + cursor.index]),
                    cursor.index, cipherKey, key);
            CursorSteps.step(cursor, cursor);
        }
        char[] chars = new char[codes.length];
        cursor.index = 0;
        while (cursor.index < length) {
            chars[cursor.index] = (char) (int) codes[cursor.index];
            CursorSteps.step(cursor, cursor);
        }
        return new String(chars);
    }

    /**
     * Producer side of the queue. Any thread may call log, which only adds to a lock-free queue;
     * the lock guards thread creation and each batch append to the file.
     */
    final class LogWriter {

        /**
         * False until reset finishes; log ignores calls while it is false.
         */
        private boolean started;
        /**
         * Null until the first log call, and replaced whenever the previous thread is found no
         * longer alive.
         */
        private LogWriterThread writerThread;
        private ReentrantLock lock;
        private ConcurrentLinkedQueue<LogEntry> pending;
        /**
         * Set true just before a thread is started; the thread keeps running while it stays true
         * and clears it once idle, which ends run.
         */
        private AtomicBoolean flushRequested;

        public LogWriter() {

        }

        /**
         * Interrupts any running writer and puts in a new lock, queue and flag, so the writer
         * starts again from an empty queue.
         */
        public void reset() {
            started = false;
            if (writerThread != null) {
                writerThread.interrupt();
            }
            writerThread = null;
            lock = null;
            pending = null;
            flushRequested = null;
            lock = new ReentrantLock();
            pending = new ConcurrentLinkedQueue<>();
            flushRequested = new AtomicBoolean(false);
            started = true;
        }

        /**
         * The timestamp is taken here, when log is called, not when the batch is written, so each
         * line shows the time of the call even if it is written up to a few hundred milliseconds
         * later.
         */
        public void log(LogCategory category, String tag, String message) {
            if (!started) {
                return;
            }
            LogEntry entry = new LogEntry(
                    DateUtils.currentTimeMillis(),
                    category,
                    tag,
                    message
            );
            // The entry is queued before the thread check, so a writer that is still running picks
            // it up without being restarted.
            pending.add(entry);
            // This first check takes no lock, so a call that finds a live writer costs nothing
            // extra. The second check inside the lock stops two callers who both saw a dead thread
            // from each starting one.
            if (writerThread == null || writerThread.isAlive() == false) {
                // Lock since start() shouldn't be executed multiple times.
                lock.lock();
                try {
                    if (writerThread == null || writerThread.isAlive() == false) {
                        // The flag must be true before start, because run returns at once when it
                        // reads false.
                        flushRequested.set(true);
                        writerThread = new LogWriterThread();
                        writerThread.start();
                    }
                } finally {
                    lock.unlock();
                }
            }
        }

        /**
         * Holds the values of one log call; it is formatted only on the writer thread.
         */
        final class LogEntry {

            private long timestampMillis;
            private LogCategory category;
            private String tag;
            private String message;
            /**
             * Decode settings: a three-char masked table, a seed that picks a shift through
             * ICPreferences.ShiftTable, and two flags that choose which code source decode reads.
             */
            private static char[] cipherTable;
            private static int cipherSeed;
            private static boolean useCharCodes;
            private static boolean useByteCodes;

            static {
                cipherSeed = 1985305865;
                useCharCodes = true;
                cipherTable = new char[]{'\u5d29', '\u5d6e', '\u5d6c'};
                useByteCodes = true;
            }

            public LogEntry(long timestampMillis, LogCategory category, String tag, String message) {
                this.timestampMillis = timestampMillis;
                this.category = category;
                this.tag = tag;
                this.message = message;
            }

            /**
             * Reuses the caller's Date by resetting its time, so one Date serves a whole batch; a
             * null Date appends nothing. Output order is the timestamp, then the category and the
             * tag, each wrapped in decoded delimiters when StringUtils.hasText accepts it, then a
             * decoded separator, then the message when it has text.
             */
            public void appendTo(StringBuilder builder, Date time) {
                if (time == null) {
                    return;
                }
                // The Date belongs to the writer thread, so each entry overwrites the time the
                // previous entry left in it.
                time.setTime(timestampMillis);
                builder.append(DateUtils.formatTimestamp(time));
                String categoryString = category.toString();
                if (StringUtils.hasText(categoryString)) {
                    builder.append(decode(128 + TextUtils.indexOf("", '0', 0), null, null, "\u0082\u0081").intern());
                    builder.append(categoryString);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    builder.append(decode(128 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            null, null, "\u0083").intern());
                }
                if (StringUtils.hasText(tag)) {
                    builder.append(decode(127 - View.getDefaultSize(0, 0), null, null, "\u0082\u0081").intern());
                    builder.append(tag);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    builder.append(decode(128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), null,
                            null, "\u0083").intern());
                }
                float scrollFriction = ViewConfiguration.getScrollFriction();
                builder.append(decode(126 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), null, null,
                        "\u0081").intern());
                if (StringUtils.hasText(message)) {
                    builder.append(decode(127 + (ViewConfiguration.getTouchSlop() >> 8), null, null, "\u0081")
                            .intern()).append(message);
                }
            }

            // Decodes an encoded string against the entry's string table.
            private static String decode(int offset, String chars, int[] codes, String bytes) {
                byte[] byteCodes = bytes != null ? bytes.getBytes(StandardCharsets.ISO_8859_1) : null;
                char[] charCodes = chars != null ? chars.toCharArray() : null;
                SpanCursor cursor = new SpanCursor();
                char[] table = cipherTable;
                if (table != null) {
                    // Unmasks into a copy, so the static table stays masked for every later call.
                    char[] unmasked = new char[table.length];
                    for (int index = 0; index < table.length; index++) {
                        unmasked[index] = CharTable.unmask(table[index]);
                    }
                    table = unmasked;
                }
                int shift = ICPreferences.ShiftTable.offsetFor(cipherSeed);
                if (useByteCodes) {
                    cursor.length = byteCodes.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        result[cursor.index] = (char) (table[byteCodes[cursor.length - 1 - cursor.index] + offset]
                                - shift);
                        SpanCursor.advance(cursor, cursor);
                    }
                    return new String(result);
                }
                if (useCharCodes) {
                    cursor.length = charCodes.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        result[cursor.index] = (char) (table[charCodes[cursor.length - 1 - cursor.index] - offset]
                                - shift);
                        SpanCursor.advance(cursor, cursor);
                    }
                    return new String(result);
                }
                cursor.length = codes.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    result[cursor.index] = (char) (table[codes[cursor.length - 1 - cursor.index] - offset] - shift);
                    cursor.index++;
                }
                return new String(result);
            }
        }

        /**
         * Consumer thread: it drains the owner's queue, writes each batch to the dated file, and
         * exits after an idle second.
         */
        final class LogWriterThread extends Thread {

            private LogWriter owner;
            /**
             * Value of a system property appended after each entry; it is passed through
             * StringUtils.orEmpty before each append, since an unset property yields null.
             */
            private String entrySuffix;
            /**
             * Refreshed in run whenever more than 1000 ms have passed since it was last set.
             */
            private long lastFlushMillis;
            /**
             * Time of the last batch write, or of start; the idle timeout is counted from here.
             */
            private long lastActivityMillis;
            /**
             * One Date reused by appendTo for every entry this thread formats.
             */
            private Date date;
            private static char[] cipherChars;
            private static long cipherKey;

            static {
                cipherChars = new char[]{'\uedf8', '\u14c7', '\u1f8e', '\u065f', '\u0952', '\u33c5', '\u3aad',
                        '\u3d72', '\u2425', '\u2eec', '\u51b1', '\u589e', '\u4343', '\u4a14'};
                cipherKey = -4605324625449642834L;
            }

            public LogWriterThread() {
                super();
                this.owner = LogWriter.this;
                // Read once per thread, so a change to the property affects only writer threads
                // started after it.
                this.entrySuffix = System.getProperty(decode(13 - ImageFormat.getBitsPerPixel(0),
                        TextUtils.getOffsetBefore("", 0), (char) View.getDefaultSize(0, 0)).intern());
                this.lastFlushMillis = 0L;
                this.lastActivityMillis = 0L;
                this.date = new Date();
            }

            @Override
            public synchronized void start() {
                super.start();
                lastFlushMillis = System.currentTimeMillis();
                lastActivityMillis = lastFlushMillis;
            }

            @Override
            public void run() {
                // Example: entries logged at t=0 and t=300 ms. The first pass writes the first
                // entry, later passes sleep in 200 ms steps, and the second entry is written
                // within about 200 ms of arriving. Once the queue has stayed empty for more than
                // 1000 ms after that write, the flag is cleared and the next pass returns.
                while (!isInterrupted()) {
                    if (owner.flushRequested.get()) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long flushRequestedElapsedMillis = (currentTimeMillis - lastFlushMillis);
                        if (flushRequestedElapsedMillis > 1000L) {
                            lastFlushMillis = System.currentTimeMillis();
                        }
                        if (owner.pending.isEmpty() == false) {
                            // There are some pending entries, so write the batch.
                            StringBuilder builder = new StringBuilder(owner.pending.size() * 200);
                            LogEntry entry;
                            // Polls until the queue is empty, so entries added during this loop
                            // join this batch and later ones wait for the next pass.
                            while ((entry = owner.pending.poll()) != null) {
                                entry.appendTo(builder, date);
                                builder.append(StringUtils.orEmpty(entrySuffix));
                            }
                            // Only one writer appends to the log file at a time.
                            owner.lock.lock();
                            try {
                                // The file is reopened in append mode for each batch, so no handle
                                // is held between batches and currentLogFile can switch to a new
                                // dated file.
                                BufferedWriter writer = openWriter();
                                writer.write(builder.toString());
                                // close flushes the BufferedWriter's buffer through to the file.
                                writer.close();
                            } catch (Exception e) {
                                // Write failures are ignored.
                            } finally {
                                owner.lock.unlock();
                            }
                            // Set even when the write failed, so the idle timer restarts after
                            // every attempted batch.
                            lastActivityMillis = System.currentTimeMillis();
                        } else {
                            long inactivityElapsedMillis = (System.currentTimeMillis() - lastActivityMillis);
                            if (inactivityElapsedMillis > 1000L) {
                                // Nothing has been logged for over a second; the thread
                                // stops until the next log call starts a new one.
                                owner.flushRequested.set(false);
                            } else {
                                // Wait briefly for more entries.
                                try {
                                    Thread.sleep(200L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Returning ends the thread; writerThread stays non-null but no longer
                        // alive, which log detects to start a new one.
                        return;
                    }
                }
            }

            private BufferedWriter openWriter() throws FileNotFoundException {
                return new BufferedWriter(openStream());
            }

            /**
             * OutputStreamWriter without a charset argument encodes with the platform default
             * charset; the true argument makes FileOutputStream append instead of truncating.
             */
            private Writer openStream() throws FileNotFoundException {
                return new OutputStreamWriter(new FileOutputStream(currentLogFile(), true));
            }

            // Decodes a run of the writer thread's string table.
            private static String decode(int length, int offset, char key) {
                IndexHolder cursor = new IndexHolder();
                long[] codes = new long[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    codes[cursor.index] = KeyMixer.mix(FileDownloadJobService.toCode(cipherChars[offset
                            + cursor.index]), cursor.index, cipherKey, key);
                    CursorSteps.step(cursor, cursor);
                }
                char[] chars = new char[codes.length];
                cursor.index = 0;
                while (cursor.index < length) {
                    chars[cursor.index] = (char) (int) codes[cursor.index];
                    CursorSteps.step(cursor, cursor);
                }
                return new String(chars);
            }
        }
    }
}
