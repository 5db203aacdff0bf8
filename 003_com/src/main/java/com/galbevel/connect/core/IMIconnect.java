package com.galbevel.connect.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbevel.connect.core.callbacks.ICNotificationPermissionCallBack;
import com.galbevel.connect.core.callbacks.ICRegistrationCallback;
import com.galbevel.connect.core.callbacks.ICShutdownCallback;
import com.galbevel.connect.core.callbacks.ICStartupCallback;
import com.galbevel.connect.core.enums.ICEnvironment;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.ClientKeyStore;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.SdkLifecycle;
import com.galbevel.connect.core.internal.SdkStatus;
import com.galbevel.connect.core.internal.api.profile.ProfileUpdater;
import com.galbevel.connect.core.internal.callback.CompletionCallback;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.environment.EnvironmentResolver;
import com.galbevel.connect.core.internal.filemanager.FileManager;
import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.lifecycle.ForegroundTracker;
import com.galbevel.connect.core.internal.network.http.ConnectClient;
import com.galbevel.connect.core.internal.notification.PermissionHelper;
import com.galbevel.connect.core.internal.payload.DevicePayloadBuilder;
import com.galbevel.connect.core.internal.policy.Policy;
import com.galbevel.connect.core.internal.policy.PolicyListener;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.support.MonitoringDomainManager;
import com.galbevel.connect.core.internal.sync.MessageSyncController;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.internal.workers.WorkerManager;
import com.galbevel.connect.core.messaging.ICMessaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's entry: the host app starts it, registers the device and user, and shuts it down.
 * Start-up and shut-down run on the SDK's own thread and answer their callbacks on the main thread.
 */
public final class IMIconnect {

    /** The version that {@link #getSDKVersion()} reports in device payloads. */
    private static final String SDK_VERSION = "1.0";

    /** Manifest meta-data with which a host app declares its configuration for {@link #startup(Context)}. */
    static final String META_APP_ID = "com.galbevel.connect.core.appId";
    static final String META_CLIENT_KEY = "com.galbevel.connect.core.clientKey";
    static final String META_ENVIRONMENT = "com.galbevel.connect.core.environment";
    static final String META_SERVER_DOMAIN = "com.galbevel.connect.core.serverDomain";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private static volatile ICDeviceProfile deviceProfile;
    private static volatile ICDeviceProfile pendingProfile;
    private static volatile PolicyListener policyListener;

    private IMIconnect() {
    }

    /**
     * Starts the SDK on the calling thread with the configuration the host app declares in its manifest.
     */
    public static void startup(Context context) throws ICException {
        access$100(context, access$000(context));
    }

    /**
     * Starts the SDK with the configuration the host app declares in its manifest; the callback is
     * answered on the main thread.
     */
    public static void startup(Context context, ICStartupCallback callback) {
        EXECUTOR.execute(new IMIconnect$3(context, callback, context.getApplicationContext()));
    }

    /**
     * Starts the SDK with the given configuration; the callback is answered on the main thread.
     */
    public static void startup(Context context, ICConfig config, ICStartupCallback callback) {
        EXECUTOR.execute(new IMIconnect$6(context, config, callback));
    }

    /**
     * Stops the SDK: its workers, file manager, messaging and policy; the callback is answered on the
     * main thread.
     */
    public static void shutdown(ICShutdownCallback callback) {
        EXECUTOR.execute(new IMIconnect$7(callback));
    }

    /**
     * Registers the device and its user with the platform: the profile's device payload is sent as a
     * profile update, and the callback is answered once that has been answered and the registered user
     * has been taken on.
     */
    public static void register(ICDeviceProfile profile, ICRegistrationCallback callback) {
        IMIconnect$1 updateCallback = new IMIconnect$1(profile, callback);
        if (!isStarted()) {
            updateCallback.onUpdateComplete(new Bundle(),
                    new ICException(ICErrorCode.NotInitialized, (String) null));
            return;
        }
        pendingProfile = profile;
        ProfileUpdater.update(DevicePayloadBuilder.buildPayload(profile.getDeviceId(), profile.getAppUserId(),
                profile.isGuest()), updateCallback);
    }

    /**
     * Asks the user for the notification permission where notifications are off; the callback is told
     * whether it is granted.
     */
    public static void requestNotificationPermission(boolean showDialog, ICNotificationPermissionCallBack callback) {
        PermissionHelper.INSTANCE.check(showDialog, callback);
    }

    public static boolean isStarted() {
        return SdkLifecycle.getStatus() == SdkStatus.INITIALIZED;
    }

    public static boolean isRegistered() {
        return deviceProfile != null;
    }

    public static ICDeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /** Reads the configuration that the host app declares in its manifest's meta-data. */
    static ICConfig access$000(Context context) throws ICException {
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new ICException(ICErrorCode.InvalidParameterValue, e);
        }
        if (metaData == null || metaData.getString(META_APP_ID) == null
                || metaData.getString(META_CLIENT_KEY) == null) {
            throw new ICException(ICErrorCode.InvalidParameterValue, (String) null);
        }
        String environment = metaData.getString(META_ENVIRONMENT);
        ICConfig declared = new ICConfig(metaData.getString(META_APP_ID), metaData.getString(META_CLIENT_KEY),
                environment == null ? ICEnvironment.UK : ICEnvironment.valueOf(environment));
        declared.setServerDomain(metaData.getString(META_SERVER_DOMAIN));
        return declared;
    }

    /** Starts the SDK with a configuration. */
    static void access$100(Context context, ICConfig startConfig) throws ICException {
        if (context == null || startConfig == null) {
            throw new ICException(ICErrorCode.InvalidParameterValue, (String) null);
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ContextHolder.setContext(appContext);
        ForegroundTracker.register(appContext);
        ClientKeyStore.setClientKey(startConfig.getClientKey());
        SdkSettings.setAllowUnencryptedDatabaseFallback(startConfig.allowUnencryptedDatabaseFallback());
        if (startConfig.shouldRequestNotificationPermission()) {
            requestNotificationPermission(false, null);
        }
        EnvironmentResolver.setCachedDomain(
                EnvironmentResolver.resolveDomain(startConfig.getServerDomain(), startConfig.getEnvironment()));
        ConnectClient.initialize(appContext);
        PolicyManager.init(appContext);
        policyListener = new PolicyWatcher();
        PolicyManager.getInstance().addListener(policyListener);
        WorkerManager.setContext(appContext);
        WorkerManager.updatePolicy();
        FileManager.initialize(appContext, startConfig);
        ICMessaging.syncStartup(appContext);
        DateConverter.putFlag(appContext, true);
        SdkLifecycle.setStatus(SdkStatus.INITIALIZED);
    }

    /** The SDK's listener on the policy, registered at start-up. */
    static PolicyListener access$200() {
        return policyListener;
    }

    static void access$300(PolicyListener listener) {
        policyListener = listener;
    }

    /** Answers a registration callback. */
    static void access$1100(ICRegistrationCallback callback, Bundle bundle, ICException error) {
        if (callback != null) {
            callback.onRegistrationComplete(bundle, error);
        }
    }

    /**
     * Takes on the registered user: stores its id, under which the SDK keeps and sends the user's pending
     * messages, events and statuses (also after a restart), then keeps its profile, then completes.
     */
    static void access$1200(String appUserId, CompletionCallback completion) {
        ICDeviceProfile profile = pendingProfile;
        if (profile != null && TextUtils.equals(profile.getAppUserId(), appUserId)) {
            startup.getClientKey(appUserId);
            deviceProfile = profile;
            pendingProfile = null;
        }
        completion.onComplete();
    }

    /** When the policy changes, the sync workers run again (the message sync through its controller, as the host's synchronisation mode allows) and the monitored domains are refreshed, so that its settings take effect. */
    private static final class PolicyWatcher implements PolicyListener {
        @Override
        public void onPolicyUpdate(Policy currentPolicy, Policy previousPolicy) {
            MessageSyncController.startSync();
            WorkerManager.syncEvents();
            MonitoringDomainManager.refreshDomains();
        }

        @Override
        public void onPolicyUnchanged() {
        }
    }
}
