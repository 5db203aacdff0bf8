/*
 * Keeps a set of named settings in Prefs. Each key name, and for some flag settings the stored
 * text too, is built at run time by one of two private char decoders, decodeA and decodeB. Most
 * public methods take the same path: advance the shared parity counters stateA and stateB, pick a
 * branch from the counter's parity, build the decoder arguments from literals adjusted by
 * framework readings, decode the key, then read or write Prefs. Several flag setters store one of
 * two decoded strings, and several no-argument boolean methods compare the stored text, ignoring
 * case, against a decoded string. The static initializer runs getInt before any decoding, because
 * both decoders read the key fields it sets.
 */
package com.galbevel.connect.core.internal.k;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.internal.keystore.Prefs;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.messaging.ICQuickReplyData;

/**
 * All members are static and the class declares no instance fields. The only mutable state is the
 * four parity counters and the four key fields, so every caller in the process shares them.
 */
public final class startup {

	/**
	 * Key handed to CharMixer.mix for every char decodeA produces. It is assigned in getInt, which
	 * the static initializer runs.
	 */
	private static int sessionKey;
	/**
	 * decodeB XORs this field, cipherKeyInt and cipherKeyChar each with the same 64-bit literal
	 * and folds all three into every output char.
	 */
	private static long cipherKeyLong;
	private static int cipherKeyInt;
	private static char cipherKeyChar;
	// Parity counters updated on every call.
	private static int stateA;
	/**
	 * Each method writes one counter as the other counter plus an odd constant, modulo 128. Both
	 * counters therefore stay in 0..127 and the sum can never overflow; the parity of that sum
	 * picks the branch.
	 */
	private static int stateB;
	/**
	 * A second counter pair, advanced only inside decodeA and decodeB. Its initializers run before
	 * the static block because they come first in the text, so the pair starts at 0 and 1; no
	 * decoded char depends on it.
	 */
	private static int cipherStateA = 0;
	private static int cipherStateB = 1;

	static {
		stateA = 0;
		stateB = 1;
		// Runs first so sessionKey and the cipher key fields are set before any decoder call. Java
		// initializes the class before the body of any static method runs, so a public method
		// cannot see the zero defaults of these fields.
		getInt();
		// Framework calls whose results are discarded.
		TextUtils.lastIndexOf("", '0', 0, 0);
		View.resolveSize(0, 0);
		SystemClock.uptimeMillis();
		TextUtils.getCapsMode("", 0, 0);
		ViewConfiguration.getKeyRepeatTimeout();
		ViewConfiguration.getDoubleTapTimeout();
		ViewConfiguration.getScrollBarSize();
		View.resolveSize(0, 0);
		ViewConfiguration.getKeyRepeatDelay();
		SystemClock.uptimeMillis();
		KeyEvent.keyCodeFromString("");
		ViewConfiguration.getKeyRepeatDelay();
		ViewConfiguration.getScrollBarFadeDuration();
		ExpandableListView.getPackedPositionGroup(0L);
		TextUtils.indexOf("", "");
		ExpandableListView.getPackedPositionForChild(0, 0);
		View.resolveSize(0, 0);
		TextUtils.indexOf("", "");
		SystemClock.elapsedRealtime();
		ImageFormat.getBitsPerPixel(0);
		TextUtils.indexOf("", '0', 0);
		KeyEvent.getDeadChar(0, 0);
		ViewConfiguration.getScrollBarSize();
		TextUtils.indexOf("", "", 0, 0);
		TextUtils.indexOf("", '0', 0);
		android.os.Process.myTid();
		ExpandableListView.getPackedPositionType(0L);
		KeyEvent.normalizeMetaState(0);
		TextUtils.getCapsMode("", 0, 0);
		ViewConfiguration.getLongPressTimeout();
		android.os.Process.myTid();
		TextUtils.indexOf("", "", 0);
		MotionEvent.axisFromString("");
		ViewConfiguration.getZoomControlsTimeout();
		TextUtils.lastIndexOf("", '0', 0);
		ViewConfiguration.getGlobalActionKeyTimeout();
		TextUtils.indexOf("", "");
		TextUtils.indexOf("", "", 0);
		View.resolveSize(0, 0);
		KeyEvent.normalizeMetaState(0);
		ViewConfiguration.getMaximumFlingVelocity();
		Color.red(0);
		ViewConfiguration.getWindowTouchSlop();
		ViewConfiguration.getGlobalActionKeyTimeout();
		KeyEvent.getDeadChar(0, 0);
		CdmaCellLocation.convertQuartSecToDecDegrees(0);
		View.resolveSize(0, 0);
		Color.rgb(0, 0, 0);
		android.os.Process.myPid();
		ViewConfiguration.getTouchSlop();
		android.os.Process.myPid();
		CdmaCellLocation.convertQuartSecToDecDegrees(0);
		Color.argb(0, 0, 0, 0);
		ViewConfiguration.getEdgeSlop();
		ViewConfiguration.getFadingEdgeLength();
		TextUtils.indexOf("", "");
		ViewConfiguration.getTapTimeout();
		KeyEvent.getDeadChar(0, 0);
		View.getDefaultSize(0, 0);
		android.os.Process.getElapsedCpuTime();
		AudioTrack.getMaxVolume();
		ViewConfiguration.getJumpTapTimeout();
		TextUtils.indexOf("", '0');
		ViewConfiguration.getJumpTapTimeout();
		TextUtils.getOffsetAfter("", 0);
		ViewConfiguration.getPressedStateDuration();
		View.MeasureSpec.getSize(0);
		ExpandableListView.getPackedPositionType(0L);
		AudioTrack.getMinVolume();
		TypedValue.complexToFloat(0);
		ViewConfiguration.getLongPressTimeout();
		TextUtils.lastIndexOf("", '0', 0);
		ViewConfiguration.getMinimumFlingVelocity();
		ViewConfiguration.getScrollFriction();
		TextUtils.indexOf("", "", 0, 0);
		ViewConfiguration.getKeyRepeatDelay();
		TextUtils.lastIndexOf("", '0', 0, 0);
		ViewConfiguration.getJumpTapTimeout();
		TextUtils.getOffsetBefore("", 0);
		TextUtils.lastIndexOf("", '0', 0);
		ExpandableListView.getPackedPositionGroup(0L);
		ViewConfiguration.getKeyRepeatTimeout();
		AudioTrack.getMaxVolume();
		android.os.Process.myPid();
		Gravity.getAbsoluteGravity(0, 0);
		ViewConfiguration.getScrollDefaultDelay();
		SystemClock.elapsedRealtimeNanos();
		TextUtils.lastIndexOf("", '0', 0, 0);
		TypedValue.complexToFraction(0, 0.0F, 0.0F);
		ExpandableListView.getPackedPositionGroup(0L);
		ExpandableListView.getPackedPositionGroup(0L);
		View.MeasureSpec.getSize(0);
		ViewConfiguration.getKeyRepeatTimeout();
		TextUtils.getOffsetAfter("", 0);
		ViewConfiguration.getZoomControlsTimeout();
		AndroidCharacter.getMirror('0');
		ViewConfiguration.getWindowTouchSlop();
		Color.rgb(0, 0, 0);
		AudioTrack.getMinVolume();
		ViewConfiguration.getJumpTapTimeout();
		Color.blue(0);
		KeyEvent.getModifierMetaStateMask();
		// With stateA just reset to 0, this sum is 93, so stateB becomes 93 and the odd selector 1
		// takes the plain break.
		int counter = stateA + 93;
		stateB = counter % 128;
		switch (counter % 2 == 0 ? 0 : 1) {
			case 1:
				break;
			default:
				try {
					int length = ((Object[]) null).length;
					break;
				} catch (Throwable e) {
					throw e;
				}
		}
	}

	/**
	 * Writes value, passed through StringUtils.orEmpty, under a key decoded by decodeA. Right
	 * after class setup stateA is 0, so a first call computes 0 + 65 = 65, which is odd and takes
	 * the default case; later calls depend on whatever earlier methods left in stateA.
	 */
	public static void valueOf(String value) {
		int padding = 2 % 2;
		int counter = stateA + 65;
		stateB = counter % 128;
		// Both cases decode a key and write the same value. They differ only in how the length,
		// offset and rotation arguments are built, so a change to the stored key must be made in
		// both.
		switch (counter % 2 == 0 ? 0 : 1) {
			case 0: {
				Object[] decoded;
				decodeA("", true,
						56 / KeyEvent.keyCodeFromString(""), -16776935 >>> Color.rgb(0, 0, 0),
						97 * (ViewConfiguration.getScrollBarSize() << 67), decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), StringUtils.orEmpty(value));
				break;
			}
			default: {
				Object[] decoded;
				// In this case the offset is -16776935 - Color.rgb(0, 0, 0). Opaque black is
				// 0xFF000000, that is -16777216, so the offset works out to 281, a base that
				// several other key decodes also use.
				decodeA("", true,
						10 - KeyEvent.keyCodeFromString(""), -16776935 - Color.rgb(0, 0, 0),
						8 - (ViewConfiguration.getScrollBarSize() >> 8), decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), StringUtils.orEmpty(value));
				break;
			}
		}
		// The parity test after this update has an empty body, so only the stored counter value
		// matters to later calls.
		int nextCounter = stateA + 113;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
	}

	/**
	 * Reads a string from Prefs under a decodeA key and returns it through StringUtils.orEmpty.
	 * This getter reads stateB and writes stateA, the reverse of valueOf(String), so the two
	 * counters take turns as callers mix methods.
	 */
	public static String setServerDomain() {
		int padding = 2 % 2;
		int counter = stateB + 11;
		stateA = counter % 128;
		String stored;
		// An odd counter maps to 20, which has no case label and so lands in default; an even
		// counter maps to 89.
		switch (counter % 2 != 0 ? 20 : 89) {
			case 89: {
				long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
				Object[] decoded;
				// The comparison chain reduces the packed position to its sign, -1, 0 or 1, so the
				// length is 10, 11 or 12 depending on that reading.
				decodeA("", true,
						11 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
						281 + (ViewConfiguration.getDoubleTapTimeout() >> 16), 8 - TextUtils.getTrimmedLength(""),
						decoded = new Object[1]);
				stored = StringUtils.orEmpty(Prefs.getString(((String) decoded[0]).intern()));
				break;
			}
			default: {
				long packedPositionForChild = ExpandableListView.getPackedPositionForChild(1, 1);
				Object[] decoded;
				decodeA("", true,
						14 - (packedPositionForChild < 1L ? -1 : packedPositionForChild == 1L ? 0 : 1),
						1525 - (ViewConfiguration.getDoubleTapTimeout() << 41), 98 - TextUtils.getTrimmedLength(""),
						decoded = new Object[1]);
				stored = StringUtils.orEmpty(Prefs.getString(((String) decoded[0]).intern()));
				break;
			}
		}
		int nextCounter = stateB + 93;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
		return stored;
	}

	/**
	 * Writes a fixed int under a decodeA key: 4 on the odd-counter path and 3 on the even one. The
	 * number stored therefore depends on the counter parity left by earlier calls, not on anything
	 * the caller passes.
	 */
	public static void values() {
		int padding = 2 % 2;
		int counter = stateB + 103;
		stateA = counter % 128;
		switch (counter % 2 != 0 ? 10 : 36) {
			case 10: {
				Object[] decoded;
				// The odd path passes reverse true and the even path passes false, so the two keys
				// differ in the reversal step as well as in the numeric arguments.
				decodeA("", true,
						10 >> ViewConfiguration.getTouchSlop() % 82, 12221 << TextUtils.lastIndexOf("", '\u0017'),
						4 >> ExpandableListView.getPackedPositionChild(0L), decoded = new Object[1]);
				Prefs.putInt(((String) decoded[0]).intern(), 4);
				break;
			}
			default: {
				Object[] decoded;
				decodeA("", false,
						15 + (ViewConfiguration.getTouchSlop() >> 8), 276 - TextUtils.lastIndexOf("", '0'),
						2 - ExpandableListView.getPackedPositionChild(0L), decoded = new Object[1]);
				Prefs.putInt(((String) decoded[0]).intern(), 3);
				break;
			}
		}
	}

	/**
	 * Returns an int from Prefs under a decodeA key, passing -1 as the default argument to
	 * Prefs.getInt on both paths. An even counter selects case 0, where the offset is 277 +
	 * Color.green(0); Color.green of 0 is 0, which gives 277.
	 */
	public static int getServerDomain() {
		int padding = 2 % 2;
		int counter = stateB + 117;
		stateA = counter % 128;
		int stored;
		switch (counter % 2 != 0 ? 1 : 0) {
			case 0: {
				Object[] decoded;
				decodeA("", false,
						14 - TextUtils.lastIndexOf("", '0', 0), 277 + Color.green(0),
						3 - (ViewConfiguration.getJumpTapTimeout() >> 16), decoded = new Object[1]);
				stored = Prefs.getInt(((String) decoded[0]).intern(), -1);
				break;
			}
			default: {
				Object[] decoded;
				decodeA("", false,
						109 / TextUtils.lastIndexOf("", 'o', 1), 19245 / Color.green(1),
						3 >> ViewConfiguration.getJumpTapTimeout() % 109, decoded = new Object[1]);
				stored = Prefs.getInt(((String) decoded[0]).intern(), -1);
				break;
			}
		}
		int nextCounter = stateA + 69;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
		return stored;
	}

	/**
	 * Stores one of two decoded strings under a decodeA key. When enabled is true the value comes
	 * from decodeB with base char 51624 and shift -92221847; otherwise it comes from the decodeA
	 * fallback after the parity branches. The labelled block lets both parity paths share that
	 * fallback and the single Prefs.putString at the end.
	 */
	public static void values(boolean enabled) {
		int padding = 2 % 2;
		int counter = stateA + 43;
		stateB = counter % 128;
		String key;
		String value;
		decoding: {
			Object[] decodedValue;
			if (counter % 2 == 0) {
				int length = 75 % (ViewConfiguration.getScrollDefaultDelay() >> 96);
				long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
				Object[] decodedKey;
				decodeA("",
						true, length, 7773 << (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1),
						111 - View.combineMeasuredStates(1, 1), decodedKey = new Object[1]);
				key = ((String) decodedKey[0]).intern();
				// 88 is the disabled case and only leaves the switch, so control falls through to
				// the fallback decode below the if/else. Any other selector decodes the enabled
				// value and jumps past the fallback with the labelled break.
				switch (enabled ? 66 : 88) {
					case 88:
						break;
					default:
						// Casting the meta-state mask to byte keeps only its low 8 bits as a
						// signed value, so the char mask is 51624 plus something in -128..127.
						decodeB((char) (51624 + (byte) KeyEvent.getModifierMetaStateMask()),
								-92221847 - (KeyEvent.getMaxKeyCode() >> 16), "", "",
								"\0\0\0\0", decodedValue = new Object[1]);
						value = ((String) decodedValue[0]).intern();
						break decoding;
				}
			} else {
				int length = 28 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
				long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
				Object[] decodedKey;
				// This odd-counter path uses the literal bases 28, 276 and 24, the same bases as
				// the key decode in ICConfig(). The comparison text in ICConfig() also comes from
				// decodeB with base 51624 and shift -92221847.
				decodeA("",
						true, length, 276 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
						24 + View.combineMeasuredStates(0, 0), decodedKey = new Object[1]);
				key = ((String) decodedKey[0]).intern();
				if (enabled) {
					decodeB((char) (51624 + (byte) KeyEvent.getModifierMetaStateMask()),
							-92221847 - (KeyEvent.getMaxKeyCode() >> 16), "", "",
							"\0\0\0\0", decodedValue = new Object[1]);
					value = ((String) decodedValue[0]).intern();
					break decoding;
				}
			}
			// Reached only when enabled is false. Its offset base of 223 recurs in the false
			// branches of valueOf(boolean), getAppId(boolean) and the other flag setters that
			// store text.
			Object[] decodedFallback;
			decodeA("", true, 1 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
					223 + (ViewConfiguration.getEdgeSlop() >> 16), 1 - (ViewConfiguration.getEdgeSlop() >> 16),
					decodedFallback = new Object[1]);
			value = ((String) decodedFallback[0]).intern();
		}
		// Single write point for both parity paths and both flag values. Java's
		// definite-assignment rules guarantee that key and value are set on every route that
		// reaches here.
		Prefs.putString(key, value);
		int nextCounter = stateB + 125;
		stateA = nextCounter % 128;
		switch (nextCounter % 2 != 0 ? 88 : 89) {
			case 89:
				return;
			default:
				try {
					int quotient = 49 / 0;
					return;
				} catch (Throwable e) {
					throw e;
				}
		}
	}

	/**
	 * Reports whether the string stored under the decodeA key matches, ignoring case, the text
	 * decodeB yields from base char 51624 and shift -92221847. The enabled branch of
	 * values(boolean) writes from the same decodeB bases.
	 */
	public static boolean ICConfig() {
		int padding = 2 % 2;
		int counter = stateA + 33;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		decodeA("",
				true, 28 + TextUtils.indexOf("", "", 0), 276 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
				24 + (ViewConfiguration.getTapTimeout() >> 16), decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		float maxVolume = AudioTrack.getMaxVolume();
		Object[] decodedExpected;
		// The sign of AudioTrack.getMaxVolume moves the mask by -1, 0 or 1. A positive maximum
		// volume gives 51623, the base char that several other flag methods use directly.
		decodeB((char) (51624 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
				-92221847 - TextUtils.getOffsetAfter("", 0), "", "", "\0\0\0\0",
				decodedExpected = new Object[1]);
		// equalsIgnoreCase compares letters without regard to case, so text that differs from the
		// decoded string only in case still counts as a match.
		boolean matches = stored.equalsIgnoreCase(((String) decodedExpected[0]).intern());
		int nextCounter = stateB + 3;
		stateA = nextCounter % 128;
		switch (nextCounter % 2 != 0 ? 17 : 52) {
			case 17:
				try {
					((Object) null).hashCode();
					return matches;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return matches;
		}
	}

	/**
	 * Writes value unchanged, without the orEmpty step some setters apply, under a key from
	 * decodeB with base char 15663 and shift -1665020823. A positive scroll friction lowers the
	 * char to 15662, the base valueOf() uses on its even-counter path with the same shift base.
	 */
	public static void ICConfig(String value) {
		int padding = 2 % 2;
		int counter = stateA + 87;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		float scrollFriction = ViewConfiguration.getScrollFriction();
		float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		Object[] decoded;
		decodeB((char) (15663 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
				-1665020823 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
				"", "", "\0\0\0\0", decoded = new Object[1]);
		Prefs.putString(((String) decoded[0]).intern(), value);
		int nextCounter = stateA + 1;
		stateB = nextCounter % 128;
		switch (nextCounter % 2 == 0 ? 36 : 10) {
			case 36:
				try {
					int length = ((Object[]) null).length;
					return;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return;
		}
	}

	/**
	 * Returns the Prefs.getString result as is, with no orEmpty step, for a decodeB key whose
	 * shift base is -1665020823.
	 */
	public static String valueOf() {
		int padding = 2 % 2;
		int counter = stateB + 3;
		stateA = counter % 128;
		String stored;
		// An odd counter maps to 0 and takes the first case; an even counter maps to 1, which has
		// no label and falls to default.
		switch (counter % 2 != 0 ? 0 : 1) {
			case 0: {
				Object[] decoded;
				decodeB((char) (25260 / (ViewConfiguration.getDoubleTapTimeout() / 58)),
						-1665020823 << ExpandableListView.getPackedPositionType(0L), "",
						"", "\0\0\0\0", decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
			default: {
				Object[] decoded;
				decodeB((char) (15662 + (ViewConfiguration.getDoubleTapTimeout() >> 16)),
						-1665020823 + ExpandableListView.getPackedPositionType(0L), "",
						"", "\0\0\0\0", decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
		}
		return stored;
	}

	public static void values(String value) {
		int padding = 2 % 2;
		int counter = stateA + 95;
		stateB = counter % 128;
		switch (counter % 2 == 0 ? 63 : 65) {
			case 65: {
				Object[] decoded;
				// On this odd path Color.alpha(0) and View.combineMeasuredStates(0, 0) are both 0,
				// so the arguments are exactly the bases 36261 and -713616275, which
				// getEnvironment() also reads with.
				decodeB((char) (36261 - Color.alpha(0)), -713616275 - View.combineMeasuredStates(0, 0),
						"", "", "\0\0\0\0", decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
			default: {
				Object[] decoded;
				decodeB((char) (36261 + Color.alpha(0)), -713616275 + View.combineMeasuredStates(1, 1),
						"", "", "\0\0\0\0", decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
		}
		int nextCounter = stateA + 119;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
	}

	/**
	 * Returns the string stored under the decodeB key with bases 36261 and -713616275, the pair
	 * that values(String) writes to; the Prefs result is passed back unchanged.
	 */
	public static String getEnvironment() {
		int padding = 2 % 2;
		int counter = stateA + 35;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		decodeB((char) (36261 - TextUtils.indexOf("", "", 0)),
				-713616275 - (ViewConfiguration.getTapTimeout() >> 16), "",
				"", "\0\0\0\0", decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		int nextCounter = stateA + 25;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
		return stored;
	}

	/**
	 * Writes value unchanged under a decodeB key whose mask is the sign of a PointF.length call. A
	 * length is never negative, so the mask is 0 or 1: the even path measures (0, 1), giving 1,
	 * and the odd path measures (0, 0), giving 0.
	 */
	public static void setServerDomain(String value) {
		int padding = 2 % 2;
		int counter = stateA + 43;
		stateB = counter % 128;
		switch (counter % 2 == 0 ? 40 : 76) {
			case 40: {
				float length = PointF.length(0.0F, 1.0F);
				Object[] decoded;
				decodeB((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
						1 >> TextUtils.indexOf("", '\u0017', 1), "",
						"", "\0\0\0\0", decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
			default: {
				float length = PointF.length(0.0F, 0.0F);
				Object[] decoded;
				decodeB((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
						1 + TextUtils.indexOf("", '0', 0), "",
						"", "\0\0\0\0", decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
		}
		int nextCounter = stateA + 113;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
	}

	public static String setAllowUnencryptedDatabaseFallback() {
		int padding = 2 % 2;
		int counter = stateB + 39;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		Object[] decoded;
		// The mask is -1 minus a bits-per-pixel reading, cast to char: a reading of -1 gives 0,
		// and a reading of 0 gives 0xFFFF.
		decodeB((char) (-1 - ImageFormat.getBitsPerPixel(0)), ViewConfiguration.getMaximumFlingVelocity() >> 16,
				"", "", "\0\0\0\0",
				decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		int nextCounter = stateA + 29;
		stateB = nextCounter % 128;
		switch (nextCounter % 2 == 0 ? 90 : 36) {
			case 36:
				return stored;
			default:
				try {
					((Object) null).hashCode();
					return stored;
				} catch (Throwable e) {
					throw e;
				}
		}
	}

	/**
	 * Writes value through StringUtils.orEmpty under a decodeB key. On the odd path the shift is 1
	 * minus the sign of the maximum volume, so a positive volume gives a shift of 0.
	 */
	public static void getServerDomain(String value) {
		int padding = 2 % 2;
		int counter = stateA + 115;
		stateB = counter % 128;
		switch (counter % 2 == 0 ? 1 : 0) {
			case 0: {
				char mask = (char) (27259 + TextUtils.indexOf("", '0', 0));
				float maxVolume = AudioTrack.getMaxVolume();
				Object[] decoded;
				decodeB(mask, 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
						"",
						"",
						"\0\0\0\0", decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), StringUtils.orEmpty(value));
				break;
			}
			default: {
				char mask = (char) (31283 << TextUtils.indexOf("", 'w', 1));
				float maxVolume = AudioTrack.getMaxVolume();
				Object[] decoded;
				decodeB(mask, 1 % (maxVolume > 1.0F ? 1 : maxVolume == 1.0F ? 0 : -1),
						"",
						"",
						"\0\0\0\0", decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), StringUtils.orEmpty(value));
				break;
			}
		}
	}

	/**
	 * Returns the Prefs string under a decodeB key. On the odd path the shift is -1 plus the sign
	 * of the elapsed CPU time, which is 0 once any CPU time has been counted, and the mask base
	 * 27258 is one below the 27259 that getServerDomain(String) uses.
	 */
	public static String getAppId() {
		int padding = 2 % 2;
		int counter = stateA + 77;
		stateB = counter % 128;
		String stored;
		switch (counter % 2 == 0 ? 0 : 1) {
			case 1: {
				char mask = (char) (27258 + (ViewConfiguration.getFadingEdgeLength() >> 16));
				long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
				Object[] decoded;
				decodeB(mask, -1 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
						"",
						"",
						"\0\0\0\0", decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
			default: {
				char mask = (char) (10914 << ViewConfiguration.getFadingEdgeLength() / 28);
				long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
				Object[] decoded;
				decodeB(mask, -1 % (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
						"",
						"",
						"\0\0\0\0", decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
		}
		int nextCounter = stateB + 59;
		stateA = nextCounter % 128;
		switch (nextCounter % 2 != 0 ? 0 : 1) {
			case 0:
				try {
					((Object) null).hashCode();
					return stored;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return stored;
		}
	}

	/**
	 * Stores enabled as a real boolean with Prefs.putBoolean under a decodeA key.
	 * allowUnencryptedDatabaseFallback() reads a boolean with the same length and rotation bases,
	 * 32 and 30, and offsets of 276 and 278 adjusted by framework readings.
	 */
	public static void ICConfig(boolean enabled) {
		int padding = 2 % 2;
		int counter = stateA + 47;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		decodeA("",
				true, 32 + TextUtils.indexOf("", "", 0), 276 - ImageFormat.getBitsPerPixel(0),
				30 - View.combineMeasuredStates(0, 0), decoded = new Object[1]);
		Prefs.putBoolean(((String) decoded[0]).intern(), enabled);
		int nextCounter = stateB + 123;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
	}

	/**
	 * Returns Prefs.getBoolean for a decodeA key whose length and rotation bases, 32 and 30, match
	 * those that ICConfig(boolean) writes with.
	 */
	public static boolean allowUnencryptedDatabaseFallback() {
		int padding = 2 % 2;
		int counter = stateA + 65;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		decodeA("",
				true, 32 + Gravity.getAbsoluteGravity(0, 0), 278 + TextUtils.lastIndexOf("", '0'),
				30 + (ViewConfiguration.getPressedStateDuration() >> 16), decoded = new Object[1]);
		boolean stored = Prefs.getBoolean(((String) decoded[0]).intern());
		int nextCounter = stateA + 67;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
		return stored;
	}

	/**
	 * Decodes the key first, then stores one of two decodeA strings: reverse true with bases 4,
	 * 287 and 4 when enabled, and reverse false with 6, 279 and 5 otherwise. Unlike most methods,
	 * it touches the parity counters only on the enabled path.
	 */
	public static void getServerDomain(boolean enabled) {
		int padding = 2 % 2;
		Object[] decoded;
		decodeA("", false,
				12 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 282 + View.resolveSize(0, 0),
				4 + (ViewConfiguration.getLongPressTimeout() >> 16), decoded = new Object[1]);
		String key = ((String) decoded[0]).intern();
		String value;
		switch (enabled ? 62 : 42) {
			case 62: {
				int counter = stateA + 57;
				stateB = counter % 128;
				if (counter % 2 == 0) {}
				Object[] decodedValue;
				decodeA("", true, 4 - KeyEvent.normalizeMetaState(0),
						287 + View.combineMeasuredStates(0, 0), 4 - (KeyEvent.getMaxKeyCode() >> 16),
						decodedValue = new Object[1]);
				value = ((String) decodedValue[0]).intern();
				int nextCounter = stateA + 59;
				stateB = nextCounter % 128;
				// Both inner cases make the same write and return, so the trailing putString below
				// runs only for the disabled value and each call still writes exactly once.
				switch (nextCounter % 2 == 0 ? 1 : 0) {
					case 0: {
						int filler = 2 % 2;
						Prefs.putString(key, value);
						return;
					}
					default: {
						int filler = 2 >>> 3;
						Prefs.putString(key, value);
						return;
					}
				}
			}
			default: {
				Object[] decodedValue;
				decodeA("", false, 6 + TextUtils.lastIndexOf("", '0', 0),
						279 + (ViewConfiguration.getWindowTouchSlop() >> 8), 5 + View.combineMeasuredStates(0, 0),
						decodedValue = new Object[1]);
				value = ((String) decodedValue[0]).intern();
				break;
			}
		}
		Prefs.putString(key, value);
	}

	/**
	 * Checks, ignoring case, whether the orEmpty-wrapped string under a decodeA key equals a
	 * second decodeA string. Its key bases 12, 282 and 4 with reverse false match the key decode
	 * in getServerDomain(boolean).
	 */
	public static boolean getClientKey() {
		int padding = 2 % 2;
		int counter = stateA + 41;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		decodeA("", false,
				12 + (ViewConfiguration.getEdgeSlop() >> 16), 282 - Gravity.getAbsoluteGravity(0, 0),
				4 - View.MeasureSpec.getSize(0), decoded = new Object[1]);
		String stored = StringUtils.orEmpty(Prefs.getString(((String) decoded[0]).intern()));
		long elapsedRealtime = SystemClock.elapsedRealtime();
		Object[] decodedExpected;
		// With a positive elapsed realtime the length becomes 5 - 1 = 4. Reverse true and the
		// rotation base 4 match the value getServerDomain(boolean) stores when enabled, while the
		// offset here is built from AndroidCharacter.getMirror instead.
		decodeA("", true,
				5 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), 239 + AndroidCharacter.getMirror('0'),
				4 + (KeyEvent.getMaxKeyCode() >> 16), decodedExpected = new Object[1]);
		boolean matches = stored.equalsIgnoreCase(((String) decodedExpected[0]).intern());
		int nextCounter = stateB + 11;
		stateA = nextCounter % 128;
		switch (nextCounter % 2 != 0 ? 1 : 0) {
			case 1:
				try {
					((Object) null).hashCode();
					return matches;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return matches;
		}
	}

	/**
	 * Writes value unchanged under a decodeB key. The shift is 1 minus the sign of the maximum
	 * volume, the same shape getServerDomain(String) uses on its odd path.
	 */
	public static void getEnvironment(String value) {
		int padding = 2 % 2;
		int counter = stateA + 79;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		char mask = (char) TextUtils.getOffsetAfter("", 0);
		float maxVolume = AudioTrack.getMaxVolume();
		Object[] decoded;
		decodeB(mask, 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "",
				"", "\0\0\0\0", decoded = new Object[1]);
		Prefs.putString(((String) decoded[0]).intern(), value);
		int nextCounter = stateA + 97;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
	}

	public static String getDeviceId() {
		int padding = 2 % 2;
		int counter = stateB + 105;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		Object[] decoded;
		// myTid() >> 22 is 0 for any thread id below 4194304, so under that condition the mask is
		// 0.
		decodeB((char) (android.os.Process.myTid() >> 22), 1 + TextUtils.indexOf("", '0', 0),
				"", "", "\0\0\0\0",
				decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		int nextCounter = stateB + 29;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
		return stored;
	}

	/**
	 * Writes value unchanged under a decodeA key with reverse false on both paths; the even path
	 * builds its arguments by multiplying, dividing and taking remainders where the odd path adds
	 * and subtracts.
	 */
	public static void getClientKey(String value) {
		int padding = 2 % 2;
		int counter = stateA + 41;
		stateB = counter % 128;
		switch (counter % 2 == 0 ? 4 : 2) {
			case 4: {
				float complexToFloat = TypedValue.complexToFloat(0);
				Object[] decoded;
				decodeA("", false,
						86 % (complexToFloat > 2.0F ? 1 : complexToFloat == 2.0F ? 0 : -1),
						21971 * (android.os.Process.myPid() + 15), 3 - TextUtils.indexOf("", 'u', 1, 0),
						decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
			default: {
				float complexToFloat = TypedValue.complexToFloat(0);
				Object[] decoded;
				// When complexToFloat(0) is 0 the length is exactly 6. The offset is 283 minus
				// myPid() >> 22, which stays 283 for any process id below 4194304.
				decodeA("", false,
						6 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
						283 - (android.os.Process.myPid() >> 22), 4 + TextUtils.indexOf("", '0', 0, 0),
						decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
		}
	}

	/**
	 * Returns the Prefs string under a decodeA key with reverse false on both paths.
	 */
	public static String getAppUserId() {
		int padding = 2 % 2;
		int counter = stateB + 105;
		stateA = counter % 128;
		String stored;
		switch (counter % 2 != 0 ? 0 : 1) {
			case 1: {
				int length = 6 - (android.os.Process.myPid() >> 22);
				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				Object[] decoded;
				// On this even path a positive global-action key timeout gives an offset of 284 -
				// 1 = 283.
				decodeA("", false, length,
						284 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
						3 + (ViewConfiguration.getLongPressTimeout() >> 16), decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
			default: {
				int length = 57 / (android.os.Process.myPid() << 8);
				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				Object[] decoded;
				decodeA("", false, length,
						24399 + (globalActionKeyTimeout < 1L ? -1 : globalActionKeyTimeout == 1L ? 0 : 1),
						4 / (ViewConfiguration.getLongPressTimeout() - 18), decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
		}
		int nextCounter = stateB + 85;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
		return stored;
	}

	/**
	 * Writes value unchanged under a decodeA key with reverse true and literal bases 9, 283 and 1,
	 * each adjusted by a shifted framework reading.
	 */
	public static void allowUnencryptedDatabaseFallback(String value) {
		int padding = 2 % 2;
		int counter = stateA + 9;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		decodeA("", true,
				9 + (ViewConfiguration.getTapTimeout() >> 16), 283 + (ViewConfiguration.getTouchSlop() >> 8),
				1 - (ViewConfiguration.getDoubleTapTimeout() >> 16), decoded = new Object[1]);
		Prefs.putString(((String) decoded[0]).intern(), value);
		int nextCounter = stateB + 31;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
	}

	/**
	 * Returns the Prefs string under a decodeA key. PointF.length(0, 0) is 0, so the length is
	 * exactly 9, and the offset is 283 minus myTid() >> 22.
	 */
	public static String ICConstants() {
		int padding = 2 % 2;
		int counter = stateA + 65;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		float length = PointF.length(0.0F, 0.0F);
		Object[] decoded;
		// The rotation is the negated low byte of the meta-state mask. Any result of zero or below
		// skips decodeA's rotation step entirely.
		decodeA("", true,
				9 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 283 - (android.os.Process.myTid() >> 22),
				-(byte) KeyEvent.getModifierMetaStateMask(), decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		int nextCounter = stateB + 103;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
		return stored;
	}

	public static void setAllowUnencryptedDatabaseFallback(String value) {
		int padding = 2 % 2;
		int counter = stateA + 59;
		stateB = counter % 128;
		switch (counter % 2 == 0 ? 1 : 0) {
			case 0: {
				long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
				float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
				Object[] decoded;
				// A thread CPU time of zero or more compares above -1, so this sign term is 1 and
				// the length is 10. A zero complexToFraction keeps the offset at 283.
				decodeA("", false,
						9 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
						283 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
						9 + ExpandableListView.getPackedPositionType(0L), decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
			default: {
				long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
				int length = 35 / (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
				float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 2.0F);
				Object[] decoded;
				decodeA("", true, length,
						15301 * (complexToFraction > 2.0F ? 1 : complexToFraction == 2.0F ? 0 : -1),
						118 >>> ExpandableListView.getPackedPositionType(0L), decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
		}
		int nextCounter = stateB + 37;
		stateA = nextCounter % 128;
		switch (nextCounter % 2 != 0 ? 75 : 18) {
			case 75:
				try {
					int length = ((Object[]) null).length;
					return;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return;
		}
	}

	/**
	 * Returns the Prefs string under a decodeA key with reverse false.
	 */
	public static String ICDeviceProfile() {
		int padding = 2 % 2;
		int counter = stateB + 39;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		Object[] decoded;
		// View.MeasureSpec.getSize(0) masks 0 to 0, so the offset is exactly 283.
		decodeA("", false,
				10 + Gravity.getAbsoluteGravity(0, 0), 283 + View.MeasureSpec.getSize(0),
				9 - (ViewConfiguration.getScrollBarSize() >> 8), decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		int nextCounter = stateB + 119;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
		return stored;
	}

	/**
	 * Decodes the key with decodeB, then stores one of two values: the decodeB value with base
	 * char 51623 when enabled is true, or the decodeA fallback with offset base 223 when it is
	 * false. The decoding label lets the false case skip both the enabled decode and its early
	 * return.
	 */
	public static void valueOf(boolean enabled) {
		int padding = 2 % 2;
		int counter = stateB + 51;
		stateA = counter % 128;
		String key;
		String value;
		decoding: {
			switch (counter % 2 != 0 ? 0 : 1) {
				case 0: {
					Object[] decoded;
					// An arithmetic shift of -1 fills with sign bits, so -1 >> n is -1 for any
					// shift count, and the char mask here is 0xFFFF whatever getGidForName
					// returns.
					decodeB((char) (-1 >> android.os.Process.getGidForName("")),
							android.os.Process.getThreadPriority(1) % 84 << 16, "",
							"",
							"\0\0\0\0", decoded = new Object[1]);
					key = ((String) decoded[0]).intern();
					// A true flag breaks out of the switch to the decodeB value below; a false
					// flag leaves the whole labelled block and goes to the decodeA fallback.
					if (enabled) {
						break;
					}
					break decoding;
				}
				default: {
					Object[] decoded;
					// The shift term (getThreadPriority(0) + 20) >> 6 is 0 for any priority from
					// -20 through 43, because the sum stays in 0..63.
					decodeB((char) (-1 - android.os.Process.getGidForName("")),
							android.os.Process.getThreadPriority(0) + 20 >> 6, "",
							"",
							"\0\0\0\0", decoded = new Object[1]);
					key = ((String) decoded[0]).intern();
					switch (enabled ? 8 : 74) {
						case 74:
							break decoding;
						default:
							break;
					}
					break;
				}
			}
			int nextCounter = stateB + 19;
			stateA = nextCounter % 128;
			if (nextCounter % 2 != 0) {}
			Object[] decodedValue;
			decodeB((char) (51623 - Color.argb(0, 0, 0, 0)),
					-92221847 + (ViewConfiguration.getFadingEdgeLength() >> 16), "", "",
					"\0\0\0\0", decodedValue = new Object[1]);
			value = ((String) decodedValue[0]).intern();
			int filler = 2 % 2;
			Prefs.putString(key, value);
			return;
		}
		Object[] decodedValue;
		// Only the false case reaches this fallback, and its write is the last step of the method.
		decodeA("", true, 1 - (ViewConfiguration.getJumpTapTimeout() >> 16),
				223 + TextUtils.getCapsMode("", 0, 0), -MotionEvent.axisFromString(""), decodedValue = new Object[1]);
		value = ((String) decodedValue[0]).intern();
		Prefs.putString(key, value);
	}

	/**
	 * Compares, ignoring case, the Prefs string under a decodeB key with the decodeB text for base
	 * char 51623 and shift -92221847, the same pair the true branches of several flag setters
	 * store.
	 */
	public static boolean setGuest() {
		int padding = 2 % 2;
		int counter = stateA + 93;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		// Color.blue(0) is 0, so the key mask is 0.
		decodeB((char) Color.blue(0), -1 - TextUtils.indexOf("", '0'), "",
				"",
				"\0\0\0\0", decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		Object[] decodedExpected;
		decodeB((char) (51623 + (ViewConfiguration.getLongPressTimeout() >> 16)),
				-92221847 - Gravity.getAbsoluteGravity(0, 0), "", "", "\0\0\0\0",
				decodedExpected = new Object[1]);
		boolean matches = stored.equalsIgnoreCase(((String) decodedExpected[0]).intern());
		int nextCounter = stateB + 55;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
		return matches;
	}

	/**
	 * Returns Prefs.getBoolean under a decodeB key. This method updates stateB but never writes
	 * stateA.
	 */
	public static boolean isAppUserSystemGenerated() {
		int padding = 2 % 2;
		int counter = stateA + 37;
		stateB = counter % 128;
		boolean stored;
		switch (counter % 2 == 0 ? 17 : 87) {
			case 87: {
				Object[] decoded;
				// setServerDomain(boolean) builds its mask as 58979 - getMirror('0'); if getMirror
				// returns '0' unchanged (48), that is 58931, this method's base. A positive
				// elapsedRealtimeNanos also makes its shift -1065062575, the shift base used here.
				decodeB((char) (58931 + KeyEvent.getDeadChar(0, 0)),
						-1065062575 - KeyEvent.getDeadChar(0, 0), "",
						"", "\0\0\0\0", decoded = new Object[1]);
				stored = Prefs.getBoolean(((String) decoded[0]).intern());
				break;
			}
			default: {
				Object[] decoded;
				decodeB((char) (58931 << KeyEvent.getDeadChar(0, 1)),
						-1065062575 * KeyEvent.getDeadChar(1, 0), "",
						"", "\0\0\0\0", decoded = new Object[1]);
				stored = Prefs.getBoolean(((String) decoded[0]).intern());
				break;
			}
		}
		return stored;
	}

	/**
	 * Writes enabled as a real boolean with Prefs.putBoolean under a decodeB key.
	 */
	public static void setServerDomain(boolean enabled) {
		int padding = 2 % 2;
		int counter = stateA + 45;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		char mask = (char) (58979 - AndroidCharacter.getMirror('0'));
		long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
		Object[] decoded;
		decodeB(mask, -1065062574 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
				"", "", "\0\0\0\0", decoded = new Object[1]);
		Prefs.putBoolean(((String) decoded[0]).intern(), enabled);
		int nextCounter = stateB + 99;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
	}

	/**
	 * Decodes the key with decodeB from base char 6850, then stores the decodeB value with base
	 * 51623 when enabled, or the decodeA fallback with bases 1, 223 and 1 when not. isGuest()
	 * reads with mask 6850 minus a combineMeasuredStates(0, 0) of 0, which equals this base.
	 */
	public static void getAppId(boolean enabled) {
		int padding = 2 % 2;
		int counter = stateB + 73;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		Object[] decoded;
		decodeB((char) (6850 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
				1 + MotionEvent.axisFromString(""), "",
				"",
				"\0\0\0\0", decoded = new Object[1]);
		String key = ((String) decoded[0]).intern();
		String value;
		switch (enabled ? 1 : 0) {
			case 1: {
				int branchCounter = stateA + 57;
				stateB = branchCounter % 128;
				switch (branchCounter % 2 == 0 ? 1 : 0) {
					case 1: {
						Object[] decodedValue;
						// Unlike the default path, which shifts its readings right by 22 and 16,
						// this path adds them unshifted, so its value arguments move with the
						// process id and the edge slop.
						decodeB((char) (51623 + (android.os.Process.myPid() - 47)),
								-92221847 - (ViewConfiguration.getEdgeSlop() + 22), "",
								"", "\0\0\0\0", decodedValue = new Object[1]);
						value = ((String) decodedValue[0]).intern();
						Prefs.putString(key, value);
						return;
					}
					default: {
						Object[] decodedValue;
						decodeB((char) (51623 + (android.os.Process.myPid() >> 22)),
								-92221847 - (ViewConfiguration.getEdgeSlop() >> 16), "",
								"", "\0\0\0\0", decodedValue = new Object[1]);
						value = ((String) decodedValue[0]).intern();
						Prefs.putString(key, value);
						return;
					}
				}
			}
			default: {
				Object[] decodedValue;
				decodeA("", true, 1 - TextUtils.getOffsetBefore("", 0),
						223 - TextUtils.getTrimmedLength(""), 1 - TextUtils.getOffsetAfter("", 0),
						decodedValue = new Object[1]);
				value = ((String) decodedValue[0]).intern();
				int nextCounter = stateB + 63;
				stateA = nextCounter % 128;
				if (nextCounter % 2 != 0) {}
				int filler = 2 % 2;
				break;
			}
		}
		Prefs.putString(key, value);
	}

	public static boolean isGuest() {
		int padding = 2 % 2;
		int counter = stateB + 3;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		// combineMeasuredStates(0, 0) ORs two zeros, so the mask is exactly 6850.
		char mask = (char) (6850 - View.combineMeasuredStates(0, 0));
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		Object[] decoded;
		// A positive global-action key timeout gives a shift of -1 + 1 = 0.
		decodeB(mask, -1 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
				"",
				"",
				"\0\0\0\0", decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		Object[] decodedExpected;
		decodeB((char) (51622 - TextUtils.lastIndexOf("", '0')),
				-92221847 - (ViewConfiguration.getLongPressTimeout() >> 16), "", "",
				"\0\0\0\0", decodedExpected = new Object[1]);
		boolean matches = stored.equalsIgnoreCase(((String) decodedExpected[0]).intern());
		int nextCounter = stateB + 41;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
		return matches;
	}

	/**
	 * Decodes the key with decodeB from base char 34838, then stores either the decodeB value with
	 * base 51623 when enabled, or a decodeA value whose offset is 222 plus a timeout sign.
	 * getDefaultDeviceId() reads with nearby bases 34839 and 1048961662.
	 */
	public static void getEnvironment(boolean enabled) {
		int padding = 2 % 2;
		float length = PointF.length(0.0F, 0.0F);
		Object[] decoded;
		// PointF.length(0, 0) is 0, so the key mask is exactly 34838.
		decodeB((char) (34838 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
				1048961662 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "",
				"",
				"\0\0\0\0", decoded = new Object[1]);
		String key = ((String) decoded[0]).intern();
		String value;
		switch (enabled ? 0 : 23) {
			case 0: {
				int counter = stateB + 39;
				stateA = counter % 128;
				if (counter % 2 != 0) {}
				Object[] decodedValue;
				decodeB((char) (51623 - (ViewConfiguration.getTapTimeout() >> 16)),
						-92221847 - Gravity.getAbsoluteGravity(0, 0), "", "",
						"\0\0\0\0", decodedValue = new Object[1]);
				value = ((String) decodedValue[0]).intern();
				break;
			}
			default: {
				int valueLength = -ImageFormat.getBitsPerPixel(0);
				long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
				long secondZoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
				Object[] decodedValue;
				decodeA("", true, valueLength,
						222 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
						secondZoomControlsTimeout < 0L ? -1 : secondZoomControlsTimeout == 0L ? 0 : 1,
						decodedValue = new Object[1]);
				value = ((String) decodedValue[0]).intern();
				// Both inner cases write and return, so the trailing putString at the end of the
				// method serves only the enabled value.
				int nextCounter = stateB + 67;
				stateA = nextCounter % 128;
				switch (nextCounter % 2 != 0 ? 13 : 31) {
					case 13: {
						int filler = 3 >>> 2;
						Prefs.putString(key, value);
						return;
					}
					default: {
						int filler = 2 % 2;
						Prefs.putString(key, value);
						return;
					}
				}
			}
		}
		Prefs.putString(key, value);
	}

	/**
	 * Checks, ignoring case, whether the string under the decodeB key with shift base 1048961662
	 * equals the decodeB text with base char 51623 and shift -92221846 adjusted by an axis
	 * reading.
	 */
	public static boolean getDefaultDeviceId() {
		int padding = 2 % 2;
		int counter = stateA + 111;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		decodeB((char) (34839 + TextUtils.lastIndexOf("", '0')),
				1048961662 - (ViewConfiguration.getWindowTouchSlop() >> 8), "",
				"",
				"\0\0\0\0", decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		Object[] decodedExpected;
		decodeB((char) (51623 + KeyEvent.normalizeMetaState(0)), -92221846 + MotionEvent.axisFromString(""),
				"", "", "\0\0\0\0", decodedExpected = new Object[1]);
		boolean matches = stored.equalsIgnoreCase(((String) decodedExpected[0]).intern());
		int nextCounter = stateA + 61;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
		return matches;
	}

	/**
	 * Writes value unchanged under a decodeA key with reverse false; on the odd path the bases are
	 * 12, 279 and 11, each adjusted by a framework reading.
	 */
	public static void getAppId(String value) {
		int padding = 2 % 2;
		int counter = stateA + 79;
		stateB = counter % 128;
		switch (counter % 2 == 0 ? 1 : 0) {
			case 0: {
				Object[] decoded;
				decodeA("", false,
						12 + TextUtils.getOffsetBefore("", 0), 279 - android.os.Process.getGidForName(""),
						11 - (ViewConfiguration.getEdgeSlop() >> 16), decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
			default: {
				Object[] decoded;
				decodeA("", false,
						92 << TextUtils.getOffsetBefore("", 0), 26530 >> android.os.Process.getGidForName(""),
						7 - (ViewConfiguration.getEdgeSlop() + 33), decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
		}
	}

	/**
	 * Returns the Prefs string under a decodeB key with shift base 641615382, the same base
	 * toString(String) writes with.
	 */
	public static String getCustomerId() {
		int padding = 2 % 2;
		int counter = stateB + 51;
		stateA = counter % 128;
		String stored;
		switch (counter % 2 != 0 ? 96 : 74) {
			case 74: {
				// On this even path the jump-tap timeout shifted right by 16 gives the mask, which
				// is 0 for any timeout below 65536.
				char mask = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
				long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
				Object[] decoded;
				decodeB(mask,
						641615382 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
						"",
						"", "\0\0\0\0",
						decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
			default: {
				char mask = (char) (ViewConfiguration.getJumpTapTimeout() << 45);
				long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1);
				Object[] decoded;
				decodeB(mask,
						641615382 >> (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1),
						"",
						"", "\0\0\0\0",
						decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
		}
		int nextCounter = stateB + 71;
		stateA = nextCounter % 128;
		switch (nextCounter % 2 != 0 ? 0 : 1) {
			case 0:
				try {
					int length = ((Object[]) null).length;
					return stored;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return stored;
		}
	}

	public static void toString(String value) {
		int padding = 2 % 2;
		int counter = stateB + 71;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		Object[] decoded;
		// MeasureSpec.getSize(0) is 0, so the shift is exactly 641615382, the base getCustomerId()
		// reads with. The mask comes from the key-repeat timeout shifted right by 16.
		decodeB((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 641615382 - View.MeasureSpec.getSize(0),
				"", "",
				"\0\0\0\0", decoded = new Object[1]);
		Prefs.putString(((String) decoded[0]).intern(), value);
		int nextCounter = stateB + 7;
		stateA = nextCounter % 128;
		switch (nextCounter % 2 != 0 ? 84 : 50) {
			case 84:
				try {
					int quotient = 9 / 0;
					return;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return;
		}
	}

	/**
	 * Returns the Prefs string under a decodeB key whose shift base 1743905658 is also the base
	 * ICDeviceProfile(String) writes with.
	 */
	public static String setLogOptions() {
		int padding = 2 % 2;
		int counter = stateB + 1;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		Object[] decoded;
		// A thread CPU time of zero or more compares above -1, so the mask becomes 6745 + 1 =
		// 6746.
		decodeB((char) (6745 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
				1743905658 + TextUtils.indexOf("", "", 0, 0), "",
				"", "\0\0\0\0", decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		int nextCounter = stateB + 119;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
		return stored;
	}

	public static void ICDeviceProfile(String value) {
		int padding = 2 % 2;
		int counter = stateA + 63;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		// The drawing-cache size shifted right by 24 is 0 for any size below 16777216, which
		// leaves the shift at its base.
		decodeB((char) (6747 + MotionEvent.axisFromString("")),
				1743905658 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "",
				"", "\0\0\0\0", decoded = new Object[1]);
		Prefs.putString(((String) decoded[0]).intern(), value);
		int nextCounter = stateA + 57;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
	}

	/**
	 * Decodes the key with decodeA, reverse false and bases 13, 281 and 6. It then stores a
	 * decodeA value when enabled is false, or the decodeB value with base 51623 when true.
	 * setRetentionDuration() builds its key from the same bases and compares against text from the
	 * same decodeB bases.
	 */
	public static void allowUnencryptedDatabaseFallback(boolean enabled) {
		int padding = 2 % 2;
		int counter = stateB + 77;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		Object[] decoded;
		decodeA("", false,
				13 + (ViewConfiguration.getEdgeSlop() >> 16), 281 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
				6 - Drawable.resolveOpacity(0, 0), decoded = new Object[1]);
		String key = ((String) decoded[0]).intern();
		String value;
		switch (enabled ? 62 : 23) {
			case 23: {
				long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
				Object[] decodedValue;
				// The priority term is 0 for priorities from -20 through 43, which keeps the
				// offset at 223.
				decodeA("", true,
						-(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
						223 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
						1 + KeyEvent.normalizeMetaState(0), decodedValue = new Object[1]);
				value = ((String) decodedValue[0]).intern();
				int branchCounter = stateA + 19;
				stateB = branchCounter % 128;
				if (branchCounter % 2 == 0) {}
				int filler = 2 % 2;
				break;
			}
			default: {
				int branchCounter = stateB + 49;
				stateA = branchCounter % 128;
				if (branchCounter % 2 != 0) {}
				Object[] decodedValue;
				// Color.argb(0, 0, 0, 0) is 0, so the shift is exactly -92221847.
				decodeB((char) (51623 + TextUtils.getOffsetBefore("", 0)),
						-92221847 - Color.argb(0, 0, 0, 0), "", "", "\0\0\0\0",
						decodedValue = new Object[1]);
				value = ((String) decodedValue[0]).intern();
				break;
			}
		}
		Prefs.putString(key, value);
	}

	/**
	 * Compares, ignoring case, the stored string with a decodeB text built from base char 51623
	 * and shift -92221847.
	 */
	public static boolean setRetentionDuration() {
		int padding = 2 % 2;
		int counter = stateB + 21;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		Object[] decoded;
		// 16777497 + Color.rgb(0, 0, 0) is 16777497 - 16777216 = 281, and combineMeasuredStates(0,
		// 0) is 0, so the offset and rotation are exactly 281 and 6.
		decodeA("", false,
				13 - ExpandableListView.getPackedPositionGroup(0L), 16777497 + Color.rgb(0, 0, 0),
				6 - View.combineMeasuredStates(0, 0), decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		Object[] decodedExpected;
		decodeB((char) (51623 - Gravity.getAbsoluteGravity(0, 0)),
				-92221847 - View.resolveSizeAndState(0, 0, 0), "", "", "\0\0\0\0",
				decodedExpected = new Object[1]);
		boolean matches = stored.equalsIgnoreCase(((String) decodedExpected[0]).intern());
		int nextCounter = stateA + 49;
		stateB = nextCounter % 128;
		switch (nextCounter % 2 == 0 ? 60 : 55) {
			case 55:
				return matches;
			default:
				try {
					int quotient = 0 / 0;
					return matches;
				} catch (Throwable e) {
					throw e;
				}
		}
	}

	/**
	 * Returns the Prefs string under a decodeA key with reverse true on both paths.
	 */
	public static String startup() {
		int padding = 2 % 2;
		int counter = stateA + 35;
		stateB = counter % 128;
		String stored;
		switch (counter % 2 == 0 ? 86 : 64) {
			case 64: {
				Object[] decoded;
				// On this odd path the length is 16 plus a priority term that is 0 for priorities
				// from -20 through 43.
				decodeA("",
						true, 16 + (android.os.Process.getThreadPriority(0) + 20 >> 6),
						272 - MotionEvent.axisFromString(""), 7 - MotionEvent.axisFromString(""),
						decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
			default: {
				Object[] decoded;
				decodeA("",
						true, 127 % (android.os.Process.getThreadPriority(1) - 18 >> 50),
						10085 + MotionEvent.axisFromString(""), 56 >> MotionEvent.axisFromString(""),
						decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
		}
		int nextCounter = stateA + 97;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
		return stored;
	}

	/**
	 * Writes value unchanged under a decodeA key with reverse true.
	 */
	public static void getDeviceId(String value) {
		int padding = 2 % 2;
		int counter = stateA + 125;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		int length = 16 - View.MeasureSpec.getSize(0);
		int offset = 273 - ExpandableListView.getPackedPositionType(0L);
		float distance = PointF.length(0.0F, 0.0F);
		Object[] decoded;
		// MeasureSpec.getSize(0) and PointF.length(0, 0) are both 0, so the length is 16 and the
		// rotation is 8, leaving only the offset tied to a packed-position reading.
		decodeA("", true,
				length, offset, 8 + (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1), decoded = new Object[1]);
		Prefs.putString(((String) decoded[0]).intern(), value);
		int nextCounter = stateB + 51;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
	}

	/**
	 * Decodes the key with decodeA and reverse false, then stores a decodeB value when enabled or
	 * a decodeA value when not. ICLogger() builds its key from the same bases 26, 276 and 22 and
	 * compares against a decodeB text with base char 51623.
	 */
	public static void setAllowUnencryptedDatabaseFallback(boolean enabled) {
		int padding = 2 % 2;
		int counter = stateA + 65;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		// Color.argb(0, 0, 0, 0) is 0, so the length is exactly 26.
		decodeA("",
				false, 26 - Color.argb(0, 0, 0, 0), 276 + TextUtils.indexOf("", ""),
				22 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), decoded = new Object[1]);
		String key = ((String) decoded[0]).intern();
		String value;
		switch (enabled ? 0 : 1) {
			case 0: {
				int branchCounter = stateB + 59;
				stateA = branchCounter % 128;
				switch (branchCounter % 2 != 0 ? 66 : 53) {
					case 53: {
						char mask = (char) (51623 + Drawable.resolveOpacity(0, 0));
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						Object[] decodedValue;
						decodeB(mask,
								-92221846
								+ (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
								"", "", "\0\0\0\0", decodedValue = new Object[1]);
						value = ((String) decodedValue[0]).intern();
						break;
					}
					default: {
						char mask = (char) (51623 / Drawable.resolveOpacity(1, 0));
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						Object[] decodedValue;
						decodeB(mask,
								-92221846
								- (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
								"", "", "\0\0\0\0", decodedValue = new Object[1]);
						value = ((String) decodedValue[0]).intern();
						break;
					}
				}
				int filler = 2 % 2;
				break;
			}
			default: {
				long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
				Object[] decodedValue;
				decodeA("", true,
						-(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
						223 - (ViewConfiguration.getScrollDefaultDelay() >> 16), -ImageFormat.getBitsPerPixel(0),
						decodedValue = new Object[1]);
				value = ((String) decodedValue[0]).intern();
				break;
			}
		}
		Prefs.putString(key, value);
	}

	/**
	 * Checks, ignoring case, whether the string under the decodeA key matches the decodeB text
	 * with base char 51623 and shift -92221847.
	 */
	public static boolean ICLogger() {
		int padding = 2 % 2;
		int counter = stateA + 79;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		float minVolume = AudioTrack.getMinVolume();
		Object[] decoded;
		// The sign of AudioTrack.getMinVolume adjusts the length, so a minimum volume of 0 gives
		// exactly 26.
		decodeA("",
				false, 26 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 276 - TextUtils.indexOf("", "", 0, 0),
				22 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		Object[] decodedExpected;
		decodeB((char) (51623 + KeyEvent.normalizeMetaState(0)), -92221847 - TextUtils.getOffsetBefore("", 0),
				"", "", "\0\0\0\0", decodedExpected = new Object[1]);
		boolean matches = stored.equalsIgnoreCase(((String) decodedExpected[0]).intern());
		int nextCounter = stateB + 11;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
		return matches;
	}

	/**
	 * Returns the Prefs string under a decodeA key with reverse true.
	 */
	public static String getOutputLocation() {
		int padding = 2 % 2;
		int counter = stateB + 99;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		int length = 17 + View.resolveSize(0, 0);
		int offset = 280 - ExpandableListView.getPackedPositionGroup(0L);
		long uptimeMillis = SystemClock.uptimeMillis();
		Object[] decoded;
		// A positive uptime makes the rotation 14 - 1 = 13. ICConstants(String) writes on its odd
		// path with a length base of 17, an offset of 281 - 1 = 280 for non-negative thread time,
		// and rotation 13 for a positive realtime clock, which matches these bases.
		decodeA("",
				true, length, offset, 14 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		int nextCounter = stateA + 77;
		stateB = nextCounter % 128;
		switch (nextCounter % 2 == 0 ? 91 : 48) {
			case 91:
				try {
					int nullLength = ((Object[]) null).length;
					return stored;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return stored;
		}
	}

	/**
	 * Writes value unchanged under a decodeA key with reverse true. getStringSet() calls it with
	 * null, which this method passes straight to Prefs.putString.
	 */
	public static void ICConstants(String value) {
		int padding = 2 % 2;
		int counter = stateA + 41;
		stateB = counter % 128;
		switch (counter % 2 == 0 ? 0 : 1) {
			case 1: {
				int length = 17 - TextUtils.getTrimmedLength("");
				long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
				long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
				Object[] decoded;
				decodeA("",
						true, length,
						281 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
						14 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
						decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
			default: {
				int length = 92 / TextUtils.getTrimmedLength("");
				long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
				int offset = 2661 % (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
				long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
				Object[] decoded;
				decodeA("",
						true, length, offset, 63 << (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
						decoded = new Object[1]);
				Prefs.putString(((String) decoded[0]).intern(), value);
				break;
			}
		}
		int nextCounter = stateB + 103;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
	}

	/**
	 * Returns an int from Prefs under a decodeA key. The default argument passed to Prefs.getInt
	 * is 0 when the counter is even and 1 when it is odd, so it can change between calls.
	 */
	public static int setString() {
		int padding = 2 % 2;
		int counter = stateB + 1;
		stateA = counter % 128;
		int stored;
		// An even counter maps to 0 and takes the first case, whose bases 24, 282 and 18 are the
		// ones values(int) writes with.
		switch (counter % 2 != 0 ? 1 : 0) {
			case 0: {
				Object[] decoded;
				decodeA("",
						true, 24 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
						282 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
						18 - Gravity.getAbsoluteGravity(0, 0), decoded = new Object[1]);
				stored = Prefs.getInt(((String) decoded[0]).intern(), 0);
				break;
			}
			default: {
				Object[] decoded;
				decodeA("",
						true, 4 + (ViewConfiguration.getKeyRepeatTimeout() - 123),
						2065 * (ViewConfiguration.getMaximumDrawingCacheSize() % 47),
						53 % Gravity.getAbsoluteGravity(1, 0), decoded = new Object[1]);
				stored = Prefs.getInt(((String) decoded[0]).intern(), 1);
				break;
			}
		}
		return stored;
	}

	/**
	 * Writes value with Prefs.putInt under a decodeA key with bases 24, 282 and 18, the same bases
	 * setString() reads with on its even path.
	 */
	public static void values(int value) {
		int padding = 2 % 2;
		int counter = stateB + 57;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		Object[] decoded;
		decodeA("",
				true, 24 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
				282 + (ViewConfiguration.getLongPressTimeout() >> 16), 18 - Drawable.resolveOpacity(0, 0),
				decoded = new Object[1]);
		Prefs.putInt(((String) decoded[0]).intern(), value);
		int nextCounter = stateA + 5;
		stateB = nextCounter % 128;
		switch (nextCounter % 2 == 0 ? 51 : 83) {
			case 51:
				try {
					int length = ((Object[]) null).length;
					return;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return;
		}
	}

	/**
	 * Returns an int under a decodeA key, passing 0 as the default argument.
	 */
	public static int getInstance() {
		int padding = 2 % 2;
		int counter = stateA + 107;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		int length = 20 + KeyEvent.normalizeMetaState(0);
		float minVolume = AudioTrack.getMinVolume();
		Object[] decoded;
		// MeasureSpec.getMode(0) masks 0 to 0, so the rotation is exactly 10, and a minimum volume
		// of 0 keeps the offset at 277.
		decodeA("",
				true, length, 277 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 10 + View.MeasureSpec.getMode(0),
				decoded = new Object[1]);
		int stored = Prefs.getInt(((String) decoded[0]).intern(), 0);
		int nextCounter = stateB + 23;
		stateA = nextCounter % 128;
		switch (nextCounter % 2 != 0 ? 50 : 78) {
			case 78:
				return stored;
			default:
				try {
					int nullLength = ((Object[]) null).length;
					return stored;
				} catch (Throwable e) {
					throw e;
				}
		}
	}

	/**
	 * Writes value with Prefs.putInt under a decodeA key with reverse true.
	 */
	public static void getServerDomain(int value) {
		int padding = 2 % 2;
		int counter = stateA + 31;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		int length = 20 + View.getDefaultSize(0, 0);
		int offset = 276 - TextUtils.indexOf("", '0', 0, 0);
		float distance = PointF.length(0.0F, 0.0F);
		Object[] decoded;
		// PointF.length(0, 0) is 0, so the rotation is 10, matching getInstance(); the length base
		// of 20 matches as well.
		decodeA("",
				true, length, offset, 10 + (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1), decoded = new Object[1]);
		Prefs.putInt(((String) decoded[0]).intern(), value);
		int nextCounter = stateA + 11;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
	}

	/**
	 * Decodes the key with decodeA, reverse false and bases 21, 279 and 7. It then stores a
	 * decodeA value when enabled is false, or a decodeB value with base char 51623 when true.
	 * getString() builds its key from length base 21 and compares against a decodeB text with base
	 * char 51623.
	 */
	public static void getClientKey(boolean enabled) {
		int padding = 2 % 2;
		Object[] decoded;
		decodeA("",
				false, 21 - View.resolveSizeAndState(0, 0, 0), 279 - TextUtils.lastIndexOf("", '0', 0, 0),
				7 - TextUtils.lastIndexOf("", '0', 0, 0), decoded = new Object[1]);
		String key = ((String) decoded[0]).intern();
		String value;
		switch (enabled ? 0 : 1) {
			case 1: {
				Object[] decodedValue;
				decodeA("", true, 1 - View.resolveSizeAndState(0, 0, 0),
						223 - (KeyEvent.getMaxKeyCode() >> 16), -ImageFormat.getBitsPerPixel(0),
						decodedValue = new Object[1]);
				value = ((String) decodedValue[0]).intern();
				break;
			}
			default: {
				int counter = stateA + 111;
				stateB = counter % 128;
				if (counter % 2 == 0) {}
				char mask = (char) (51623 - View.resolveSizeAndState(0, 0, 0));
				long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
				Object[] decodedValue;
				// A positive zoom timeout makes the shift -92221846 - 1 = -92221847. In
				// getString(), a positive CPU time likewise gives -92221848 + 1 = -92221847.
				decodeB(mask, -92221846 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
						"", "", "\0\0\0\0", decodedValue = new Object[1]);
				value = ((String) decodedValue[0]).intern();
				int nextCounter = stateB + 39;
				stateA = nextCounter % 128;
				// Both inner cases write and return, so the trailing putString at the end of the
				// method serves only the false value.
				switch (nextCounter % 2 != 0 ? 0 : 1) {
					case 0: {
						int filler = 2 * 3;
						Prefs.putString(key, value);
						return;
					}
					default: {
						int filler = 2 % 2;
						Prefs.putString(key, value);
						return;
					}
				}
			}
		}
		Prefs.putString(key, value);
	}

	public static boolean getString() {
		int padding = 2 % 2;
		int counter = stateB + 45;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		Object[] decoded;
		decodeA("",
				false, 21 + View.resolveSizeAndState(0, 0, 0), 280 - TextUtils.getOffsetBefore("", 0),
				8 + (ViewConfiguration.getFadingEdgeLength() >> 16), decoded = new Object[1]);
		String stored = Prefs.getString(((String) decoded[0]).intern());
		// The window touch slop shifted right by 8 is 0 for any slop below 256, leaving the mask
		// at 51623.
		char mask = (char) (51623 + (ViewConfiguration.getWindowTouchSlop() >> 8));
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		Object[] decodedExpected;
		decodeB(mask, -92221848 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
				"", "", "\0\0\0\0", decodedExpected = new Object[1]);
		boolean matches = stored.equalsIgnoreCase(((String) decodedExpected[0]).intern());
		int nextCounter = stateB + 71;
		stateA = nextCounter % 128;
		if (nextCounter % 2 != 0) {}
		return matches;
	}

	/**
	 * Runs a fixed sequence of four writes: a string flag through getClientKey(boolean), null
	 * through ICConstants(String), an int through values(int), and 0 through getServerDomain(int).
	 * The counter parity picks the arguments: false and 0 on odd counters, true and 1 on even
	 * ones.
	 */
	public static void getStringSet() {
		int padding = 2 % 2;
		int counter = stateA + 109;
		stateB = counter % 128;
		switch (counter % 2 == 0 ? 1 : 0) {
			case 0:
				// Each nested call moves stateA and stateB itself, so the parity test after this
				// switch sees the counters left by the last nested call, not this method's own
				// update.
				getClientKey(false);
				ICConstants(null);
				values(0);
				getServerDomain(0);
				break;
			default:
				getClientKey(true);
				ICConstants(null);
				values(1);
				getServerDomain(0);
				break;
		}
		int nextCounter = stateA + 111;
		stateB = nextCounter % 128;
		switch (nextCounter % 2 == 0 ? 0 : 1) {
			case 0:
				try {
					int quotient = 62 / 0;
					return;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return;
		}
	}

	/**
	 * Writes value through StringUtils.orEmpty under a decodeB key whose shift base is 1979701340.
	 */
	public static void getAppUserId(String value) {
		int padding = 2 % 2;
		int counter = stateA + 19;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		// makeMeasureSpec(0, 0) is 0 for size and mode 0, so the mask is 0, and myPid() >> 22 is 0
		// for any process id below 4194304.
		decodeB((char) View.MeasureSpec.makeMeasureSpec(0, 0), 1979701340 + (android.os.Process.myPid() >> 22),
				"", "", "\0\0\0\0",
				decoded = new Object[1]);
		Prefs.putString(((String) decoded[0]).intern(), StringUtils.orEmpty(value));
		int nextCounter = stateB + 43;
		stateA = nextCounter % 128;
		switch (nextCounter % 2 != 0 ? 1 : 0) {
			case 0:
				return;
			default:
				try {
					int quotient = 47 / 0;
					return;
				} catch (Throwable e) {
					throw e;
				}
		}
	}

	/**
	 * Returns the Prefs string under a decodeB key whose shift base, 1979701341, is adjusted by
	 * the low byte of the meta-state mask.
	 */
	public static String ICPreferences() {
		int padding = 2 % 2;
		int counter = stateA + 33;
		stateB = counter % 128;
		String stored;
		switch (counter % 2 == 0 ? 73 : 4) {
			case 4: {
				long elapsedRealtime = SystemClock.elapsedRealtime();
				Object[] decoded;
				// On this odd path a positive elapsed realtime makes the mask -1 + 1, that is 0.
				decodeB((char) (-1 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
						1979701341 + (byte) KeyEvent.getModifierMetaStateMask(), "",
						"", "\0\0\0\0", decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
			default: {
				long elapsedRealtime = SystemClock.elapsedRealtime();
				Object[] decoded;
				decodeB((char) (-1 * (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
						1979701341 >> (byte) KeyEvent.getModifierMetaStateMask(), "",
						"", "\0\0\0\0", decoded = new Object[1]);
				stored = Prefs.getString(((String) decoded[0]).intern());
				break;
			}
		}
		int nextCounter = stateA + 105;
		stateB = nextCounter % 128;
		switch (nextCounter % 2 == 0 ? 0 : 1) {
			case 0:
				try {
					((Object) null).hashCode();
					return stored;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return stored;
		}
	}

	/**
	 * Writes value unchanged under a decodeB key with shift base 1236599265. It is private, and
	 * only getLong() calls it, passing an empty string.
	 */
	private static void getCustomerId(String value) {
		int padding = 2 % 2;
		int counter = stateA + 85;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		decodeB((char) TextUtils.indexOf("", ""), 1236599265 - (ViewConfiguration.getJumpTapTimeout() >> 16),
				"", "", "\0\0\0\0",
				decoded = new Object[1]);
		Prefs.putString(((String) decoded[0]).intern(), value);
		int nextCounter = stateA + 123;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
	}

	/**
	 * Writes value unchanged under a decodeA key with reverse false and bases 10, 283 and 7. Only
	 * getLong() calls it.
	 */
	private static void isAppUserSystemGenerated(String value) {
		int padding = 2 % 2;
		int counter = stateA + 111;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		decodeA("", false,
				10 + (ViewConfiguration.getScrollDefaultDelay() >> 16),
				283 - ExpandableListView.getPackedPositionType(0L), 7 - TextUtils.indexOf("", '0', 0),
				decoded = new Object[1]);
		Prefs.putString(((String) decoded[0]).intern(), value);
		int nextCounter = stateA + 87;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
	}

	/**
	 * Writes a decoded constant under a decodeA key; both the key and the value come from decodeA.
	 * Only getLong() calls it.
	 */
	private static void setLong() {
		int padding = 2 % 2;
		int counter = stateA + 87;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		Object[] decoded;
		decodeA("",
				true, 19 + (ViewConfiguration.getLongPressTimeout() >> 16), 280 + Color.blue(0),
				9 - Gravity.getAbsoluteGravity(0, 0), decoded = new Object[1]);
		String key = ((String) decoded[0]).intern();
		int length = 1 + (KeyEvent.getMaxKeyCode() >> 16);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		Object[] decodedValue;
		// A positive elapsed realtime makes the offset 223, and the length and rotation bases are
		// both 1. Rotating a one-char array by 1 moves that char onto itself, so the rotation step
		// leaves it unchanged.
		decodeA("", true, length, 224 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
				1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), decodedValue = new Object[1]);
		Prefs.putString(key, ((String) decodedValue[0]).intern());
		int nextCounter = stateA + 57;
		stateB = nextCounter % 128;
		switch (nextCounter % 2 == 0 ? 28 : 45) {
			case 28:
				try {
					((Object) null).hashCode();
					return;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return;
		}
	}

	/**
	 * Follows the same pattern as setLong() with its own key. The value decode uses offset 223
	 * plus MeasureSpec.getSize(0), which is 0, and rotation 1 plus makeMeasureSpec(0, 0), also 0.
	 */
	private static void setFloat() {
		int padding = 2 % 2;
		int counter = stateB + 15;
		stateA = counter % 128;
		if (counter % 2 != 0) {}
		Object[] decoded;
		decodeA("",
				true, 19 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
				278 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 14 + Color.green(0), decoded = new Object[1]);
		String key = ((String) decoded[0]).intern();
		Object[] decodedValue;
		decodeA("", true, 1 - TextUtils.getOffsetBefore("", 0), 223 + View.MeasureSpec.getSize(0),
				1 + View.MeasureSpec.makeMeasureSpec(0, 0), decodedValue = new Object[1]);
		Prefs.putString(key, ((String) decodedValue[0]).intern());
		int nextCounter = stateA + 67;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
	}

	/**
	 * Writes the int 1 under a decodeA key with reverse true.
	 */
	public static void setInt() {
		int padding = 2 % 2;
		int counter = stateA + 21;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		int length = 20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
		int offset = 283 + MotionEvent.axisFromString("");
		float maxVolume = AudioTrack.getMaxVolume();
		Object[] decoded;
		// A positive elapsed CPU time gives length 20 - 1 = 19, and a positive maximum volume
		// gives rotation 2 + 1 = 3.
		decodeA("",
				true, length, offset, 2 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), decoded = new Object[1]);
		Prefs.putInt(((String) decoded[0]).intern(), 1);
		int nextCounter = stateA + 37;
		stateB = nextCounter % 128;
		if (nextCounter % 2 == 0) {}
	}

	/**
	 * Returns an int under a decodeA key, passing -1 as the default argument on both paths.
	 */
	public static int setStringSet() {
		int padding = 2 % 2;
		int counter = stateA + 19;
		stateB = counter % 128;
		int stored;
		switch (counter % 2 == 0 ? 30 : 22) {
			case 30: {
				float maxVolume = AudioTrack.getMaxVolume();
				Object[] decoded;
				decodeA("",
						false, 90 / (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
						27199 << View.MeasureSpec.getSize(1),
						4 % (ViewConfiguration.getPressedStateDuration() - 116), decoded = new Object[1]);
				stored = Prefs.getInt(((String) decoded[0]).intern(), -1);
				break;
			}
			default: {
				float maxVolume = AudioTrack.getMaxVolume();
				Object[] decoded;
				// On this odd path a positive maximum volume gives length 19, and
				// MeasureSpec.getSize(0) leaves the offset at 282. The length and rotation match
				// those setInt() computes under the same readings.
				decodeA("",
						true, 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
						282 + View.MeasureSpec.getSize(0), 3 + (ViewConfiguration.getPressedStateDuration() >> 16),
						decoded = new Object[1]);
				stored = Prefs.getInt(((String) decoded[0]).intern(), -1);
				break;
			}
		}
		int nextCounter = stateB + 53;
		stateA = nextCounter % 128;
		switch (nextCounter % 2 != 0 ? 34 : 29) {
			case 34:
				try {
					int length = ((Object[]) null).length;
					return stored;
				} catch (Throwable e) {
					throw e;
				}
			default:
				return stored;
		}
	}

	/**
	 * Calls the four private writers in a fixed order, passing empty strings to the two that take
	 * a value. Each call updates the shared counters, so the parity test at the end depends on all
	 * four.
	 */
	public static void getLong() {
		int padding = 2 % 2;
		int counter = stateA + 95;
		stateB = counter % 128;
		if (counter % 2 == 0) {}
		getCustomerId("");
		isAppUserSystemGenerated("");
		setLong();
		setFloat();
		int nextCounter = stateA + 13;
		stateB = nextCounter % 128;
		switch (nextCounter % 2 == 0 ? 0 : 1) {
			case 1:
				return;
			default:
				try {
					int quotient = 96 / 0;
					return;
				} catch (Throwable e) {
					throw e;
				}
		}
	}

	static void getInt() {
		// This method is package-visible; calling it again after class setup reassigns the same
		// literals, so decoder results stay unchanged.
		sessionKey = -482849424;
		cipherKeyInt = 1788891358;
		cipherKeyChar = '\u5645';
		cipherKeyLong = -8067620855680577314L;
	}

	// Shifts each character, mixes it with the session key, rotates the result and optionally reverses it.
	private static void decodeA(String encoded, boolean reverse, int length, int offset, int rotation, Object[] out) {
		Object source = encoded;
		Object[] result = out;
		int padding = 2 % 2;
		// A null encoded string stays null here, so the first loop step throws
		// NullPointerException whenever length is above zero; with length zero the loop is
		// skipped.
		if (source != null) {
			source = ((String) source).toCharArray();
		}
		char[] input = (char[]) source;
		boolean reversed = reverse;
		int count = length;
		int shift = offset;
		int rotate = rotation;
		com.codec.state.ShiftState state = new com.codec.state.ShiftState();
		int size = count;
		// The output size comes from the length argument, not from the encoded text. Encoded must
		// hold at least length chars or the loop throws ArrayIndexOutOfBoundsException, and a
		// negative length throws NegativeArraySizeException here.
		char[] output = new char[size];
		state.index = 0;
		while (true) {
			switch (state.index < size ? 73 : 31) {
				case 73: {
					// These counter updates feed only an empty parity test, so no output char
					// depends on cipherStateA or cipherStateB.
					int counter = cipherStateB + 77;
					cipherStateA = counter % 128;
					if (counter % 2 != 0) {}
					state.current = input[state.index];
					// The offset is added before mixing and the sum is cast to char, so it wraps
					// modulo 65536; for example, offset 281 on input char 65535 gives 280.
					output[state.index] = (char) (shift + state.current);
					int position = state.index;
					output[position] = com.galbevel.connect.core.internal.crypto.text.CharMixer.mix(output[position], sessionKey);
					// The loop exits only once state.index reaches size, and this call is the only
					// step inside the loop that can change the index.
					com.lorrivel.step.StepCounter.advance(state, state);
					continue;
				}
				default:
					// Rotation runs only for a positive amount, and that amount must not exceed
					// size, or System.arraycopy throws IndexOutOfBoundsException.
					if (rotate > 0) {
						int rotateCounter = cipherStateA + 121;
						cipherStateB = rotateCounter % 128;
						if (rotateCounter % 2 == 0) {}
						state.rotation = rotate;
						char[] copy = new char[size];
						System.arraycopy(output, 0, copy, 0, size);
						// Copies the first rotation chars to the tail and the rest to the front,
						// which is a left rotation: with size 5 and rotation 2, abcde becomes
						// cdeab.
						System.arraycopy(copy, 0, output, size - state.rotation, state.rotation);
						System.arraycopy(copy, state.rotation, output, 0, size - state.rotation);
					}
					// Reversal comes after rotation, so the example above turns cdeab into baedc;
					// swapping these two steps would change the output.
					reversal: switch (reversed ? 1 : 92) {
						case 1: {
							int reverseCounter = cipherStateA + 37;
							cipherStateB = reverseCounter % 128;
							if (reverseCounter % 2 == 0) {}
							char[] reversedChars = new char[size];
							state.index = 0;
							int filler = 2 % 2;
							while (true) {
								switch (state.index < size ? 1 : 0) {
									case 1: {
										// Reads from the end of output, so index 0 receives the
										// last char.
										reversedChars[state.index] = output[size - state.index - 1];
										com.lorrivel.step.StepCounter.advance(state, state);
										int stepFiller = 2 % 2;
										continue;
									}
									default: {
										// output now refers to the new array; the chars are not
										// reversed in place.
										output = reversedChars;
										int stepFiller = 2 % 2;
										break reversal;
									}
								}
							}
						}
						default:
							break;
					}
					result[0] = new String(output);
					return;
			}
		}
	}

	// Decodes with a rolling key built from the key and state seeds and the cipher key fields.
	private static void decodeB(char keyMask, int shift, String keySource, String encoded, String stateSource, Object[] out) {
		Object stateChars = stateSource;
		Object encodedChars = encoded;
		Object keyChars = keySource;
		Object[] result = out;
		int padding = 2 % 2;
		int counter = cipherStateA + 87;
		cipherStateB = counter % 128;
		if (counter % 2 == 0) {}
		// A null argument stays null here. The key and state seeds are then sized by their length,
		// so a null for either throws NullPointerException at the array allocations below.
		switch (stateChars != null ? 1 : 0) {
			case 1:
				stateChars = ((String) stateChars).toCharArray();
				break;
			default:
				break;
		}
		char[] stateArray = (char[]) stateChars;
		switch (encodedChars != null ? 5 : 34) {
			case 5:
				encodedChars = ((String) encodedChars).toCharArray();
				break;
			default:
				break;
		}
		char[] encodedArray = (char[]) encodedChars;
		switch (keyChars != null ? 94 : 84) {
			case 84:
				break;
			default: {
				keyChars = ((String) keyChars).toCharArray();
				int keyCounter = cipherStateB + 45;
				cipherStateA = keyCounter % 128;
				if (keyCounter % 2 != 0) {}
				int filler = 2 % 2;
				break;
			}
		}
		char[] keyArray = (char[]) keyChars;
		char mask = keyMask;
		int increment = shift;
		char[] keySeed = keyArray;
		char[] data = encodedArray;
		char[] stateSeed = stateArray;
		com.codec.state.XorState state = new com.codec.state.XorState();
		char[] keyStream = new char[keySeed.length];
		char[] mixState = new char[stateSeed.length];
		System.arraycopy(keySeed, 0, keyStream, 0, keyStream.length);
		System.arraycopy(stateSeed, 0, mixState, 0, mixState.length);
		// keyStream[0] and mixState[2] are written unconditionally, so the key seed needs at least
		// one char and the state seed at least three, whatever the encoded text holds.
		keyStream[0] ^= mask;
		// The shift is added to the third state char with char wrap-around, so only its low 16
		// bits matter: -92221847 and -92221847 + 65536 set the same state.
		mixState[2] += (char) increment;
		// The output has exactly as many chars as the encoded text.
		int length = data.length;
		char[] decoded = new char[length];
		state.index = 0;
		while (state.index < length) {
			// source and target come from the shared XorState and index into mixState and
			// keyStream, so both must stay within those arrays' lengths.
			int source = org.eclipse.paho.client.mqttv3.setServerDomain.w(state);
			int target = com.lorrivel.step.StepIndex.next(state);
			// keyStream[state.index % 4] cycles through indices 0 to 3, so the key seed needs
			// min(4, encoded length) chars.
			FileDownloadService.updateKey(state, keyStream[state.index % 4] * 32718, mixState[source]);
			mixState[target] = ICQuickReplyData.mixKey(keyStream[target] * 32718, mixState[source]);
			// The new key char from state.nextKey replaces keyStream[target] before the next line
			// uses it, so each output char uses the freshly updated key.
			keyStream[target] = state.nextKey;
			// The expression is computed as a long, then cast to int and to char, so only the low
			// 16 bits survive. The three XORs with the same literal fold the cipher key fields
			// into one constant that does not vary with the index.
			decoded[state.index] = (char) (int) (data[state.index] ^ keyStream[target] ^ (cipherKeyLong ^ 0x900a0d936aa050deL)
					^ (int) (cipherKeyInt ^ 0x900a0d936aa050deL) ^ (char) (int) (cipherKeyChar ^ 0x900a0d936aa050deL));
			state.index++;
		}
		result[0] = new String(decoded);
	}
}
