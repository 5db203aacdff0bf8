/*
 * Builds the banner variant of the in-app notification view. When the base constructors call init,
 * it inflates the banner layout into itself and reads the banner styleable attributes from XML or
 * the theme. It packs those values into an ICInAppBannerNotificationViewStyle that carries a
 * nested button style. Every color, size and resource read has a fallback, so a banner declared
 * with no attributes still gets a fully populated style. The finished style is handed to the base
 * class through setNotificationStyle, the only state this class touches.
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
import com.galbevel.connect.core.inappnotification.ICInAppBannerNotificationViewStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationButtonStyle;

/**
 * Specific implementation of the banner in-app notification.
 */
public class ICBannerNotificationView extends ICNotificationView {

    /**
     * Each constructor only forwards to the matching base constructor, which calls init; since
     * init runs inside that super call, any code added after super here would run after the style
     * is already built.
     */
    public ICBannerNotificationView(@NonNull Context context) {
        super(context);
    }

    public ICBannerNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ICBannerNotificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Final, so subclasses of the banner cannot replace this setup; the base init runs first so
     * any work it gains happens before inflation.
     */
    @Override
    protected final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.init(context, attrs, defStyleAttr, defStyleRes);

        // Passing this as the root attaches the inflated banner layout as children of this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.bannerlayout, this);

        // Values come from the XML attributes first, then from the style the theme assigns to
        // ICInAppBannerNotificationView; anything still missing takes the resource defaults given
        // below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ICInAppBannerNotificationView, R.attr.ICInAppBannerNotificationView, defStyleAttr);
        int textColor = typedArray.getColor(
                R.styleable.ICInAppBannerNotificationView_textColor,
                getResources().getColor(R.color.sonic_silver)
        );

        // getDimensionPixelSize converts the dimension into whole pixels, so an sp or dp value
        // becomes a density-dependent integer.
        int textSize = typedArray.getDimensionPixelSize(
                R.styleable.ICInAppBannerNotificationView_textSize,
                getResources().getDimensionPixelSize(R.dimen.default_text_size)
        );

        // Null when the attribute is absent, and that null is what later selects Typeface.DEFAULT.
        String textTypeface = typedArray.getString(
                R.styleable.ICInAppBannerNotificationView_textTypeface
        );

        int titleTextColor = typedArray.getColor(
                R.styleable.ICInAppBannerNotificationView_titleTextColor,
                getResources().getColor(R.color.title_text_light)
        );

        int titleTextSize = typedArray.getDimensionPixelSize(
                R.styleable.ICInAppBannerNotificationView_titleTextSize,
                getResources().getDimensionPixelSize(R.dimen.default_title_text_size)
        );

        String titleTextTypeface = typedArray.getString(
                R.styleable.ICInAppBannerNotificationView_titleTextTypeface
        );

        // Resource ids read as 0 when unset, while the matching color always has a value, white by
        // default; both are stored on the style.
        int backgroundResource = typedArray.getResourceId(R.styleable.ICInAppBannerNotificationView_backgroundResource, 0);

        int backgroundColor = typedArray.getColor(
                R.styleable.ICInAppBannerNotificationView_backgroundColor,
                getResources().getColor(android.R.color.white)
        );

        int buttonTextColor = typedArray.getColor(
                R.styleable.ICInAppBannerNotificationView_buttonTextColor,
                getResources().getColor(R.color.btn_text_light)
        );

        int buttonTextSize = typedArray.getDimensionPixelSize(
                R.styleable.ICInAppBannerNotificationView_buttonTextSize,
                getResources().getDimensionPixelSize(R.dimen.default_text_size)
        );

        String buttonTextTypeface = typedArray.getString(
                R.styleable.ICInAppBannerNotificationView_buttonTextTypeface
        );

        int buttonBackgroundResource = typedArray.getResourceId(R.styleable.ICInAppBannerNotificationView_buttonBackgroundResource, 0);

        int buttonBackgroundColor = typedArray.getColor(
                R.styleable.ICInAppBannerNotificationView_buttonBackgroundColor,
                getResources().getColor(android.R.color.white)
        );

        // The close, expand and collapse icon sources are read only by the banner, and each is 0
        // when unset.
        int closeButtonSrc = typedArray.getResourceId(R.styleable.ICInAppBannerNotificationView_closeButtonSrc, 0);
        int expandButtonSrc = typedArray.getResourceId(R.styleable.ICInAppBannerNotificationView_expandButtonSrc, 0);
        int collapseButtonSrc = typedArray.getResourceId(R.styleable.ICInAppBannerNotificationView_collapseButtonSrc, 0);

        ICInAppBannerNotificationViewStyle notificationStyle = new ICInAppBannerNotificationViewStyle();

        notificationStyle.setBackgroundColor(backgroundColor);
        notificationStyle.setBackgroundResource(backgroundResource);

        notificationStyle.setTextColor(textColor);
        notificationStyle.setTextSize(textSize);
        // A named family is created with NORMAL weight; with no name the default system face is
        // used.
        notificationStyle.setTextTypeface(textTypeface != null ? Typeface.create(textTypeface, Typeface.NORMAL) : Typeface.DEFAULT);

        notificationStyle.setTitleTextColor(titleTextColor);
        notificationStyle.setTitleTextSize(titleTextSize);
        // Only the title asks for BOLD, and only when a family name is given; with none it gets
        // Typeface.DEFAULT, which is not bold.
        notificationStyle.setTitleTextTypeface(titleTextTypeface != null ? Typeface.create(titleTextTypeface, Typeface.BOLD) : Typeface.DEFAULT);

        notificationStyle.setCloseButtonSrc(closeButtonSrc);
        notificationStyle.setExpandButtonSrc(expandButtonSrc);
        notificationStyle.setCollapseButtonSrc(collapseButtonSrc);

        // Button values come from the same TypedArray but are grouped into their own style object,
        // which is then attached to the notification style.
        ICInAppNotificationButtonStyle buttonStyle = new ICInAppNotificationButtonStyle();

        buttonStyle.setBackgroundColor(buttonBackgroundColor);
        buttonStyle.setBackgroundResource(buttonBackgroundResource);
        buttonStyle.setTextColor(buttonTextColor);
        buttonStyle.setTextSize(buttonTextSize);
        buttonStyle.setTextTypeface(buttonTextTypeface != null ? Typeface.create(buttonTextTypeface, Typeface.NORMAL) : Typeface.DEFAULT);

        notificationStyle.setButtonStyle(buttonStyle);

        // Recycled only after every attribute has been read, because a recycled TypedArray must
        // not be accessed again.
        typedArray.recycle();

        // Stored last, so the base class only ever receives a fully filled style.
        setNotificationStyle(notificationStyle);
    }
}
