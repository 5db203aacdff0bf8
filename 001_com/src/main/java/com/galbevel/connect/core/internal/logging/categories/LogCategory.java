package com.galbevel.connect.core.internal.logging.categories;

public enum LogCategory {
    IN_APP_NOTIFICATIONS
}
