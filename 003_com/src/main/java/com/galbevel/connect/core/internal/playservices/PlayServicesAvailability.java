package com.galbevel.connect.core.internal.playservices;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.decoder.state.KeyCipherState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles framework parts of play services availability - checking it and reporting availability issues.
 */
public final class PlayServicesAvailability {

	/**
	 * Notifies that there is an error with GoogleApiAvailability
	 */
	public interface AvailabilityListener {

		/**
		 * Notifies the listener of the current Google Play Services availability result
		 *
		 * @param context      The calling context.
		 * @param availability Helper API of the Google Play Services APK.
		 * @param errorCode    The result code returned by google services
		 */
		void onAvailabilityError(Context context, GoogleApiAvailability availability, int errorCode);
	}

	private static List<AvailabilityListener> listeners;

	private static long key;

	private static int stateA;
	private static int stateB;

	private static int cursorA = 0;
	private static int cursorB = 1;

	static {
		stateA = 0;
		stateB = 1;
		initKey();
		listeners = new ArrayList<>();
		int i = stateA + 15;
		stateB = i % 128;
		if (i % 2 == 0) {
			((Object) null).hashCode();
		}
	}

	/**
	 * Adds a listener interested in GoogleApiAvailability events
	 *
	 * @param listener the listener to register
	 */
	public static void addListener(AvailabilityListener listener) {
        int i = stateB + 105;
        stateA = i % 128;
        listeners.add(listener);
        int i2 = stateB + 29;
        stateA = i2 % 128;
    }

	/**
	 * Checks if play services are available
	 *
	 * @param context the context to use for the check
	 * @return true if play services are available
	 */
	public static boolean isAvailable(@NonNull Context context) {
        int availability;
        boolean available;
        if ((availability = getAvailability(context)) == ConnectionResult.SUCCESS) {
            available = true;
        } else {
            available = false;
            int i1 = stateA + 59;
            stateB = i1 % 128;
        }
        if (!available) {
            int i1 = stateB + 99;
            stateA = i1 % 128;
            boolean loggable;
            if (i1 % 2 != 0) {
                loggable = Logger.isLoggable(LogLevel.ERROR);
                ((Object) null).hashCode();
            } else {
                loggable = Logger.isLoggable(LogLevel.ERROR);
            }
            if (loggable) {
                LogLevel level = LogLevel.ERROR;
                Object[] buf;
                decode("", 49738 - TextUtils.indexOf("", '0'), buf = new Object[1]);
                String text = ((String) buf[0]).intern();
                StringBuilder builder = new StringBuilder();
                Object[] buf1;
                decode("", 53987 - View.combineMeasuredStates(0, 0), buf1 = new Object[1]);
                Logger.log(level, text, builder.append(((String) buf1[0]).intern()).append(availability).toString());
            }
        }
        return available;
    }

	/**
	 * Notify all listeners of the current availability result
	 *
	 * @param context the context to pass to the listeners and use with this class
	 */
	public static void notifyListeners(Context context) {
        int i1 = stateA + 53;
        stateB = i1 % 128;
        int i = getAvailability(context);
        for (AvailabilityListener listener : listeners) {
            int i2 = stateA + 123;
            stateB = i2 % 128;
            listener.onAvailabilityError(context, GoogleApiAvailability.getInstance(), i);
        }
    }

	/**
	 * Gets the play services availability
	 *
	 * @param context the context to use for the check
	 * @return the play services availability
	 */
	public static int getAvailability(Context context) {
        int i = stateB + 37;
        stateA = i % 128;
        int codeGooglePlayServicesAvailable;
        if ((i % 2) != 0) {
            codeGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            int i2 = 30 / 0;
        } else {
            codeGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        }
        return codeGooglePlayServicesAvailable;
    }

	/**
	 * Initializes the string decoding key.
	 */
	static void initKey() {
		key = -1549315496939449720L;
	}

	/**
	 * Decodes an encoded string literal into the provided output array.
	 *
	 * @param value encoded value
	 * @param key   seed used to decode the value
	 * @param o     output array where the single decoded value is put
	 */
	private static void decode(String value, int key, Object[] o) {
		char[] data = null;
		if (value != null) {
			int i2 = cursorB + 31;
			cursorA = i2 % 128;
			data = value.toCharArray();
		}

		KeyCipherState state = new KeyCipherState();
		state.seed = key;
		long[] decoded = new long[data.length];
		state.index = 0;
		while (state.index < data.length) {
			decoded[state.index] = org.eclipse.paho.client.mqttv3.internal.getClientKey.t(data[state.index], state, state)
					^ (PlayServicesAvailability.key ^ 0x695ba4e5fa9c2b92L);
			ICMessageSynchronizationPolicy.advance(state, state);
		}

		char[] buff = new char[decoded.length];
		state.index = 0;
		while (state.index < data.length) {
			int i3 = cursorB + 51;
			cursorA = i3 % 128;
			buff[state.index] = (char) decoded[state.index];
			ICMessageSynchronizationPolicy.advance(state, state);
			int i4 = cursorA + 43;
			cursorB = i4 % 128;
		}
		int i3 = cursorA + 125;
		cursorB = i3 % 128;
		o[0] = new String(buff);
	}
}
