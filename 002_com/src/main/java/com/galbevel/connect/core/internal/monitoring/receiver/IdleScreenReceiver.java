package com.galbevel.connect.core.internal.monitoring.receiver;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.core.KeyStreamState;
import com.galbevel.connect.core.internal.keystore.Keystore;
import com.stepping.helpers.Stepper;

public class IdleScreenReceiver extends MonitorReceiver {
    // Counters driving the obfuscated control flow.
    private static int branchState = 0;
    private static int branchToggle = 1;
    private static long cipherKey = -1863952321365203743L;
    private static int decodeState = 0;
    private static int decodeToggle = 1;

    public IdleScreenReceiver(Context context, MonitorReceiver.Listener listener) {
        super(context, listener);
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] decodedTag;
        decode("", 1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), decodedTag = new Object[1]);
        this.tag = ((String) decodedTag[0]).intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = 2 % 2;
        int entryStep = branchState + 123;
        branchToggle = entryStep % 128;
        switch (entryStep % 2 == 0 ? 87 : 33) {
            case 33:
                if (super.listener != null) {
                    break;
                }
                return;
            default: {
                MonitorReceiver.Listener currentListener = super.listener;
                int selector;
                try {
                    ((Object) null).hashCode();
                    selector = currentListener != null ? 17 : 22;
                } catch (Throwable e) {
                    throw e;
                }
                switch (selector) {
                    case 17:
                        break;
                    default:
                        return;
                }
                break;
            }
        }
        String screenState = "";
        String action = intent.getAction();
        float friction = ViewConfiguration.getScrollFriction();
        Object[] decodedAction;
        decode("", -1 + (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1), decodedAction = new Object[1]);
        switch (action.equals(((String) decodedAction[0]).intern()) ? 0 : 1) {
            case 0: {
                int branchStep = branchToggle + 99;
                branchState = branchStep % 128;
                switch (branchStep % 2 != 0 ? 82 : 14) {
                    case 82: {
                        Object[] decodedState;
                        decode("", KeyEvent.normalizeMetaState(0), decodedState = new Object[1]);
                        screenState = ((String) decodedState[0]).intern();
                        break;
                    }
                    default: {
                        Object[] decodedState;
                        decode("", KeyEvent.normalizeMetaState(0), decodedState = new Object[1]);
                        screenState = ((String) decodedState[0]).intern();
                        break;
                    }
                }
                int padding = 2 % 2;
                break;
            }
            default: {
                String secondAction = intent.getAction();
                Object[] decodedSecondAction;
                decode("", ViewConfiguration.getScrollBarFadeDuration() >> 16, decodedSecondAction = new Object[1]);
                if (secondAction.equals(((String) decodedSecondAction[0]).intern())) {
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] decodedService;
                    decode("", -1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            decodedService = new Object[1]);
                    switch (((KeyguardManager) context.getSystemService(((String) decodedService[0]).intern()))
                            .inKeyguardRestrictedInputMode() ? 0 : 1) {
                        case 0: {
                            int branchStep = branchToggle + 25;
                            branchState = branchStep % 128;
                            if (branchStep % 2 != 0) {}
                            Object[] decodedState;
                            decode("", TextUtils.indexOf("", "", 0, 0), decodedState = new Object[1]);
                            screenState = ((String) decodedState[0]).intern();
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                String thirdAction = intent.getAction();
                Object[] decodedThirdAction;
                decode("", Gravity.getAbsoluteGravity(0, 0), decodedThirdAction = new Object[1]);
                if (thirdAction.equals(((String) decodedThirdAction[0]).intern())) {
                    int branchStep = branchState + 59;
                    branchToggle = branchStep % 128;
                    if (branchStep % 2 == 0) {}
                    Object[] decodedState;
                    decode("", TextUtils.getCapsMode("", 0, 0), decodedState = new Object[1]);
                    screenState = ((String) decodedState[0]).intern();
                }
                break;
            }
        }
        super.listener.dispatch(MonitorReceiver.Type.IDLE_SCREEN, screenState);
        int exitStep = branchToggle + 17;
        branchState = exitStep % 128;
        if (exitStep % 2 != 0) {}
        int padding = 2 % 2;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decode(String encoded, int shift, Object[] out) {
        Object source = encoded;
        Object[] result = out;
        int i = 2 % 2;
        if (source != null) {
            int step = decodeToggle + 37;
            decodeState = step % 128;
            switch (step % 2 != 0 ? 0 : 1) {
                case 1:
                    source = ((String) source).toCharArray();
                    break;
                default:
                    source = ((String) source).toCharArray();
                    try {
                        ((Object) null).hashCode();
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
            int padding = 2 % 2;
        }
        char[] chars = (char[]) source;
        int keyShift = shift;
        KeyStreamState keyState = new KeyStreamState();
        char[] buffer = KeyStreamState.prepare(cipherKey ^ 0xe6ddb47a1f49f8e5L, chars, keyShift);
        keyState.index = 4;
        while (true) {
            switch (keyState.index < buffer.length ? 0 : 1) {
                case 0: {
                    int step = decodeToggle + 89;
                    decodeState = step % 128;
                    if (step % 2 != 0) {}
                    keyState.offset = keyState.index - 4;
                    buffer[keyState.index] = Keystore.instance.decrypt(buffer[keyState.index]
                            ^ buffer[keyState.index % 4], keyState.offset, cipherKey);
                    Stepper.step(keyState, keyState);
                    continue;
                }
                default:
                    result[0] = new String(buffer, 4, buffer.length - 4);
                    return;
            }
        }
    }
}
