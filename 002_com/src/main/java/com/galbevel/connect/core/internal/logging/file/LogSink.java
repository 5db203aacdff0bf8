package com.galbevel.connect.core.internal.logging.file;

import com.galbevel.connect.core.internal.logging.model.LogCategory;

/**
 * Where the file logger's entries go.
 */
public interface LogSink {

    void log(LogCategory category, String tag, String message);
}
