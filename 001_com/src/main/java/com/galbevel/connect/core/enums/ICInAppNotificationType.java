package com.galbevel.connect.core.enums;

/**
 * The type of an in-app notification.
 */
public enum ICInAppNotificationType {
    None,
    Banner,
    Modal;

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
    public static ICInAppNotificationType fromStringId(String id) {
        if (id != null) {
            for (ICInAppNotificationType value : values()) {
                if (value.name().equalsIgnoreCase(id)) {
                    return value;
                }
            }
        }
        return None;
    }
}
