package com.galbevel.connect.core.enums;

/**
 * The type of a thread.
 */
public enum ICThreadType {
    Conversation;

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
    public static ICThreadType fromStringId(String id) {
        if (id != null) {
            for (ICThreadType value : values()) {
                if (value.name().equalsIgnoreCase(id)) {
                    return value;
                }
            }
        }
        return null;
    }
}
