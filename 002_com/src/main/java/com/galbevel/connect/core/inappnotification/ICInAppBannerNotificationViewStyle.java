/*
 * Banner variant of the in-app notification style that adds image resource ints for the close,
 * expand and collapse buttons and can be passed through a Parcel. writeToParcel and the Parcel
 * constructor handle only these three ints, in one fixed order. CREATOR rebuilds instances through
 * that constructor.
 */
package com.galbevel.connect.core.inappnotification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Style of the banner in-app notification views.
 */
public class ICInAppBannerNotificationViewStyle extends ICInAppNotificationViewStyle implements Parcelable {

    private int closeButtonSrc;
    private int expandButtonSrc;
    private int collapseButtonSrc;

    public ICInAppBannerNotificationViewStyle() {
        super();
    }

    /**
     * Reads the ints in the order writeToParcel wrote them: close, expand, collapse. Reordering
     * either side would swap the button images after unparceling.
     */
    protected ICInAppBannerNotificationViewStyle(Parcel in) {
        closeButtonSrc = in.readInt();
        expandButtonSrc = in.readInt();
        collapseButtonSrc = in.readInt();
    }

    public int getCloseButtonSrc() {
        return closeButtonSrc;
    }

    public void setCloseButtonSrc(int closeButtonSrc) {
        this.closeButtonSrc = closeButtonSrc;
    }

    public int getExpandButtonSrc() {
        return expandButtonSrc;
    }

    public void setExpandButtonSrc(int expandButtonSrc) {
        this.expandButtonSrc = expandButtonSrc;
    }

    public int getCollapseButtonSrc() {
        return collapseButtonSrc;
    }

    public void setCollapseButtonSrc(int collapseButtonSrc) {
        this.collapseButtonSrc = collapseButtonSrc;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(closeButtonSrc);
        dest.writeInt(expandButtonSrc);
        dest.writeInt(collapseButtonSrc);
    }

    /**
     * Parcel readers use this to rebuild the type. newArray only allocates an array filled with
     * nulls.
     */
    public static final Creator<ICInAppBannerNotificationViewStyle> CREATOR = new Creator<ICInAppBannerNotificationViewStyle>() {
        @Override
        public ICInAppBannerNotificationViewStyle createFromParcel(Parcel in) {
            return new ICInAppBannerNotificationViewStyle(in);
        }

        @Override
        public ICInAppBannerNotificationViewStyle[] newArray(int size) {
            return new ICInAppBannerNotificationViewStyle[size];
        }
    };
}
