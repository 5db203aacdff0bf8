/*
 * Periodically replays a registered user's pending MQTT work in the background. schedule enqueues
 * one unique 15-minute job that needs a network. Each run's performSync first replays stored topic
 * subscribe and unsubscribe requests, then republishes stored messages. Entries leave
 * PendingEventStore only from the success callbacks, so failed ones wait for a later run. Both
 * loops stop when the session is stopped or the sync state turns INTERRUPTED. Tags, names and log
 * texts come from decryptString, or from decryptBlock in the publish callback, and the static
 * initializer sets decryptString's key fields before any use.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.lorrivel.runtime.BlockCipherState;
import com.lorrivel.runtime.CharDecoder;
import com.decoder.state.IndexState;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.callbacks.ICPublishMessageCallback;
import com.galbevel.connect.core.callbacks.ICSubscribeTopicCallback;
import com.galbevel.connect.core.callbacks.ICUnsubscribeTopicCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.k.ICDeviceProfile;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.keystore.PendingEventStore;
import com.galbevel.connect.core.internal.keystore.SdkSession;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.messaging.ICMediaFileManager;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.internal.c.getDefaultDeviceId;

/**
 * Periodic worker that replays pending topic subscriptions and unsubscriptions
 * and publishes the queued messages.
 */
public class MQTTEventSyncWorker extends InterruptibleSyncWorker {

    /**
     * Static, so it is shared by all instances: setDomain writes it and isSdFlag reads it, and it
     * reflects the latest state any worker reported.
     */
    private static boolean sdFlag = false;

    public MQTTEventSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params, stringAt(127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)));
    }

    // super() has to come first, so the worker name is decrypted here
    private static String stringAt(int offset) {
        // decryptString returns its result through a one-element array; with no char or int source
        // and an empty byte source, the useDirect and useForward flags decide which branch runs.
        Object[] out = new Object[1];
        decryptString(offset, null, null, "", out);
        // intern() makes equal decoded names share one String instance.
        return ((String) out[0]).intern();
    }

    /**
     * Returns whether the last reported sync state was anything other than idle.
     */
    public static boolean isSdFlag(){
        return MQTTEventSyncWorker.sdFlag;
    }

    /**
     * Schedule a repeating sync request
     */
    public static void schedule(@NonNull Context context) {
        // The job runs only while a network connection is available.
        Constraints.Builder constraintsBuilder = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay exists only on API 24 (N) and later, so older devices build
        // the constraints without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            constraintsBuilder.setTriggerContentMaxDelay(20, TimeUnit.MINUTES);
        }
        Constraints constraints = constraintsBuilder.build();

        // 15 minutes is the shortest interval WorkManager allows for periodic work.
        PeriodicWorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(MQTTEventSyncWorker.class,
                15, TimeUnit.MINUTES).setConstraints(constraints);
        Object[] tag = new Object[1];
        decryptString(128 + android.os.Process.getGidForName(""), null, null, "", tag);
        PeriodicWorkRequest mRequest = workRequestBuilder.addTag(((String) tag[0]).intern()).build();

        WorkManager mWorkManager = WorkManager.getInstance(context);

        Object[] uniqueName = new Object[1];
        decryptString(126 - TextUtils.lastIndexOf("", '0'), null, null, "", uniqueName);
        // REPLACE cancels any job already enqueued under this unique name and enqueues this
        // request in its place, so repeated calls leave a single schedule.
        mWorkManager.enqueueUniquePeriodicWork(((String) uniqueName[0]).intern(), ExistingPeriodicWorkPolicy.REPLACE, mRequest);
    }

    /**
     * cancel all sync requests
     */
    public static void cancelAll(@NonNull Context context) {
        WorkManager mWorkManager = WorkManager.getInstance(context);
        Object[] tag = new Object[1];
        decryptString(127 + View.MeasureSpec.getMode(0), null, null, "", tag);
        // Cancels by tag rather than by unique name, so any work request carrying this tag is
        // cancelled.
        mWorkManager.cancelAllWorkByTag(((String) tag[0]).intern());
    }

    @Override
    protected final void setDomain(SyncState state) {
        // Any state other than IDLE, including INTERRUPTED, sets the flag to true.
        MQTTEventSyncWorker.sdFlag = state != SyncState.IDLE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void performSync() {
        // No sync happens before registration or while the session is stopped. The stopped check
        // is repeated for each entry below, so a stop during the loops ends the run before the
        // next entry.
        if (!IMIconnect.isRegistered()) {
            return;
        }
        if (SdkSession.isStopped()) {
            return;
        }

        // The tag and message are decoded only when DEBUG logging is enabled, so the decode cost
        // is skipped otherwise.
        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
            Object[] logTag = new Object[1];
            decryptString(127 - TextUtils.getOffsetBefore("", 0), null, null, "", logTag);
            String tag = ((String) logTag[0]).intern();
            Object[] logMessage = new Object[1];
            decryptString(127 - (ViewConfiguration.getScrollBarSize() >> 8), null, null, "", logMessage);
            Logger.log(LogLevel.DEBUG, tag, ((String) logMessage[0]).intern());
        }

        // Keys are topics and values name the pending action, read for the current user. A value
        // equal to the decoded marker means subscribe; any other value means unsubscribe.
        Map<String, String> unsubscribeMap = PendingEventStore.getInstance(this.appContext).getPendingTopics(SdkSession.getCurrentUserId());
        for (Map.Entry<String, String> entry : unsubscribeMap.entrySet()) {
            // INTERRUPTED breaks out to the publish phase, whose loop checks the state again
            // before its first entry. A stopped session returns and skips publishing entirely.
            if (getSyncState() == SyncState.INTERRUPTED) {
                break;
            }
            if (SdkSession.isStopped()) {
                return;
            }
            Object[] subscribeMarker = new Object[1];
            decryptString(127 - TextUtils.getCapsMode("", 0, 0), null, null, "", subscribeMarker);
            if (entry.getValue().equals(((String) subscribeMarker[0]).intern())) {
                subscribe(entry.getKey());
            } else {
                unsubscribe(entry.getKey());
            }
        }

        // Keys are topics and values are message JSON strings, read for the current user.
        Map<String, String> publishMap = PendingEventStore.getInstance(this.appContext).getPendingMessages(SdkSession.getCurrentUserId());
        // Here the stopped check runs before the interrupt check, the reverse of the topic loop.
        // Either way, no new publish is started.
        for (Map.Entry<String, String> entry : publishMap.entrySet()) {
            if (SdkSession.isStopped()) {
                return;
            }
            if (getSyncState() == SyncState.INTERRUPTED) {
                break;
            }
            final String topic = entry.getKey();
            final String message = entry.getValue();
            // The stored JSON text is parsed and converted into the ICMessage that gets published.
            ICMessage icMessage = ICMessage.fromJSON(ICDeviceProfile.parseJson(message));
            ICMessaging.getInstance().publishMessage(icMessage, new ICPublishMessageCallback() {
                // Key words for decryptBlock, decoded before use
                private int[] blockKey = new int[]{};

                @Override
                public final void onPublishMessageComplete(ICMessage _icMessage, ICException error) {
                    // topic and message are the captured final copies of this entry, so the exact
                    // stored pair is removed. On error, the entry stays for a later run.
                    if (error == null) {
                        // Remove the published message from the pending store
                        PendingEventStore.getInstance(appContext).removeMessage(topic, message);
                        return;
                    }
                    // Failures are only logged, with the error's text as the log message.
                    if (Logger.isLoggable(LogLevel.ERROR, true)) {
                        Object[] logTag = new Object[1];
                        decryptBlock(new int[]{}, 19 - KeyEvent.normalizeMetaState(0), logTag);
                        Logger.log(LogLevel.ERROR, ((String) logTag[0]).intern(), error.toString());
                    }
                }

                // Decrypts data as 64-bit blocks in a 16-round Feistel network and stores the first length chars in out[0]
                private void decryptBlock(int[] data, int length, Object[] out) {
                    // Reads data two ints at a time, so data needs an even length. It indexes
                    // roundKeys up to 17, so the key must decode to at least 18 words.
                    BlockCipherState state = new BlockCipherState();
                    char[] halves = new char[4];
                    char[] result = new char[data.length * 2];
                    int[] keyWords = blockKey;
                    if (keyWords != null) {
                        // This first decode of the key words only sizes roundKeys.
                        int[] decoded = new int[keyWords.length];
                        for (int i = 0; i < keyWords.length; i++) {
                            decoded[i] = ICMediaFileManager.decodeKeyWord(keyWords[i]);
                        }
                        keyWords = decoded;
                    }
                    int[] roundKeys = new int[keyWords.length];
                    // The key is decoded a second time and copied into roundKeys. That gives the
                    // call its own array, which permuteKeys can modify without touching blockKey.
                    int[] sourceKeys = blockKey;
                    if (sourceKeys != null) {
                        int[] decoded = new int[sourceKeys.length];
                        for (int i = 0; i < sourceKeys.length; i++) {
                            decoded[i] = ICMediaFileManager.decodeKeyWord(sourceKeys[i]);
                        }
                        sourceKeys = decoded;
                    }
                    System.arraycopy(sourceKeys, 0, roundKeys, 0, roundKeys.length);
                    state.index = 0;
                    while (state.index < data.length) {
                        // Each int holds two chars: for example, 0x00410042 gives halves 0x0041
                        // and 0x0042. The two ints of a block rebuild left and right as 32-bit
                        // words.
                        halves[0] = (char) (data[state.index] >> 16);
                        halves[1] = (char) data[state.index];
                        halves[2] = (char) (data[state.index + 1] >> 16);
                        halves[3] = (char) data[state.index + 1];
                        state.left = (halves[0] << 16) + halves[1];
                        state.right = (halves[2] << 16) + halves[3];
                        // permuteKeys runs on roundKeys before and after each block, so the key
                        // schedule changes from block to block and blocks must be handled in
                        // order.
                        BlockCipherState.permuteKeys(roundKeys);
                        // Each of the sixteen rounds XORs the left half with that round's key,
                        // mixes it through roundFunction, then swaps the halves.
                        for (int round = 0; round < 16; round++) {
                            state.left ^= roundKeys[round];
                            int mixed = getDefaultDeviceId.x(state,
                                    BlockCipherState.roundFunction(state.left), state, state);
                            state.left = state.right;
                            state.right = mixed;
                        }
                        // This swap undoes the last round's swap before the final XOR with keys 16
                        // and 17.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= roundKeys[16];
                        state.left ^= roundKeys[17];
                        halves[0] = (char) (state.left >>> 16);
                        halves[1] = (char) state.left;
                        halves[2] = (char) (state.right >>> 16);
                        halves[3] = (char) state.right;
                        BlockCipherState.permuteKeys(roundKeys);
                        // The block at index i fills result[2i] to result[2i+3], four chars from
                        // two ints.
                        result[state.index * 2] = halves[0];
                        result[state.index * 2 + 1] = halves[1];
                        result[state.index * 2 + 2] = halves[2];
                        result[state.index * 2 + 3] = halves[3];
                        // The loop relies on advanceBlock to move state.index forward, and ends
                        // once index reaches or passes data.length.
                        ICPreferences.Codec.advanceBlock(state, state);
                    }
                    // Only the first length chars become the string, so length must not exceed
                    // data.length * 2.
                    out[0] = new String(result, 0, length);
                }
            });
        }
    }

    private void subscribe(String topic) {
        ICMessaging.getInstance().subscribeTopic(topic, new ICSubscribeTopicCallback() {
            @Override
            public final void onSubscribeTopicComplete(String subscriptionId, ICException error) {
                // The stored entry is removed by the subscriptionId the callback reports, not by
                // the topic passed in. On error it stays pending and the stack trace is printed.
                if (error == null) {
                    //Subscribed successfully, remove the pending topic
                    PendingEventStore.getInstance(appContext).removeTopic(subscriptionId);
                } else {
                    error.printStackTrace();
                }
            }
        });
    }

    private void unsubscribe(String topic) {
        ICMessaging.getInstance().unsubscribeTopic(topic, new ICUnsubscribeTopicCallback() {
            @Override
            public final void onUnsubscribeTopicComplete(String subscriptionId, ICException error) {
                // As with subscribe, removal is keyed by the reported subscriptionId, and only on
                // success.
                if (error == null) {
                    //Unsubscribed successfully, remove the pending topic
                    PendingEventStore.getInstance(appContext).removeTopic(subscriptionId);
                } else {
                    error.printStackTrace();
                }
            }
        });
    }

    static {
        // This runs before the field declarations below. The fields have no initializers, so the
        // values set here are not overwritten.
        wrapUpKeyInit();
    }
    private static int keySeed;
    private static boolean useForward;
    private static char[] keyChars;
    private static boolean useDirect;

    // Decodes an obfuscated string into out[0]; useDirect and useForward pick the encoded source
    private static void decryptString(int offset, String chars, int[] codes, String bytesSource, Object[] out) {
        // Any failure, checked or not, leaves through rethrow unchanged.
        try {
            byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            IndexState cursor = new IndexState();
            // Each key char is decoded through CharDecoder into a new array, leaving keyChars
            // itself unchanged.
            char[] key = keyChars;
            if (key != null) {
                char[] decodedKey = new char[key.length];
                for (int i = 0; i < key.length; i++) {
                    decodedKey[i] = CharDecoder.decode(key[i]);
                }
                key = decodedKey;
            }
            // shift is subtracted from every looked-up key char.
            int shift = ICPreferences.Codec.deriveShift(keySeed);
            // useDirect is tested first, so with both flags true, as wrapUpKeyInit sets them, the
            // byte branch runs and the other sources are ignored.
            if (useDirect) {
                cursor.length = bytes.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    // Output runs backwards over the source: with length 3, result[0] comes from
                    // bytes[2]. Each source value plus offset indexes the key, and that key char
                    // minus shift is the output char.
                    result[cursor.index] = (char) (key[bytes[cursor.length - 1 - cursor.index] + offset] - shift);
                    IndexState.advance(cursor, cursor);
                }
                out[0] = new String(result);
                return;
            }
            if (useForward) {
                cursor.length = charCodes.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    // Same reversed walk over the char source, but here offset is subtracted from
                    // the source value before indexing the key.
                    result[cursor.index] = (char) (key[charCodes[cursor.length - 1 - cursor.index] - offset] - shift);
                    IndexState.advance(cursor, cursor);
                }
                out[0] = new String(result);
                return;
            }
            // Used when neither flag is set: the int array is walked the same reversed way, with a
            // plain index increment.
            cursor.length = codes.length;
            char[] result = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                result[cursor.index] = (char) (key[codes[cursor.length - 1 - cursor.index] - offset] - shift);
                cursor.index++;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Writing throw before the call lets the compiler treat this path as ending, while
            // rethrow itself throws the original throwable.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable is thrown as is
        // and callers need no throws clause for checked exceptions.
        throw (T) thrown;
    }

    /**
     * Sets all four key fields in one place; the static initializer calls it before any
     * decryptString call.
     */
    static void wrapUpKeyInit() {
        keySeed = 1985305887;
        useForward = true;
        keyChars = new char[]{};
        useDirect = true;
    }
}
