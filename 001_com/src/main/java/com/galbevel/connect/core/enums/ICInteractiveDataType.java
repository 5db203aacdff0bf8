package com.galbevel.connect.core.enums;

/**
 * The type of interactive data attached to a message or button.
 */
public enum ICInteractiveDataType {
    TemplatePostback, QuickReplyPostback;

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
    public static ICInteractiveDataType fromStringId(String id) {
        if (id != null) {
            for (ICInteractiveDataType value : values()) {
                if (value.name().equalsIgnoreCase(id)) {
                    return value;
                }
            }
        }
        return null;
    }
}
