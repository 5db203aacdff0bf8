package com.galbevel.connect.core.enums;

/**
 * The status of a thread.
 */
public enum ICThreadStatus {
    Closed;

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
    public static ICThreadStatus fromStringId(String id) {
        if (id != null) {
            for (ICThreadStatus value : values()) {
                if (value.name().equalsIgnoreCase(id)) {
                    return value;
                }
            }
        }
        return null;
    }
}
