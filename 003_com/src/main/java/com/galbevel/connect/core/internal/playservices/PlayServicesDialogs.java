package com.galbevel.connect.core.internal.playservices;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.codec.runtime.ops.StateOps;
import com.decoder.state.RotationCipherState;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.google.android.gms.common.ConnectionResult;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;

/**
 * Checks whether Google Play services are usable and triggers the play services status handling.
 */
public final class PlayServicesDialogs {

	private static int xorKey;

    private static int stateA;
    private static int stateB;

	private static int cursorA = 0;
	private static int cursorB = 1;

	static {
		stateA = 0;
		stateB = 1;
		initXorKey();
		ViewConfiguration.getScrollFriction();
		ViewConfiguration.getTouchSlop();
		ViewConfiguration.getZoomControlsTimeout();
		int i = stateA + 41;
		stateB = i % 128;
		if (i % 2 == 0) {
			int length = ((Object[]) null).length;
		}
	}

	/**
	 * Checks whether a play services update is needed and starts it
	 *
	 * @param context the context to use for the checks
	 */
	public static synchronized void handleAvailability(Context context) {
        int i = stateB + 65;
        stateA = i % 128;
        boolean needsUpdate;
        if ((i % 2) != 0) {
            needsUpdate = PlayServicesStatus.needsUpdate(context, false, null);
        } else {
            needsUpdate = PlayServicesStatus.needsUpdate(context, true, null);
        }
        if (needsUpdate) {
            int i2 = stateB + 75;
            stateA = i2 % 128;
            if ((i2 % 2) != 0) {
                PlayServicesUpdater.start(null);
                int length = ((Object[]) null).length;
            } else {
                PlayServicesUpdater.start(null);
            }
        }
        int i3 = stateA + 41;
        stateB = i3 % 128;
        if ((i3 % 2) == 0) {
            ((Object) null).hashCode();
        }
    }

	/**
	 * Checks the current state of the Google Play services
	 *
	 * @param context the context to use for the check
	 * @return true if Google Play services are usable for performing checks
	 */
	public static boolean isUsable(Context context) {
        int i1 = stateB + 75;
        stateA = i1 % 128;
        try {
            int codeGooglePlayServicesAvailable = PlayServicesAvailability.getAvailability(context);
            if (codeGooglePlayServicesAvailable == ConnectionResult.SERVICE_INVALID) {
                return false;
            }
            int i2 = stateA + 3;
            stateB = i2 % 128;
            if ((i2 % 2) == 0) {
                if (codeGooglePlayServicesAvailable == ConnectionResult.SUCCESS) {
                    return false;
                }
            } else if (codeGooglePlayServicesAvailable == ConnectionResult.SERVICE_MISSING) {
                return false;
            }
        } catch (NoClassDefFoundError e) {
            LogLevel level = LogLevel.ERROR;
            Object[] buf;
            decode(18 - TextUtils.getOffsetBefore("", 0), false, 224 + KeyEvent.keyCodeFromString(""),
                    1 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    "",
                    buf = new Object[1]);
            String text = ((String) buf[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] buf1;
            decode(26 + View.combineMeasuredStates(0, 0), false, 210 + (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    13 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    "",
                    buf1 = new Object[1]);
            Logger.log(level, text, builder.append(((String) buf1[0]).intern()).append(e.getLocalizedMessage()).toString());
            return false;
        }
        int i3 = stateB + 49;
        stateA = i3 % 128;
        if ((i3 % 2) != 0) {
            int i4 = 3 / 0;
        }
        return true;
    }

	/**
	 * Updates the play services status when Google Play services are usable
	 *
	 * @param context the context to use for the checks
	 */
	public static void check(Context context) {
        int i = stateA + 25;
        stateB = i % 128;
        if (isUsable(context)) {
            PlayServicesStatus.collect();
            int i2 = stateA + 109;
            stateB = i2 % 128;
        }
    }

	/**
	 * Returns the current play services status text.
	 *
	 * @return the current play services status text
	 */
	public static String getStatusText() {
        int i = stateB + 5;
        stateA = i % 128;
        String status = PlayServicesStatus.getStatus();
        int i2 = stateB + 37;
        stateA = i2 % 128;
        if ((i2 % 2) != 0) {
            int length = ((Object[]) null).length;
        }
        return status;
    }

	/**
	 * Checks the current state of the Google Play services and, if usable, collects and reports the play services status
	 */
	public static void refresh() {
        int i1 = stateB + 33;
        stateA = i1 % 128;
        if ((i1 % 2) != 0) {
            boolean usable = isUsable(ContextHolder.getContext());
            int i2 = 11 / 0;
            if (!usable) {
                return;
            }
        } else {
            if (!isUsable(ContextHolder.getContext())) {
                return;
            }
        }
        PlayServicesStatus.collect();
        PlayServicesStatus.report();
        int i2 = stateA + 109;
        stateB = i2 % 128;
    }

	/**
	 * Initializes the string decoding key.
	 */
	static void initXorKey() {
		xorKey = -1910055809;
	}

	/**
	 * Decodes an encoded string literal into the provided output array.
	 *
	 * @param v               length of the decoded value
	 * @param defaultPrevious whether the decoded characters are reordered afterwards
	 * @param defaultAmount   offset added to each encoded character
	 * @param rotation        number of characters the decoded value is rotated by
	 * @param value           encoded value
	 * @param out             output array where single decoded value is stored
	 */
	private static void decode(int v, boolean defaultPrevious, int defaultAmount, int rotation, String value, Object[] out) {
        int i = cursorA + 111;
        cursorB = i % 128;
        char[] data = null;
        if (value != null) {
            int i1 = cursorA + 63;
            cursorB = i1 % 128;
            data = value.toCharArray();
            if ((i1 % 2) == 0) {
                ((Object) null).hashCode();
            }
        }

		int valid = v;
		boolean previous = defaultPrevious;
		int amount = defaultAmount;

		RotationCipherState state = new RotationCipherState();
		char[] buff = new char[valid];
		state.index = 0;
		while (state.index < valid) {
			state.current = data[state.index];
			buff[state.index] = (char) (amount + state.current);
			int position = state.index;
			buff[position] = org.eclipse.paho.client.mqttv3.ICConfig.k(buff[position], xorKey);
			StateOps.advance(state, state);
		}

		if (rotation > 0) {
			int i2 = cursorA + 111;
			cursorB = i2 % 128;
			state.rotation = rotation;
			char[] split = new char[valid];
			System.arraycopy(buff, 0, split, 0, valid);
			System.arraycopy(split, 0, buff, valid - state.rotation, state.rotation);
			System.arraycopy(split, state.rotation, buff, 0, valid - state.rotation);
		}

		if (previous) {
			char[] reordered = new char[valid];
			state.index = 0;
			while (state.index < valid) {
				int i3 = cursorB + 65;
				cursorA = i3 % 128;
				if ((i3 % 2) == 0) {
					reordered[state.index] = buff[valid - state.index - 1];
				} else {
					reordered[state.index] = buff[valid + state.index >>> 1];
				}
				StateOps.advance(state, state);
			}
			buff = reordered;
		}
		out[0] = new String(buff);
	}
}
