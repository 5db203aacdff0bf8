/*
 * Shows at most one in-app notification at a time for push messages while an activity is in the
 * foreground. The singleton registers for activity lifecycle callbacks once. On each resume it
 * subscribes a fresh messaging listener that filters incoming messages, stores the accepted one in
 * currentMessage and shows it; on pause it unsubscribes and hides whatever is displayed. Showing
 * picks a display config from the message type and orientation, then binds the message on the UI
 * thread through a view binder factory registered under the type's string id. Click and dismiss
 * events hide the view, clear currentMessage and are forwarded to registered callbacks; clicks
 * also launch an action intent.
 */
package com.galbevel.connect.core.inappnotification;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.decoder.state.CipherCursor;
import com.a.e.ICDeviceProfile;
import com.scrambler.index.IndexScrambler;
import com.galbevel.connect.core.callbacks.ICInAppNotificationCallback;
import com.galbevel.connect.core.callbacks.ICMessagingListener;
import com.galbevel.connect.core.enums.ICConnectionStatus;
import com.galbevel.connect.core.enums.ICInAppNotificationType;
import com.galbevel.connect.core.enums.ICMessageChannel;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinder;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.actions.ActionMapper;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.internal.inapp.ActivityLifecycleAdapter;
import com.galbevel.connect.core.internal.inapp.DisplayConfigFactory;
import com.galbevel.connect.core.internal.i.ICConfig;
import com.galbevel.connect.core.internal.inapp.NotificationPresenter;
import com.galbevel.connect.core.internal.logging.LogManager;
import com.galbevel.connect.core.internal.logging.categories.LogCategory;
import com.galbevel.connect.core.internal.text.mapping.CharMapper;
import com.galbevel.connect.core.internal.k.ICLogger;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.util.InAppSettings;
import com.galbevel.connect.core.internal.util.IntentFactory;
import com.galbevel.connect.core.internal.util.SdkState;
import com.galbevel.connect.core.messaging.ICInAppNotificationDisplay;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICQuickReplyData;
import com.galbevel.connect.core.messaging.ICThread;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.setServerDomain;
import org.json.JSONException;

/**
 * Class responsible to manage in-app notifications
 * <p>
 * Make sure to register an application instance in order to use {@link ICInAppNotificationManager#getInstance(Application)} method.
 * {@code ...
 * public class SampleApp extends Application {
 *
 * private ICInAppNotificationManager inAppNotificationManager;
 *
 * public void onCreate() {
 * inAppNotificationManager = ICInAppNotificationManager.getInstance(this);
 * }
 *
 * public void turnOffInAppNotifications() {
 * inAppNotificationManager.setEnabled(false);
 * }
 * }
 * ...}
 * </p>
 *
 * @see com.galbevel.connect.core.messaging.ICMessaging
 * @see com.galbevel.connect.core.messaging.ICMessage
 */
public final class ICInAppNotificationManager extends ActivityLifecycleAdapter {

    /**
     * Created lazily by getInstance under the class lock, so concurrent first calls still produce
     * a single instance and a single lifecycle registration.
     */
    private static ICInAppNotificationManager instance;


    /**
     * Registered callbacks. Every add, remove and notify loop synchronizes on this object, so
     * iteration never overlaps a change made by another thread.
     */
    private final ICPreferences<ICInAppNotificationCallback> callbacks = new ICPreferences<>();
    /**
     * One factory per notification type, keyed by the type's toStringId. bindNotification looks
     * factories up with the same key, so a type with no entry is never displayed.
     */
    private final Map<String, ICInAppNotificationViewBinderFactory> viewFactories = new HashMap<>();

    private Application application;
    /**
     * The message being shown or waiting to be shown. While it is non-null, newly arriving
     * messages are dropped. It is cleared on click, on dismiss, or when no factory exists. A pause
     * hides the view but keeps it, so the next resume shows it again.
     */
    private ICMessage currentMessage;
    /**
     * Replaced on every resume. Pause unregisters whichever listener the latest resume created.
     */
    private ICMessagingListener messagingListener;

    /**
     * @return The singleton instance of the in-app notification manager
     */
    public static synchronized ICInAppNotificationManager getInstance(Application application) {
        // Only the Application passed on the first call is kept; arguments to later calls are
        // ignored.
        if (instance == null) {
            instance = new ICInAppNotificationManager(application);
            // After this call, lifecycle events of every activity in the process reach the
            // overridden onActivity* methods below.
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    private ICInAppNotificationManager(Application application) {
        this.application = application;
    }

    /**
     * Checked both when a message arrives and again in showNotification, so a message re-shown on
     * resume respects a flag changed in between.
     */
    private static boolean isEnabled() {
        return InAppSettings.isEnabled();
    }

    /**
     * Enables or disables in-app notifications
     *
     * @param enabled flag if in-app notifications are allowed to be displayed
     */
    public final void setEnabled(boolean enabled) {
        // Only affects later arrivals and re-shows; a notification already on screen stays until
        // it is dismissed, clicked or paused.
        InAppSettings.setEnabled(enabled);
    }

    /**
     * Registers an in-app notification callback
     *
     * @param callback callback to register
     */
    public final void registerListener(ICInAppNotificationCallback callback) {
        synchronized (callbacks) {
            // The membership check keeps each callback registered once, so it is notified once per
            // event even if registered twice.
            if (!callbacks.containsListener(callback)) {
                callbacks.addListener(callback);
            }
        }
    }

    /**
     * Unregisters a previously registered in-app notification callback.
     *
     * @param callback callback to remove
     */
    public final void unregisterListener(ICInAppNotificationCallback callback) {
        synchronized (callbacks) {
            callbacks.removeListener(callback);
        }
    }

    /**
     * Register custom view binder factory
     *
     * @param factory factory which is capable of rendering custom views as in-app notifications
     */
    public final void registerViewFactory(ICInAppNotificationViewBinderFactory factory) {
        // A second factory for the same type replaces the first, because both use the same string
        // id as key.
        viewFactories.put(factory.getNotificationType().toStringId(), factory);
    }

    /**
     * Unregister custom view binder factory
     *
     * @param factory factory to unregister
     */
    public final void unregisterViewFactory(ICInAppNotificationViewBinderFactory factory) {
        // Removes whatever factory is stored for this type's id, even if a different factory
        // instance was registered for it.
        viewFactories.remove(factory.getNotificationType().toStringId());
    }


    @Override
    public final void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // A new listener is built on each resume so that it captures the activity now in the
        // foreground; notifications are attached to that activity.
        messagingListener = new ICMessagingListener() {

            @Override
            public final void onMessageReceived(ICMessage icMessage) {
                // Only messages on the Push channel can become in-app notifications; all other
                // channels are ignored without logging.
                if (icMessage.getChannel() != ICMessageChannel.Push) {
                    return;
                }
                // Messages that arrive before the SDK reports ready are dropped, not kept for
                // later.
                if (!SdkState.isReady()) {
                    return;
                }

                // Logs receipt. The tag and text are produced by decodeText with fixed mask and
                // offset values for this call site.
                if (LogManager.isLoggable(LogCategory.IN_APP_NOTIFICATIONS, true)) {
                    Object[] tag = new Object[1];
                    decodeText("", "", (char) 5759, "", 0, tag);
                    Object[] text = new Object[1];
                    decodeText("", "", (char) 0, "", 0, text);
                    LogManager.log(LogCategory.IN_APP_NOTIFICATIONS, ((String) tag[0]).intern(),
                            ((String) text[0]).intern());
                }

                // Only one notification is kept at a time: while one is pending or shown, or while
                // the feature is disabled, a new arrival is dropped rather than queued.
                if (currentMessage != null || !isEnabled()) {
                    if (LogManager.isLoggable(LogCategory.IN_APP_NOTIFICATIONS)) {
                        Object[] tag = new Object[1];
                        decodeText("", "", (char) 5759, "", 0, tag);
                        Object[] text = new Object[1];
                        decodeText("", "", (char) 0, "", 1204254820, text);
                        LogManager.log(LogCategory.IN_APP_NOTIFICATIONS, ((String) tag[0]).intern(),
                                ((String) text[0]).intern());
                    }
                    return;
                }


                ICInAppNotificationDisplay notificationContent = icMessage.getInAppNotificationDisplay();
                // Messages without display data, or whose type is None, are rejected before
                // currentMessage is set, so they never block later messages.
                if (notificationContent == null || notificationContent.getType() == ICInAppNotificationType.None) {
                    if (LogManager.isLoggable(LogCategory.IN_APP_NOTIFICATIONS)) {
                        Object[] tag = new Object[1];
                        decodeText("", "", (char) 5759, "", 0, tag);
                        Object[] text = new Object[1];
                        decodeText("", "", (char) 0, "", -1381297245, text);
                        LogManager.log(LogCategory.IN_APP_NOTIFICATIONS, ((String) tag[0]).intern(),
                                ((String) text[0]).intern());
                    }
                    return;
                }

                // Must be assigned before showNotification, which returns early when
                // currentMessage is null.
                currentMessage = icMessage;

                showNotification(activity, icMessage);
            }

            @Override
            public final void onConnectionStatusChanged(ICConnectionStatus icConnectionStatus, ICException e) {
            }
        };

        // When messaging is not initialized, no listener is registered for this resume, but a
        // pending message is still re-shown below.
        ICMessaging messaging = ICMessaging.getInstance();
        if (messaging != null) {
            messaging.registerListener(messagingListener);
        }
        // Re-shows a message hidden by the previous pause, for example after switching to another
        // activity of the app.
        if (currentMessage != null) {
            showNotification(activity, currentMessage);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Unregistering the listener from the last resume stops it from showing notifications on
        // an activity that is no longer in the foreground.
        super.onActivityPaused(activity);

        ICMessaging messaging = ICMessaging.getInstance();
        if (messaging != null) {
            messaging.unregisterListener(messagingListener);
        }

        // Hides the view only; currentMessage survives the pause so that onActivityResumed can
        // display it again.
        dismissAll(activity);
    }

    private void showNotification(final Activity activity, final ICMessage icMessage) {
        // Re-checks the same conditions as the listener because this method is also reached from
        // the resume path, where the flag may have changed since arrival.
        if (currentMessage == null || !isEnabled()) {
            if (LogManager.isLoggable(LogCategory.IN_APP_NOTIFICATIONS)) {
                Object[] tag = new Object[1];
                decode(null, 127, null, "", tag);
                Object[] text = new Object[1];
                decode(null, 127, null, "", text);
                LogManager.log(LogCategory.IN_APP_NOTIFICATIONS, ((String) tag[0]).intern(),
                        ((String) text[0]).intern());
            }
            return;
        }
        final ICInAppNotificationDisplay notificationContent = icMessage.getInAppNotificationDisplay();
        if (notificationContent == null || notificationContent.getType() == ICInAppNotificationType.None) {
            if (LogManager.isLoggable(LogCategory.IN_APP_NOTIFICATIONS)) {
                Object[] tag = new Object[1];
                decode(null, 127, null, "", tag);
                Object[] text = new Object[1];
                decode(null, 127, null, "", text);
                LogManager.log(LogCategory.IN_APP_NOTIFICATIONS, ((String) tag[0]).intern(),
                        ((String) text[0]).intern());
            }
            return;
        }

        // The style depends on the notification type and the current orientation, so a
        // notification re-shown after rotation gets a config for the new orientation.
        final ICConfig config = DisplayConfigFactory.create(application, DisplayConfigFactory.styleFor(notificationContent.getType(), orientationOf(application)));

        View view = activity.findViewById(android.R.id.content);
        // Binding runs through the content view's message queue, which executes it on the UI
        // thread even when the message was received elsewhere.
        view.post(new Runnable() {
            @Override
            public void run() {
                bindNotification(activity, config, icMessage, notificationContent.getType());
            }
        });
    }

    private void bindNotification(final Activity activity, ICConfig config, final ICMessage icMessage, ICInAppNotificationType type) {
        // With no factory for the type, currentMessage is cleared so the manager does not stay
        // blocked; nothing is shown and no callbacks fire.
        ICInAppNotificationViewBinderFactory factory = findFactory(type.toStringId(), viewFactories);
        if (factory == null) {
            currentMessage = null;
            return;
        }
        final ICInAppNotificationViewBinder binder = factory.createNotificationView(activity);
        // The message is bound before displayed callbacks run and before the presenter shows the
        // view.
        binder.bindMessage(icMessage);

        // Displayed callbacks fire here, before NotificationPresenter.show, which is why
        // onNotificationDisplayed below is left empty.
        notifyDisplayed(icMessage);

        // The binder's events are handled with the icMessage captured here rather than the message
        // argument the binder passes.
        binder.setCallback(new ICInAppNotificationCallback() {
            @Override
            public final void onNotificationClicked(ICMessage message, String action, String payload) {
                // The order is: hide the view, launch the mapped action, notify callbacks, then
                // clear currentMessage so the next push can be accepted.
                dismissAll(activity);
                Intent intent = buildIntent(icMessage, action, payload);
                ActionMapper.mapAction(activity, action, intent);
                notifyClicked(icMessage, action, payload);
                currentMessage = null;
            }

            @Override
            public final void onNotificationDismissed(ICMessage message) {
                // Dismissal follows the same order as a click, without launching an action.
                dismissAll(activity);
                notifyDismissed(icMessage);
                currentMessage = null;
            }

            // Displayed callbacks already ran in bindNotification, so nothing is forwarded here.
            @Override
            public final void onNotificationDisplayed(ICMessage message) {
            }
        });

        NotificationPresenter.getInstance().show(binder, config, activity);
    }


    /**
     * Static and independent of currentMessage, so it hides the view without freeing the slot;
     * callers clear currentMessage themselves when needed.
     */
    private static void dismissAll(Activity tickerActivity) {
        if (LogManager.isLoggable(LogCategory.IN_APP_NOTIFICATIONS, true)) {
            Object[] tag = new Object[1];
            decode(null, 127, null, "", tag);
            Object[] text = new Object[1];
            decode(null, 127, null, "", text);
            LogManager.log(LogCategory.IN_APP_NOTIFICATIONS, ((String) tag[0]).intern(),
                    ((String) text[0]).intern());
        }
        hideActivity(tickerActivity);
    }

    private static void hideActivity(Activity tickerActivity) {
        // Hides only when the presenter reports a view on screen, so calling this after a click
        // has already hidden it, or on pause with nothing shown, does nothing more.
        if (NotificationPresenter.getInstance().isShowing()) {
            NotificationPresenter.getInstance().hide(tickerActivity);
        }
    }

    private static ICInAppNotificationViewBinderFactory findFactory(String type, Map<String, ICInAppNotificationViewBinderFactory> factories) {
        // A null type or map yields null, which bindNotification treats the same as an
        // unregistered type.
        return type != null && factories != null ? factories.get(type) : null;
    }

    private static int orientationOf(Application application) {
        // Returns Configuration.orientation, for example ORIENTATION_PORTRAIT or
        // ORIENTATION_LANDSCAPE, taken from the application's resources rather than the
        // activity's.
        return application.getResources().getConfiguration().orientation;
    }

    /**
     * Null entries are skipped. Callbacks run while the lock is held, so a callback that registers
     * or unregisters from another thread waits until the loop ends.
     */
    private void notifyDisplayed(ICMessage message) {
        synchronized (callbacks) {
            for (ICInAppNotificationCallback callback : callbacks) {
                if (callback != null) {
                    callback.onNotificationDisplayed(message);
                }
            }
        }
    }

    private void notifyClicked(ICMessage message, String action, String payload) {
        synchronized (callbacks) {
            for (ICInAppNotificationCallback callback : callbacks) {
                if (callback != null) {
                    callback.onNotificationClicked(message, action, payload);
                }
            }
        }
    }

    private void notifyDismissed(ICMessage message) {
        synchronized (callbacks) {
            for (ICInAppNotificationCallback callback : callbacks) {
                if (callback != null) {
                    callback.onNotificationDismissed(message);
                }
            }
        }
    }

    // Extra keys are kept encoded and decoded on each use
    private Intent buildIntent(ICMessage message, String action, String payload) {
        // The intent starts from the message. Action, payload and category are added only when
        // non-null, thread JSON only when non-empty, and the message body is always added.
        Intent intent = IntentFactory.fromMessage(message);
        if (action != null) {
            Object[] extraKey = new Object[1];
            decode(null, 127, null, "", extraKey);
            intent.putExtra(((String) extraKey[0]).intern(), action);
        }
        if (payload != null) {
            Object[] extraKey = new Object[1];
            decode(null, 127, null, "", extraKey);
            intent.putExtra(((String) extraKey[0]).intern(), payload);
        }

        String category = message.getCategory();
        if (category != null) {
            Object[] extraKey = new Object[1];
            decode(null, 127, null, "", extraKey);
            intent.putExtra(((String) extraKey[0]).intern(), category);
        }

        // Restricts resolution of the intent to this application's package.
        intent.setPackage(application.getPackageName());

        ICThread thread = message.getThread();
        if (thread != null) {
            try {
                // If serialization of the thread fails, the trace is printed and the intent is
                // returned without the thread extra.
                String threadString = thread.toJSON().toString();
                if (!TextUtils.isEmpty(threadString)) {
                    Object[] extraKey = new Object[1];
                    decode(null, 127, null, "", extraKey);
                    intent.putExtra(((String) extraKey[0]).intern(), threadString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Object[] extraKey = new Object[1];
        decode(null, 127, null, "", extraKey);
        // The message body is always added, passed through ICLogger.encode first.
        intent.putExtra(((String) extraKey[0]).intern(), ICLogger.encode(message.getMessage()));
        return intent;
    }

    /**
     * Sets the static state that decode reads: flag makes decode read its bytes argument, keySeed
     * feeds the shift, and key is the lookup table.
     */
    static void initKeys() {
        keySeed = -1821860564;
        useKey = true;
        key = new char[]{};
        flag = true;
    }

    static {
        // Runs during class initialization, so the key state is set before any decode call from an
        // instance method.
        initKeys();
    }

    private static boolean useKey;
    private static boolean flag;
    private static char[] key;
    private static int keySeed;

    private static final long TEXT_CIPHER_KEY = 5392099159001880780L;
    private static final int TEXT_CIPHER_SEED = 1788891358;
    private static final char TEXT_CIPHER_CHAR = '\u50de';

    // Decodes a string hidden with a key stream that is scrambled while decoding
    private static void decodeText(String text, String streamText, char firstMask, String stateText, int thirdOffset, Object[] out) {
        // Each character is decoded as follows: two indices are taken from profile helpers,
        // FileDownloadService.scramble leaves a value in profile.result, the stream slot at
        // targetIndex is remixed, the state slot at targetIndex takes that result, and the text
        // char is XORed with that state char and a fixed constant.
        char[] stateChars = stateText != null ? stateText.toCharArray() : null;
        char[] streamChars = streamText != null ? streamText.toCharArray() : null;
        char[] textChars = text != null ? text.toCharArray() : null;
        ICDeviceProfile profile = new ICDeviceProfile();
        char[] state = new char[stateChars.length];
        char[] stream = new char[streamChars.length];
        System.arraycopy(stateChars, 0, state, 0, state.length);
        System.arraycopy(streamChars, 0, stream, 0, stream.length);
        // Altering the first state char by firstMask and the third stream char by thirdOffset
        // makes the same inputs give different output for each call site.
        state[0] ^= firstMask;
        stream[2] += (char) thirdOffset;
        int length = textChars.length;
        char[] decoded = new char[length];
        profile.position = 0;
        while (profile.position < length) {
            int sourceIndex = setServerDomain.w(profile);
            int targetIndex = IndexScrambler.nextIndex(profile);
            FileDownloadService.scramble(profile, state[profile.position % 4] * 32718, stream[sourceIndex]);
            // Stream and state are both rewritten while decoding, so each position depends on
            // every earlier step and positions cannot be decoded out of order.
            stream[targetIndex] = ICQuickReplyData.mixChars(state[targetIndex] * 32718, stream[sourceIndex]);
            state[targetIndex] = profile.result;
            // The three constants are each XORed with the same long; the combined mask is the same
            // for every character, so only the state char varies per position.
            decoded[profile.position] = (char) (int) (textChars[profile.position] ^ state[targetIndex] ^ (TEXT_CIPHER_KEY ^ 0x900a0d936aa050deL)
                    ^ (int) (TEXT_CIPHER_SEED ^ 0x900a0d936aa050deL)
                    ^ (char) (int) (TEXT_CIPHER_CHAR ^ 0x900a0d936aa050deL));
            profile.position++;
        }
        out[0] = new String(decoded);
    }

    // Decodes a string by looking its characters up in reverse order in the key table
    private static void decode(final String text, final int offset, final int[] codes, final String bytesText, final Object[] out) {
        try {
            // The checked UnsupportedEncodingException that getBytes can throw is rethrown
            // unchecked below.
            final byte[] bytes = ((bytesText != null) ? bytesText.getBytes("") : null);
            final char[] chars = ((text != null) ? text.toCharArray() : null);
            final CipherCursor cursor = new CipherCursor();
            // Every key char is passed through CharMapper.DEFAULT into a new array, so the static
            // key is never modified.
            char[] table = ICInAppNotificationManager.key;
            if (table != null) {
                final int length = table.length;
                final char[] mapped = new char[length];
                for (int i = 0; i < length; ++i) {
                    mapped[i] = CharMapper.DEFAULT.map(table[i]);
                }
                table = mapped;
            }
            // The shift is derived from keySeed and subtracted from every character looked up in
            // the table.
            final int shift = ICInAppBannerNotificationViewBinder.keyOffset(ICInAppNotificationManager.keySeed);
            // The input source depends on the static flags: bytes when flag is set, chars when
            // useKey is set, otherwise codes. Each branch reads its input from the end, so
            // result[i] uses input[length-1-i]; with length 3, position 0 reads input[2].
            if (ICInAppNotificationManager.flag) {
                cursor.length = bytes.length;
                final char[] result = new char[cursor.length];
                cursor.position = 0;
                while (cursor.position < cursor.length) {
                    // The bytes branch adds offset while the other two subtract it. Bytes are
                    // signed, so with offset 127 a byte of -127 indexes table[0].
                    result[cursor.position] = (char) (table[bytes[cursor.length - 1 - cursor.position] + offset] - shift);
                    // Position is advanced by ICDefaultMessageStore.advance on the cursor; the
                    // codes branch below increments the position directly.
                    ICDefaultMessageStore.advance(cursor, cursor);
                }
                out[0] = new String(result);
                return;
            }
            if (ICInAppNotificationManager.useKey) {
                cursor.length = chars.length;
                final char[] result = new char[cursor.length];
                cursor.position = 0;
                while (cursor.position < cursor.length) {
                    result[cursor.position] = (char) (table[chars[cursor.length - 1 - cursor.position] - offset] - shift);
                    ICDefaultMessageStore.advance(cursor, cursor);
                }
                out[0] = new String(result);
                return;
            }
            cursor.length = codes.length;
            final char[] result = new char[cursor.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                result[cursor.position] = (char) (table[codes[cursor.length - 1 - cursor.position] - offset] - shift);
                cursor.position++;
            }
            out[0] = new String(result);
        } catch (UnsupportedEncodingException e) {
            // The return value lets this line be written as a throw, so the compiler sees the
            // branch ending; sneakyThrow itself throws before returning.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is erased at run time, so the cast has no effect, and the checked exception leaves
        // without being declared or wrapped.
        throw (T) thrown;
    }
}
