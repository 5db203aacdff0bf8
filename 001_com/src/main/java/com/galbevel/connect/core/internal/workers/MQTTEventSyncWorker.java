/*
 * Schedules and runs a periodic background job that replays pending MQTT work for the registered
 * app user, reconciling stored topic subscriptions and republishing stored messages. enqueue
 * registers a unique periodic WorkManager request that needs a connected network, and cancel
 * removes work by tag. When the job runs, performSync reads the PendingStore for the current app
 * user. It subscribes or unsubscribes each stored topic, then publishes each pending message,
 * whose callback marks it published on success. onConfigChanged records in a static flag whether
 * work is active, and isFlag reads it; the static counters are shared by all methods and change on
 * each call.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.charcodec.util.CharLinker;
import com.charcodec.util.Folder;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.callbacks.ICPublishMessageCallback;
import com.galbevel.connect.core.callbacks.ICSubscribeTopicCallback;
import com.galbevel.connect.core.callbacks.ICUnsubscribeTopicCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.PendingStore;
import com.galbevel.connect.core.internal.k.ICDeviceProfile;
import com.galbevel.connect.core.internal.util.SdkState;
import com.galbevel.connect.core.internal.logging.ICLogSettings;
import com.galbevel.connect.core.internal.logging.ICLogger;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.decoder.state.IndexHolder;
import com.textcodec.core.Mixer;
import com.textcodec.core.Scrambler;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.getClientKey;

public class MQTTEventSyncWorker extends InterruptibleSyncWorker {
    /**
     * Stays false until onConfigChanged runs; after that it is true for every work state except
     * STOPPED.
     */
    private static boolean flagState;
    /**
     * Source characters that decodeString slices and maps; filled by initKeyChars from the static
     * initializer.
     */
    private static char[] keyChars;
    // Parity counters: stateA stays even and stateB odd, so the branches that throw are never taken.
    private static int stateA;
    private static int stateB;
    private static int counterA = 0;
    private static int counterB = 1;

    static {
        stateA = 0;
        stateB = 1;
        // Must run before any decodeString call, because decodeString reads keyChars; the static
        // initializer guarantees this before the constructor or any static method can run.
        initKeyChars();
        flagState = false;
        // With stateA at 0 this yields 3, which is odd, so the check below does not fire.
        stateB = (stateA + 3) % 128;
        if (stateB % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    public MQTTEventSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        // The decoded string is computed for each new instance and handed to the superclass
        // constructor as its third argument.
        super(context, workerParams, ((String) decodeString("", new int[] {}, false, new Object[1])[0]).intern());
    }

    /**
     * Returns the value last stored by onConfigChanged; for example stateB of 3 gives stateA 48,
     * which is even, so the '/' case is taken.
     */
    public static boolean isFlag() {
        int m = 2 % 2;
        stateA = (stateB + 45) % 128;
        switch (stateA % 2 != 0 ? 'T' : '/') {
            case '/':
                break;
            default:
                int trap = 32 / 0;
                break;
        }
        return flagState;
    }

    public static void enqueue(@NonNull Context context) {
        int m = 2 % 2;
        Constraints.Builder builder = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay is only called on API 24 (N) or later, the level where that
        // constraint exists; older devices get the network constraint alone.
        switch (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 'A' : 'H') {
            case 'A':
                stateA = (stateB + 125) % 128;
                if (stateA % 2 != 0) {
                }
                builder.setTriggerContentMaxDelay(20, TimeUnit.MINUTES);
                break;
            default:
                break;
        }

        Constraints constraints = builder.build();
        // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
        PeriodicWorkRequest generatorRequest =
                new PeriodicWorkRequest.Builder(MQTTEventSyncWorker.class, 15, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .addTag(((String) decodeString("", new int[] {}, false, new Object[1])[0]).intern())
                        .build();
        // With REPLACE, calling enqueue again cancels the existing periodic work with the same
        // unique name and schedules this request instead of keeping the old one.
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(((String) decodeString("", new int[] {}, false, new Object[1])[0]).intern(),
                        ExistingPeriodicWorkPolicy.REPLACE,
                        generatorRequest);
        stateA = (stateB + 89) % 128;
        switch (stateA % 2 != 0 ? '?' : '5') {
            case '?':
                int trap = 18 / 0;
                return;
            default:
                return;
        }
    }

    public static void cancel(@NonNull Context context) {
        int i = 2 % 2;
        stateB = (stateA + 23) % 128;
        // Both cases make the same cancelAllWorkByTag call, so the counter parity only picks a
        // branch and does not change the outcome.
        switch (stateB % 2 == 0 ? '9' : ' ') {
            case ' ':
                WorkManager.getInstance(context)
                        .cancelAllWorkByTag(((String) decodeString("", new int[] {}, false, new Object[1])[0]).intern());
                break;
            default:
                WorkManager.getInstance(context)
                        .cancelAllWorkByTag(((String) decodeString("", new int[] {}, false, new Object[1])[0]).intern());
                break;
        }
    }

    @Override
    protected final void onConfigChanged(final WorkState state) {
        int j = 2 % 2;
        boolean running;
        // Only STOPPED clears the flag; every other state sets it, and the default path stores the
        // flag itself before its early return so both paths leave it updated.
        switch (state != WorkState.STOPPED ? '^' : 'N') {
            case 'N':
                running = false;
                break;
            default:
                stateB = (stateA + 65) % 128;
                running = true;
                stateA = (stateB + 83) % 128;
                flagState = running;
                return;
        }
        flagState = running;
    }

    /**
     * Steps run in a fixed order: registration check, suspension check, subscription
     * reconciliation, then message replay. The first two return without touching the store.
     */
    @Override
    protected final void performSync() {
        int m = 2 % 2;
        stateA = (stateB + 41) % 128;
        if (stateA % 2 != 0) {
            boolean registered = IMIconnect.isRegistered();
            int trap = 23 / 0;
            if (!registered) {
                return;
            }
        } else if (!IMIconnect.isRegistered()) {
            return;
        }

        if (SdkState.isSuspended()) {
            return;
        }

        if (ICLogger.isEnabled(ICLogSettings.Level.DEBUG, true)) {
            stateA = (stateB + 125) % 128;
            ICLogger.log(ICLogSettings.Level.DEBUG,
                    ((String) decodeString("", new int[] {}, false, new Object[1])[0]).intern(),
                    ((String) decodeString("", new int[] {}, true, new Object[1])[0]).intern());
        }

        // Each entry maps a topic to a marker value: a value equal to the decoded marker means
        // subscribe, and any other value means unsubscribe.
        Map<String, String> subscriptions = PendingStore.getInstance(appContext).getSubscriptions(SdkState.getAppUserId());

        for (Map.Entry<String, String> entry : subscriptions.entrySet()) {
            stateB = (stateA + 97) % 128;
            if (stateB % 2 == 0) {
                ((Object) null).hashCode();
            }
            // Interruption only breaks out of this loop, so control still reaches the message
            // loop, which then returns at its first entry. Suspension instead ends the whole sync
            // at once.
            if (getWorkState() == WorkState.INTERRUPTED) {
                break;
            }
            if (SdkState.isSuspended()) {
                return;
            }

            if (entry.getValue().equals(((String) decodeString("", new int[] {}, true, new Object[1])[0]).intern())) {
                stateA = (stateB + 77) % 128;
                subscribe(entry.getKey());
            } else {
                unsubscribe(entry.getKey());
            }
        }

        // Keys are topics and values are the stored JSON of each message; both are captured as
        // finals for the callback.
        Map<String, String> messages = PendingStore.getInstance(appContext).getPendingMessages(SdkState.getAppUserId());

        for (Map.Entry<String, String> entry : messages.entrySet()) {
            // Checked before every message so a suspension or interruption stops the replay
            // between publishes.
            if (SdkState.isSuspended() || getWorkState() == WorkState.INTERRUPTED) {
                return;
            }

            final String topic = entry.getKey();
            final String json = entry.getValue();

            // The message is rebuilt by parsing the stored JSON with ICDeviceProfile.parseJson and
            // converting it with ICMessage.fromJSON.
            ICMessage msg = ICMessage.fromJSON(ICDeviceProfile.parseJson(json));

            // publishMessage reports through a callback, and this loop does not wait for it.
            // markPublished is called only when the callback sees no exception, so a failed
            // publish leaves its entry unmarked.
            ICMessaging.getInstance().publishMessage(msg, new ICPublishMessageCallback() {
                // Key material for decodeChars; it is XORed with a constant before seeding the
                // scrambler and used unmodified in each mix step.
                private static long key = -6352794932569318051L;
                // These counters belong to the anonymous class and hide the outer ones, so updates
                // here do not affect the worker's counters.
                private static int stateA = 0;
                private static int stateB = 1;
                private static int counterA = 0;
                private static int counterB = 1;

                @Override
                public final void onPublishMessageComplete(ICMessage msg, ICException exception) {
                    int m = 2 % 2;
                    switch (exception == null ? '3' : ']') {
                        case '3':
                            stateA = (stateB + 89) % 128;
                            if (stateA % 2 != 0) {
                                PendingStore.getInstance(appContext).markPublished(topic, json);
                                int trap = 93 / 0;
                                return;
                            }
                            PendingStore.getInstance(appContext).markPublished(topic, json);
                            return;
                        default:
                            if (ICLogger.isEnabled(ICLogSettings.Level.ERROR, true)) {
                                // The second decodeChars argument is -1 plus the sign of the
                                // scroll friction: positive friction gives 0, zero gives -1 and
                                // negative gives -2.
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                ICLogger.log(ICLogSettings.Level.ERROR,
                                        ((String) decodeChars("", -1 + (scrollFriction > 0.0F ? 1
                                                : scrollFriction == 0.0F ? 0 : -1), new Object[1])[0])
                                                .intern(),
                                        exception.toString());
                                stateA = (stateB + 43) % 128;
                            }
                            return;
                    }
                }

                // Decodes an obfuscated string into objArr[0] and returns objArr.
                private static Object[] decodeChars(String str, int i, Object[] objArr) {
                    // Scrambles the characters with a key-derived seed and i. From index 4 on, it
                    // XORs each char with the one at position mod 4 and mixes it with offset
                    // position minus 4. Folder.fold advances position, and the first four chars
                    // are left out of the result.
                    int i2 = 2 % 2;
                    counterB = (counterA + 89) % 128;
                    if (counterB % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    char[] charArray = null;
                    if (str != null) {
                        charArray = str.toCharArray();
                        counterA = (counterB + 3) % 128;
                    }
                    Scrambler charA = new Scrambler();
                    char[] cArr = Scrambler.scramble(key ^ 0x4998eac91acce98fL, charArray, i);
                    charA.position = 4;
                    while (charA.position < cArr.length) {
                        charA.offset = charA.position - 4;
                        cArr[charA.position] = Mixer.mix(cArr[charA.position] ^ cArr[charA.position % 4], charA.offset, key);
                        Folder.fold(charA, charA);
                    }
                    objArr[0] = new String(cArr, 4, cArr.length - 4);
                    return objArr;
                }
            });
        }
    }

    /**
     * On success the topic's pending entry is removed; on failure the stack trace is printed and
     * the entry stays for a later run.
     */
    private void subscribe(String topic) {
        int m = 2 % 2;
        ICMessaging.getInstance().subscribeTopic(topic, new ICSubscribeTopicCallback() {
            @Override
            public final void onSubscribeTopicComplete(String topic, ICException exception) {
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    PendingStore.getInstance(appContext).removeSubscription(topic);
                }
            }
        });
        stateB = (stateA + 89) % 128;
        if (stateB % 2 == 0) {
        }
    }

    /**
     * Mirrors subscribe: a successful unsubscribe also clears the entry through
     * removeSubscription, and a failure leaves it in place.
     */
    private void unsubscribe(String topic) {
        int i = 2 % 2;
        ICMessaging.getInstance().unsubscribeTopic(topic, new ICUnsubscribeTopicCallback() {
            @Override
            public final void onUnsubscribeTopicComplete(String topic, ICException exception) {
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    PendingStore.getInstance(appContext).removeSubscription(topic);
                }
            }
        });
        stateB = (stateA + 49) % 128;
        if (stateB % 2 == 0) {
        }
    }

    static void initKeyChars() {
        keyChars = new char[]{};
    }

    // Decodes an obfuscated string into objArr[0] and returns objArr.
    private static Object[] decodeString(String str, int[] iArr, boolean z, Object[] objArr) {
        // In iArr, index 0 is the start offset into keyChars, 1 the length, 2 the amount
        // subtracted from each char and 3 the rotation count. z asks for a reversal.
        try {
            int i = 2 % 2;
            counterB = (counterA + 91) % 128;
            if (counterB % 2 == 0) {
            }
            byte[] bytes = null;
            if (str != null) {
                bytes = str.getBytes("");
            }

            IndexHolder i2 = new IndexHolder();
            int i3 = iArr[0];
            int i4 = iArr[1];
            int i5 = iArr[2];
            int i6 = iArr[3];
            // Each keyChars character is mapped through getClientKey.y into a fresh copy, so the
            // static array itself is not changed.
            char[] chars = keyChars;
            if (chars != null) {
                counterB = (counterA + 125) % 128;
                char[] cArr;
                int length, i7;
                char[] cArr2;
                if (counterB % 2 == 0) {
                    cArr = chars;
                    length = cArr.length;
                    cArr2 = new char[length];
                    i7 = 1;
                } else {
                    cArr = chars;
                    length = cArr.length;
                    cArr2 = new char[length];
                    i7 = 0;
                }
                int m = 2 % 2;
                while (i7 < length) {
                    cArr2[i7] = getClientKey.y(cArr[i7]);
                    i7++;
                    counterA = (counterB + 45) % 128;
                    if (counterA % 2 != 0) {
                    }
                    int i8 = 2 % 2;
                }

                chars = cArr2;
            }
            char[] cArr2 = new char[i4];
            // Takes iArr[1] characters starting at offset iArr[0] from the mapped key characters.
            System.arraycopy(chars, i3, cArr2, 0, i4);
            // For each position, a byte equal to 1 selects CharLinker.link and any other byte
            // selects the other transform. Each output char becomes the chaining input for the
            // next position.
            if (bytes != null) {
                counterA = (counterB + 33) % 128;
                char[] cArr;
                char i10;
                if (counterA % 2 != 0) {
                    cArr = new char[i4];
                    i10 = 1;
                    i2.index = 1;
                } else {
                    cArr = new char[i4];
                    i10 = 0;
                    i2.index = 0;
                }
                while (i2.index < i4) {
                    if (bytes[i2.index] == 1) {
                        cArr[i2.index] = CharLinker.link(cArr2[i2.index], i10);
                    } else {
                        cArr[i2.index] = org.eclipse.paho.client.mqttv3.internal.b.startup.C(cArr2[i2.index], i10);
                    }
                    i10 = cArr[i2.index];
                    com.galbevel.connect.core.internal.rtm.transport.Stepper.advance(i2, i2);
                }

                cArr2 = cArr;
                counterA = (counterB + 87) % 128;
                if (counterA % 2 != 0) {
                }
                int i11 = 2 % 2;
            }

            // Rotates left by i6. For example, length 5 and i6 2 turn "abcde" into "cdeab": the
            // first two chars move to the end.
            if (i6 > 0) {
                char[] cArr = new char[i4];
                System.arraycopy(cArr2, 0, cArr, 0, i4);
                System.arraycopy(cArr, 0, cArr2, i4 - i6, i6);
                System.arraycopy(cArr, i6, cArr2, 0, i4 - i6);
            }
            // Reverses the buffer, so index k takes the char from index length minus 1 minus k.
            if (z) {
                counterA = (counterB + 15) % 128;
                if (counterA % 2 != 0) {
                }
                char[] cArr = new char[i4];
                i2.index = 0;
                while (i2.index < i4) {
                    counterA = (counterB + 115) % 128;
                    if (counterA % 2 != 0) {
                    }
                    cArr[i2.index] = cArr2[(i4 - i2.index) - 1];
                    i2.index++;
                }
                cArr2 = cArr;
            }
            // i5 only guards this step; the subtracted amount is read again from iArr[2].
            if (i5 > 0) {
                i2.index = 0;
                while (i2.index < i4) {
                    cArr2[i2.index] = (char) (cArr2[i2.index] - iArr[2]);
                    i2.index++;
                    int i12 = 2 % 2;
                }
            }
            objArr[0] = new String(cArr2);
            return objArr;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave without being declared. The method
     * always throws, and its return type lets callers write throw so the compiler sees the path
     * end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
