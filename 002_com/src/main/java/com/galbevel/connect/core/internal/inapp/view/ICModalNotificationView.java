/*
 * Builds the modal variant of the in-app notification view along the same path as the banner. init
 * inflates the modal layout into this view and reads the modal styleable attributes, each with a
 * resource fallback. It then stores an ICInAppModalNotificationViewStyle, with a nested button
 * style, on the base class. Unlike the banner, it reads no close, expand or collapse icon sources,
 * so those are never set here.
 */
package com.galbevel.connect.core.internal.inapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbevel.connect.core.R;
import com.galbevel.connect.core.inappnotification.ICInAppModalNotificationViewStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationButtonStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;

/**
 * Specific implementation of the modal in-app notification.
 */
public class ICModalNotificationView extends ICNotificationView {

    /**
     * The constructors only forward to the base class; its constructor calls init, so all styling
     * happens during the super call.
     */
    public ICModalNotificationView(@NonNull Context context) {
        super(context);
    }

    public ICModalNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ICModalNotificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Final, so further subclasses cannot swap out the modal setup; the empty base init is still
     * called first.
     */
    @Override
    protected final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.init(context, attrs, defStyleAttr, defStyleRes);

        // The modal layout is attached directly under this FrameLayout because this is passed as
        // the root.
        LayoutInflater.from(context).inflate(R.layout.modallayout, this);

        // Lookup order is the XML attributes, then the theme's ICInAppModalNotificationView style,
        // then the per-attribute defaults below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ICInAppModalNotificationView, R.attr.ICInAppModalNotificationView, defStyleAttr);

        int textColor = typedArray.getColor(
                R.styleable.ICInAppModalNotificationView_textColor,
                getResources().getColor(R.color.sonic_silver)
        );

        int textSize = typedArray.getDimensionPixelSize(
                R.styleable.ICInAppModalNotificationView_textSize,
                getResources().getDimensionPixelSize(R.dimen.default_text_size)
        );

        // Stays null unless a family name is supplied, which decides between Typeface.create and
        // Typeface.DEFAULT.
        String textTypeface = typedArray.getString(
                R.styleable.ICInAppModalNotificationView_textTypeface
        );

        int titleTextColor = typedArray.getColor(
                R.styleable.ICInAppModalNotificationView_titleTextColor,
                getResources().getColor(R.color.title_text_light)
        );

        int titleTextSize = typedArray.getDimensionPixelSize(
                R.styleable.ICInAppModalNotificationView_titleTextSize,
                getResources().getDimensionPixelSize(R.dimen.default_title_text_size)
        );

        String titleTextTypeface = typedArray.getString(
                R.styleable.ICInAppModalNotificationView_titleTextTypeface
        );

        // A missing background resource reads as 0, while the background color falls back to
        // white.
        int backgroundResource = typedArray.getResourceId(R.styleable.ICInAppModalNotificationView_backgroundResource, 0);

        int backgroundColor = typedArray.getColor(
                R.styleable.ICInAppModalNotificationView_backgroundColor,
                getResources().getColor(android.R.color.white)
        );

        int buttonTextColor = typedArray.getColor(
                R.styleable.ICInAppModalNotificationView_buttonTextColor,
                getResources().getColor(R.color.btn_text_light)
        );

        int buttonTextSize = typedArray.getDimensionPixelSize(
                R.styleable.ICInAppModalNotificationView_buttonTextSize,
                getResources().getDimensionPixelSize(R.dimen.default_text_size)
        );

        String buttonTextTypeface = typedArray.getString(
                R.styleable.ICInAppModalNotificationView_buttonTextTypeface
        );

        int buttonBackgroundResource = typedArray.getResourceId(R.styleable.ICInAppModalNotificationView_buttonBackgroundResource, 0);

        int buttonBackgroundColor = typedArray.getColor(
                R.styleable.ICInAppModalNotificationView_buttonBackgroundColor,
                getResources().getColor(android.R.color.white)
        );

        // Declared as the base style type but instantiated as the modal style; only setters shared
        // with the base type are used below.
        ICInAppNotificationViewStyle notificationStyle = new ICInAppModalNotificationViewStyle();

        notificationStyle.setBackgroundColor(backgroundColor);
        notificationStyle.setBackgroundResource(backgroundResource);

        notificationStyle.setTextColor(textColor);
        notificationStyle.setTextSize(textSize);
        notificationStyle.setTextTypeface(textTypeface != null ? Typeface.create(textTypeface, Typeface.NORMAL) : Typeface.DEFAULT);

        notificationStyle.setTitleTextColor(titleTextColor);
        notificationStyle.setTitleTextSize(titleTextSize);
        // The title is bold only when a family name is set; without one it uses the plain default
        // face.
        notificationStyle.setTitleTextTypeface(titleTextTypeface != null ? Typeface.create(titleTextTypeface, Typeface.BOLD) : Typeface.DEFAULT);

        // The button style is built separately and then nested into the notification style.
        ICInAppNotificationButtonStyle buttonStyle = new ICInAppNotificationButtonStyle();

        buttonStyle.setBackgroundColor(buttonBackgroundColor);
        buttonStyle.setBackgroundResource(buttonBackgroundResource);
        buttonStyle.setTextColor(buttonTextColor);
        buttonStyle.setTextSize(buttonTextSize);
        buttonStyle.setTextTypeface(buttonTextTypeface != null ? Typeface.create(buttonTextTypeface, Typeface.NORMAL) : Typeface.DEFAULT);

        notificationStyle.setButtonStyle(buttonStyle);

        // Recycled after the last read and before the style is handed over; the TypedArray must
        // not be touched afterwards.
        typedArray.recycle();

        setNotificationStyle(notificationStyle);
    }
}
