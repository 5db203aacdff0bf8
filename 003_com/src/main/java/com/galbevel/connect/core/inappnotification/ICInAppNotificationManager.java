/*
 * Shows in-app notifications for incoming push messages over whichever activity is in the
 * foreground, one message at a time. On resume a messaging listener is subscribed and any
 * still-pending message is shown again. On pause the listener is removed and a showing display is
 * paused, while the pending message is kept. An accepted message gets a Display chosen from its
 * type and the screen orientation, and is drawn by the view factory registered for that type. A
 * click or dismissal clears it and fans out to the registered callbacks; a click also maps its
 * action to an intent built by buildIntent.
 */
package com.galbevel.connect.core.inappnotification;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.codec.step.Stepper;
import com.decoder.state.IndexHolder;
import com.decoder.state.Cursor;
import com.galbevel.connect.core.callbacks.ICInAppNotificationCallback;
import com.galbevel.connect.core.callbacks.ICMessagingListener;
import com.galbevel.connect.core.enums.ICConnectionStatus;
import com.galbevel.connect.core.enums.ICInAppNotificationType;
import com.galbevel.connect.core.enums.ICMessageChannel;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinder;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.actions.ActionMapper;
import com.galbevel.connect.core.internal.crypto.rounds.ICConfig;
import com.galbevel.connect.core.internal.display.ActivityCallbacks;
import com.galbevel.connect.core.internal.display.CharCodec;
import com.galbevel.connect.core.internal.display.Display;
import com.galbevel.connect.core.internal.display.DisplayFactory;
import com.galbevel.connect.core.internal.display.DisplayManager;
import com.galbevel.connect.core.internal.handles.HandleOps;
import com.galbevel.connect.core.internal.handles.types.Handle;
import com.galbevel.connect.core.internal.common.CallbackList;
import com.galbevel.connect.core.internal.m.ICLogger;
import com.galbevel.connect.core.internal.common.MessageText;
import com.galbevel.connect.core.internal.common.PushGate;
import com.galbevel.connect.core.internal.common.SdkFlags;
import com.galbevel.connect.core.internal.common.cipher.KeyStream;
import com.galbevel.connect.core.messaging.ICInAppNotificationDisplay;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Handles managing the display of In-App Notifications.
 *
 * A custom UI for a type of In-App Notification can be provided
 * by registering an implementation of
 * {@link com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory}
 * with {@link #registerViewFactory(ICInAppNotificationViewBinderFactory)}.
 */
public final class ICInAppNotificationManager extends ActivityCallbacks
{

   /**
    * Created lazily by getInstance and kept for the process; the same object is also the lifecycle
    * callback registered with the application.
    */
   private static ICInAppNotificationManager sInstance;

   /**
    * Public callbacks fanned out by the notify methods; every access to this list is synchronized
    * on the list itself.
    */
   private final CallbackList<ICInAppNotificationCallback> callbacks = new CallbackList<>();
   /**
    * Maps a notification type's string id to the factory that draws that type, so at most one
    * factory exists per type.
    */
   private final Map<String, ICInAppNotificationViewBinderFactory> viewFactories = new HashMap<>();

   private Application application;
   /**
    * Replaced on every resume and unregistered on pause, so each resume and pause pair works with
    * the same listener instance.
    */
   private ICMessagingListener messagingListener;
   /**
    * Set when a message is accepted and cleared when it is clicked, dismissed or has no factory.
    * While it is set, newer push messages are dropped. It survives pause, so the next resume can
    * show it again.
    */
   private ICMessage pendingMessage;

   /**
    * Round keys for decode(String,int), filled in by initKeys.
    */
   private static char keyCharA, keyCharB, keyCharC, keyCharD;
   private static char[] encodedChars = new char[]{};
   /**
    * Fixed key passed to KeyStream for every character that decode(char,int,int) produces.
    */
   private static long streamKey = 5397219526077718163L;

   static
   {
      // Runs at class load, before any static decode call can read the key chars.
      initKeys();
      KeyEvent.keyCodeFromString("");
   }

   /**
    * Returns the singleton instance of this class.
    *
    * <pre><code>
    * ICInAppNotificationManager.getInstance(this);
    * </code></pre>
    *
    * @param application an instance of {@linkplain Application} to register with
    * @return an instance of {@link ICInAppNotificationManager}
    */
   public synchronized static ICInAppNotificationManager getInstance(Application application)
   {
      // Only the first call's application is kept and registered. Later calls return the same
      // instance, whatever application they pass.
      if (sInstance == null)
      {
         sInstance = new ICInAppNotificationManager(application);
         application.registerActivityLifecycleCallbacks(sInstance);
      }
      return sInstance;
   }

   private ICInAppNotificationManager(Application application)
   {
      this.application = application;
   }

   /**
    * Checks whether this API is enabled.
    *
    * @return a flag indicating whether API is enabled or not.
    */
   private static boolean isEnabled() { return SdkFlags.isEnabled(); }

   /**
    * Enable or disable the functionality of this API.
    *
    * <pre><code>
    * ICInAppNotificationManager.getInstance(this).setEnabled(true|false);
    * </code></pre>
    * @param enabled Indicates if API is enabled or disabled
    */
   public final void setEnabled(boolean enabled) { SdkFlags.setEnabled(enabled); }

   /**
    * Registers a new callback listener
    *
    * @param callback to receive notifications.
    */
   public final void registerListener(ICInAppNotificationCallback callback)
   {
      synchronized (callbacks)
      {
         // A duplicate registration is skipped, so each callback is notified at most once per
         // event.
         if (!callbacks.contains(callback))
         {
            callbacks.add(callback);
         }
      }
   }

   /**
    * Unregisters a callback from receiving notifications.
    * @param callback target callback to unregister.
    */
   public final void unregisterListener(ICInAppNotificationCallback callback)
   {
      synchronized (callbacks)
      {
         callbacks.remove(callback);
      }
   }

   /**
    * Registers a custom UI factory to handle displaying
    * In-App Notifications that correspond to a particular type
    * of {@linkplain com.galbevel.connect.core.enums.ICInAppNotificationType}
    *
    * @param factory an abstraction into a custom UI
    */
   public final void registerViewFactory(ICInAppNotificationViewBinderFactory factory)
   {
      // A second factory for the same type replaces the first. The factory and its type must be
      // non-null, because the key is derived from them.
      viewFactories.put(factory.getNotificationType().toStringId(), factory);
   }

   /**
    * Unregisters a particular {@link ICInAppNotificationViewBinderFactory}
    * from being used to display In-App Notifications.
    * @param factory an abstraction into a custom UI
    */
   public final void unregisterViewFactory(ICInAppNotificationViewBinderFactory factory)
   {
      // Removal is by type, so passing any factory of a given type removes whichever factory is
      // currently registered for that type.
      viewFactories.remove(factory.getNotificationType().toStringId());
   }

   //region Lifecycle Events
   @Override
   public final void onActivityStarted(Activity activity)
   {
      super.onActivityStarted(activity);
   }

   @Override
   public final void onActivityResumed(final Activity activity)
   {
      super.onActivityResumed(activity);

      // A fresh listener is built on each resume, so the one registered captures the activity now
      // in the foreground for display.
      messagingListener = new ICMessagingListener()
      {
         @Override
         public void onMessageReceived(ICMessage message)
         {
            // Only push-channel messages are considered, and only while PushGate allows them.
            if (message.getChannel() != ICMessageChannel.Push) return;

            if (!PushGate.isEnabled()) return;

            // When HandleOps.checkAndSet on Handle.current returns true, two decoded strings are
            // stored under that handle before handling continues.
            if (HandleOps.checkAndSet(Handle.current, true))
            {
               HandleOps.store(Handle.current, decode((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 26 - View.MeasureSpec.makeMeasureSpec(0, 0), ViewConfiguration.getMaximumFlingVelocity() >> 16).intern(), decode((char) (23527 + (ViewConfiguration.getFadingEdgeLength() >> 16)), 38 + (ViewConfiguration.getEdgeSlop() >> 16), 26 - (android.os.Process.myPid() >> 22)).intern());
            }

            // With no pending message, case 0 runs. If a message is already pending, the default
            // branch falls through to the record at the end, and the new message is dropped.
            switch (pendingMessage == null ? 0 : 1)
            {
               case 0:
                  // if not sdk enabled
                  switch (isEnabled() ? 26 : 76)
                  {
                     case 26:
                        // if in-app not available
                        ICInAppNotificationDisplay inAppDisplay = message.getInAppNotificationDisplay();
                        // A message without a display, or whose type is None, is not shown. If
                        // HandleOps reports ready, a record is stored, and the method returns.
                        switch (inAppDisplay == null || inAppDisplay.getType() == ICInAppNotificationType.None ? 13 : 97)
                        {
                           case 13:
                              if (HandleOps.isReady(Handle.current))
                              {
                                 float maxVolume = AudioTrack.getMaxVolume();
                                 double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                 HandleOps.store(Handle.current, decode((char) View.MeasureSpec.makeMeasureSpec(0, 0), 26 + TextUtils.indexOf("", "", 0, 0), 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(), decode((char) (17794 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), 64 + TextUtils.indexOf("", '0'), 113 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)).intern());
                              }
                              return;
                           default:
                              // Pending is set before the show call, because showNotification only
                              // stores a record unless a pending message exists.
                              pendingMessage = message;
                              showNotification(activity, message);
                              return;
                        }
                     default:
                        break;
                  }
                  break;
               default:
                  // disregard incoming new ones until the pending one is dismissed or clicked
                  break;
            }

            // Reached only when the message was dropped, either because another message is pending
            // or because the SDK is disabled.
            if (HandleOps.isReady(Handle.current))
            {
               long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
               float minVolume = AudioTrack.getMinVolume();
               HandleOps.store(Handle.current, decode((char) (ViewConfiguration.getPressedStateDuration() >> 16), 25 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern(), decode((char) (ViewConfiguration.getFadingEdgeLength() >> 16), 49 + Color.red(0), -16777152 - Color.rgb(0, 0, 0)).intern());
            }
         }

         @Override
         public void onConnectionStatusChanged(ICConnectionStatus status, ICException e)
         {
         }
      };

      // subscribe
      ICMessaging messaging = ICMessaging.getInstance();
      // If messaging is unavailable, no listener is subscribed, but a pending message is still
      // shown below.
      switch (messaging != null ? 0 : 1)
      {
         case 0:
            messaging.registerListener(messagingListener);
            break;
         default:
            break;
      }

      // if pending
      switch (pendingMessage != null ? 32 : 52)
      {
         case 52:
            break;
         default:
            // Re-shows the message kept across the last pause, so a notification interrupted by
            // navigation reappears on the resumed activity.
            showNotification(activity, pendingMessage);
      }

   }

   @Override
   public final void onActivityPaused(Activity activity)
   {
      super.onActivityPaused(activity);

      // unsubscribe
      ICMessaging messaging = ICMessaging.getInstance();
      switch (messaging != null ? 1 : 0)
      {
         case 1:
            // Unregisters the listener created by the matching resume; the field keeps that
            // reference until the next resume replaces it.
            messaging.unregisterListener(messagingListener);
            break;
         default:
            break;
      }

      // Pauses any showing display but leaves pendingMessage set, which is what lets
      // onActivityResumed display it again.
      clearPending(activity);
   }

   private void showNotification(Activity activity, ICMessage message)
   {
      // Requires a pending message. Without one, or with the SDK disabled, only the record at the
      // end is stored.
      if (pendingMessage != null)
      {
         // if not sdk enabled
         switch (isEnabled() ? 14 : 20)
         {
            case 20:
               break;
            default:
               // if in-app not available
               ICInAppNotificationDisplay inAppDisplay = message.getInAppNotificationDisplay();
               switch (inAppDisplay != null && inAppDisplay.getType() != ICInAppNotificationType.None ? 88 : 0)
               {
                  // The display depends on both the type and the Configuration.orientation value,
                  // which is read from the application resources at this moment.
                  case 88:
                     // create and show display
                     final Display display = DisplayFactory.createDisplay(application, DisplayFactory.resolve(inAppDisplay.getType(), getOrientation(application)));

                     // present
                     activity.findViewById(android.R.id.content)
                           .post(new Runnable()
                           {
                              @Override
                              public void run()
                              {
                                 // Posting to the content view defers presentation to the UI
                                 // thread's message queue, so the view is added once the
                                 // activity's hierarchy can take it.
                                 presentNotification(activity, display, message, inAppDisplay.getType());
                              }
                           });

                     return;
                  default:
                     // Reached when the SDK is enabled but the message has no usable display; a
                     // record is stored if HandleOps is ready.
                     if (HandleOps.isReady(Handle.current)) HandleOps.store(Handle.current, decode("", 26 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), decode("", 63 - View.MeasureSpec.getSize(0)).intern());
                     return;
               }
         }
      }

      if (HandleOps.isReady(Handle.current)) HandleOps.store(Handle.current, decode("", 25 - TextUtils.indexOf("", '0')).intern(), decode("", 48 - TextUtils.indexOf("", '0', 0)).intern());
   }

   private void presentNotification(Activity activity, Display display, final ICMessage message, final ICInAppNotificationType type)
   {
      // get factory
      ICInAppNotificationViewBinderFactory factory = findFactory(type.toStringId(), viewFactories);
      // Without a factory for the type, nothing is shown and pending is cleared, so the next push
      // message can be accepted. Otherwise the message is bound and listeners hear
      // onNotificationDisplayed before DisplayManager shows the view.
      if (factory != null)
      {
         // create View
         final ICInAppNotificationViewBinder notificationView = factory.createNotificationView(activity);
         notificationView.bindMessage(message);

         // notify
         notifyDisplayed(message);

         // register callback
         notificationView.setCallback(new ICInAppNotificationCallback()
         {
            @Override
            public void onNotificationDisplayed(ICMessage displayedMessage)
            {
               // no op
            }

            @Override
            public void onNotificationClicked(ICMessage clickedMessage, String action, String displayMessage)
            {
               // clear it immediately
               clearPending(activity);

               // act on action
               Intent intent = buildIntent(message, action, displayMessage);
               // The intent carries the action, display text, category, thread and message text;
               // ActionMapper then acts on the action using this activity.
               ActionMapper.mapAction(activity, action, intent);
               notifyClicked(message, action, displayMessage);
               // Cleared last, after listeners have seen the click, so new push messages stay
               // blocked until this point.
               pendingMessage = null;
            }

            @Override
            public void onNotificationDismissed(ICMessage dismissedMessage)
            {
               // clear it immediately
               clearPending(activity);

               // notify
               notifyDismissed(message);
               // Dismissal clears pending the same way a click does, so the next message can be
               // shown.
               pendingMessage = null;
            }
         });

         // show notification
         DisplayManager.getInstance().show(notificationView, display, activity);
      }
      else
      {
         pendingMessage = null;
      }
   }

   /**
    * Shared by pause, click and dismissal. Being static, it never touches pendingMessage.
    */
   private static void clearPending(Activity activity)
   {
      if (HandleOps.checkAndSet(Handle.current, true))
      {
         HandleOps.store(Handle.current, decode("", 26 - Color.blue(0)).intern(), decode("", 28 - View.combineMeasuredStates(0, 0)).intern());
      }

      // DisplayManager is asked to pause only when it reports that a display is showing.
      switch (!DisplayManager.getInstance().isShowing() ? 20 : 62)
      {
         case 20:
            break;
         default:
            DisplayManager.getInstance().pause(activity);
      }
   }
   //endregion

   //region Helper Methods

   private static ICInAppNotificationViewBinderFactory findFactory(String notificationType, Map<String, ICInAppNotificationViewBinderFactory> factoryMap)
   {
      // Returns null for a null type or map, and for a type with no registered factory.
      switch (notificationType != null ? 0 : 1)
      {
         case 0:
            return factoryMap != null ? factoryMap.get(notificationType) : null;
         default:
            break;
      }
      return null;
   }

   private static int getOrientation(Application application)
   {
      // Returns the Configuration.orientation value of the application's current resources, not of
      // the activity.
      return application.getResources().getConfiguration().orientation;
   }

   //endregion

   //region Notify Callbacks

   private void notifyDisplayed(ICMessage message)
   {
      // Callbacks run while the list lock is held, so register and unregister calls from other
      // threads wait until every callback has returned; null entries are skipped.
      synchronized (callbacks) {
         for (ICInAppNotificationCallback callback : callbacks) {
            if (callback != null) callback.onNotificationDisplayed(message);
         }
      }
   }

   private void notifyClicked(ICMessage message, String action, String displayMessage)
   {
      synchronized (callbacks) {
         for (ICInAppNotificationCallback callback : callbacks) {
            if (callback != null) callback.onNotificationClicked(message, action, displayMessage);
         }
      }
   }

   private void notifyDismissed(ICMessage message)
   {
      synchronized (callbacks) {
         for (ICInAppNotificationCallback callback : callbacks) {
            if (callback != null) callback.onNotificationDismissed(message);
         }
      }
   }

   /**
    * Creates a new intent that triggers the
    * receival of an In-App Notification Clicked Event
    *
    * @param message a {@link ICMessage}
    * @param action custom action assigned to the message
    * @param displayMessage message to display, associated to an action
    */
   private Intent buildIntent(ICMessage message, String action, String displayMessage)
   {
      // The base intent comes from ICLogger.createIntent. The action, display-message and category
      // extras below are each added only when their value is non-null.
      Intent intent = ICLogger.createIntent(message);
      switch (action != null ? 37 : 10)
      {
         case 37:
            intent.putExtra(decode("", 6 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), action);
            break;
         default:
            break;
      }

      switch (displayMessage != null ? 45 : 86)
      {
         case 45:
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            intent.putExtra(decode("", 5 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(), displayMessage);
            break;
         default:
            break;
      }

      String category = message.getCategory();
      switch (category != null ? 48 : 87)
      {
         case 48:
            float maxVolume = AudioTrack.getMaxVolume();
            intent.putExtra(decode("", 7 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(), category);
            break;
         default:
            break;
      }

      // Setting the package restricts the intent to components of the host app's own package.
      intent.setPackage(application.getPackageName());

      ICThread thread = message.getThread();
      if (thread != null)
      {
         try
         {
            // If the thread's JSON cannot be produced, the stack trace is printed, the extra is
            // skipped and the intent is still returned. An empty JSON string adds no extra either.
            String json = thread.toJSON().toString();
            switch (!TextUtils.isEmpty(json) ? 38 : 44)
            {
               case 44:
                  break;
               default:
                  intent.putExtra(decode("", 7 + TextUtils.lastIndexOf("", '0')).intern(), json);
            }
         }
         catch (JSONException e)
         {
            e.printStackTrace();
         }
      }

      // The message text is always added, after formatting by MessageText.format.
      intent.putExtra(decode("", 7 + (ViewConfiguration.getTapTimeout() >> 16)).intern(), MessageText.format(message.getMessage()));

      return intent;
   }
   //endregion

   // Decodes an obfuscated string constant from the encoded character table
   private static String decode(char seed, int length, int offset)
   {
      // For each i from 0 to length−1, the char at encodedChars[offset+i] is expanded by CharCodec
      // and passed with i, streamKey and seed to the key stream. offset+length must not exceed the
      // table length.
      Cursor cursor = new Cursor();
      long[] values = new long[length];
      cursor.index = 0;
      while (cursor.index < length)
      {
         values[cursor.index] = KeyStream.generator.next(CharCodec.expand(encodedChars[offset + cursor.index]), cursor.index, streamKey, seed);
         Stepper.advance(cursor, cursor);
      }

      char[] chars = new char[values.length];
      cursor.index = 0;
      while (cursor.index < length)
      {
         // Each long result is narrowed to its low 16 bits to form one char of the output.
         chars[cursor.index] = (char) (int) values[cursor.index];
         Stepper.advance(cursor, cursor);
      }
      return new String(chars);
   }

   /**
    * The static initializer calls this before any decode runs, so the round keys are set once per
    * class load.
    */
   static void initKeys() { keyCharA = (char)0xa7b6; keyCharB = (char)0x1ee5; keyCharC = (char)0x3f34; keyCharD = (char)0x14b8; }

   // Decodes an obfuscated string constant, two characters at a time, with 16 cipher rounds
   private static String decode(String s, int length)
   {
      // s must be non-null. Because each pass reads the chars at index and index+1, s must have
      // even length, and length must not exceed s.length().
      char[] encoded = s != null ? s.toCharArray() : null;
      IndexHolder holder = new IndexHolder();
      char[] chars = new char[encoded.length];
      holder.index = 0;
      char[] buffer = new char[2];
      while (holder.index < encoded.length)
      {
         buffer[0] = encoded[holder.index];
         buffer[1] = encoded[holder.index + 1];

         // Key schedule: starting at 58224 and dropping by 40503 per round, the key is 17721 after
         // round one and 58224 − 16·40503 = −589824 after all 16 rounds.
         int key = 58224;
         for (int r = 0; r < 16; r++)
         {
            // The second char is updated first from the first char, then the first char is updated
            // from the new second char. Each update goes through ICConfig.round with its own pair
            // of round keys.
            buffer[1] = ICConfig.round(buffer[1], buffer[0] + key ^ (buffer[0] << 4) + (char) (int) (keyCharA ^ 0x7f7f75bd9c684c1dL), buffer[0] >>> 5, keyCharC);
            buffer[0] = ICConfig.round(buffer[0], buffer[1] + key ^ (buffer[1] << 4) + (char) (int) (keyCharB ^ 0x7f7f75bd9c684c1dL), buffer[1] >>> 5, keyCharD);
            key -= 40503;
         }

         chars[holder.index] = buffer[0];
         chars[holder.index + 1] = buffer[1];
         Cursor.advance(holder, holder);
      }
      // Only the first length decoded chars form the result, so a trailing char of the last pair
      // can be dropped.
      return new String(chars, 0, length);
   }
}
