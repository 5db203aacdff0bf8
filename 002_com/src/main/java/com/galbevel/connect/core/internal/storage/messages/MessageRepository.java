/*
 * Stores ICMessage records in a database table and reads them back, keyed by transaction id. Each
 * row holds the message's JSON plus separate values taken from it, and fromCursor rebuilds
 * messages from that JSON through parseMessage. Reads, counts and bulk deletes go through Query,
 * which adds the current app user id as a final argument, and several methods return empty or zero
 * when no user id exists. Table and column names and SQL text come from decodeTable, decodeKeyed
 * and Query.decodeShift, which rely on static state that initKeys sets before any of them run.
 */
package com.galbevel.connect.core.internal.storage.messages;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.runtime.KeyedState;
import com.codec.runtime.ShiftState;
import com.codec.runtime.TableDecoder;
import com.codec.runtime.TableState;
import com.codec.support.Counters;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.enums.ICMessageStatus;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.database.DatabaseTable;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.util.Scrambler;
import com.galbevel.connect.core.internal.util.ValidationUtils;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Repository to lookup and store persisted messages.
 */
public final class MessageRepository extends DatabaseTable<ICMessage> {
	/**
	 * Lookup table read by decodeTable; each entry is passed through TableDecoder.decode before
	 * use.
	 */
	private static char[] table;
	/**
	 * Resolved through ICPreferences.KeyResolver.resolve, then subtracted from every character
	 * decodeTable produces.
	 */
	private static int tableKey;
	/**
	 * These two flags choose decodeTable's input: the byte path runs when decodeBytes is set, the
	 * char path only when it is not, and the int array otherwise.
	 */
	private static boolean decodeChars;
	private static boolean decodeBytes;
	/**
	 * Seed for decodeKeyed: XORed with a constant for KeyedState.prepare and passed unchanged to
	 * each Scrambler.Round.mix call.
	 */
	private static long stringKey;

	static {
		// Runs when the class loads, so the decoders have their keys and table before the
		// constructor needs a name for the superclass.
		initKeys();
	}

	/**
	 * Gets the table name from decodeTable and sets the inherited tag that parseMessage and
	 * toContentValues use when logging errors.
	 */
	public MessageRepository(Context context, DatabaseManager.OwnerProvider owner) {
		super(context, decodeTable(null, 128 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), null, "").intern(), owner);
		tag = decodeTable(null, 126 - MotionEvent.axisFromString(""), null, "").intern();
	}

	@Override
	public void onCreate(Database schema) {
		schema.execSQL(decodeKeyed("", TextUtils.getOffsetAfter("", 0)).intern());
	}

	@Override
	public void onUpgrade(Database schema, int from) {
		// Only an upgrade from version 1 runs an extra statement; any other starting version
		// changes nothing here.
		switch (from) {
			case 1:{
				long threadTime = SystemClock.currentThreadTimeMillis();
				schema.execSQL(decodeTable(null, 126 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), null, "").intern());
				break;
			}
		}
	}

	/**
	 * Upsert keyed by transaction id: an existing row is updated, otherwise a new row is inserted.
	 * Returns false for a null message or an empty transaction id, and an insert counts as success
	 * only when it returns a positive value.
	 */
	public boolean saveMessage(ICMessage message) {
		if (message == null) {
			return false;
		}

		if (ValidationUtils.isNotEmpty(message.getTransactionId())) {
			if (exists(decodeTable(null, 127 + View.MeasureSpec.getMode(0), null, "").intern(), new String[]{message.getTransactionId()})) {
				return update(toContentValues(message), decodeTable(null, 127 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, "").intern(), new String[]{message.getTransactionId()});
			} else {
				return insert(toContentValues(message)) > 0;
			}
		}

		return false;
	}

	/**
	 * Saves each {@link ICMessage} in the collection, updating those that already exist.
	 * @param messages
	 * @return true if all messages were saved successfully
	 */
	public boolean saveMessages(List<ICMessage> messages) {
		// Starts false, so a null or empty list reports failure. The loop does not stop at the
		// first failure: every message is still attempted, and one failure makes the whole result
		// false.
		boolean saved = false;

		if (ValidationUtils.isNotEmptyList(messages)) {
			saved = true;
			for (ICMessage message : messages) {
				if (!saveMessage(message)) {
					saved = false;
				}
			}
		}

		return saved;
	}

	public ICMessage findMessage(String transactionId) {
		return (ICMessage)findOne(decodeTable(null, 127 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), null, "").intern(), new String[]{transactionId}, null);
	}

	public List<ICMessage> loadMessages(String recipient, Date since, int count) {
		return loadMessagesBetween(recipient, since, null, count);
	}

	/**
	 * Picks one of four selections by which bounds give positive milliseconds, so a bound whose
	 * millis are not positive counts as absent. Arguments run recipient, then start, then end, and
	 * loadForUser adds the user id last. For example, a positive since with until giving zero
	 * takes the since-only branch with {recipient, stime}.
	 */
	public List<ICMessage> loadMessagesBetween(String recipient, Date since, Date until, int count) {
		long etime = toMillis(until);
		long stime = toMillis(since);

		if (etime > 0 && stime > 0) {
			return loadForUser(decodeKeyed("", ViewConfiguration.getLongPressTimeout() >> 16).intern(), new String[]{recipient, String.valueOf(stime), String.valueOf(etime)}, count);
		} else if (etime > 0) {
			return loadForUser(decodeKeyed("", -1 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), new String[]{recipient, String.valueOf(etime)}, count);
		} else if (stime > 0) {
			return loadForUser(decodeKeyed("", KeyEvent.getMaxKeyCode() >> 16).intern(), new String[]{recipient, String.valueOf(stime)}, count);
		} else {
			return loadForUser(decodeKeyed("", 1 + ImageFormat.getBitsPerPixel(0)).intern(), new String[]{recipient}, count);
		}
	}

	public boolean hasMessage(String transactionId) {
		return exists(decodeTable(null, 127 - (ViewConfiguration.getJumpTapTimeout() >> 16), null, "").intern(), new String[]{transactionId});
	}

	/**
	 * Returns the message count for the specified thread, limited to the app user.
	 * @return message count
	 */
	public int count(String threadId) {
		// Without an app user id the result is zero rather than a count across all users.
		if (Query.hasAppUserId()) {
			Query query = new Query(decodeTable(null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), null, "").intern(), new String[]{threadId});
			return count(query.sql, query.args);
		}

		return 0;
	}

	/**
	 * Returns the count of messages for the specified recipient, measured against the read status.
	 * @return message count
	 */
	public int countUnreadFor(String recipient) {
		if (Query.hasAppUserId()) {
			double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
			// Arguments are the recipient, an empty string and the numeric Read status, followed
			// by the user id that Query appends.
			Query query = new Query(decodeTable(null, 127 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), null, "").intern(), new String[]{recipient, "", String.valueOf(ICMessageStatus.Read.getInt())});
			return count(query.sql, query.args);
		}

		return 0;
	}

	/**
	 * Returns the distinct count of messages owned by the app user, measured against the read status.
	 * @return unread message count
	 */
	public int countUnread() {
		if (Query.hasAppUserId()) {
			// Counts distinct values of the column named by the decodeKeyed result rather than
			// rows.
			Query query = new Query(decodeTable(null, 126 - TextUtils.indexOf("", '0', 0), null, "").intern(), new String[]{"", String.valueOf(ICMessageStatus.Read.getInt())});
			return countDistinct(query.sql, query.args, decodeKeyed("", ViewConfiguration.getScrollBarFadeDuration() >> 16).intern());
		}

		return 0;
	}

	/**
	 * Returns the conversation threads of the app user's messages from the persistent datastore.
	 * @return collection of conversation threads
	 */
	public List<ICThread> loadThreads(int count) {
		if (Query.hasAppUserId()) {
			Query query = new Query(decodeTable(null, 127 + (ViewConfiguration.getScrollBarSize() >> 8), null, "").intern(), new String[]{"", String.valueOf(ICMessageStatus.Read.getInt())});
			// Each returned message adds its thread, so the list has one entry per message row, in
			// the order the query returns them and capped by count.
			List<ICMessage> messages = query(query.sql, query.args, decodeTable(null, 127 + Gravity.getAbsoluteGravity(0, 0), null, "").intern(), count);
			List<ICThread> threads = new ArrayList<>();
			for (ICMessage m : messages) {
				threads.add(m.getThread());
			}
			return threads;
		}
		return new ArrayList<>();
	}

	public boolean deleteMessage(String transactionId) {
		return delete(decodeTable(null, 127 + View.MeasureSpec.getMode(0), null, "").intern(), new String[]{transactionId});
	}

	/**
	 * Deletes the app user's messages.
	 * @return true if any message was deleted
	 */
	public boolean deleteAll() {
		// With a user id the delete covers only that user's rows; without one Query leaves sql and
		// args null and they reach delete unchanged.
		Query query = new Query(null, null);
		return delete(query.sql, query.args);
	}

	public List<ICMessage> loadAllMessages() {
		// Unlike the other loaders, no selection, user filter or extra string is given, and a
		// limit of 0 goes to query.
		return query(null, null, null, 0);
	}

	public boolean hasMessages() {
		Query query = new Query(null, null);
		return exists(query.sql, query.args);
	}

	/**
	 * Rebuilds the message from its JSON column; a missing column or invalid JSON is logged at
	 * error level and yields null instead of throwing.
	 */
	private ICMessage parseMessage(Cursor cursor) {
		ICMessage message = null;
		try {
			String json = cursor.getString(cursor.getColumnIndexOrThrow(decodeTable(null, 127 - (ViewConfiguration.getTouchSlop() >> 8), null, "").intern()));
			message = ICMessage.fromJSON(new JSONObject(json));
		} catch (Exception ex) {
			if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.Level.ERROR, true)) {
				com.galbevel.connect.core.internal.logging.Logger.log(com.galbevel.connect.core.internal.j.ErrorCodes.Level.ERROR, tag, decodeTable(null, 128 + TextUtils.lastIndexOf("", '0', 0, 0), null, "").intern(), ex);
			}
		}
		return message;
	}

	/**
	 * Shared by the load methods: an empty list when no user id is known, otherwise Query adds the
	 * user filter and query gets a fixed string from decodeTable plus the limit.
	 */
	private List<ICMessage> loadForUser(String selection, String[] selectionArgs, int limit) {
		if (Query.hasAppUserId()) {
			Query query = new Query(selection, selectionArgs);
			return query(query.sql, query.args, decodeTable(null, 127 - TextUtils.indexOf("", "", 0), null, "").intern(), limit);
		}

		return new ArrayList<>();
	}

	/**
	 * Puts the user id, thread id, JSON, transaction id, a timestamp, an outgoing flag of 1 or 0
	 * and the status code. Any exception, such as from a null thread or status, is logged and the
	 * partly filled values are still returned.
	 */
	private ContentValues toContentValues(ICMessage message) {
		ContentValues values = new ContentValues();
		try {
			values.put(decodeTable(null, 127 - (ViewConfiguration.getEdgeSlop() >> 16), null, "").intern(), message.getUserId());
			values.put(decodeKeyed("", TextUtils.indexOf("", "", 0, 0)).intern(), message.getThread().getId());
			values.put(decodeTable(null, 127 + KeyEvent.keyCodeFromString(""), null, "").intern(), message.toJSON().toString());
			values.put(decodeTable(null, 127 - ExpandableListView.getPackedPositionGroup(0L), null, "").intern(), message.getTransactionId());
			Date submittedAt = message.getSubmittedAt();
			// The timestamp uses submittedAt and falls back to createdAt only when submittedAt is
			// null.
			Date d = submittedAt != null ? submittedAt : message.getCreatedAt();
			values.put(decodeTable(null, 127 + KeyEvent.keyCodeFromString(""), null, "").intern(), toMillis(d));
			values.put(decodeTable(null, 128 + (byte) KeyEvent.getModifierMetaStateMask(), null, "").intern(), message.isOutgoing() ? 1 : 0);
			values.put(decodeTable(null, 126 - TextUtils.indexOf("", '0', 0), null, "").intern(), message.getStatus().getInt());
		} catch (Exception ex) {
			if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.Level.ERROR, true)) {
				com.galbevel.connect.core.internal.logging.Logger.log(com.galbevel.connect.core.internal.j.ErrorCodes.Level.ERROR, tag, decodeTable(null, 126 - MotionEvent.axisFromString(""), null, "").intern(), ex);
			}
		}
		return values;
	}

	@Override
	public Object fromCursor(Cursor cursor) {
		// May return null for a row whose JSON fails to parse, as parseMessage does.
		return parseMessage(cursor);
	}

	/**
	 * Sets the shared decoder state; the static block calls it once at class load.
	 */
	static void initKeys() {
		tableKey = 1985305781;
		decodeChars = true;
		table = new char[]{};
		decodeBytes = true;
		stringKey = 5382039993654111059L;
	}

	/**
	 * Decodes an obfuscated string constant through the substitution table.
	 */
	private static String decodeTable(int[] codes, int offset, String chars, String bytes) {
		// Output is built from the end of the input backwards: result character i comes from input
		// position length-1-i, looked up in the table at that code plus offset on the byte path or
		// minus offset on the others, then reduced by the resolved key. Any failure, checked or
		// not, is rethrown unchanged through sneakyThrow.
		try {
			byte[] byteData = bytes != null ? bytes.getBytes("") : null;
			char[] charData = chars != null ? chars.toCharArray() : null;
			TableState state = new TableState();
			char[] lookup = table;
			if (lookup != null) {
				char[] decoded = new char[lookup.length];
				for (int index = 0; index < lookup.length; index++) {
					decoded[index] = TableDecoder.decode(lookup[index]);
				}
				lookup = decoded;
			}
			int key = ICPreferences.KeyResolver.resolve(tableKey);
			if (decodeBytes) {
				state.length = byteData.length;
				char[] result = new char[state.length];
				state.index = 0;
				while (state.index < state.length) {
					result[state.index] = (char) (lookup[byteData[state.length - 1 - state.index] + offset] - key);
					TableState.step(state, state);
				}
				return new String(result);
			}
			if (decodeChars) {
				state.length = charData.length;
				char[] result = new char[state.length];
				state.index = 0;
				while (state.index < state.length) {
					result[state.index] = (char) (lookup[charData[state.length - 1 - state.index] - offset] - key);
					TableState.step(state, state);
				}
				return new String(result);
			}
			state.length = codes.length;
			char[] result = new char[state.length];
			state.index = 0;
			while (state.index < state.length) {
				result[state.index] = (char) (lookup[codes[state.length - 1 - state.index] - offset] - key);
				state.index++;
			}
			return new String(result);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Decodes an obfuscated string constant with the keyed stream; the first four characters are the seed.
	 */
	private static String decodeKeyed(String data, int offset) {
		// The prepared array starts with a four-character seed. Each later character is XORed with
		// the seed character at its index modulo 4, then mixed with its position past the seed and
		// stringKey. Only the characters after the seed are returned, so a prepared array of 10
		// gives a 6-character string.
		char[] chars = data != null ? data.toCharArray() : null;
		KeyedState state = new KeyedState();
		char[] result = KeyedState.prepare(stringKey ^ 0xe6ddb47a1f49f8e5L, chars, offset);
		state.index = 4;
		while (state.index < result.length) {
			state.offset = state.index - 4;
			result[state.index] = Scrambler.Round.mix(result[state.index] ^ result[state.index % 4], state.offset, stringKey);
			Counters.advance(state, state);
		}
		return new String(result, 4, result.length - 4);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Helper class for querying message records in the database, restricted to the app user when one is known.
	 */
	public static final class Query {
		/**
		 * Key that decodeShift passes to the per-character transform; set once by the static
		 * block.
		 */
		private static int key;

		static {
			key = -1893240941;
		}

		/**
		 * With a user id, the id is always the last argument: an empty selection is replaced by a
		 * user-only clause, otherwise three pieces from decodeShift are appended to the caller's
		 * selection. For example, args {"t1"} with user "u" become {"t1", "u"}, and null args
		 * become {"u"}. Without a user id, selection and args pass through unchanged.
		 */
		public Query(String selection, String[] selectionArgs) {
			String uid = appUserId();
			if (ValidationUtils.isNotEmpty(uid)) {
				if (ValidationUtils.isEmpty(selection)) {
					sql = decodeShift(6 - Long.signum(SystemClock.uptimeMillis()), "", false, -16777024 - Color.rgb(0, 0, 0), 9 + Color.green(0)).intern();
				} else {
					sql = selection
							+ decodeShift(1 - View.resolveSizeAndState(0, 0, 0), "", false, 151 + View.combineMeasuredStates(0, 0), 6 + TextUtils.indexOf("", '0')).intern()
							+ decodeShift(5 + (ViewConfiguration.getTapTimeout() >> 16), "", true, 202 + TextUtils.getTrimmedLength(""), 7 - (ViewConfiguration.getTouchSlop() >> 8)).intern()
							+ decodeShift(1 - View.MeasureSpec.getSize(0), "", false, 158 + Color.green(0), 2 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
				}

				if (ValidationUtils.isEmptyArray(selectionArgs)){
					args = new String[]{uid};
				} else {
					args = Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
					args[selectionArgs.length] = uid;
				}
			} else {
				sql = selection;
				args = selectionArgs;
			}
		}

		/**
		 * @return true if an app user id is available
		 */
		public static boolean hasAppUserId() {
			return ValidationUtils.isNotEmpty(appUserId());
		}

		/**
		 * An empty string when not registered, so hasAppUserId is false and Query adds no filter.
		 */
		public static final String appUserId() { return IMIconnect.isRegistered() ? IMIconnect.getDeviceProfile().getAppUserId() : ""; }

		/**
		 * Decodes an obfuscated string constant by shifting, rotating and optionally reversing its characters.
		 */
		private static String decodeShift(int rotation, String data, boolean reverse, int base, int length) {
			// Each character is offset by base and passed with key through an external transform,
			// then the result is rotated left by rotation and, if asked, reversed. For example,
			// length 5 with rotation 2 turns abcde into cdeab. Only the first length characters of
			// data are read.
			char[] chars = data != null ? data.toCharArray() : null;
			ShiftState state = new ShiftState();
			char[] result = new char[length];
			state.index = 0;
			while (state.index < length) {
				state.current = chars[state.index];
				result[state.index] = (char) (base + state.current);
				int index = state.index;
				result[index] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(result[index], key);
				org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
			}
			if (rotation > 0) {
				state.rotation = rotation;
				char[] copy = new char[length];
				System.arraycopy(result, 0, copy, 0, length);
				System.arraycopy(copy, 0, result, length - state.rotation, state.rotation);
				System.arraycopy(copy, state.rotation, result, 0, length - state.rotation);
			}
			if (reverse) {
				char[] reversed = new char[length];
				state.index = 0;
				while (state.index < length) {
					reversed[state.index] = result[length - state.index - 1];
					org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
				}
				result = reversed;
			}
			return new String(result);
		}

		/**
		 * Final selection and arguments, read directly by the repository methods.
		 */
		public String sql;
		public String[] args;
	}
}
