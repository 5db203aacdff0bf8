/*
 * Decides which service domains are monitored, from the policy's monitoring switch and
 * per-environment flags, and stores and reads back the result. refresh and update both call
 * partitionDomains to split seven fixed domains into two lists. refresh stores the enabled ones as
 * a delimited string through buildPayload, hands the disabled ones to ServiceManager and schedules
 * the monitor worker. update sends all domains and resets the services. parseItems turns the
 * stored string back into MonitoredDomain objects, and the separator, delimiter and preference key
 * strings come from decode, whose key fields the static initializer sets when the class loads.
 */
package com.galbevel.connect.core.internal.settings;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;

import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.internal.codec.util.CipherSlots;
import com.galbevel.connect.core.internal.domain.ServiceDomain;
import com.galbevel.connect.core.internal.monitoring.MonitoredDomain;
import com.galbevel.connect.core.internal.policy.PolicyConfig;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.policy.model.environment.data.EnvironmentPolicy;
import com.galbevel.connect.core.internal.prefs.Preferences;
import com.galbevel.connect.core.internal.prefs.keys.PreferenceKey;
import com.galbevel.connect.core.internal.services.ServiceManager;
import com.galbevel.connect.core.internal.workers.WorkerManager;
import com.mixer.ops.CipherMixer;

import java.util.ArrayList;
import java.util.List;

public final class MonitoringDomains {
    static {
        // Runs when the class loads, before any static method can run, so the key fields that
        // decode reads are set before the first decode call.
        initCipherKeys();
    }

    // Splits the service domains into enabled and disabled ones, following the current policy.
    private static void partitionDomains(List<MonitoredDomain> arrayList, List<MonitoredDomain> arrayList2) {
        // A domain goes into the first list only when monitoring is enabled in the policy config
        // and its own environment flag is true; otherwise it goes into the second. Every call
        // therefore adds seven entries across the two lists, and with monitoring disabled all
        // seven land in the second list.
        PolicyConfig config = PolicyManager.getInstance().getConfig();
        EnvironmentPolicy environment = config.getEnvironment();
        boolean monitoringEnabled = config.getMonitoring().isEnabled();
        addItem(arrayList, arrayList2, monitoringEnabled && environment.setAllowUnencryptedDatabaseFallback(), new MonitoredDomain(ServiceDomain.getServerDomain));
        addItem(arrayList, arrayList2, monitoringEnabled && environment.getAppId(), new MonitoredDomain(ServiceDomain.ICConfig));
        addItem(arrayList, arrayList2, monitoringEnabled && environment.values(), new MonitoredDomain(ServiceDomain.values));
        addItem(arrayList, arrayList2, monitoringEnabled && environment.valueOf(), new MonitoredDomain(ServiceDomain.getClientKey));
        addItem(arrayList, arrayList2, monitoringEnabled && environment.getServerDomain(), new MonitoredDomain(ServiceDomain.setAllowUnencryptedDatabaseFallback));
        addItem(arrayList, arrayList2, monitoringEnabled && environment.ICConfig(), new MonitoredDomain(ServiceDomain.setServerDomain_3));
        addItem(arrayList, arrayList2, monitoringEnabled && environment.setServerDomain(), new MonitoredDomain(ServiceDomain.getAppId));
    }

    /**
     * Appends domain to exactly one of the two lists; if both arguments are the same list, that
     * list receives every domain.
     */
    private static void addItem(List<MonitoredDomain> enabled, List<MonitoredDomain> disabled, boolean isEnabled, MonitoredDomain domain) {
        if (isEnabled) {
            enabled.add(domain);
        } else {
            disabled.add(domain);
        }
    }

    public static void refresh() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        partitionDomains(arrayList, arrayList2);
        int size = arrayList.size();
        if (!(size + arrayList2.size() <= 0)) {
            // size counts the enabled domains, so the stored flag becomes true as soon as one
            // domain is enabled; for example, one enabled and six disabled gives true.
            boolean z = false;
            if (size > 0) {
                z = true;
            }
            SettingsStore.setMonitoringEnabled(z);
            // Enabled domains are written to storage before the disabled ones are handed to
            // ServiceManager, and the monitor worker is scheduled last.
            buildPayload(arrayList);
            sendItems(arrayList2);
            scheduleWorker(5);
        }
    }

    private static void scheduleWorker(int delay) {
        WorkerManager.scheduleMonitor(5L);
    }

    private static void sendItems(List<MonitoredDomain> list) {
        ServiceManager.getInstance().update(list);
    }

    private static synchronized void resetServices() {
        ServiceManager.reset();
    }

    public static synchronized void update() {
        // Passing the same list twice puts all seven domains in items whatever the policy flags
        // are. The class lock serializes this method with buildPayload and resetServices.
        List<MonitoredDomain> items = new ArrayList<>();
        partitionDomains(items, items);
        sendItems(items);
        resetServices();
    }

    private static synchronized void buildPayload(List<MonitoredDomain> list) {
        // Each domain appends its key, the separator, its value and the delimiter, so keys A and B
        // with values 3 and 0 give A, separator, 3, delimiter, B, separator, 0, delimiter. The
        // string always ends in a delimiter, and an empty list leaves it empty.
        String str = "";
        for (MonitoredDomain monitoredDomain : list) {
            ServiceDomain servicedomain = monitoredDomain.getDomain();
            long value = monitoredDomain.getValue();
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(servicedomain.getKey());
            Object[] separator = new Object[1];
            decode(-1981273739 - TextUtils.lastIndexOf("", '0', 0, 0), "", "", "",
                    (char) (39463 + TextUtils.getOffsetAfter("", 0)), separator);
            StringBuilder append = sb.append(((String) separator[0]).intern());
            append.append(value);
            Object[] delimiter = new Object[1];
            decode(766340726 - TextUtils.indexOf("", ""), "", "", "",
                    (char) (54144 - TextUtils.getTrimmedLength("")), delimiter);
            str = append.append(((String) delimiter[0]).intern()).toString();
        }
        // The copy in Preferences is written only when the MONITORING flag reads true, which is
        // also the result when it is unset; SettingsStore is updated in every case.
        if (Preferences.getBoolean(PreferenceKey.MONITORING, true)) {
            Object[] entry = new Object[1];
            decode(MeasureSpec.getSize(0), "", "", "", (char) Gravity.getAbsoluteGravity(0, 0), entry);
            Preferences.putString(PreferenceKey.MONITORING, ((String) entry[0]).intern(), str);
        }
        SettingsStore.setMonitoredDomains(str);
    }

    public static List<MonitoredDomain> parseItems() {
        // Reverses buildPayload by splitting first on the delimiter into entries, then each entry
        // on the separator into key and value. String.split treats both as regular expressions and
        // drops trailing empty strings, so the delimiter that ends the stored string adds no extra
        // entry.
        String stored = SettingsStore.getMonitoredDomains();
        Object[] delimiter = new Object[1];
        decode(766340726 + KeyEvent.keyCodeFromString(""), "", "", "", (char) (54144 - Color.alpha(0)), delimiter);
        String[] split = stored.split(((String) delimiter[0]).intern());
        ArrayList arrayList = new ArrayList();
        for (String str : split) {
            int offset = -1 - TextUtils.indexOf("", '0');
            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] separator = new Object[1];
            decode(offset, "", "", "", (char) (16945 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)), separator);
            String[] split2 = str.split(((String) separator[0]).intern());
            int i3 = 0;
            // A missing or blank value part leaves the value at 0. Otherwise Integer.parseInt
            // reads it and throws NumberFormatException on text that is not a number.
            if (split2.length > 1 && split2[1].trim().length() > 0) {
                i3 = Integer.parseInt(split2[1]);
            }
            ServiceDomain servicedomain = ServiceDomain.fromKey(split2[0]);
            // Keys that fromKey maps to ServiceDomain.getEnvironment are left out of the result.
            if (servicedomain != ServiceDomain.getEnvironment) {
                arrayList.add(new MonitoredDomain(servicedomain, i3));
            }
        }
        return arrayList;
    }

    public static boolean isSame(String str, String str2) {
        // Both strings pass through StringNormalizer.normalize before equals, so inputs that
        // differ only in what normalize changes count as the same.
        boolean equals = StringNormalizer.normalize(str).equals(StringNormalizer.normalize(str2));
        return equals;
    }

    public static boolean containsDomain(List<MonitoredDomain> list, ServiceDomain servicedomain) {
        for (MonitoredDomain monitoredDomain : list) {
            // Compares by reference with ==; an empty list returns false.
            if (monitoredDomain.getDomain() == servicedomain) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set only by initCipherKeys; decode XORs each one with the same 64-bit mask and mixes the
     * result into every output char.
     */
    private static long cipherLongKey;
    private static int cipherIntKey;
    private static char cipherCharKey;

    static void initCipherKeys() {
        cipherIntKey = 959243794;
        cipherCharKey = '\u8040';
        cipherLongKey = -4626641772197648878L;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decode(int offset, String data, String secondKey, String firstKey, char mask, Object[] out) {
        // Null key strings give null arrays here. The key arrays are copied so the changes below
        // stay local to this call: keyA's first char is XORed with mask, and offset is added to
        // keyB's third char.
        char[] firstChars = firstKey != null ? firstKey.toCharArray() : null;
        char[] secondChars = secondKey != null ? secondKey.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        CipherState state = new CipherState();
        char[] keyA = new char[firstChars.length];
        char[] keyB = new char[secondChars.length];
        System.arraycopy(firstChars, 0, keyA, 0, keyA.length);
        System.arraycopy(secondChars, 0, keyB, 0, keyB.length);
        keyA[0] ^= mask;
        keyB[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        // state.index drives the loop and is passed to CipherSteps and CipherSlots to pick the
        // keyB and slot positions. keyA[slot] then takes state.value as it stands after
        // CipherMixer.mix and the keyB update.
        state.index = 0;
        while (state.index < length) {
            int keyIndex = CipherSteps.keyIndex(state);
            int slot = CipherSlots.slotIndex(state);
            CipherMixer.mix(state, keyA[state.index % 4] * 32718, keyB[keyIndex]);
            keyB[slot] = org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback.h(keyA[slot] * 32718, keyB[keyIndex]);
            keyA[slot] = state.value;
            // Each output char is the data char XORed with the updated keyA[slot] and the three
            // masked key fields, narrowed to char, so the output is as long as the data.
            result[state.index] = (char) (int) (dataChars[state.index] ^ keyA[slot] ^ (cipherLongKey ^ 0xbfcaddd2392ce612L)
                    ^ (int) (cipherIntKey ^ 0xbfcaddd2392ce612L)
                    ^ (char) (int) (cipherCharKey ^ 0xbfcaddd2392ce612L));
            state.index++;
        }
        // The result is passed back through out[0], which callers read and cast to String.
        out[0] = new String(result);
    }
}
