/*
 * Reports app foreground and background transitions to the profile by calling ICConfig.access$300
 * with ClientEvent.APP_STATE and a decoded state value, but only while CoreUtils.isFeatureEnabled
 * allows that event. Each direction first compares the state held in AppStateStore with a decoded
 * value and checks a pending flag, so a repeated transition, or one that comes while an update is
 * still in flight, sends nothing. The flag is set before sending and cleared by the completion
 * callback, which then writes the new state back to AppStateStore. Text values come from two
 * private decoders: a pair-based one on the outer class and a block-based one in the background
 * callback.
 */
package com.galbevel.connect.core.internal.services;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.lorrivel.state.BlockCursor;
import com.lorrivel.state.CharCursor;
import com.lorrivel.state.PairCursor;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.common.AppStateStore;
import com.galbevel.connect.core.internal.common.CoreUtils;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.filemanager.cipher.keys.KeyTransform;

/**
 * Updates the app state in the profile when the app moves to the foreground or background.
 */
final class AppLifecycleObserver implements com.galbevel.connect.core.internal.k.ICConfig.LifecycleListener {

    /**
     * ICConfig this observer reports through; ProfileUpdateCallback also reads it through its
     * observer field.
     */
    final ICConfig service;

    AppLifecycleObserver(ICConfig service) {
        this.service = service;
    }

    @Override
    public final void onEnterForeground() {
        // The static counters are advanced modulo 128, so they stay in 0..127.
        int flow = flowCounter + 29;
        flowSeed = flow % 128;
        View.resolveSizeAndState(0, 0, 0);
        // With the APP_STATE feature disabled, nothing is sent and only the counters move.
        if (CoreUtils.isFeatureEnabled(ICConfig.access$200(service), ClientEvent.APP_STATE)) {
            flow = flowCounter + 81;
            flowSeed = flow % 128;
            String appState = AppStateStore.getAppState();
            Object[] state = new Object[1];
            decodeString("", 1 - TextUtils.getTrimmedLength(""), state);

            // Returns without sending when the stored state already equals the decoded value or a
            // foreground update is pending; otherwise the flag is set first, so a second call
            // during the send sees it and returns.
            if (!(StringUtils.equalsSafe(appState, ((String) state[0]).intern()) || AppStateStore.isForegroundUpdatePending())) {
                AppStateStore.setForegroundUpdatePending(true);
                Object[] value = new Object[1];
                // AndroidCharacter.getMirror('0') returns '0' (48) because digits have no mirror,
                // so the length argument is 48 - 47 = 1.
                decodeString("", -47 + AndroidCharacter.getMirror('0'), value);
                // ProfileUpdateCallback receives this observer so its completion handler can reach
                // service and clear the foreground pending flag.
                ICConfig.access$300(service, ClientEvent.APP_STATE, ((String) value[0]).intern(), new ProfileUpdateCallback(this));
            } else {
                return;
            }

        }
        flow = flowSeed + 31;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    @Override
    public final void onEnterBackground() {
        // Mirrors onEnterForeground: a disabled APP_STATE feature means no work at all.
        if (CoreUtils.isFeatureEnabled(ICConfig.access$200(service), ClientEvent.APP_STATE)) {
            int flow = flowCounter + 43;
            flowSeed = flow % 128;

            // Both branches read the stored state and return early when it equals the decoded
            // value; they differ only in how the length argument is computed from the packed
            // position.
            if (flow % 2 == 0) {
                SystemClock.uptimeMillis();
                String appState = AppStateStore.getAppState();
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Object[] state = new Object[1];
                decodeString("", 0 + (packedPosition < 1L ? -1 : (packedPosition == 1L ? 0 : 1)), state);
                if (StringUtils.equalsSafe(appState, ((String) state[0]).intern())) {
                    return;
                }
            } else {
                SystemClock.uptimeMillis();
                String appState = AppStateStore.getAppState();
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Object[] state = new Object[1];
                decodeString("", 1 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)), state);
                if (StringUtils.equalsSafe(appState, ((String) state[0]).intern())) {
                    return;
                }
            }

            flow = flowSeed + 25;
            flowCounter = flow % 128;
            if (flow % 2 != 0) {
                boolean pending = AppStateStore.isBackgroundUpdatePending();
                ((Object) null).hashCode();
                if (pending) {
                    return;
                }
            } else if (AppStateStore.isBackgroundUpdatePending()) {
                return;
            }

            // Set before the send so that overlapping background transitions are ignored until
            // onUpdateComplete clears it.
            AppStateStore.setBackgroundUpdatePending(true);
            Object[] value = new Object[1];
            // Drawable.resolveOpacity(0, 0) returns 0 when both opacities are equal, so the length
            // is 1.
            decodeString("", 1 + Drawable.resolveOpacity(0, 0), value);
            // Anonymous callback that clears the background flag and stores the new state once the
            // profile update returns.
            ICConfig.access$300(service, ClientEvent.APP_STATE, ((String) value[0]).intern(), new ICUpdateProfileDataCallback() {
                private AppLifecycleObserver observer;

                // Source of the round keys; every entry is passed through KeyTransform.transform
                // before it is used.
                private static int[] keySchedule = new int[]{};

                // control-flow counters
                private static int flowCounter = 0;
                private static int flowSeed = 1;
                private static int decodeCounter = 0;
                private static int decodeSeed = 1;

                // Decodes an obfuscated string into out[0]
                private static void decodeString(int[] encoded, int length, Object[] out) {
                    // Processes encoded two ints at a time as one 64-bit block split into 32-bit
                    // halves, and writes four chars per block, so chars is twice encoded.length.
                    BlockCursor cursor = new BlockCursor();
                    char[] block = new char[4];
                    char[] chars = new char[encoded.length * 2];

                    int[] keys = keySchedule;
                    if (keys != null) {
                        int count = keys.length;
                        int[] transformed = new int[count];
                        for (int index = 0; index < count; index++) {
                            int flow = decodeCounter + 33;
                            decodeSeed = flow % 128;
                            transformed[index] = KeyTransform.transform(keys[index]);
                        }
                        keys = transformed;
                        int flow = decodeSeed + 1;
                        decodeCounter = flow % 128;
                    }
                    // roundKeys is a separate array filled from the transformed keys, so
                    // BlockCursor.shuffleKeys works on a per-call copy instead of keySchedule; the
                    // loop below reads indexes 0..17, so it needs at least 18 entries.
                    int[] roundKeys = new int[keys.length];
                    int[] source = keySchedule;
                    if (source != null) {
                        int flow = decodeSeed + 97;
                        decodeCounter = flow % 128;
                        int count = source.length;
                        int[] transformed = new int[count];
                        int index = 0;
                        while (index < count) {
                            int step = decodeSeed + 123;
                            decodeCounter = step % 128;
                            if (step % 2 != 0) {
                                transformed[index] = KeyTransform.transform(source[index]);
                                index /= 0;
                                continue;
                            }
                            transformed[index] = KeyTransform.transform(source[index]);
                            index++;
                        }
                        source = transformed;
                    }
                    System.arraycopy(source, 0, roundKeys, 0, roundKeys.length);

                    cursor.position = 0;
                    while (cursor.position < encoded.length) {
                        int flow = decodeCounter + 117;
                        decodeSeed = flow % 128;

                        // Each int is split into its high and low 16-bit halves, then rejoined
                        // into cursor.left and cursor.right.
                        block[0] = (char) (encoded[cursor.position] >> 16);
                        block[1] = (char) encoded[cursor.position];
                        block[2] = (char) (encoded[cursor.position + 1] >> 16);
                        block[3] = (char) encoded[cursor.position + 1];

                        cursor.left = (block[0] << 16) + block[1];
                        cursor.right = (block[2] << 16) + block[3];

                        BlockCursor.shuffleKeys(roundKeys);
                        // Sixteen rounds: XOR the left half with a round key, compute a new value
                        // from it, then move the old right half to the left and the new value to
                        // the right.
                        for (int round = 0; round < 16; round++) {
                            cursor.left = (cursor.left ^ roundKeys[round]);
                            int mixed = org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.h(cursor, BlockCursor.roundInput(cursor.left), cursor, cursor);
                            cursor.left = cursor.right;
                            cursor.right = mixed;
                        }

                        // Undoes the last round's swap, then XORs the halves with the two
                        // remaining keys, 16 and 17.
                        int swap = cursor.left;
                        cursor.left = cursor.right;
                        cursor.right = swap;
                        cursor.right = (cursor.right ^ roundKeys[16]);
                        cursor.left = (cursor.left ^ roundKeys[17]);

                        int[] result = {cursor.left, cursor.right};
                        block[0] = (char) (cursor.left >>> 16);
                        block[1] = (char) cursor.left;
                        block[2] = (char) (cursor.right >>> 16);
                        block[3] = (char) cursor.right;

                        BlockCursor.shuffleKeys(roundKeys);

                        chars[cursor.position * 2] = block[0];
                        chars[cursor.position * 2 + 1] = block[1];
                        chars[cursor.position * 2 + 2] = block[2];
                        chars[cursor.position * 2 + 3] = block[3];

                        org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.j(cursor, cursor);
                    }

                    // Only the first length chars are kept; for example, two encoded ints give
                    // four chars, and a length of 1 keeps just the first.
                    out[0] = new String(chars, 0, length);
                }

                {
                    // Captures the enclosing observer when the callback is created.
                    this.observer = AppLifecycleObserver.this;
                }

                @Override
                public final void onUpdateComplete(Bundle bundle, ICException e) {
                    int flow = flowSeed + 83;
                    flowCounter = flow % 128;

                    // Cleared whether or not e is null, so a failed update does not block later
                    // background transitions.
                    AppStateStore.setBackgroundUpdatePending(false);

                    int[] encoded = {1628878507, -1815382872};
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    Object[] state = new Object[1];
                    // getElapsedCpuTime is positive once the process has run, giving a length of
                    // 1, the first of the four chars decoded from the two ints.
                    decodeString(encoded, (cpuTime > 0L ? 1 : (cpuTime == 0L ? 0 : -1)), state);
                    // The early-return check at the top of onEnterBackground reads this stored
                    // state.
                    AppStateStore.setAppState(((String) state[0]).intern());

                    int next = flowCounter + 27;
                    flowSeed = next % 128;
                    if (next % 2 == 0) {
                        int quotient = 28 / 0;
                    }
                }
            });
        }
    }

    // control-flow counters
    private static int flowCounter = 0;
    /**
     * Counters used by the outer methods; all updates keep them in 0..127 through modulo 128.
     */
    private static int flowSeed = 1;
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    // Decodes an obfuscated string into out[0]
    private static void decodeString(String encoded, int length, Object[] out) {
        Object source = encoded;
        int flow = decodeCounter + 95;
        decodeSeed = flow % 128;
        // Only a non-null string is converted to chars before the pair loop.
        if (source != null) {
            flow = decodeSeed + 35;
            decodeCounter = flow % 128;
            source = ((String) source).toCharArray();
        }
        char[] input = (char[]) source;
        PairCursor cursor = new PairCursor();
        // The output has the same size as the input; the input is read two chars at a time, so its
        // length must be even.
        char[] output = new char[input.length];
        cursor.position = 0;
        char[] pair = new char[2];
        while (cursor.position < input.length) {
            pair[0] = input[cursor.position];
            pair[1] = input[cursor.position + 1];
            // sum starts at 58224 and drops by 40503 in each of the 16 rounds, ending at 58224 -
            // 16 * 40503 = -589824.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // Updates the second char from the first, the running sum, the first char shifted
                // left 4 and right 5, and key material, then updates the first char from the new
                // second char the same way.
                pair[1] = ICInAppNotificationViewBinderFactory.mix(pair[1],
                        pair[0] + sum
                        ^ (pair[0] << 4) + (char) (int) (cipherKey0 ^ 0x7f7f75bd9c684c1dL),
                        pair[0] >>> 5, cipherKey2);
                pair[0] = ICInAppNotificationViewBinderFactory.mix(pair[0],
                        pair[1] + sum
                        ^ (pair[1] << 4) + (char) (int) (cipherKey1 ^ 0x7f7f75bd9c684c1dL),
                        pair[1] >>> 5, cipherKey3);
                sum -= 40503;
            }
            output[cursor.position] = pair[0];
            output[cursor.position + 1] = pair[1];
            // Moves cursor.position on to the next pair.
            CharCursor.advancePair(cursor, cursor);
        }
        // Keeps only the first length decoded chars.
        String decoded = new String(output, 0, length);
        flow = decodeSeed + 33;
        decodeCounter = flow % 128;
        out[0] = decoded;
    }

    /**
     * Key material for the pair decoder: keys 0 and 1 are XORed with a fixed long and cut to a
     * char inside each round, while keys 2 and 3 are passed to mix directly.
     */
    private static char cipherKey0 = '\uc01c';
    private static char cipherKey1 = '\ue18e';
    private static char cipherKey2 = '\u4bc8';
    private static char cipherKey3 = '\u8051';


}
