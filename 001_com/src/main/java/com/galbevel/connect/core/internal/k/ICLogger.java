/*
 * String helpers that tolerate null or empty input. hasText tests for content, and the other
 * methods return "" or an empty array instead of failing. toBytes and orEmpty(byte[]) convert
 * between text and bytes using a charset name built by decrypt, and fall back to the platform
 * default charset when that name is unsupported. Each public method updates the shared,
 * unsynchronized counters flowStateA and flowStateB, and the parity of a counter chooses between
 * two branches that give the same result. decrypt reads seed, which the static initializer sets
 * through initSeed.
 */
package com.galbevel.connect.core.internal.k;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.codec.state.KeyState;
import com.galbevel.connect.core.internal.filemanager.codec.chars.cipher;

import java.io.UnsupportedEncodingException;

public final class ICLogger {
	/**
	 * Mixed into every char that decrypt produces; only initSeed assigns it.
	 */
	private static long seed;
	// Counters that drive the opaque branches below.
	private static int flowStateA;
	private static int flowStateB;
	/**
	 * Separate counters that only decrypt reads and writes, so the string decoding does not
	 * disturb flowStateA and flowStateB.
	 */
	private static int cycleSeedA = 0;
	private static int cycleSeedB = 1;

	static {
		flowStateA = 0;
		flowStateB = 1;
		// Static initialization finishes before any static method of this class runs, so seed is
		// set before any call to decrypt.
		initSeed();
		Drawable.resolveOpacity(0, 0);
		// With flowStateA at 0, indexA is 103, so flowStateB becomes 103, and the odd value
		// selects the default branch.
		int indexA = flowStateA + 103;
		flowStateB = indexA % 128;
		switch (indexA % 2 == 0 ? 88 : 50) {
			case 88:
				try {
					int length = ((Object[]) null).length;
					break;
				} catch (Throwable th) {
					throw th;
				}
			default:
				break;
		}
	}

	/**
	 * Returns true for any non-null string of length one or more, including whitespace-only text
	 * such as " ", and false for null and "".
	 */
	public static boolean hasText(@Nullable String text) {
		int indexB = flowStateB + 59;
		flowStateA = indexB % 128;
		// Case 1 covers null and empty input.
		switch (!TextUtils.isEmpty(text) ? 0 : 1) {
			case 1:
				return false;
			default: {
				int indexC = flowStateA + 43;
				flowStateB = indexC % 128;
				switch (indexC % 2 == 0 ? 54 : 39) {
					case 54:
						try {
							((Object) null).hashCode();
							return true;
						} catch (Throwable th) {
							throw th;
						}
					default:
						return true;
				}
			}
		}
	}

	@NonNull
	public static byte[] toBytes(@Nullable String text) {
		int indexB = flowStateB + 77;
		flowStateA = indexB % 128;
		result: {
			switch (indexB % 2 != 0 ? 0 : 1) {
				case 0: {
					boolean present = hasText(text);
					try {
						int i = 86 / 0;
						if (present) {
							break;
						}
						break result;
					} catch (Throwable th) {
						throw th;
					}
				}
				default:
					switch (hasText(text) ? 1 : 0) {
						case 1:
							break;
						default:
							break result;
					}
					break;
			}
			// The base key 50923 is shared with orEmpty(byte[]), which decodes bytes in the other
			// direction.
			Object[] decrypted = new Object[1];
			decrypt("", 50923 + (KeyEvent.getMaxKeyCode() >> 16), decrypted);
			byte[] bytesSafe;
			try {
				bytesSafe = text.getBytes(((String) decrypted[0]).intern());
			} catch (final UnsupportedEncodingException ex) {
				// If the decoded charset name is not supported, the platform default charset is
				// used instead, so this method does not throw UnsupportedEncodingException.
				return text.getBytes();
			}
			int indexC = flowStateA + 99;
			flowStateB = indexC % 128;
			switch (indexC % 2 == 0 ? 50 : 14) {
				case 50:
					try {
						((Object) null).hashCode();
						return bytesSafe;
					} catch (Throwable th) {
						throw th;
					}
				default:
					return bytesSafe;
			}
		}
		// Reached only when hasText is false.
		return new byte[0];
	}

	@NonNull
	public static String orEmpty(@Nullable String text) {
		int indexB = flowStateA + 45;
		flowStateB = indexB % 128;
		switch (hasText(text) ? 0 : 1) {
			case 1:
				return "";
			default: {
				int indexC = flowStateA + 103;
				flowStateB = indexC % 128;
				switch (indexC % 2 == 0 ? 76 : 0) {
					case 0:
						return text;
					default:
						try {
							int length = ((Object[]) null).length;
							return text;
						} catch (Throwable th) {
							throw th;
						}
				}
			}
		}
	}

	@NonNull
	public static String orEmpty(@Nullable byte[] data) {
		int indexB = flowStateA + 77;
		flowStateB = indexB % 128;
		result: {
			switch (indexB % 2 == 0 ? 1 : 0) {
				case 0:
					if (data == null) {
						break;
					}
					break result;
				default: {
					int isNull;
					try {
						int length = ((Object[]) null).length;
						isNull = data == null ? 1 : 0;
					} catch (final Throwable th) {
						throw th;
					}
					switch (isNull) {
						case 1:
							break;
						default:
							break result;
					}
					break;
				}
			}
			int indexC = flowStateB + 67;
			flowStateA = indexC % 128;
			String empty;
			switch (indexC % 2 != 0 ? 67 : 68) {
				case 67:
					try {
						empty = "";
						int i = 86 / 0;
						break;
					} catch (final Throwable th2) {
						throw th2;
					}
				default:
					empty = "";
					break;
			}
			return empty;
		}
		// Uses the same base key 50923 as toBytes to get the charset name.
		Object[] decrypted = new Object[1];
		decrypt("", 50923 - KeyEvent.normalizeMetaState(0), decrypted);
		try {
			return new String(data, ((String) decrypted[0]).intern());
		} catch (final UnsupportedEncodingException ex) {
			// Falls back to the default charset, mirroring the fallback in toBytes.
			return new String(data);
		}
	}

	/**
	 * When StringChecks.isValid accepts data, every match of a decoded regular expression is
	 * removed with replaceAll. Otherwise the result is "".
	 */
	public static String stripMarkers(@Nullable String data) {
		int indexB = flowStateA + 57;
		flowStateB = indexB % 128;
		result: {
			Object[] decrypted;
			switch (indexB % 2 == 0 ? 1 : 0) {
				case 1: {
					boolean valid = StringChecks.isValid(data);
					int i;
					try {
						int length = ((Object[]) null).length;
						i = (valid ? 83 : 59);
					} catch (final Throwable th2) {
						throw th2;
					}
					switch (i) {
						case 59:
							break result;
						default:
							decrypted = new Object[1];
							decrypt("", 22871 - TextUtils.indexOf("", "", 0, 0), decrypted);
							// replaceAll treats the decoded text as a regex, so metacharacters in
							// it act as pattern syntax, not as literal characters.
							return data.replaceAll(((String) decrypted[0]).intern(), "");
					}
				}
				default:
					if (StringChecks.isValid(data)) {
						break;
					}
					break result;
			}
			decrypted = new Object[1];
			decrypt("", 22871 - TextUtils.indexOf("", "", 0, 0), decrypted);
			return data.replaceAll(((String) decrypted[0]).intern(), "");
		}
		// Path taken when StringChecks.isValid rejects data.
		int indexC = flowStateB + 85;
		flowStateA = indexC % 128;
		if (indexC % 2 != 0) {
			try {
				int i3 = 63 / 0;
				return "";
			} catch (final Throwable th3) {
				throw th3;
			}
		}
		return "";
	}

	/**
	 * Returns the decimal form of String.hashCode for input that StringChecks.isValid accepts, and
	 * "" for any other input. For example, "a" gives "97".
	 */
	public static String hashOf(@Nullable String data) {
		int indexB = flowStateB + 109;
		flowStateA = indexB % 128;
		result: {
			switch (indexB % 2 != 0 ? 17 : 8) {
				case 17: {
					boolean valid = StringChecks.isValid(data);
					int i;
					try {
						int i2 = 31 / 0;
						i = (valid ? 26 : 78);
					} catch (final Throwable th2) {
						throw th2;
					}
					switch (i) {
						case 78:
							break result;
						default:
							return String.valueOf(data.hashCode());
					}
				}
				default:
					if (StringChecks.isValid(data)) {
						break;
					}
					break result;
			}
			return String.valueOf(data.hashCode());
		}
		int indexC = flowStateA + 55;
		flowStateB = indexC % 128;
		return "";
	}

	/**
	 * Equality that accepts null on either side. Two nulls give true, a null left with a non-null
	 * right gives false, and a non-null left defers to left.equals(right), which is false when
	 * right is null.
	 */
	public static boolean equalsSafe(@Nullable String left, @Nullable String right) {
		int indexB = flowStateA + 63;
		flowStateB = indexB % 128;
		switch (left == null ? 0 : 1) {
			case 1:
				return left.equals(right);
			default: {
				int indexC = flowStateB + 125;
				flowStateA = indexC % 128;
				switch (indexC % 2 != 0 ? 1 : 0) {
					case 0:
						switch (right == null ? 92 : 34) {
							case 34:
								break;
							default:
								return true;
						}
						break;
					default: {
						int branch;
						try {
							int length = ((Object[]) null).length;
							branch = right == null ? 0 : 1;
						} catch (final Throwable th) {
							throw th;
						}
						switch (branch) {
							case 0:
								return true;
							default:
								break;
						}
						break;
					}
				}
				int indexD = flowStateA + 57;
				flowStateB = indexD % 128;
				if (indexD % 2 == 0) {
					try {
						int i = 70 / 0;
						return false;
					} catch (final Throwable th) {
						throw th;
					}
				}
				return false;
			}
		}
	}

	/**
	 * Called from the static initializer and assigns the value that decrypt mixes into each char.
	 */
	static void initSeed() {
		seed = -1825189470588073341L;
	}

	// Decodes the obfuscated text with the given key and stores the result in objs[0].
	private static void decrypt(String text, int key, Object[] objs) {
		Object source = text;
		if (source != null) {
			int indexB = cycleSeedA + 113;
			cycleSeedB = indexB % 128;
			switch (indexB % 2 == 0 ? 1 : 0) {
				case 1:
					source = ((String) source).toCharArray();
					try {
						((Object) null).hashCode();
						break;
					} catch (Throwable th) {
						throw th;
					}
				default:
					source = ((String) source).toCharArray();
					break;
			}
		}
		char[] encryptedStringArray = (char[]) source;
		// state carries the key in shift and the loop position in pos. cipher.mix reads state, and
		// ICPreferences.n receives it after each char, so the loop can only finish if that call
		// moves pos forward.
		KeyState state = new KeyState();
		state.shift = key;
		long[] decrypted = new long[encryptedStringArray.length];
		state.pos = 0;
		while (state.pos < encryptedStringArray.length) {
			int indexC = cycleSeedB + 115;
			cycleSeedA = indexC % 128;
			// Each mixed value is XORed with seed combined with a fixed mask, so a different seed
			// yields different output from the same input.
			decrypted[state.pos] = cipher.mix(encryptedStringArray[state.pos], state, state) ^ (seed ^ 0x7805477e4b2c75faL);
			ICPreferences.n(state, state);
		}
		// The second pass narrows each long to char, keeping only its low 16 bits.
		char[] resultChars = new char[decrypted.length];
		state.pos = 0;
		while (state.pos < encryptedStringArray.length) {
			int indexD = cycleSeedA + 85;
			cycleSeedB = indexD % 128;
			switch (indexD % 2 == 0 ? 66 : 7) {
				case 7:
					resultChars[state.pos] = (char) decrypted[state.pos];
					ICPreferences.n(state, state);
					break;
				default:
					resultChars[state.pos] = (char) decrypted[state.pos];
					ICPreferences.n(state, state);
					try {
						int i = 11 / 0;
						break;
					} catch (Throwable th2) {
						throw th2;
					}
			}
		}
		// Callers read objs[0] and cast it to String.
		objs[0] = new String(resultChars);
	}
}
