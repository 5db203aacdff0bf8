/*
 * Registers a push token in three stages that hand control to each other: the check, the token
 * fetch and the server update. The entry points all funnel into registerWithContext, which clears
 * the stored registered flag and checks that HMS is available. If it is, a RegistrationTask goes
 * to the shared executor, which calls fetchToken with a RegistrationCallback. That callback calls
 * finishRegistration when the token differs from TokenState. finishRegistration sends a JSON
 * payload through ProfileUpdater and records the token, and the update callback sets the flag to
 * true only on success. Every method that touches registration is synchronized on the class, and
 * log messages, preference keys and JSON keys come from decodeString and decodeChars using the key
 * fields set in the static initializer.
 */
package com.galbevel.connect.core.internal.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.IndexHolder;
import com.lorrivel.state.Counters;
import com.lorrivel.state.PlayfairState;
import com.codec.support.keys.KeyCharCodec;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.g.HmsAvailability;
import com.galbevel.connect.core.internal.g.TokenState;
import com.galbevel.connect.core.internal.g.FetchedTokenStore;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.permission.Outcome;
import com.galbevel.connect.core.internal.api.profile.ProfileUpdater;
import com.galbevel.connect.core.internal.util.ExecutorProvider;
import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.callback.TokenCallback;

import org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushRegistration {
    private static int scrambleIndexA = 0;
    private static int scrambleIndexB = 1;
    /**
     * Key material read by decodeString (keyChar, keyChars) and decodeChars (keyTable, keySeed),
     * assigned once by initTables during class initialization.
     */
    private static char keyChar = 0;
    private static char[] keyChars = null;
    private static char[] keyTable = null;
    private static long keySeed = 0L;

    /**
     * Package-visible counters advanced modulo 128 throughout this class; no registration data is
     * read from them.
     */
    static int stateA;
    static int stateB;

    static {
        stateA = 0;
        stateB = 1;
        // initTables must run here, before any method can call a decoder, because both decoders
        // read the key fields it assigns.
        initTables();
        KeyEvent.normalizeMetaState(0);
        Color.alpha(0);
        TextUtils.indexOf("", "", 0, 0);
        android.os.Process.getGidForName("");
        ImageFormat.getBitsPerPixel(0);
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getEdgeSlop();
        TextUtils.indexOf("", '0', 0);
        int i = stateB + 93;
        stateA = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Starts a registration for the given token with no listener, so the caller gets no signal
     * when the asynchronous work ends.
     */
    public static synchronized void register(String token) {
        int i = 2 % 2;
        int i2 = stateB + 3;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            registerInternal(token, null);
        } else {
            registerInternal(token, null);
            int i5 = 89 / 0;
        }
        int i3 = stateB + 7;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
    }

    /**
     * Like register, but the listener's onRegistrationFinished is called when HMS is unavailable,
     * when the token cannot be obtained, or after the server update answers; it is not called when
     * the fetched token equals the one TokenState already holds.
     */
    public static synchronized void registerWithListener(String token, RegistrationListener listener) {
        int i = 2 % 2;
        int i2 = stateB + 97;
        stateA = i2 % 128;
        int i5 = i2 % 2;
        registerInternal(token, listener);
        int i3 = stateA + 31;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Takes the context from ContextHolder, so that holder has to be filled before any
     * registration call.
     */
    public static synchronized void registerInternal(String token, RegistrationListener listener) {
        int i = 2 % 2;
        int i2 = stateA + 29;
        stateB = i2 % 128;
        int i4 = i2 % 2;
        registerWithContext(ContextHolder.getContext(), token, listener);
        int i3 = stateB + 81;
        stateA = i3 % 128;
        int i5 = i3 % 2;
    }

    private static synchronized void registerWithContext(Context context, String token, RegistrationListener listener) {
        int i = 2 % 2;
        // Resets the registered flag to false before anything else, so the only way it becomes
        // true again is a successful server update in notifyServer; a failed or unchanged attempt
        // leaves it false.
        saveFlag(context, false);
        if (!HmsAvailability.isAvailable(context)) {
            Object[] objArr3 = new Object[1];
            decodeString(28 + TextUtils.getOffsetBefore("", 0), "", (byte) (2 + View.MeasureSpec.getMode(0)), objArr3);
            String message = ((String) objArr3[0]).intern();
            try {
                // The failure message is the decoded prefix followed by the availability result
                // code HMS reports, which tells the reader why the check failed.
                int servicesAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
                message = new StringBuilder().append(message).append(servicesAvailable).toString();
            } catch (NoClassDefFoundError e) {
                message = new StringBuilder().append(message).append(e.getLocalizedMessage()).toString();
            }
            LogLevel errorLevel = LogLevel.ERROR;
            int scrollBarSize = 21 + (ViewConfiguration.getScrollBarSize() >> 8);
            float minVolume = AudioTrack.getMinVolume();
            Object[] objArr2 = new Object[1];
            decodeString(scrollBarSize, "", (byte) (6 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), objArr2);
            Logger.log(errorLevel, ((String) objArr2[0]).intern(), message);
            // On this path no task is submitted; the listener, if any, is told the attempt is
            // over, and the method returns.
            if (listener != null) {
                new ICException(ICErrorCode.PushRegistrationFailed, message);
                listener.onRegistrationFinished();
            }
            int i2 = stateB + 81;
            stateA = i2 % 128;
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }
        // With HMS available, the fetch and server update run on the executor thread. This method
        // returns before they finish, so callers learn the outcome only through the listener.
        ExecutorProvider.getInstance().getExecutor().execute(new RegistrationTask(context, token, listener));
        int i3 = stateA + 87;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Resolves the token and calls callback.onToken exactly once per call when callback is
     * non-null. The call carries a non-empty token, or an empty token with an ICException.
     */
    static synchronized void fetchToken(Context context, String token, TokenCallback callback) {
        int i = 2 % 2;
        // A non-empty token supplied by the caller is reported as is, with no HMS request and no
        // cache write.
        if (!TextUtils.isEmpty(token)) {
            if (callback != null) {
                int i1 = stateB + 91;
                stateA = i1 % 128;
                if (i1 % 2 != 0) {
                    callback.onToken(token, null);
                    int i2 = 57 / 0;
                    return;
                }
                callback.onToken(token, null);
            }
            return;
        }
        // Starts empty so that a failed getToken falls through to the cache lookup below.
        String pushToken = "";
        ICException e = null;
        try {
            // Reads the app id from the AGConnect config, then asks HmsInstanceId for a token for
            // that app id and a decoded scope; any exception from these steps is wrapped as
            // PushRegistrationFailed.
            AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] objArr = new Object[1];
            decodeChars(12 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                    (char) (1 + (byte) KeyEvent.getModifierMetaStateMask()),
                    ViewConfiguration.getEdgeSlop() >> 16, objArr);
            String appId = config.getString(((String) objArr[0]).intern());
            HmsInstanceId instance = HmsInstanceId.getInstance(context);
            int scopeLength = 3 + (ViewConfiguration.getPressedStateDuration() >> 16);
            char scopeKey = (char) (56248 + TextUtils.indexOf("", '0', 0));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] objArr1 = new Object[1];
            decodeChars(scopeLength, scopeKey,
                    14 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), objArr1);
            pushToken = instance.getToken(appId, ((String) objArr1[0]).intern());
        } catch (Exception e2) {
            e = new ICException(ICErrorCode.PushRegistrationFailed, e2);
        }
        // Fallback order: the freshly fetched token, then the token cached by FetchedTokenStore.
        // Only if both are empty is the error replaced by a fixed decoded message.
        if (TextUtils.isEmpty(pushToken)) {
            String cachedToken = FetchedTokenStore.getInstance().getToken(context);
            if (TextUtils.isEmpty(cachedToken)) {
                int messageLength = 30 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] objArr2 = new Object[1];
                decodeString(messageLength, "",
                        (byte) (26 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), objArr2);
                e = new ICException(ICErrorCode.PushRegistrationFailed, ((String) objArr2[0]).intern());
            } else {
                // When getToken threw, e keeps that exception even though a cached token is used,
                // so the callback receives both; RegistrationCallback treats a non-null exception
                // as failure.
                pushToken = cachedToken;
            }
        } else {
            // A non-empty fetched token is cached so that a later failed fetch can fall back to
            // it.
            FetchedTokenStore.getInstance().saveToken(context, pushToken);
        }
        if (callback != null) {
            callback.onToken(pushToken, e);
            int i2 = stateB + 59;
            stateA = i2 % 128;
            int i3 = i2 % 2;
            int i4 = 2 % 2;
        }
    }

    /**
     * Reached from RegistrationCallback only after the token was found to differ from TokenState.
     * It logs the token, starts the server update, then stores the token in TokenState and
     * persists it.
     */
    static synchronized void finishRegistration(Context context, String token, RegistrationListener listener) {
        int i = 2 % 2;
        int i2 = stateA + 27;
        stateB = i2 % 128;
        int i5 = i2 % 2;
        // Checking isLoggable first skips the decoding and string building entirely when DEBUG
        // logging is off.
        if (Logger.isLoggable(LogLevel.DEBUG)) {
            LogLevel debugLevel = LogLevel.DEBUG;
            Object[] objArr = new Object[1];
            decodeString(21 + Color.alpha(0), "", (byte) (16777222 + Color.rgb(0, 0, 0)), objArr);
            String tag = ((String) objArr[0]).intern();
            StringBuilder sb = new StringBuilder();
            int prefixLength = 31 + (ViewConfiguration.getDoubleTapTimeout() >> 16);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] objArr2 = new Object[1];
            decodeString(prefixLength, "",
                    (byte) (14 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)), objArr2);
            Logger.log(debugLevel, tag, sb.append(((String) objArr2[0]).intern()).append(token).toString());
        }
        notifyServer(context, token, listener);
        // TokenState is updated as soon as notifyServer returns, whatever the server answers;
        // whether the server accepted it is recorded separately by setSyncedToken in the update
        // callback.
        TokenState.updateToken(token);
        TokenState.save(context);
        int i3 = stateA + 75;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 71 / 0;
        }
    }

    /**
     * Sends buildPayload's JSON through ProfileUpdater. Only a null exception marks the token as
     * synced and sets the registered flag to true, and the listener is told the attempt finished
     * either way.
     */
    private static synchronized void notifyServer(final Context context, final String token, final RegistrationListener listener) {
        int i = 2 % 2;
        ProfileUpdater.update(buildPayload(token), new ICUpdateProfileDataCallback() {
            @Override
            public final void onUpdateComplete(Bundle bundle, ICException exception) {
                if (exception == null) {
                    TokenState.setSyncedToken(token);
                    saveFlag(context, true);
                }
                // Called on both success and failure, so listeners must not assume success from
                // this call alone.
                if (listener != null) {
                    listener.onRegistrationFinished();
                }
            }
        });
        int i2 = stateB + 29;
        stateA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Builds the body sent to ProfileUpdater: a push section that wraps token details, the device
     * id from startup.getDeviceId, and two fixed decoded key/value pairs at the top level.
     */
    private static synchronized JSONObject buildPayload(String token) {
        int i = 2 % 2;
        JSONObject pushDetails = new JSONObject();
        JSONObject payload = new JSONObject();
        JSONObject tokenDetails = new JSONObject();
        String deviceId = startup.getDeviceId();
        try {
            // For an empty token, tokenDetails stays an empty object but is still nested under the
            // push section, so the payload keeps the same shape.
            if (!TextUtils.isEmpty(token)) {
                int i2 = stateA + 89;
                stateB = i2 % 128;
                int i3 = i2 % 2;
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] objArr = new Object[1];
                decodeChars(10 + (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        16 - Color.argb(0, 0, 0, 0), objArr);
                // The token goes in under one decoded key, and a second decoded key gets a fixed
                // decoded value alongside it.
                tokenDetails.put(((String) objArr[0]).intern(), token);
                Object[] objArr1 = new Object[1];
                decodeChars(2 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                        26 + (ViewConfiguration.getJumpTapTimeout() >> 16), objArr1);
                String providerKey = ((String) objArr1[0]).intern();
                Object[] objArr2 = new Object[1];
                decodeChars(7 - KeyEvent.getDeadChar(0, 0), (char) KeyEvent.keyCodeFromString(""),
                        28 + (ViewConfiguration.getLongPressTimeout() >> 16), objArr2);
                tokenDetails.put(providerKey, ((String) objArr2[0]).intern());
            }
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] objArr3 = new Object[1];
            decodeChars(6 + View.MeasureSpec.makeMeasureSpec(0, 0),
                    (char) (37385 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                    35 - TextUtils.getOffsetBefore("", 0), objArr3);
            // tokenDetails goes inside pushDetails, and pushDetails goes inside payload, giving a
            // two-level nesting under the top-level object.
            pushDetails.put(((String) objArr3[0]).intern(), tokenDetails);
            Object[] objArr4 = new Object[1];
            decodeChars(3 - TextUtils.indexOf("", '0', 0, 0),
                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    41 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), objArr4);
            payload.put(((String) objArr4[0]).intern(), pushDetails);
            Object[] objArr5 = new Object[1];
            decodeString(8 + (ViewConfiguration.getDoubleTapTimeout() >> 16), "",
                    (byte) (104 + ExpandableListView.getPackedPositionType(0L)), objArr5);
            payload.put(((String) objArr5[0]).intern(), deviceId);
            Object[] objArr6 = new Object[1];
            decodeString(-16777211 - Color.rgb(0, 0, 0), "",
                    (byte) (43 + (ViewConfiguration.getLongPressTimeout() >> 16)), objArr6);
            String platformKey = ((String) objArr6[0]).intern();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] objArr7 = new Object[1];
            decodeString(13 + (android.os.Process.getThreadPriority(0) + 20 >> 6), "",
                    (byte) (27 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), objArr7);
            payload.put(platformKey, ((String) objArr7[0]).intern());
            float length = PointF.length(0.0F, 0.0F);
            Object[] objArr8 = new Object[1];
            decodeString(5 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "",
                    (byte) (8 - TextUtils.lastIndexOf("", '0')), objArr8);
            String typeKey = ((String) objArr8[0]).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] objArr9 = new Object[1];
            decodeString(13 + ExpandableListView.getPackedPositionType(0L), "",
                    (byte) (36 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), objArr9);
            payload.put(typeKey, ((String) objArr9[0]).intern());
            int i7 = 2 % 2;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        int i8 = stateA + 87;
        stateB = i8 % 128;
        int i9 = i8 % 2;
        return payload;
    }

    /**
     * Stores the registered state as a boolean in the default SharedPreferences under a decoded
     * key.
     */
    static synchronized void saveFlag(Context context, boolean registered) {
        int i = 2 % 2;
        int i2 = stateB + 51;
        stateA = i2 % 128;
        int i5 = i2 % 2;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int keyLength = 21 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        char key = (char) (46166 - Color.alpha(0));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] objArr = new Object[1];
        decodeChars(keyLength, key, 46 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), objArr);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
        editor.putBoolean(((String) objArr[0]).intern(), registered).apply();
        int i3 = stateB + 99;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Assigns the key fields used by the two decoders; the static initializer calls it once.
     */
    static void initTables() {
        keyChar = '\u9e2e';
        keyChars = new char[]{};
        keyTable = new char[]{};
        keySeed = 8771047520056861877L;
    }

    // Decodes character pairs against the key grid and writes the result to objArr[0].
    private static void decodeString(int i, String str, byte b, Object[] objArr) {
        Object source = str;
        int i2 = 2 % 2;
        int i3 = scrambleIndexA + 123;
        scrambleIndexB = i3 % 128;
        int i4 = i3 % 2;
        // A null str leaves charArray null; callers here always pass a String.
        if (source != null) {
            source = ((String) source).toCharArray();
            int i5 = scrambleIndexA + 9;
            scrambleIndexB = i5 % 128;
            int i6 = i5 % 2;
            int i7 = 2 % 2;
        }
        char[] charArray = (char[]) source;
        PlayfairState state = new PlayfairState();
        // When keyChars is set, every grid character is mapped through getServerDomain.D into a
        // fresh array, so the static array is never changed.
        char[] grid = keyChars;
        if (grid != null) {
            int i8 = scrambleIndexB + 1;
            scrambleIndexA = i8 % 128;
            int i9 = i8 % 2;
            char[] maskedGrid = grid;
            int gridLength = maskedGrid.length;
            char[] unmaskedGrid = new char[gridLength];
            int i10 = scrambleIndexA + 53;
            scrambleIndexB = i10 % 128;
            int i11 = i10 % 2;
            int i12 = 2 % 2;
            for (int j = 0; j < gridLength; j++) {
                unmaskedGrid[j] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(maskedGrid[j]);
            }
            grid = unmaskedGrid;
        }
        int count = i;
        // gridSize is the row width of the grid: a cell at row r and column c is read from grid[r
        // * gridSize + c].
        char gridSize = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(keyChar);
        char[] cArr3 = new char[count];
        if (count % 2 != 0) {
            int i13 = scrambleIndexB + 115;
            scrambleIndexA = i13 % 128;
            if (i13 % 2 != 0) {
                count += 14;
                cArr3[count] = (char) (charArray[count] % b);
            } else {
                // For an odd length the last character is shifted down by b on its own and count
                // shrinks by one, so the pair loop sees only full pairs. For example, i = 5
                // handles pairs 0-1 and 2-3 and shifts character 4 alone.
                count--;
                cArr3[count] = (char) (charArray[count] - b);
            }
        }
        if (count > 1) {
            state.index = 0;
            while (state.index < count) {
                int i14 = scrambleIndexA + 3;
                scrambleIndexB = i14 % 128;
                int i15 = i14 % 2;
                state.first = charArray[state.index];
                state.second = charArray[state.index + 1];
                // Two equal characters in a pair skip the grid and are each shifted down by b.
                if (state.first == state.second) {
                    int i16 = scrambleIndexA + 91;
                    scrambleIndexB = i16 % 128;
                    int i17 = i16 % 2;
                    cArr3[state.index] = (char) (state.first - b);
                    cArr3[state.index + 1] = (char) (state.second - b);
                } else if (Outcome.z(state, state, gridSize, state, state, gridSize, state, state, gridSize,
                        state, state, gridSize, state) == state.secondColumn) {
                    int i16 = scrambleIndexA + 9;
                    scrambleIndexB = i16 % 128;
                    int i17 = i16 % 2;
                    int firstIndex = allowUnencryptedDatabaseFallback.H(state, state, gridSize, gridSize, state, state,
                            gridSize, gridSize, state, gridSize, state);
                    // In this branch the second character's cell is taken directly from its row
                    // and column, while the first cell index comes from
                    // allowUnencryptedDatabaseFallback.H.
                    int secondIndex = state.secondRow * gridSize + state.secondColumn;
                    cArr3[state.index] = grid[firstIndex];
                    cArr3[state.index + 1] = grid[secondIndex];
                } else if (state.firstRow == state.secondRow) {
                    // Same row: both columns step one to the left, wrapping around. With gridSize
                    // 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and column 3 becomes 2.
                    state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize;
                    state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize;
                    int firstIndex = state.firstRow * gridSize + state.firstColumn;
                    int secondIndex = state.secondRow * gridSize + state.secondColumn;
                    cArr3[state.index] = grid[firstIndex];
                    cArr3[state.index + 1] = grid[secondIndex];
                } else {
                    // Otherwise the two cells form a rectangle: each character keeps its own row
                    // and takes the other character's column.
                    int firstIndex = state.firstRow * gridSize + state.secondColumn;
                    int secondIndex = state.secondRow * gridSize + state.firstColumn;
                    cArr3[state.index] = grid[firstIndex];
                    cArr3[state.index + 1] = grid[secondIndex];
                }
                state.index += 2;
            }
        }
        int i23 = 0;
        while (i23 < cArr3.length) {
            int i24 = scrambleIndexA + 17;
            scrambleIndexB = i24 % 128;
            int i25 = i24 % 2;
            // Every output character, including the one handled alone for odd lengths, is XORed
            // with the same fixed mask before the String is built.
            cArr3[i23] ^= 0x359a;
            i23++;
            int i26 = 2 % 2;
        }
        objArr[0] = new String(cArr3);
    }

    // Decodes i characters of the key table starting at i2 and writes the result to objArr[0].
    private static void decodeChars(int i, char c, int i2, Object[] objArr) {
        int i4 = 2 % 2;
        IndexHolder counter = new IndexHolder();
        long[] jArr = new long[i];
        counter.index = 0;
        int i7 = 2 % 2;
        while (counter.index < i) {
            int i9 = scrambleIndexB + 5;
            scrambleIndexA = i9 % 128;
            int i10 = i9 % 2;
            // Reads keyTable from index i2 onward, so keyTable needs at least i2 + i entries. Each
            // entry is decoded by KeyCharCodec and mixed with its position, keySeed and c into a
            // long.
            jArr[counter.index] = FileDownloadJobService.mixKeyStream(KeyCharCodec.decode(keyTable[i2 + counter.index]),
                    counter.index, keySeed, c);
            Counters.advance(counter, counter);
        }
        char[] cArr = new char[jArr.length];
        counter.index = 0;
        int i8 = 2 % 2;
        while (counter.index < i) {
            int i11 = scrambleIndexA + 25;
            scrambleIndexB = i11 % 128;
            // Narrowing long to int to char keeps only the low 16 bits of each mixed value.
            cArr[counter.index] = (char) (int) jArr[counter.index];
            Counters.advance(counter, counter);
            if (i11 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
        objArr[0] = new String(cArr);
    }
}
