/*
 * Answers whether the device has a connected active network by asking the system
 * ConnectivityManager for its active NetworkInfo. The service name passed to getSystemService is
 * built at run time by decode. decode adds an offset to each input char and mixes it with
 * decodeKey through CharMixer, then may rotate and reverse the result. All methods share the
 * static counters branchSeed, branchState, decodeSeed and decodeState, which pick which branch
 * runs.
 */
package com.galbevel.connect.core.internal.rtm.transport.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.ops.Counter;
import com.decoder.state.RotationState;
import com.galbevel.connect.core.internal.crypto.text.CharMixer;

public final class ConnectivityChecker {
	private static int decodeKey;
	private static int branchSeed;
	private static int branchState;
	private static int decodeSeed = 0;
	private static int decodeState = 1;

	static {
		branchSeed = 0;
		branchState = 1;
		decodeKey = -482849314;
	}

	private static NetworkInfo activeNetwork(Context context) {
		int i = 2 % 2;
		// branchSeed is never reassigned in this class, so i2 is 57, odd, and the else branch
		// runs.
		int i2 = branchSeed + 57;
		branchState = i2 % 128;
		NetworkInfo activeNetworkInfo;
		if (i2 % 2 == 0) {
			Object[] objArr = new Object[1];
			decode("", true,
					27 / (ViewConfiguration.getScrollBarSize() + 20),
					105 % (ViewConfiguration.getJumpTapTimeout() << 3),
					50 / ExpandableListView.getPackedPositionType(1L), objArr);
			activeNetworkInfo = ((ConnectivityManager) context.getSystemService(((String) objArr[0]).intern())).getActiveNetworkInfo();
		} else {
			Object[] objArr = new Object[1];
			decode("", true,
					12 + (ViewConfiguration.getScrollBarSize() >> 8),
					110 - (ViewConfiguration.getJumpTapTimeout() >> 16),
					10 - ExpandableListView.getPackedPositionType(0L), objArr);
			activeNetworkInfo = ((ConnectivityManager) context.getSystemService(((String) objArr[0]).intern())).getActiveNetworkInfo();
		}
		// Null when the system reports no active network; isOnline checks for that.
		return activeNetworkInfo;
	}

	// Decodes an obfuscated string of the given length into values[0].
	private static void decode(final String encoded, final boolean reverse, final int length, final int offset, final int rotation, final Object[] values) {
		int i = 2 % 2;
		char[] chars = null;
		if (encoded != null) {
			// decodeSeed stays 0 here, so i2 is 27, odd, and the else branch copies the input
			// chars.
			int i2 = decodeSeed + 27;
			decodeState = i2 % 128;
			if (i2 % 2 == 0) {
				chars = encoded.toCharArray();
				// this branch fails on purpose
				int trap = ((Object[]) null).length;
			} else {
				chars = encoded.toCharArray();
			}
		}
		RotationState state = new RotationState();
		char[] result = new char[length];
		state.index = 0;
		int i3 = 2 % 2;
		while (state.index < length) {
			int i4 = decodeSeed + 3;
			decodeState = i4 % 128;
			if (i4 % 2 == 0) {
			}
			state.current = chars[state.index];
			// Each output char is the input char plus offset, then passed through CharMixer.mix
			// with decodeKey.
			result[state.index] = (char) (offset + state.current);
			int index = state.index;
			result[index] = CharMixer.mix(result[index], decodeKey);
			Counter.advance(state, state);
		}
		// Left rotation: with length 5 and rotation 2, abcde becomes cdeab; a rotation above
		// length gives a negative arraycopy length and throws.
		if (rotation > 0) {
			state.shift = rotation;
			char[] copy = new char[length];
			System.arraycopy(result, 0, copy, 0, length);
			System.arraycopy(copy, 0, result, length - state.shift, state.shift);
			System.arraycopy(copy, state.shift, result, 0, length - state.shift);
		}
		// Reversal comes after rotation, so cdeab from the example above becomes baedc.
		if (reverse) {
			char[] reversed = new char[length];
			state.index = 0;
			while (state.index < length) {
				reversed[state.index] = result[length - state.index - 1];
				Counter.advance(state, state);
			}
			result = reversed;
		}
		values[0] = new String(result);
	}

	public static boolean isOnline(Context context) {
		int i = 2 % 2;
		int i2 = branchSeed + 57;
		branchState = i2 % 128;
		if (i2 % 2 == 0) {
		}
		// Online only for a non-null active network whose isConnected is true; every other case
		// returns false.
		NetworkInfo activeNetwork = activeNetwork(context);
		if (activeNetwork != null) {
			if (activeNetwork.isConnected()) {
				int i4 = branchSeed + 69;
				branchState = i4 % 128;
				if (i4 % 2 == 0) {
				}
				return true;
			}
		}
		return false;
	}

}
