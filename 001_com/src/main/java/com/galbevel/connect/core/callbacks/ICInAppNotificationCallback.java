package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.messaging.ICMessage;

/**
 * Interface for receiving the events of an in-app notification.
 */
public interface ICInAppNotificationCallback {
    /**
     * Called when the notification is shown.
     * @param message The message shown.
     */
    void onNotificationDisplayed(ICMessage message);

    /**
     * Called when the notification is dismissed.
     * @param message The message dismissed.
     */
    void onNotificationDismissed(ICMessage message);

    /**
     * Called when the notification or one of its buttons is clicked.
     * @param message The message clicked.
     * @param action The action of the click.
     * @param data The data of the click.
     */
    void onNotificationClicked(ICMessage message, String action, String data);
}
