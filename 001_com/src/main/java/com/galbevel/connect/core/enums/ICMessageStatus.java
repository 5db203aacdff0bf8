package com.galbevel.connect.core.enums;

/**
 * The delivery status of a message, stored and sent as an int.
 */
public enum ICMessageStatus {
    None(0),
    Sent(1),
    Delivered(2),
    Read(3);

    private final int value;

    ICMessageStatus(int value) {
        this.value = value;
    }

    public int getInt() {
        return value;
    }

    /**
     * @return the status stored as {@code value}, or {@link #None} when none matches.
     */
    public static ICMessageStatus fromInt(int value) {
        for (ICMessageStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return None;
    }
}
