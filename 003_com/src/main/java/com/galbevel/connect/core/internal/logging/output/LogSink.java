package com.galbevel.connect.core.internal.logging.output;

/**
 * Where the internal logger writes its entries.
 */
public interface LogSink {

    void write(LogLevel level, String tag, String message);
}
