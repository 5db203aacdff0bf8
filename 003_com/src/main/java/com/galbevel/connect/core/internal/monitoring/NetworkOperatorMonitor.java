/*
 * Watches the device's network operator name for monitors registered with TRACKER_UPDATE and
 * reports it through the inherited callback when it differs from both the last reported name and
 * the stored tracker value. addRequest and removeRequest keep a per-instance list of ClientEvents
 * with no duplicates. checkState runs refresh and then tells the caller whether that list is
 * empty. lastOperator is static, so every instance compares against the same last reported name.
 * The log tag is decoded once in the static initializer, after initCipherKeys has set the values
 * decode reads.
 */
package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;
import android.graphics.ImageFormat;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.codec.engine.ICConstants;
import com.galbevel.connect.core.internal.crypto.CipherSupport;
import com.galbevel.connect.core.internal.filemanager.codec.round.mix.RoundFunction;
import com.galbevel.connect.core.internal.filemanager.download.codec.KeyUpdater;
import com.galbevel.connect.core.internal.ConnectHelper;
import com.galbevel.connect.core.internal.logging.level.Channel;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.d.a.ICDeviceProfile;

import java.util.ArrayList;
import java.util.Iterator;

public final class NetworkOperatorMonitor extends PhoneSignalMonitor {
    /**
     * Decoded once during class initialization and reused for every log line.
     */
    private static String logTag;
    /**
     * Per-instance list of watched events; addRequest, removeRequest and refresh read and change
     * it under the instance lock.
     */
    private ArrayList<ClientEvent> events;
    /**
     * Static and shared by all instances; it is set to the name just reported, and to an empty
     * string by the constructor when no tracker value is stored.
     */
    private static String lastOperator;
    /**
     * Read only by decode, where each is XORed with the same constant before use.
     */
    private static long cipherKey;
    private static int cipherSeed;
    private static char cipherMask;
    /**
     * Each step sets one counter from the other plus a constant, modulo 128; the branches they
     * choose do the same work.
     */
    private static int stateA;
    private static int stateB;
    private static int decodeStateA = 0;
    private static int decodeStateB = 1;

    static {
        stateA = 0;
        stateB = 1;
        // Must come before the decode call below, which reads all three cipher fields.
        initCipherKeys();
        char packedPositionChild = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] objArr;
        // Zero quarter seconds converts to 0.0 degrees, whose sign is 0, so the offset passed is
        // 256222848.
        decode(packedPositionChild, "\0\0\0\0", "",
                256222848 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                "",
                objArr = new Object[1]);
        logTag = ((String) objArr[0]).intern();
        int i3 = stateB + 67;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
        }
    }

    public NetworkOperatorMonitor(Context context, @NonNull Listener listener) {
        super(context, listener);
        // Resetting the shared last name means any later operator name that differs from it and
        // from the stored value counts as a change.
        if (!StringUtils.hasText(PreferenceStore.getTrackerValue())) {
            lastOperator = "";
        }
        events = new ArrayList<>();
    }

    /**
     * Adds the request's event only when it is not already present, so each event appears at most
     * once; both inner branches add it the same way.
     */
    public final synchronized void addRequest(@NonNull TrackingOption request) {
        int i = 2 % 2;
        int i2 = stateB + 11;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // Requests are tracked by their event alone, so two requests with the same event share one
        // entry, and removing either of them removes it.
        ClientEvent event = request.getEvent();
        switch (!events.contains(event) ? 0 : 1) {
            case 1:
                break;
            default: {
                int i4 = stateB + 31;
                stateA = i4 % 128;
                switch (i4 % 2 != 0 ? 0 : 1) {
                    case 0: {
                        events.add(event);
                        try {
                            int length = ((Object[]) null).length;
                            break;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    default: {
                        events.add(event);
                        break;
                    }
                }
                int i5 = 2 % 2;
                break;
            }
        }
        int i7 = stateA + 13;
        stateB = i7 % 128;
        if (i7 % 2 == 0) {
            try {
                ((Object) null).hashCode();
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Removes the request's event if present and does nothing otherwise.
     */
    public final synchronized void removeRequest(@NonNull TrackingOption request) {
        int i = 2 % 2;
        ClientEvent event = request.getEvent();
        switch (events.contains(event) ? 48 : 15) {
            case 48: {
                int d = stateA + 39;
                stateB = d % 128;
                if (d % 2 == 0) {
                }
                events.remove(event);
                int i2 = stateB + 111;
                stateA = i2 % 128;
                switch (i2 % 2 != 0 ? 95 : 55) {
                    case 55: {
                        int i3 = 2 % 2;
                        break;
                    }
                    default: {
                        int i3 = 3 >>> 4;
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
        int i4 = stateA + 93;
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
        }
    }

    @Override
    protected final boolean checkState() {
        int i = 2 % 2;
        int i2 = stateB + 33;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // Runs a refresh first, so any pending operator change is reported before the empty check.
        refresh();
        boolean isEmpty = events.isEmpty();
        int i3 = stateB + 63;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
        }
        return isEmpty;
    }

    // Reports the current network operator name for every watched TRACKER_UPDATE entry when it changed.
    public final synchronized void refresh() {
        int i = 2 % 2;
        int i2 = stateB + 91;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        TelephonyManager telephonyManager;
        // Without a TelephonyManager nothing is read or reported on this pass.
        if ((telephonyManager = getTelephonyManager()) != null) {
            Iterator<ClientEvent> it = events.iterator();
            while (true) {
                switch (it.hasNext() ? 0 : 1) {
                    case 0: {
                        int i4 = stateA + 75;
                        stateB = i4 % 128;
                        if (i4 % 2 == 0) {
                        }
                        ClientEvent next = it.next();
                        // Only TRACKER_UPDATE entries are acted on; every other event is skipped.
                        switch (next) {
                            case TRACKER_UPDATE: {
                                // Because addRequest keeps events unique, the operator name is
                                // read at most once per refresh.
                                String networkOperatorName = telephonyManager.getNetworkOperatorName();
                                if (ConnectHelper.isEnabled(Channel.DEFAULT, true)) {
                                    Channel level = Channel.DEFAULT;
                                    String tag = logTag;
                                    StringBuilder builder = new StringBuilder();
                                    Object[] objArr;
                                    // The decoded text is a prefix for the log line, followed by
                                    // the operator name just read.
                                    decode((char) (ViewConfiguration.getTapTimeout() >> 16),
                                            "\0\0\0\0", "",
                                            1373620655 + ImageFormat.getBitsPerPixel(0),
                                            "",
                                            objArr = new Object[1]);
                                    ConnectHelper.log(level, tag,
                                            builder.append(((String) objArr[0]).intern())
                                                    .append(networkOperatorName).toString());
                                    int i6 = 2 % 2;
                                }
                                // Reporting happens only when hasChanged is true; otherwise the
                                // loop moves to the next event.
                                switch (hasChanged(lastOperator, PreferenceStore.getTrackerValue(),
                                        networkOperatorName) ? 69 : 47) {
                                    case 47:
                                        continue;
                                    default: {
                                        int i8 = stateB + 91;
                                        stateA = i8 % 128;
                                        if (i8 % 2 != 0) {
                                            lastOperator = networkOperatorName;
                                            callback.onResult(next, networkOperatorName);
                                            try {
                                                ((Object) null).hashCode();
                                                continue;
                                            } catch (Throwable th) {
                                                throw th;
                                            }
                                        }
                                        // lastOperator is updated before the callback runs, so a
                                        // refresh triggered from inside the callback compares
                                        // against the new name and does not report it again.
                                        lastOperator = networkOperatorName;
                                        callback.onResult(next, networkOperatorName);
                                        continue;
                                    }
                                }
                            }
                            default:
                                continue;
                        }
                    }
                    default:
                        break;
                }
                break;
            }
        }
        int i12 = stateB + 19;
        stateA = i12 % 128;
        if (i12 % 2 != 0) {
        }
    }

    /**
     * True only when current differs from both previous and stored; for example, previous "A",
     * stored "B" and current "C" gives true, while current "A" or current "B" gives false.
     */
    private static boolean hasChanged(String previous, String stored, String current) {
        int i = 2 % 2;
        int i2 = stateA + 37;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        if (!StringUtils.equalsSafe(previous, current)) {
            int i3 = stateA + 125;
            stateB = i3 % 128;
            switch (i3 % 2 == 0 ? 1 : 0) {
                case 1: {
                    boolean secondMatches = StringUtils.equalsSafe(stored, current);
                    try {
                        int i4 = 50 / 0;
                        if (!secondMatches) {
                            break;
                        }
                        return false;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                default:
                    // Code 52 means stored equals current, in which case the name is not treated
                    // as a change.
                    switch (!StringUtils.equalsSafe(stored, current) ? 53 : 52) {
                        case 52:
                            return false;
                        default:
                            break;
                    }
                    break;
            }
            int i5 = stateB + 5;
            stateA = i5 % 128;
            if (i5 % 2 != 0) {
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the three values that decode XORs into every character.
     */
    static void initCipherKeys() {
        cipherSeed = -2058470118;
        cipherMask = '\uc14e';
        cipherKey = 4917290226722684186L;
    }

    // Decodes the characters of dataText with the key and seed texts and stores the string in result[0].
    private static void decode(char mask, String seedText, String keyText, int offset, String dataText,
            Object[] result) {
        Object data = dataText;
        Object key = keyText;
        Object seed = seedText;
        int i = 2 % 2;
        int i2 = decodeStateB + 71;
        decodeStateA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // A null data text stays null; the key and seed texts are converted to character arrays
        // the same way.
        switch (data != null ? 4 : 25) {
            case 25:
                break;
            default:
                data = ((String) data).toCharArray();
                break;
        }
        char[] cArr = (char[]) data;
        if (key != null) {
            key = ((String) key).toCharArray();
        }
        char[] keyChars = (char[]) key;
        if (seed != null) {
            seed = ((String) seed).toCharArray();
        }
        char[] seedChars = (char[]) seed;
        ICDeviceProfile iCDeviceProfile = new ICDeviceProfile();
        // Working copies, because the loop below rewrites key and seed characters as it goes.
        char[] cArr2 = new char[keyChars.length];
        char[] cArr3 = new char[seedChars.length];
        System.arraycopy(keyChars, 0, cArr2, 0, cArr2.length);
        System.arraycopy(seedChars, 0, cArr3, 0, cArr3.length);
        // The mask alters the first key character and the offset is added to the third seed
        // character, so the seed text needs at least three characters.
        cArr2[0] ^= mask;
        cArr3[2] += (char) offset;
        int length = cArr.length;
        char[] cArr4 = new char[length];
        iCDeviceProfile.index = 0;
        int i3 = 2 % 2;
        while (true) {
            switch (iCDeviceProfile.index < length ? 10 : 84) {
                case 84:
                    result[0] = new String(cArr4);
                    return;
                default: {
                    int i4 = decodeStateB + 65;
                    decodeStateA = i4 % 128;
                    if (i4 % 2 != 0) {
                    }
                    // Both indices come from the profile's state, and the round function's result
                    // is left in iCDeviceProfile.value for the key update below.
                    int nextIndex = ICConstants.stateIndex(iCDeviceProfile);
                    int currentIndex = CipherSupport.Indexer.keyIndex(iCDeviceProfile);
                    RoundFunction.apply(iCDeviceProfile,
                            cArr2[iCDeviceProfile.index % 4] * 32718, cArr3[nextIndex]);
                    // The seed at currentIndex is rewritten from the scaled key character and the
                    // seed at nextIndex, so later characters depend on earlier ones.
                    cArr3[currentIndex] = KeyUpdater.update(cArr2[currentIndex] * 32718, cArr3[nextIndex]);
                    cArr2[currentIndex] = iCDeviceProfile.value;
                    // The XOR mixes a long value, so the int then char casts keep only its low 16
                    // bits as the output character.
                    cArr4[iCDeviceProfile.index] = (char) (int) (cArr[iCDeviceProfile.index] ^ cArr2[currentIndex]
                            ^ (cipherKey ^ 0x443db968854e3d1aL)
                            ^ (int) (cipherSeed ^ 0x443db968854e3d1aL)
                            ^ (char) (int) (cipherMask ^ 0x443db968854e3d1aL));
                    // The index moves by one per character, so the output has exactly as many
                    // characters as the data text.
                    iCDeviceProfile.index++;
                    continue;
                }
            }
        }
    }
}
