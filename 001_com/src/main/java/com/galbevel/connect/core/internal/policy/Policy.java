package com.galbevel.connect.core.internal.policy;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.charops.step.Advancer;
import com.charops.step.CharMixer;
import com.decoder.state.IndexHolder;
import com.lorrivel.state.KeyState;
import com.lorrivel.state.Scrambler;
import com.galbevel.connect.core.internal.policy.support.JsonValues;
import com.galbevel.connect.core.internal.policy.data.config.settings.PolicySettings;
import com.galbevel.connect.core.internal.policy.data.config.paths.ConfigReader;
import com.galbevel.connect.core.internal.policy.d.b.ICConfig;
import com.galbevel.connect.core.internal.policy.model.features.monitoring.MonitoringPolicy;
import com.galbevel.connect.core.internal.policy.stored.text.TextPolicy;
import com.galbevel.connect.core.internal.policy.config.server.parser.ConfigParser;
import com.galbevel.connect.core.internal.policy.server.domain.ServerDomainPolicy;
import com.galbevel.connect.core.internal.policy.stored.match.MatchPolicy;
import com.galbevel.connect.core.internal.rtm.transport.Incrementer;
import com.galbevel.connect.core.internal.util.DateParser;
import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.galbevel.connect.core.internal.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.eclipse.paho.client.mqttv3.internal.b.startup;
import org.json.JSONObject;

public class Policy {

    private Context context;

    private String domain;
    private long lastUpdated;

    private ServerDomainPolicy domainPolicy;
    private ConfigParser configPolicy;
    private PolicySettings appIdPolicy;
    private ConfigReader devicePolicy;
    private ICConfig sessionPolicy;
    private TextPolicy clientKeyPolicy;
    private MatchPolicy environmentPolicy;
    private MonitoringPolicy monitoringPolicy;

    static {
        initKeys();
        ExpandableListView.getPackedPositionChild(0L);
        AudioTrack.getMinVolume();
        android.os.Process.getThreadPriority(0);
        ViewConfiguration.getEdgeSlop();
    }

    public Policy(Context context) {
        this.context = context;
        initPolicies();
    }

    private void initPolicies() {
        domainPolicy = new ServerDomainPolicy(context);
        configPolicy = new ConfigParser(context);
        appIdPolicy = new PolicySettings(context);
        devicePolicy = new ConfigReader(context);
        sessionPolicy = new ICConfig(context);
        clientKeyPolicy = new TextPolicy(context);
        environmentPolicy = new MatchPolicy(context);
        monitoringPolicy = new MonitoringPolicy();
    }

    public final void reset() {
        domain = "";
        lastUpdated = 0;
        float minVolume = AudioTrack.getMinVolume();
        PreferenceStore.remove(decodeString("", minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));

        getDomainPolicy().clearServerDomain();
        getConfigPolicy().refresh();
        getAppIdPolicy().initFlags();
        getDevicePolicy().resetPath();
        getSessionPolicy().init();
        getClientKeyPolicy().applyDefaults();
        getEnvironmentPolicy().reset();
        getMonitoringPolicy().reset();
    }

    public final String getDomain() {
        if (!StringUtils.isNotEmpty(domain)) {
            domain = PreferenceStore.getString(decodeString("", TextUtils.getOffsetAfter("", 0)));
        }
        return domain;
    }

    public static boolean isEnabled() {
        return PreferenceStore.getBoolean(decodeKey(false, "", new int[]{}));
    }

    public static boolean isStatusSet() {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        return PreferenceStore.getInt(decodeString("",
                -1 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), 0) == 2;
    }

    public final ServerDomainPolicy getDomainPolicy() {
        return domainPolicy;
    }

    public final ConfigParser getConfigPolicy() {
        return configPolicy;
    }

    public final PolicySettings getAppIdPolicy() {
        return appIdPolicy;
    }

    public final ConfigReader getDevicePolicy() {
        return devicePolicy;
    }

    public final ICConfig getSessionPolicy() {
        return sessionPolicy;
    }

    public final TextPolicy getClientKeyPolicy() {
        return clientKeyPolicy;
    }

    public final MatchPolicy getEnvironmentPolicy() {
        return environmentPolicy;
    }

    public final MonitoringPolicy getMonitoringPolicy() {
        return monitoringPolicy;
    }

    /** The monitoring part keeps its status with its domains' flags. */
    public final MonitoringPolicy getMonitoringStatus() {
        return monitoringPolicy;
    }

    public final boolean applyJson(JSONObject json) {
        if (json != null) {
            JSONObject domainEntry = json.optJSONObject(decodeKey(true, "", new int[]{}));
            if (domainEntry != null) {
                reset();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                PreferenceStore.putString(
                        decodeString("", complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        json.optString(decodeString("", ViewConfiguration.getScrollBarSize() >> 8)));
                PreferenceStore.putLong(decodeKey(true, "", new int[]{}), json.optLong(decodeKey(false, "", new int[]{})));
                PreferenceStore.putInt(decodeString("", TextUtils.getTrimmedLength("")), json.optInt(decodeString("", Color.red(0))));
                PreferenceStore.putBoolean(decodeKey(false, "", new int[]{}),
                        JsonValues.toBoolean((Object) json.optString(decodeKey(false, "", new int[]{}))));

                // Update internal policies
                getDomainPolicy().setServerDomain(json);
                getConfigPolicy().process(json.optJSONObject(decodeKey(true, "", new int[]{})));
                getAppIdPolicy().loadConfig(domainEntry.optJSONObject(decodeString("", View.MeasureSpec.makeMeasureSpec(0, 0))));
                getDevicePolicy().loadConfig(domainEntry.optJSONObject(decodeString("", Color.alpha(0))));
                getSessionPolicy().load(domainEntry.optJSONObject(decodeKey(false, "", new int[]{})));
                getClientKeyPolicy().loadFrom(json);
                getEnvironmentPolicy().loadFrom(json);
                getMonitoringPolicy().load(domainEntry);
                return true;
            }
        }
        return false;
    }

    public final boolean isRecent(JSONObject json) {
        if (json != null) {
            String newValue = json.optString(decodeString("", -1 - ExpandableListView.getPackedPositionChild(0L)));
            if (StringUtils.isNotEmpty(newValue)) {
                Date newDate = DateParser.parse(newValue);
                if (newDate != null) {
                    String currentValue = getClientKeyPolicy().getText();
                    if (StringUtils.isNotEmpty(currentValue)) {
                        Date oldDate = DateParser.parse(currentValue);
                        if (oldDate != null) {
                            return oldDate.before(newDate);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static void clearAll() {
        PreferenceStore.remove(decodeString("", Color.green(0)));
    }

    private static long keySeed;
    private static char[] keyData;

    static void initKeys() {
        keySeed = 7791896079000872399L;
        keyData = new char[]{};
    }

    // Decodes an obfuscated string; the first four chars of the derived buffer only seed the scrambling.
    private static String decodeString(String str, int param) {
        char[] in = str != null ? str.toCharArray() : null;
        KeyState keyState = new KeyState();
        char[] input = KeyState.derive(keySeed ^ 0x4998eac91acce98fL, in, param);
        int magicConst = 4;

        keyState.counter = magicConst;
        while (keyState.counter < input.length) {
            keyState.offset = keyState.counter - magicConst;

            char c1 = input[keyState.counter];
            char c2 = input[keyState.counter % magicConst];

            char scrambled = Scrambler.scramble(c1 ^ c2, keyState.offset, keySeed);

            input[keyState.counter] = scrambled;

            Advancer.advance(keyState, keyState);
        }

        return new String(input, magicConst, input.length - magicConst);
    }

    // Decodes an obfuscated string from a slice of keyData described by the hints.
    private static String decodeKey(boolean isEnc, String key, int[] hints) {
        byte[] maskBytes;
        try {
            maskBytes = key != null ? key.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }

        boolean decrypt = isEnc;

        // Store the hint values at the start
        int topOffset = hints[0];
        int length = hints[1];
        int mode = hints[2];
        int compressSize = hints[3];

        IndexHolder index = new IndexHolder();

        char[] input = Policy.keyData;
        if (null != input) {
            // Copy the input data in order to
            // not damage the original data
            char[] temp = new char[input.length];
            for (int i = 0; i < temp.length; i++) {
                temp[i] = org.eclipse.paho.client.mqttv3.getClientKey.y(input[i]);
            }

            input = temp;
        }

        char[] data = new char[length];

        // Copy the actual data from the source to
        // our local buffer
        System.arraycopy(input, topOffset, data, 0, length);

        // Each char is mixed with the previous result, direction chosen by the mask byte
        if (null != maskBytes) {
            char[] temp = new char[length];
            char in = '\0';

            index.index = 0;
            while (index.index < length) {
                if (maskBytes[index.index] == 1) {
                    temp[index.index] = CharMixer.mixForward(data[index.index], in);
                } else {
                    temp[index.index] = startup.C(data[index.index], in);
                }
                in = temp[index.index];
                Incrementer.increment(index, index);
            }

            // Swap the buffers
            data = temp;
        }

        // Rotate left by compressSize: 'abcdefg' with size 3 becomes 'defgabc'
        if (compressSize > 0) {
            char[] swap = new char[length];
            System.arraycopy(data, 0, swap, 0, length);
            System.arraycopy(swap, 0, data, length - compressSize, compressSize);
            System.arraycopy(swap, compressSize, data, 0, length - compressSize);
        }

        // Reverse the buffer if needed
        if (decrypt) {
            char[] swap = new char[length];

            // Copy one char at a time, from the end of the buffer to the start.
            index.index = 0;
            while (index.index < length) {
                swap[index.index] = data[length - index.index - 1];
                index.index++;
            }

            data = swap;
        }

        // Subtract the offset from each char
        if (mode > 0) {
            index.index = 0;
            while (index.index < length) {
                data[index.index] -= hints[2];
                index.index++;
            }
        }

        return new String(data);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
