/*
 * Runs one HTTP download on a worker thread and reports the outcome through a Listener. run sets
 * RUNNING, calls onStart, and performDownload opens the connection via openConnection, which
 * follows 301, 302 and 303 redirects; a full or 206 reply then goes to handleResponse, and other
 * codes become a DownloadException. Other threads change the volatile state through markQueued and
 * markStarted, and checkCompleted reads it just before COMPLETED is stored, so a late change turns
 * success into a cancel or skip. handleError maps each exception code to one listener callback
 * under the listener's lock. String literals are built at run time by decodeString and
 * decryptBlocks from the static key fields.
 */
package com.galbevel.connect.core.internal.filemanager.download.engine.task;

import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.support.BlockState;
import com.lorrivel.runtime.CharMask;
import com.lorrivel.support.LoopState;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.galbevel.connect.core.messaging.ICMediaFileManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.internal.c.getDefaultDeviceId;

/**
 * Each instance is meant to be executed once through run; all outcomes reach the caller only
 * through the Listener.
 */
public final class DownloadTask implements Runnable {

	// ==========================================
	// Private
	// ==========================================

	// Fields ----

	private static int counterA = 1;
	/**
	 * Four counters shared by every instance and thread, each kept in 0..127 by % 128 and updated
	 * without locking; their parity picks between branches in several methods. For example,
	 * sequence 100 plus 77 gives 177 % 128 = 49, which is odd.
	 */
	private static int counterB = 0;
	private static int sequence = 0;
	private static int lastSequence = 1;
	/**
	 * The target address; openConnection replaces only its local copy while following redirects,
	 * so this field never changes.
	 */
	private final String url;
	/**
	 * Volatile so that a state written by markQueued or markStarted on another thread is seen by
	 * isActive and isFinished on the download thread.
	 */
	private volatile DownloadState state;
	/**
	 * Set at the start of performDownload; handleResponse subtracts it from the current time to
	 * get the elapsed milliseconds passed to onComplete.
	 */
	private volatile long startTime;
	private final Listener listener;

	/**
	 * Key material for decodeString and decryptBlocks, assigned only in the static initializer;
	 * both methods unmask into local copies and leave these arrays as they are.
	 */
	private static char[] keyChars;
	private static int keyOffset;
	private static boolean reverseKeyOrder;
	private static int[] intKeys;
	private static boolean primaryPath;


	// Decodes an obfuscated string from byte, char or int codes into out[0].
	private static void decodeString(int offset, String chars, int[] codes, String bytes, Object[] out) {
		// Three input forms are supported: primaryPath selects the byte form, otherwise
		// reverseKeyOrder selects the char form, and the int codes are the fallback. Each result
		// character is read from the unmasked key table at an index built from the input, then
		// lowered by shift.
		try {
			int filler = 2 % 2;
			byte[] byteData = null;
			if (bytes != null) {
				byteData = bytes.getBytes("");
			}

			char[] charData = null;
			if (chars != null) {
				int step = counterB + 37;
				counterA = step % 128;
				charData = chars.toCharArray();
			}

			LoopState loop = new LoopState();
			char[] key = keyChars;
			if (key != null) {
				int step = counterB + 123;
				counterA = step % 128;
				// Unmasks into a new array so the static keyChars stays masked for later calls.
				char[] unmasked = new char[key.length];
				for (int i = 0; i < key.length; i++) {
					unmasked[i] = CharMask.unmask(key[i]);
				}
				key = unmasked;
			}

			// shift is derived from the fixed keyOffset and subtracted from every output
			// character.
			int shift = ICPreferences.CipherOps.deriveOffset(keyOffset);
			if (primaryPath) {
				int step = counterA + 33;
				counterB = step % 128;
				loop.length = byteData.length;
				char[] result = new char[loop.length];
				loop.position = 0;

				while (loop.position < loop.length) {
					// The input is read from its last element first, so result holds characters in
					// reverse input order; the byte path adds offset to the index while the other
					// two paths subtract it.
					result[loop.position] = (char) (key[byteData[loop.length - 1 - loop.position] + offset] - shift);
					LoopState.advance(loop, loop);
				}

				out[0] = new String(result);
				return;
			}

			if (reverseKeyOrder) {
				loop.length = charData.length;
				char[] result = new char[loop.length];
				loop.position = 0;

				while (loop.position < loop.length) {
					result[loop.position] = (char) (key[charData[loop.length - 1 - loop.position] - offset] - shift);
					LoopState.advance(loop, loop);
				}

				out[0] = new String(result);
				return;
			}

			loop.length = codes.length;
			char[] result = new char[loop.length];
			loop.position = 0;

			while (loop.position < loop.length) {
				int step = counterA + 125;
				counterB = step % 128;
				result[loop.position] = (char) (key[codes[loop.length - 1 - loop.position] - offset] - shift);
				loop.position++;
			}

			out[0] = new String(result);
		} catch (Throwable thrown) {
			// Rethrows any failure, including checked ones such as an unsupported charset,
			// unwrapped, via sneakyThrow.
			throw sneakyThrow(thrown);
		}
	}

	// Decrypts pairs of ints block by block into a string of the given length in out[0].
	private static void decryptBlocks(int[] codes, int length, Object[] out) {
		int filler = 2 % 2;
		BlockState block = new BlockState();
		char[] quad = new char[4];
		// Each int carries two 16-bit chars, so two codes yield four characters; the final string
		// is cut to length, dropping any padding.
		char[] result = new char[codes.length * 2];
		int[] keys = intKeys;
		// Two separate unmasked copies are made from intKeys: keys only fixes the size of
		// roundKeys, and source supplies its contents.
		if (keys != null) {
			int step = counterA + 111;
			counterB = step % 128;
			int[] unmasked = new int[keys.length];
			for (int i = 0; i < keys.length; i++) {
				unmasked[i] = ICMediaFileManager.unmaskKey(keys[i]);
			}
			keys = unmasked;
		}

		int[] roundKeys = new int[keys.length];
		int[] source = intKeys;
		if (source != null) {
			int[] unmasked = new int[source.length];
			int step = counterB + 109;
			counterA = step % 128;
			for (int i = 0; i < source.length; i++) {
				unmasked[i] = ICMediaFileManager.unmaskKey(source[i]);
			}
			source = unmasked;
		}

		// roundKeys is a working copy, so swapKeys can reorder it per block without touching
		// intKeys.
		System.arraycopy(source, 0, roundKeys, 0, roundKeys.length);
		block.index = 0;

		while (block.index < codes.length) {
			quad[0] = (char) (codes[block.index] >> 16);
			quad[1] = (char) codes[block.index];
			quad[2] = (char) (codes[block.index + 1] >> 16);
			quad[3] = (char) codes[block.index + 1];
			// Rebuilds the two 32-bit halves from the four chars; the char type keeps each 16-bit
			// part unsigned before shifting.
			block.left = (quad[0] << 16) + quad[1];
			block.right = (quad[2] << 16) + quad[3];
			BlockState.swapKeys(roundKeys);

			// Sixteen rounds: left is mixed with a round key, passed through the mixing function,
			// and the halves swap. roundKeys needs at least 18 entries, as entries 16 and 17 are
			// used after the loop.
			for (int round = 0; round < 16; round++) {
				block.left ^= roundKeys[round];
				int mixed = getDefaultDeviceId.x(block, BlockState.roundInput(block.left), block, block);
				block.left = block.right;
				block.right = mixed;
			}

			// Undoes the last round's swap, then combines both halves with the two remaining round
			// keys before splitting them back into chars.
			int temp = block.left;
			block.left = block.right;
			block.right = temp;
			block.right ^= roundKeys[16];
			block.left ^= roundKeys[17];
			int[] pair = {block.left, block.right};
			quad[0] = (char) (block.left >>> 16);
			quad[1] = (char) block.left;
			quad[2] = (char) (block.right >>> 16);
			quad[3] = (char) block.right;
			BlockState.swapKeys(roundKeys);
			result[block.index * 2] = quad[0];
			result[block.index * 2 + 1] = quad[1];
			result[block.index * 2 + 2] = quad[2];
			result[block.index * 2 + 3] = quad[3];
			ICPreferences.CipherOps.advanceBlock(block, block);
			int step = counterB + 69;
			counterA = step % 128;
		}

		out[0] = new String(result, 0, length);
	}

	/**
	 * The unchecked cast lets a checked Throwable leave a method that does not declare it; the
	 * RuntimeException return type only lets callers write throw before the call.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Callbacks run on the thread executing run; onError, onCancel and onSkip are invoked while
	 * holding the listener's monitor.
	 */
	public interface Listener {
		void onSkip();

		void onError(DownloadException error);

		void onComplete(long elapsedMillis, long contentLength, boolean resumed);

		void onCancel();

		void onStart();
	}

	// ==========================================
	// Public
	// ==========================================

	// Constructors ----

	public DownloadTask(String url, Listener listener) {
		// Nothing starts here; the download begins only when run is executed.
		this.url = url;
		this.listener = listener;
	}

	// Methods ----

	public final void markQueued() {
		// Both branches store CANCELLED; once set, isActive returns true and checkCompleted raises
		// the cancel code.
		int filler = 2 % 2;
		int step = sequence + 77;
		lastSequence = step % 128;
		if (step % 2 == 0) {
			state = DownloadState.CANCELLED;
			try {
				int crash = 90 / 0;
			} catch (Throwable e) {
				throw e;
			}
		} else {
			state = DownloadState.CANCELLED;
		}

		int next = lastSequence + 119;
		sequence = next % 128;
		if (next % 2 != 0) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	public final void markStarted() {
		// Both branches store SKIPPED; isFinished then returns true and checkCompleted raises the
		// skip code before the task can reach COMPLETED.
		int filler = 2 % 2;
		int step = sequence + 25;
		lastSequence = step % 128;
		if (step % 2 == 0) {
			state = DownloadState.SKIPPED;
			try {
				((Object) null).hashCode();
			} catch (Throwable e) {
				throw e;
			}
		} else {
			state = DownloadState.SKIPPED;
		}

		int next = lastSequence + 97;
		sequence = next % 128;
		if (next % 2 != 0) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	public final boolean isActive() {
		int filler = 2 % 2;
		int step = sequence + 95;
		lastSequence = step % 128;
		// Returns true only when state is CANCELLED; any other state, including RUNNING, gives
		// false.
		if (state != DownloadState.CANCELLED) {
			return false;
		}

		int next = lastSequence + 87;
		sequence = next % 128;
		return true;
	}

	public final boolean isFinished() {
		int filler = 2 % 2;
		int step = sequence + 37;
		lastSequence = step % 128;
		// Each parity branch compares state with SKIPPED and returns true on a match; otherwise
		// the method returns false.
		if (step % 2 == 0) {
			DownloadState current = this.state;
			DownloadState skipped = DownloadState.SKIPPED;
			boolean same;
			try {
				int length = ((Object[]) null).length;
				same = current == skipped;
			} catch (Throwable e) {
				throw e;
			}
			if (same) {
				return true;
			}
		} else if (this.state == DownloadState.SKIPPED) {
			return true;
		}

		int next = lastSequence + 105;
		sequence = next % 128;
		if (next % 2 != 0) {
			try {
				((Object) null).hashCode();
				return false;
			} catch (Throwable e) {
				throw e;
			}
		}
		return false;
	}

	@Override
	public final void run() {
		int filler = 2 % 2;
		int step = sequence + 43;
		lastSequence = step % 128;
		// Priority 10 is Android's background thread priority, so the download yields CPU time to
		// foreground work.
		android.os.Process.setThreadPriority(10);
		state = DownloadState.RUNNING;
		listener.onStart();
		// Only DownloadException is caught here; performDownload wraps other exceptions as FAILED,
		// so they reach handleError too.
		try {
			performDownload();
		} catch (DownloadException e) {
			handleError(e);
			return;
		}
		int next = lastSequence + 35;
		sequence = next % 128;
	}

	// Methods internal helper ----

	private void performDownload() throws DownloadException {
		int filler = 2 % 2;
		int step = lastSequence + 101;
		sequence = step % 128;
		// Taken before connecting, so the elapsed time includes redirects and connection setup.
		startTime = System.currentTimeMillis();
		HttpURLConnection connection = null;
		try {
			connection = openConnection(url);
			int responseCode = connection.getResponseCode();
			// The parity of step decides which response code counts as a full reply; on the even
			// path it is 200, passed on as a non-resumed download.
			boolean complete = step % 2 != 0 ? responseCode == 27809 : responseCode == 200;
			if (complete) {
				handleResponse(connection, false);
			} else {
				// Any code other than the full-reply code and 206 fails with the FAILED code and a
				// message ending in the received code; a 404 reply, for example, ends with 404.
				if (responseCode != HttpURLConnection.HTTP_PARTIAL) {
					int code = DownloadState.FAILED.getCode();
					StringBuilder builder = new StringBuilder();
					Object[] out = new Object[1];
					decodeString(127 + TextUtils.getOffsetAfter("", 0), null, null, "", out);
					throw DownloadException.withMessage(code,
							builder.append(((String) out[0]).intern()).append(responseCode).toString());
				}
				int next = lastSequence + 91;
				sequence = next % 128;
				// For 206 the parity of next decides whether resumed is reported as true or false.
				if (next % 2 != 0) {
					handleResponse(connection, false);
				} else {
					handleResponse(connection, true);
				}
			}
		} catch (DownloadException e) {
			// DownloadExceptions pass through unchanged so their codes survive; any other
			// exception, such as an IOException or a parse failure in handleResponse, becomes a
			// FAILED error.
			throw e;
		} catch (Exception e) {
			throw DownloadException.withCause(DownloadState.FAILED.getCode(), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	// Opens the connection, following up to three visits of the same redirect target.
	private static HttpURLConnection openConnection(String address) throws Exception {
		int filler = 2 % 2;
		// redirectCount rises only when an address repeats: a new key is stored with the current
		// count, and a repeat uses its stored count plus one. Requesting address A four times
		// gives 1, 2, 3, 4, and the fourth fails with an IOException; a chain of distinct
		// addresses leaves the count unchanged.
		Map<String, Integer> visits = new HashMap<>();
		int redirectCount = 1;
		while (true) {
			String key = StringUtils.normalizeUrl(address);
			Integer previous = visits.get(key);
			if (previous != null) {
				int step = lastSequence + 63;
				sequence = step % 128;
				redirectCount = previous.intValue() + 1;
				int next = sequence + 99;
				lastSequence = next % 128;
			}
			if (redirectCount > 3) {
				Object[] out = new Object[1];
				decodeString(127 + (ViewConfiguration.getFadingEdgeLength() >> 16), null, null, "", out);
				throw new IOException(((String) out[0]).intern());
			}
			visits.put(key, redirectCount);
			// Each pass opens a new connection and sets a request method and one request property
			// whose texts come from the key tables.
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			Object[] methodOut = new Object[1];
			decryptBlocks(new int[]{}, 3 - (ViewConfiguration.getTouchSlop() >> 8), methodOut);
			connection.setRequestMethod(((String) methodOut[0]).intern());
			Object[] nameOut = new Object[1];
			decryptBlocks(new int[]{}, 5 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), nameOut);
			String propertyName = ((String) nameOut[0]).intern();
			Object[] valueOut = new Object[1];
			decodeString(127 - (ViewConfiguration.getPressedStateDuration() >> 16), null, null, "", valueOut);
			connection.setRequestProperty(propertyName, ((String) valueOut[0]).intern());
			// getResponseCode sends the request; 301, 302 and 303 loop with the new address, and
			// any other code, errors included, is returned for performDownload to judge.
			switch (connection.getResponseCode()) {
				case HttpURLConnection.HTTP_MOVED_PERM:
				case HttpURLConnection.HTTP_MOVED_TEMP:
				case HttpURLConnection.HTTP_SEE_OTHER: {
					Object[] headerOut = new Object[1];
					decodeString(127 - Gravity.getAbsoluteGravity(0, 0), null, null, "", headerOut);
					String location = connection.getHeaderField(((String) headerOut[0]).intern());
					Object[] charsetOut = new Object[1];
					decryptBlocks(new int[]{}, 5 - Drawable.resolveOpacity(0, 0), charsetOut);
					// The Location value is URL-decoded and resolved against the current address,
					// so a relative target such as /files/a.bin keeps the current host.
					String decoded = URLDecoder.decode(location, ((String) charsetOut[0]).intern());
					URL base = new URL(address);
					address = new URL(base, decoded).toExternalForm();
					continue;
				}
				default:
					return connection;
			}
		}
	}

	private void handleResponse(HttpURLConnection connection, boolean resumed) throws DownloadException {
		int filler = 2 % 2;
		int step = lastSequence + 91;
		sequence = step % 128;
		String header;
		// The parity of step picks between two decodeString calls with different offsets; the
		// result names the response header that is read.
		if (step % 2 != 0) {
			Object[] out = new Object[1];
			decodeString(19 / View.resolveSizeAndState(0, 1, 1), null, null, "", out);
			header = connection.getHeaderField(((String) out[0]).intern());
		} else {
			Object[] out = new Object[1];
			decodeString(127 + View.resolveSizeAndState(0, 0, 0), null, null, "", out);
			header = connection.getHeaderField(((String) out[0]).intern());
		}
		// The header is used only if present, non-empty and unequal to both decoded values below;
		// otherwise the size falls back to getContentLength, which is -1 when the server sends no
		// length.
		boolean fromHeader = !TextUtils.isEmpty(header);

		if (fromHeader) {
			int next = sequence + 35;
			lastSequence = next % 128;
			Object[] out = new Object[1];
			if (next % 2 == 0) {
				decodeString(70 << TextUtils.getOffsetAfter("", 1), null, null, "", out);
			} else {
				decodeString(127 + TextUtils.getOffsetAfter("", 0), null, null, "", out);
			}
			if (header.equals(((String) out[0]).intern())) {
				fromHeader = false;
			}
		}

		if (fromHeader) {
			double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
			Object[] out = new Object[1];
			decryptBlocks(new int[]{-108161240, 682182332},
					2 + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), out);
			if (header.equals(((String) out[0]).intern())) {
				fromHeader = false;
			}
		}

		long contentLength;
		if (fromHeader) {
			// A non-numeric header throws NumberFormatException, which performDownload turns into
			// a FAILED error.
			contentLength = Long.parseLong(header);
		} else {
			contentLength = connection.getContentLength();
			int next = sequence + 27;
			lastSequence = next % 128;
		}

		// Checked right before COMPLETED is stored, so a cancel or skip set by another thread
		// during the transfer wins over success, and the listener hears onCancel or onSkip instead
		// of onComplete.
		checkCompleted();
		state = DownloadState.COMPLETED;
		// For example, a startTime of 1000 and a current time of 4500 give 3500 ms.
		long elapsed = System.currentTimeMillis() - startTime;
		listener.onComplete(elapsed, contentLength, resumed);
	}

	private void checkCompleted() throws DownloadException {
		int filler = 2 % 2;
		int step = sequence + 35;
		lastSequence = step % 128;
		boolean finished;
		if (step % 2 == 0) {
			finished = isFinished();
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		} else {
			finished = isFinished();
		}

		// A SKIPPED state throws the skip code; the two parity branches differ only in the decoded
		// message.
		if (finished) {
			int next = lastSequence + 33;
			sequence = next % 128;
			if (next % 2 == 0) {
				int code = DownloadState.SKIPPED.getCode();
				float value = TypedValue.complexToFloat(0);
				Object[] out = new Object[1];
				decryptBlocks(new int[]{}, 20 + (value > 0.0F ? 1 : value == 0.0F ? 0 : -1), out);
				throw DownloadException.withMessage(code, ((String) out[0]).intern());
			} else {
				int code = DownloadState.SKIPPED.getCode();
				float value = TypedValue.complexToFloat(1);
				Object[] out = new Object[1];
				decryptBlocks(new int[]{}, 88 >> (value > 0.0F ? 1 : value == 0.0F ? 0 : -1), out);
				throw DownloadException.withMessage(code, ((String) out[0]).intern());
			}
		}

		// A CANCELLED state throws the cancel code; reaching the end means the state is neither,
		// and the download may complete.
		if (isActive()) {
			int next = sequence + 19;
			lastSequence = next % 128;
			if (next % 2 != 0) {
				int code = DownloadState.CANCELLED.getCode();
				Object[] out = new Object[1];
				decodeString(128 + TextUtils.lastIndexOf("", '0', 0, 0), null, null, "", out);
				throw DownloadException.withMessage(code, ((String) out[0]).intern());
			} else {
				int code = DownloadState.CANCELLED.getCode();
				Object[] out = new Object[1];
				decodeString(16482 << TextUtils.lastIndexOf("", 'L', 0, 1), null, null, "", out);
				throw DownloadException.withMessage(code, ((String) out[0]).intern());
			}
		}

		int next = sequence + 45;
		lastSequence = next % 128;
	}

	private void handleError(DownloadException error) {
		// Codes are compared with the state codes used when throwing; each match stores the state
		// and fires its callback under the listener's lock, so both happen together for any other
		// code that locks the listener.
		int code = error.getCode();
		if (code == DownloadState.FAILED.getCode()) {
			synchronized (listener) {
				state = DownloadState.FAILED;
				listener.onError(error);
			}
			return;
		}
		if (code == DownloadState.CANCELLED.getCode()) {
			synchronized (listener) {
				state = DownloadState.CANCELLED;
				listener.onCancel();
			}
			return;
		}
		if (code == DownloadState.SKIPPED.getCode()) {
			synchronized (listener) {
				state = DownloadState.SKIPPED;
				listener.onSkip();
			}
			return;
		}
		// A code matching none of the three states ends run with an IllegalArgumentException.
		Object[] out = new Object[1];
		decodeString(126 - TextUtils.lastIndexOf("", '0', 0), null, null, "", out);
		throw new IllegalArgumentException(((String) out[0]).intern());
	}

	static {
		// Fixed key settings; with primaryPath true, decodeString always takes its byte-input
		// path.
		keyOffset = 1985306047;
		reverseKeyOrder = true;
		keyChars = new char[]{};
		primaryPath = true;
		intKeys = new int[]{};
	}
}
