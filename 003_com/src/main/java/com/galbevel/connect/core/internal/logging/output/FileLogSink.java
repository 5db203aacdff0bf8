package com.galbevel.connect.core.internal.logging.output;

import com.galbevel.connect.core.internal.logging.sink.FileLogger;

import java.io.File;

/**
 * LogManager's file output: hands each entry on to the file logger of the log directory.
 */
public final class FileLogSink implements LogSink {

    private final FileLogger logger;

    public FileLogSink(File directory) {
        logger = new FileLogger(directory);
    }

    @Override
    public void write(LogLevel level, String tag, String message) {
        logger.log(level.getSinkLevel(), tag, message);
    }
}
