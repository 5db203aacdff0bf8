/*
 * Shows an overlay inside the app for incoming push messages while an activity is in the
 * foreground, and turns taps on that overlay into intents. One instance, created by getInstance,
 * registers itself for activity lifecycle events. Each resume installs a messaging listener and
 * shows any pending message again; each pause removes that listener and dismisses the overlay. A
 * received push with a displayable type becomes currentMessage, which is drawn on the UI thread by
 * the factory registered for its type and shown through SwipeOverlay. Clicks and dismissals clear
 * currentMessage and are passed on to registered callbacks, and log text and intent extra names
 * are computed at run time by two decoding routines.
 */
package com.galbevel.connect.core.inappnotification;

import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.alvilin.cipher.DecodeState;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.callbacks.ICInAppNotificationCallback;
import com.galbevel.connect.core.callbacks.ICMessagingListener;
import com.galbevel.connect.core.enums.ICConnectionStatus;
import com.galbevel.connect.core.enums.ICInAppNotificationType;
import com.galbevel.connect.core.enums.ICMessageChannel;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinder;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.actions.ActionMapper;
import com.galbevel.connect.core.internal.filemanager.CharCipher.IndexMath;
import com.galbevel.connect.core.internal.geofence.DecodeSteps;
import com.galbevel.connect.core.internal.presentation.ActivityLifecycleAdapter;
import com.galbevel.connect.core.internal.g.OverlayParams;
import com.galbevel.connect.core.internal.g.SwipeOverlay;
import com.galbevel.connect.core.internal.inapp.InAppLayoutResolver;
import com.galbevel.connect.core.internal.j.ErrorCodes.LogTag;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.keystore.CipherCursor;
import com.galbevel.connect.core.internal.keystore.InAppSettings;
import com.galbevel.connect.core.internal.util.WeakReferenceList;
import com.galbevel.connect.core.internal.keystore.IntentFactory;
import com.galbevel.connect.core.internal.keystore.MessageText;
import com.galbevel.connect.core.messaging.ICInAppNotificationDisplay;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Extends ActivityLifecycleAdapter so that the lifecycle overrides below control when the listener
 * is registered and when the overlay is shown or dismissed.
 */
public final class ICInAppNotificationManager extends ActivityLifecycleAdapter {
    /**
     * Every access is synchronized on the list itself, and the notify methods skip null entries
     * returned during iteration.
     */
    private final WeakReferenceList<ICInAppNotificationCallback> callbacks = new WeakReferenceList<>();
    /**
     * Keyed by the notification type's string id, so each type has at most one factory and a later
     * registration for the same type replaces the earlier one; access is not synchronized.
     */
    private final Map<String, ICInAppNotificationViewBinderFactory> viewFactories = new HashMap<>();
    /**
     * Assigned once, under the class lock in getInstance.
     */
    private static ICInAppNotificationManager instance;
    private Application application;
    /**
     * Message being shown or waiting to be shown. While it is non-null, new pushes are dropped; it
     * returns to null after a click, a dismissal or a missing factory.
     */
    private ICMessage currentMessage;
    /**
     * Replaced on every resume; onActivityPaused unregisters whichever listener the latest resume
     * created.
     */
    private ICMessagingListener messagingListener;
    /**
     * Keys and tables read only by decodeString; they are assigned by initCipher from the static
     * initializer.
     */
    private static int cipherKeyA;
    private static int cipherKeyC;
    private static int cipherKeyB;
    private static byte[] cipherBytes;
    private static short[] cipherShorts;

    /**
     * On the first call this creates the instance and registers it for lifecycle callbacks. Later
     * calls return that same instance and ignore their argument, so the Application from the first
     * call is the one kept.
     */
    public static synchronized ICInAppNotificationManager getInstance(Application application) {
        if (instance == null) {
            instance = new ICInAppNotificationManager(application);
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    private ICInAppNotificationManager(Application application) {
        this.application = application;
    }

    /**
     * Checked twice: once when a push arrives and again in showNotification, so a pending message
     * is also suppressed once the setting is turned off.
     */
    private static boolean isEnabled() {
        return InAppSettings.isEnabled();
    }

    /**
     * Changing the setting does not dismiss an overlay that is already showing; it only affects
     * later arrivals and later calls to showNotification.
     */
    public final void setEnabled(boolean enabled) {
        InAppSettings.setEnabled(enabled);
    }

    /**
     * The contains check ignores duplicate registrations, so each callback is told about each
     * event at most once.
     */
    public final void registerListener(ICInAppNotificationCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public final void unregisterListener(ICInAppNotificationCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /**
     * The key must match the lookup in showView, which also uses toStringId of the message's
     * display type.
     */
    public final void registerViewFactory(ICInAppNotificationViewBinderFactory factory) {
        viewFactories.put(factory.getNotificationType().toStringId(), factory);
    }

    public final void unregisterViewFactory(ICInAppNotificationViewBinderFactory factory) {
        viewFactories.remove(factory.getNotificationType().toStringId());
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
    }

    /**
     * Each resume builds a new listener that captures this activity, so an incoming push is shown
     * on the activity that is currently in front.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        messagingListener = new ICMessagingListener() {
            // Key characters read only by decodeChars below.
            private static char firstMixKey = '\udac6';
            private static char secondMixKey = '\u1f45';
            private static char firstRoundKey = '\u527b';
            private static char secondRoundKey = '\udd43';

            @Override
            public final void onMessageReceived(ICMessage message) {
                // Only push-channel messages are considered, and only after ICMessaging has
                // started; anything else returns before logging.
                if (message.getChannel() != ICMessageChannel.Push) {
                    return;
                }
                if (!ICMessaging.isStarted()) {
                    return;
                }
                if (Logger.isLoggable(LogTag.IN_APP, true)) {
                    Object[] tagResult = new Object[1];
                    decodeChars("", 26 - Color.green(0), tagResult);
                    String logTag = ((String) tagResult[0]).intern();
                    Object[] messageResult = new Object[1];
                    decodeChars("", 38 + TextUtils.indexOf("", "", 0), messageResult);
                    Logger.log(LogTag.IN_APP, logTag, ((String) messageResult[0]).intern());
                }
                // A message is taken only when none is pending and the feature is enabled. Missing
                // display info or a None type leaves currentMessage as it was and only logs.
                if (currentMessage == null && isEnabled()) {
                    ICInAppNotificationDisplay inAppNotificationDisplay = message.getInAppNotificationDisplay();
                    if (inAppNotificationDisplay != null
                            && inAppNotificationDisplay.getType() != ICInAppNotificationType.None) {
                        // Assigned before the call because showNotification itself returns early
                        // when currentMessage is null.
                        currentMessage = message;
                        showNotification(activity, message);
                        return;
                    }
                    if (Logger.isDebugEnabled(LogTag.IN_APP)) {
                        Object[] tagResult = new Object[1];
                        decodeChars("", 26 + TextUtils.getOffsetAfter("", 0), tagResult);
                        String logTag = ((String) tagResult[0]).intern();
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Object[] messageResult = new Object[1];
                        decodeChars("",
                                62 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                messageResult);
                        Logger.log(LogTag.IN_APP, logTag, ((String) messageResult[0]).intern());
                    }
                    return;
                }
                // Reached when a message is already pending or the feature is disabled; the push
                // is dropped apart from this log.
                if (Logger.isDebugEnabled(LogTag.IN_APP)) {
                    Object[] tagResult = new Object[1];
                    decodeChars("", 26 + KeyEvent.normalizeMetaState(0), tagResult);
                    String logTag = ((String) tagResult[0]).intern();
                    Object[] messageResult = new Object[1];
                    decodeChars("", 50 + TextUtils.indexOf("", '0', 0), messageResult);
                    Logger.log(LogTag.IN_APP, logTag, ((String) messageResult[0]).intern());
                }
            }

            @Override
            public final void onConnectionStatusChanged(ICConnectionStatus status, ICException exception) {
            }

            // Decodes an encrypted literal (16 rounds per char pair) and stores the first length chars in out[0].
            private static void decodeChars(String encoded, int length, Object[] out) {
                // Works two chars at a time, so the input needs an even length; index + 1 is read
                // for every pair. Each pair is transformed by 16 rounds of mixRound, with sum
                // starting at 58224 and dropping by 40503 per round, and is written back in place.
                // The loop relies on CipherCursor.advance moving state.index forward to the next
                // pair.
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                IndexHolder state = new IndexHolder();
                char[] decoded = new char[chars.length];
                state.index = 0;
                char[] pair = new char[2];
                while (state.index < chars.length) {
                    pair[0] = chars[state.index];
                    pair[1] = chars[state.index + 1];
                    // Reset for each pair, so every pair goes through the same round schedule.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        // Each round first updates the second half from the first half, then
                        // updates the first half from the new second half, and each half uses its
                        // own key characters.
                        pair[1] = ICInAppNotificationViewBinderFactory.mixRound(pair[1],
                                pair[0] + sum ^ (pair[0] << 4) + (char) (int) (firstMixKey ^ 0xb4e896c526f6a29eL),
                                pair[0] >>> 5, firstRoundKey);
                        pair[0] = ICInAppNotificationViewBinderFactory.mixRound(pair[0],
                                pair[1] + sum ^ (pair[1] << 4) + (char) (int) (secondMixKey ^ 0xb4e896c526f6a29eL),
                                pair[1] >>> 5, secondRoundKey);
                        sum -= 40503;
                    }
                    decoded[state.index] = pair[0];
                    decoded[state.index + 1] = pair[1];
                    CipherCursor.advance(state, state);
                }
                // length must not exceed the decoded array's size, or the String constructor
                // throws IndexOutOfBoundsException; a shorter length drops trailing characters.
                out[0] = new String(decoded, 0, length);
            }
        };
        // When getInstance returns null, no listener is registered for this resume, but a pending
        // message is still shown below.
        ICMessaging messaging = ICMessaging.getInstance();
        if (messaging != null) {
            messaging.registerListener(messagingListener);
        }
        // Shows again a message that was pending when the previous activity paused, so the overlay
        // follows the user into the newly resumed activity.
        if (currentMessage != null) {
            showNotification(activity, currentMessage);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // While no activity is resumed, no listener is registered here, so pushes arriving in that
        // gap are not handled by this class.
        super.onActivityPaused(activity);
        ICMessaging messaging = ICMessaging.getInstance();
        if (messaging != null) {
            messaging.unregisterListener(messagingListener);
        }
        // The overlay is dismissed but currentMessage is kept, which is what lets the next resume
        // show it again.
        dismissIfNeeded(activity);
    }

    /**
     * Because this is also called from onActivityResumed, it checks the pending state and the
     * setting again. It picks a layout label from the display type and the current orientation,
     * resolves the overlay parameters for that label, and then defers the actual display.
     */
    private void showNotification(final Activity activity, final ICMessage message) {
        if (currentMessage != null && isEnabled()) {
            final ICInAppNotificationDisplay inAppNotificationDisplay = message.getInAppNotificationDisplay();
            if (inAppNotificationDisplay != null && inAppNotificationDisplay.getType() != ICInAppNotificationType.None) {
                final OverlayParams displayConfig = InAppLayoutResolver.resolveParams(application,
                        InAppLayoutResolver.getLabel(inAppNotificationDisplay.getType(),
                                getOrientation(application)));
                // View.post queues showView on the UI thread after the content view's pending
                // work, instead of building views directly inside the listener callback.
                activity.findViewById(android.R.id.content).post(new Runnable() {
                    @Override
                    public final void run() {
                        showView(activity, displayConfig, message, inAppNotificationDisplay.getType());
                    }
                });
                return;
            }
            // Logged when the pending message has no displayable type; currentMessage stays set in
            // this case.
            if (Logger.isDebugEnabled(LogTag.IN_APP)) {
                byte mask = (byte) Color.argb(0, 0, 0, 0);
                int index = 47306811 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int seed = -1019242087 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int lengthSeed = -35 + (android.os.Process.myTid() >> 22);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] tagResult = new Object[1];
                // Every argument is a fixed number adjusted by the result of a platform call, and
                // the five values together select and decode one stored string.
                decodeString(mask, index, seed, lengthSeed,
                        (short) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), tagResult);
                String logTag = ((String) tagResult[0]).intern();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] messageResult = new Object[1];
                decodeString((byte) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        47306886 - View.resolveSize(0, 0), -1019242083 + Color.alpha(0),
                        -35 + View.MeasureSpec.makeMeasureSpec(0, 0),
                        (short) (1 + android.os.Process.getGidForName("")), messageResult);
                Logger.log(LogTag.IN_APP, logTag, ((String) messageResult[0]).intern());
            }
            return;
        }
        // Logged when nothing is pending or the feature is disabled.
        if (Logger.isDebugEnabled(LogTag.IN_APP)) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            long uptimeMillis = SystemClock.uptimeMillis();
            byte mask = (byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int index = 47306810 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            int seed = -1019242087 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            int lengthSeed = -34 + ExpandableListView.getPackedPositionChild(0L);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] tagResult = new Object[1];
            decodeString(mask, index, seed, lengthSeed,
                    (short) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                    tagResult);
            String logTag = ((String) tagResult[0]).intern();
            Object[] messageResult = new Object[1];
            decodeString((byte) (ViewConfiguration.getJumpTapTimeout() >> 16),
                    47306836 - TextUtils.indexOf("", '0', 0, 0), -1019242095 + Color.blue(0),
                    -35 - ExpandableListView.getPackedPositionType(0L), (short) TextUtils.getOffsetAfter("", 0),
                    messageResult);
            Logger.log(LogTag.IN_APP, logTag, ((String) messageResult[0]).intern());
        }
    }

    /**
     * Looks up the factory for the type. Without one, the message is dropped by clearing
     * currentMessage so that later pushes can be shown. Otherwise it creates and binds a view,
     * notifies callbacks and hands the view to SwipeOverlay.
     */
    private void showView(final Activity activity, OverlayParams displayConfig, final ICMessage message,
            ICInAppNotificationType type) {
        ICInAppNotificationViewBinderFactory factory = findFactory(type.toStringId(), viewFactories);
        if (factory != null) {
            ICInAppNotificationViewBinder binder = factory.createNotificationView(activity);
            binder.bindMessage(message);
            // Callbacks receive onNotificationDisplayed before SwipeOverlay.show is called.
            notifyDisplayed(message);
            // The handlers use the captured message and activity, not the message passed in by the
            // binder. The displayed event is ignored here because notifyDisplayed has already run.
            binder.setCallback(new ICInAppNotificationCallback() {
                @Override
                public final void onNotificationDisplayed(ICMessage displayedMessage) {
                }

                @Override
                public final void onNotificationClicked(ICMessage clickedMessage, String action, String data) {
                    // Order of steps: dismiss the overlay, build the intent, route it through
                    // ActionMapper, tell the callbacks, then clear currentMessage so the next push
                    // can be taken.
                    dismissIfNeeded(activity);
                    Intent intent = buildIntent(message, action, data);
                    ActionMapper.mapAction(activity, action, intent);
                    notifyClicked(message, action, data);
                    currentMessage = null;
                }

                @Override
                public final void onNotificationDismissed(ICMessage dismissedMessage) {
                    // The overlay is dismissed before the callbacks are told, and clearing
                    // currentMessage afterwards re-opens the manager for new pushes.
                    dismissIfNeeded(activity);
                    notifyDismissed(message);
                    currentMessage = null;
                }
            });
            SwipeOverlay.getInstance().show(binder, displayConfig, activity);
        } else {
            currentMessage = null;
        }
    }

    /**
     * Logs and then hides the overlay only if SwipeOverlay reports it showing, so calling it with
     * nothing displayed has no effect beyond the log.
     */
    private static void dismissIfNeeded(Activity activity) {
        if (Logger.isLoggable(LogTag.IN_APP, true)) {
            Object[] tagResult = new Object[1];
            decodeString((byte) (-1 - android.os.Process.getGidForName("")),
                    47306811 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    -1019242087 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    -35 - (ViewConfiguration.getScrollBarSize() >> 8),
                    (short) (ViewConfiguration.getScrollDefaultDelay() >> 16), tagResult);
            String logTag = ((String) tagResult[0]).intern();
            byte mask = (byte) (ViewConfiguration.getTouchSlop() >> 8);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] messageResult = new Object[1];
            decodeString(mask, 47306950 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    -1019242092 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    -35 + (ViewConfiguration.getScrollBarSize() >> 8),
                    (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), messageResult);
            Logger.log(LogTag.IN_APP, logTag, ((String) messageResult[0]).intern());
        }
        hideActivityView(activity);
    }

    private static void hideActivityView(Activity activity) {
        if (SwipeOverlay.getInstance().isShowing()) {
            SwipeOverlay.getInstance().dismiss(activity);
        }
    }

    /**
     * Returns null for a null id or map, in the same way as a missing key, and showView treats
     * every one of these cases as having no factory.
     */
    private static ICInAppNotificationViewBinderFactory findFactory(String typeId,
            Map<String, ICInAppNotificationViewBinderFactory> map) {
        if (typeId == null || map == null) {
            return null;
        }
        return map.get(typeId);
    }

    /**
     * Returns the current Configuration orientation, read at display time so that a rotated device
     * selects the layout label for its orientation.
     */
    private static int getOrientation(Application application) {
        return application.getResources().getConfiguration().orientation;
    }

    private void notifyDisplayed(ICMessage message) {
        // Callbacks run while the list's lock is held, so registration from another thread waits
        // until every callback has returned.
        synchronized (callbacks) {
            for (ICInAppNotificationCallback callback : callbacks) {
                if (callback != null) {
                    callback.onNotificationDisplayed(message);
                }
            }
        }
    }

    private void notifyClicked(ICMessage message, String action, String data) {
        synchronized (callbacks) {
            for (ICInAppNotificationCallback callback : callbacks) {
                if (callback != null) {
                    callback.onNotificationClicked(message, action, data);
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

    /**
     * Starts from IntentFactory.fromMessage. It adds action, data, category and thread extras only
     * when each one is present, and always adds the serialized message text last. Every extra name
     * is produced by decodeString.
     */
    private Intent buildIntent(ICMessage message, String action, String data) {
        Intent intent = IntentFactory.fromMessage(message);
        if (action != null) {
            byte mask = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            float complexToFloat = TypedValue.complexToFloat(0);
            int index = 47306977 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int seed = -1019242063 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            int lengthSeed = -36 - TextUtils.indexOf("", '0', 0, 0);
            float pointLength = PointF.length(0.0F, 0.0F);
            Object[] nameResult = new Object[1];
            decodeString(mask, index, seed, lengthSeed,
                    (short) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), nameResult);
            // Interned, as every decoded name here is, so repeated clicks reuse one String per
            // extra name.
            intent.putExtra(((String) nameResult[0]).intern(), action);
        }
        if (data != null) {
            byte mask = (byte) View.getDefaultSize(0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] nameResult = new Object[1];
            decodeString(mask, 47306984 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    -1019242042 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), -35 - Color.red(0),
                    (short) TextUtils.indexOf("", "", 0), nameResult);
            intent.putExtra(((String) nameResult[0]).intern(), data);
        }
        String category = message.getCategory();
        if (category != null) {
            byte mask = (byte) KeyEvent.getDeadChar(0, 0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] nameResult = new Object[1];
            decodeString(mask, 47306989 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    -1019242062 - (byte) KeyEvent.getModifierMetaStateMask(),
                    -34 + TextUtils.lastIndexOf("", '0'), (short) (ViewConfiguration.getEdgeSlop() >> 16),
                    nameResult);
            intent.putExtra(((String) nameResult[0]).intern(), category);
        }
        // Restricts intent resolution to components inside this application's own package.
        intent.setPackage(application.getPackageName());
        ICThread thread = message.getThread();
        if (thread != null) {
            try {
                // A JSONException is printed and only the thread extra is skipped; extras added
                // earlier stay on the intent.
                String threadJson = thread.toJSON().toString();
                // Thread JSON that is null or empty is not added.
                if (!TextUtils.isEmpty(threadJson)) {
                    byte mask = (byte) (android.os.Process.myTid() >> 22);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int index = 47306997 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    int seed = -1019242044 + (ViewConfiguration.getPressedStateDuration() >> 16);
                    int lengthSeed = -35 + TextUtils.getTrimmedLength("");
                    float pointLength = PointF.length(0.0F, 0.0F);
                    Object[] nameResult = new Object[1];
                    decodeString(mask, index, seed, lengthSeed,
                            (short) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), nameResult);
                    intent.putExtra(((String) nameResult[0]).intern(), threadJson);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        byte mask = (byte) ExpandableListView.getPackedPositionGroup(0L);
        int index = 47307002 + (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] nameResult = new Object[1];
        decodeString(mask, index, -1019242052 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                -16777251 - Color.rgb(0, 0, 0), (short) (ViewConfiguration.getJumpTapTimeout() >> 16), nameResult);
        // Added unconditionally, after all the optional extras, holding the serialized form of the
        // message body.
        intent.putExtra(((String) nameResult[0]).intern(), MessageText.serialize(message.getMessage()));
        return intent;
    }

    static {
        // Runs before any decodeString call, so the keys and table are in place for the first use.
        initCipher();
    }

    // Decodes an encrypted literal from the cipher tables and stores it in out[0].
    private static void decodeString(byte xorMask, int index, int seed, int lengthSeed, short delta, Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        int length = IndexMath.combine(lengthSeed, cipherKeyC);
        int lengthFromTable = length == -1 ? 1 : 0;
        if (lengthFromTable != 0) {
            byte[] bytes = cipherBytes;
            // This decoded copy only decides whether the byte table exists; the reads below index
            // cipherBytes directly.
            if (bytes != null) {
                int count = bytes.length;
                byte[] decodedBytes = new byte[count];
                for (int i = 0; i < count; i++) {
                    decodedBytes[i] = ByteDecoder.decode(bytes[i]);
                }
                bytes = decodedBytes;
            }
            // The byte table is used when present; otherwise the length is read from cipherShorts.
            if (bytes != null) {
                length = (byte) ((byte) (int) (cipherBytes[IndexMath.combine(index, cipherKeyA)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (cipherKeyC ^ 0xc8d472b8d2dad1a8L));
            } else {
                length = (short) ((short) (int) (cipherShorts[index + (int) (cipherKeyA ^ 0xc8d472b8d2dad1a8L)]
                        ^ 0xc8d472b8d2dad1a8L) + (int) (cipherKeyC ^ 0xc8d472b8d2dad1a8L));
            }
        }
        if (length > 0) {
            // Points at the last element of this string's run, because the loop below reads the
            // table downward with position--.
            state.position = index + length - 2 + (int) (cipherKeyA ^ 0xc8d472b8d2dad1a8L) + lengthFromTable;
            ((StringBuilder) DecodeSteps.start(state, seed, cipherKeyB, builder)).append(state.current);
            state.previous = state.current;
            byte[] bytes = cipherBytes;
            if (bytes != null) {
                int count = bytes.length;
                byte[] decodedBytes = new byte[count];
                for (int i = 0; i < count; i++) {
                    decodedBytes[i] = (byte) (int) (bytes[i] ^ 0xc8d472b8d2dad1a8L);
                }
                bytes = decodedBytes;
            }
            boolean hasBytes = bytes != null;
            state.count = 1;
            // Each output character is a running sum of the previous character plus the current
            // masked value, so every character depends on all earlier ones, and the loop emits
            // length characters in total, counting the first.
            while (state.count < length) {
                if (hasBytes) {
                    byte value = (byte) (int) (cipherBytes[state.position--] ^ 0xc8d472b8d2dad1a8L);
                    // The char cast keeps only the low 16 bits of the sum, so additions wrap
                    // around.
                    state.current = (char) (state.previous + ((byte) (value + delta) ^ xorMask));
                } else {
                    short value = (short) (int) (cipherShorts[state.position--] ^ 0xc8d472b8d2dad1a8L);
                    state.current = (char) (state.previous + ((short) (value + delta) ^ xorMask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // The result is returned through out[0]; every caller reads it from there and interns it.
        out[0] = builder.toString();
    }

    /**
     * Assigns the three keys and a non-null byte table, so decodeString always takes its
     * byte-table branches and never reads cipherShorts.
     */
    static void initCipher() {
        cipherKeyA = 804583021;
        cipherBytes = new byte[]{};
        cipherKeyC = -757411446;
        cipherKeyB = -300239080;
    }
}
