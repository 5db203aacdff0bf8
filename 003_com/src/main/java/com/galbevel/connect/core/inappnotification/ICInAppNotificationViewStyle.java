/*
 * Describes how an in-app notification view is drawn: body text and title text each have a color,
 * size and typeface, plus a background resource, a background color and a nested button style.
 * Setters fill an instance, and writeToParcel flattens it into an Android Parcel. CREATOR rebuilds
 * it through the Parcel constructor, which must read the nine values in the order they were
 * written. Banner notifications extend this class with their own button images.
 */
package com.galbevel.connect.core.inappnotification;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

public class ICInAppNotificationViewStyle implements Parcelable {
    private int textColor;
    private float textSize;
    private Typeface textTypeface;
    private int titleTextColor;
    private float titleTextSize;
    private Typeface titleTextTypeface;
    private int backgroundResource;
    private int backgroundColor;
    private ICInAppNotificationButtonStyle buttonStyle;

    public ICInAppNotificationViewStyle() {

    }

    /**
     * Typefaces come back through Typeface.defaultFromStyle from the stored style int, so only the
     * style survives: an italic title typeface written as Typeface.ITALIC returns as the default
     * italic typeface.
     */
    protected ICInAppNotificationViewStyle(Parcel in) {
        textColor = in.readInt();
        textSize = in.readFloat();
        textTypeface = Typeface.defaultFromStyle(in.readInt());
        titleTextColor = in.readInt();
        titleTextSize = in.readFloat();
        titleTextTypeface = Typeface.defaultFromStyle(in.readInt());
        backgroundResource = in.readInt();
        backgroundColor = in.readInt();
        // Uses the button style's class loader so the nested Parcelable can be found; a null
        // written by writeParcelable reads back as null.
        buttonStyle = in.readParcelable(ICInAppNotificationButtonStyle.class.getClassLoader());
    }

    public static final Creator<ICInAppNotificationViewStyle> CREATOR = new Creator<ICInAppNotificationViewStyle>() {
        @Override
        public ICInAppNotificationViewStyle createFromParcel(Parcel in) {
            return new ICInAppNotificationViewStyle(in);
        }

        @Override
        public ICInAppNotificationViewStyle[] newArray(int size) {
            return new ICInAppNotificationViewStyle[size];
        }
    };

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

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public Typeface getTitleTextTypeface() {
        return titleTextTypeface;
    }

    public void setTitleTextTypeface(Typeface titleTextTypeface) {
        this.titleTextTypeface = titleTextTypeface;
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

    public ICInAppNotificationButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public void setButtonStyle(ICInAppNotificationButtonStyle buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract for the Parcel constructor: text color, size and style, then
     * title color, size and style, background resource, background color, and finally the button
     * style.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(textColor);
        dest.writeFloat(textSize);
        // Null typefaces are written as Typeface.NORMAL, so after a round trip they become a
        // normal default typeface rather than null.
        dest.writeInt(textTypeface != null ? textTypeface.getStyle() : Typeface.NORMAL);
        dest.writeInt(titleTextColor);
        dest.writeFloat(titleTextSize);
        dest.writeInt(titleTextTypeface != null ? titleTextTypeface.getStyle() : Typeface.NORMAL);
        dest.writeInt(backgroundResource);
        dest.writeInt(backgroundColor);
        // Passes the same flags down so the nested button style is written with the caller's
        // options.
        dest.writeParcelable(buttonStyle, flags);
    }
}
