package com.galbevel.connect.core.internal.logging.output;

/**
 * The level of a log entry, and the least level that the internal logger lets through.
 */
public enum LogLevel {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    PRODUCTION(4),
    DEFAULT(4),
    WARN(5),
    ERROR(6),
    NONE(Integer.MAX_VALUE);

    private final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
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
