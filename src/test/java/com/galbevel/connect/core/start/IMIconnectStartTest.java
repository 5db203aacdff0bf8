package com.galbevel.connect.core.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.galbevel.connect.core.ICConfig;
import com.galbevel.connect.core.ICDeviceProfile;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.callbacks.ICRegistrationCallback;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.ClientKeyStore;
import com.galbevel.connect.core.internal.PendingStore;
import com.galbevel.connect.core.internal.SdkLifecycle;
import com.galbevel.connect.core.internal.SdkStatus;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.k.startup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The start, register and notification-permission jobs, through IMIconnect as a host app calls it.
 * Start-up runs until the environment resolver's hidden character table, which the first commit leaves
 * empty: there it ends, unless the notification permission it asks for ends it first at its hidden name.
 */
@RunWith(RobolectricTestRunner.class)
public class IMIconnectStartTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        SdkLifecycle.setStatus(SdkStatus.NOT_INITIALIZED);
    }

    @Test
    public void startupWithConfigKeepsContextAndKeyThenStopsAtTheHiddenEnvironmentTable() throws Exception {
        AtomicReference<Throwable> stopped = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> stopped.set(error));
        AtomicReference<Object> answer = new AtomicReference<>();
        notificationsEnabled(false);
        ICConfig config = new ICConfig("app", "key");
        config.setShouldRequestNotificationPermission(false);

        IMIconnect.startup(context, config, exception -> answer.set("answered"));
        waitFor(() -> stopped.get() != null);

        assertSame(context, ContextHolder.getContext());
        assertEquals("key", ClientKeyStore.getClientKey());
        assertTrue(stopped.get() instanceof LinkageError);
        assertTrue(endsIn(stopped.get(), "com.galbevel.connect.core.internal.environment.EnvironmentResolver"));
        assertFalse(IMIconnect.isStarted());
        assertNull(answer.get());
    }

    @Test
    public void startupAsksTheNotificationPermissionWhenTheConfigSaysSoAndStopsAtItsHiddenName() throws Exception {
        AtomicReference<Throwable> stopped = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> stopped.set(error));
        notificationsEnabled(false);

        IMIconnect.startup(context, new ICConfig("app", "key"), exception -> { });
        waitFor(() -> stopped.get() != null);

        assertTrue(endsIn(stopped.get(), "com.galbevel.connect.core.internal.notification.PermissionHelper"));
        assertFalse(IMIconnect.isStarted());
    }

    @Test
    public void aHostAskingTheNotificationPermissionWhereNotificationsAreOnIsToldItIsGranted() {
        ContextHolder.setContext(context); // as start-up sets it
        AtomicReference<Boolean> granted = new AtomicReference<>();

        IMIconnect.requestNotificationPermission(true, granted::set);

        assertEquals(Boolean.TRUE, granted.get());
    }

    @Test
    public void startupReadsTheConfigDeclaredInTheManifest() {
        Bundle metaData = new Bundle();
        metaData.putString("com.galbevel.connect.core.appId", "app");
        metaData.putString("com.galbevel.connect.core.clientKey", "declared");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        try {
            IMIconnect.startup(context);
            throw new AssertionError("the environment table is hidden and empty");
        } catch (LinkageError | ICException stop) {
            assertEquals("declared", ClientKeyStore.getClientKey());
        }
    }

    @Test
    public void startupWithoutDeclaredConfigFails() {
        try {
            IMIconnect.startup(context);
            throw new AssertionError("started without a declared config");
        } catch (ICException e) {
            assertEquals(ICErrorCode.InvalidParameterValue, e.getErrorCode());
        }
        assertFalse(IMIconnect.isStarted());
    }

    /** Register before start-up is refused: the refusal first checks whether it is logged, and ends there. */
    @Test
    public void registerBeforeStartupIsRefusedAtTheRefusalsLogCheck() {
        AtomicReference<ICException> answer = new AtomicReference<>();
        Throwable stop = assertThrows(LinkageError.class, () -> IMIconnect.register(new ICDeviceProfile("device", "user"),
                (Bundle bundle, ICException exception) -> answer.set(exception)));

        assertTrue(endsIn(stop, "com.galbevel.connect.core.internal.logging.LogManager"));
        assertNull(answer.get());
        assertFalse(IMIconnect.isRegistered());
    }

    @Test
    public void registerOnceStartedBuildsTheProfilePayloadAndStopsAtItsFirstHiddenString() throws Exception {
        // what a completed start-up leaves, which the hidden environment table keeps start-up from reaching
        ContextHolder.setContext(context);
        SdkLifecycle.setStatus(SdkStatus.INITIALIZED);
        AtomicReference<ICException> answer = new AtomicReference<>();
        try {
            IMIconnect.register(new ICDeviceProfile("device", "user"),
                    (Bundle bundle, ICException exception) -> answer.set(exception));
            throw new AssertionError("the payload's store and keys are hidden");
        } catch (RuntimeException | LinkageError stop) {
            assertTrue(endsIn(stop, "com.galbevel.connect.core.internal.payload.DevicePayloadBuilder"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer.get());
        assertFalse(IMIconnect.isRegistered());
    }

    /**
     * Registration's answer (which RestClient hands to IMIconnect$1) takes on the user by storing its id
     * through k.startup, the id under which the quick reply's sender keeps a failed reply and the MQTT
     * events sync reads it (through SdkState): storing ends at that id's hidden key, before the profile
     * is kept and the host is answered, and the sync's read ends at the same key.
     */
    @Test
    public void registrationsAnswerStoresTheUserIdThatTheReplySenderAndTheMqttSyncRead() throws Exception {
        ContextHolder.setContext(context);
        SdkLifecycle.setStatus(SdkStatus.INITIALIZED);
        AtomicReference<ICException> answer = new AtomicReference<>();
        ICRegistrationCallback callback = (bundle, exception) -> answer.set(exception);
        ICDeviceProfile profile = new ICDeviceProfile("device", "user-1");
        assertThrows(Throwable.class, () -> IMIconnect.register(profile, callback)); // at the payload's hidden key
        Constructor<?> server = Class.forName("com.galbevel.connect.core.IMIconnect$1")
                .getDeclaredConstructor(ICDeviceProfile.class, ICRegistrationCallback.class);
        server.setAccessible(true);
        ICUpdateProfileDataCallback updated = (ICUpdateProfileDataCallback) server.newInstance(profile, callback);

        Throwable stored = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> updated.onUpdateComplete(new Bundle(), null));
        Throwable read = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> PendingStore.getInstance(context).markPublished("reply", "{}"));

        assertTrue(endsIn(stored, startup.class.getName(), "getClientKey"));
        assertTrue(endsIn(read, startup.class.getName(), "getAppUserId"));
        assertFalse(IMIconnect.isRegistered());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer.get());
    }

    @Test
    public void shutdownFirstResetsThePermissionRequesterWhoseDecoderIsNative() throws Exception {
        AtomicReference<Throwable> stopped = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> stopped.set(error));
        AtomicReference<Object> answer = new AtomicReference<>();

        IMIconnect.shutdown(exception -> answer.set("answered"));
        waitFor(() -> stopped.get() != null);

        assertTrue(stopped.get() instanceof LinkageError);
        assertTrue(endsIn(stopped.get(), "com.galbevel.connect.core.internal.permission.PermissionRequester"));
        assertNull(answer.get());
    }

    /** Whether the error was raised in the given class (its first load ends in its cause; a later one names it). */
    private static boolean endsIn(Throwable error, String className) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (String.valueOf(t.getMessage()).contains(className) || java.util.Arrays.stream(t.getStackTrace())
                    .anyMatch(frame -> frame.getClassName().equals(className))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the error was raised in the given method of the given class. */
    private static boolean endsIn(Throwable error, String className, String method) {
        return java.util.Arrays.stream(error.getStackTrace())
                .anyMatch(frame -> frame.getClassName().equals(className) && frame.getMethodName().equals(method));
    }

    private void notificationsEnabled(boolean enabled) {
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(enabled);
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    private static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 150 && !condition.holds(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.holds());
    }
}
