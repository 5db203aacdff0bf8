package com.galbevel.connect.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.ExpandableListView;

import com.loops.index.step.IndexStepper;
import com.alvilin.cipher.CipherState;
import com.galbevel.connect.core.enums.ICEnvironment;

/**
 * Configuration holding the application Id, the client key and the environment.
 */
public class ICConfig {
    private String appId;
    private String clientKey;
    private ICEnvironment environment;
    private boolean enabled;
    private String serverDomain;
    private static int decodeSlotB;
    private static int decodeSlotA;
    private static int slotCursorB;
    private static int slotCursorA;
    private boolean notificationPermission = true;
    private static int xorKey;

    static {
        slotCursorA = 0;
        slotCursorB = 1;
        decodeSlotB = 0;
        decodeSlotA = 1;
        xorKey = -1910055798;
    }

    public void setServerDomain(String serverDomain) {
        this.serverDomain = serverDomain;
    }

    public String getServerDomain() {
        return serverDomain;
    }

    public void setAllowUnencryptedDatabaseFallback(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean allowUnencryptedDatabaseFallback() {
        return enabled;
    }

    /**
     * Application Id is a unique Id attached with the instance of this configuration.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * This is the security key attached with particular instance of {@code ICConfig}.
     */
    public String getClientKey() {
        return clientKey;
    }

   /**
    * Instance of {@link ICEnvironment} this configuration was created with.
    * */
    public ICEnvironment getEnvironment() {
        return environment;
    }

    /**
     * Whether notification permission should be requested. {@code true} by default.
     */

    public boolean shouldRequestNotificationPermission() {
        return notificationPermission;
    }

    public void setShouldRequestNotificationPermission(boolean notificationPermission) {
        this.notificationPermission = notificationPermission;
    }

    /**Creates configuration instance with the application Id and the client key in UK environment.
     *
     * @param appId Instance's application Id
     * @param clientKey The key that serves as client secret
     */
    public ICConfig(String appId, String clientKey) {
        this(appId, clientKey, ICEnvironment.UK);
    }

    /**
     * Creates configuration instance with the application Id and the client key in {@link ICEnvironment} mentioned.
     *
     * @param appId Instance's application Id
     * @param clientKey The key that serves as client secret
     */
    public ICConfig(String appId, String clientKey, ICEnvironment environment) {
        this.appId = appId;
        this.clientKey = clientKey;
        this.environment = environment;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        long threadTime = SystemClock.currentThreadTimeMillis();
        int firstLength = 15 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        int firstOffset = 230 + Color.green(0);
        float origin = PointF.length(0.0F, 0.0F);
        Object[] decodedFirst = new Object[1];
        decodeString(firstLength, true, firstOffset, 11 - (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1),
                "", decodedFirst);
        StringBuilder withAppId = builder.append(((String) decodedFirst[0]).intern()).append(appId).append('\'');
        int secondLength = 13 - Color.green(0);
        int secondOffset = 225 - Gravity.getAbsoluteGravity(0, 0);
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] decodedSecond = new Object[1];
        decodeString(secondLength, true, secondOffset, 2 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                "", decodedSecond);
        return withAppId.append(((String) decodedSecond[0]).intern()).append(clientKey).append('\'').append('}').toString();
    }

    // Shifts and unmasks each char, then optionally rotates and reverses the result.
    private static void decodeString(int length, boolean reverse, int offset, int rotation, String source, Object[] out) {
        char[] chars = source != null ? source.toCharArray() : null;
        CipherState state = new CipherState();
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = chars[state.index];
            result[state.index] = (char) (offset + state.current);
            int position = state.index;
            result[position] = org.eclipse.paho.client.mqttv3.ICConfig.k(result[position], xorKey);
            IndexStepper.advance(state, state);
        }
        if (rotation > 0) {
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, result, 0, length - state.shift);
        }
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = result[length - state.index - 1];
                IndexStepper.advance(state, state);
            }
            result = reversed;
        }
        out[0] = new String(result);
    }
}
