package com.galbevel.connect.core.callbacks;

/**
 * Interface for receiving callbacks when push notification token changes.
 *
 */
public interface ICPushTokenListener {
    /**
     * If token is received or changed
     * @param token the new push token
     */
    public void onNewPushToken(String token);
}
