package com.galbevel.connect.core.inappnotification.views;

import android.content.Context;
import android.view.LayoutInflater;

import com.galbevel.connect.core.enums.ICInAppNotificationType;

public abstract class ICInAppNotificationViewBinderFactory {

    private LayoutInflater layoutInflater;

    /**
     * Caches the inflater from the first context it receives, so later calls with other contexts
     * reuse that one.
     */
    protected LayoutInflater getLayoutInflater(Context context) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }
        return layoutInflater;
    }

    /**
     * Builds the view binder for the notification view.
     *
     * @param context the host activity context
     * @return the created view binder
     */
    public abstract ICInAppNotificationViewBinder createNotificationView(Context context);

    public abstract ICInAppNotificationType getNotificationType();

    static {
        // Runs once when the class is initialised; if the library is missing, class initialisation
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("a6f410");
    }

    // Implemented in the native library loaded above.
    public static native char k(int i, int i2, int i3, int i4);

    // Rounds of the decoders' pair cipher, implemented in the same native library.
    public static native char mixRound(char value, int mix, int shifted, char key);
    public static native char mixChar(char value, int mix, int shifted, char key);
    public static native char decipherStep(char value, int mix, int shifted, char key);
    public static native char decryptRound(char value, int mix, int shifted, char key);
    public static native char decryptStep(char value, int mix, int shifted, char key);
    public static native char decryptHalf(char value, int mix, int shifted, char key);
    public static native char decodeRound(char value, int mix, int shifted, char key);
    public static native char cipherRound(char value, int mix, int shifted, char key);
    public static native char mix(char value, int mix, int shifted, char key);
}
