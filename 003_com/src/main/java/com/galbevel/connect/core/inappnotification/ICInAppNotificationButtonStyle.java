/*
 * Holds the look of an in-app notification button (text color, size and typeface, background
 * resource and color) and flattens it into an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order: background resource, background color, text color,
 * text size, then typeface style. The typeface travels only as its style int, so what comes back
 * is the default typeface for that style, not the original object.
 */
package com.galbevel.connect.core.inappnotification;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

public class ICInAppNotificationButtonStyle implements Parcelable {
    private int textColor;
    private float textSize;
    private Typeface textTypeface;
    private int backgroundResource;
    private int backgroundColor;

    public ICInAppNotificationButtonStyle() {

    }

    /**
     * A typeface written as Typeface.BOLD is rebuilt here as Typeface.defaultFromStyle(BOLD); a
     * null typeface was written as NORMAL, so it comes back as a non-null normal default typeface.
     */
    protected ICInAppNotificationButtonStyle(Parcel in) {
        backgroundResource = in.readInt();
        backgroundColor = in.readInt();
        textColor = in.readInt();
        textSize = in.readFloat();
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
        // Null falls back to Typeface.NORMAL so the read side always finds an int to consume.
        dest.writeInt(textTypeface != null ? textTypeface.getStyle() : Typeface.NORMAL);

    }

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
