package com.galbevel.connect.core.internal.j;

/**
 * The levels and categories that the SDK's internal logger is called with. Each caller names them
 * with one of these types; the logger decides from them whether a message is written.
 */
public enum ErrorCodes {
    DEFAULT, LOG;

    public enum Category { DEBUG, INFO }

    public enum Level { ERROR }

    public enum LogLevel { DEBUG, INFO, ERROR }

    public enum LogTag { IN_APP }

    public enum Severity { EXCEPTION }

    public enum Tag { ERROR, PARSE }

    public enum getServerDomain { values, ICConfig_3, getServerDomain_3 }
}
