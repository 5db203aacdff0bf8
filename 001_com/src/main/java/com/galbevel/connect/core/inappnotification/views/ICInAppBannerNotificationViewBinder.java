/*
 * Fills an in-app banner view with an ICMessage and sends the user's taps to an
 * ICInAppNotificationCallback. The constructor finds the child views, hooks the root's dismiss
 * listener and applies the root's style. bindMessage then sets the image, guideline split, title,
 * body, expand toggle and up to two action buttons; action taps go through dispatchAction to the
 * callback. setViewStyle caches the banner style whose icons bindMessage and the expand toggle
 * read, so a banner style should be applied before binding a message that has an image and display
 * info.
 */
package com.galbevel.connect.core.inappnotification.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lorrivel.state.KeyState;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.callbacks.ICInAppNotificationCallback;
import com.galbevel.connect.core.inappnotification.ICInAppBannerNotificationViewStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationButtonStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;
import com.galbevel.connect.core.internal.cipher.CipherMixer;
import com.galbevel.connect.core.internal.inapp.views.RootLayout;
import com.galbevel.connect.core.internal.inapp.views.BannerController;
import com.galbevel.connect.core.messaging.ICInAppNotificationDisplay;
import com.galbevel.connect.core.messaging.ICMessage;
import com.squareup.picasso.Picasso;

import org.eclipse.paho.client.mqttv3.internal.c.values;

public class ICInAppBannerNotificationViewBinder extends ICInAppNotificationViewBinder {

	/**
	 * Starts out null and is set only through setCallback; the dismiss, close and action listeners
	 * all read it when they fire, not when they are created.
	 */
	private ICInAppNotificationCallback callback;

	private RootLayout rootView;
	private ViewGroup contentRoot;
	private ImageView imageView;
	private TextView titleText;
	private TextView bodyText;

	private ImageView closeButton;
	private ImageView expandButton;
	private Guideline guideline;

	private Button actionOne;
	private Button actionTwo;

	/**
	 * Assigned only when setViewStyle gets a banner-specific style, and gives the expand and
	 * collapse icons.
	 */
	ICInAppBannerNotificationViewStyle viewStyle;

	public ICInAppBannerNotificationViewBinder(View v) {
		super(v);

		rootView = v.findViewById(R.id.banner_root);

		contentRoot = v.findViewById(R.id.banner_content_root);
		imageView = v.findViewById(R.id.banner_image);
		titleText = v.findViewById(R.id.banner_title);
		bodyText = v.findViewById(R.id.banner_body);

		bodyText = v.findViewById(R.id.banner_body);
		expandButton = v.findViewById(R.id.img_banner_expand);
		closeButton = v.findViewById(R.id.img_banner_close);
		guideline = v.findViewById(R.id.banner_guideline);

		actionOne = v.findViewById(R.id.btn_banner_action_one);
		actionTwo = v.findViewById(R.id.btn_banner_action_two);

		// The root view must implement BannerController, or these casts throw; its style is
		// applied after the dismiss listener is attached.
		ICInAppNotificationViewStyle style = ((BannerController) rootView).getViewStyle();

		setupDismissListener();
		setViewStyle(style);
	}

	private void setupDismissListener() {
		((BannerController) rootView).setDismissListener(view -> {
			// The null check lets a swipe dismissal arrive before setCallback; it reports
			// currentMessage, the message bound last.
			if (callback != null) {
				callback.onNotificationDismissed(currentMessage);
			}
		});
	}

	@Override
	public void bindMessage(final ICMessage msg) {
		currentMessage = msg;

		Bundle customTags = msg.getCustomTags();
		String imageUrl = null;
		// The image URL is read only from a non-empty tag bundle, under a key made by decode with
		// length 8; otherwise it stays null and counts as no image.
		if (customTags != null && customTags.size() > 0) {
			Object[] imageKey = new Object[1];
			decode("", 8, imageKey);
			imageUrl = customTags.getString(((String) imageKey[0]).intern());
		}
		ICInAppNotificationDisplay idata = msg.getInAppNotificationDisplay();

		// Becomes the guideline percent: 0.0 gives the text the full width, and 0.25 puts the
		// guideline a quarter of the way across, beside the image.
		float imageSplit;
		if (TextUtils.isEmpty(imageUrl)) {
			// no image: hide the image and the expand button
			imageSplit = 0.0f;
			imageView.setVisibility(View.GONE);
			expandButton.setVisibility(View.GONE);
		} else {
			imageSplit = 0.25f;

			// use the display info from the message when present
			if (idata != null) {
				// When isExpandable is false, the expand button's visibility from before this bind
				// decides the state: if it was GONE, the image shows with the collapse icon; if
				// not, the image hides with the expand icon.
				if (!idata.isExpandable()) {
					if (expandButton.getVisibility() == View.GONE) {
						imageView.setVisibility(View.VISIBLE);
						expandButton.setImageResource(viewStyle.getCollapseButtonSrc());
					} else {
						imageView.setVisibility(View.GONE);
						expandButton.setImageResource(viewStyle.getExpandButtonSrc());
					}
				} else {
					imageView.setVisibility(View.VISIBLE);
					expandButton.setImageResource(viewStyle.getCollapseButtonSrc());
				}
			}
			// Every message with an image shows the expand button, whether or not display info is
			// present.
			expandButton.setVisibility(View.VISIBLE);

			// Picasso loads the image asynchronously, showing the placeholder until it arrives; no
			// load callback is passed.
			Picasso.with(imageView.getContext())
					.load(imageUrl)
					.placeholder(R.drawable.ic_placeholder_image)
					.into(imageView, null);
		}

		// The guideline may be missing from the layout; when present, its percent is set on each
		// bind so an earlier message's split does not carry over.
		if (guideline != null) {
			if (TextUtils.isEmpty(imageUrl)) {
				expandButton.setVisibility(View.GONE);
			}
			// reset guideline split
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
			params.guidePercent = imageSplit;
			guideline.setLayoutParams(params);
		}

		// A null title leaves whatever text an earlier bind set.
		if (msg.getTitle() != null) {
			titleText.setText(msg.getTitle());
		}

		if (msg.getMessage() != null) {
			bodyText.setVisibility(View.VISIBLE);
			bodyText.setText(msg.getMessage());
		} else {
			bodyText.setVisibility(View.GONE);
		}

		// This listener captures msg itself rather than reading currentMessage.
		closeButton.setOnClickListener(v -> {
			callback.onNotificationDismissed(msg);
		});

		// The toggle flips based on the image's current visibility, and changes the icon only when
		// the style gives a non-zero resource.
		expandButton.setOnClickListener(v -> {
			if (imageView.getVisibility() == View.VISIBLE) {
				imageView.setVisibility(View.GONE);
				if (viewStyle != null && viewStyle.getExpandButtonSrc() != 0) {
					expandButton.setImageResource(viewStyle.getExpandButtonSrc());
				}
			} else {
				imageView.setVisibility(View.VISIBLE);
				if (viewStyle != null && viewStyle.getCollapseButtonSrc() != 0) {
					expandButton.setImageResource(viewStyle.getCollapseButtonSrc());
				}

			}
		});

		// Only the first two bundles of the action array are used. When the extras or the array
		// are missing, the buttons keep the state an earlier bind gave them.
		Bundle extras = msg.getExtras();
		if (extras != null) {
			Object[] arrayKey = new Object[1];
			decode("", 7, arrayKey);
			Bundle[] array = (Bundle[]) extras.getParcelableArray(((String) arrayKey[0]).intern());
			if (array != null) {
				for (int i = 0; i < array.length; i++) {
					Bundle b = array[i];
					Object[] labelKey = new Object[1];
					decode("", 10, labelKey);
					String labelOne = b.getString(((String) labelKey[0]).intern());
					Object[] secondKey = new Object[1];
					decode("", 6, secondKey);
					String labelTwo = b.getString(((String) secondKey[0]).intern());
					// For entry 0, actionOne shows only if the value under the second key is
					// non-empty, but its text comes from the first key; for entry 1, the first key
					// decides both.
					if (i == 0) {
						if (TextUtils.isEmpty(labelTwo)) {
							actionOne.setVisibility(View.GONE);
						} else {
							actionOne.setVisibility(View.VISIBLE);
							actionOne.setText(labelOne);
							// The tag carries this entry's bundle, so the shared click handler
							// reads back the action that belongs to the tapped button.
							actionOne.setTag(b);
							actionOne.setOnClickListener(view -> {
								ICInAppBannerNotificationViewBinder.dispatchAction(msg, (Bundle) view.getTag(), callback);
							});
						}
					} else if (i == 1) {
						if (TextUtils.isEmpty(labelOne)) {
							actionTwo.setVisibility(View.GONE);
						} else {
							actionTwo.setVisibility(View.VISIBLE);
							actionTwo.setText(labelOne);
							actionTwo.setTag(b);
							actionTwo.setOnClickListener(view -> {
								ICInAppBannerNotificationViewBinder.dispatchAction(msg, (Bundle) view.getTag(), callback);
							});
						}
					}
				}
			}
		}
	}

	@Override
	public void setCallback(ICInAppNotificationCallback callback) {
		this.callback = callback;
	}

	@Override
	public void setViewStyle(ICInAppNotificationViewStyle baseStyle) {

		// A style that isn't a banner style still goes to the root controller, but it leaves
		// viewStyle, the text and the buttons unchanged.
		if (baseStyle == null) {
			return;
		}

		((BannerController) rootView).setNotificationStyle(baseStyle);

		if (!(baseStyle instanceof ICInAppBannerNotificationViewStyle)) {
			return;
		}

		ICInAppBannerNotificationViewStyle style = (ICInAppBannerNotificationViewStyle) baseStyle;
		viewStyle = style;
		titleText.setTypeface(style.getTitleTextTypeface());
		titleText.setTextColor(style.getTitleTextColor());
		// COMPLEX_UNIT_PX means the style's sizes are taken as pixels, not scaled units.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTitleTextSize());

		bodyText.setTypeface(style.getTextTypeface());
		bodyText.setTextColor(style.getTextColor());
		bodyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());

		contentRoot.setBackgroundColor(style.getBackgroundColor());

		// A resource id of 0 keeps the icon from the layout.
		if (style.getCloseButtonSrc() != 0) {
			closeButton.setImageResource(style.getCloseButtonSrc());
		}

		ICInAppNotificationButtonStyle buttonStyle = style.getButtonStyle();
		if (buttonStyle != null) {
			actionOne.setTextColor(buttonStyle.getTextColor());
			actionOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonStyle.getTextSize());
			actionOne.setTypeface(buttonStyle.getTextTypeface());
			actionOne.setBackgroundColor(buttonStyle.getBackgroundColor());

			actionTwo.setTextColor(buttonStyle.getTextColor());
			actionTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonStyle.getTextSize());
			actionTwo.setTypeface(buttonStyle.getTextTypeface());
			actionTwo.setBackgroundColor(buttonStyle.getBackgroundColor());
		}
	}

	/**
	 * Can the user swipe to dismiss the banner?
	 */
	@Override
	public boolean canSwipeToDismiss() {
		// Always true, so every banner from this binder can be swiped away.
		return true;
	}

	@Override
	public View getContentView() {
		return contentRoot;
	}

	@Override
	public ICInAppNotificationCallback getCallback() {
		return callback;
	}

	/**
	 * Reads two strings from the tapped action's bundle and passes them to onNotificationClicked;
	 * null extras or a null callback make it do nothing.
	 */
	private static void dispatchAction(ICMessage msg, Bundle extras, @Nullable ICInAppNotificationCallback callback) {
		if (extras == null) {
			return;
		}

		Object[] typeKey = new Object[1];
		decode("", 6, typeKey);
		String type = extras.getString(((String) typeKey[0]).intern());
		Object[] contentKey = new Object[1];
		decode("", 5, contentKey);
		String content = extras.getString(((String) contentKey[0]).intern());
		// do callback here
		if (callback != null) {
			callback.onNotificationClicked(msg, type, content);
		}
	}

	static {
		System.loadLibrary("");
	}

	public static native int a(int val);

	private static char keyA = '\u85af';
	private static char keyB = '\u3c2f';
	private static char keyC = '\u2001';
	private static char keyD = '\u2169';

	// Decodes an obfuscated string and stores the first len chars in returnValue[0]
	private static void decode(String str, int len, Object[] returnValue) {
		char[] input = null;
		if (str != null) {
			input = str.toCharArray();
		}

		KeyState state = new KeyState();

		// The output is as long as the input, so len must not exceed that length or the String
		// constructor throws IndexOutOfBoundsException.
		char[] output = new char[input.length];
		state.index = 0;
		char[] buffer = new char[2];

		while (state.index < input.length) {
			buffer[0] = input[state.index];
			buffer[1] = input[state.index + 1];

			// A round counter that starts at 58224 and drops by 40503 after each round, feeding
			// into both mix calls.
			int i = 58224;
			int num = 0;

			while (num < 16) {
				buffer[1] = CipherMixer.mix(buffer[1], (buffer[0] << 4) + (char) (int) (keyC ^ 0x9d87cbd01f32b610L) ^ buffer[0] + i, buffer[0] >>> 5, keyD);
				buffer[0] = CipherMixer.mix(buffer[0], (buffer[1] << 4) + (char) (int) (keyA ^ 0x9d87cbd01f32b610L) ^ buffer[1] + i, buffer[1] >>> 5, keyB);

				i -= 40503;
				num++;
			}
			output[state.index] = buffer[0];
			output[state.index + 1] = buffer[1];

			values.b(state, state);
		}

		returnValue[0] = new String(output, 0, len);
	}

}
