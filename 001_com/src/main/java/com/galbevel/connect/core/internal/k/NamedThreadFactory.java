/*
 * Thread factory that names each thread as a prefix, a decoded separator and a number from a
 * counter shared by the whole class. The static initializer sets seed first, because decrypt reads
 * it, and then builds DEFAULT with a prefix decoded in the same way. The constructor is private,
 * so instances can only be created inside this class. newThread resets a thread whose priority is
 * not the normal one, choosing the value by the parity of a counter.
 */
package com.galbevel.connect.core.internal.k;

import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.codec.state.KeyState;
import com.galbevel.connect.core.internal.filemanager.codec.chars.cipher;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
	/**
	 * Shared by every instance, so thread numbers are unique across all factories. getAndIncrement
	 * hands out 1, 2, 3 and so on without races.
	 */
	private static final AtomicInteger threadNumber;
	public static final NamedThreadFactory DEFAULT;
	private final String prefix;
	private static long seed;
	// Counters that drive the opaque branches below.
	private static int flowStateA;
	private static int flowStateB;
	private static int cycleSeedA = 0;
	private static int cycleSeedB = 1;

	static {
		flowStateA = 0;
		flowStateB = 1;
		// Must run before decrypt on the next lines. Otherwise seed would still hold its default
		// of 0 and the decoded prefix would differ.
		initSeed();
		threadNumber = new AtomicInteger(1);
		Object[] decrypted = new Object[1];
		decrypt("", 40787 - AndroidCharacter.getMirror('0'), decrypted);
		DEFAULT = new NamedThreadFactory(((String) decrypted[0]).intern());
		int indexA = flowStateA + 67;
		flowStateB = indexA % 128;
	}

	private NamedThreadFactory(@NonNull String prefix) {
		this.prefix = prefix;
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		int percentTest = 0 % 2;
		Object[] decrypted = new Object[1];
		decrypt("", 28393 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), decrypted);
		// The third thread created by any instance gets the name prefix, then the separator, then
		// "3".
		Thread thread = new Thread(runnable,
				prefix + ((String) decrypted[0]).intern() + threadNumber.getAndIncrement());

		// A new thread inherits its creator's priority. With flowStateA at 0, indexB is 91, which
		// is odd, so the thread gets NORM_PRIORITY. An even indexB sets priority 2 instead.
		if (thread.getPriority() != Thread.NORM_PRIORITY) {
			int indexB = flowStateA + 91;
			flowStateB = indexB % 128;
			switch (indexB % 2 == 0 ? 74 : 37) {
				case 37:
					thread.setPriority(Thread.NORM_PRIORITY);
					break;
				default:
					thread.setPriority(2);
					break;
			}
		}

		int indexC = flowStateB + 121;
		flowStateA = indexC % 128;
		return thread;
	}

	static void initSeed() {
		seed = -5571766996711125974L;
	}

	// Decodes the obfuscated text with the given key and stores the result in objs[0].
	private static void decrypt(String text, int key, Object[] objs) {
		Object source = text;
		int indexA = cycleSeedA + 53;
		cycleSeedB = indexA % 128;
		switch (source != null ? 90 : 96) {
			case 90: {
				int indexB = cycleSeedB + 47;
				cycleSeedA = indexB % 128;
				switch (indexB % 2 != 0 ? 1 : 0) {
					case 0:
						source = ((String) source).toCharArray();
						break;
					default:
						source = ((String) source).toCharArray();
						try {
							((Object) null).hashCode();
							break;
						} catch (Throwable th) {
							throw th;
						}
				}
				break;
			}
			default:
				break;
		}
		char[] encryptedStringArray = (char[]) source;
		KeyState state = new KeyState();
		state.shift = key;
		long[] decrypted = new long[encryptedStringArray.length];
		state.pos = 0;
		while (state.pos < encryptedStringArray.length) {
			decrypted[state.pos] = cipher.mix(encryptedStringArray[state.pos], state, state) ^ (seed ^ 0x7805477e4b2c75faL);
			ICPreferences.n(state, state);
		}
		char[] resultChars = new char[decrypted.length];
		state.pos = 0;
		while (state.pos < encryptedStringArray.length) {
			resultChars[state.pos] = (char) decrypted[state.pos];
			ICPreferences.n(state, state);
		}
		objs[0] = new String(resultChars);
	}
}
