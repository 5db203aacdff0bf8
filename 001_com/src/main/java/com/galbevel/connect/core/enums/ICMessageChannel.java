package com.galbevel.connect.core.enums;

/**
 * The channel a message came through.
 */
public enum ICMessageChannel {
    Push,
    AppMessaging;

    /**
     * @return the id that stands for this value in JSON: the constant's name.
     */
    public String toStringId() {
        return name();
    }

    /**
     * @param id an id as written by {@link #toStringId()}, in any case.
     * @return the matching value, or null when none matches.
     */
    public static ICMessageChannel fromStringId(String id) {
        if (id != null) {
            for (ICMessageChannel value : values()) {
                if (value.name().equalsIgnoreCase(id)) {
                    return value;
                }
            }
        }
        return null;
    }
}
