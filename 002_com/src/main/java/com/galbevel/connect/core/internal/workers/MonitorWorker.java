/*
 * Runs a periodic WorkManager job that, when the SDK reports it is registered, logs a message,
 * resets the notification permission flags and starts the shared ICConfig, stopping it again when
 * the work is stopped. schedule enqueues the job under a unique name and tag with a network
 * constraint, and cancel removes it by that tag. Every worker name, tag and log text is built at
 * run time by decodeName, which turns packed int arrays into strings using keyData; the static
 * initializer fills keyData before any of these calls can run. The sync flag and the started
 * config are static fields, so all instances share them.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.crypto.cipher.CipherState;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.j.ErrorCodes.Category;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.keystore.NotificationPermissionFlags;
import com.galbevel.connect.core.internal.services.ICConfig;
import com.galbevel.connect.core.messaging.ICMediaFileManager;

import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.internal.c.getDefaultDeviceId;

/**
 * Periodic worker that starts the monitor while the SDK is registered.
 */
public class MonitorWorker extends InterruptibleSyncWorker {
	private static int counterC = 0;
	private static int counterD = 1;
	/**
	 * Static, so isSyncActive reports the last state passed to onSyncStateChanged by any instance.
	 */
	private static boolean syncActive = false;

	static {
		// Must run before any decodeName call, because decode reads keyData.length unconditionally
		// and would throw on a null array.
		initKeyData();
		Color.blue(0);
		MotionEvent.axisFromString("");
	}

	public MonitorWorker(@NonNull Context context, @NonNull WorkerParameters params) {
		// The decoded worker name goes to the superclass; with an unspecified measure spec
		// View.resolveSize(0, 0) returns 0, so 14 of the 16 decoded characters are kept.
		super(context, params, decodeName(new int[]{679592278, 900366070, 1527947826, -1544196390, 1794808685, -1706865388, 943342478, -362842186}, 14 - View.resolveSize(0, 0)));
	}

	/**
	 * True while this worker's sync is active.
	 */
	public static boolean isSyncActive() {
		return syncActive;
	}

	/**
	 * Schedules the periodic monitor.
	 */
	public static void schedule(@NonNull Context context, long interval, @NonNull TimeUnit unit) {
		Constraints.Builder builder = new Constraints.Builder()
			.setRequiredNetworkType(NetworkType.CONNECTED);
		// setTriggerContentMaxDelay needs API 24, so older devices get only the network
		// constraint.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The cast truncates the half interval: 15 minutes gives a 7-minute maximum delay, and
			// 60 gives 30.
			builder.setTriggerContentMaxDelay((long)(interval * 0.5), unit);
		}
		Constraints constraints = builder.build();

		PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(MonitorWorker.class, interval, unit)
			.setConstraints(constraints);
		// Read only to pick the tag length: a positive uptime makes the sign term 1, so the length
		// is 17 - 1 = 16.
		long uptimeMillis = SystemClock.uptimeMillis();
		PeriodicWorkRequest request = requestBuilder
			.addTag(decodeName(new int[]{-521946200, 1522982194, 545488189, 1335615541, -751156007, -2137360789, 1332250888, 1396417776}, 17 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1))))
			.build();

		// Uses the same array as the tag; a key repeat delay under 65536 ms shifts to 0, so the
		// name is also 16 characters. REPLACE swaps out any pending request with this name, so
		// calling schedule again applies the new interval.
		WorkManager.getInstance(context).enqueueUniquePeriodicWork(decodeName(new int[]{-521946200, 1522982194, 545488189, 1335615541, -751156007, -2137360789, 1332250888, 1396417776}, 16 + (ViewConfiguration.getKeyRepeatDelay() >> 16)), ExistingPeriodicWorkPolicy.REPLACE, request);
	}

	/**
	 * Cancel periodic monitor.
	 */
	public static void cancel(@NonNull Context context) {
		// Matches the tag added in schedule whenever both decode to 16 characters.
		WorkManager.getInstance(context).cancelAllWorkByTag(decodeName(new int[]{-521946200, 1522982194, 545488189, 1335615541, -751156007, -2137360789, 1332250888, 1396417776}, 16 + (ViewConfiguration.getPressedStateDuration() >> 16)));
	}

	@Override
	protected final void onSyncStateChanged(SyncState syncState) {
		// Only RUNNING sets the flag; every other state clears it.
		syncActive = (syncState == InterruptibleSyncWorker.SyncState.RUNNING);
	}

	@Override
	protected final void performSync() {
		// When the SDK is not registered, the run ends without logging, resetting flags or
		// starting the config.
		if (!IMIconnect.isRegistered()) {
			return;
		}

		if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(Category.category, true)) {
			// Converting 0 gives 0.0, so the sign term is 0 and the log tag length stays 14.
			double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
			com.galbevel.connect.core.internal.logging.Logger.log(
				Category.category,
				decodeName(new int[]{679592278, 900366070, 1527947826, -1544196390, 1794808685, -1706865388, 943342478, -362842186}, 14 + (degrees > 0.0 ? 1 : (degrees == 0.0 ? 0 : -1))),
				decodeName(new int[]{679592278, 900366070, 1527947826, -1544196390, 1794808685, -1706865388, -1760911849, -1345889840, 1112508699, -72457362, 1919026594, -863998275}, 21 - MotionEvent.axisFromString(""))
			);
		}

		resetNotificationFlags();
		// Kept in a static field so onStopped can stop the same config; getInstance may give null,
		// hence the check.
		config = ICConfig.getInstance();
		if (config != null) {
			config.start();
		}
	}
	private static ICConfig config;

	@Override
	public void onStopped() {
		// config can still hold the instance started by an earlier run, since the static field is
		// never cleared.
		if (config != null) {
			config.stop();
		}
		super.onStopped();
	}

	/**
	 * Passes false to both NotificationPermissionFlags calls before the config is started.
	 */
	private static void resetNotificationFlags() {
        NotificationPermissionFlags.shouldRequestNotificationPermission(false);
        NotificationPermissionFlags.setShouldRequestNotificationPermission(false);
	}
	/**
	 * Declared without an initializer after the static block, so the array assigned there by
	 * initKeyData is kept.
	 */
	private static int[] keyData;

	/**
	 * Holds 18 key words; decode runs each through ICMediaFileManager.decodeKeyWord and uses
	 * indices 0 to 15 as round keys and 16 and 17 as final masks.
	 */
	static void initKeyData() {
        keyData = new int[]{355287160, 1820807782, 1474977748, -900995925, 1889716923, 1499494325, 1021428104, -1822088155, 146304020, -700619145, -1074158832, 696213052, -774960700, 1107611207, 1708178540, -2057486009, 1538248033, -1558829141};
    }

    /**
     * Decodes into a one-element holder and returns the interned result, so equal decoded names
     * share one String instance.
     */
    private static String decodeName(int[] encoded, int length) {
        Object[] output = new Object[1];
        decode(encoded, length, output);
        return ((String) output[0]).intern();
    }

    // Decodes the packed int pairs block by block with the key data and stores the first length chars as a String in output[0].
    private static void decode(int[] encoded, int length, Object[] output) {
        Object[] output_ = output;
        int i = 2 % 2;
        int[] encoded_ = encoded;
        int length_ = length;
        CipherState cipherState = new CipherState();
        char[] block = new char[4];
        char[] chars = new char[encoded_.length * 2];
        int[] keyData_ = keyData != null ? keyData : keyData;
        if ((keyData_ = keyData) != null) {
            int[] keyData_o = keyData_;
            int keyData_l = keyData_o.length;
            int[] __keyData = new int[keyData_l];
            int i_keyData = 0;
            while (i_keyData < keyData_l) {
                __keyData[i_keyData] = ICMediaFileManager.decodeKeyWord(keyData_o[i_keyData]);
                i_keyData++;
            }
            keyData_ = __keyData;
            counterD = (counterC + 53) % 128;
        }
        int i_keyDataLocal = 2 % 2;
        int[] keyDataLocal = new int[keyData.length];
        int[] keyData_o = keyData != null ? keyData : keyData;
        if ((keyData_o = keyData) != null) {
            int[] keyData_objA = keyData_o;
            int keyData_l = keyData_objA.length;
            int[] __keyData = new int[keyData_l];
            int i_keyData = 0;
            while (i_keyData < keyData_l) {
                __keyData[i_keyData] = ICMediaFileManager.decodeKeyWord(keyData_objA[i_keyData]);
                i_keyData++;
            }
            keyData_o = __keyData;
        }
        // The working key is a fresh copy, so updateKeySchedule changes only this call's array and
        // keyData is the same for every call.
        System.arraycopy(keyData_o, 0, keyDataLocal, 0, keyDataLocal.length);
        int i_cipherState = 2 % 2;
        cipherState.index = 0;
        // Each pass handles one pair of ints and reads index + 1, so the encoded array must have
        // even length.
        while (cipherState.index < encoded_.length) {
            counterD = (counterC + 23) % 128;
            // Each int splits into its high and low 16 bits, four chars per pair, which are then
            // rejoined into the 32-bit left and right halves.
            block[0] = (char) (encoded_[cipherState.index] >> 16);
            block[1] = (char) encoded_[cipherState.index];
            block[2] = (char) (encoded_[cipherState.index + 1] >> 16);
            block[3] = (char) encoded_[cipherState.index + 1];
            cipherState.left = (block[0] << 16) + block[1];
            cipherState.right = (block[2] << 16) + block[3];
            CipherState.updateKeySchedule(keyDataLocal);
            int i_keyDataLocal_s2 = 2 % 2;
            // In each of the sixteen rounds, left is XORed with the round key, a new value is
            // computed from it, and the halves swap places.
            for (int round = 0; round < 16; ++round) {
                cipherState.left ^= keyDataLocal[round];
                int tmp = getDefaultDeviceId.x(cipherState, CipherState.substitute(cipherState.left), cipherState, cipherState);
                cipherState.left = cipherState.right;
                cipherState.right = tmp;
            }
            // Undoes the last round's swap, then XORs in key words 16 and 17 as final masks.
            int secretCode = cipherState.left;
            cipherState.left = cipherState.right;
            cipherState.right = secretCode;
            cipherState.right ^= keyDataLocal[16];
            cipherState.left ^= keyDataLocal[17];
            int[] result = new int[]{cipherState.left, cipherState.right};
            // The unsigned shift keeps the high half free of sign bits before the char cast.
            block[0] = (char) (cipherState.left >>> 16);
            block[1] = (char) (cipherState.left);
            block[2] = (char) (cipherState.right >>> 16);
            block[3] = (char) (cipherState.right);
            CipherState.updateKeySchedule(keyDataLocal);
            // Output chars land at index * 2, so the pair at index 2 fills chars 4 to 7.
            chars[cipherState.index * 2] = block[0];
            chars[cipherState.index * 2 + 1] = block[1];
            chars[cipherState.index * 2 + 2] = block[2];
            chars[cipherState.index * 2 + 3] = block[3];
            // The loop depends on this call to move cipherState.index forward toward
            // encoded.length.
            ICPreferences.blockCursor.advance(cipherState, cipherState);
        }
        // Only the first length chars become the String; a length above chars.length would throw.
        output_[0] = new String(chars, 0, length_);
    }
}
