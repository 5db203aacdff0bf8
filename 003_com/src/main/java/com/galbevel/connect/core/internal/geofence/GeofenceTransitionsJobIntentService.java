/*
 * Handles geofence events delivered as intents by a background job. The flow goes handleIntent,
 * then dispatchGeofences, which reports each triggering geofence's stored transitions through
 * ProfileValues and may ask GeofenceManager to reregister its geofences. Only enter and exit
 * transitions get past handleIntent; null events, error events and other transition types are
 * logged and dropped. A two-count CountDownLatch keeps the job thread waiting for up to 30
 * seconds, until both asynchronous branches of the dispatch have reported back. Every log tag,
 * message and compared identifier is built at run time by decodeShifted or decodePairs, which read
 * the static key fields set up in the static initializer.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.lorrivel.step.StepCounter;
import com.codec.state.PairState;
import com.codec.state.ShiftState;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.monitoring.ProfileValues;
import com.galbevel.connect.core.internal.permission.TableIndex;
import com.galbevel.connect.core.internal.policy.codec.CharDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * JobIntentService calls onHandleWork on a worker thread, so the blocking latch wait in
 * handleIntent does not stall the main thread.
 */
public class GeofenceTransitionsJobIntentService extends JobIntentService {
    // Key and tables used by the string decoding routines below.
    private static int cipherKey;
    private static char[] pairAlphabet;
    /**
     * decodePairs passes this through CharDecoder.decode to get the width of its square lookup
     * table, and decodes each pairAlphabet char the same way before using the alphabet.
     */
    private static char encodedTableSize;

    // Counters that drive branch selection throughout the class.
    private static int flowState;
    /**
     * Each update sets one of these from the other plus a positive constant, modulo 128; starting
     * from 0 and 1, both stay within 0..127.
     */
    private static int flowCounter;
    /**
     * Same kind of alternating counter pair, updated only inside the two decoding routines.
     */
    private static int decodeCounter = 0;
    private static int decodeState = 1;

    static {
        flowState = 0;
        flowCounter = 1;
        // Must run before any decode call; the static initializer ensures this, because it
        // finishes before any instance method of the class can run.
        initCipherKeys();
        ViewConfiguration.getFadingEdgeLength();
        AudioTrack.getMaxVolume();
        Process.myTid();

        // With flowCounter at its starting value 1, this gives 24, so flowState becomes 24.
        int i = flowCounter + 23;
        flowState = i % 128;
        if (i % 2 != 0) {
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        int i = 2 % 2;
        int i1 = flowCounter + 13;
        flowState = i1 % 128;
        if (i1 % 2 != 0) {
        }
        // The tag and message are decoded only when DEBUG logging is enabled, so the decode work
        // is skipped otherwise.
        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
            int i2 = flowState + 115;
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
            }
            LogLevel level = LogLevel.DEBUG;
            long elapsedCpuTime = Process.getElapsedCpuTime();
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] os;
            // The sign terms fold run-time values into the arguments; with a positive CPU time and
            // uptime, the length is 23 - 1 = 22 and the offset is 163 + 1 = 164.
            decodeShifted(23 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), false,
                    163 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), -TextUtils.indexOf("", '0'),
                    "",
                    os = new Object[1]);
            // decodeShifted returns its result through slot 0 of the passed array, so the array is
            // created inline and read back right after the call.
            String tag = ((String) os[0]).intern();
            Object[] os1;
            decodeShifted(14 - View.combineMeasuredStates(0, 0), true, 157 + View.MeasureSpec.getSize(0),
                    3 + ExpandableListView.getPackedPositionType(0L),
                    "",
                    os1 = new Object[1]);
            Logger.log(level, tag, ((String) os1[0]).intern());
            int i3 = 2 % 2;
        }
        // Runs whether or not the log line above was written.
        handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        int i = 2 % 2;
        int i1 = flowState + 29;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
        }
        // The superclass teardown runs first, so the log line below is written after the service's
        // own cleanup.
        super.onDestroy();
        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
            LogLevel level = LogLevel.DEBUG;
            Object[] os;
            decodeShifted(22 - TextUtils.indexOf("", "", 0, 0), false, 165 + TextUtils.indexOf("", '0', 0, 0),
                    -MotionEvent.axisFromString(""),
                    "",
                    os = new Object[1]);
            String tag = ((String) os[0]).intern();
            Object[] os1;
            decodeShifted(31 + View.resolveSize(0, 0), true, 154 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                    5 + TextUtils.lastIndexOf("", '0', 0, 0),
                    "",
                    os1 = new Object[1]);
            Logger.log(level, tag, ((String) os1[0]).intern());
            int i2 = flowState + 115;
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 2 / 2;
                return;
            }
            int i3 = 2 % 2;
        }
    }

    /**
     * Validates the GeofencingEvent, returning early on each failure, then dispatches the
     * triggering geofences and blocks until dispatch completes or the wait times out.
     */
    private void handleIntent(Intent intent) {
        GeofencingEvent event;
        int i = 2 % 2;
        int i1 = flowCounter + 89;
        flowState = i1 % 128;
        if (i1 % 2 != 0) {
        }
        // fromIntent gives null for an intent that carries no geofencing data; such intents are
        // ignored without logging.
        if ((event = GeofencingEvent.fromIntent(intent)) == null) {
            return;
        }
        if (event.hasError()) {
            // The status code becomes readable text before the logging check, so it is computed
            // even when ERROR logging is off.
            String errorString = ErrorText.describeStatus(event.getErrorCode());
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                int i2 = flowCounter + 109;
                flowState = i2 % 128;
                if (i2 % 2 != 0) {
                }
                LogLevel level = LogLevel.ERROR;
                Object[] os;
                decodeShifted(22 + (ViewConfiguration.getKeyRepeatDelay() >> 16), false,
                        164 + (ViewConfiguration.getLongPressTimeout() >> 16),
                        1 - KeyEvent.keyCodeFromString(""),
                        "",
                        os = new Object[1]);
                Logger.log(level, ((String) os[0]).intern(), errorString);
            }
            // An event with an error is never dispatched, whether or not it was logged.
            return;
        }
        int geofenceTransition = event.getGeofenceTransition();
        // 1 and 2 are the Play Services enter and exit transition constants. Any other value, such
        // as dwell (4), is logged with the raw number appended and then dropped.
        if (geofenceTransition != 1 && geofenceTransition != 2) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] os;
                decodeShifted(22 + (convertQuartSecToDecDegrees > 0.0 ? 1
                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), false,
                        164 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        1 - (ViewConfiguration.getScrollBarSize() >> 8),
                        "",
                        os = new Object[1]);
                String tag = ((String) os[0]).intern();
                StringBuilder builder = new StringBuilder();
                Object[] os1;
                decodePairs((byte) (66 + (ViewConfiguration.getLongPressTimeout() >> 16)),
                        32 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        "",
                        os1 = new Object[1]);
                Logger.log(level, tag,
                        builder.append(((String) os1[0]).intern()).append(geofenceTransition).toString());
            }
            return;
        }
        try {
            // The count of 2 matches the two countDown paths in dispatchGeofences: one for the
            // reregister branch and one for the profile-data branch.
            CountDownLatch countDownLatch = new CountDownLatch(2);
            List<Geofence> triggeringGeofences = event.getTriggeringGeofences();
            String transitionName = transitionName(geofenceTransition);
            // Uses the context from ContextHolder, not this service instance, for GeofenceManager
            // and ProfileValues.
            dispatchGeofences(ContextHolder.getContext(), countDownLatch, transitionName, triggeringGeofences);
            // The parity of flowState + 115 chooses between two sets of decode arguments; either
            // way, the request-id summary is logged at VERBOSE level.
            if (Logger.isEnabled(LogLevel.VERBOSE, true)) {
                int i2 = flowState + 115;
                flowCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    String message = buildRequestIdMessage(geofenceTransition, triggeringGeofences);
                    LogLevel level = LogLevel.VERBOSE;
                    int i3 = 61 - KeyEvent.keyCodeFromString("");
                    int i4 = 12953 >> View.MeasureSpec.makeMeasureSpec(0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Object[] os;
                    decodeShifted(i3, true, i4,
                            0 << (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            "",
                            os = new Object[1]);
                    Logger.log(level, ((String) os[0]).intern(), message);
                } else {
                    String message = buildRequestIdMessage(geofenceTransition, triggeringGeofences);
                    LogLevel level = LogLevel.VERBOSE;
                    int i3 = 22 - KeyEvent.keyCodeFromString("");
                    int i4 = 164 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Object[] os;
                    decodeShifted(i3, false, i4,
                            1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            "",
                            os = new Object[1]);
                    Logger.log(level, ((String) os[0]).intern(), message);
                }
                int i3 = 2 % 2;
            }
            // The boolean result of await is ignored, so a 30-second timeout is handled like
            // normal completion and the method returns. Callbacks that arrive later only count
            // down a latch that nobody waits on.
            countDownLatch.await(30L, TimeUnit.SECONDS);
            return;
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                Object[] os;
                decodeShifted(22 + TextUtils.getOffsetBefore("", 0), false,
                        164 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        1 + ExpandableListView.getPackedPositionGroup(0L),
                        "",
                        os = new Object[1]);
                String tag = ((String) os[0]).intern();
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] os1;
                decodeShifted(21 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), true,
                        158 - TextUtils.lastIndexOf("", '0'), 15 - View.resolveSize(0, 0),
                        "",
                        os1 = new Object[1]);
                Logger.logException(level, tag, ((String) os1[0]).intern(), e);
            }
        }
        int i2 = flowState + 109;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
        }
    }

    /**
     * Builds a log line made of the transition name, a decoded separator, and the request ids
     * joined by a decoded delimiter. Two geofences with ids A and B give name, separator, A,
     * delimiter, B; an empty list leaves nothing after the separator.
     */
    private static String buildRequestIdMessage(int geofenceTransition, List<Geofence> list) {
        int i = 2 % 2;
        String transitionName = transitionName(geofenceTransition);
        ArrayList<String> arrayList = new ArrayList<>();
        // Iterates the given list directly, so a null list from the event would throw here and be
        // caught by handleIntent.
        Iterator<Geofence> it = list.iterator();
        while (it.hasNext()) {
            int i2 = flowCounter + 79;
            flowState = i2 % 128;
            if (i2 % 2 != 0) {
            }
            arrayList.add(it.next().getRequestId());
            int i3 = flowState + 29;
            flowCounter = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 5 + 5;
            } else {
                int i4 = 2 % 2;
            }
        }
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // With a positive elapsedRealtimeNanos this length is 1 + 1 = 2.
        int i2 = 1 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        int i3 = 102 + (ViewConfiguration.getJumpTapTimeout() >> 16);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] os;
        decodeShifted(i2, false, i3,
                1 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                "", os = new Object[1]);
        String requestIds = TextUtils.join(((String) os[0]).intern(), arrayList);
        StringBuilder sb = new StringBuilder().append(transitionName);
        Object[] os1;
        decodeShifted(2 - ExpandableListView.getPackedPositionType(0L), false,
                109 - (KeyEvent.getMaxKeyCode() >> 16), 1 + TextUtils.indexOf("", "", 0, 0), "",
                os1 = new Object[1]);
        return sb.append(((String) os1[0]).intern()).append(requestIds).toString();
    }

    /**
     * Maps the transition constant to a decoded name; 1 (enter) and 2 (exit) use different
     * decoders, and any other value yields the empty string.
     */
    private static String transitionName(int transition) {
        int i = 2 % 2;
        int i2 = flowCounter + 115;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
        switch (transition) {
            case 1: {
                int i3 = 10 - (KeyEvent.getMaxKeyCode() >> 16);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] os;
                decodeShifted(i3, false, 163 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        6 + ExpandableListView.getPackedPositionGroup(0L), "",
                        os = new Object[1]);
                return ((String) os[0]).intern();
            }
            case 2: {
                Object[] os;
                decodePairs((byte) (122 + View.resolveSize(0, 0)), 10 - Color.blue(0),
                        "", os = new Object[1]);
                String intern = ((String) os[0]).intern();
                int i3 = flowCounter + 69;
                flowState = i3 % 128;
                if (i3 % 2 != 0) {
                }
                return intern;
            }
            default:
                return "";
        }
    }

    /**
     * For each geofence, either sets the reregister flag or collects the transitions that
     * GeofenceManager stored under its request id. Afterwards, each of the two branches counts the
     * latch down exactly once, either directly or from its callback.
     */
    private void dispatchGeofences(Context context, final CountDownLatch countDownLatch, String transitionName, List<Geofence> list) {
        int i = 2 % 2;
        boolean refreshGeofences = false;
        List entries = new ArrayList<>();
        Iterator<Geofence> iterator = list.iterator();
        while (iterator.hasNext()) {
            int i2 = flowCounter + 29;
            flowState = i2 % 128;
            if (i2 % 2 != 0) {
            }
            Geofence geofence = iterator.next();
            String requestId = geofence.getRequestId();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] os;
            decodeShifted(26 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), true,
                    164 + (ViewConfiguration.getScrollBarSize() >> 8), 18 + TextUtils.indexOf("", "", 0, 0),
                    "",
                    os = new Object[1]);
            // A geofence whose request id equals this decoded id is never added to the entries.
            // The continue below skips it whether or not the transition name matches.
            if (requestId.equals(((String) os[0]).intern())) {
                int i3 = flowCounter + 33;
                flowState = i3 % 128;
                if (i3 % 2 != 0) {
                }
                Object[] os1;
                decodePairs((byte) (121 - MotionEvent.axisFromString("")), 10 - Color.blue(0),
                        "", os1 = new Object[1]);
                // The reregister flag is set only when the special geofence fires with this
                // decoded transition name; repeated matches in one event still cause just one
                // reregister.
                if (transitionName.equals(((String) os1[0]).intern())) {
                    int i4 = flowState + 99;
                    flowCounter = i4 % 128;
                    refreshGeofences = true;
                    int i5 = 2 % 2;
                }
                continue;
            }
            // A GeofenceManager instance is looked up for every non-special geofence; all entries
            // from every geofence are merged into one list.
            entries.addAll(GeofenceManager.getInstance(context).getTransitions(geofence.getRequestId()));
            int i3 = 2 % 2;
        }
        if (refreshGeofences) {
            // The callback counts down whatever the success flag says, so a failed reregister
            // still releases its share of the latch.
            GeofenceManager.reregister(new GeofenceManager.ResultCallback() {
                @Override
                public final void onResult(boolean success) {
                    countDownLatch.countDown();
                }
            });
        } else {
            // No reregister is needed, so this branch's count is released at once.
            countDownLatch.countDown();
        }
        // Nothing is sent when no entries were collected, for example when the special geofence
        // was the only trigger.
        if (entries.size() > 0) {
            HashMap hashMap = new HashMap<>();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] os;
            decodePairs((byte) (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                    11 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    "", os = new Object[1]);
            // The merged entries go under a single decoded key as one JSONArray, built from the
            // collection.
            hashMap.put(((String) os[0]).intern(), new JSONArray(entries));
            // The transition name travels with the map. The callback counts down even when an
            // exception is reported, so errors cannot hold the latch.
            ProfileValues.sendMap(context, hashMap, transitionName, new ICUpdateProfileDataCallback() {
                @Override
                public final void onUpdateComplete(Bundle bundle, ICException exception) {
                    countDownLatch.countDown();
                }
            });
            return;
        }
        // Releases the profile-data branch's count when there was nothing to send.
        countDownLatch.countDown();
    }

    /**
     * Assigns the decoder key values; calling it again simply resets them to the same constants.
     */
    static void initCipherKeys() {
        cipherKey = -1910055866;
        encodedTableSize = '\uaabc';
        pairAlphabet = new char[]{};
    }

    // Decodes a string by shifting and transforming each char, then optionally rotating and reversing it.
    private static void decodeShifted(int length, boolean reverse, int offset, int rotation, String str, Object[] objArr) {
        int i = 2 % 2;
        char[] charArray = null;
        if (str != null) {
            charArray = str.toCharArray();
            int i1 = decodeState + 5;
            decodeCounter = i1 % 128;
            if (i1 % 2 != 0) {
            }
            int i2 = 2 % 2;
        }
        ShiftState state = new ShiftState();
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            int i3 = decodeState + 89;
            decodeCounter = i3 % 128;
            if (i3 % 2 != 0) {
            }
            // The char at the current index is kept on state as well as being used in the sum
            // below.
            state.current = charArray[state.index];
            result[state.index] = (char) (offset + state.current);
            int index = state.index;
            result[index] = org.eclipse.paho.client.mqttv3.ICConfig.k(result[index], cipherKey);
            StepCounter.advance(state, state);
        }
        // Left rotation: with length 5 and rotation 2, the chars abcde become cdeab. A rotation
        // larger than length would make the array copies throw.
        if (rotation > 0) {
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            // The first rotation chars of the copy move to the tail of the result.
            System.arraycopy(copy, 0, result, length - state.rotation, state.rotation);
            // The remaining chars shift to the front, completing the rotation.
            System.arraycopy(copy, state.rotation, result, 0, length - state.rotation);
        }
        // Reversal runs after rotation, so the order of the two steps matters when both are
        // requested.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = result[length - state.index - 1];
                StepCounter.advance(state, state);
            }
            result = reversed;
        }
        // The output goes to slot 0 of the caller's array instead of a return value.
        objArr[0] = new String(result);
    }

    // Decodes a string pair by pair against a square character table, then applies a fixed XOR mask.
    private static void decodePairs(byte b, int length, String str, Object[] objArr) {
        int i = 2 % 2;
        int i1 = decodeCounter + 79;
        decodeState = i1 % 128;
        if (i1 % 2 == 0) {
            int nullLength = ((Object[]) null).length;
        }
        char[] charArray = null;
        if (str != null) {
            charArray = str.toCharArray();
        }
        PairState state = new PairState();
        char[] alphabet = pairAlphabet;
        // The alphabet is decoded into a new array, so the static pairAlphabet itself is never
        // changed.
        if (alphabet != null) {
            int alphabetLength = alphabet.length;
            char[] decodedAlphabet = new char[alphabetLength];
            int i2 = 0;
            while (i2 < alphabetLength) {
                int i3 = decodeState + 47;
                decodeCounter = i3 % 128;
                if (i3 % 2 != 0) {
                }
                decodedAlphabet[i2] = CharDecoder.decode(alphabet[i2]);
                i2++;
                int i4 = 2 % 2;
            }
            alphabet = decodedAlphabet;
        }
        int count = length;
        char tableSize = CharDecoder.decode(encodedTableSize);
        char[] result = new char[count];
        // With odd length, for example 7, the last char (index 6) is handled here and only the
        // first 6 go through pair decoding.
        if (count % 2 != 0) {
            count--;
            result[count] = (char) (charArray[count] - b);
        }
        // The row and column fields read below are those held on state after the getAppId.q call
        // in the second branch.
        if (count > 1) {
            state.position = 0;
            while (state.position < count) {
                state.firstChar = charArray[state.position];
                state.secondChar = charArray[state.position + 1];
                // A pair of equal chars bypasses the grid entirely.
                if (state.firstChar == state.secondChar) {
                    result[state.position] = (char) (state.firstChar - b);
                    result[state.position + 1] = (char) (state.secondChar - b);
                } else if (org.eclipse.paho.client.mqttv3.getAppId.q(state, state, tableSize, state, state, tableSize, state,
                        state, tableSize, state, state, tableSize, state) == state.secondColumn) {
                    int i2 = decodeState + 99;
                    decodeCounter = i2 % 128;
                    if (i2 % 2 != 0) {
                    }
                    int firstIndex = TableIndex.firstIndex(state, state, tableSize, tableSize, state,
                            state, tableSize, tableSize, state, tableSize, state);
                    // Grid cells are stored row by row, so cell (row, column) is at row *
                    // tableSize + column.
                    int secondIndex = state.secondRow * tableSize + state.secondColumn;
                    result[state.position] = alphabet[firstIndex];
                    result[state.position + 1] = alphabet[secondIndex];
                    int i3 = 2 % 2;
                } else if (state.firstRow == state.secondRow) {
                    int i2 = decodeState + 39;
                    decodeCounter = i2 % 128;
                    if (i2 % 2 != 0) {
                    }
                    // Chars in the same row each move one column left, wrapping around; with
                    // tableSize 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                    state.firstColumn = (state.firstColumn + tableSize - 1) % tableSize;
                    state.secondColumn = (state.secondColumn + tableSize - 1) % tableSize;
                    int firstIndex = state.firstRow * tableSize + state.firstColumn;
                    int secondIndex = state.secondRow * tableSize + state.secondColumn;
                    result[state.position] = alphabet[firstIndex];
                    result[state.position + 1] = alphabet[secondIndex];
                    int i3 = 2 % 2;
                } else {
                    // Otherwise the two chars swap columns while keeping their rows, taking the
                    // opposite corners of their rectangle.
                    int firstIndex = state.firstRow * tableSize + state.secondColumn;
                    int secondIndex = state.secondRow * tableSize + state.firstColumn;
                    result[state.position] = alphabet[firstIndex];
                    result[state.position + 1] = alphabet[secondIndex];
                    int i2 = decodeCounter + 67;
                    decodeState = i2 % 128;
                    if (i2 % 2 == 0) {
                        int i3 = 5 % 4;
                    } else {
                        int i3 = 2 % 2;
                    }
                }
                // Steps to the next pair; count is even here, so position + 1 never passes count -
                // 1.
                state.position += 2;
            }
        }
        // The XOR mask is applied to every slot, including the odd tail and equal pairs, after all
        // the grid lookups.
        for (int i2 = 0; i2 < result.length; i2++) {
            result[i2] ^= 0x359a;
        }
        objArr[0] = new String(result);
    }
}
