/*
 * Holds the default look for buttons in in-app notifications (background resource and color, text
 * color, size and typeface) and carries it across a Parcel. writeToParcel and the Parcel
 * constructor must handle the five values in the same order, because a Parcel is read by position.
 * The typeface travels only as its style int and is rebuilt as the platform default typeface with
 * that style.
 */
package com.galbevel.connect.core.inappnotification;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Custom style object into which you can provide default button style for all buttons shown in in-app notifications.
 *
 */
public class ICInAppNotificationButtonStyle implements Parcelable {
    /**
     * Background resource and color are kept as separate values; like every int and float field
     * here, each is 0 until set.
     */
    private int backgroundResource;
    private int backgroundColor;
    private int textColor;
    private float textSize;
    /**
     * Only its style survives parcelling, so a custom font set here comes back as the default font
     * with the same style.
     */
    private Typeface textTypeface;

    public ICInAppNotificationButtonStyle()
    {

    }

    protected ICInAppNotificationButtonStyle(Parcel in)
    {
        // Reads in the order writeToParcel writes: resource, background color, text color, size,
        // typeface style. Changing one side without the other shifts every later value.
        backgroundResource = in.readInt();
        backgroundColor = in.readInt();
        textColor = in.readInt();
        textSize = in.readFloat();
        // A null typeface was written as style 0, so it comes back as the default normal typeface,
        // not null.
        textTypeface = Typeface.defaultFromStyle(in.readInt());
    }

    /**
     *
     * @return the color
     *
     * @see ICInAppNotificationButtonStyle#setTextColor(int)
     */
    public int getTextColor()
    {
        return textColor;
    }

    /**
     *
     * @param textColor {@link ICInAppNotificationButtonStyle#getTextColor()}
     */
    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    /**
     *
     * @return textsize
     *
     * @see ICInAppNotificationButtonStyle#setTextSize(float)
     */
    public float getTextSize()
    {
        return textSize;
    }

    /**
     *
     * @param textSize set textsize{@link ICInAppNotificationButtonStyle#getTextSize()}
     */
    public void setTextSize(float textSize)
    {
        this.textSize = textSize;
    }

    /**
     *
     * @return the typeface
     *
     * @see ICInAppNotificationButtonStyle#setTextTypeface(Typeface)
     */
    public Typeface getTextTypeface()
    {
        return textTypeface;
    }

    /**
     *
     * @param textTypeface {@link ICInAppNotificationButtonStyle#getTextTypeface()}
     */
    public void setTextTypeface(Typeface textTypeface)
    {
        this.textTypeface = textTypeface;
    }

    /**
     *
     * @return the resource
     *
     * @see ICInAppNotificationButtonStyle#setBackgroundResource(int)
     */
    public int getBackgroundResource() {
        return backgroundResource;
    }

    /**
     *
     * @param backgroundResource button background{@link ICInAppNotificationButtonStyle#getBackgroundResource()} resource
     */
    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    /**
     *
     * @return the color
     *
     * @see ICInAppNotificationButtonStyle#setBackgroundColor(int)
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     *
     * @param backgroundColor:button background{@link ICInAppNotificationButtonStyle#getBackgroundColor()} color
     */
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
        // A null typeface is written as 0, the normal style, so the reader never gets null back.
        dest.writeInt(textTypeface != null ? textTypeface.getStyle() : 0);
    }

    /**
     * Rebuilds instances from a parcel through the protected Parcel constructor, which lets this
     * style be nested inside other parcelled styles.
     */
    public static final Creator<ICInAppNotificationButtonStyle> CREATOR
            = new Parcelable.Creator<ICInAppNotificationButtonStyle>() {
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
