/*
 * Handles geofencing events delivered by intent: for enter and exit transitions it gathers stored
 * data for the triggering geofences, sends it through MonitoringClient, can start GeofenceTracker
 * for one particular geofence, logs the transition, then blocks up to 30 seconds until both
 * asynchronous calls report back. A CountDownLatch shared between handleIntent and notifyGeofences
 * joins the two calls. Log tags and messages are built at runtime by decodeXor and decodeShifted
 * from encoded strings and the static keys that initKeys sets.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.codec.state.ShiftState;
import com.codec.state.XorState;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.filemanager.codec.CharMixer;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.monitoring.MonitoringClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class GeofenceTransitionsJobIntentService extends JobIntentService {
    /**
     * Mixed with a fixed constant in decodeXor; the combined value is the same for every character
     * of every string.
     */
    private static long xorKey;
    /**
     * Passed with every offset character to the per-character helper in decodeShifted.
     */
    private static int shiftKey;

    static {
        // Runs at class initialisation, so both keys are set before any decode call from an
        // instance or static method.
        initKeys();
    }

    /**
     * JobIntentService calls this on a background worker thread, so blocking for up to 30 seconds
     * in handleIntent does not stall the main thread.
     */
    protected void onHandleWork(@NonNull Intent intent) {
        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
            Object[] decoded = new Object[1];
            decodeXor("", 42101, decoded);
            String tag = ((String) decoded[0]).intern();
            decodeXor("", 41443, decoded);
            Logger.log(LogLevel.DEBUG, tag, ((String) decoded[0]).intern());
        }
        handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        // The superclass is torn down first; only a debug line follows.
        super.onDestroy();

        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
            Object[] decoded = new Object[1];
            decodeXor("", 42101, decoded);
            String tag = ((String) decoded[0]).intern();
            decodeShifted(270, "", 28, true, 31, decoded);
            Logger.log(LogLevel.DEBUG, tag, ((String) decoded[0]).intern());
        }
    }

    private void handleIntent(Intent intent) {
        GeofencingEvent eventObject = GeofencingEvent.fromIntent(intent);

        // A null event means nothing to process, and nothing is logged.
        if (eventObject == null) {
            return;
        }

        if (eventObject.hasError()) {
            // The numeric error code is turned into readable text, logged under the shared tag,
            // and no transition is processed.
            String errorMessage = GeofenceErrorMessages.getErrorString(eventObject.getErrorCode());
            if (Logger.isLoggable(LogLevel.ERROR, true)) {
                Object[] decoded = new Object[1];
                decodeXor("", 42101, decoded);
                Logger.log(LogLevel.ERROR, ((String) decoded[0]).intern(), errorMessage);
            }
            return;
        }

        int geofenceTransition = eventObject.getGeofenceTransition();

        // Only enter and exit are handled; any other value, such as dwell (4), goes to the else
        // branch, which logs the raw number.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
                || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            try {
                // Count 2 matches the two branches in notifyGeofences: the tracker branch and the
                // monitoring-data branch each count down once, either at once when skipped or from
                // their callback. The later await ignores its boolean result, so a 30 second
                // timeout returns the same way as completion.
                CountDownLatch countDownLatch = new CountDownLatch(2);

                List<Geofence> triggeredGeofences = eventObject.getTriggeringGeofences();
                String transitionName = transitionName(geofenceTransition);

                /**
                 * 1- Track geofences via the monitoring API
                 */
                notifyGeofences(ContextHolder.getContext(), countDownLatch, transitionName, triggeredGeofences);

                /**
                 * 2- Log the geofence transition
                 */
                if(Logger.isLoggable(LogLevel.INFO, true)){
                    // buildMessage works out the transition name again from the int rather than
                    // reusing transitionName.
                    String message = buildMessage(geofenceTransition, triggeredGeofences);
                    Object[] decoded = new Object[1];
                    decodeXor("", 42101, decoded);
                    Logger.log(LogLevel.INFO, ((String) decoded[0]).intern(), message);
                }

                /**
                 * Wait for all calls to be finished
                 */
                countDownLatch.await(30, TimeUnit.SECONDS);

            }catch (Exception e){
                // Exceptions from notifyGeofences, buildMessage or an interrupted await are logged
                // here and not rethrown, so the job still finishes normally.
                if (Logger.isLoggable(LogLevel.ERROR,true)){
                    Object[] decoded = new Object[1];
                    decodeXor("", 42101, decoded);
                    String tag = ((String) decoded[0]).intern();
                    decodeXor("", 51647, decoded);
                    Logger.logException(
                            LogLevel.ERROR,
                            tag,
                            ((String) decoded[0]).intern(),
                            e);
                }
            }
        } else if (Logger.isLoggable(LogLevel.ERROR, true)) {
            Object[] decoded = new Object[1];
            decodeXor("", 42101, decoded);
            String tag = ((String) decoded[0]).intern();
            decodeXor("", 457, decoded);
            // The transition int is appended to the message, for example 4 for a dwell transition.
            Logger.log(LogLevel.ERROR, tag, ((String) decoded[0]).intern() + geofenceTransition);
        }
    }

    /**
     * Builds a message from the transition name and the ids of the triggering geofences.
     */
    private static String buildMessage(int geofenceTransition, List<Geofence> triggeringGeofences) {
        // The result is the name, a separator string, and the ids joined by a second separator;
        // ids "a" and "b" give name + sep + "a" + joiner + "b".
        String transitionString = transitionName(geofenceTransition);

        //Get the Ids of the triggering Geofences
        List triggeringGeofencesIdsList = new ArrayList();
        for (Object o : triggeringGeofences) {
            Geofence geofence = (Geofence) o;
            triggeringGeofencesIdsList.add(geofence.getRequestId());
        }
        Object[] decoded = new Object[1];
        decodeShifted(218, "", 2, true, 2, decoded);
        // TextUtils.join calls toString on each element; an empty list yields an empty string, so
        // only the name and separator remain.
        String triggeringGeofencesIdsString = TextUtils.join(((String) decoded[0]).intern(), triggeringGeofencesIdsList);

        decodeXor("", 17011, decoded);
        return transitionString + ((String) decoded[0]).intern() + triggeringGeofencesIdsString;
    }

    /**
     * Maps a geofence transition type to its name.
     *
     * @param geofenceTransition The ID of the geofence transition.
     * @return The transition type string, or an empty string for other transitions.
     */
    private static String transitionName(int geofenceTransition) {
        // handleIntent only calls this for enter and exit, so the empty default is never returned
        // on that path.
        Object[] decoded = new Object[1];
        switch (geofenceTransition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                decodeXor("", 21467, decoded);
                return ((String) decoded[0]).intern();
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                decodeXor("", 31649, decoded);
                return ((String) decoded[0]).intern();
            default:
                return "";
        }
    }

    private void notifyGeofences(Context context, CountDownLatch countDownLatch, String transitionName,List<Geofence> triggeringGeofences){
        // Set only when the special geofence below is exited; it picks between calling the tracker
        // and counting the latch down at once.
        boolean isTrackingSuccessful = false;
        List<Object> geofencesData = new ArrayList<>();

        /*
         * Prepare geofence data to send it to the monitor API
         */
        for(Geofence geofence: triggeringGeofences  ) {
            Object[] decoded = new Object[1];
            decodeShifted(280, "", 27, false, 27, decoded);
            // The request id is checked against one decoded id, and the transition name against
            // the same decode call that transitionName uses for exit. So the tracker only runs
            // when that geofence is exited, and its id is never looked up in the repository.
            if (geofence.getRequestId().equals(((String) decoded[0]).intern())) {
                decodeXor("", 31649, decoded);
                if (transitionName.equals(((String) decoded[0]).intern())) {
                    isTrackingSuccessful = true;
                }
            } else {
                // Every other id adds its stored entries; a repeated id adds its entries again.
                geofencesData.addAll(GeofenceRepository.getInstance(context).getGeofenceData(geofence.getRequestId()));
            }
        }

        if (isTrackingSuccessful){
            GeofenceTracker.track(new GeofenceTracker.Callback() {
                @Override
                public final void onComplete(boolean isGeofencesDataSent) {
                    // The latch counts down whatever isGeofencesDataSent reports.
                    countDownLatch.countDown();
                }
            });
        } else {
            // Counted down at once so the latch can still reach zero when no tracking is needed.
            countDownLatch.countDown();
        }

        /*
         * Send Geofence data to the monitor data API
         * Skipped when there is no geofence data
         */
        if (geofencesData.size() > 0){
            HashMap<String, Object> geofencesDataMap = new HashMap<>();
            Object[] decoded = new Object[1];
            decodeXor("", 8059, decoded);
            // The single map entry holds every collected entry as one JSONArray.
            geofencesDataMap.put(((String) decoded[0]).intern(), new JSONArray(geofencesData));

            // The transition name goes with the data, and the callback counts the latch down
            // whether or not ex is set.
            MonitoringClient.sendMonitoringData(
                    context,
                    geofencesDataMap,
                    transitionName,
                    new ICUpdateProfileDataCallback() {

                        @Override
                        public final void onUpdateComplete(Bundle result, ICException ex) {
                            countDownLatch.countDown();
                        }

                    });
        } else {
            // With no data to send, this branch counts down at once, matching the tracker branch.
            countDownLatch.countDown();
        }
    }

    /**
     * Package-private and separate from the static block, so the keys can be set again from the
     * package.
     */
    static void initKeys() {
        xorKey = 2618060685441371405L;
        shiftKey = -1893241017;
    }

    /**
     * Decodes an encoded string by mixing each character with the seed and the xor key.
     */
    private static void decodeXor(String encoded, int seed, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        XorState state = new XorState();
        state.seed = seed;
        // Two passes over the same index: the first mixes each character into a long, the second
        // narrows each long back to a char. Each loop ends once state.index reaches chars.length.
        long[] mixed = new long[chars.length];
        state.index = 0;
        while (state.index < chars.length) {
            mixed[state.index] = CharMixer.mix(chars[state.index], state, state) ^ (xorKey ^ 0xf0ab643811c7d091L);
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        char[] decoded = new char[mixed.length];
        state.index = 0;
        while (state.index < chars.length) {
            // Casting through int to char keeps only the low 16 bits of the mixed long.
            decoded[state.index] = (char) (int) mixed[state.index];
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        out[0] = new String(decoded);
    }

    /**
     * Decodes an encoded string by offsetting each character, then optionally rotating and reversing the result.
     */
    private static void decodeShifted(int offset, String encoded, int rotation, boolean reverse, int length, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        ShiftState state = new ShiftState();
        // The output length comes from the length argument, not from the encoded string;
        // characters 0 to length-1 are read, so encoded must hold at least that many.
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = chars[state.index];
            // The offset is added to the character code, and the sum is then replaced by the
            // helper's value for it and shiftKey.
            decoded[state.index] = (char) (offset + state.current);
            int index = state.index;
            decoded[index] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(decoded[index], shiftKey);
            org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
        }
        // Rotates left by rotation places: length 5, rotation 2 turns "abcde" into "cdeab".
        // rotation must not exceed length, or arraycopy throws.
        if (rotation > 0) {
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
        }
        // Reversing runs after rotation, so "cdeab" becomes "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
            }
            decoded = reversed;
        }
        out[0] = new String(decoded);
    }
}
