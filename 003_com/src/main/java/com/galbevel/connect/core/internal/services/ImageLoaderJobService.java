/*
 * Runs a scheduled job that loads up to two images named in the job's extras and returns the
 * bitmaps to a ResultReceiver supplied by an earlier start intent. onStartCommand stores the
 * receiver and a request id in instance fields. onStartJob builds a map of the valid URLs and runs
 * ImageLoaderTask on a background executor; the task's completion listener calls sendResult and
 * then jobFinished. Every extra key, map key, bundle key and log message is produced at runtime by
 * decodeString or decodeChars from static key fields, which the static initializer fills before
 * any instance exists. The tickA/tickB and decodeTickA/decodeTickB statics are shared counters
 * stepped modulo 128 across most methods.
 */
package com.galbevel.connect.core.internal.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.KeyedCipherState;
import com.decoder.state.DecodeState;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.codec.text.StringDecoder;
import com.galbevel.connect.core.internal.ConnectHelper;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.util.ImageLoaderTask;
import com.galbevel.connect.core.internal.util.KeyMixer;
import com.galbevel.connect.core.internal.util.TextChecks;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;

import java.util.HashMap;
import java.util.Map;

/**
 * Targets Lollipop because JobService and JobParameters exist only from that API level; the
 * platform calls onStartJob on the main thread.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ImageLoaderJobService extends JobService {

	/**
	 * Set by onStartCommand and read by sendResult; while it is null, results are dropped and only
	 * a warning may be logged.
	 */
	private ResultReceiver resultReceiver;

	/**
	 * Read from the start intent, defaulting to -1 when the extra is absent.
	 */
	private int requestId;

	/**
	 * Assigned in the static block from the simple class name and used as the log tag.
	 */
	private static final String TAG;

	@Override
	public void onCreate() {

		super.onCreate();

		// The message is decoded inside this check, so no decoding work is done when debug logging
		// is off.
		if (ConnectHelper.isActive(HelperKey.DEBUG, true)) {

			// With tickA at its initial 0 this sets tickB to 85; these counter updates do not feed
			// the decoded text.
			tickB = (tickA + 85) % 128;
			Object[] message = new Object[1];
			// The five numeric arguments are derived from platform calls on fixed inputs, so
			// changing any of them changes the decoded message.
			decodeString((short) (1 + TextUtils.indexOf("", '0', 0)), -331572527 - TextUtils.getOffsetAfter("", 0), -74 + MotionEvent.axisFromString(""), (byte) (71 + (ViewConfiguration.getFadingEdgeLength() >> 16)), -180317429 + TextUtils.indexOf("", '0', 0), message);
			// intern() returns the canonical pooled instance of the decoded string.
			ConnectHelper.log(HelperKey.DEBUG, TAG, ((String) message[0]).intern());
			tickB = (tickA + 51) % 128;
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		if (ConnectHelper.isActive(HelperKey.DEBUG, true)) {

			tickB = (tickA + 77) % 128;
			Object[] message = new Object[1];
			decodeString((short) (ViewConfiguration.getLongPressTimeout() >> 16), -331572526 + TextUtils.lastIndexOf("", '0'), -73 + TextUtils.getCapsMode("", 0, 0), (byte) (-121 + TextUtils.getCapsMode("", 0, 0)), -180317416 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), message);
			ConnectHelper.log(HelperKey.DEBUG, TAG, ((String) message[0]).intern());
			tickB = (tickA + 79) % 128;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		tickB = (tickA + 95) % 128;

		// Only the sign of this packed position, compared against zero, adjusts the seed.
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		Object[] receiverKey = new Object[1];
		decodeChars("", 14294 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), receiverKey);
		// The receiver is kept for sendResult, which runs later after the asynchronous load
		// completes.
		resultReceiver = intent.getParcelableExtra(((String) receiverKey[0]).intern());

		Object[] requestKey = new Object[1];
		decodeChars("", 33402 - TextUtils.lastIndexOf("", '0', 0), requestKey);
		requestId = intent.getIntExtra(((String) requestKey[0]).intern(), -1);

		tickB = (tickA + 9) % 128;

		// START_NOT_STICKY stops the system from recreating the service with a null intent after
		// it is killed, so the receiver is not restored on its own.
		return START_NOT_STICKY;
	}

    @Override
    public boolean onStartJob(JobParameters params) {

		if (ConnectHelper.isActive(HelperKey.DEBUG, true)) {

			long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
			long uptimeMillis = SystemClock.uptimeMillis();
			Object[] message = new Object[1];
			decodeString((short) KeyEvent.getDeadChar(0, 0), -331572498 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), -79 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), (byte) (104 - View.getDefaultSize(0, 0)), -180317400 + View.getDefaultSize(0, 0), message);
			ConnectHelper.log(HelperKey.DEBUG, TAG, ((String) message[0]).intern());
		}

		// Both URLs come from the persistable extras given when the job was scheduled; a missing
		// entry yields null.
		PersistableBundle extras = params.getExtras();

		// Only the sign of the maximum volume reaches the mask byte, through the comparison below.
		float maxVolume = AudioTrack.getMaxVolume();
		Object[] imageExtraKey = new Object[1];
		decodeString((short) (-48 + AndroidCharacter.getMirror('0')), -331572511 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), -55 + View.MeasureSpec.getSize(0), (byte) (-116 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), -180317391 - TextUtils.indexOf("", "", 0, 0), imageExtraKey);
		String pushImageUrl = extras.getString(((String) imageExtraKey[0]).intern());

		float scrollFriction = ViewConfiguration.getScrollFriction();
		long elapsedRealtime = SystemClock.elapsedRealtime();
		Object[] mediaExtraKey = new Object[1];
		decodeString((short) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), -331572511 + Color.argb(0, 0, 0, 0), -47 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (byte) (22 + TextUtils.indexOf("", '0')), -180317357 - (ViewConfiguration.getLongPressTimeout() >> 16), mediaExtraKey);
		String mediaUrl = extras.getString(((String) mediaExtraKey[0]).intern());

		// The map holds at most two entries, one per URL that passes TextChecks.isValid; an empty
		// map is still passed to the task when neither URL passes.
		Map<String, String> stringStringMap = new HashMap<>();

		if (TextChecks.isValid(mediaUrl)) {

			tickA = (tickB + 115) % 128;
			Object[] mediaMapKey = new Object[1];
			decodeChars("", 55763 + (ViewConfiguration.getKeyRepeatDelay() >> 16), mediaMapKey);
			stringStringMap.put(((String) mediaMapKey[0]).intern(), mediaUrl);
		}

		if (TextChecks.isValid(pushImageUrl)) {

			tickB = (tickA + 51) % 128;
			long uptimeMillis = SystemClock.uptimeMillis();
			Object[] imageMapKey = new Object[1];
			decodeString((short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), -331572505 - KeyEvent.normalizeMetaState(0), -83 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), (byte) (-55 - Color.green(0)), -180317316 - TextUtils.indexOf("", ""), imageMapKey);
			stringStringMap.put(((String) imageMapKey[0]).intern(), pushImageUrl);
		}

		// The task receives the application context rather than the service itself.
		ImageLoaderTask imageLoaderTask = new ImageLoaderTask(getApplicationContext());

        // The job ends only from this listener: it forwards both bitmaps, then calls jobFinished
        // with false so the job is not rescheduled.
        imageLoaderTask.setListener(new ImageLoaderTask.Listener() {

			@Override
            public final void onTaskCompleted(Context context, Bitmap imageBitmap, Bitmap mediaBitmap) {

                params.getJobId();

                sendResult(1001, imageBitmap, mediaBitmap);

                jobFinished(params, false);
            }
        });

        // From Honeycomb on, execute() runs tasks one at a time on a shared serial executor, so
        // the thread pool executor lets this load run alongside other AsyncTasks.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			tickA = (tickB + 31) % 128;
			imageLoaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, stringStringMap);

		} else {

			imageLoaderTask.execute(stringStringMap);
		}

		// Returning true tells the scheduler the work continues on another thread and the job
		// stays active until jobFinished is called.
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters params) {

		tickB = (tickA + 23) % 128;

		// Returning false asks the scheduler not to reschedule the job if it is stopped before the
		// listener fires.
		return false;
	}

	/**
	 * Builds a bundle holding an int entry and the two bitmaps under decoded keys, then sends it
	 * with the given code; either bitmap may be null and is put regardless.
	 */
	private void sendResult(int resultCode, Bitmap imageBitmap, Bitmap mediaBitmap) {

		tickB = (tickA + 17) % 128;

		if (resultReceiver != null) {

			Bundle data = new Bundle();

			Object[] codeKey = new Object[1];
			decodeChars("", 33403 + ExpandableListView.getPackedPositionType(0L), codeKey);
			data.putInt(((String) codeKey[0]).intern(), 1001);

			long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
			Object[] imageKey = new Object[1];
			decodeString((short) Gravity.getAbsoluteGravity(0, 0), -314795295 + Color.rgb(0, 0, 0), -51 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), (byte) (64 + (android.os.Process.getThreadPriority(0) + 20 >> 6)), -180317309 - View.combineMeasuredStates(0, 0), imageKey);
			data.putParcelable(((String) imageKey[0]).intern(), imageBitmap);

			Object[] mediaKey = new Object[1];
			decodeString((short) Drawable.resolveOpacity(0, 0), -331572511 + View.resolveSize(0, 0), -48 - View.getDefaultSize(0, 0), (byte) (21 - (ViewConfiguration.getTapTimeout() >> 16)), -180317357 + (android.os.Process.getThreadPriority(0) + 20 >> 6), mediaKey);
			data.putParcelable(((String) mediaKey[0]).intern(), mediaBitmap);

			resultReceiver.send(resultCode, data);

		} else {

			// Reached when onStartCommand has not stored a receiver; the bitmaps are discarded.
			tickB = (tickA + 57) % 128;

			if (ConnectHelper.isEnabled(HelperKey.WARNING)) {

				Object[] message = new Object[1];
				decodeChars("", 47041 + Color.argb(0, 0, 0, 0), message);
				ConnectHelper.log(HelperKey.WARNING, TAG, ((String) message[0]).intern());
			}

			tickB = (tickA + 25) % 128;
		}
	}

	/**
	 * Key values used by KeyMixer and by the table lookups in decodeString; initConstants assigns
	 * all of them except shortTable.
	 */
	private static int keyA;
	private static int keyB;
	private static int keyC;
	private static byte[] byteTable;
	private static short[] shortTable;
	private static long longKey;
	// Counters advanced throughout the class; their parity selects branches.
	private static int tickA;
	private static int tickB;
	/**
	 * Counters used only by the two decode methods, where their parity picks branches.
	 */
	private static int decodeTickA = 0;
	private static int decodeTickB = 1;
	static {
		tickA = 0;
		tickB = 1;
		initConstants();
		TAG = ImageLoaderJobService.class.getSimpleName();
		tickB = (tickA + 121) % 128;
	}

	/**
	 * Sets the key fields; it is called from the static block.
	 */
	static void initConstants() {
		keyA = -585433874;
		byteTable = new byte[]{};
		keyB = -677015486;
		keyC = -999885414;
		longKey = -6124335475275421565L;
	}

	// Rebuilds an obfuscated string from the key tables and stores it in out[0].
	private static void decodeString(short shift, int firstSeed, int lengthKey, byte mask, int tableIndex, Object[] out) {
		DecodeState state = new DecodeState();
		StringBuilder sb = new StringBuilder();
		// A mixed result of -1 signals that the length must be taken from a table instead of from
		// lengthKey.
		int length = KeyMixer.mix(lengthKey, keyB);
		boolean lengthFromTable = length == -1;
		if (lengthFromTable) {
			byte[] table = byteTable;
			if (table != null) {
				int tableLength = table.length;
				byte[] decoded = new byte[tableLength];
				// The decoded copy replaces the local reference, and whether it is null decides
				// which table supplies the length.
				for (int i = 0; i < tableLength; i++) {
					decodeTickA = (decodeTickB + 115) % 128;
					decoded[i] = ByteDecoder.decode(table[i]);
				}
				table = decoded;
			}
			if (table != null) {
				// The sum is narrowed back to a byte, so the length lies between -128 and 127 and
				// a negative result yields an empty string.
				length = (byte) ((byte) (int) (byteTable[KeyMixer.mix(tableIndex, keyA)] ^ 0x4725f261d7a59018L) + (int) (keyB ^ 0x4725f261d7a59018L));
			} else {
				length = (short) ((short) (int) (shortTable[tableIndex + (int) (keyA ^ 0x4725f261d7a59018L)] ^ 0x4725f261d7a59018L) + (int) (keyB ^ 0x4725f261d7a59018L));
			}
		}
		// A length of zero or less skips decoding, and an empty string is stored in out[0].
		if (length > 0) {
			// Decoding starts near the end of the segment and walks backward, because state.index
			// is decremented on every read.
			int start = tableIndex + length - 2 + (int) (keyA ^ 0x4725f261d7a59018L);
			int extra;
			if (!lengthFromTable) {
				extra = 0;
			} else {
				int tick = decodeTickB + 45;
				decodeTickA = tick % 128;
				// When the length came from the table, an even counter moves the start one place
				// further. For example, decodeTickB 1 gives tick 46, which is even, so extra is 1.
				extra = tick % 2 != 0 ? 0 : 1;
			}
			state.index = start + extra;
			((StringBuilder) StringDecoder.appendFirst(state, firstSeed, keyC, sb)).append(state.current);
			state.previous = state.current;
			byte[] table = byteTable;
			if (table != null) {
				decodeTickB = (decodeTickA + 35) % 128;
				int tableLength = table.length;
				byte[] decoded = new byte[tableLength];
				for (int i = 0; i < tableLength; i++) {
					decodeTickB = (decodeTickA + 35) % 128;
					decoded[i] = (byte) (int) (table[i] ^ 0x4725f261d7a59018L);
					decodeTickB = (decodeTickA + 99) % 128;
				}
				table = decoded;
			}
			boolean useBytes = table != null;
			state.count = 1;
			// Each further character is the previous one plus the adjusted table value: previous
			// 65, value 3, shift 0 and mask 0 give 68. Because the sums run on, one wrong entry
			// shifts every later character.
			while (state.count < length) {
				decodeTickA = (decodeTickB + 81) % 128;
				if (useBytes) {
					decodeTickA = (decodeTickB + 51) % 128;
					// Reads the stored byteTable rather than the decoded copy, then moves
					// state.index back by one.
					byte value = (byte) (int) (byteTable[state.index--] ^ 0x4725f261d7a59018L);
					state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
				} else {
					short value = (short) (int) (shortTable[state.index--] ^ 0x4725f261d7a59018L);
					state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
				}
				sb.append(state.current);
				state.previous = state.current;
				state.count++;
			}
		}
		out[0] = sb.toString();
	}

	// Decodes an obfuscated char sequence with the given seed and stores it in out[0].
	private static void decodeChars(String source, int seed, Object[] out) {
		char[] chars = source != null ? source.toCharArray() : null;
		KeyedCipherState state = new KeyedCipherState();
		state.seed = seed;
		// One long per input char holds the intermediate value before it is narrowed.
		long[] decoded = new long[chars.length];
		state.index = 0;
		while (state.index < chars.length) {
			int tick = decodeTickA + 117;
			decodeTickB = tick % 128;
			// The parity of the counter decides whether the value is combined with longKey by XOR
			// or by division. For example, decodeTickA 0 gives tick 117, which is odd, so the XOR
			// path runs.
			if (tick % 2 != 0) {
				decoded[state.index] = org.eclipse.paho.client.mqttv3.internal.getClientKey.t(chars[state.index], state, state) ^ (longKey ^ 0x695ba4e5fa9c2b92L);
			} else {
				decoded[state.index] = org.eclipse.paho.client.mqttv3.internal.getClientKey.t(chars[state.index], state, state) / (longKey % 7591842904522107794L);
			}
			// The loop ends only once this call has moved state.index up to the array length.
			ICMessageSynchronizationPolicy.advance(state, state);
		}
		char[] result = new char[decoded.length];
		state.index = 0;
		while (state.index < chars.length) {
			// Casting to char keeps the low 16 bits of each long.
			result[state.index] = (char) (int) decoded[state.index];
			ICMessageSynchronizationPolicy.advance(state, state);
			decodeTickA = (decodeTickB + 125) % 128;
		}
		out[0] = new String(result);
	}
}
