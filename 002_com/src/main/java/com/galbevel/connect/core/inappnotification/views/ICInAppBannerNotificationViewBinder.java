/*
 * Binds an in-app banner message to a prebuilt view tree. The constructor looks up the child
 * views, wires the root dismiss listener and applies the root view's current style; bindMessage
 * then fills in the text, the image and up to two action buttons from an ICMessage. State is
 * shared through fields: bannerStyle, set by setViewStyle, supplies the icons that bindMessage and
 * the expand toggle use, and callback, set by setCallback, receives dismiss and click events.
 * Bundle keys are built at run time by decodeString rather than written as literals. Action taps
 * pass through handleButtonClick, which reads its strings from the tapped button's tagged Bundle.
 */
package com.galbevel.connect.core.inappnotification.views;

import android.graphics.Color;
import android.os.Bundle;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.stringcodec.mixing.CharMixer;
import com.lorrivel.state.KeyedCipherState;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.callbacks.ICInAppNotificationCallback;
import com.galbevel.connect.core.inappnotification.ICInAppBannerNotificationViewStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationButtonStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;
import com.galbevel.connect.core.internal.cipher.util.CipherIndex;
import com.galbevel.connect.core.internal.inapp.view.ICNotificationView;
import com.galbevel.connect.core.internal.store.keystore;
import com.galbevel.connect.core.messaging.ICInAppNotificationDisplay;
import com.galbevel.connect.core.messaging.ICMessage;
import com.squareup.picasso.Picasso;

import org.eclipse.paho.client.mqttv3.CharHasher;

public class ICInAppBannerNotificationViewBinder extends ICInAppNotificationViewBinder {
    private ICNotificationView rootView;
    private ViewGroup contentRoot;
    private ImageView bannerImage;
    private TextView titleView;
    private TextView bodyView;
    private ImageView closeButton;
    private ImageView expandButton;
    private Guideline guideline;
    /**
     * Null until setViewStyle receives a banner style; read by bindMessage for expand and collapse
     * icons and by the expand toggle on each tap.
     */
    ICInAppBannerNotificationViewStyle bannerStyle;
    private Button actionOneButton;
    private Button actionTwoButton;
    /**
     * Null until setCallback runs; the root dismiss listener and handleButtonClick check it for
     * null before use.
     */
    private ICInAppNotificationCallback callback;
    /**
     * These three static values are XORed, each after its own XOR with the same 64-bit constant,
     * into every character that decodeString produces, so changing one changes every key it
     * builds.
     */
    private static long decodeLongKey;
    private static int decodeIntKey;
    private static char decodeCharKey;

    static {
        decodeIntKey = 959243794;
        decodeCharKey = '\u23f6';
        decodeLongKey = -4626641772197648878L;
    }

    /**
     * The item view must contain every id below; rootView must be an ICNotificationView, or the
     * cast throws ClassCastException.
     */
    public ICInAppBannerNotificationViewBinder(View itemView) {
        super(itemView);
        rootView = (ICNotificationView) itemView.findViewById(R.id.banner_root);
        contentRoot = (ViewGroup) itemView.findViewById(R.id.banner_content_root);
        bannerImage = (ImageView) itemView.findViewById(R.id.banner_image);
        titleView = (TextView) itemView.findViewById(R.id.banner_title);
        bodyView = (TextView) itemView.findViewById(R.id.banner_body);
        bodyView = (TextView) itemView.findViewById(R.id.banner_body);
        expandButton = (ImageView) itemView.findViewById(R.id.img_banner_expand);
        closeButton = (ImageView) itemView.findViewById(R.id.img_banner_close);
        guideline = (Guideline) itemView.findViewById(R.id.banner_guideline);
        actionOneButton = (Button) itemView.findViewById(R.id.btn_banner_action_one);
        actionTwoButton = (Button) itemView.findViewById(R.id.btn_banner_action_two);

        // The style is read from the root and passed back through setViewStyle, so that it is
        // pushed down to the title, body, background and buttons.
        ICInAppNotificationViewStyle style = rootView.getNotificationStyle();

        // The dismiss listener reads the callback field at click time, so a callback set after
        // construction is still reached.
        setUpDismiss();
        setViewStyle(style);
    }

    private void setUpDismiss() {
        rootView.setDismissListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onNotificationDismissed(message);
                }
            }
        });
    }


    @Override
    public void bindMessage(final ICMessage message) {
        // Stored in the inherited field so that the root dismiss listener, which reads the field
        // when tapped, reports the message bound most recently.
        this.message = message;
        Bundle customTags = message.getCustomTags();
        String imageUrl = null;

        // The image URL is looked up only when custom tags exist and are non-empty; otherwise it
        // stays null and the banner is laid out as having no image.
        if (customTags != null && customTags.size() > 0) {
            Object[] decoded = new Object[1];
            // The tag key is built into decoded[0]; intern() returns the canonical String instance
            // for it.
            decodeString(android.os.Process.myTid() >> 22, "", "\0\0\0\0", "",
                    (char) Gravity.getAbsoluteGravity(0, 0), decoded);
            imageUrl = customTags.getString(((String) decoded[0]).intern());
        }

        ICInAppNotificationDisplay notificationDisplay = message.getInAppNotificationDisplay();
        float guidePercent;
        // guidePercent places the guideline as a fraction of the layout width: 0 collapses the
        // image column, while 0.25 on a 400 px wide banner puts it at 100 px.
        if (TextUtils.isEmpty(imageUrl)) {
            guidePercent = 0f;
            bannerImage.setVisibility(View.GONE);
            expandButton.setVisibility(View.GONE);
        } else {
            guidePercent = 0.25f;
            //collapse the image when the display is not expandable and the expand button is showing
            if (notificationDisplay != null) {
                // If the display is not expandable and the expand button is still visible from an
                // earlier bind, the image starts hidden with the expand icon; otherwise it is
                // shown with the collapse icon. A null display leaves both as they were.
                if (!notificationDisplay.isExpandable() && expandButton.getVisibility() != View.GONE) {
                    bannerImage.setVisibility(View.GONE);
                    expandButton.setImageResource(bannerStyle.getExpandButtonSrc());
                } else {
                    bannerImage.setVisibility(View.VISIBLE);
                    expandButton.setImageResource(bannerStyle.getCollapseButtonSrc());
                }
            }

            expandButton.setVisibility(View.VISIBLE);
            // Picasso loads asynchronously and shows the placeholder until the image arrives; the
            // null callback means load failures are not reported here.
            Picasso.with(bannerImage.getContext()).load(imageUrl).placeholder(R.drawable.ic_placeholder_image).into(bannerImage, null);
        }

        // The guideline may be absent from the layout, in which case the image column width is not
        // adjusted.
        if (guideline != null) {
            if (TextUtils.isEmpty(imageUrl)) {
                expandButton.setVisibility(View.GONE);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            layoutParams.guidePercent = guidePercent;
            guideline.setLayoutParams(layoutParams);
        }

        // A null title leaves the earlier text in place, which matters when the view is reused for
        // another message.
        if (message.getTitle() != null) {
            titleView.setText(message.getTitle());
        }
        if (message.getMessage() != null) {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(message.getMessage());
        } else {
            bodyView.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so it captures the message passed to this call.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onNotificationDismissed(message);
            }
        });

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle uses the image's current visibility as its state, with no separate
                // flag; icons change only when a style with a non-zero resource id is set.
                boolean isVisible = bannerImage.getVisibility() == View.VISIBLE;
                if(isVisible){
                    bannerImage.setVisibility(View.GONE);
                    if(bannerStyle != null && bannerStyle.getExpandButtonSrc() != 0){
                        expandButton.setImageResource(bannerStyle.getExpandButtonSrc());
                    }
                }else{
                    bannerImage.setVisibility(View.VISIBLE);
                    if(bannerStyle != null && bannerStyle.getCollapseButtonSrc() != 0){
                        expandButton.setImageResource(bannerStyle.getCollapseButtonSrc());
                    }
                }
            }
        });

        // Actions come from the extras as a Bundle array under a built key; if that array is null
        // the method returns, and both buttons keep their previous state.
        Bundle extras = message.getExtras();
        if (extras != null) {
            Object[] decodedButtonsKey = new Object[1];
            decodeString(1228023310 + MeasureSpec.makeMeasureSpec(0, 0), "", "\0\0\0\0", "",
                    (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), decodedButtonsKey);
            Bundle[] actions = (Bundle[]) extras.getParcelableArray(((String) decodedButtonsKey[0]).intern());
            if (actions == null) {
                return;
            }

            // Only items 0 and 1 are used and further items are ignored; with a single item the
            // second button is left as it was.
            for (int i = 0; i < actions.length; i++) {
                Bundle currentItem = actions[i];
                Object[] decodedLabelKey = new Object[1];
                // The label and data keys are rebuilt on each pass through the loop, then used to
                // read this item's title and data.
                decodeString(Color.green(0), "", "\0\0\0\0", "",
                        (char) View.resolveSizeAndState(0, 0, 0), decodedLabelKey);
                String actionTitle = currentItem.getString(((String) decodedLabelKey[0]).intern());
                Object[] decodedDataKey = new Object[1];
                decodeString(-16777216 - Color.rgb(0, 0, 0), "", "\0\0\0\0", "",
                        (char) (9497 + TextUtils.indexOf("", "")), decodedDataKey);
                String actionData = currentItem.getString(((String) decodedDataKey[0]).intern());

                // The first button's visibility depends on its data, the second's on its title.
                // For example, an item with a title but empty data is hidden in the first slot but
                // shown in the second.
                if (i == 0) { //first button
                    if (TextUtils.isEmpty(actionData)) {
                        //data is missing, do not show button
                        actionOneButton.setVisibility(View.GONE);
                    } else { //data present, show button
                        actionOneButton.setVisibility(View.VISIBLE);
                        actionOneButton.setText(actionTitle);
                        // The tag carries the item Bundle, so the shared click handler reads the
                        // tapped button's own action at click time.
                        actionOneButton.setTag(currentItem);
                        actionOneButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handleButtonClick(message, (Bundle) view.getTag(), callback);
                            }
                        });
                    }

                } else if (i == 1) { //second button
                    if (TextUtils.isEmpty(actionTitle)) { //title is missing, do not show button
                        actionTwoButton.setVisibility(View.GONE);
                    } else {
                        actionTwoButton.setVisibility(View.VISIBLE);
                        actionTwoButton.setText(actionTitle);
                        actionTwoButton.setTag(currentItem);
                        actionTwoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handleButtonClick(message, (Bundle) view.getTag(), callback);
                            }
                        });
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
    public void setViewStyle(ICInAppNotificationViewStyle style) {
        // A null style is ignored. A style of another type is still set on the root, but no child
        // view is restyled.
        if(style == null){
            return;
        }

        rootView.setNotificationStyle(style);

        if (style instanceof ICInAppBannerNotificationViewStyle) {
            bannerStyle = (ICInAppBannerNotificationViewStyle) style;

            titleView.setTypeface(bannerStyle.getTitleTextTypeface());
            titleView.setTextColor(bannerStyle.getTitleTextColor());
            // Sizes are applied in raw pixels, so the style must hold values already converted to
            // px.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bannerStyle.getTitleTextSize());

            bodyView.setTypeface(bannerStyle.getTextTypeface());
            bodyView.setTextColor(bannerStyle.getTextColor());
            bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bannerStyle.getTextSize());


            contentRoot.setBackgroundColor(bannerStyle.getBackgroundColor());

            // A resource id of 0 keeps the close icon defined in the layout.
            if (bannerStyle.getCloseButtonSrc() != 0) {
                closeButton.setImageResource(bannerStyle.getCloseButtonSrc());
            }

            ICInAppNotificationButtonStyle buttonStyle = bannerStyle.getButtonStyle();

            // Both action buttons take the same button style; with a null button style they keep
            // their layout appearance.
            if (buttonStyle != null) {
                actionOneButton.setTextColor(buttonStyle.getTextColor());
                actionOneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonStyle.getTextSize());
                actionOneButton.setTypeface(buttonStyle.getTextTypeface());
                actionOneButton.setBackgroundColor(buttonStyle.getBackgroundColor());

                actionTwoButton.setTextColor(buttonStyle.getTextColor());
                actionTwoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonStyle.getTextSize());
                actionTwoButton.setTypeface(buttonStyle.getTextTypeface());
                actionTwoButton.setBackgroundColor(buttonStyle.getBackgroundColor());
            }
        }
    }

    @Override
    public boolean canSwipeToDismiss() {
        // Banners can always be swiped away, whatever the message contains.
        return true;
    }

    @Override
    public View getContentView() {
        // The content root is the view that receives the style's background colour.
        return contentRoot;
    }

    @Override
    public ICInAppNotificationCallback getCallback() {
        return callback;
    }

    /**
     * Static, so it works only through its parameters. A null bundle does nothing, and a null
     * callback means the strings are read but never passed on.
     */
    private static void handleButtonClick(ICMessage message, Bundle bundle, @Nullable ICInAppNotificationCallback callback) {
        if (bundle == null) {
            return;
        }

        Object[] decodedDataKey = new Object[1];
        // The data key is built first and then the payload key; both values are passed to
        // onNotificationClicked in that order.
        decodeString(-1 - ExpandableListView.getPackedPositionChild(0L), "", "\0\0\0\0", "",
                (char) (9497 + MeasureSpec.makeMeasureSpec(0, 0)), decodedDataKey);
        String actionData = bundle.getString(((String) decodedDataKey[0]).intern());
        Object[] decodedPayloadKey = new Object[1];
        decodeString(1393115637 - (ViewConfiguration.getEdgeSlop() >> 16), "", "\0\0\0\0", "",
                (char) (50816 + AndroidCharacter.getMirror('0')), decodedPayloadKey);
        String actionPayload = bundle.getString(((String) decodedPayloadKey[0]).intern());
        if (callback != null) {
            callback.onNotificationClicked(message, actionData, actionPayload);
        }
    }

    // Keys and offsets that decoders derive from their seeds; implemented in native code like the other decoder natives
    public static native int deriveKey(int seed);
    public static native int keyOffset(int seed);
    public static native int charShift(int seed);
    public static native int tableOffset(int seed);

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(int seed, String data, String key, String mask, char seedChar, Object[] out) {
        char[] maskChars = mask != null ? mask.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        KeyedCipherState state = new KeyedCipherState();
        char[] mixChars = new char[maskChars.length];
        char[] keyCopy = new char[keyChars.length];
        System.arraycopy(maskChars, 0, mixChars, 0, mixChars.length);
        System.arraycopy(keyChars, 0, keyCopy, 0, keyCopy.length);
        mixChars[0] ^= seedChar;
        // The (char) cast keeps only the low 16 bits of seed; for example, seed 0x10001 adds 1.
        keyCopy[2] += (char) seed;
        int length = dataChars.length;
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            int readIndex = keystore.readIndex(state);
            int writeIndex = CipherIndex.writeIndex(state);
            // The mask is read at index mod 4, so the first four mask chars are reused in turn
            // along the data.
            CharMixer.mix(state, mixChars[state.index % 4] * 32718, keyCopy[readIndex]);
            keyCopy[writeIndex] = CharHasher.hash(mixChars[writeIndex] * 32718, keyCopy[readIndex]);
            mixChars[writeIndex] = state.value;
            // The final cast keeps only the low 16 bits of the combined XOR, so the higher bits of
            // the long key do not reach the output.
            result[state.index] = (char) (int) (dataChars[state.index] ^ mixChars[writeIndex]
                    ^ (decodeLongKey ^ 0xbfcaddd2392ce612L)
                    ^ (int) (decodeIntKey ^ 0xbfcaddd2392ce612L)
                    ^ (char) (int) (decodeCharKey ^ 0xbfcaddd2392ce612L));
            state.index++;
        }
        out[0] = new String(result);
    }

    /** Moves a decoding loop to its next position. */
    public static void advanceIndex(com.decoder.state.IndexState from, com.decoder.state.IndexState to) {
        // Sets the target one past the source; the source is unchanged, and passing the same
        // object for both increments it.
        to.index = from.index + 1;
    }

    /**
     * Same step as advanceIndex, for callers that use the name advance.
     */
    public static void advance(com.decoder.state.IndexState from, com.decoder.state.IndexState to) {
        to.index = from.index + 1;
    }

    /**
     * The same step for IndexHolder, which keeps its count in its own index field.
     */
    public static void advance(com.decoder.state.IndexHolder from, com.decoder.state.IndexHolder to) {
        to.index = from.index + 1;
    }

    /**
     * The same step for DecodeCursor, which counts in position rather than index.
     */
    public static void advance(com.decoder.support.DecodeCursor from, com.decoder.support.DecodeCursor to) {
        to.position = from.position + 1;
    }

    /** Hidden-string helpers of the storage decoders: key arithmetic, left to the native library. */
    public static native int resolveKey(int seed);

    /**
     * These are declared native, so the library that provides them must be loaded before the first
     * call, or Java throws UnsatisfiedLinkError.
     */
    public static native int decodeKey(int seed);

    public static native int unmask(int key);

    public static native int decodeOffset(int key);

    /**
     * The same one-step advance as advance(IndexHolder, IndexHolder), under another name.
     */
    public static void advanceCursor(com.decoder.state.IndexHolder from, com.decoder.state.IndexHolder to) {
        to.index = from.index + 1;
    }

    // From the 003 copy: the step that its decoder callers call.
    public static native void z(Object obj, Object obj2);

}
