/*
 * A destination that receives each log line with its level and tag.
 */
package com.galbevel.connect.core.internal.logging.sink;

import com.galbevel.connect.core.internal.h.HelperKey;

public interface LogSink {

    void log(HelperKey level, String tag, String message);
}
