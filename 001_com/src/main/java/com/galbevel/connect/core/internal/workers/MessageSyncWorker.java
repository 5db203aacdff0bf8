/*
 * Runs a background message download as a WorkManager periodic job and records whether the run
 * finished. scheduleSync enqueues this worker every 15 minutes under a unique name, with a
 * connected-network constraint, and replaces any existing schedule; cancelSync cancels by tag, and
 * both names come from decodeString. When the worker starts, onStarted skips the sync unless the
 * app is registered, registration is not pending and a message store exists. It then blocks on a
 * latch until MessageSyncTask reports back, and stores the outcome through StartupState.
 * onFinished updates the process-wide flag that isSyncFinished returns, and log texts are rebuilt
 * at run time by decodeString and decodePairString.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.stringcipher.runtime.LongCipherState;
import com.stringcipher.runtime.PairCipherState;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.cipher.keys.KeyStream;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.sync.task.MessageSyncTask;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.preferences.StartupState;
import com.galbevel.connect.core.internal.permission.PairLocator;
import com.galbevel.connect.core.messaging.ICMessaging;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback;

/**
 * Worker class responsible for syncing messages.
 */
public class MessageSyncWorker extends InterruptibleSyncWorker {

    /**
     * Static, so every instance in the process shares it. It starts false when the class loads,
     * only onFinished sets it, and isSyncFinished reads it.
     */
    private static boolean syncFinished;

    // Key mixed into every character decoded by decodeString.
    private static long stringKey;

    // Substitution alphabet and grid size seed used by decodePairString.
    private static char[] pairAlphabet = new char[]{};
    private static char pairGridSeed = '\u9e2c';

    static {
        // stringKey is set here, before any static method can call decodeString.
        initStringKey();
        syncFinished = false;
    }

    static void initStringKey() {
        stringKey = 7961034820868210546L;
    }

    /**
     * Gives the tag passed to the superclass and added to the periodic request. cancelSync and
     * scheduleSync call decodeString with the same arguments, so the tag and the unique work name
     * match.
     */
    private static java.lang.String workerTag() {
        Object[] objArr = new Object[1];
        decodeString("", 18287, objArr);
        // intern returns the canonical instance, so equal decoded tags share one String object.
        return ((java.lang.String) objArr[0]).intern();
    }

    public MessageSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters, workerTag());
    }

    public static boolean isSyncFinished() {
        return syncFinished;
    }

    /**
     * Cancels every job carrying the decoded tag, whether it was enqueued as a periodic or a
     * one-time request.
     */
    public static void cancelSync(@NonNull Context context) {
        Object[] objArr = new Object[1];
        decodeString("", 18287, objArr);
        WorkManager.getInstance(context).cancelAllWorkByTag(((java.lang.String) objArr[0]).intern());
    }

    public static void scheduleSync(@NonNull Context context) {
        Constraints constraints = (new Constraints.Builder()).setRequiredNetworkType(NetworkType.CONNECTED).build();
        // On API 24 and above, the constraints are rebuilt with a 20-minute trigger-content delay
        // as well, and this replaces the plain network constraint built just above.
        if (Build.VERSION.SDK_INT >= 24) {
            constraints = (new Constraints.Builder()).setRequiredNetworkType(NetworkType.CONNECTED).setTriggerContentMaxDelay(20L, TimeUnit.MINUTES).build();
        }

        // 15 minutes is the shortest repeat interval WorkManager accepts for periodic work.
        PeriodicWorkRequest maxContentRequest =
                new PeriodicWorkRequest.Builder(MessageSyncWorker.class, 15, TimeUnit.MINUTES)
                        .setConstraints(constraints).addTag(workerTag())
                        .build();

        // REPLACE cancels any periodic work already enqueued under the same unique name and
        // enqueues this request in its place.
        ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.REPLACE;
        WorkManager workManager = WorkManager.getInstance(context);
        Object[] objArr = new Object[1];
        decodeString("", 18287, objArr);
        workManager.enqueueUniquePeriodicWork(((java.lang.String) objArr[0]).intern(), existingPeriodicWorkPolicy, maxContentRequest);
    }

    @Override
    protected final void onStarted() {
        // Check to see if registration is needed before attempting to download any offline messages.
        if (IMIconnect.isRegistered()) {

            // Offline messages are not fetched while a registration is still outstanding.
            if (StartupState.isRegistrationNeeded()) {
                return;
            }

            if (ICMessaging.getMessageStore() == null) {
                return;
            }

            try {
                // The latch lets this worker thread wait for the task's asynchronous callback.
                // Both callback branches count it down exactly once.
                final CountDownLatch doneSignal = new CountDownLatch(1);
                ExecutorService threadPool = Executors.newFixedThreadPool(5);
                threadPool.execute(new MessageSyncTask(new MessageSyncTask.Callback() {
                    @Override
                    public final void onComplete(ICException exception) {
                        // On failure the messages are marked as not synced, and the early return
                        // keeps the success path from also running.
                        if (exception != null) {
                            StartupState.setMessagesSynced(false);
                            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                                Object[] tagOut = new Object[1];
                                decodePairString(17, "", (byte) 5, tagOut);
                                java.lang.String tag = ((java.lang.String) tagOut[0]).intern();
                                Object[] messageOut = new Object[1];
                                decodePairString(48, "", (byte) 76, messageOut);
                                Logger.log(LogLevel.DEBUG, tag, ((java.lang.String) messageOut[0]).intern());
                            }
                            doneSignal.countDown();
                            return;
                        }
                        //on successful sync, log message
                        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                            Object[] tagOut = new Object[1];
                            decodePairString(17, "", (byte) 5, tagOut);
                            java.lang.String tag = ((java.lang.String) tagOut[0]).intern();
                            Object[] messageOut = new Object[1];
                            decodePairString(64, "", (byte) 13, messageOut);
                            Logger.log(LogLevel.DEBUG, tag, ((java.lang.String) messageOut[0]).intern());
                        }
                        // The synced flag is set to true before the latch is released, so the flag
                        // is already updated when onStarted returns.
                        StartupState.setMessagesSynced(true);
                        doneSignal.countDown();
                    }
                }));
                // shutdown still lets the one submitted task run, but the pool accepts no new
                // tasks, and its threads end once the pool is idle.
                threadPool.shutdown();
                // Blocks until onComplete counts down. If the wait is interrupted, control passes
                // to the catch block below.
                doneSignal.await();
            } catch (Exception e) {
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    Object[] tagOut = new Object[1];
                    decodeString("", 18287, tagOut);
                    java.lang.String tag = ((java.lang.String) tagOut[0]).intern();
                    Object[] messageOut = new Object[1];
                    decodeString("", 29383, messageOut);
                    Logger.logWithException(LogLevel.ERROR, tag, ((java.lang.String) messageOut[0]).intern(), e);
                }
            }
        }
    }

    @Override
    protected final void onFinished(InterruptibleSyncWorker.FinishResult finishResult) {
        // Every result except INTERRUPTED counts as finished, so isSyncFinished reports false
        // after an interrupted run.
        syncFinished = finishResult != InterruptibleSyncWorker.FinishResult.INTERRUPTED;
    }

    // Decodes a string whose characters were each mixed with a key stream.
    private static void decodeString(java.lang.String encoded, int seed, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        LongCipherState state = new LongCipherState();
        state.seed = seed;
        // The output has one character per input character.
        long[] decoded = new long[chars.length];
        state.index = 0;
        while (state.index < chars.length) {
            // KeyStream.nextKey gives a value for each character. That value is XORed with a mask
            // formed from stringKey and a constant, and the mask is the same for every character.
            // The loop relies on advanceIndex moving state.index forward.
            decoded[state.index] = KeyStream.nextKey(chars[state.index], state, state) ^ (stringKey ^ 0x7805477e4b2c75faL);
            ICPreferences.advanceIndex(state, state);
        }
        char[] result = new char[decoded.length];
        state.index = 0;
        while (state.index < chars.length) {
            // Only the low 16 bits survive the casts; for example, a decoded value of 0x10041
            // becomes 0x10041 as an int and then the char 0x0041.
            result[state.index] = (char) (int) decoded[state.index];
            ICPreferences.advanceIndex(state, state);
        }
        out[0] = new java.lang.String(result);
    }

    // Decodes a string that was encoded pair-wise on a square character grid.
    private static void decodePairString(int length, java.lang.String encoded, byte offset, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        PairCipherState state = new PairCipherState();
        // Each alphabet character and the grid seed pass through D before they are used, and the
        // mapped alphabet replaces the field's copy only locally.
        char[] alphabet = pairAlphabet;
        if (alphabet != null) {
            char[] mapped = new char[alphabet.length];
            for (int i = 0; i < alphabet.length; i++) {
                mapped[i] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(alphabet[i]);
            }
            alphabet = mapped;
        }
        char gridSize = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(pairGridSeed);
        char[] result = new char[length];
        // length is the output size. A length of 17, for example, pairs up the first 16
        // characters, and result[16] becomes chars[16] minus offset.
        int pairedLength = length;
        // An odd trailing character is only shifted.
        if (pairedLength % 2 != 0) {
            pairedLength--;
            result[pairedLength] = (char) (chars[pairedLength] - offset);
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                state.first = chars[state.index];
                state.second = chars[state.index + 1];
                // An identical pair is not looked up on the grid. Both of its characters are only
                // shifted back by offset.
                if (state.first == state.second) {
                    result[state.index] = (char) (state.first - offset);
                    result[state.index + 1] = (char) (state.second - offset);
                } else if (PairLocator.locate(state, state, gridSize, state, state, gridSize, state,
                        state, gridSize, state, state, gridSize, state) == state.secondColumn) {
                    // This branch is taken when PairLocator.locate returns a value equal to the
                    // second column. The first position then comes from H, and the second from the
                    // second character's own row and column.
                    int firstPosition = allowUnencryptedDatabaseFallback.H(state, state, gridSize, gridSize,
                            state, state, gridSize, gridSize, state, gridSize, state);
                    int secondPosition = state.secondRow * gridSize + state.secondColumn;
                    result[state.index] = alphabet[firstPosition];
                    result[state.index + 1] = alphabet[secondPosition];
                } else if (state.firstRow == state.secondRow) {
                    // Same row: each column moves one step left and wraps around. With gridSize 5,
                    // column 0 becomes (0 + 4) % 5 = 4, and column 3 becomes 2.
                    state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize;
                    state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize;
                    int firstPosition = state.firstRow * gridSize + state.firstColumn;
                    int secondPosition = state.secondRow * gridSize + state.secondColumn;
                    result[state.index] = alphabet[firstPosition];
                    result[state.index + 1] = alphabet[secondPosition];
                } else {
                    // Rectangle case: the two characters swap columns and keep their rows. With
                    // gridSize 5, positions (1,0) and (3,2) give alphabet indexes 1*5+2 = 7 and
                    // 3*5+0 = 15.
                    int firstPosition = state.firstRow * gridSize + state.secondColumn;
                    int secondPosition = state.secondRow * gridSize + state.firstColumn;
                    result[state.index] = alphabet[firstPosition];
                    result[state.index + 1] = alphabet[secondPosition];
                }
                // Advances by a whole pair, so state.index stays even and index + 1 never reaches
                // the odd trailing character.
                state.index += 2;
            }
        }
        // The XOR covers every output character, including the shifted odd character and the
        // shifted identical pairs.
        for (int i = 0; i < result.length; i++) {
            result[i] ^= 0x359a;
        }
        out[0] = new java.lang.String(result);
    }
}
