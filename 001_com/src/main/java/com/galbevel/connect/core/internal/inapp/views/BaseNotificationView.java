package com.galbevel.connect.core.internal.inapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;
import com.galbevel.connect.core.internal.i.BackKeyHandler;

public class BaseNotificationView extends FrameLayout
{
	public BaseNotificationView (Context context)
	{
		super(context);
		initAttributes(context, null, 0, 0);
	}

	public BaseNotificationView (Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		initAttributes(context, attrs, 0, 0);
	}

	public BaseNotificationView (Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr, 0);
	}

	/**
	 * Reads the view's attributes; subclasses inflate their layout and build their style here.
	 */
	protected void initAttributes (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
	}

	/**
	 * Assigns a notification style to a notification view.
	 *
	 * @param notificationStyle The desired {@link ICInAppNotificationViewStyle} to apply.
	 * @see ICInAppNotificationViewStyle
	 */
	public void setNotificationStyle (ICInAppNotificationViewStyle notificationStyle)
	{
		mNotificationStyle = notificationStyle;
	}

	/**
	 * Get the current notification style of the notification.
	 *
	 * @return {@link ICInAppNotificationViewStyle} The currently-set view style.
	 * @see ICInAppNotificationViewStyle
	 */
	public final ICInAppNotificationViewStyle getNotificationStyle ()
	{
		return mNotificationStyle;
	}

	/**
	 * Sets the listener used to dismiss the notification; key events are routed through it.
	 *
	 * @param dismissHandler The {@link View.OnClickListener} to set.
	 */
	public void setDismissListener (View.OnClickListener dismissHandler)
	{
		mDismissHandler = new BackKeyHandler(this, dismissHandler);
	}

	@Override
	public boolean dispatchKeyEvent (KeyEvent event)
	{
		Boolean dispatched = mDismissHandler == null ? null : mDismissHandler.handleKeyEvent(event);
		return dispatched != null ? dispatched : super.dispatchKeyEvent(event);
	}

	private ICInAppNotificationViewStyle mNotificationStyle;
	private BackKeyHandler mDismissHandler;
}
