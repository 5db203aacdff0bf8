package com.galbevel.connect.core.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;

import com.galbevel.connect.core.R;
import com.galbevel.connect.core.core.LogManagerStop;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationManager;
import com.galbevel.connect.core.internal.MessageNotificationExtender;
import com.galbevel.connect.core.internal.actions.ActionMapper;
import com.galbevel.connect.core.internal.activities.NotificationActionProxyActivity;
import com.galbevel.connect.core.internal.activities.ReplyActivity;
import com.galbevel.connect.core.internal.permission.Outcome;
import com.galbevel.connect.core.internal.permission.PermissionActivity;
import com.galbevel.connect.core.internal.permission.PermissionManager;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.push.ICFirebaseMessagingService;
import com.galbevel.connect.core.push.hms.ICHMSMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushAndNotificationJobsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Android hands a push message to the service that the manifest declares for its event; both
     * services first check that the SDK is started, which ends at the start flag's native decoder.
     */
    @Test
    public void pushMessagesReachTheDeclaredServicesThenStopAtTheStartCheck() {
        assertEquals(ICFirebaseMessagingService.class.getName(), declaredService("com.google.firebase.MESSAGING_EVENT"));
        assertEquals(ICHMSMessageService.class.getName(), declaredService("com.huawei.push.action.MESSAGING_EVENT"));
        Bundle data = new Bundle();
        data.putString("key", "value");

        Throwable fcm = assertThrows(LinkageError.class, () -> Robolectric.buildService(ICFirebaseMessagingService.class)
                .create().get().onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data)));
        Throwable hms = assertThrows(LinkageError.class, () -> Robolectric.buildService(ICHMSMessageService.class)
                .create().get().onMessageReceived(new com.huawei.hms.push.RemoteMessage(data)));
        assertTrue(stoppedIn(fcm, "com.galbevel.connect.core.internal.DateConverter"));
        assertTrue(stoppedIn(hms, "com.galbevel.connect.core.internal.DateConverter"));
    }

    /** A tapped notification action starts the proxy, which first starts the SDK: there it ends. */
    @Test
    public void notificationActionFirstStartsTheSdkAndStopsAtTheStartCheck() {
        Throwable stop = assertThrows(LinkageError.class, () -> Robolectric.buildActivity(
                NotificationActionProxyActivity.class, new Intent("action")).create());
        assertTrue(stoppedIn(stop, "com.galbevel.connect.core.internal.DateConverter"));
    }

    /**
     * The proxy hands a tapped action to the mapper: the host's activity that declares it opens with
     * the notification's extras; another named action is matched against the SDK's link action (from
     * API 24 the reply is inline), whose name is hidden: there it ends. Below API 24 it is first
     * matched against the reply action, whose name MessageNotificationExtender's decoder gives.
     */
    @Test
    public void actionsOpenTheHostsDeclaringActivityElseStopAtTheHiddenLinkActionName() throws Exception {
        ComponentName detail = new ComponentName(context, "com.host.DetailActivity");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.addActivityIfNotPresent(detail);
        packages.addIntentFilterForActivity(detail, new IntentFilter("com.host.OPEN_DETAIL"));
        Intent tapped = new Intent("proxy").putExtra("transactionId", "t1");

        ActionMapper.mapAction(context, "com.host.OPEN_DETAIL", tapped);
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals("com.host.OPEN_DETAIL", opened.getAction());
        assertEquals("t1", opened.getStringExtra("transactionId"));

        assertThrows(UnsupportedOperationException.class, () -> ActionMapper.mapAction(context, "reply", tapped));
        assertNull(shadowOf(context).getNextStartedActivity());
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            Throwable stop = assertThrows(LinkageError.class, () -> ActionMapper.mapAction(context, "reply", tapped));
            assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName()
                    .equals(MessageNotificationExtender.class.getName()) && frame.getMethodName().equals("replyAction")));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** The quick reply reads the message id from its intent, then checks whether it is logged: there it ends, before its layout. */
    @Test
    public void quickReplyEndsAtTheLogCheckOfItsMessageId() {
        ActivityController<ReplyActivity> reply = Robolectric.buildActivity(ReplyActivity.class, new Intent());
        assertTrue(LogManagerStop.endsThere(assertThrows(LinkageError.class, reply::create)));
        assertEquals(null, reply.get().findViewById(R.id.editText_reply));
    }

    /** The permission request reads its extras under hidden names: the first one ends it. */
    @Test
    public void permissionRequestStopsAtItsFirstHiddenExtraName() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, new Intent());
        assertThrows(ArrayIndexOutOfBoundsException.class, controller::create);
        assertFalse(controller.get().isFinishing());
    }

    /**
     * A permission asked again within 30 seconds of its answer is not asked anew, and its callback is told
     * the current state at once; the outcome's class loads a native library with an empty name: there it ends.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void permissionAskedAgainRightAfterItsAnswerTellsTheCallback() throws Exception {
        PermissionManager.reset();
        PermissionManager.hasPermissions(context, new String[0]);
        Field single = PermissionManager.class.getDeclaredField("instance");
        Field times = PermissionManager.class.getDeclaredField("requestTimes");
        single.setAccessible(true);
        times.setAccessible(true);
        ((Map<Integer, Date>) times.get(single.get(null))).put(9001, new Date()); // as an answer just received
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};

        Throwable told = assertThrows(LinkageError.class,
                () -> PermissionManager.requestPermissions(context, 9001, location, result -> { }));
        assertTrue(stoppedIn(told, Outcome.class.getName()));
    }

    /**
     * The in-app manager listens to messaging while an activity of the host app is in front; when it
     * pauses, the manager stops listening, then ends at the check whether its dismissal is logged.
     */
    @Test
    public void inAppManagerListensToMessagingWhileAnActivityIsResumed() throws Exception {
        Field single = ICInAppNotificationManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null); // the manager registers with this test's application, not an earlier one
        ICInAppNotificationManager.getInstance(context);
        Field field = ICMessaging.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(ICMessaging.getInstance());
        int before = listeners.size();

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(before + 1, listeners.size());
        assertTrue(LogManagerStop.endsThere(assertThrows(LinkageError.class, activity::pause)));
        assertEquals(before, listeners.size());
    }

    private String declaredService(String action) {
        List<ResolveInfo> found = context.getPackageManager()
                .queryIntentServices(new Intent(action).setPackage(context.getPackageName()), 0);
        return found.size() == 1 ? found.get(0).serviceInfo.name : String.valueOf(found);
    }

    /** The first use fails the class's initialisation in its decoder; later uses name the class. */
    private static boolean stoppedIn(Throwable error, String className) {
        Throwable first = error.getCause() != null ? error.getCause() : error;
        return Arrays.stream(first.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(className))
                || String.valueOf(error.getMessage()).endsWith(className);
    }
}
