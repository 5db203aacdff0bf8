/*
 * Watches a per-instance list of ClientEvent values and reports network operator name changes to
 * the listener held by the PhoneSignalMonitor base. checkState runs reportStatus and then returns
 * whether the list is empty. reportStatus reads the operator name from the base class's
 * TelephonyManager and passes it to the callback only when isNewOperator finds it differs from
 * both the last reported name and the stored tracker value. addDomain, removeDomain and
 * reportStatus lock on the instance. lastOperator is static, so every tracker shares it. The log
 * tag and message prefix are decoded from fixed tables by decodeString, the tag once in the static
 * initializer.
 */
package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.decoder.state.DecodeState;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.filemanager.charcipher.CipherMath;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.paho.android.service.MqttService;

/**
 * Monitors {@link ClientEvent} status
 */
public final class ServerDomainTracker extends PhoneSignalMonitor {

    /**
     * Log tag for reportStatus, set once by the static initializer from decodeString's output.
     */
    private static String tag;
    /**
     * Watched events; addDomain's contains check keeps each event in it at most once.
     */
    private ArrayList<ClientEvent> domains;
    /**
     * Operator name last passed to a callback, shared by all instances; it starts null and is set
     * to "" by the constructor when the stored tracker value has no text.
     */
    private static String lastOperator;
    /**
     * Together with keyMix and keyTail this is fixed by initTables and fed to CipherMath.mix and
     * CallbackDispatcher.l inside decodeString.
     */
    private static int keyOffset;
    private static int keyMix;
    private static int keyTail;
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    /**
     * Rewritten as some value modulo 128 on many calls, so after the first update it stays within
     * 0..127 because every operand is non-negative.
     */
    private static int initialState;
    private static int currentState;
    /**
     * These field initializers run before the static block below, so decodeString already sees set
     * values on its first call.
     */
    private static int cipherCounter = 0;
    private static int cipherMirror = 1;

    static {
        initialState = 0;
        currentState = 1;
        // Must run before the decodeString call below, which reads encodedBytes and the key values
        // that initTables assigns.
        initTables();
        byte b = (byte) (48 - AndroidCharacter.getMirror('0'));
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] result;
        // The arguments come from platform calls, and the decoded text comes back in result[0].
        decodeString(b, -1794061398 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                -1412513497 + (ViewConfiguration.getLongPressTimeout() >> 16), 10 - (android.os.Process.myPid() >> 22),
                (short) (-18 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)), result = new Object[1]);
        // Interning gives every use of the tag one shared String instance.
        tag = ((String) result[0]).intern();
        int i = initialState + 17;
        currentState = i % 128;
        if (i % 2 == 0) {
        }
    }

	/**
	 * Creates {@link ServerDomainTracker} instance
	 *
	 * @param context Context
	 * @param callback Callback to receive {@link ClientEvent} status updates
	 */
    public ServerDomainTracker(Context context, @NonNull Listener callback) {
        // The base class keeps the listener, which reportStatus later reaches as this.callback.
        super(context, callback);
        // Because lastOperator is static, this reset affects every tracker, not just the new one,
        // so the next report is compared against "" instead of an earlier name.
        if (!StringUtils.hasText(PreferenceStore.getTrackerValue())) {
            lastOperator = "";
        }
        // Every tracker starts with no watched events, so checkState returns true until addDomain
        // is called.
        this.domains = new ArrayList<>();
    }

	/**
	 * Adds {@link TrackingOption} type to be watched for.
	 */
    public final synchronized void addDomain(@NonNull TrackingOption domainEvent) {
        int i = 2 % 2;
        int i2 = initialState + 37;
        currentState = i2 % 128;
        if (i2 % 2 == 0) {
        }
        ClientEvent domain = domainEvent.getEvent();
        // An event already in the list is left alone, so adding the same option twice has the same
        // effect as adding it once.
        switch (!this.domains.contains(domain) ? 18 : 84) {
            case 84:
                break;
            default: {
                int i3 = currentState + 53;
                initialState = i3 % 128;
                switch (i3 % 2 != 0 ? 0 : 1) {
                    case 1:
                        this.domains.add(domain);
                        break;
                    default:
                        this.domains.add(domain);
                        try {
                            ((Object) null).hashCode();
                            break;
                        } catch (Throwable th) {
                            throw th;
                        }
                }
                int i4 = 2 % 2;
                break;
            }
        }
    }

	/**
	 * Removes {@link TrackingOption} from list of domains to be watched for.
	 */
    public final synchronized void removeDomain(@NonNull TrackingOption domainEvent) {
        int i = 2 % 2;
        int i2 = currentState + 51;
        initialState = i2 % 128;
        ClientEvent domain;
        if (i2 % 2 != 0) {
            domain = domainEvent.getEvent();
            boolean contains = this.domains.contains(domain);
            int present;
            try {
                ((Object) null).hashCode();
                present = contains ? 0 : 1;
            } catch (Throwable th) {
                throw th;
            }
            switch (present) {
                case 1:
                    break;
                default:
                    this.domains.remove(domain);
                    break;
            }
        } else {
            domain = domainEvent.getEvent();
            // An event that is not being watched is ignored instead of causing an error.
            switch (this.domains.contains(domain) ? 47 : 72) {
                case 72:
                    break;
                default:
                    this.domains.remove(domain);
                    break;
            }
        }
        int i3 = initialState + 27;
        currentState = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

	/**
	 * Reports the current status of the watched domains.
	 *
	 * @return true when no domain is being watched any more
	 */
    @Override
    protected final boolean checkState() {
        int i = 2 % 2;
        int i2 = currentState + 21;
        initialState = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // Runs first so the listener gets any pending operator change before the caller learns
        // whether anything is still watched.
        reportStatus();
        // True when removeDomain has emptied the list or nothing was ever added.
        boolean isEmpty = this.domains.isEmpty();
        int i3 = initialState + 19;
        currentState = i3 % 128;
        switch (i3 % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    return isEmpty;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return isEmpty;
        }
    }

	/**
	 * Tracks changes in {@link ClientEvent} and notifies listener of them.
	 */
    public final synchronized void reportStatus() {
        // Comes from the base class; when it is null the method returns without reading a name or
        // calling back.
        TelephonyManager telephonyManager = getTelephonyManager();
        int i = 2 % 2;
        if (telephonyManager == null) {
            return;
        }
        int i2 = currentState + 117;
        initialState = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // The instance lock from the synchronized modifier is held for the whole loop, so
        // addDomain and removeDomain on the same tracker wait instead of changing the list
        // mid-iteration.
        Iterator<ClientEvent> it = this.domains.iterator();
        while (true) {
            switch (it.hasNext() ? 30 : 45) {
                case 45:
                    return;
                default: {
                    int i3 = initialState + 83;
                    currentState = i3 % 128;
                    if (i3 % 2 == 0) {
                    }
                    ClientEvent next = it.next();
                    // Only TRACKER_UPDATE produces a status. Any other watched domain is passed over
                    // without a callback.
                    switch (next) {
                        case TRACKER_UPDATE: {
                            // Read once for each TRACKER_UPDATE entry, and only while that event
                            // is being watched.
                            String networkOperatorName = telephonyManager.getNetworkOperatorName();
                            // The message, a decoded prefix followed by the operator name, is
                            // built only when DEFAULT level logging is enabled.
                            if (Logger.isLoggable(LogLevel.DEFAULT, true)) {
                                LogLevel level = LogLevel.DEFAULT;
                                StringBuilder sb = new StringBuilder();
                                Object[] objArr;
                                decodeString((byte) View.getDefaultSize(0, 0),
                                        -1794061430 + (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        -1412513497 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        -26 + AndroidCharacter.getMirror('0'),
                                        (short) (44 + ExpandableListView.getPackedPositionGroup(0L)),
                                        objArr = new Object[1]);
                                Logger.log(level, tag,
                                        sb.append(((String) objArr[0]).intern())
                                                .append(networkOperatorName).toString());
                            }
                            // For example, with lastOperator "A", stored value "B" and current
                            // "C", the name is new, so it is reported. If the next call still sees
                            // "C", it matches lastOperator and nothing is sent.
                            switch (isNewOperator(lastOperator, PreferenceStore.getTrackerValue(), networkOperatorName) ? 1 : 0) {
                                case 0:
                                    break;
                                default: {
                                    int i5 = initialState + 49;
                                    currentState = i5 % 128;
                                    if (i5 % 2 == 0) {
                                    }
                                    // Updated before the callback runs, so a repeat call inside
                                    // onResult that sees the same name does not report it again.
                                    lastOperator = networkOperatorName;
                                    this.callback.onResult(next, networkOperatorName);
                                    break;
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    int i4 = 2 % 2;
                    continue;
                }
            }
        }
    }

    /**
     * Returns true only when current differs from both lastReported and startupValue under
     * StringUtils.equalsSafe. For example, with lastReported "", startupValue "X" and current "X",
     * the result is false because the name matches the stored value.
     */
    private static boolean isNewOperator(String lastReported, String startupValue, String current) {
        int i = 2 % 2;
        int i2 = currentState + 71;
        initialState = i2 % 128;
        switch (i2 % 2 != 0 ? 76 : 96) {
            case 96:
                // First test: a name equal to the last reported one is not a change.
                if (!StringUtils.equalsSafe(lastReported, current)) {
                    break;
                }
                return false;
            default: {
                boolean same = StringUtils.equalsSafe(lastReported, current);
                try {
                    int i3 = 99 / 0;
                    if (!same) {
                        break;
                    }
                    return false;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        int i3 = initialState + 71;
        currentState = i3 % 128;
        if (i3 % 2 == 0) {
            boolean same = StringUtils.equalsSafe(startupValue, current);
            try {
                ((Object) null).hashCode();
                if (same) {
                    return false;
                }
            } catch (Throwable th2) {
                throw th2;
            }
        } else {
            // Second test: a name equal to the stored tracker value is not reported, even if it
            // differs from the last reported name.
            switch (!StringUtils.equalsSafe(startupValue, current) ? 86 : 44) {
                case 86:
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Called only from the static initializer and sets the fixed values that decodeString later
     * reads.
     */
    static void initTables() {
        keyOffset = -1204427298;
        encodedBytes = new byte[]{18, 1, 100, 72, 111, -118, 42, 127, 103, 79, 107, 73, 97, 125, -117, 33, 101, 127, 100, 127, 75, 99, -118, -45, 119, 123, 115, 100, 119, 101, 115, 77, -85, -115, 87, -101, -88, -68, -92, -83, -66, -73, -116, 68, -75, -71, -79, -94, -75, -93, -79, -117, -88, -88};
        keyMix = -757411421;
        keyTail = -2031358331;
    }

    /**
     * Decodes an obfuscated string from the encoded tables and stores it in {@code objArr[0]}.
     */
    private static void decodeString(byte b, int i, int i2, int i3, short s, Object[] objArr) {
        // The text is built one char at a time into sb, and whatever sb holds is written to
        // objArr[0] at the end.
        int i4 = 2 % 2;
        DecodeState decodeState = new DecodeState();
        StringBuilder sb = new StringBuilder();
        // Derives the text length from i3 and keyMix. A result of -1 means the length must be read
        // from a table instead.
        int s2 = CipherMath.mix(i3, keyMix);
        int lengthMissing;
        // lengthMissing also adds one to the start index later, at the switch before
        // decodeState.index is set.
        if (s2 == -1) {
            lengthMissing = 1;
        } else {
            lengthMissing = 0;
            int i5 = cipherCounter + 55;
            cipherMirror = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 3 >> 2;
            } else {
                int i6 = 2 % 2;
            }
        }
        switch (lengthMissing != 0 ? 90 : 45) {
            case 45:
                break;
            default: {
                byte[] bArr = encodedBytes;
                if (bArr != null) {
                    byte[] source = bArr;
                    int length = source.length;
                    byte[] bArr2 = new byte[length];
                    int i7 = 0;
                    while (i7 < length) {
                        int i8 = cipherCounter + 105;
                        cipherMirror = i8 % 128;
                        if (i8 % 2 == 0) {
                            bArr2[i7] = MqttService.p(source[i7]);
                            i7 >>= 0;
                            continue;
                        }
                        bArr2[i7] = MqttService.p(source[i7]);
                        i7++;
                    }
                    bArr = bArr2;
                }
                switch (bArr != null ? 0 : 1) {
                    case 0: {
                        int i9 = cipherCounter + 27;
                        cipherMirror = i9 % 128;
                        switch (i9 % 2 == 0 ? 0 : 89) {
                            case 89:
                                // The length is taken from the byte table at an index mixed from i
                                // and keyOffset, then combined with keyMix.
                                s2 = (byte) ((byte) (int) (encodedBytes[CipherMath.mix(i, keyOffset)] ^ 0xc8d472b8d2dad1a8L)
                                        + (int) (keyMix ^ 0xc8d472b8d2dad1a8L));
                                break;
                            default:
                                s2 = (byte) ((byte) (int) (encodedBytes[CipherMath.mix(i, keyOffset)] / -3975426432924200536L)
                                        * (int) (keyMix & 0xc8d472b8d2dad1a8L));
                                break;
                        }
                        break;
                    }
                    default:
                        s2 = (short) ((short) (int) (encodedShorts[i + (int) (keyOffset ^ 0xc8d472b8d2dad1a8L)]
                                ^ 0xc8d472b8d2dad1a8L) + (int) (keyMix ^ 0xc8d472b8d2dad1a8L));
                        break;
                }
                break;
            }
        }
        // Only a positive length produces characters; otherwise sb stays empty and objArr[0] gets
        // an empty string.
        if (s2 > 0) {
            // The start index depends on the caller's i, the length and keyOffset, because the
            // loop below reads the table from that index downward.
            int start = i + s2 - 2 + (int) (keyOffset ^ 0xc8d472b8d2dad1a8L);
            int extra;
            switch (lengthMissing != 0 ? 54 : 86) {
                case 54:
                    extra = 1;
                    break;
                default:
                    extra = 0;
                    break;
            }
            decodeState.index = start + extra;
            byte b2 = b;
            ((StringBuilder) CallbackDispatcher.l(decodeState, i2, keyTail, sb)).append(decodeState.current);
            decodeState.previous = decodeState.current;
            byte[] bArr = encodedBytes;
            switch (bArr != null ? 24 : 73) {
                case 24: {
                    int i10 = cipherMirror + 85;
                    cipherCounter = i10 % 128;
                    if (i10 % 2 != 0) {
                    }
                    byte[] source = bArr;
                    int length = source.length;
                    byte[] bArr6 = new byte[length];
                    int i12 = 0;
                    int i11 = cipherMirror + 79;
                    cipherCounter = i11 % 128;
                    if (i11 % 2 != 0) {
                    }
                    int i13 = 2 % 2;
                    while (i12 < length) {
                        int i14 = cipherCounter + 75;
                        cipherMirror = i14 % 128;
                        if (i14 % 2 == 0) {
                            bArr6[i12] = (byte) (int) (source[i12] ^ 0xc8d472b8d2dad1a8L);
                            i12 <<= 1;
                            continue;
                        }
                        bArr6[i12] = (byte) (int) (source[i12] ^ 0xc8d472b8d2dad1a8L);
                        i12++;
                    }
                    bArr = bArr6;
                    break;
                }
                default:
                    break;
            }
            int fromBytes;
            // fromBytes picks whether the loop below reads encodedBytes or encodedShorts.
            if (bArr != null) {
                int i15 = cipherCounter + 85;
                cipherMirror = i15 % 128;
                fromBytes = i15 % 2 == 0 ? 0 : 1;
            } else {
                fromBytes = 0;
                int i15 = 2 % 2;
            }
            // The first char was already appended, so counting starts at 1 and the loop adds s2 -
            // 1 more, for s2 chars in total.
            decodeState.position = 1;
            int i16 = cipherCounter + 27;
            cipherMirror = i16 % 128;
            if (i16 % 2 == 0) {
            }
            int i17 = 2 % 2;
            // Each char is the previous char plus the table entry at index, shifted by s and xored
            // with b. index goes down by one each step, so the text is held backward as
            // differences between neighbouring chars.
            while (decodeState.position < s2) {
                switch (fromBytes != 0 ? 56 : 61) {
                    case 56: {
                        byte b3 = (byte) (int) (encodedBytes[decodeState.index--] ^ 0xc8d472b8d2dad1a8L);
                        decodeState.current = (char) (decodeState.previous + ((byte) (b3 + s) ^ b2));
                        break;
                    }
                    default: {
                        short s4 = (short) (int) (encodedShorts[decodeState.index--] ^ 0xc8d472b8d2dad1a8L);
                        decodeState.current = (char) (decodeState.previous + ((short) (s4 + s) ^ b2));
                        break;
                    }
                }
                sb.append(decodeState.current);
                // Carries the new char forward as the base that the next difference is added to.
                decodeState.previous = decodeState.current;
                decodeState.position++;
            }
        }
        // The caller reads the result from objArr[0] and casts it to String.
        objArr[0] = sb.toString();
    }

}
