/*
 * Sorts the monitoring domains (network, battery, memory, storage, location, crashes, app usage)
 * into enabled and disabled lists from the current policy and pushes them to the rest of the SDK.
 * refreshDomains is the main path: it collects both lists, records whether any domain is on,
 * stores a text summary of the enabled ones through logDomains, passes the disabled list to
 * ICConfig, then queues the monitoring job and worker. parseDomains reads that stored summary back
 * into TrackingOption objects, so it depends on the separators logDomains writes. syncDomains
 * instead publishes every domain in one list and then clears the ICConfig instance.
 */
package com.galbevel.connect.core.internal.support;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.codec.step.IndexStepper;
import com.decoder.state.DecoderState;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.logging.SdkLogger;
import com.galbevel.connect.core.internal.logging.model.LogCategory;
import com.galbevel.connect.core.internal.monitoring.TrackingOption;
import com.galbevel.connect.core.internal.policy.Policy;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.policy.model.features.monitoring.MonitoringPolicy;
import com.galbevel.connect.core.internal.services.ICConfig;
import com.galbevel.connect.core.internal.services.MonitorJobIntentService;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.galbevel.connect.core.internal.workers.WorkerManager;

import java.util.ArrayList;
import java.util.List;

public final class MonitoringDomainManager {

    /** Splits the monitoring domains into enabled and disabled ones according to the current policy. */
    private static void collectDomains(
            List<TrackingOption> enabledDomains,
            List<TrackingOption> disabledDomains) {
        // The monitoring status acts as a master switch: when it is off, every domain goes to the
        // disabled list whatever its own policy flag says.
        Policy policy = PolicyManager.getInstance().getPolicy();
        MonitoringPolicy monitoringPolicy = policy.getMonitoringPolicy();
        boolean monitoringEnabled = policy.getMonitoringStatus().isEnabled();
        // Each call adds exactly one new TrackingOption, so the two lists together always gain
        // seven entries, in this fixed order.
        MonitoringDomainManager.addIfFlag(enabledDomains, disabledDomains, monitoringEnabled && monitoringPolicy.isNetworkEnabled(), new TrackingOption(ClientEvent.NETWORK));
        MonitoringDomainManager.addIfFlag(enabledDomains, disabledDomains, monitoringEnabled && monitoringPolicy.isBatteryEnabled(), new TrackingOption(ClientEvent.BATTERY));
        MonitoringDomainManager.addIfFlag(enabledDomains, disabledDomains, monitoringEnabled && monitoringPolicy.isMemoryEnabled(), new TrackingOption(ClientEvent.MEMORY));
        MonitoringDomainManager.addIfFlag(enabledDomains, disabledDomains, monitoringEnabled && monitoringPolicy.isStorageEnabled(), new TrackingOption(ClientEvent.STORAGE));
        MonitoringDomainManager.addIfFlag(enabledDomains, disabledDomains, monitoringEnabled && monitoringPolicy.isLocationEnabled(), new TrackingOption(ClientEvent.LOCATION));
        MonitoringDomainManager.addIfFlag(enabledDomains, disabledDomains, monitoringEnabled && monitoringPolicy.isCrashesEnabled(), new TrackingOption(ClientEvent.CRASHES));
        MonitoringDomainManager.addIfFlag(enabledDomains, disabledDomains, monitoringEnabled && monitoringPolicy.isAppUsageEnabled(), new TrackingOption(ClientEvent.APP_USAGE));
    }

    /**
     * When both list arguments are the same object, as in syncDomains, the flag has no effect on
     * where the domain ends up.
     */
    private static void addIfFlag(List<TrackingOption> enabledDomains, List<TrackingOption> disabledDomains, boolean enabled, TrackingOption domain) {
        if (enabled) {
            enabledDomains.add(domain);
        } else {
            disabledDomains.add(domain);
        }
    }

    /** Re-reads the monitoring policy and applies the enabled and disabled domains. */
    public static void refreshDomains() {
        List<TrackingOption> sensitive = new ArrayList<>();
        List<TrackingOption> nonSensitive = new ArrayList<>();
        // The first list receives enabled domains and the second disabled ones, so sensitive holds
        // the enabled domains and nonSensitive the disabled ones.
        collectDomains(sensitive, nonSensitive);
        int sensitiveCount = sensitive.size();
        if (sensitiveCount + nonSensitive.size() > 0) {
            boolean hasSensitive = sensitiveCount > 0;
            // The active flag is true when at least one domain is enabled; for example, network on
            // and the other six off gives true.
            MonitoringPreferences.setMonitoringActive(hasSensitive);
            // The enabled list is summarised and stored for parseDomains, while the disabled list
            // goes to ICConfig; scheduling comes last so the job runs after both updates.
            logDomains(sensitive);
            publishDomains(nonSensitive);
            scheduleRefresh(5);
        }
    }

    /** Has the monitoring job apply the stored domains now and schedules the monitoring worker; the argument is not used. */
    private static void scheduleRefresh(int n) {
        Context context = ContextHolder.getContext();
        if (context != null) {
            // Without a context the job is not queued, but the worker below is still scheduled.
            MonitorJobIntentService.enqueue(context);
        }
        WorkerManager.scheduleMonitor(5L);
    }

    /** Hands the given domains to the monitoring service. */
    private static void publishDomains(List<TrackingOption> nonSensitive) {
        ICConfig.getInstance().updateTrackingOptions(nonSensitive);
    }

    private static synchronized void flushCache() {
        ICConfig.clearInstance();
    }

    /**
     * Synchronized on the class, like logDomains and flushCache, so these calls do not interleave
     * with each other.
     */
    public static synchronized void syncDomains() {
        ArrayList<TrackingOption> sensitive = new ArrayList<>();
        // Passing one list as both targets collects all seven domains regardless of the policy
        // flags.
        collectDomains(sensitive, sensitive);
        publishDomains(sensitive);
        // Publishing happens before the instance is cleared, so the update reaches the instance
        // that exists at the time of the call.
        flushCache();
    }

    /** Builds a summary of the given domains, logs it when allowed and stores it. */
    private static synchronized void logDomains(List<TrackingOption> domains) {
        // For each domain the summary gets its key, a separator, its value and a second separator,
        // so entries are joined end to end; an empty list leaves the summary empty.
        String summary = "";
        for (TrackingOption domain : domains) {
            ClientEvent type = domain.getEvent();
            long value = domain.getValue();
            Object[] afterName = new Object[1];
            // parseDomains splits the stored text with its own decoded separators, so any change
            // to the separators built here must be mirrored there.
            decodeString(1 + Gravity.getAbsoluteGravity(0, 0), true,
                    126 + (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    1 + (ViewConfiguration.getPressedStateDuration() >> 16), "", afterName);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] afterValue = new Object[1];
            decodeString(1 + TextUtils.indexOf("", "", 0, 0), true,
                    46 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                    zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1, "", afterValue);
            // intern() returns the canonical copy of each decoded separator; the long value is
            // appended in decimal form.
            summary = summary + type.getKey()
                + ((String) afterName[0]).intern()
                + value
                + ((String) afterValue[0]).intern();
        }

        // Only the log output depends on this check; the summary is stored in preferences either
        // way.
        if (SdkLogger.isLoggable(LogCategory.MONITORING, true)) {
            LogCategory category = LogCategory.MONITORING;
            Object[] tag = new Object[1];
            decodeString(12 + (KeyEvent.getMaxKeyCode() >> 16), true,
                    101 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    8 - TextUtils.indexOf("", '0', 0), "", tag);
            SdkLogger.log(category,
                ((String) tag[0]).intern(),
                summary);
        }
        MonitoringPreferences.setActiveDomains(summary);
    }

    /**
     * Rebuilds the domain list from the stored summary: the text is split into entries, each entry
     * into a key and a value, and the key is mapped to a ClientEvent.
     */
    public static List<TrackingOption> parseDomains() {
        String activeDomains = MonitoringPreferences.getActiveDomains();
        int splitLength = -(byte) KeyEvent.getModifierMetaStateMask();
        int splitOffset = 46 + (ViewConfiguration.getEdgeSlop() >> 16);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] listSplit = new Object[1];
        decodeString(splitLength, true, splitOffset, 1 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), "",
                listSplit);
        String[] domainEntries = activeDomains.split(((String) listSplit[0]).intern());
        List<TrackingOption> domains = new ArrayList<>();

        for (String entry : domainEntries) {
            float minVolume = AudioTrack.getMinVolume();
            Object[] entrySplit = new Object[1];
            decodeString(2 + View.combineMeasuredStates(0, 0), true,
                    110 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    1 - android.os.Process.getGidForName(""), "", entrySplit);
            String[] parts = entry.split(((String) entrySplit[0]).intern());
            int value = 0;
            // A missing or blank value leaves 0; otherwise Integer.parseInt throws
            // NumberFormatException on text that is not a whole number in int range, and that
            // exception reaches the caller.
            if (parts.length > 1 && parts[1].trim().length() > 0) {
                value = Integer.parseInt(parts[1]);
            }
            ClientEvent domain = ClientEvent.fromKey(parts[0]);
            // Keys that ClientEvent.fromKey does not recognise are dropped instead of failing the
            // whole parse.
            if (domain != ClientEvent.UNRECOGNIZED) {
                domains.add(new TrackingOption(domain, value));
            }
        }
        return domains;
    }

    public static boolean sameValue(String left, String right) {
        // null and empty compare equal, so sameValue(null, "") is true.
        return StringUtils.nullToEmpty(left).equals(StringUtils.nullToEmpty(right));
    }

    public static boolean containsConfig(List<TrackingOption> domains, ClientEvent target) {
        // Stops at the first match; an empty list gives false.
        for (TrackingOption domain : domains) {
            if (domain.getEvent() == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * Key passed to ICConfig.k for every decoded character; the static initializer sets it before
     * any method of the class can run.
     */
    private static int seedBase;
    static { initSeed(); }
    static void initSeed() {
        seedBase = -1910055932;
    }

    /** Decodes an obfuscated string literal and stores the result in out[0]. */
    private static void decodeString(int length, boolean reverse, int offset, int rotation, String encoded, Object[] out) {
        Object source = encoded;
        if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] chars = (char[]) source;
        DecoderState state = new DecoderState();
        char[] decoded = new char[length];
        state.index = 0;
        // Each character is shifted by offset and then transformed with seedBase; the loop relies
        // on IndexStepper.advance to move state.index forward.
        while (state.index < length) {
            state.current = chars[state.index];
            decoded[state.index] = (char) (offset + state.current);
            int position = state.index;
            decoded[position] = org.eclipse.paho.client.mqttv3.ICConfig.k(decoded[position], seedBase);
            IndexStepper.advance(state, state);
        }
        // Rotates left by rotation places, for example length 5 and rotation 2 turn abcde into
        // cdeab; a rotation larger than length makes arraycopy throw.
        if (rotation > 0) {
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
        }
        // Reversal runs after the rotation, so the rotated example above would come out as baedc.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                IndexStepper.advance(state, state);
            }
            decoded = reversed;
        }
        // The method is void, so the result is handed back through out[0] and callers cast it to
        // String.
        out[0] = new String(decoded);
    }
}
