package com.galbevel.connect.core.internal.logging.output;

import com.galbevel.connect.core.internal.logging.sink.AndroidLogSink;

/**
 * LogManager's console output: hands each entry on to the Android log sink.
 */
public final class ConsoleLogSink implements LogSink {

    private final AndroidLogSink sink = new AndroidLogSink();

    @Override
    public void write(LogLevel level, String tag, String message) {
        sink.log(level.getSinkLevel(), tag, message);
    }
}
