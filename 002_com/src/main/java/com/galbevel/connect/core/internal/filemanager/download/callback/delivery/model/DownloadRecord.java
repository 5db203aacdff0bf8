/*
 * Mutable holder for one download's snapshot: id, byte offset, total length, retry count, pause
 * flag, destination file, action, state and listener, filled through setters and read by the
 * delivery code. The action decides which listener callback fires and which of these fields it
 * receives. toString joins every field with text labels built at runtime by decodeString from a
 * static character table and key.
 */
package com.galbevel.connect.core.internal.filemanager.download.callback.delivery.model;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoding.text.cipher.Cipher;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.internal.filemanager.download.action.DownloadAction;
import com.galbevel.connect.core.internal.filemanager.download.listener.DownloadListener;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;
import com.galbevel.connect.core.internal.support.Dispatcher;

import java.io.File;

public final class DownloadRecord {
	private long id;
	private long offset;
	private int retryCount;
	private long length;
	private boolean paused;
	private File destination;
	private DownloadAction action;
	private DownloadState state;
	private DownloadListener listener;
	/**
	 * Static source table and key read by every decodeString call. Each label is a slice of
	 * encodedChars selected by offset and length.
	 */
	private static char[] encodedChars;
	private static long decodeKey;

	static {
		encodedChars = new char[]{};
		decodeKey = 6500728369348742124L;
	}

	/**
	 * id has no getter, so toString is its only reader here.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public File getDestination() {
		return destination;
	}

	public void setDestination(File destination) {
		this.destination = destination;
	}

	public DownloadState getState() {
		return state;
	}

	public void setState(DownloadState state) {
		this.state = state;
	}

	public DownloadAction getAction() {
		return action;
	}

	public void setAction(DownloadAction action) {
		this.action = action;
	}

	public DownloadListener getListener() {
		return listener;
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public String toString() {
		// One out array is reused for every label: each decodeString call overwrites out[0], so it
		// must be appended before the next call.
		StringBuilder builder = new StringBuilder();
		Object[] out = new Object[1];
		decodeString(21 - Color.red(0), ViewConfiguration.getTouchSlop() >> 8, (char) KeyEvent.normalizeMetaState(0),
				out);
		// The labels precede id, retryCount, offset, length, paused, destination, state, action
		// and listener in that order. A closing brace ends the text.
		builder.append(((String) out[0]).intern()).append(id);
		float complexToFloat = TypedValue.complexToFloat(0);
		decodeString(11 + View.getDefaultSize(0, 0), 21 - Color.argb(0, 0, 0, 0),
				(char) (59780 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), out);
		builder.append(((String) out[0]).intern()).append(retryCount);
		long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
		decodeString(11 + ImageFormat.getBitsPerPixel(0), 32 - Color.green(0),
				(char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)), out);
		builder.append(((String) out[0]).intern()).append(offset);
		decodeString(13 + android.os.Process.getGidForName(""), 41 - TextUtils.indexOf("", '0'),
				(char) (ViewConfiguration.getFadingEdgeLength() >> 16), out);
		builder.append(((String) out[0]).intern()).append(length);
		decodeString(16 - KeyEvent.normalizeMetaState(0), 53 - TextUtils.lastIndexOf("", '0', 0),
				(char) TextUtils.indexOf("", ""), out);
		builder.append(((String) out[0]).intern()).append(paused);
		decodeString(18 + KeyEvent.normalizeMetaState(0), 70 + (ViewConfiguration.getTapTimeout() >> 16),
				(char) (60851 - ImageFormat.getBitsPerPixel(0)), out);
		builder.append(((String) out[0]).intern()).append(destination);
		decodeString(21 + View.MeasureSpec.getSize(0), 88 + (ViewConfiguration.getLongPressTimeout() >> 16),
				(char) (34765 + View.resolveSizeAndState(0, 0, 0)), out);
		builder.append(((String) out[0]).intern()).append(state);
		float minVolume = AudioTrack.getMinVolume();
		decodeString(23 + ExpandableListView.getPackedPositionChild(0L),
				109 - (ViewConfiguration.getFadingEdgeLength() >> 16),
				(char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), out);
		builder.append(((String) out[0]).intern()).append(action);
		decodeString(24 - Gravity.getAbsoluteGravity(0, 0), 130 - TextUtils.lastIndexOf("", '0'),
				(char) (19165 - (ViewConfiguration.getTapTimeout() >> 16)), out);
		// The final label is followed by the listener's own toString, or null when none is set.
		return builder.append(((String) out[0]).intern()).append(listener).append('}').toString();
	}

	// Decodes length characters of encodedChars, starting at offset, into out[0].
	private static void decodeString(int length, int offset, char key, Object[] out) {
		IndexHolder holder = new IndexHolder();
		// The first pass produces one long code per requested character. The second pass narrows
		// each code to a char, dropping any bits above sixteen.
		long[] codes = new long[length];
		holder.index = 0;
		while (holder.index < length) {
			// Each source character goes through FileDownloadJobService.mapChar first.
			// Cipher.decode then receives its position, decodeKey and the per-call key. offset
			// plus length must stay within encodedChars or an ArrayIndexOutOfBoundsException is
			// thrown.
			codes[holder.index] = Cipher.decode(FileDownloadJobService.mapChar(encodedChars[offset + holder.index]),
					holder.index, decodeKey, key);
			Dispatcher.advance(holder, holder);
		}
		char[] chars = new char[codes.length];
		// The shared holder is reset to zero so the second pass restarts at the first code.
		holder.index = 0;
		while (holder.index < length) {
			chars[holder.index] = (char) codes[holder.index];
			Dispatcher.advance(holder, holder);
		}
		// The result is a new String of exactly length chars. A length of zero yields an empty
		// label.
		out[0] = new String(chars);
	}
}
