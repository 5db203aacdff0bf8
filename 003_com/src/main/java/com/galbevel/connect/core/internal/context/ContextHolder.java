/*
 * Keeps one process-wide Android Context and answers registration and user-agent questions for the
 * SDK. setContext stores the context in a static field and getContext returns it, so getContext
 * yields null until setContext has run. isRegistered and requireRegistered read the registration
 * flag from SdkState; requireRegistered turns a false result into an ICException. getUserAgent and
 * the error message both take text from decodeString, which rebuilds a string from its encoded
 * characters using a DecoderState and the class-wide cipherKey.
 */
package com.galbevel.connect.core.internal.context;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.decoder.state.DecoderState;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.SdkState;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;

import org.eclipse.paho.client.mqttv3.internal.getClientKey;

public final class ContextHolder {
	// Branch state for the generated control-flow checks
	private static int guardState;
	private static int guardSeed;
	/**
	 * Shared by every caller in the process; each setContext call replaces it, and the most recent
	 * call wins.
	 */
	private static Context context;
	/**
	 * In decodeString, every character is XORed with this value combined with a fixed constant, so
	 * changing either one changes every decoded string.
	 */
	private static long cipherKey;

	static {
		guardState = 0;
		guardSeed = 1;
		cipherKey = 7412604850315124211L;
	}
	
	/**
	 * No null check is made, so passing null clears the stored context.
	 */
	public static void setContext(Context context){
		int i = guardSeed + 57;
		guardState = i % 128;
		ContextHolder.context = context;
		int i1 = guardSeed + 45;
		guardState = i1 % 128;
	}
	
	public static Context getContext() {
		int i = guardSeed + 69;
		guardState = i % 128;
		Context result = context;
		if (i % 2 != 0) {
			int length = ((Object[]) null).length;
		}
		return result;
	}
	
	public static boolean isRegistered() {
		int i = guardState + 77;
		guardSeed = i % 128;
		boolean result = SdkState.isRegistered();
		if (i % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		return result;
	}
	
	/**
	 * Throws NotRegistered when the SDK is not registered.
	 * @throws ICException
	 */
	public static void requireRegistered() throws ICException {
		int i = guardState + 21;
		guardSeed = i % 128;
		// The registration answer comes from SdkState through isRegistered.
		boolean registered = isRegistered();
		if (i % 2 == 0) {
			int i1 = 98 / 0;
		}
		if (!registered) {

			// When the SDK is not registered, the message text is decoded and interned only at
			// this point, when the exception is thrown.
			throw new ICException(ICErrorCode.NotRegistered,decodeString("",22027 - (ViewConfiguration.getEdgeSlop() >> 16)).intern());
		}
		int i2 = guardState + 115;
		guardSeed = i2 % 128;
	}

	public static String getUserAgent() {
		// Built again on every call as the SdkState prefix, then a decoded middle part, then the
		// SdkState suffix; nothing is cached.
		String userAgent = SdkState.getUserAgentPrefix() + decodeString("",11299 + TextUtils.indexOf("", "", 0, 0)).intern() + SdkState.getUserAgentSuffix() ;
		int i = guardState + 123;
		guardSeed = i % 128;
		return userAgent;
	}

	// Decodes an encoded string literal
	private static String decodeString(String s, int key) {
		char[] chars = null;
		if (s != null) {
			int i1 = decodeGuardState + 89;
			decodeGuardSeed = i1 % 128;
			if (i1 % 2 == 0) {
				chars = s.toCharArray();
				int i2 = 21 / 0;
			} else {
				chars = s.toCharArray();
			}

		}
		// The key and the current index live in one DecoderState that is passed to each
		// per-character step.
		DecoderState state = new DecoderState();
		state.key = key;
		long[] decoded = new long[chars.length];
		state.index = 0;
		// The loop has no index increment of its own; it depends on
		// ICMessageSynchronizationPolicy.advance to move state.index forward.
		while (state.index < chars.length) {
			decoded[state.index] = getClientKey.t(chars[state.index], state, state) ^ (cipherKey ^ 0x695ba4e5fa9c2b92L);
			ICMessageSynchronizationPolicy.advance(state, state);
		}
		// A second pass narrows each long to a char, which keeps its low 16 bits. The output has
		// as many characters as the input, so an empty input gives an empty string.
		char[] result = new char[decoded.length];
		state.index = 0;
		while (state.index < chars.length) {
			int i3 = decodeGuardSeed + 103;
			decodeGuardState = i3 % 128;
			result[state.index] = (char) decoded[state.index];
			ICMessageSynchronizationPolicy.advance(state, state);
		}
		String decodedString = new String(result);
		int i4 = decodeGuardState + 101;
		decodeGuardSeed = i4 % 128;
		if (i4 % 2 == 0) {
			int i5 = 27 / 0;
		}
		return decodedString;
	}

	private static int decodeGuardState = 0;
	private static int decodeGuardSeed = 1;
}
