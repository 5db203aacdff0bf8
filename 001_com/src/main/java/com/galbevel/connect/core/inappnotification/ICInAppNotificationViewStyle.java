package com.galbevel.connect.core.inappnotification;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Custom style for in-app notifications: body text, title text, background and button style.
 */
public class ICInAppNotificationViewStyle implements Parcelable
{
    /**
     * All fields start at 0 or null; subclasses append their own fields after these in the Parcel.
     */
    private int textColor;
    private float textSize;
    private Typeface textTypeface;
    private int titleTextColor;
    private float titleTextSize;
    private Typeface titleTextTypeface;
    private int backgroundResource;
    private int backgroundColor;
    private ICInAppNotificationButtonStyle buttonStyle;

    public ICInAppNotificationViewStyle()
    {

    }

    /**
     * Reads in the exact order writeToParcel writes: body text, title text, background, then
     * button style. Subclasses read their own fields right after this constructor returns, so
     * adding, removing or reordering a field here must be mirrored in writeToParcel or every
     * subclass reads shifted values.
     */
    protected ICInAppNotificationViewStyle(Parcel in)
    {
        textColor = in.readInt();
        textSize = in.readFloat();
        // Rebuilds the typeface from its style bits only; a custom font comes back as the default
        // font with the same style, and a null typeface comes back non-null.
        textTypeface = Typeface.defaultFromStyle(in.readInt());
        titleTextColor = in.readInt();
        titleTextSize = in.readFloat();
        titleTextTypeface = Typeface.defaultFromStyle(in.readInt());
        backgroundResource = in.readInt();
        backgroundColor = in.readInt();
        // The class loader lets the framework resolve the button style's class; a null button
        // style written by writeParcelable reads back as null.
        buttonStyle = in.readParcelable(ICInAppNotificationButtonStyle.class.getClassLoader());
    }

    /**
     *
     * @return Body text color
     *
     * @see ICInAppNotificationViewStyle#setTextColor(int)
     */
    public int getTextColor()
    {
        return textColor;
    }

    /**
     *
     * @param textColor text Color{@link ICInAppNotificationViewStyle#getTextColor()}
     */
    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    /**
     *
     * @return Body textsize
     *
     * @see ICInAppNotificationViewStyle#setTextSize(float)
     */
    public float getTextSize()
    {
        return textSize;
    }

    /**
     *
     * @param textSize text size{@link ICInAppNotificationViewStyle#getTextSize()}
     */
    public void setTextSize(float textSize)
    {
        this.textSize = textSize;
    }

    /**
     *
     * @return Body text typeface
     *
     * @see ICInAppNotificationViewStyle#setTextTypeface(Typeface)
     */
    public Typeface getTextTypeface()
    {
        return textTypeface;
    }

    /**
     *
     * @param textTypeface text typeface{@link ICInAppNotificationViewStyle#getTextTypeface()}
     */
    public void setTextTypeface(Typeface textTypeface)
    {
        this.textTypeface = textTypeface;
    }

    /**
     *
     * @return title text color
     *
     * @see ICInAppNotificationViewStyle#setTitleTextColor(int)
     */
    public int getTitleTextColor()
    {
        return titleTextColor;
    }

    /**
     *
     * @param titleTextColor text Color{@link ICInAppNotificationViewStyle#getTitleTextColor()}
     */
    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /**
     *
     * @return Title text size
     *
     * @see ICInAppNotificationViewStyle#setTitleTextSize(float)
     */
    public float getTitleTextSize() {
        return titleTextSize;
    }

    /**
     *
     * @param titleTextSize: text size{@link ICInAppNotificationViewStyle#getTitleTextSize()}
     */
    public void setTitleTextSize(float titleTextSize)
    {
        this.titleTextSize = titleTextSize;
    }

    /**
     *
     * @return title text Typeface
     *
     * @see ICInAppNotificationViewStyle#setTitleTextTypeface(Typeface)
     */
    public Typeface getTitleTextTypeface() {
        return titleTextTypeface;
    }

    /**
     *
     * @param titleTextTypeface text typeface
     */
    public void setTitleTextTypeface(Typeface titleTextTypeface)
    {
        this.titleTextTypeface = titleTextTypeface;
    }

    /**
     *
     * @return the notification popup's parent(main container) background resource
     *
     * @see ICInAppNotificationViewStyle#setBackgroundResource(int)
     */
    public int getBackgroundResource() {
        return backgroundResource;
    }

    /**
     *
     * @param backgroundResource main container's background{@link ICInAppNotificationViewStyle#getBackgroundResource()} resource
     */
    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    /**
     *
     * @return main container's background color
     *
     * @see ICInAppNotificationViewStyle#setBackgroundColor(int)
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     *
     * @param backgroundColor: main container background{@link ICInAppNotificationViewStyle#getBackgroundColor()} color
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     *
     * @return the style applied to buttons shown in in-app notifications.
     */
    public ICInAppNotificationButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    /**
     * set the button style
     * @param buttonStyle {@link ICInAppNotificationViewStyle#getButtonStyle()}
     */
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
        // Only the style of each typeface is kept; null is written as 0, the same as a normal
        // style.
        dest.writeInt(textTypeface != null ? textTypeface.getStyle() : 0);
        dest.writeInt(titleTextColor);
        dest.writeFloat(titleTextSize);
        dest.writeInt(titleTextTypeface != null ? titleTextTypeface.getStyle() : 0);
        dest.writeInt(backgroundResource);
        dest.writeInt(backgroundColor);
        // writeParcelable accepts null and records the object's class, which the reading side
        // resolves with the class loader.
        dest.writeParcelable(buttonStyle, flags);
    }

    /**
     * Subclasses declare their own CREATOR; this one always builds a plain view style.
     */
    public static final Creator<ICInAppNotificationViewStyle> CREATOR
            = new Parcelable.Creator<ICInAppNotificationViewStyle>() {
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
