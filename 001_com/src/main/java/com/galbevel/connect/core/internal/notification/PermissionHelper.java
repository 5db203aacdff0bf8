/*
 * Reports through an ICNotificationPermissionCallBack whether a permission is in place. check
 * answers true at once when NotificationHelper says notifications are enabled. Otherwise it
 * decodes a permission name with decode and asks PermissionRequester for it with the ContextHolder
 * context. Its anonymous CompletionListener then sends the outcome through dispatchResult to
 * invokeCallback. decode reads the static tables and keys that initKeys fills from the static
 * initializer, which runs before INSTANCE is created.
 */
package com.galbevel.connect.core.internal.notification;

import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import android.content.Context;
import android.os.Process;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.runtime.DecoderState;
import com.codec.runtime.IntMath;
import com.galbevel.connect.core.callbacks.ICNotificationPermissionCallBack;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;
import com.galbevel.connect.core.internal.permission.CompletionListener;
import com.galbevel.connect.core.internal.permission.Outcome;
import com.galbevel.connect.core.internal.permission.PermissionRequester;

public final class PermissionHelper {
    /**
     * Single shared instance; the private constructor keeps other code from making more.
     */
    public static final PermissionHelper INSTANCE;

    private PermissionHelper() {
    }

	/**
	 * Counters stepped modulo 128 by the methods below; only their parity is tested, to choose a
	 * branch.
	 */
	private static int stateA;
	private static int stateB;
	private static int indexA = 0;
	private static int indexB = 1;
	/**
	 * Encoded tables that decode reads backward; the short table is read only when dataBytes is
	 * null.
	 */
	private static byte[] dataBytes;
	private static short[] dataShorts;
	/**
	 * Keys mixed into the index, length and character arithmetic of decode; set by initKeys.
	 */
	private static int keyA;
	private static int keyB;
	private static int keyC;

	static {
		stateA = 0;
		stateB = 1;
		initKeys();
		INSTANCE = new PermissionHelper();
		int i = stateA + 115;
		stateB = i % 128;
		switch (i % 2 == 0 ? 30 : 92) {
			case 92:
				break;
			default:
				try {
					int i1 = 16 / 0;
					break;
				} catch (Throwable e) {
					throw e;
				}
		}
	}

	/**
	 * Fills the keys and the byte table; the static block calls it before creating INSTANCE, so
	 * any decode call finds them set.
	 */
	static void initKeys() {
		keyA = 1885200816;
		dataBytes = new byte[]{8, -14, 11, -8, 30, -13, -9, 14, -16, -8, 8, 12, -30, 6, 12, 9, -14, 47, -51, -14, 11, -5,
				13, 7, -15, -10, 0, -8, 79, -57, -10, -9, -16, 3, -5, 0, 13};
		keyB = 286578517;
		keyC = 279738209;
	}

	/**
	 * Decodes an obfuscated string from the key arguments and stores it in {@code out[0]}.
	 */
	private static void decode(int indexKey, int charKey, short offset, int lengthKey, byte mask, Object[] out) {
		int i = 2 % 2;
		DecoderState state = new DecoderState();
		StringBuilder builder = new StringBuilder();
		// The length comes from mixing lengthKey with keyB; the value -1 means it must instead be
		// read from a table, which the branch below does.
		int length = IntMath.mix(lengthKey, keyB);
		int lengthMissing = length == -1 ? 1 : 0;
		switch (lengthMissing != 0 ? 1 : 0) {
			case 0:
				break;
			default: {
				int i1 = indexB + 61;
				indexA = i1 % 128;
				byte[] data;
				copy: {
					if (i1 % 2 != 0) {
						data = dataBytes;
						byte[] source = data;
						try {
							int i2 = 77 / 0;
							if (source == null) {
								break copy;
							}
						} catch (Throwable e) {
							throw e;
						}
					} else {
						data = dataBytes;
						if (data == null) {
							break copy;
						}
					}
					byte[] source = data;
					int size = source.length;
					byte[] decoded = new byte[size];
					int i2 = 2 % 2;
					for (int j = 0; j < size; j++) {
						decoded[j] = ByteDecoder.decode(source[j]);
					}
					data = decoded;
					int i3 = 2 % 2;
				}
				// A non-null byte table gives the length from dataBytes at the mixed index;
				// otherwise it is read from dataShorts.
				if (data != null) {
					length = (byte) ((byte) (int) (dataBytes[IntMath.mix(indexKey, keyA)] ^ 0xf69ba81b1114d70dL)
							+ (int) (keyB ^ 0xf69ba81b1114d70dL));
					break;
				}
				length = (short) ((short) (int) (dataShorts[indexKey
						+ (int) (keyA ^ 0xf69ba81b1114d70dL)] ^ 0xf69ba81b1114d70dL)
						+ (int) (keyB ^ 0xf69ba81b1114d70dL));
				break;
			}
		}
		// A length of zero or less skips decoding, so out[0] receives an empty string.
		switch (length > 0 ? 1 : 0) {
			case 1: {
				int i1 = indexB + 11;
				indexA = i1 % 128;
				if (i1 % 2 != 0) {}
				// The start index counts back from the end of the encoded run; when the length
				// came from a table, the start moves up by one.
				int start = indexKey + length - 2 + (int) (keyA ^ 0xf69ba81b1114d70dL);
				int extra;
				if (lengthMissing != 0) {
					int i2 = indexA + 19;
					indexB = i2 % 128;
					if (i2 % 2 == 0) {}
					extra = 1;
				} else {
					extra = 0;
				}
				state.index = start + extra;
				((StringBuilder) CallbackDispatcher.l(state, charKey, keyC, builder)).append(state.current);
				state.previous = state.current;
				byte[] data = dataBytes;
				if (data != null) {
					byte[] source = data;
					int size = source.length;
					byte[] decoded = new byte[size];
					for (int j = 0; j < size; j++) {
						int i2 = indexB + 17;
						indexA = i2 % 128;
						if (i2 % 2 != 0) {}
						decoded[j] = (byte) (int) (source[j] ^ 0xf69ba81b1114d70dL);
					}
					data = decoded;
				}
				int hasBytes;
				switch (data != null ? 62 : 8) {
					case 62: {
						int i2 = indexB + 37;
						indexA = i2 % 128;
						if (i2 % 2 != 0) {}
						hasBytes = 1;
						break;
					}
					default: {
						hasBytes = 0;
						int i2 = 2 % 2;
						break;
					}
				}
				state.count = 1;
				int i2 = 2 % 2;
				// Each further character adds ((encoded + offset) ^ mask) to the previous one and
				// moves to the next lower index; for example, previous 'a' (97) plus a term of 1
				// gives 'b' (98).
				while (state.count < length) {
					int i3 = indexB + 19;
					indexA = i3 % 128;
					done: {
						useShorts: {
							switch (i3 % 2 != 0 ? 75 : 56) {
								case 56:
									// hasBytes picks the byte table; without it the short table is
									// read.
									if (hasBytes != 0) {
										break;
									}
									break useShorts;
								default: {
									int flag;
									try {
										((Object) null).hashCode();
										flag = hasBytes != 0 ? 1 : 0;
									} catch (Throwable e) {
										throw e;
									}
									switch (flag) {
										case 1:
											break;
										default:
											break useShorts;
									}
									break;
								}
							}
							byte encodedByte = (byte) (int) (dataBytes[state.index--] ^ 0xf69ba81b1114d70dL);
							state.current = (char) (state.previous + ((byte) (encodedByte + offset) ^ mask));
							break done;
						}
						short encodedShort = (short) (int) (dataShorts[state.index--] ^ 0xf69ba81b1114d70dL);
						state.current = (char) (state.previous + ((short) (encodedShort + offset) ^ mask));
					}
					builder.append(state.current);
					state.previous = state.current;
					state.count++;
				}
				break;
			}
			default:
				break;
		}
		// The result goes back through the one-element array rather than as a return value.
		out[0] = builder.toString();
	}


	/**
	 * Reports to the callback whether the permission is granted, requesting it first unless
	 * {@link PermissionEnvironment#isRequestUnnecessary()} reports that no request is needed.
	 *
	 * @param showDialog Passed on to the permission request
	 * @param callback   Receives the permission result, may be null
	 */
	public final void check(boolean showDialog, final ICNotificationPermissionCallBack callback) {
		int i = 2 % 2;
		int i1 = stateB + 65;
		stateA = i1 % 128;
		if (i1 % 2 != 0) {}
		// Enabled notifications short-circuit: the callback gets true and no request is made.
		switch (NotificationHelper.areNotificationsEnabled() ? 0 : 1) {
			case 0: {
				int i2 = stateA + 105;
				stateB = i2 % 128;
				if (i2 % 2 == 0) {}
				invokeCallback(true, callback);
				return;
			}
			default: {
				// The context comes from ContextHolder, which ConnectHelper.init is one way of
				// filling.
				Context context = ContextHolder.getContext();
				String[] permissions = new String[1];
				Object[] arr = new Object[1];
				decode(-1632188093 + View.resolveSizeAndState(0, 0, 0),
						-28876811 + (ViewConfiguration.getWindowTouchSlop() >> 8),
						(short) ExpandableListView.getPackedPositionGroup(0L),
						-51 - (Process.myPid() >> 22),
						(byte) (Process.getThreadPriority(0) + 20 >> 6), arr);
				// The decoded name is interned and sent as the only entry of the request array.
				permissions[0] = ((String) arr[0]).intern();
				PermissionRequester.requestPermissions(context, permissions, showDialog, new CompletionListener() {
					@Override
					public final void onComplete(Outcome it) {
						// The result reaches the caller through dispatchResult, and
						// Outcome.isAllZero() is what gets reported as granted.
						dispatchResult(it.isAllZero(), callback);
					}
				});
				int i2 = stateA + 7;
				stateB = i2 % 128;
				switch (i2 % 2 == 0 ? 0 : 1) {
					case 1:
						return;
					default:
						try {
							int length = ((Object[]) null).length;
							return;
						} catch (Throwable e) {
							throw e;
						}
				}
			}
		}
	}

	private static void invokeCallback(boolean permissionGranted,
									   ICNotificationPermissionCallBack callback) {
		int i = 2 % 2;
		int i1 = stateA + 81;
		stateB = i1 % 128;
		if (i1 % 2 == 0) {}
		// A null callback is allowed; the result is then dropped.
		switch (callback != null ? 49 : 57) {
			case 57:
				break;
			default: {
				int i2 = stateA + 31;
				stateB = i2 % 128;
				switch (i2 % 2 == 0 ? 90 : 43) {
					case 90:
						callback.onComplete(permissionGranted);
						try {
							((Object) null).hashCode();
							break;
						} catch (Throwable e) {
							throw e;
						}
					default:
						callback.onComplete(permissionGranted);
						break;
				}
				int i3 = 2 % 2;
				break;
			}
		}
	}

	/**
	 * Package-level so the anonymous CompletionListener can reach it. It forwards to
	 * invokeCallback.
	 */
	static void dispatchResult(boolean permissionGranted, ICNotificationPermissionCallBack callback) {
		int i = 2 % 2;
		int i1 = stateB + 125;
		stateA = i1 % 128;
		if (i1 % 2 != 0) {}
		invokeCallback(permissionGranted, callback);
		int i2 = stateA + 29;
		stateB = i2 % 128;
		if (i2 % 2 == 0) {}
	}
}
