package com.galbevel.connect.core.internal.logging.sink;

public interface LogSink {

    void log(HelperKey level, String key, String Message);
}
