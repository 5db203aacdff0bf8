package com.galbevel.connect.core.callbacks;

/**
 * Interface for receiving callbacks for notifications permissions.
 *
 */
public interface ICNotificationPermissionCallBack {
    /**
     * if user provided permission for notifications else false.
     * @param value true if permission for notifications was granted
     */
    public void onComplete(boolean value);
}
