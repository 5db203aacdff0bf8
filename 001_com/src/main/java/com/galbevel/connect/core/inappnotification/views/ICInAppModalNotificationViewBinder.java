/*
 * Binds an in-app message to the modal layout. It shows an optional image from the custom tags, a
 * title, a body and at most one action button, and sends dismiss and click events to a callback.
 * The constructor finds the child views, hooks the root view's dismiss listener and applies the
 * root's current style. bindMessage then fills the views from a message, and setCallback can be
 * called before or after it, because the listeners read the callback field only when clicked.
 * Every Bundle key is produced at run time by decodeString from a derived integer key and static
 * tables set in the static initializer.
 */
package com.galbevel.connect.core.inappnotification.views;

import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.decoder.state.IndexState;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.callbacks.ICInAppNotificationCallback;
import com.galbevel.connect.core.inappnotification.ICInAppModalNotificationViewStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationButtonStyle;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;
import com.galbevel.connect.core.internal.inapp.view.ICNotificationView;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;
import com.squareup.picasso.Picasso;

public class ICInAppModalNotificationViewBinder extends ICInAppNotificationViewBinder {

    /**
     * The inflated root. It holds the style and the outside-tap dismiss listener, so the style
     * read in the constructor comes from here.
     */
    private ICNotificationView rootView;
    private ViewGroup contentView;
    private ImageView imageView;
    private TextView titleView;
    private TextView bodyView;
    private Button actionButton;
    private ImageView closeButton;
    private Guideline guideline;

    /**
     * Null until setCallback is called. The root dismiss listener checks it, and notifyClicked
     * ignores a null callback.
     */
    @Nullable
    private ICInAppNotificationCallback callback;

    public ICInAppModalNotificationViewBinder(View view) {
        super(view);

        rootView = view.findViewById(R.id.modal_root);
        contentView = view.findViewById(R.id.modal_content_root);
        imageView = view.findViewById(R.id.modal_image);
        titleView = view.findViewById(R.id.modal_title);
        bodyView = view.findViewById(R.id.modal_body);
        actionButton = view.findViewById(R.id.btn_modal_action);
        closeButton = view.findViewById(R.id.img_modal_close);
        guideline = view.findViewById(R.id.modal_guideline);

        // The listener is hooked before the style is applied. The style comes from the root view
        // itself, so one built with a style shows it at once.
        setUpDismiss();
        setViewStyle(((ICNotificationView) rootView).getNotificationStyle());
    }

    private void setUpDismiss() {
        ((ICNotificationView) rootView).setDismissListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (callback != null) {
                    callback.onNotificationDismissed(message);
                }
            }
        });
    }

    @Override
    public void bindMessage(final ICMessage message) {
        // Stored first because the root dismiss listener from the constructor reads this field
        // rather than a parameter.
        this.message = message;

        String imageUrl = null;

        Bundle customTags = message.getCustomTags();
        // An empty or missing tag bundle skips the lookup, so imageUrl stays null and the image is
        // hidden.
        if (customTags != null && customTags.size() > 0) {
            Object[] decodedKey = new Object[1];
            // The key is 127 minus the fling velocity shifted right by 16. Any velocity from 0 to
            // 65535 shifts to 0, so the key is 127.
            decodeString(null, 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), null, "", decodedKey);
            imageUrl = customTags.getString(((String) decodedKey[0]).intern());
        }

        float percent;
        if (TextUtils.isEmpty(imageUrl)) {
            // If there is no image, hide the view and set the content area to the whole modal view
            imageView.setVisibility(View.GONE);
            percent = 0f;
        } else {
            // If there's an image url provided, set the visibility and load image
            imageView.setVisibility(View.VISIBLE);

            Picasso.with(imageView.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .into(imageView);

            // With an image, the image takes the top quarter of the modal
            percent = .25f;
        }

        // The guideline splits image and content. A percent of 0 gives all the height to the
        // content, and .25 gives the top quarter to the image.
        if (guideline != null) {
            // Set the split percent of the image/content view, then set the new layout parameters
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            params.guidePercent = percent;
            guideline.setLayoutParams(params);
        }

        // A null title leaves whatever text the view already had. A null body, by contrast, hides
        // its view.
        if (message.getTitle() != null) {
            titleView.setText(message.getTitle());
        }

        if (message.getMessage() == null) {
            // If message body is not set, hide the text view
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(message.getMessage());
        }

        // General dismiss action
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNotificationDismissed(message);
            }
        });

        Bundle extras = message.getExtras();
        if (extras != null) {
            Object[] decodedKey = new Object[1];
            // Any tap timeout below 65536 shifts to 0, which gives a key of 127.
            decodeString(null, 127 + (ViewConfiguration.getTapTimeout() >> 16), null, "", decodedKey);
            Bundle[] actionArray = (Bundle[]) extras.getParcelableArray(((String) decodedKey[0]).intern());
            // If the extras, the array or its first entry is missing, the action button's
            // visibility is left as it was.
            if (actionArray != null) {
                if (actionArray.length > 0) {
                    // Only the first action is shown. Any later entries in the array are ignored.
                    Bundle action = actionArray[0];

                    float minVolume = AudioTrack.getMinVolume();
                    Object[] titleKey = new Object[1];
                    // The sign of the minimum volume moves the key by one. A positive volume gives
                    // 128, zero gives 127 and a negative volume gives 126.
                    decodeString(null, 127 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), null, "", titleKey);
                    String actionTitle = action.getString(((String) titleKey[0]).intern());

                    Object[] callbackKey = new Object[1];
                    // A window touch slop below 256 shifts to 0, so the key is 127.
                    decodeString(null, 127 + (ViewConfiguration.getWindowTouchSlop() >> 8), null, "", callbackKey);
                    final String callbackTag = action.getString(((String) callbackKey[0]).intern());

                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Object[] callbackMessageKey = new Object[1];
                    // A positive elapsed time subtracts 1 from 128, giving 127. A zero time gives
                    // 128.
                    decodeString(null, 128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), null, "", callbackMessageKey);
                    action.getString(((String) callbackMessageKey[0]).intern());

                    // The button is shown only when the action has a non-empty callback tag. The
                    // title alone is not enough.
                    if (TextUtils.isEmpty(callbackTag)) {
                        actionButton.setVisibility(View.GONE);
                    } else {
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(actionTitle);

                        // Set the action tag and associate this message to the action
                        actionButton.setTag(action);
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle action = (Bundle) v.getTag();
                                notifyClicked(message, action, callback);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Reads the callback tag and callback message from the action Bundle under two decoded keys
     * and forwards them with the message. Nothing is sent when the callback is null.
     */
    private static void notifyClicked(ICMessage message, Bundle action, @Nullable ICInAppNotificationCallback callback) {
        Object[] callbackKey = new Object[1];
        // Any touch slop below 256 gives a key of 127.
        decodeString(null, 127 + (ViewConfiguration.getTouchSlop() >> 8), null, "", callbackKey);
        String callbackTag = action.getString(((String) callbackKey[0]).intern());

        Object[] callbackMessageKey = new Object[1];
        // Any drawing cache size below 2^24 shifts to 0, which gives a key of 127.
        decodeString(null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, "", callbackMessageKey);
        String callbackMessage = action.getString(((String) callbackMessageKey[0]).intern());

        if (callback != null) {
            callback.onNotificationClicked(message, callbackTag, callbackMessage);
        }
    }

    @Override
    public void setCallback(ICInAppNotificationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setViewStyle(ICInAppNotificationViewStyle style) {
        // A null style leaves the current style unchanged.
        if (style == null) {
            return;
        }

        ((ICNotificationView) rootView).setNotificationStyle(style);

        if (style instanceof ICInAppModalNotificationViewStyle) {
            ICInAppModalNotificationViewStyle modalStyle = (ICInAppModalNotificationViewStyle) style;

            titleView.setTypeface(modalStyle.getTitleTextTypeface());
            titleView.setTextColor(modalStyle.getTitleTextColor());
            // Text sizes are applied in raw pixels, so the style supplies pixel values, not sp.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, modalStyle.getTitleTextSize());

            bodyView.setTypeface(modalStyle.getTextTypeface());
            bodyView.setTextColor(modalStyle.getTextColor());
            bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, modalStyle.getTextSize());

            contentView.setBackgroundColor(modalStyle.getBackgroundColor());

            ICInAppNotificationButtonStyle buttonStyle = modalStyle.getButtonStyle();
            // Without a button style, the button keeps its layout defaults.
            if (buttonStyle != null) {
                actionButton.setTextColor(buttonStyle.getTextColor());
                actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonStyle.getTextSize());
                actionButton.setTypeface(buttonStyle.getTextTypeface());
                actionButton.setBackgroundColor(buttonStyle.getBackgroundColor());
            }
        }
    }

    @Override
    public boolean canSwipeToDismiss() {
        // Modal views cannot be swiped away
        return false;
    }

    @Override
    public View getContentView() {
        // Returns the inner content area, not the root, so callers get the part that holds the
        // message views.
        return contentView;
    }

    @Override
    public ICInAppNotificationCallback getCallback() {
        return callback;
    }

    // Decodes an obfuscated string into stringBuffer[0]
    private static void decodeString(String string, int key, int[] codes, String s, Object[] stringBuffer) {
        // Has three branches on the static mode flags. Each one walks its input from last element
        // to first, uses each value shifted by the key as an index into the mapped character
        // table, and subtracts key2. The result is written to stringBuffer[0]. Because the static
        // initializer sets both flags, the modeB branch runs first and returns.
        try {
            byte[] stringBytes = null;
            if (s != null) {
                stringBytes = s.getBytes("");
            }
            char[] stringChars = null;
            if (string != null) {
                stringChars = string.toCharArray();
            }
            IndexState cursor = new IndexState();
            // The static table is copied through CharMapper.map, so the shared array itself is
            // never changed.
            char[] chars = keyChars;
            if (chars != null) {
                char[] charBuffer = new char[chars.length];
                for (int i = 0; i < charBuffer.length; i++) {
                    charBuffer[i] = CharMapper.map(chars[i]);
                }
                chars = charBuffer;
            }
            // A second offset, taken from the static seed, is subtracted from every output
            // character.
            int key2 = ICInAppBannerNotificationViewBinder.deriveKey(seed);
            if (modeB) {
                byte[] stringBytes2 = stringBytes;
                cursor.length = stringBytes2.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    // The index is byte plus key. The modeA and codes branches subtract the key
                    // instead.
                    result[cursor.index] = (char) (chars[stringBytes2[cursor.length - 1 - cursor.index] + key] - key2);
                    ICDefaultMessageStore.advance(cursor, cursor);
                }
                stringBuffer[0] = new String(result);
                return;
            }
            if (modeA) {
                char[] stringChars2 = stringChars;
                cursor.length = stringChars2.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    result[cursor.index] = (char) (chars[stringChars2[cursor.length - 1 - cursor.index] - key] - key2);
                    ICDefaultMessageStore.advance(cursor, cursor);
                }
                stringBuffer[0] = new String(result);
                return;
            }
            // Reached only when both flags are false. It reads the int codes array and advances
            // the cursor directly.
            cursor.length = codes.length;
            char[] result = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                result[cursor.index] = (char) (chars[codes[cursor.length - 1 - cursor.index] - key] - key2);
                cursor.index++;
            }
            stringBuffer[0] = new String(result);
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown as is without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the seed for deriveKey, the two branch flags and the character table used by
     * decodeString. All four are set once in the static initializer.
     */
    private static int seed;
    private static boolean modeB;
    private static char[] keyChars;
    private static boolean modeA;

    static {
        seed = -1821860788;
        modeA = true;
        modeB = true;
        keyChars = new char[]{
        };
    }
}
