package com.galbevel.connect.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.text.CharMixer;
import com.lorrivel.text.CipherCursor;
import com.codec.step.CursorStepper;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.CoreSettings;
import com.galbevel.connect.core.internal.StartType;
import com.galbevel.connect.core.internal.g.LogSettings.LogLevel;
import com.galbevel.connect.core.internal.logging.LogWriter;

public final class DateConverter {
	private static String logTag;
	private static long stringKey;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(context.getApplicationContext().getPackageName()
				+ decode("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), 0);
	}

	private static boolean readFlag(Context context) {
		String key = decode("", 1 + MotionEvent.axisFromString("")).intern();
		return readBoolean(context, key);
	}

	private static boolean readBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	private static void writeBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void putFlag(Context context, boolean b) {
		String key = decode("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern();
		writeBoolean(context, key, b);
	}

	public static void storeFlag(Context context, boolean b) {
		float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		String key = decode("", complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern();
		writeBoolean(context, key, b);
	}

	public static boolean getFlag(Context context) {
		String key = decode("", -1 - (byte) KeyEvent.getModifierMetaStateMask()).intern();
		return readBoolean(context, key);
	}

	/**
	 * Starts the SDK when the stored flag allows it and reports whether it is running.
	 */
	public static synchronized boolean ensureStarted(Context context) {
		if (CoreSettings.getStartType(CoreSettings.startTypeKey) == StartType.BYPASS) {
			return true;
		} else {
			if (context != null && readFlag(context)) {
				if (!IMIconnect.isStarted()) {
					try {
						IMIconnect.startup(context);
						if (LogWriter.isLoggable(LogLevel.INFO, true)) {
							LogWriter.log(LogLevel.INFO, logTag,
									decode("", -1 - TextUtils.indexOf("", '0', 0)).intern());
						}
					} catch (Exception e) {
						if (LogWriter.isLoggable(LogLevel.ERROR, true)) {
							LogWriter.logException(LogLevel.ERROR, logTag,
									decode("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern(), e);
						}
					}
				}
			}

			return IMIconnect.isStarted();
		}
	}

	static void initStringKey() {
		stringKey = 3453426485166314311L;
	}

	// Decodes an obfuscated string literal; the first four decoded chars are a header and are skipped.
	private static String decode(String encoded, int seed) {
		char[] chars = encoded != null ? encoded.toCharArray() : null;
		CipherCursor cursor = new CipherCursor();
		char[] decoded = CipherCursor.expand(stringKey ^ 0x4998eac91acce98fL, chars, seed);
		cursor.index = 4;
		while (cursor.index < decoded.length) {
			cursor.offset = cursor.index - 4;
			decoded[cursor.index] = CharMixer.mix(decoded[cursor.index] ^ decoded[cursor.index % 4],
					cursor.offset, stringKey);
			CursorStepper.advance(cursor, cursor);
		}
		return new String(decoded, 4, decoded.length - 4);
	}

	static {
		initStringKey();
		ViewConfiguration.getScrollFriction();
		ViewConfiguration.getScrollBarSize();
		Color.blue(0);
		logTag = decode("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern();
	}

}
