package com.galbevel.connect.core.internal.services;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;
import android.media.AudioTrack;
import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.stringcipher.state.ByteCipherState;
import com.lorrivel.support.CharMapper;
import com.crypt.state.ShiftState;
import com.decode.support.TableState;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.filemanager.codec.IntMixer;
import com.galbevel.connect.core.internal.geofence.Appender;
import com.galbevel.connect.core.internal.monitoring.EventDispatcher;
import com.galbevel.connect.core.internal.monitoring.LocationMonitor;
import com.galbevel.connect.core.internal.monitoring.PhoneSignalMonitor;
import com.galbevel.connect.core.internal.monitoring.ServerDomainTracker;
import com.galbevel.connect.core.internal.monitoring.TrackingOption;
import com.galbevel.connect.core.internal.monitoring.receiver.LanguageReceiver;
import com.galbevel.connect.core.internal.monitoring.receiver.MonitorReceiver;
import com.galbevel.connect.core.internal.monitoring.receiver.TimeZoneReceiver;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.galbevel.connect.core.internal.util.DateUtils;
import com.galbevel.connect.core.internal.storage.StorageUtils;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.eclipse.paho.android.service.MqttService;

/**
 * Internal singleton that applies the stored tracking options and reports
 * app install, profile and device setting changes as events
 *
 */
public final class ICConfig {
    private static ICConfig instance;

    private LocationMonitor serverDomain;
    private com.galbevel.connect.core.internal.monitoring.ICConfig monitorConfig;
    Context context;

    /**
     * Method to retrieve the singleton instance of this class
     *
     * @return ICConfig instance of this class
     */
    public static synchronized ICConfig getInstance() {
        if (instance == null) {
            instance = new ICConfig();
        }
        return instance;
    }

    /**
     * Method to release the instance of this class and clear it to null
     */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    /**
     * Private constructor to avoid external instantiation of this class
     */
    private ICConfig() {        
        context = ContextHolder.getContext();
        if (context != null) {
            monitorConfig = new com.galbevel.connect.core.internal.monitoring.ICConfig(context, receiverListener);
            serverDomain = new LocationMonitor(context, new ICConfig$1(this));
            com.galbevel.connect.core.internal.k.ICConfig.init(context);
        }
    }

    /**
     * Method to retrieve the monitor configuration
     *
     * @return the monitor configuration, or null when no context was available
     */
    private com.galbevel.connect.core.internal.monitoring.ICConfig getMonitorConfig() {
        return this.monitorConfig;
    }

    /**
     * Method to retrieve the provider of the location attached to events
     *
     * @return LocationMonitor
     */
    private LocationMonitor getLocationProvider() {
        return this.serverDomain;
    }

    /**
     * Stores the given tracking options and applies them, overwriting any previous configuration
     *
     * @param options List<TrackingOption> The tracking options to apply
     */
    private void applyTrackingOptions(List<TrackingOption> options) {
        this.trackingOptions = options;
        this.applyOptions(options, true);
    }

    /**
     * Method to apply tracking options without overwriting the previous configuration when called from external package
     *
     * @param options List<TrackingOption> The tracking options to apply
     */
    public final void updateTrackingOptions(List<TrackingOption> options) {
        this.applyOptions(options, false);
    }

    /**
     * Method to stop the monitoring when a monitor configuration exists
     *
     */
    public final void release() {
        try {
            if (this.getMonitorConfig() != null) {
                this.getMonitorConfig();
                com.galbevel.connect.core.internal.monitoring.ICConfig.stopAll();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Method to re-apply the stored tracking options while an instance exists
     *
     */
    public final void reloadTrackingOptions() {
        if (instance != null) {
            this.applyTrackingOptions(StorageUtils.loadTrackingOptions());
        }
    }

    /**
     * Applies each tracking option and, when overwriting, tracks the app install
     *
     * @param options List<TrackingOption> The tracking options to apply
     * @param overwrite Boolean whether the call overwrites any previous called configuration
     */
    private void applyOptions(List<TrackingOption> options, boolean overwrite) {
        for (TrackingOption option : options) {
            applyOption(option, overwrite);
        }
        if (overwrite)
            trackInstall(this.context);
    }

    /**
     * Method that applies a single tracking option according to its event
     *
     * @param option TrackingOption The tracking option to apply
     * @param overwrite Boolean whether the call overwrites any previous called configuration
     */
    private void applyOption(TrackingOption option, boolean overwrite) {
        ClientEvent event = option.getEvent();
        switch (event) {
            case TRACKER_UPDATE:
                this.applyTrackerOption(option, overwrite);
                return;
            case PROFILE_UPDATE:
                if (!overwrite) {
                    com.galbevel.connect.core.internal.k.ICConfig.removeListener(profileListener);
                    return;
                }
                if (com.galbevel.connect.core.internal.k.ICConfig.isForeground()) {
                    String syncState = PreferenceStore.getProfileSyncState();
                    float minVolume = AudioTrack.getMinVolume();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Object[] expected = new Object[1];
                    decodeString(STRING_TABLE, stringShorts, STRING_OFFSET, STRING_KEY, STRING_SEED,
                            (byte) (-27 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            -1488380198 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            31901005 + (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            -13 - TextUtils.indexOf("", '0', 0),
                            (short) (-58 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            expected);
                    // Nothing to send when the stored state already matches or a send is pending
                    if (StringUtils.equalsSafe(syncState, ((String) expected[0]).intern())
                            || PreferenceStore.isProfileSyncPending()) {
                        com.galbevel.connect.core.internal.k.ICConfig.addListener(profileListener);
                        return;
                    }
                    PreferenceStore.setProfileSyncPending(true);
                    float volume = AudioTrack.getMinVolume();
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] category = new Object[1];
                    decodeString(STRING_TABLE, stringShorts, STRING_OFFSET, STRING_KEY, STRING_SEED,
                            (byte) (-27 - (ViewConfiguration.getScrollBarSize() >> 8)),
                            -1488380198 - View.resolveSize(0, 0),
                            31901005 + (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1),
                            -13 - TextUtils.lastIndexOf("", '0', 0),
                            (short) (-58 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)),
                            category);
                    this.trackEvent(ClientEvent.PROFILE_UPDATE, ((String) category[0]).intern(), new ICUpdateProfileDataCallback() {
                        @Override
                        public final void onUpdateComplete(Bundle configuration, ICException error) {
                            PreferenceStore.setProfileSyncPending(false);
                            Object[] key = new Object[1];
                            decodeString(CALLBACK_TABLE, callbackShorts, CALLBACK_OFFSET, CALLBACK_KEY, CALLBACK_SEED,
                                    (byte) TextUtils.getOffsetBefore("", 0),
                                    1766492993 + Color.alpha(0),
                                    699079131 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    -20 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    (short) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                    key);
                            ICConfig.this.sendTimestamp(((String) key[0]).intern(), null);

                            if (error == null) {
                                float length = PointF.length(0.0F, 0.0F);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Object[] state = new Object[1];
                                decodeString(CALLBACK_TABLE, callbackShorts, CALLBACK_OFFSET, CALLBACK_KEY, CALLBACK_SEED,
                                        (byte) TextUtils.indexOf("", "", 0, 0),
                                        1766493004 + ExpandableListView.getPackedPositionChild(0L),
                                        699079072 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                        -29 + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                        (short) (1 + TextUtils.lastIndexOf("", '0', 0)),
                                        state);
                                PreferenceStore.setProfileSyncState(((String) state[0]).intern());
                            }
                        }
                    });
                }
                com.galbevel.connect.core.internal.k.ICConfig.addListener(profileListener);
                return;
            case LOCATION:
                if (overwrite) {
                    this.getLocationProvider().start();
                } else {
                    this.getLocationProvider().stop();
                }
                return;
            case GLOBAL_SETUP:
                com.galbevel.connect.core.internal.k.ICConfig.init(context);
                return;
            case GLOBAL_REFRESH:
                com.galbevel.connect.core.internal.k.ICConfig.init(context);
                return;
            default:
                this.applyReceiverEvent(event, overwrite);
        }
    }

    /**
     * Method that configures and starts the event tracker for the given option
     *
     * @param option TrackingOption The tracking option to apply
     * @param overwrite Boolean whether the call overwrites any previous called configuration
     */
    private void applyTrackerOption(TrackingOption option, boolean overwrite) {
        if (this.tracker == null) this.tracker = new ServerDomainTracker(this.context, this.trackerListener);
        this.lastOverwrite = overwrite;
        if (overwrite) {
            this.tracker.addDomain(option);
            if (this.tracker.isRunning()) return;

            this.tracker.start();
            if (option.getEvent() == ClientEvent.TRACKER_UPDATE) {
                this.tracker.reportStatus();
            }
        } else {
            this.tracker.removeDomain(option);
        }
    }

    /**
     * Method that registers or unregisters the device receiver belonging to the given event
     *
     * @param event ClientEvent The event whose receiver is affected
     * @param overwrite Boolean whether the call overwrites any previous called configuration
     */
    private void applyReceiverEvent(ClientEvent event, boolean overwrite) {
        MonitorReceiver.Type receiverType = MonitorReceiver.Type.NONE;
        switch (event) {
            case LANGUAGE_CHANGED:
                receiverType = MonitorReceiver.Type.LANGUAGE;
                break;
            case SETTING_CHANGED:
                receiverType = MonitorReceiver.Type.SETTING;
                break;
            case TIME_ZONE_CHANGED:
                receiverType = MonitorReceiver.Type.TIME_ZONE;
                break;
            default:
                break;
        }
        if (receiverType != MonitorReceiver.Type.NONE) {
            if (overwrite) {
                if (receiverType == MonitorReceiver.Type.TIME_ZONE) {
                    String timeZone;
                    if (StringUtils.hasText(timeZone = TimeZoneReceiver.getTimeZone())) {
                        receiverListener.onValueChanged(receiverType, timeZone);
                    }
                } else if (receiverType == MonitorReceiver.Type.LANGUAGE) {
                    String language;
                    if (StringUtils.hasText(language = LanguageReceiver.getLanguage(context))) {
                        receiverListener.onValueChanged(receiverType, language);
                    }
                }
                this.getMonitorConfig().register(receiverType);
            } else {
                this.getMonitorConfig();
                com.galbevel.connect.core.internal.monitoring.ICConfig.unregister(receiverType);
            }
        }
    }

    /**
     * Method for tracking the app install, sent again with the stored timestamp while the version code is unchanged
     *
     * @param context the Context used to read the package information
     */
    private void trackInstall(Context context) {
        if (context != null) {
            try {
                String deviceId = PreferenceStore.getInstallTimestamp(), appID = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appID, 0);

                if (StringUtils.hasText(deviceId)) {
                    if (PreferenceStore.getVersionCode() == packageInfo.versionCode) {
                        this.trackEvent(ClientEvent.APP_INSTALL, deviceId, null);
                    } else {
                        String newDeviceId = currentTimestamp();
                        this.trackEvent(ClientEvent.APP_INSTALL, newDeviceId, null);
                        PreferenceStore.setVersionCode(packageInfo.versionCode);
                        PreferenceStore.setInstallTimestamp(newDeviceId);
                    }
                } else {
                    String newDeviceId = currentTimestamp();
                    this.trackEvent(ClientEvent.APP_INSTALL, newDeviceId, null);
                    PreferenceStore.setVersionCode(packageInfo.versionCode);
                    PreferenceStore.setInstallTimestamp(newDeviceId);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
    }

   /**
     * Internal method that sends the current timestamp under the given key
     *
     * @param eventName String key under which the timestamp is sent
     * @param callback Callback to notify caller when the data is dispatched
     */
    private void sendTimestamp(final String eventName, final ICUpdateProfileDataCallback callback) {
        HashMap<String, String> tags = new HashMap<>();
        tags.put(eventName, currentTimestamp());
        this.dispatchEvent(tags, "", callback);
    }

    /**
     * Returns the current date as formatted for storage
     */
    private static String currentTimestamp() {
        return DateUtils.format(new Date());
    }

    /**
     * Method to track events within the application without a category or location
     *
     * @param clientEvent the type of event to track
     * @param message String value sent with the event
     * @param callback Callback notification to caller on completion of publishing event to server
     */
    final void trackEvent(ClientEvent clientEvent, String message, final ICUpdateProfileDataCallback callback) {
        this.trackEvent(clientEvent, message, "", false, callback);
    }

    /**
     * Method to track events within the application
     *
     * @param clientEvent            ClientEvent The event that is being tracked
     * @param message                String value sent with the event
     * @param categoryName           String passed on when dispatching the event
     * @param includeLocation        Whether the current location is set before the event is built
     * @param callback               Callback notification and/or data to caller on completion of publishing event to server
     */
    private void trackEvent(ClientEvent clientEvent, String message, String categoryName, boolean includeLocation, final ICUpdateProfileDataCallback callback) {
        String description = "";
        Location location = null;

        if (includeLocation) {
            if (this.getLocationProvider() != null) {
                location = this.getLocationProvider().getLocation();
            }

            EventDispatcher.setLocation(location);
        }

        HashMap<String, String> eventData = EventDispatcher.buildEvent(context, clientEvent, message, description, null);

        this.dispatchEvent(eventData, categoryName, callback);
    }

    /**
     * Method to send event data when there is any
     *
     * @param tags                  Data to be sent
     * @param engageFeatureName     String passed on to the dispatcher
     * @param callback              Callback notification and/or data to caller on completion of publishing the data
     */
    private void dispatchEvent(final HashMap<String, String> tags,
                               final String engageFeatureName,
                               final ICUpdateProfileDataCallback callback) {

        if (tags != null) {
            if (tags.size() > 0) {
                EventDispatcher.send(context, tags, engageFeatureName, callback);
            }
        }
    }

    /**
     * Receives values from the event tracker and sends them as tracker events
     */
    private PhoneSignalMonitor.Listener trackerListener = new PhoneSignalMonitor.Listener() {
        @Override
        public final void onResult(final ClientEvent event, final String value) {
            switch (event) {
                case TRACKER_UPDATE:
                    {
                        Object[] category = new Object[1];
                        decodeTrackerString(127 + (ViewConfiguration.getTapTimeout() >> 16), null, null, "", category);
                        ICConfig.this.trackEvent(ClientEvent.TRACKER_UPDATE, value, ((String) category[0]).intern(), false, new ICUpdateProfileDataCallback() {
                            @Override
                            public final void onUpdateComplete(Bundle configuration, ICException error) {
                                if (error == null) {
                                    PreferenceStore.setTrackerValue(value);
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Listener registered for the app's foreground and background changes, which sends the session
     */
    private com.galbevel.connect.core.internal.k.ICConfig.LifecycleListener profileListener = new ICConfig$2(this);

    /*
     * Receiver listener that sends the latest timezone, language or setting value when it changes on device
     */
    private MonitorReceiver.Listener receiverListener = new MonitorReceiver.Listener() {
        @Override
        public final void onValueChanged(MonitorReceiver.Type type, String value) {
            if (!TextUtils.isEmpty(value)) {
                switch (type) {
                    case LANGUAGE:
                        ICConfig.this.trackEvent(ClientEvent.LANGUAGE_CHANGED, value, null);
                        return;
                    case TIME_ZONE:
                        {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            Object[] category = new Object[1];
                            decodeReceiverString(1 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                    "",
                                    true,
                                    188 - TextUtils.indexOf("", '0'),
                                    13 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                    category);
                            ICConfig.this.trackEvent(ClientEvent.TIME_ZONE_CHANGED, value, ((String) category[0]).intern(), true, null);
                            return;
                        }
                    case SETTING:
                        ICConfig.this.trackEvent(ClientEvent.SETTING_CHANGED, value, null);
                        break;
                    default:
                        break;
                }

            }
        }
    };

    /**
     * Current list of tracking options
     */
    List<TrackingOption> trackingOptions;

    /**
     * Tracker created on first use of a tracker option
     */
    private ServerDomainTracker tracker;

    /**
     * Whether the last tracker option was applied with overwrite
     */
    private Boolean lastOverwrite;

    /**
     * Decodes an obfuscated string from the given table into result[0]
     */
    private static void decodeString(byte[] table, short[] shorts, int offset, int key, int seed,
                                     byte mask, int start, int step, int lengthCode, short delta, Object[] result) {
        ByteCipherState state = new ByteCipherState();
        StringBuilder builder = new StringBuilder();
        int count = IntMixer.mix(lengthCode, key);
        boolean missing = count == -1;
        if (missing) {
            byte[] mapped = table;
            if (mapped != null) {
                byte[] copy = new byte[mapped.length];
                for (int index = 0; index < mapped.length; index++) {
                    copy[index] = MqttService.p(mapped[index]);
                }
                mapped = copy;
            }
            if (mapped != null) {
                count = (byte) ((byte) (int) (table[IntMixer.mix(start, offset)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (key ^ 0xc8d472b8d2dad1a8L));
            } else {
                count = (short) ((short) (int) (shorts[start + (int) (offset ^ 0xc8d472b8d2dad1a8L)]
                        ^ 0xc8d472b8d2dad1a8L) + (int) (key ^ 0xc8d472b8d2dad1a8L));
            }
        }
        if (count > 0) {
            state.position = start + count - 2 + (int) (offset ^ 0xc8d472b8d2dad1a8L) + (missing ? 1 : 0);
            ((StringBuilder) Appender.appendFirst(state, step, seed, builder)).append(state.current);
            state.previous = state.current;
            byte[] mapped = table;
            if (mapped != null) {
                byte[] copy = new byte[mapped.length];
                for (int index = 0; index < mapped.length; index++) {
                    copy[index] = (byte) (int) (mapped[index] ^ 0xc8d472b8d2dad1a8L);
                }
                mapped = copy;
            }
            boolean useBytes = mapped != null;
            state.count = 1;
            while (state.count < count) {
                if (useBytes) {
                    byte code = (byte) (int) (table[state.position--] ^ 0xc8d472b8d2dad1a8L);
                    state.current = (char) (state.previous + ((byte) (code + delta) ^ mask));
                } else {
                    short code = (short) (int) (shorts[state.position--] ^ 0xc8d472b8d2dad1a8L);
                    state.current = (char) (state.previous + ((short) (code + delta) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        result[0] = builder.toString();
    }

    /**
     * Decodes an obfuscated string for the tracker listener into result[0]
     */
    private static void decodeTrackerString(int base, String chars, int[] codes, String bytes, Object[] result) {
        byte[] byteCodes = null;
        if (bytes != null) {
            try {
                byteCodes = bytes.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        char[] charCodes = chars != null ? chars.toCharArray() : null;
        TableState state = new TableState();
        char[] table = TRACKER_TABLE;
        if (table != null) {
            char[] copy = new char[table.length];
            for (int index = 0; index < table.length; index++) {
                copy[index] = CharMapper.map(table[index]);
            }
            table = copy;
        }
        int shift = ICPreferences.KeyResolver.resolve(TRACKER_OFFSET);
        if (trackerUsesBytes) {
            state.length = byteCodes.length;
            char[] out = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                out[state.index] = (char) (table[byteCodes[state.length - 1 - state.index] + base] - shift);
                TableState.advance(state, state);
            }
            result[0] = new String(out);
            return;
        }
        if (!trackerUsesChars) {
            state.length = codes.length;
            char[] out = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                out[state.index] = (char) (table[codes[state.length - 1 - state.index] - base] - shift);
                state.index++;
            }
            result[0] = new String(out);
            return;
        }
        state.length = charCodes.length;
        char[] out = new char[state.length];
        state.index = 0;
        while (state.index < state.length) {
            out[state.index] = (char) (table[charCodes[state.length - 1 - state.index] - base] - shift);
            TableState.advance(state, state);
        }
        result[0] = new String(out);
    }

    /**
     * Decodes an obfuscated string for the receiver listener into result[0]
     */
    private static void decodeReceiverString(int rotation, String source, boolean reverse, int base, int length, Object[] result) {
        char[] chars = source != null ? source.toCharArray() : null;
        ShiftState state = new ShiftState();
        char[] out = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = chars[state.index];
            out[state.index] = (char) (base + state.current);
            int index = state.index;
            out[index] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(out[index], RECEIVER_KEY);
            org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
        }
        if (rotation > 0) {
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(out, 0, copy, 0, length);
            System.arraycopy(copy, 0, out, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, out, 0, length - state.shift);
        }
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = out[length - state.index - 1];
                org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
            }
            out = reversed;
        }
        result[0] = new String(out);
    }

    private static final int STRING_OFFSET = -1972621170;
    private static final int STRING_KEY = -757411421;
    private static final int STRING_SEED = 751037260;
    private static final byte[] STRING_TABLE = new byte[]{94};
    private static short[] stringShorts;

    private static final int CALLBACK_OFFSET = 1148167447;
    private static final int CALLBACK_KEY = -757411402;
    private static final int CALLBACK_SEED = 76429113;
    private static final byte[] CALLBACK_TABLE = new byte[]{};
    private static short[] callbackShorts;

    private static final char[] TRACKER_TABLE = new char[]{};
    private static final int TRACKER_OFFSET = 1985305990;
    private static boolean trackerUsesChars = true;
    private static boolean trackerUsesBytes = true;

    private static final int RECEIVER_KEY = -1893240960;

    // Steps of the manager that its callbacks and receivers (ICConfig$1, ICConfig$2 and the lifecycle observer) take.
    static void access$000(ICConfig config, String eventName, ICUpdateProfileDataCallback callback) {
        config.sendTimestamp(eventName, callback);
    }

    static List<TrackingOption> access$200(ICConfig config) {
        return config.trackingOptions;
    }

    static void access$300(ICConfig config, ClientEvent event, String message, ICUpdateProfileDataCallback callback) {
        config.trackEvent(event, message, callback);
    }

    static Context access$400(ICConfig config) {
        return config.context;
    }
}
