/*
 * Sets up the banner notification's default look while the view is being built. Each constructor
 * hands off to BaseNotificationView, and that constructor calls initAttributes. initAttributes
 * inflates the banner layout into this view and reads colours, sizes, typefaces, backgrounds and
 * the close, expand and collapse icons from XML or the theme. It falls back to library resources
 * for anything unset, then stores the result with setNotificationStyle, so getNotificationStyle
 * returns it afterwards.
 */
package com.galbevel.connect.core.internal.inapp.views;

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
 * A banner in-app notification view.
 *
 * The default notification view styling is read from the
 * {@link R.styleable#ICInAppBannerNotificationView} attributes, using {@link R.attr#ICInAppBannerNotificationView}.
 */
public class BannerNotificationView extends BaseNotificationView
{
	/**
	 * Created from code with no AttributeSet, so every value below comes from the theme's default
	 * style or the fallback resources.
	 */
	public BannerNotificationView (@NonNull Context context)
	{
		super(context);
	}

	public BannerNotificationView (@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public BannerNotificationView (@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	/**
	 * This runs inside the superclass constructor, so any instance field added to this class would
	 * still hold its Java default here. It is final so a further subclass cannot replace this
	 * setup.
	 */
	@Override
	protected final void initAttributes (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super.initAttributes(context, attrs, defStyleAttr, defStyleRes);

		// Passing this as the root attaches the inflated banner children directly to this
		// FrameLayout.
		LayoutInflater.from(context).inflate(R.layout.bannerlayout, this);

		// Values are looked up in the explicit XML attributes first, then in the style named by
		// the theme's ICInAppBannerNotificationView attribute.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ICInAppBannerNotificationView, R.attr.ICInAppBannerNotificationView, defStyleAttr);

		// Colour and size reads fall back to library resources when neither XML nor theme supplies
		// the attribute. Sizes come back already converted to whole pixels.
		int textColor = array.getColor(R.styleable.ICInAppBannerNotificationView_textColor, getResources().getColor(R.color.sonic_silver));
		int textSize = array.getDimensionPixelSize(R.styleable.ICInAppBannerNotificationView_textSize, getResources().getDimensionPixelSize(R.dimen.default_text_size));
		// This is null when the attribute is absent, which selects Typeface.DEFAULT further down.
		String textTypeface = array.getString(R.styleable.ICInAppBannerNotificationView_textTypeface);

		int titleTextColor = array.getColor(R.styleable.ICInAppBannerNotificationView_titleTextColor, getResources().getColor(R.color.title_text_light));
		int titleTextSize = array.getDimensionPixelSize(R.styleable.ICInAppBannerNotificationView_titleTextSize, getResources().getDimensionPixelSize(R.dimen.default_title_text_size));
		String titleTextTypeface = array.getString(R.styleable.ICInAppBannerNotificationView_titleTextTypeface);

		// Zero means no drawable was given; the background colour is still read, so the style
		// carries both values.
		int backgroundResource = array.getResourceId(R.styleable.ICInAppBannerNotificationView_backgroundResource, 0);
		int backgroundColor = array.getColor(R.styleable.ICInAppBannerNotificationView_backgroundColor, getResources().getColor(android.R.color.white));

		int buttonTextColor = array.getColor(R.styleable.ICInAppBannerNotificationView_buttonTextColor, getResources().getColor(R.color.btn_text_light));
		int buttonTextSize = array.getDimensionPixelSize(R.styleable.ICInAppBannerNotificationView_buttonTextSize, getResources().getDimensionPixelSize(R.dimen.default_text_size));
		String buttonTextTypeface = array.getString(R.styleable.ICInAppBannerNotificationView_buttonTextTypeface);

		// As with the view background, 0 marks a missing drawable alongside a colour that always
		// has a value.
		int buttonBackgroundResource = array.getResourceId(R.styleable.ICInAppBannerNotificationView_buttonBackgroundResource, 0);
		int buttonBackgroundColor = array.getColor(R.styleable.ICInAppBannerNotificationView_buttonBackgroundColor, getResources().getColor(android.R.color.white));

		// Each icon id is 0 when its attribute is unset.
		int closeButtonSrc = array.getResourceId(R.styleable.ICInAppBannerNotificationView_closeButtonSrc, 0);
		int expandButtonSrc = array.getResourceId(R.styleable.ICInAppBannerNotificationView_expandButtonSrc, 0);
		int collapseButtonSrc = array.getResourceId(R.styleable.ICInAppBannerNotificationView_collapseButtonSrc, 0);

		ICInAppBannerNotificationViewStyle viewStyle = new ICInAppBannerNotificationViewStyle();
		viewStyle.setBackgroundColor(backgroundColor);
		viewStyle.setBackgroundResource(backgroundResource);
		viewStyle.setTextColor(textColor);
		viewStyle.setTextSize(textSize);
		// A named family is created in NORMAL weight, for example "serif" becomes
		// Typeface.create("serif", NORMAL); a missing name gives Typeface.DEFAULT.
		viewStyle.setTextTypeface(textTypeface != null ? Typeface.create(textTypeface, Typeface.NORMAL) : Typeface.DEFAULT);
		viewStyle.setTitleTextColor(titleTextColor);
		viewStyle.setTitleTextSize(titleTextSize);
		// The title asks for BOLD only when a family is named. With no name it gets the same
		// non-bold Typeface.DEFAULT as the body text.
		viewStyle.setTitleTextTypeface(titleTextTypeface != null ? Typeface.create(titleTextTypeface, Typeface.BOLD) : Typeface.DEFAULT);

		viewStyle.setCloseButtonSrc(closeButtonSrc);
		viewStyle.setExpandButtonSrc(expandButtonSrc);
		viewStyle.setCollapseButtonSrc(collapseButtonSrc);

		// Button text and background settings go into their own style object, which is nested into
		// the view style below.
		ICInAppNotificationButtonStyle buttonStyle = new ICInAppNotificationButtonStyle();
		buttonStyle.setBackgroundColor(buttonBackgroundColor);
		buttonStyle.setBackgroundResource(buttonBackgroundResource);
		buttonStyle.setTextColor(buttonTextColor);
		buttonStyle.setTextSize(buttonTextSize);
		buttonStyle.setTextTypeface(buttonTextTypeface != null ? Typeface.create(buttonTextTypeface, Typeface.NORMAL) : Typeface.DEFAULT);
		viewStyle.setButtonStyle(buttonStyle);

		// Every attribute read happens before this point, because the TypedArray must not be used
		// after it is recycled.
		array.recycle();

		// Stores the finished style in BaseNotificationView, replacing any style set earlier.
		setNotificationStyle(viewStyle);
	}
}
