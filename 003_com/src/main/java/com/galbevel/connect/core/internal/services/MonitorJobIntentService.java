/*
 * Re-applies the stored tracking options as a JobIntentService job. enqueue puts an empty Intent
 * on the platform queue under JOB_ID. onHandleWork may log a debug line, then clears the
 * StartupState active and pending flags, fills ContextHolder if it is empty, and asks the services
 * ICConfig singleton to reload its tracking options. onDestroy logs a second debug line when debug
 * logging is enabled. Log tags and messages are built at run time by decode, and the static
 * counters stateA and stateB are stepped modulo 128 along each path.
 */
package com.galbevel.connect.core.internal.services;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.codec.runtime.ops.StateOps;
import com.decoder.state.RotationCipherState;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.ConnectHelper;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.support.StartupState;

import org.eclipse.paho.client.mqttv3.ICConfig;

public class MonitorJobIntentService extends JobIntentService {

    // The job's id with the platform's scheduler: no first-commit file shows one, so it is chosen here.
    static final int JOB_ID = 1001;

    /** Has the service apply the stored tracking options again. */
    public static void enqueue(Context context) {
        // The Intent carries no extras and onHandleWork reads nothing from it, so every enqueue
        // asks for the same work.
        enqueueWork(context, MonitorJobIntentService.class, JOB_ID, new Intent());
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if ((2 % 2) != 0) {
        }
        // The tag and message are built only inside this branch, so no decoding happens while the
        // DEBUG key is off.
        if (ConnectHelper.isEnabled(HelperKey.DEBUG, true)) {
            stateA = (stateB + 17) % 128;
            // Each decode argument is a fixed number plus a platform call that yields zero here:
            // getAbsoluteGravity(0, 0) is 0, giving length 10, and myPid() >> 22 is 0 for process
            // ids below 4194304, giving rotation 7.
            String tag = decode(10 - Gravity.getAbsoluteGravity(0, 0), false, 103 - TextUtils.getOffsetBefore("", 0),
                    7 - (android.os.Process.myPid() >> 22), "").intern();
            int messageLength = 14 + View.MeasureSpec.makeMeasureSpec(0, 0);
            // Converting 0 quarter-seconds gives 0.0, so the sign test below adds nothing and the
            // offset stays 99.
            double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            String message = decode(messageLength, false,
                    99 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                    7 + (ViewConfiguration.getFadingEdgeLength() >> 16), "").intern();
            ConnectHelper.log(HelperKey.DEBUG, tag, message);
            stateA = (stateB + 115) % 128;
        }
        // The flags are cleared before the context and reload steps, so the reload always runs
        // with StartupState neither active nor pending.
        resetStartupFlags();
        // The holder is filled only when it is empty, and an existing context is kept.
        if (ContextHolder.getContext() == null) {
            stateB = (stateA + 13) % 128;
            ContextHolder.setContext(getApplicationContext());
        }
        // The fully qualified name selects the services ICConfig, not the imported mqttv3 ICConfig
        // that decode uses.
        com.galbevel.connect.core.internal.services.ICConfig service =
                com.galbevel.connect.core.internal.services.ICConfig.getInstance();
        // With no instance, the reload is skipped without any log.
        if (service != null) {
            int step = stateB + 73;
            stateA = step % 128;
            service.reloadTrackingOptions();
            // opaque guard: never expected to fire
            if (step % 2 != 0) {
                int trap = 63 / 0;
            }
        }
    }

    private static void resetStartupFlags() {
        stateA = (stateB + 45) % 128;
        StartupState.setActive(false);
        StartupState.setPending(false);
        stateB = (stateA + 59) % 128;
    }

    @Override
    public void onDestroy() {
        if ((2 % 2) == 0) {
        }
        super.onDestroy();
        if (ConnectHelper.isEnabled(HelperKey.DEBUG, true)) {
            stateA = (stateB + 61) % 128;
            // Color.alpha(0) is 0, so the tag length is 10. Scroll friction is positive, so the
            // offset is 103. The packed child position has its top bit set and so is negative,
            // which makes the rotation 6 - (-1) = 7.
            int tagLength = 10 - Color.alpha(0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            String tag = decode(tagLength, false, 102 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    6 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), "").intern();
            // The message has length 31. indexOf finds no '0' in "" and returns -1, so the offset
            // is 96, and resolveOpacity(0, 0) returns 0, so the rotation is 18.
            String message = decode(31 - Color.alpha(0), true, 95 - TextUtils.indexOf("", '0', 0),
                    18 - Drawable.resolveOpacity(0, 0), "").intern();
            ConnectHelper.log(HelperKey.DEBUG, tag, message);
            stateB = (stateA + 97) % 128;
        }
    }

    /**
     * keyValue is the key that ICConfig.k applies to every decoded char. stateA and stateB are
     * counters kept in 0..127.
     */
    private static int keyValue;
    private static int stateA;
    private static int stateB;
    private static int guardToggleA = 0;
    private static int guardToggleB = 1;

    static {
        stateA = 0;
        stateB = 1;
        initKey();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getScrollFriction();
        // The counters start at 0 and 1, so step is 9 and stateB becomes 9.
        int step = stateA + 9;
        stateB = step % 128;
        // opaque guard: never expected to fire
        if (step % 2 == 0) {
            int trap = 84 / 0;
        }
    }

    /**
     * initKey runs from the static initializer, so the key is set before decode can be called.
     */
    static void initKey() {
        keyValue = -1910055936;
    }

    /**
     * Decodes an obfuscated string: shifts and keys each char, then optionally rotates and reverses the result.
     */
    private static String decode(int length, boolean reverse, int offset, int rotation, String data) {
        guardToggleA = (guardToggleB + 117) % 128;
        // A null data leaves source null, and the output length comes from length, not from data.
        char[] source = null;
        if (data != null) {
            source = data.toCharArray();
        }
        RotationCipherState index = new RotationCipherState();
        char[] temp = new char[length];
        index.index = 0;
        while (index.index < length) {
            index.current = source[index.index];
            // Each char is shifted by offset, and the shifted value then goes through ICConfig.k
            // with keyValue.
            temp[index.index] = (char) (offset + index.current);
            int position = index.index;
            temp[position] = ICConfig.k(temp[position], keyValue);
            // The loop ends only when advance moves index.index up to length.
            StateOps.advance(index, index);
        }
        // This rotates left by rotation places: with length 5 and rotation 2, cdeab comes from
        // abcde. It needs rotation no greater than length.
        if (rotation > 0) {
            index.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(temp, 0, copy, 0, length);
            System.arraycopy(copy, 0, temp, length - index.rotation, index.rotation);
            System.arraycopy(copy, index.rotation, temp, 0, length - index.rotation);
        }
        if (reverse) {
            char[] temp2 = new char[length];
            index.index = 0;
            while (index.index < length) {
                int step = guardToggleA + 69;
                guardToggleB = step % 128;
                if (step % 2 == 0) {
                    temp2[index.index] = temp[(length >> index.index) % 0];
                } else {
                    // The result is read back to front, so cdeab becomes baedc.
                    temp2[index.index] = temp[length - index.index - 1];
                }
                StateOps.advance(index, index);
            }
            temp = temp2;
        }
        return new String(temp);
    }
}
