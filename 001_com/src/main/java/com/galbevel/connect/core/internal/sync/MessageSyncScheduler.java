/*
 * Starts message synchronization when the settings allow it, and logs sync events under the SYNC
 * category. sync() stops when syncing is disabled, when no message store exists or when the stored
 * mode is None; otherwise it logs and asks WorkerManager to run the sync. The static initializer
 * calls initKey first, because the decode helper that builds each log text reads decodeKey. It
 * then sets tag and builds a SyncCallback whose onSyncComplete records the outcome in SdkSettings.
 */
package com.galbevel.connect.core.internal.sync;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.enums.ICMessageSynchronizationMode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.codec.util.CharMixer;
import com.galbevel.connect.core.internal.logging.Event;
import com.galbevel.connect.core.internal.logging.types.Category;
import com.galbevel.connect.core.internal.messaging.sync.MessageSyncTask;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.workers.WorkerManager;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.alvilin.decoder.DecoderState;

public class MessageSyncScheduler {

	private static final String tag;
	private static long decodeKey;

	static {
		// This must run before anything calls decode, because decode mixes decodeKey into every
		// character.
		initKey();
		tag = MessageSyncScheduler.class.getSimpleName();
		// Records whether the sync request succeeded
		new MessageSyncTask.SyncCallback() {
			private static final long DECODE_KEY = -9106999082445997663L;

			// On error it records failure and returns early; only the success path logs and then
			// records success.
			@Override
			public final void onSyncComplete(ICException error) {
				if (error != null) {
					SdkSettings.setLastSyncSuccessful(false);
					// The message text is built only when SYNC logging is on, so disabled logging
					// skips the decode work.
					if (Event.isEnabled(Category.SYNC, true)) {
						String syncTag = tag;
						Object[] decoded = new Object[1];
						decode("", 28621 + TextUtils.getOffsetBefore("", 0), decoded);
						Event.log(Category.SYNC, syncTag, ((String) decoded[0]).intern());
					}
					return;
				}
				if (Event.isEnabled(Category.SYNC, true)) {
					String syncTag = tag;
					Object[] decoded = new Object[1];
					decode("", 30011 + (ViewConfiguration.getScrollDefaultDelay() >> 16), decoded);
					Event.log(Category.SYNC, syncTag, ((String) decoded[0]).intern());
				}
				SdkSettings.setLastSyncSuccessful(true);
			}

			// Decodes an obfuscated string into out[0]
			private void decode(String encoded, int key, Object[] out) {
				char[] chars = encoded != null ? encoded.toCharArray() : null;
				DecoderState state = new DecoderState();
				state.key = key;
				// Each loop ends only once ICPreferences.advance has moved state.index up to
				// chars.length.
				long[] mixed = new long[chars.length];
				state.index = 0;
				while (state.index < chars.length) {
					mixed[state.index] = CharMixer.mix(chars[state.index], state, state) ^ (DECODE_KEY ^ 0x7805477e4b2c75faL);
					ICPreferences.advance(state, state);
				}
				char[] result = new char[mixed.length];
				state.index = 0;
				while (state.index < chars.length) {
					// The cast keeps only the low 16 bits of each mixed long.
					result[state.index] = (char) mixed[state.index];
					ICPreferences.advance(state, state);
				}
				out[0] = new String(result);
			}
		};
	}

	/**
	 * If syncing is disabled, nothing is logged and no work is requested.
	 */
	public static void sync() {
		if (SdkSettings.isSyncDisabled()) {
			return;
		}
		// The stored string id is turned into a mode, and only a mode other than None lets the
		// sync proceed.
		ICMessageSynchronizationMode mode = ICMessageSynchronizationMode.fromStringId(SdkSettings.getSyncMode());
		// Both a message store and a mode other than None are required. For example, with mode
		// None the method returns silently.
		if (ICMessaging.getMessageStore() != null && ICMessageSynchronizationMode.None != mode) {
			if (Event.isEnabled(Category.SYNC, true)) {
				Object[] decoded = new Object[1];
				decode("", 16788 - Long.compare(SystemClock.elapsedRealtime(), 0L), decoded);
				Event.log(Category.SYNC, tag, ((String) decoded[0]).intern());
			}
			// The sync is handed to WorkerManager rather than run on the calling thread here.
			WorkerManager.syncMessages();
		}
	}

	/**
	 * This is package-visible and also called from the static initializer, which sets decodeKey
	 * before any decode call.
	 */
	static void initKey() {
		decodeKey = 6604893262318416309L;
	}

	// Decodes an obfuscated string into out[0]
	private static void decode(String encoded, int key, Object[] out) {
		char[] chars = encoded != null ? encoded.toCharArray() : null;
		DecoderState state = new DecoderState();
		state.key = key;
		long[] mixed = new long[chars.length];
		state.index = 0;
		while (state.index < chars.length) {
			// Each character is mixed with the running state and XORed with decodeKey combined
			// with a fixed mask.
			mixed[state.index] = CharMixer.mix(chars[state.index], state, state) ^ (decodeKey ^ 0x7805477e4b2c75faL);
			ICPreferences.advance(state, state);
		}
		char[] result = new char[mixed.length];
		state.index = 0;
		while (state.index < chars.length) {
			result[state.index] = (char) mixed[state.index];
			ICPreferences.advance(state, state);
		}
		// The result is returned through out[0], as callers pass a one-element array.
		out[0] = new String(result);
	}
}
