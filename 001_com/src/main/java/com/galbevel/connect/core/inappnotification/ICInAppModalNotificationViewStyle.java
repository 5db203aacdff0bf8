/*
 * Styles modal in-app notifications using only the base view style's fields. Its parcel form is
 * exactly the base style's, so writing and reading delegate wholly to the superclass in the same
 * order.
 */
package com.galbevel.connect.core.inappnotification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Style for modal in-app notifications.
 */
public class ICInAppModalNotificationViewStyle extends ICInAppNotificationViewStyle implements Parcelable {


    public ICInAppModalNotificationViewStyle()
    {
        super();
    }

    protected ICInAppModalNotificationViewStyle(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing beyond the base fields, matching the Parcel constructor, which reads only
        // through super.
        super.writeToParcel(dest, flags);
    }
    /**
     * Rebuilds this subclass from a parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ICInAppModalNotificationViewStyle> CREATOR
            = new Parcelable.Creator<ICInAppModalNotificationViewStyle>() {
        @Override
        public ICInAppModalNotificationViewStyle createFromParcel(Parcel in) {
            return new ICInAppModalNotificationViewStyle(in);
        }

        @Override
        public ICInAppModalNotificationViewStyle[] newArray(int size) {
            return new ICInAppModalNotificationViewStyle[size];
        }
    };

}
