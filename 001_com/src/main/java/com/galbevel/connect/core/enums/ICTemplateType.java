package com.galbevel.connect.core.enums;

/**
 * The type of a template attachment.
 */
public enum ICTemplateType {
    ;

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
    public static ICTemplateType fromStringId(String id) {
        if (id != null) {
            for (ICTemplateType value : values()) {
                if (value.name().equalsIgnoreCase(id)) {
                    return value;
                }
            }
        }
        return null;
    }
}
