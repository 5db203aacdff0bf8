package com.galbevel.connect.core.push.hms;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.g.ICConfig;
import com.galbevel.connect.core.internal.keystore.KeystoreGate;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.j.ErrorCodes;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.textcodec.state.DecodeState;

/**
 * HMS message service called by HMS when push is received.
 */
public class ICHMSMessageService extends HmsMessageService {

	/**
	 * Hands the push data to ICMessaging when the SDK is ready.
	 * @param message the received push message.
	 */
	@Override
	public void onMessageReceived(final RemoteMessage message) {
		final int flow = cursorA + 33;
		cursorB = flow % 128;
		super.onMessageReceived(message);

		final Context appContext = this.getApplicationContext();
		final boolean isKeystoreReady = KeystoreGate.isReady(appContext);
		if (!isKeystoreReady) {
			return;
		}

		final boolean isConfigured = ICConfig
				.isConfigured(appContext);
		if (!isConfigured) {
			return;
		}

		try {
			ICMessaging.getInstance().processPushData(
					message.getDataOfMap());

		} catch (final ICException e) {

			if (Logger.isEnabled(ErrorCodes.errorCode)) {
				Logger.logError(
						ErrorCodes.errorCode, decodeText(19, "", true, 185, 19, new Object[1]).intern(),
						decodeText(13, "", true, 186, 19, new Object[1]).intern(), e);

			}
			final int exitFlow = cursorA + 31;
			cursorB = exitFlow % 128;
			// cursorA is always even, so this branch never throws.
			if (exitFlow % 2 == 0) {
				((Object) null).hashCode();
			}
		}
	}

	/**
	 * Passes a new HMS push token to the push provider.
	 * @param token the new push token.
	 */
	@Override
	public void onNewToken(final String token) {
		final int flow = cursorB + 15;
		cursorA = flow % 128;
		super.onNewToken(token);

		try {
			ICHMSPushProvider.processPushToken(getApplicationContext(),
					token);
		} catch (final ICException e) {
			if (Logger.isEnabled(ErrorCodes.errorCode)) {
				Logger.logError(
						ErrorCodes.errorCode, decodeText(19, "", true, 185, 19, new Object[1]).intern(),
						decodeText(1, "", true, 183, 12, new Object[1]).intern(), e);
				final int exitFlow = cursorA + 81;
				cursorB = exitFlow % 128;
			}
		}
	}
	private static int cursorB = 1;
	private static int cursorA = 0;
	private static int stateSlot = 0;
	private static int stateMirror = 1;

	private static int xorKey = 0;

	static {
		initKey();
		cursorA = 0;
		cursorB = 1;
		TextUtils.indexOf("", "", 0, 0);
		ViewConfiguration.getScrollBarFadeDuration();
		View.MeasureSpec.getMode(0);
		final int flow = cursorA + 79;
		cursorB = flow % 128;
		// flow is odd here, so this branch never throws.
		if (flow % 2 == 0) {
			final int length = ((Object[]) null).length;
		}
	}

	static void initKey() {
		xorKey = -1893240920;
	}

	/**
	 * Decodes an embedded string: each char is shifted by the salt and keyed,
	 * the result is rotated left by rotation and optionally reversed.
	 * The result is also stored in message[0].
	 */
	private static String decodeText(final int rotation, final String payload, final boolean reversed, final int salt, final int commaIndex, Object[] message) {
		char[] out = null;
		if (payload != null) {
			out = payload.toCharArray();
			final int step = stateMirror + 37;
			stateSlot = step % 128;
		}
		final DecodeState state = new DecodeState();
		final int out2 = commaIndex;

		char[] decoded = new char[out2];
		state.index = 0;
		while (state.index < out2) {
			state.current = out[state.index];
			decoded[state.index] = (char) (state.current + salt);
			decoded[state.index] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(decoded[state.index], xorKey);
			org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
		}

		if (rotation > 0) {
			final int step = stateSlot + 3;
			stateMirror = step % 128;
			state.rotation = rotation;

			final char[] copy = new char[out2];
			System.arraycopy(decoded, 0, copy, 0, out2);
			System.arraycopy(copy, 0, decoded, out2 - state.rotation, state.rotation);
			System.arraycopy(copy, state.rotation, decoded, 0, out2 - state.rotation);
		}
		if (reversed) {

			final char[] mirrored = new char[out2];
			state.index = 0;

			while (state.index < out2) {
				mirrored[state.index] = decoded[out2 - state.index - 1];
				org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
			}
			decoded = mirrored;
		}
		message[0] = new String(decoded);
		return (String) message[0];
	}

}
