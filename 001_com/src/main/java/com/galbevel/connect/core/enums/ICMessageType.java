package com.galbevel.connect.core.enums;

/**
 * The kind of a message.
 */
public enum ICMessageType {
    Message,
    MessageNotification,
    Republish,
    ReadReceipt,
    DeliveryReceipt,
    ClickedReceipt,
    MessageDeleted,
    TypingStart,
    TypingStop,
    ThreadUpdate,
    Alert;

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
    public static ICMessageType fromStringId(String id) {
        if (id != null) {
            for (ICMessageType value : values()) {
                if (value.name().equalsIgnoreCase(id)) {
                    return value;
                }
            }
        }
        return null;
    }
}
