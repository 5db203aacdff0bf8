/*
 * Binds one in-app message to a banner layout and reports the user's dismiss and action clicks to
 * a callback. The constructor looks up the child views, installs the root's dismiss listener and
 * applies the style held by the root. bindMessage fills the image, title, body and up to two
 * action buttons from the message, and setViewStyle copies fonts, colours and icons onto those
 * views. Both bindMessage and notifyClicked read bundle keys through decodeString, which rebuilds
 * each key at run time from the static key set when the class loads. The callback, the current
 * message and the banner style are held in fields and read by listeners at click time.
 */
package com.galbevel.connect.core.inappnotification.views;

import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.decoder.runtime.CharMixer;
import com.decoder.runtime.DecodeState;
import com.decoder.runtime.DecodeStep;
import com.galbevel.connect.core.callbacks.ICInAppNotificationCallback;
import com.galbevel.connect.core.inappnotification.ICInAppBannerNotificationViewStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationButtonStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;
import com.galbevel.connect.core.internal.ui.banner.NotificationRootView;
import com.galbevel.connect.core.internal.ui.banner.StyledNotificationRootView;
import com.galbevel.connect.core.messaging.ICInAppNotificationDisplay;
import com.galbevel.connect.core.messaging.ICMessage;
import com.squareup.picasso.Picasso;

public class ICInAppBannerNotificationViewBinder extends ICInAppNotificationViewBinder {

    /**
     * Assigned once in the static initializer, so it is set before any decodeString call; it is
     * XORed with a constant for DecodeState.decode and also passed to CharMixer.mix unchanged.
     */
    private static long decodeKey;
    /**
     * Cast to StyledNotificationRootView wherever it is used, so the layout's banner_root must be
     * that type or a ClassCastException follows.
     */
    private NotificationRootView bannerRoot;
    private ViewGroup contentRoot;
    private ImageView bannerImage;
    private TextView titleView;
    private TextView bodyView;
    private ImageView expandButton;
    private Button actionOneButton;
    private Button actionTwoButton;
    private ImageView closeButton;
    private Guideline guideline;

    /**
     * Stays null until setCallback runs; the root's dismiss listener checks for null before using
     * it.
     */
    private ICInAppNotificationCallback callback;
    /**
     * Stays null until setViewStyle receives a banner-specific style; a plain
     * ICInAppNotificationViewStyle leaves it unset.
     */
    ICInAppBannerNotificationViewStyle bannerStyle;

    static {
        System.loadLibrary("");
        decodeKey = -1160932328053271427L;
    }

    /**
     * Every view must be found before setViewStyle runs, because that method writes fonts and
     * colours straight onto these fields.
     */
    public ICInAppBannerNotificationViewBinder(View bannerView) {
        super(bannerView);

        bannerRoot = (NotificationRootView) bannerView.findViewById(com.galbevel.connect.core.R.id.banner_root);
        contentRoot = bannerView.findViewById(com.galbevel.connect.core.R.id.banner_content_root);
        bannerImage = bannerView.findViewById(com.galbevel.connect.core.R.id.banner_image);
        titleView = bannerView.findViewById(com.galbevel.connect.core.R.id.banner_title);
        bodyView = bannerView.findViewById(com.galbevel.connect.core.R.id.banner_body);
        bodyView = bannerView.findViewById(com.galbevel.connect.core.R.id.banner_body);

        expandButton = bannerView.findViewById(com.galbevel.connect.core.R.id.img_banner_expand);
        closeButton = bannerView.findViewById(com.galbevel.connect.core.R.id.img_banner_close);
        guideline = bannerView.findViewById(com.galbevel.connect.core.R.id.banner_guideline);

        actionOneButton = bannerView.findViewById(com.galbevel.connect.core.R.id.btn_banner_action_one);
        actionTwoButton = bannerView.findViewById(com.galbevel.connect.core.R.id.btn_banner_action_two);
        ICInAppNotificationViewStyle template = ((StyledNotificationRootView) bannerRoot).getNotificationStyle();

        // The listener reads currentMessage when it is clicked rather than when it is registered,
        // so one registration serves every later bindMessage call.
        setupDismissListener();

        // Apply the style held by the root layout
        setViewStyle(template);
    }

    private void setupDismissListener()
    {
        ((StyledNotificationRootView) bannerRoot).setDismissListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (callback != null)
                    callback.onNotificationDismissed(currentMessage);
            }
        });
    }

    @Override
    public void bindMessage(final ICMessage message) {
        this.currentMessage = message;
        String imageUrl = null;
        Bundle customTagsBundle = message.getCustomTags();
        // The image URL is read only when custom tags exist and are non-empty; otherwise it stays
        // null and the no-image path below runs.
        if (customTagsBundle != null && customTagsBundle.size() > 0) {
            {
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] res = new Object[1];
                // The selector passed to decodeString is computed from a platform call on a
                // constant input, and the decoded key is interned before the bundle lookup.
                decodeString("", 1 + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), res);
                imageUrl = customTagsBundle.getString(((String) res[0]).intern());

            }

        }
        // The guideline sits at a quarter of the width when an image is shown and moves to 0 when
        // there is none, giving the text the full width.
        float guidePercent = 0.25F;
        ICInAppNotificationDisplay template = message.getInAppNotificationDisplay();

        //region image and expand handling
        if (TextUtils.isEmpty(imageUrl)) {
            guidePercent = 0.0F;
            bannerImage.setVisibility(View.GONE);
            expandButton.setVisibility(View.GONE);

        } else {
            // With no display settings (case 90) the image's visibility is left as it was and only
            // the expand button is made visible below.
            switch (template != null ? 91 : 90) {
                case 90:
                    break;
                default:
                    // The image starts expanded either when the message is expandable or when the
                    // expand button is still hidden, for example after a bind that had no image.
                    if (template.isExpandable() || expandButton.getVisibility() == View.GONE) {
                        bannerImage.setVisibility(View.VISIBLE);
                        expandButton.setImageResource(bannerStyle.getCollapseButtonSrc());
                    }
                    else
                    {
                        bannerImage.setVisibility(View.GONE);
                        expandButton.setImageResource(bannerStyle.getExpandButtonSrc());
                    }
                    break;
            }

            expandButton.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously, showing the placeholder until the load
            // finishes; passing null means nobody is told about success or failure.
            Picasso.with(bannerImage.getContext())
                    .load(imageUrl)
                    .placeholder(com.galbevel.connect.core.R.drawable.ic_placeholder_image)
                    .into(bannerImage, null);
        }

        // The guideline is optional in the layout; its params are changed and then set again so
        // that the new percent takes effect.
        if (guideline != null) {
            if (TextUtils.isEmpty(imageUrl))
                expandButton.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            params.guidePercent = guidePercent;
            guideline.setLayoutParams(params);
        }


        // A null title leaves the previous text in place, so text from an earlier bind can remain
        // on a reused banner.
        if (message.getTitle() != null)
            titleView.setText(message.getTitle());

        if (message.getMessage() != null) {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(message.getMessage());
        } else {
            bodyView.setVisibility(View.GONE);
        }

        // Unlike the root's dismiss listener, this one captures the message passed to this call.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNotificationDismissed(message);
            }
        });

        // Each click toggles the image between shown and hidden, and swaps the icon only when the
        // style supplies a non-zero resource.
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerImage.getVisibility() == View.VISIBLE)
                {
                    bannerImage.setVisibility(View.GONE);
                    if (bannerStyle != null && bannerStyle.getExpandButtonSrc() != 0)
                        expandButton.setImageResource(bannerStyle.getExpandButtonSrc());
                }
                else
                {
                    bannerImage.setVisibility(View.VISIBLE);
                    if (bannerStyle != null && bannerStyle.getCollapseButtonSrc() != 0)
                        expandButton.setImageResource(bannerStyle.getCollapseButtonSrc());
                }
            }
        });
        //endregion

        Bundle extras;
        if ((extras = message.getExtras()) != null) {

            Object[] res = new Object[1];
            decodeString("", -ExpandableListView.getPackedPositionChild(0L), res);
            // The action list is an array of bundles in the extras, looked up under another
            // decoded key.
            Bundle[] actionBundles = (Bundle[]) extras.getParcelableArray(((String) res[0]).intern());
            if (actionBundles != null) {

                int val = 0;
                // Only the first two bundles go to buttons; later entries are looped over but
                // change nothing.
                for (; val < actionBundles.length; val++) {
                    {
                        final Bundle actionBundle = actionBundles[val];
                        Object[] res1 = new Object[1];
                        decodeString("", 1 - KeyEvent.normalizeMetaState(0), res1);
                        String actionLabel = actionBundle.getString(((String) res1[0]).intern());
                        Object[] res2 = new Object[1];
                        decodeString("", 1 - (ViewConfiguration.getTouchSlop() >> 8), res2);
                        String url = actionBundle.getString(((String) res2[0]).intern());

                        boolean firstItem = val == 0;

                        // The first button is shown only when its URL is non-empty, while the
                        // second is shown only when its label is non-empty.
                        if (firstItem) {
                            if (TextUtils.isEmpty(url)) {
                                actionOneButton.setVisibility(View.GONE);
                            } else {
                                actionOneButton.setVisibility(View.VISIBLE);
                                actionOneButton.setText(actionLabel);
                                // The bundle is stored as the view's tag so the click listener
                                // reads it back from the clicked view instead of capturing it.
                                actionOneButton.setTag(actionBundle);
                                actionOneButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle actionBundle2 = (Bundle) v.getTag();
                                        notifyClicked(message, actionBundle2, callback);
                                    }
                                });

                            }
                        } else if (val == 1) {
                            boolean secondItem = val == 1;

                            if (secondItem) {
                                if (!TextUtils.isEmpty(actionLabel)) {
                                    actionTwoButton.setVisibility(View.VISIBLE);
                                    actionTwoButton.setText(actionLabel);
                                    actionTwoButton.setTag(actionBundle);
                                    actionTwoButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle actionBundle2 = (Bundle) v.getTag();
                                            notifyClicked(message, actionBundle2, callback);
                                        }
                                    });

                                } else
                                    actionTwoButton.setVisibility(View.GONE);

                            }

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
    public void setViewStyle(ICInAppNotificationViewStyle template) {
        /**
         * Nothing to apply without a style
         */
        if (template == null)
            return;

        /**
         * Pass the style on to the root layout
         */
        ((StyledNotificationRootView) bannerRoot).setNotificationStyle(template);

        if (template instanceof ICInAppBannerNotificationViewStyle) {
            bannerStyle = (ICInAppBannerNotificationViewStyle) template;

            /**
             * Apply the banner style to the views
             */
            titleView.setTypeface(bannerStyle.getTitleTextTypeface());
            titleView.setTextColor(bannerStyle.getTitleTextColor());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bannerStyle.getTitleTextSize());

            bodyView.setTypeface(bannerStyle.getTextTypeface());
            bodyView.setTextColor(bannerStyle.getTextColor());
            bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bannerStyle.getTextSize());

            contentRoot.setBackgroundColor(bannerStyle.getBackgroundColor());

            // A close resource of 0 keeps the icon set in the layout.
            if (bannerStyle.getCloseButtonSrc() != 0)
                closeButton.setImageResource(bannerStyle.getCloseButtonSrc());
            
            // With no button style, both buttons keep their layout defaults; when one exists, both
            // buttons receive identical settings.
            ICInAppNotificationButtonStyle btnTemplate = bannerStyle.getButtonStyle();
            if (btnTemplate != null) {
                actionOneButton
                        .setTextColor(btnTemplate.getTextColor());
                actionOneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTemplate.getTextSize());
                actionOneButton.setTypeface(btnTemplate.getTextTypeface());
                actionOneButton.setBackgroundColor(btnTemplate.getBackgroundColor());

                actionTwoButton
                        .setTextColor(btnTemplate.getTextColor());
                actionTwoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTemplate.getTextSize());
                actionTwoButton.setTypeface(btnTemplate.getTextTypeface());
                actionTwoButton.setBackgroundColor(btnTemplate.getBackgroundColor());
            }
        }


    }

    @Override
    public boolean canSwipeToDismiss() {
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

    //region dispatch on message click
    private static void notifyClicked(ICMessage message, Bundle actionBundle, @Nullable ICInAppNotificationCallback callback) {
        if (actionBundle == null)
            return;

        Object[] res = new Object[1];
        decodeString("", 1 + TextUtils.indexOf("", "", 0, 0), res);
        String keyLabel = actionBundle.getString(((String) res[0]).intern());
        Object[] res1 = new Object[1];
        decodeString("", 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), res1);
        String eventID = actionBundle.getString(((String) res1[0]).intern());

        // The switch maps a present callback to case 0; a null callback drops the click silently.
        switch (callback != null ? 0 : 1) {
            case 0:
                callback.onNotificationClicked(message, keyLabel, eventID);
                return;
            default:
                return;
        }
    }
    //endregion

    public static native void z(Object obj, Object obj2);

    // Decodes an obfuscated string and stores it in result[0]
    private static void decodeString(String toDecode, int i, Object[] result) {
        char[] arrayOfChar = null;
        if (toDecode != null) {
            arrayOfChar = toDecode.toCharArray();
        }
        DecodeState state = new DecodeState();
        // The input chars, the derived key and the selector go to DecodeState.decode; a null input
        // passes a null array.
        char[] decoded = DecodeState.decode(decodeKey ^ 0x1f6de22887d065d6L, arrayOfChar, i);
        // The first four decoded chars are never rewritten here; they only feed the mixing of
        // later chars.
        state.index = 4;
        while (state.index < decoded.length) {
            state.position = state.index - 4;
            // Each char from index 4 on is XORed with one of the first four chars (index mod 4)
            // and mixed with its offset past that prefix; for example, index 9 uses decoded[1] and
            // position 5.
            decoded[state.index] = CharMixer.mix(decoded[state.index] ^ decoded[state.index % 4], state.position, decodeKey);
            DecodeStep.next(state, state);
        }
        // The four-char prefix is dropped, so a decoded array of length 10 yields a 6-char string.
        result[0] = new String(decoded, 4, decoded.length - 4);
    }
}
