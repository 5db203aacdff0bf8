/*
 * Schedules repeating policy refreshes on a java.util.Timer, keeping the interval in minutes in
 * PreferenceStore under a key built at run time by decode. start stores a new interval and
 * replaces the timer only if one already exists, so the new period takes effect. applyPolicy
 * starts the timer when both settings flags are off and cancels it otherwise. Each tick calls
 * PolicyUpdateWorker.load with the PolicyManager context, the first one as soon as the timer is
 * scheduled. The timer field is the only state shared between these calls.
 */
package com.galbevel.connect.core.internal.policy;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.policy.data.config.settings.PolicySettings;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback;
import com.galbevel.connect.core.internal.permission.Outcome;

/**
 * The PolicyTimer periodically triggers the policy refresh using the stored
 * interval. If the stored interval is 0 then the timer will not be scheduled.
 */
public final class PolicyTimer {

	/**
	 * Null whenever no refresh is scheduled; isRunning and schedule rely on this, so cancelTimer
	 * must reset it after cancelling.
	 */
	private Timer timer;
	private static char[] cipherTable;
	private static char cipherKey;

	static {
		initKeys();
	}

	/**
	 * Stores the interval and restarts this timer if it is running
	 */
	public final void start(long interval) {
		Object[] args = new Object[1];
		decode(18 + View.resolveSizeAndState(0, 0, 0),
				"",
				(byte) (95 + TextUtils.indexOf("", '0', 0, 0)), args);
		// The interval is stored even when no timer exists, and is read again the next time
		// schedule runs.
		PreferenceStore.putLong(((String) args[0]).intern(), interval);
		// The old timer must be cancelled first, because schedule does nothing while the timer
		// field is non-null.
		if (isRunning()) {
			cancelTimer();
			schedule();
		}
	}
	
	/**
	 * Get current interval
	 */
	public static long getInterval() {
		Object[] args = new Object[1];
		decode(18 - Color.red(0),
				"",
				(byte) (94 + ExpandableListView.getPackedPositionGroup(0L)), args);
		long tick = PreferenceStore.getLong(((String) args[0]).intern());
		// Zero means disabled and is returned unchanged, so schedule returns without creating a
		// timer.
		if (tick == 0)
			return 0;
		// Enforce a minimum interval of 30 minutes
		if (tick < 30)
			tick = 30;
		// For example, a stored 10 returns 30 and a stored 45 returns 45; negative stored values
		// are also below 30 and become 30.
		return tick;
	}

	/**
	 * Apply a new policy to this timer.
	 */
	public final void applyPolicy(Policy policy) {
		PolicySettings settings = policy.getAppIdPolicy();
		// When the timer already exists, schedule is a no-op, so repeated policies with both flags
		// off keep the current timer and period.
		if (!settings.isFlagOne() && !settings.isFlagTwo())
            schedule();
		else if (isRunning()) 
			cancelTimer();
	}

	/**
	 * Schedule the timer to run when the scheduled tick for the interval
	 */
	private void schedule() {
		if (timer == null) {
			long interval = getInterval();
			if (interval == 0) {
				return;
			}

			Object[] args = new Object[1];
			decode(18 + TextUtils.lastIndexOf("", '0'),
					"",
					(byte) (85 + TextUtils.indexOf("", '0', 0)), args);
			// Timer(String) starts a non-daemon background thread with the decoded name.
			timer = new Timer(((String) args[0]).intern());
			// A delay of 0 runs the first load at once, and the period converts minutes to
			// milliseconds, e.g. 30 gives 1,800,000 ms.
			timer.schedule(new TimerTask() {

				@Override
				public final void run() {
					PolicyUpdateWorker.load(PolicyManager.getInstance().context);
				}

			}, 0, interval * 60 * 1000);
		}
	}

	/**
	 * Request timer be cancelled
	 */
	final void cancelTimer() {
		if (timer != null) {
			// A cancelled Timer cannot take new tasks, so the field is cleared and schedule builds
			// a fresh one.
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Whether the policy is still scheduled
	 */
	private boolean isRunning() {
		return timer != null;
	}

	static void initKeys() {
		cipherKey = '\u9e2c';
		cipherTable = new char[]{};
	}

	/**
	 * Decodes an obfuscated string of the given length into out[0]
	 */
	private static void decode(int length, String encoded, byte shift, Object[] out) {
		char[] input = encoded != null ? encoded.toCharArray() : null;
		com.alvilin.cipher.CipherState state = new com.alvilin.cipher.CipherState();
		char[] table = cipherTable;
		if (table != null) {
			char[] decodedTable = new char[table.length];
			int i = 0;
			while (i < table.length) {
				decodedTable[i] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(table[i]);
				i++;
			}
			table = decodedTable;
		}
		char key = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(cipherKey);
		int count = length;
		char[] output = new char[count];
		// With an odd length, the last character is recovered by subtracting shift alone, and the
		// rest is processed in pairs.
		if (count % 2 != 0) {
			count--;
			output[count] = (char) (input[count] - shift);
		}
		if (count > 1) {
			state.index = 0;
			while (state.index < count) {
				state.firstChar = input[state.index];
				state.secondChar = input[state.index + 1];
				// A pair of equal characters is only shifted; other pairs are looked up in the
				// table, with key as the row width and index row * key + column.
				if (state.firstChar == state.secondChar) {
					output[state.index] = (char) (state.firstChar - shift);
					output[state.index + 1] = (char) (state.secondChar - shift);
				} else if (Outcome.z(state, state, key, state,
						state, key, state, state, key, state, state, key, state) == state.secondColumn) {
					int first = allowUnencryptedDatabaseFallback.H(state, state, key, key, state, state, key, key, state,
							key, state);
					int second = state.secondRow * key + state.secondColumn;
					output[state.index] = table[first];
					output[state.index + 1] = table[second];
				} else if (state.firstRow == state.secondRow) {
					// For a pair in the same row, both columns move one to the left and wrap, so
					// column 0 becomes key - 1.
					state.firstColumn = (state.firstColumn + key - 1) % key;
					state.secondColumn = (state.secondColumn + key - 1) % key;
					int first = state.firstRow * key + state.firstColumn;
					int second = state.secondRow * key + state.secondColumn;
					output[state.index] = table[first];
					output[state.index + 1] = table[second];
				} else {
					// For pairs in different rows and columns, each character takes the other's
					// column in its own row.
					int first = state.firstRow * key + state.secondColumn;
					int second = state.secondRow * key + state.firstColumn;
					output[state.index] = table[first];
					output[state.index + 1] = table[second];
				}
				state.index += 2;
			}
		}
		for (int i = 0; i < output.length; i++) {
			// Every output character, including an odd trailing one, is XORed with the same
			// constant after the pair step.
			output[i] ^= 0x359a;
		}
		// The result is returned through out[0] rather than as a return value.
		out[0] = new String(output);
	}
}
