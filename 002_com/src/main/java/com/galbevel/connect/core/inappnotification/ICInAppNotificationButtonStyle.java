/*
 * Holds the background and text look of in-app notification action buttons and carries it through
 * a Parcel. writeToParcel writes the fields in a fixed order, and the protected constructor, which
 * CREATOR calls, reads them back in that same order. A Typeface cannot be parceled directly, so
 * only its style int is sent, and the receiver gets a default typeface with that style.
 */
package com.galbevel.connect.core.inappnotification;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Style of the action buttons of an in-app notification.
 */
public class ICInAppNotificationButtonStyle implements Parcelable {

    private int backgroundResource;
    private int backgroundColor;
    private int textColor;
    private float textSize;
    private Typeface textTypeface;

    public ICInAppNotificationButtonStyle() {

    }

    protected ICInAppNotificationButtonStyle(Parcel in) {
        backgroundResource = in.readInt();
        backgroundColor = in.readInt();
        textColor = in.readInt();
        textSize = in.readFloat();
        // Restores only the style, not the font family, so a custom typeface comes back as the
        // default one with matching bold or italic bits.
        textTypeface = Typeface.defaultFromStyle(in.readInt());
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public Typeface getTextTypeface() {
        return textTypeface;
    }

    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(backgroundResource);
        dest.writeInt(backgroundColor);
        dest.writeInt(textColor);
        dest.writeFloat(textSize);
        // A null typeface is written as style 0, so after unparceling the field holds a non-null
        // default typeface instead of null.
        dest.writeInt(textTypeface != null ? textTypeface.getStyle() : 0);
    }

    /**
     * readParcelable in the enclosing view style uses this to rebuild the nested button style.
     */
    public static final Creator<ICInAppNotificationButtonStyle> CREATOR = new Creator<ICInAppNotificationButtonStyle>() {
        @Override
        public ICInAppNotificationButtonStyle createFromParcel(Parcel in) {
            return new ICInAppNotificationButtonStyle(in);
        }

        @Override
        public ICInAppNotificationButtonStyle[] newArray(int size) {
            return new ICInAppNotificationButtonStyle[size];
        }
    };
}
