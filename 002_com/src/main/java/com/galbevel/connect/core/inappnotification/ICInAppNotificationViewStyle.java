/*
 * Base style for in-app notification views: body text, title text, background, and a nested button
 * style, all of which can be passed through a Parcel. writeToParcel writes text, title, background
 * and then the button style, and the protected constructor reads them back in exactly that order.
 * A new field must therefore go in at the same position on both sides. Typefaces are reduced to
 * their style int, and the button style travels as a nested Parcelable.
 */
package com.galbevel.connect.core.inappnotification;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Style of the views of an in-app notification.
 */
public class ICInAppNotificationViewStyle implements Parcelable {

    private int textColor;
    private float textSize;
    private Typeface textTypeface;

    private int titleTextColor;
    private float titleTextSize;
    private Typeface titleTextTypeface;

    /**
     * Both a background resource and a background color are kept, and nothing in this class
     * decides which one takes effect.
     */
    private int backgroundResource;
    private int backgroundColor;

    private ICInAppNotificationButtonStyle buttonStyle;

    public ICInAppNotificationViewStyle() {
    }

    protected ICInAppNotificationViewStyle(Parcel in) {
        textColor = in.readInt();
        textSize = in.readFloat();
        // Rebuilds a default typeface with the parceled style, so the font family is lost and a
        // null typeface comes back as the plain default.
        textTypeface = Typeface.defaultFromStyle(in.readInt());

        titleTextColor = in.readInt();
        titleTextSize = in.readFloat();
        titleTextTypeface = Typeface.defaultFromStyle(in.readInt());

        backgroundResource = in.readInt();
        backgroundColor = in.readInt();

        // Passing the button style's class loader lets its CREATOR be found. If a null button
        // style was written, this reads back null.
        buttonStyle = in.readParcelable(ICInAppNotificationButtonStyle.class.getClassLoader());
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(textColor);
        dest.writeFloat(textSize);
        // A null typeface becomes style 0 here, which matches the read side, where 0 turns back
        // into the default typeface.
        dest.writeInt(textTypeface != null ? textTypeface.getStyle() : 0);

        dest.writeInt(titleTextColor);
        dest.writeFloat(titleTextSize);
        dest.writeInt(titleTextTypeface != null ? titleTextTypeface.getStyle() : 0);

        dest.writeInt(backgroundResource);
        dest.writeInt(backgroundColor);

        // Writes the class name and then the button style's own fields, or a null marker when no
        // button style is set.
        dest.writeParcelable(buttonStyle, flags);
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
}
