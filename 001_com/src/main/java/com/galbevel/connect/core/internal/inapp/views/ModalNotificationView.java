/*
 * Gives the modal notification its default styling at construction time. The constructors defer to
 * BaseNotificationView, which invokes initAttributes. That method inflates the modal layout into
 * this view and resolves text, title, background and button attributes against XML, then the
 * theme, then library defaults. It saves the assembled style through setNotificationStyle, and
 * unlike the banner it reads no close, expand or collapse icons.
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
import com.galbevel.connect.core.inappnotification.ICInAppModalNotificationViewStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationButtonStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;

/**
 * A modal in-app notification view.
 *
 * The default notification view styling is read from the
 * {@link R.styleable#ICInAppModalNotificationView} attributes, using {@link R.attr#ICInAppModalNotificationView}.
 */
public class ModalNotificationView extends BaseNotificationView
{
	/**
	 * With no AttributeSet, only the theme's modal style and the fallback resources supply values.
	 */
	public ModalNotificationView (@NonNull Context context)
	{
		super(context);
	}

	public ModalNotificationView (@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ModalNotificationView (@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	/**
	 * This is called during the superclass constructor, before any field initializer of this class
	 * has run. Being final, it cannot be overridden again.
	 */
	@Override
	protected final void initAttributes (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super.initAttributes(context, attrs, defStyleAttr, defStyleRes);

		// Attaches the modal layout's views as children of this view.
		LayoutInflater.from(context).inflate(R.layout.modallayout, this);

		// XML attributes take priority, and the style referenced by the theme's
		// ICInAppModalNotificationView attribute fills the gaps.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ICInAppModalNotificationView, R.attr.ICInAppModalNotificationView, defStyleAttr);

		// When the attribute is missing, the library colour or dimension is used. Dimensions
		// arrive as integer pixels.
		int textColor = array.getColor(R.styleable.ICInAppModalNotificationView_textColor, getResources().getColor(R.color.sonic_silver));
		int textSize = array.getDimensionPixelSize(R.styleable.ICInAppModalNotificationView_textSize, getResources().getDimensionPixelSize(R.dimen.default_text_size));
		// This stays null if no typeface name is set.
		String textTypeface = array.getString(R.styleable.ICInAppModalNotificationView_textTypeface);

		int titleTextColor = array.getColor(R.styleable.ICInAppModalNotificationView_titleTextColor, getResources().getColor(R.color.title_text_light));
		int titleTextSize = array.getDimensionPixelSize(R.styleable.ICInAppModalNotificationView_titleTextSize, getResources().getDimensionPixelSize(R.dimen.default_title_text_size));
		String titleTextTypeface = array.getString(R.styleable.ICInAppModalNotificationView_titleTextTypeface);

		// Zero stands for "no background drawable".
		int backgroundResource = array.getResourceId(R.styleable.ICInAppModalNotificationView_backgroundResource, 0);
		int backgroundColor = array.getColor(R.styleable.ICInAppModalNotificationView_backgroundColor, getResources().getColor(android.R.color.white));

		int buttonTextColor = array.getColor(R.styleable.ICInAppModalNotificationView_buttonTextColor, getResources().getColor(R.color.btn_text_light));
		int buttonTextSize = array.getDimensionPixelSize(R.styleable.ICInAppModalNotificationView_buttonTextSize, getResources().getDimensionPixelSize(R.dimen.default_text_size));
		String buttonTextTypeface = array.getString(R.styleable.ICInAppModalNotificationView_buttonTextTypeface);

		// Button backgrounds follow the same rule: 0 for no drawable, plus a colour that defaults
		// to white.
		int buttonBackgroundResource = array.getResourceId(R.styleable.ICInAppModalNotificationView_buttonBackgroundResource, 0);
		int buttonBackgroundColor = array.getColor(R.styleable.ICInAppModalNotificationView_buttonBackgroundColor, getResources().getColor(android.R.color.white));

		// The modal-specific style class is held through the base style type, because only the
		// shared setters are used here.
		ICInAppNotificationViewStyle viewStyle = new ICInAppModalNotificationViewStyle();
		viewStyle.setBackgroundColor(backgroundColor);
		viewStyle.setBackgroundResource(backgroundResource);
		viewStyle.setTextColor(textColor);
		viewStyle.setTextSize(textSize);
		viewStyle.setTextTypeface(textTypeface != null ? Typeface.create(textTypeface, Typeface.NORMAL) : Typeface.DEFAULT);
		viewStyle.setTitleTextColor(titleTextColor);
		viewStyle.setTitleTextSize(titleTextSize);
		// The title turns bold only for a named family, for example "serif" becomes
		// Typeface.create("serif", BOLD). Without a name it is plain Typeface.DEFAULT.
		viewStyle.setTitleTextTypeface(titleTextTypeface != null ? Typeface.create(titleTextTypeface, Typeface.BOLD) : Typeface.DEFAULT);

		ICInAppNotificationButtonStyle buttonStyle = new ICInAppNotificationButtonStyle();
		buttonStyle.setBackgroundColor(buttonBackgroundColor);
		buttonStyle.setBackgroundResource(buttonBackgroundResource);
		buttonStyle.setTextColor(buttonTextColor);
		buttonStyle.setTextSize(buttonTextSize);
		// Button text uses NORMAL weight for a named family and Typeface.DEFAULT otherwise.
		buttonStyle.setTextTypeface(buttonTextTypeface != null ? Typeface.create(buttonTextTypeface, Typeface.NORMAL) : Typeface.DEFAULT);
		viewStyle.setButtonStyle(buttonStyle);

		// All reads are finished before the TypedArray is released.
		array.recycle();

		// Overwrites whatever style the view held before.
		setNotificationStyle(viewStyle);
	}
}
