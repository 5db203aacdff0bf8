package com.galbevel.connect.core.enums;

/**
 * How messages are synchronised with the server.
 */
public enum ICMessageSynchronizationMode {
    None,
    Limited;

    /**
     * @return the id that stands for this value in JSON: the constant's name.
     */
    public String toStringId() {
        return name();
    }

    /**
     * @param id an id as written by {@link #toStringId()}, in any case.
     * @return the matching value, or None when none matches.
     */
    public static ICMessageSynchronizationMode fromStringId(String id) {
        if (id != null) {
            for (ICMessageSynchronizationMode value : values()) {
                if (value.name().equalsIgnoreCase(id)) {
                    return value;
                }
            }
        }
        return None;
    }
}
