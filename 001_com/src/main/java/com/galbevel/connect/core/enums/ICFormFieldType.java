package com.galbevel.connect.core.enums;

/**
 * The type of a form field.
 */
public enum ICFormFieldType {
    MultiSelectDropdown;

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
    public static ICFormFieldType fromStringId(String id) {
        if (id != null) {
            for (ICFormFieldType value : values()) {
                if (value.name().equalsIgnoreCase(id)) {
                    return value;
                }
            }
        }
        return null;
    }
}
