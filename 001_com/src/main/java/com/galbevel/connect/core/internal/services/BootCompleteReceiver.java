/*
 * Handles a broadcast whose action matches a decoded string: when logging is enabled it logs a
 * decoded tag and message, then it enqueues BootCompleteWorker with the received context. decode
 * builds each string from a slice of keyTable chosen by a four-int layout. It maps every table
 * char through getClientKey.y, may chain each char with its predecessor according to per-char mode
 * bytes, then rotates, reverses and subtracts a shift as asked. The receiver and decode share the
 * static counters, and the static block fills keyTable before any decode call.
 */
package com.galbevel.connect.core.internal.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrivel.ops.CharOps;
import com.decoder.state.IndexState;
import com.galbevel.connect.core.internal.logs.logging;
import com.galbevel.connect.core.internal.g.LogSettings;
import com.galbevel.connect.core.internal.rtm.transport.TransportCounter;
import com.galbevel.connect.core.internal.workers.BootCompleteWorker;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;

import java.io.UnsupportedEncodingException;

public class BootCompleteReceiver extends BroadcastReceiver {
	private static char[] keyTable;
	private static int branchSeed;
	private static int branchState;
	private static int decodeSeed = 0;
	private static int decodeState = 1;

	static {
		branchSeed = 0;
		branchState = 1;
		initKeyTable();
		// With branchState 1, i is 50, so branchSeed becomes 50 for the receiver's arithmetic.
		int i = branchState + 49;
		branchSeed = i % 128;
		if (i % 2 != 0) {
		}
	}

	@Override // android.content.BroadcastReceiver
	public void onReceive(Context context, Intent intent) {
		int i = 2 % 2;
		// branchSeed is 50 after class init, so i2 is 141 and i3 below is 63.
		int i2 = branchSeed + 91;
		branchState = i2 % 128;
		if (i2 % 2 == 0) {
		}
		if (intent != null) {
			if (intent.getAction() != null) {
				String action = intent.getAction();
				Object[] objArr = new Object[1];
				decode("", new int[]{}, false, objArr);
				// Only an action equal to the decoded string leads to logging and the worker;
				// other actions, a null intent or a null action are ignored.
				if (action.equals(((String) objArr[0]).intern())) {
					int i3 = branchSeed + 13;
					branchState = i3 % 128;
					if (i3 % 2 == 0) {
					}
					if (logging.isEnabled(LogSettings.INSTANCE)) {
						LogSettings settings = LogSettings.INSTANCE;
						Object[] tagOut = new Object[1];
						decode("", new int[]{}, false, tagOut);
						String tag = ((String) tagOut[0]).intern();
						Object[] messageOut = new Object[1];
						decode("", new int[]{}, true, messageOut);
						logging.log(settings, tag, ((String) messageOut[0]).intern());
					}
					BootCompleteWorker.enqueue(context);
				}
			}
		}
		// With branchSeed at 50, i5 is 75, odd, so the block below does not run.
		int i5 = branchSeed + 25;
		branchState = i5 % 128;
		if (i5 % 2 == 0) {
			// this branch fails on purpose
			int trap = 44 / 0;
		}
	}

	static void initKeyTable() {
		keyTable = new char[]{};
	}

	// Decodes a slice of the key table described by layout into out[0].
	private static void decode(String encoded, int[] layout, boolean reverse, Object[] out) {
		int i = 2 % 2;
		byte[] modes = null;
		if (encoded != null) {
			int i2 = decodeSeed + 55;
			decodeState = i2 % 128;
			if (i2 % 2 == 0) {
			}
			try {
				// An UnsupportedEncodingException is rethrown unchecked through sneakyThrow, so
				// decode declares no checked exception.
				modes = encoded.getBytes("");
			} catch (UnsupportedEncodingException e) {
				throw sneakyThrow(e);
			}
		}
		IndexState state = new IndexState();
		// layout holds start, length, shift and rotation in that order; start plus length must fit
		// within keyTable or arraycopy throws.
		int start = layout[0];
		int length = layout[1];
		int shift = layout[2];
		int rotation = layout[3];
		char[] table = keyTable;
		if (table != null) {
			int i3 = decodeState + 21;
			decodeSeed = i3 % 128;
			if (i3 % 2 != 0) {
			}
			// Mapped chars go into a new array, so keyTable itself is left unchanged for later
			// calls.
			char[] unpacked = new char[table.length];
			for (int j = 0; j < table.length; j++) {
				unpacked[j] = getClientKey.y(table[j]);
			}
			table = unpacked;
			int i4 = decodeSeed + 71;
			decodeState = i4 % 128;
			if (i4 % 2 == 0) {
			}
			int i5 = 2 % 2;
		}
		char[] result = new char[length];
		System.arraycopy(table, start, result, 0, length);
		if (null != modes) {
			int i6 = decodeState + 123;
			decodeSeed = i6 % 128;
			if (i6 % 2 != 0) {
			}
			// Each output char combines the current char with the previous output char, starting
			// from '\0', through CharOps.combine when its mode byte is 1 and startup.C otherwise.
			char[] chained = new char[length];
			char previous = '\0';
			state.index = 0;
			while (state.index < length) {
				if (modes[state.index] == 1) {
					chained[state.index] = CharOps.combine(result[state.index], previous);
				} else {
					chained[state.index] = startup.C(result[state.index], previous);
				}
				previous = chained[state.index];
				TransportCounter.advance(state, state);
			}
			result = chained;
		}
		// Left rotation: with length 4 and rotation 1, abcd becomes bcda.
		if (rotation > 0) {
			int i7 = decodeSeed + 75;
			decodeState = i7 % 128;
			if (i7 % 2 == 0) {
			}
			char[] copy = new char[length];
			System.arraycopy(result, 0, copy, 0, length);
			System.arraycopy(copy, 0, result, length - rotation, rotation);
			System.arraycopy(copy, rotation, result, 0, length - rotation);
		}
		if (reverse) {
			int i8 = decodeSeed + 71;
			decodeState = i8 % 128;
			char[] reversed = new char[length];
			// Starting at 1 leaves reversed[0] at its default '\0'.
			if (i8 % 2 == 0) {
				state.index = 1;
			} else {
				state.index = 0;
			}
			while (state.index < length) {
				reversed[state.index] = result[length - state.index - 1];
				state.index++;
			}
			result = reversed;
		}
		// The shift is applied last, after chaining, rotation and reversal; a shift of 3 turns 'd'
		// into 'a'.
		if (shift > 0) {
			state.index = 0;
			int i9 = 2 % 2;
			while (state.index < length) {
				result[state.index] = (char) (result[state.index] - layout[2]);
				state.index++;
			}
		}
		String decoded = new String(result);
		int i10 = decodeState + 51;
		decodeSeed = i10 % 128;
		if (i10 % 2 != 0) {
		}
		out[0] = decoded;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the checked exception escapes, and no
		// RuntimeException is ever returned.
		throw (T) thrown;
	}
}
