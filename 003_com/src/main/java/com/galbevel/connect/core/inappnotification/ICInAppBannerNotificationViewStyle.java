/*
 * Banner variant of the in-app notification view style that adds three int image sources, for the
 * close, expand and collapse buttons, and moves them across Android Parcels. writeToParcel writes
 * the three ints, and the Parcel constructor reads them back in the same order. CREATOR is the
 * entry point Android uses to rebuild instances.
 */
package com.galbevel.connect.core.inappnotification;

import android.os.Parcel;
import android.os.Parcelable;

public class ICInAppBannerNotificationViewStyle extends ICInAppNotificationViewStyle implements Parcelable {

    private int closeButtonSrc;
    private int expandButtonSrc;
    private int collapseButtonSrc;

    public ICInAppBannerNotificationViewStyle() {

    }

    /**
     * Reads the ints in the exact order writeToParcel writes them (close, expand, collapse);
     * reordering either side would silently swap the values.
     */
    protected ICInAppBannerNotificationViewStyle(Parcel in) {
        closeButtonSrc = in.readInt();
        expandButtonSrc = in.readInt();
        collapseButtonSrc = in.readInt();
    }

    /**
     * Declared here so that unparceling a banner instance builds this class rather than the base
     * style.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(closeButtonSrc);
        dest.writeInt(expandButtonSrc);
        dest.writeInt(collapseButtonSrc);
    }
}
