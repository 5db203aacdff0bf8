/*
 * Registers the device's push token with the backend. register and dispatch lead into
 * handleRegistration, which clears the stored registered flag, checks HMS availability and queues
 * a RegistrationTask on the shared executor. That task calls runFetchToken, which passes a token
 * to a RegistrationCallback: either the caller-supplied one, or one fetched from HMS with a
 * fallback to the token kept by FetchedTokenStore. When the token has changed, the callback calls
 * runStoreToken, which sends a JSON payload from buildPayload through ProfileUpdater and records
 * the token in TokenState; a successful reply marks the token synced and sets the registered flag
 * again. Log tags, messages, JSON keys and preference keys are produced at run time by decodeXor
 * and decodeShift, which read the keys set by initKeys.
 */
package com.galbevel.connect.core.internal.g;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.crypt.strings.ShiftCursor;
import com.crypt.strings.XorCursor;
import com.cursor.steps.ShiftStep;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.api.profile.ProfileUpdater;
import com.galbevel.connect.core.internal.callback.TokenCallback;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.filemanager.codec.CharCodec;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.util.ExecutorProvider;
import com.galbevel.connect.core.internal.util.mixing.CharMixer;
import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.push.RegistrationListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Registers the device's HMS push token with the SDK backend.</p>
 */
public final class PushRegistration {

    /**
     * Key value set by initKeys and combined into each char in decodeXor.
     */
    private static long keyA;
    /**
     * Key value set by initKeys and passed to ShiftCursor.prepare and CharMixer.mix in
     * decodeShift.
     */
    private static long keyB;
    /**
     * Counter shared by most methods of this class; each update takes a sum modulo 128, so it
     * stays within 0..127.
     */
    static int counter;
    static int index;
    /**
     * Counter pair used only inside decodeXor and decodeShift, kept within 0..127 the same way as
     * counter and index.
     */
    private static int cipherCounter = 0;
    private static int cipherIndex = 1;

    static {
        counter = 0;
        index = 1;
        // Keys must be set before any decode call, because both decoders read keyA or keyB;
        // running initKeys in the static initializer guarantees this on class load.
        initKeys();
        Color.blue(0);
        TextUtils.indexOf("", "");
        View.combineMeasuredStates(0, 0);
        int i = counter + 57;
        index = i % 128;
        if (i % 2 == 0) {}
    }

    /**
     * <p>Fetches the push token for the device and performs registration.</p>
     * @param senderId Push token to register, or empty to fetch one from HMS
     */
    public static synchronized void register(String senderId) {
        int i = 2 % 2;
        int i1 = counter + 23;
        index = i1 % 128;
        if (i1 % 2 == 0) {}
        // A null listener means nobody is notified when registration ends; handleRegistration and
        // RegistrationCallback check for null before calling it.
        dispatch(senderId, (RegistrationListener) null);
        int i2 = index + 121;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 71 / 0;
        }
    }

    /**
     * <p>Fetches the push token for the device and performs registration.</p>
     * @param senderId Push token to register, or empty to fetch one from HMS
     * @param callback Notified when registration has finished
     */
    public static synchronized void register(String senderId, RegistrationListener callback) {
        int i = 2 % 2;
        int i1 = counter + 39;
        index = i1 % 128;
        if (i1 % 2 == 0) {
            dispatch(senderId, callback);
            int length = ((Object[]) null).length;
        } else {
            dispatch(senderId, callback);
        }
        int i2 = index + 95;
        counter = i2 % 128;
        if (i2 % 2 != 0) {}
    }

    /**
     * <p>Performs registration using the application context.</p>
     * @param senderId Push token to register, or empty to fetch one from HMS
     * @param callback Notified when registration has finished
     */
    public static synchronized void dispatch(String senderId, RegistrationListener callback) {
        int i = 2 % 2;
        int i1 = index + 77;
        counter = i1 % 128;
        if (i1 % 2 != 0) {
            // The context comes from ContextHolder rather than from the caller, so the public
            // register methods need only the token and listener.
            handleRegistration(ContextHolder.getContext(), senderId, callback);
            int i3 = 28 / 0;
        } else {
            handleRegistration(ContextHolder.getContext(), senderId, callback);
        }
        int i2 = index + 19;
        counter = i2 % 128;
        if (i2 % 2 != 0) {}
    }

    /**
     * <p>Resets the registered flag and, when HMS is available, starts registration in the background.
     * Otherwise logs the HMS availability status and notifies the callback.</p>
     */
    private static synchronized void handleRegistration(final Context context, final String senderId, final RegistrationListener callback) {
        int i = 2 % 2;
        int i1 = counter + 65;
        index = i1 % 128;
        // The flag is cleared before anything else, so it stays false unless a later successful
        // backend update calls markRegistered; a failed HMS check or a failed fetch leaves the
        // device marked unregistered.
        saveRegistered(context, false);
        if (!HmsAvailability.isAvailable(context)) {
            Object[] os;
            // Builds the base error text; the HMS availability status code is appended below so
            // the log shows why HMS was rejected.
            decodeXor("", 19120 - TextUtils.lastIndexOf("", '0'), os = new Object[1]);
            String errorMessage = ((String) os[0]).intern();
            try {
                int queryStatus = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
                StringBuilder sb = new StringBuilder(errorMessage);
                sb.append(queryStatus);
                errorMessage = sb.toString();
            } catch (NoClassDefFoundError e) {
                StringBuilder sb = new StringBuilder(errorMessage);
                sb.append(e.getLocalizedMessage());
                errorMessage = sb.toString();
            }
            Object[] os1;
            decodeShift("", ViewConfiguration.getFadingEdgeLength() >> 16, os1 = new Object[1]);
            Logger.log(LogLevel.ERROR, ((String) os1[0]).intern(), errorMessage);
            if (callback != null) {
                new ICException(ICErrorCode.PushRegistrationFailed, errorMessage);
                // onRegistrationFinished takes no arguments, so the listener learns only that the
                // attempt ended, not why it failed.
                callback.onRegistrationFinished();
                int i2 = 2 % 2;
            }
            return;
        }
        // Token retrieval and the backend update run on the shared executor, so the caller's
        // thread does not wait for them; the task carries the context, senderId and listener to
        // RegistrationCallback.
        ExecutorProvider.getInstance().getExecutor().execute(new RegistrationTask(context, senderId, callback));
        int i2 = index + 67;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * <p>Hands the given token to the callback, or fetches one from HMS and falls back to the stored token.</p>
     */
    private static synchronized void fetchToken(final Context context, final String senderId, final TokenCallback callback) {
        int i = 2 % 2;
        // A non-empty senderId is treated as the token itself and passed to the callback with a
        // null exception; HMS and the stored token are not consulted.
        if (!TextUtils.isEmpty(senderId)) {
            if (callback != null) {
                callback.onToken(senderId, null);
            }
            return;
        }
        String token = "";
        ICException exception = null;
        try {
            // Reads an app id from the AGConnect configuration under a decoded key, then asks
            // HmsInstanceId for a token for that app id and a second decoded string.
            AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] os;
            decodeXor("", 16487 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    os = new Object[1]);
            String appId = config.getString(((String) os[0]).intern());
            HmsInstanceId instance = HmsInstanceId.getInstance(context);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] os1;
            decodeXor("", 4481 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    os1 = new Object[1]);
            token = instance.getToken(appId, ((String) os1[0]).intern());
        } catch (Exception e) {
            // Any failure in the lookup leaves token empty and records a PushRegistrationFailed
            // exception; the fallback below keeps that exception even when it finds a stored
            // token.
            exception = new ICException(ICErrorCode.PushRegistrationFailed, e);
        }
        // If HMS gave no token, fall back to the last token saved by FetchedTokenStore. Example:
        // getToken throws and the store holds a token, so the callback gets the stored token plus
        // the exception, and RegistrationCallback treats any non-null exception as a failure.
        if (TextUtils.isEmpty(token)) {
            int i1 = index + 75;
            counter = i1 % 128;
            String storedToken;
            if (i1 % 2 != 0) {
                storedToken = FetchedTokenStore.getInstance().getToken(context);
                int i2 = 22 / 0;
            } else {
                storedToken = FetchedTokenStore.getInstance().getToken(context);
            }
            if (TextUtils.isEmpty(storedToken)) {
                Object[] os;
                decodeShift("", -1 - ExpandableListView.getPackedPositionChild(0L), os = new Object[1]);
                // No token from HMS and none stored: the error carries a decoded message,
                // replacing any exception from the lookup.
                exception = new ICException(ICErrorCode.PushRegistrationFailed, ((String) os[0]).intern());
            } else {
                token = storedToken;
            }
        } else {
            // A freshly fetched token is saved so a later failed fetch can fall back to it.
            FetchedTokenStore.getInstance().saveToken(context, token);
            int i1 = 2 % 2;
        }
        if (callback != null) {
            int i1 = index + 51;
            counter = i1 % 128;
            if (i1 % 2 != 0) {}
            callback.onToken(token, exception);
        }
    }

    /**
     * <p>When a new registration token is generated this will store the token in local storage. Initiates a call
     * to SDK backend to update the registration details.</p>
     * @param context Android context
     * @param token Device push token
     * @param callback Callback to be notified
     */
    private static synchronized void storeToken(final Context context, final String token, final RegistrationListener callback) {
        int i = 2 % 2;
        int i1 = counter + 11;
        index = i1 % 128;
        boolean debugEnabled;
        if (i1 % 2 == 0) {
            debugEnabled = Logger.isLoggable(LogLevel.DEBUG);
            ((Object) null).hashCode();
        } else {
            debugEnabled = Logger.isLoggable(LogLevel.DEBUG);
        }
        // The token is logged only when DEBUG is loggable, which avoids building the message
        // otherwise.
        if (debugEnabled) {
            LogLevel level = LogLevel.DEBUG;
            Object[] os;
            decodeShift("", ViewConfiguration.getWindowTouchSlop() >> 8, os = new Object[1]);
            String tag = ((String) os[0]).intern();
            StringBuilder sb = new StringBuilder();
            Object[] os1;
            decodeShift("", ViewConfiguration.getTapTimeout() >> 16, os1 = new Object[1]);
            Logger.log(level, tag, sb.append(((String) os1[0]).intern()).append(token).toString());
            int i2 = counter + 75;
            index = i2 % 128;
            if (i2 % 2 == 0) {}
            int i3 = 2 % 2;
        }
        // Sends the token first, then records it as the current token in TokenState and persists
        // that state; the synced token is set separately, and only when the backend reports
        // success.
        sendToken(context, token, callback);
        TokenState.updateToken(token);
        TokenState.save(context);
        int i2 = index + 125;
        counter = i2 % 128;
        if (i2 % 2 != 0) {}
    }

    /**
     * <p>Sends the registration details to the SDK backend. On success the token is recorded as synced and the
     * registered flag is set.</p>
     * @param context Android context
     * @param token Device push token
     * @param callback Callback to be notified
     */
    private static synchronized void sendToken(final Context context, final String token, final RegistrationListener callback) {
        int i = 2 % 2;
        // The outcome of the backend update is handled in onUpdateComplete, which captures
        // context, token and listener from this call.
        ProfileUpdater.update(buildPayload(token), new ICUpdateProfileDataCallback() {
            @Override
            public final void onUpdateComplete(Bundle bundle, ICException exception) {
                // Only a null exception counts as success: the token becomes the synced token and
                // the flag cleared by handleRegistration is set again. The listener is notified
                // either way.
                if (exception == null) {
                    TokenState.setSyncedToken(token);
                    PushRegistration.markRegistered(context);
                }
                if (callback != null) {
                    callback.onRegistrationFinished();
                }
            }
        });
        int i1 = counter + 21;
        index = i1 % 128;
        if (i1 % 2 == 0) {}
    }

    /**
     * <p>Creates payload for updating registration details to SDK backend.</p>
     * @param token Device push token
     * @return JSONObject
     */
    private static synchronized JSONObject buildPayload(final String token) {
        int i = 2 % 2;
        // Nesting: data holds the token fields and sits inside params, params sits inside payload,
        // and payload also gets the device id and two constant decoded values.
        JSONObject params = new JSONObject();
        JSONObject payload = new JSONObject();
        JSONObject data = new JSONObject();
        String deviceId = startup.getDeviceId();
        try {
            // With an empty or null token, data stays empty, but params, the device id and the
            // constant fields are still added.
            if (!TextUtils.isEmpty(token)) {
                int i1 = counter + 21;
                index = i1 % 128;
                if (i1 % 2 == 0) {}
                Object[] os;
                decodeXor("", 55127 - (ViewConfiguration.getTapTimeout() >> 16), os = new Object[1]);
                data.put(((String) os[0]).intern(), token);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] os1;
                decodeXor("", 53323 + (convertQuartSecToDecDegrees > 0.0 ? 1
                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), os1 = new Object[1]);
                String key = ((String) os1[0]).intern();
                Object[] os2;
                decodeShift("", 1 + MotionEvent.axisFromString(""), os2 = new Object[1]);
                data.put(key, ((String) os2[0]).intern());
            }
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] os;
            decodeShift("", convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1,
                    os = new Object[1]);
            params.put(((String) os[0]).intern(), data);
            Object[] os1;
            decodeShift("", -1 - TextUtils.lastIndexOf("", '0', 0, 0), os1 = new Object[1]);
            payload.put(((String) os1[0]).intern(), params);
            Object[] os2;
            decodeShift("", -1 - TextUtils.indexOf("", '0', 0), os2 = new Object[1]);
            payload.put(((String) os2[0]).intern(), deviceId);
            Object[] os3;
            decodeShift("", 1 + android.os.Process.getGidForName(""), os3 = new Object[1]);
            String key = ((String) os3[0]).intern();
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] os4;
            decodeShift("", 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), os4 = new Object[1]);
            payload.put(key, ((String) os4[0]).intern());
            Object[] os5;
            decodeXor("", 52501 - View.MeasureSpec.getMode(0), os5 = new Object[1]);
            String key2 = ((String) os5[0]).intern();
            Object[] os6;
            decodeShift("", TextUtils.getTrimmedLength(""), os6 = new Object[1]);
            payload.put(key2, ((String) os6[0]).intern());
        } catch (JSONException e) {
            // JSON errors are only printed, and the partly filled payload is still returned, so
            // fields added before the failure are kept.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int i1 = counter + 23;
        index = i1 % 128;
        if (i1 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return payload;
    }

    /**
     * Writes the registered flag to the default shared preferences under a decoded key; apply
     * updates the in-memory preferences at once and writes to disk in the background.
     */
    private static synchronized void saveRegistered(final Context context, boolean registered) {
        int i = 2 % 2;
        int i1 = index + 103;
        counter = i1 % 128;
        if (i1 % 2 != 0) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
            Object[] os;
            decodeXor("", 3795 >> (ViewConfiguration.getKeyRepeatDelay() >>> 67), os = new Object[1]);
            edit.putBoolean(((String) os[0]).intern(), registered).apply();
        } else {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
            Object[] os;
            decodeXor("", 14753 - (ViewConfiguration.getKeyRepeatDelay() >> 16), os = new Object[1]);
            edit.putBoolean(((String) os[0]).intern(), registered).apply();
        }
        int i2 = counter + 39;
        index = i2 % 128;
        if (i2 % 2 == 0) {}
    }

    /**
     * Entry point used by RegistrationCallback to reach the synchronized storeToken after a
     * changed token is found.
     */
    static void runStoreToken(Context context, String token, RegistrationListener callback) {
        int i = 2 % 2;
        int i1 = counter + 3;
        index = i1 % 128;
        if (i1 % 2 == 0) {
            storeToken(context, token, callback);
            int length = ((Object[]) null).length;
        } else {
            storeToken(context, token, callback);
        }
        int i2 = counter + 3;
        index = i2 % 128;
        if (i2 % 2 == 0) {}
    }

    /**
     * Entry point used by RegistrationTask on the executor thread to run fetchToken with a
     * RegistrationCallback.
     */
    static void runFetchToken(Context context, String senderId, TokenCallback callback) {
        int i = 2 % 2;
        int i1 = index + 5;
        counter = i1 % 128;
        if (i1 % 2 != 0) {
            fetchToken(context, senderId, callback);
            ((Object) null).hashCode();
        } else {
            fetchToken(context, senderId, callback);
        }
        int i2 = counter + 29;
        index = i2 % 128;
        if (i2 % 2 == 0) {}
    }

    /**
     * Sets the registered flag to true; called from sendToken's completion after a successful
     * backend update.
     */
    static void markRegistered(Context context) {
        int i = 2 % 2;
        int i1 = index + 45;
        counter = i1 % 128;
        if (i1 % 2 != 0) {
            saveRegistered(context, true);
        } else {
            saveRegistered(context, true);
        }
        int i2 = counter + 121;
        index = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Sets the two key values read by decodeXor and decodeShift; the static initializer calls it
     * before any decoding.
     */
    static void initKeys() {
        keyA = -6393077636580303962L;
        keyB = 8539179946059067861L;
    }

    /**
     * Turns the input chars into a string of the same length in two passes. The first pass sends
     * each char through CharCodec.encode, with a cursor carrying the key, and combines the result
     * with a value derived from keyA. The second pass narrows each long back to a char. Neither
     * loop increments the cursor index itself; the w call after each char advances it.
     */
    private static void decodeXor(String input, int key, Object[] out) {
        int i1 = 2 % 2;
        char[] data = input == null ? null : input.toCharArray();
        XorCursor cursor = new XorCursor();
        cursor.key = key;
        long[] values = new long[data.length];
        cursor.index = 0;
        int i3 = 2 % 2;
        while (cursor.index < data.length) {
            int i4 = cipherCounter + 113;
            cipherIndex = i4 % 128;
            if (i4 % 2 == 0) {
                values[cursor.index] = CharCodec.encode(data[cursor.index], cursor, cursor)
                        % (keyA - -1104679091610070895L);
                org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(cursor, cursor);
            } else {
                values[cursor.index] = CharCodec.encode(data[cursor.index], cursor, cursor)
                        ^ (keyA ^ 0xf0ab643811c7d091L);
                org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(cursor, cursor);
            }
            int i5 = cipherCounter + 55;
            cipherIndex = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 4 >>> 2;
            } else {
                int i6 = 2 % 2;
            }
        }
        char[] result = new char[values.length];
        cursor.index = 0;
        while (cursor.index < data.length) {
            int i4 = cipherIndex + 13;
            cipherCounter = i4 % 128;
            if (i4 % 2 != 0) {
                // The (char)(int) cast keeps only the low 16 bits of each long value.
                result[cursor.index] = (char) (int) values[cursor.index];
                org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(cursor, cursor);
                int length = ((Object[]) null).length;
            } else {
                result[cursor.index] = (char) (int) values[cursor.index];
                org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(cursor, cursor);
            }
        }
        out[0] = new String(result);
    }

    private static void decodeShift(String input, int key, Object[] out) {
        int i1 = 2 % 2;
        int i2 = cipherCounter + 29;
        cipherIndex = i2 % 128;
        if (i2 % 2 == 0) {}
        char[] data = null;
        if (input != null) {
            int i3 = cipherCounter + 81;
            cipherIndex = i3 % 128;
            if (i3 % 2 == 0) {
                data = input.toCharArray();
                ((Object) null).hashCode();
            } else {
                data = input.toCharArray();
            }
            int i4 = 2 % 2;
        }
        ShiftCursor cursor = new ShiftCursor();
        // prepare returns a working array whose first four chars serve as a header. From position
        // 4 on, each char is XORed with header char position % 4 and passed to CharMixer.mix with
        // its offset past the header and keyB.
        char[] result = ShiftCursor.prepare(keyB ^ 0xe6ddb47a1f49f8e5L, data, key);
        cursor.position = 4;
        while (cursor.position < result.length) {
            int i4 = cipherIndex + 21;
            cipherCounter = i4 % 128;
            if (i4 % 2 != 0) {}
            cursor.offset = cursor.position - 4;
            result[cursor.position] = CharMixer.mix(result[cursor.position]
                    ^ result[cursor.position % 4], cursor.offset, keyB);
            ShiftStep.advance(cursor, cursor);
            int i5 = cipherIndex + 37;
            cipherCounter = i5 % 128;
            if (i5 % 2 != 0) {}
            int i6 = 2 % 2;
        }
        // The header is dropped from the result, so a 10-char working array gives a 6-char string.
        out[0] = new String(result, 4, result.length - 4);
    }
}
