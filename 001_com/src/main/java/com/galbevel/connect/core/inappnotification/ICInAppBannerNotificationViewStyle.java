package com.galbevel.connect.core.inappnotification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Style for banner in-app notifications, adding the close, expand and collapse button images.
 */
public class ICInAppBannerNotificationViewStyle extends ICInAppNotificationViewStyle implements Parcelable
{
    /**
     * Drawable or color resource IDs for the button images; each stays 0 until its setter is
     * called.
     */
    private int closeButtonSrc;
    private int expandButtonSrc;
    private int collapseButtonSrc;

    public ICInAppBannerNotificationViewStyle()
    {

    }

    /**
     * Reads the base style's fields first, then the three button sources, mirroring writeToParcel;
     * any other order would put one field's value into another.
     */
    protected ICInAppBannerNotificationViewStyle(Parcel in)
    {
        super(in);
        closeButtonSrc = in.readInt();
        expandButtonSrc = in.readInt();
        collapseButtonSrc = in.readInt();
    }

    /**
     *
     * @return the drawable resource or color resource
     *
     * @see ICInAppBannerNotificationViewStyle#setCloseButtonSrc(int)
     */
    public int getCloseButtonSrc()
    {
        return closeButtonSrc;
    }

    /**
     * @param closeButtonSrc set the close button style{@link ICInAppBannerNotificationViewStyle#getCloseButtonSrc()}
     */
    public void setCloseButtonSrc(int closeButtonSrc)
    {
        this.closeButtonSrc = closeButtonSrc;
    }

    /**
     *
     * @return the drawable resource or color resource
     *
     * @see ICInAppBannerNotificationViewStyle#setExpandButtonSrc(int)
     */
    public int getExpandButtonSrc()
    {
        return expandButtonSrc;
    }

    /**
     *
     * @param expandButtonSrc set the expand button style{@link ICInAppBannerNotificationViewStyle#getExpandButtonSrc()}
     */
    public void setExpandButtonSrc(int expandButtonSrc)
    {
        this.expandButtonSrc = expandButtonSrc;
    }

    /**
     *
     * @return the drawable resource or color resource
     *
     * @see ICInAppBannerNotificationViewStyle#setCollapseButtonSrc(int)
     */
    public int getCollapseButtonSrc()
    {
        return collapseButtonSrc;
    }

    /**
     *
     * @param collapseButtonSrc set the collapse button style{@link ICInAppBannerNotificationViewStyle#getCollapseButtonSrc()}
     */
    public void setCollapseButtonSrc(int collapseButtonSrc)
    {
        this.collapseButtonSrc = collapseButtonSrc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must go first because the Parcel constructor calls super(in) before
        // reading the button sources.
        super.writeToParcel(dest, flags);
        dest.writeInt(closeButtonSrc);
        dest.writeInt(expandButtonSrc);
        dest.writeInt(collapseButtonSrc);
    }

    /**
     * Needed so that reading from a Parcel rebuilds a banner style with its three button sources
     * rather than a plain base style.
     */
    public static final Parcelable.Creator<ICInAppBannerNotificationViewStyle> CREATOR
            = new Parcelable.Creator<ICInAppBannerNotificationViewStyle>() {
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
