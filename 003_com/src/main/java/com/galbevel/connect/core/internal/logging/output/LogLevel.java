package com.galbevel.connect.core.internal.logging.output;

import com.galbevel.connect.core.internal.h.HelperKey;

/**
 * The level of a log entry, and the least level that the internal logger lets through; the sinks
 * take it as the level of the same priority (verbose entries as the default, which they write verbose).
 */
public enum LogLevel {
    VERBOSE(2, HelperKey.DEFAULT),
    DEBUG(3, HelperKey.DEBUG),
    INFO(4, HelperKey.INFO),
    PRODUCTION(4, HelperKey.INFO),
    DEFAULT(4, HelperKey.INFO),
    WARN(5, HelperKey.WARN),
    ERROR(6, HelperKey.ERROR),
    NONE(Integer.MAX_VALUE, HelperKey.NONE);

    private final int priority;
    private final HelperKey sinkLevel;

    LogLevel(int priority, HelperKey sinkLevel) {
        this.priority = priority;
        this.sinkLevel = sinkLevel;
    }

    public int getPriority() {
        return priority;
    }

    public HelperKey getSinkLevel() {
        return sinkLevel;
    }

    /**
     * The level that stands for a level or category of any of the SDK's log enums, by its name:
     * OFF is NONE, and a name that is no level here (a category such as SYNC) is DEBUG.
     */
    public static LogLevel of(Object level) {
        if (level instanceof LogLevel) {
            return (LogLevel) level;
        }
        if (level instanceof Enum) {
            String name = ((Enum<?>) level).name();
            if ("OFF".equals(name)) {
                return NONE;
            }
            for (LogLevel value : values()) {
                if (value.name().equals(name)) {
                    return value;
                }
            }
        }
        return DEBUG;
    }
}
