/*
 * Opens the SDK's encrypted database through class-synchronized factories, keyed either by a
 * caller password or by a secret that SecretProvider returns for a decoded alias. Both getInstance
 * variants go through create, which builds a helper on a decoded database name. When a second
 * decoded name is present, create also copies the primary and secondary table contents of an older
 * database into the new one and then closes it. Names, the alias and an error message are rebuilt
 * at run time by decodeString, which needs the static initializer to fill pairTable and tableWidth
 * first. The reset listener carries its own byte-table decoder for the file it deletes.
 */
package com.galbevel.connect.core.internal.data.db;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.runtime.DecoderState;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.DatabaseFiles;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.internal.util.DecoderMath;
import com.galbevel.connect.core.internal.util.SecretProvider;
import com.galbevel.connect.core.internal.util.TextChecks;

import java.util.List;

import org.eclipse.paho.client.mqttv3.getAppId;

public final class EncryptedDatabaseHelper extends com.galbevel.connect.core.internal.database.DatabaseManager<DatabaseTables> {
	/**
	 * Substitution grid read as rows of tableWidth characters. Each entry passes through
	 * CharMapper.map before use, and a cell is found at row * width + column.
	 */
	private static char[] pairTable;
	/**
	 * Row length of pairTable, mapped through CharMapper.map before use. It also serves as the
	 * modulus for column wraparound in decodeString.
	 */
	private static char tableWidth;
	/**
	 * Counters that the methods advance and reduce mod 128. decodeString's final masking pass
	 * branches on the parity of decodeCounter + 77, so these values take part in decoding.
	 */
	private static int flowCounter;
	private static int flowState;
	private static int decodeCounter = 0;
	private static int decodeState = 1;

	static {
		// Counters are set before initTables, so a decodeString call made during any later static
		// call finds the grid ready.
		flowCounter = 0;
		flowState = 1;
		initTables();
		TextUtils.getOffsetBefore("", 0);
		SystemClock.elapsedRealtime();
		TextUtils.indexOf("", '0', 0, 0);
		SystemClock.currentThreadTimeMillis();
		KeyEvent.getModifierMetaStateMask();
		KeyEvent.getMaxKeyCode();
		int next = flowCounter + 11;
		flowState = next % 128;
		if (next % 2 == 0) {}
	}

	/**
	 * Password-less entry point. It decodes an alias, asks SecretProvider for the secret under it
	 * and passes that secret to create with legacyUnencrypted true, so any older database is
	 * opened with an empty password. Class-level synchronization makes concurrent callers build
	 * helpers one at a time.
	 */
	public static synchronized EncryptedDatabaseHelper getInstance(Context context) {
		int filler = 2 % 2;
		Object[] aliasHolder;
		// The decoded alias lands in aliasHolder[0] and must be there before the cast below reads
		// it.
		decodeString((byte) (89 + (ViewConfiguration.getLongPressTimeout() >> 16)),
				17 - (ViewConfiguration.getTouchSlop() >> 8),
				"",
				aliasHolder = new Object[1]);
		// getSecret receives a ResetListener whose onReset removes a database file named by the
		// listener's own decoder, using the context captured from this call.
		EncryptedDatabaseHelper helper = create(context,
				SecretProvider.forAlias(context, ((String) aliasHolder[0]).intern())
				.getSecret(new SecretProvider.ResetListener() {
					// Keys for decodeBytes: tableOffset (after the XOR) moves the start index,
					// lengthKey is combined with the requested length, and charKey seeds the first
					// character.
					private static int tableOffset;
					private static int lengthKey;
					private static int charKey;
					private static byte[] byteTable;
					private static short[] shortTable;
					private static int flowCounter;
					private static int flowState;
					private static int decodeCounter = 0;
					private static int decodeState = 1;

					static {
						flowCounter = 0;
						flowState = 1;
						tableOffset = -256829702;
						byteTable = new byte[]{};
						lengthKey = -677015521;
						charKey = 1359956107;
					}

					@Override
					public final void onReset() {
						int filler = 2 % 2;
						int next = flowCounter + 103;
						flowState = next % 128;
						if (next % 2 == 0) {}
						Context target = context;
						short shift = (short) (-66 - (byte) KeyEvent.getModifierMetaStateMask());
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						// The sign of the timeout (-1, 0 or 1) is subtracted, so a positive
						// timeout lowers the seed by one and a zero timeout leaves it unchanged.
						int charSeed = 2035623899 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
						int length = 7 + TextUtils.lastIndexOf("", '0');
						double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						Object[] nameHolder;
						decodeBytes(shift, charSeed, length,
								(byte) (-12
								- (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
								-655656674 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
								nameHolder = new Object[1]);
						// intern returns the canonical String instance for the decoded name before
						// deletion.
						DatabaseFiles.deleteDatabase(target, ((String) nameHolder[0]).intern());
						int after = flowCounter + 63;
						flowState = after % 128;
						switch (after % 2 == 0 ? 97 : 17) {
							case 17:
								return;
							default:
								try {
									int unusedLength = ((Object[]) null).length;
									return;
								} catch (Throwable e) {
									throw e;
								}
						}
					}

					// Decodes a string from the byte (or short) table; the result is stored in result[0].
					private static void decodeBytes(short shift, int charSeed, int length, byte xorKey, int offset, Object[] result) {
						Object[] output = result;
						int filler = 2 % 2;
						short shiftValue = shift;
						int seed = charSeed;
						int size = length;
						byte xorValue = xorKey;
						int start = offset;
						DecoderState state = new DecoderState();
						StringBuilder builder = new StringBuilder();
						// count starts as DecoderMath.combine(length, lengthKey). Only a result of
						// -1 can send control into the table branch, and then only when
						// decodeState + 21 is even.
						int count = DecoderMath.combine(size, lengthKey);
						int usesTable;
						switch (count == -1 ? 1 : 0) {
							case 0:
								{
									usesTable = 0;
									int padding = 2 % 2;
									break;
								}
							default:
								{
									int step = decodeState + 21;
									decodeCounter = step % 128;
									usesTable = step % 2 != 0 ? 0 : 1;
									break;
								}
						}
						int tableMode = usesTable;
						switch (tableMode != 0 ? 57 : 2) {
							case 57:
								{
									int step = decodeCounter + 27;
									decodeState = step % 128;
									byte[] table;
									mapping: {
										if (step % 2 == 0) {
											table = byteTable;
											byte[] source = table;
											try {
												int unusedLength = ((Object[]) null).length;
												if (source == null) {
													break mapping;
												}
											} catch (Throwable e) {
												throw e;
											}
										} else {
											table = byteTable;
											if (table == null) {
												break mapping;
											}
										}
										// Each byte is passed through DatabaseTables.mapByte into
										// a fresh array, so byteTable itself is never rewritten
										// here.
										byte[] source = table;
										int tableLength = source.length;
										byte[] mapped = new byte[tableLength];
										int index = 0;
										while (index < tableLength) {
											mapped[index] = DatabaseTables.mapByte(source[index]);
											index++;
											int loopStep = decodeState + 43;
											decodeCounter = loopStep % 128;
											switch (loopStep % 2 != 0 ? 1 : 0) {
												case 0:
													{
														int padding = 2 % 2;
														continue;
													}
												default:
													{
														int padding = 4 + 5;
														continue;
													}
											}
										}
										table = mapped;
									}
									// With a table present, the real length is read from byteTable
									// at the combined start position and shifted by lengthKey;
									// otherwise shortTable supplies it.
									switch (table != null ? 49 : 42) {
										case 49:
											count = (byte) ((byte) (int) (byteTable[DecoderMath.combine(start,
													tableOffset)] ^ 0x4725f261d7a59018L)
													+ (int) (lengthKey ^ 0x4725f261d7a59018L));
											break;
										default:
											{
												count = (short) ((short) (int) (shortTable[start
														+ (int) (tableOffset ^ 0x4725f261d7a59018L)] ^ 0x4725f261d7a59018L)
														+ (int) (lengthKey ^ 0x4725f261d7a59018L));
												int branchStep = decodeCounter + 75;
												decodeState = branchStep % 128;
												if (branchStep % 2 == 0) {}
												int padding = 2 % 2;
												break;
											}
									}
									break;
								}
							default:
								break;
						}
						// A count of zero or less skips decoding, and result[0] receives the
						// untouched builder's text.
						if (count > 0) {
							int step = decodeCounter + 101;
							decodeState = step % 128;
							if (step % 2 == 0) {}
							// For example, start 10 and count 5 give 13 plus tableOffset after the
							// XOR, plus one more in table mode. The loop then reads the table from
							// this index downward.
							int startIndex = start + count - 2 + (int) (tableOffset ^ 0x4725f261d7a59018L);
							int adjustment;
							if (tableMode != 0) {
								int modeStep = decodeCounter + 81;
								decodeState = modeStep % 128;
								if (modeStep % 2 == 0) {}
								adjustment = 1;
								int padding = 2 % 2;
							} else {
								adjustment = 0;
							}
							state.index = startIndex + adjustment;
							byte xor = xorValue;
							((StringBuilder) com.galbevel.connect.core.internal.data.codec.DecodeSupport.prepare(state, seed, charKey, builder))
									.append(state.current);
							state.previous = state.current;
							byte[] table = byteTable;
							if (table != null) {
								byte[] source = table;
								int tableLength = source.length;
								byte[] mapped = new byte[tableLength];
								for (int index = 0; index < tableLength; index++) {
									mapped[index] = (byte) (int) (source[index] ^ 0x4725f261d7a59018L);
								}
								table = mapped;
							}
							int hasTable;
							switch (table != null ? 74 : 35) {
								case 35:
									hasTable = 0;
									break;
								default:
									hasTable = 1;
									break;
							}
							int useBytes = hasTable;
							// The loop appends count - 1 more characters. Each is the previous one
							// plus ((table value + shift) XOR xor), so a previous 'A' (65) with a
							// term of 2 yields 'C' (67).
							state.count = 1;
							while (state.count < count) {
								switch (useBytes != 0 ? 75 : 85) {
									case 75:
										{
											byte value = (byte) (int) (byteTable[state.index--] ^ 0x4725f261d7a59018L);
											state.current = (char) (state.previous + ((byte) (value + shiftValue) ^ xor));
											break;
										}
									default:
										{
											short value = (short) (int) (shortTable[state.index--]
													^ 0x4725f261d7a59018L);
											state.current = (char) (state.previous + ((short) (value + shiftValue) ^ xor));
											break;
										}
								}
								builder.append(state.current);
								state.previous = state.current;
								state.count++;
							}
						}
						output[0] = builder.toString();
					}
				}), true);
		int next = EncryptedDatabaseHelper.flowState + 99;
		flowCounter = next % 128;
		if (next % 2 != 0) {}
		return helper;
	}

	/**
	 * Rejects a password that TextChecks.isEmpty reports as empty. Otherwise create uses the
	 * password for the new database and for any older one it migrates.
	 */
	public static synchronized EncryptedDatabaseHelper getInstance(Context context, String password) throws ICException {
		int filler = 2 % 2;
		int next = flowCounter + 55;
		flowState = next % 128;
		validated: {
			switch (next % 2 == 0 ? 0 : 1) {
				case 1:
					if (TextChecks.isEmpty(password)) {
						break;
					}
					break validated;
				default:
					{
						boolean empty = TextChecks.isEmpty(password);
						try {
							int unusedLength = ((Object[]) null).length;
							if (empty) {
								break;
							}
							break validated;
						} catch (Throwable e) {
							throw e;
						}
					}
			}
			// The ICException carries InvalidParameterValue and a message decoded only on this
			// failing path.
			ICErrorCode code = ICErrorCode.InvalidParameterValue;
			float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
			Object[] messageHolder;
			decodeString((byte) (44 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
					26 + ExpandableListView.getPackedPositionChild(0L),
					"",
					messageHolder = new Object[1]);
			throw new ICException(code, ((String) messageHolder[0]).intern());
		}
		// legacyUnencrypted is false, so an older database is opened with the same password as the
		// new one.
		EncryptedDatabaseHelper helper = create(context, password, false);
		int after = flowCounter + 45;
		flowState = after % 128;
		if (after % 2 == 0) {}
		return helper;
	}

	// Creates a new EncryptedDatabaseHelper; if an older database exists, its rows are copied into the new one
	private static synchronized EncryptedDatabaseHelper create(
			Context context,
			String password,
			boolean legacyUnencrypted) {
		// The target helper is opened before the existence check, so migrated rows always have a
		// destination.
		Object[] nameHolder;
		decodeString((byte) (102 + android.os.Process.getGidForName("")), 13 + View.resolveSizeAndState(0, 0, 0),
				"", nameHolder = new Object[1]);
		EncryptedDatabaseHelper helper = new EncryptedDatabaseHelper(context, ((String) nameHolder[0]).intern(), password);
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		Object[] checkNameHolder;
		decodeString((byte) (118 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
				12 - ExpandableListView.getPackedPositionGroup(0L),
				"", checkNameHolder = new Object[1]);
		// A separately decoded name decides whether migration runs. The older database itself is
		// opened under a third decoded name.
		if (hasDatabase(context, ((String) checkNameHolder[0]).intern())) {
			byte shift = (byte) (117 + (ViewConfiguration.getDoubleTapTimeout() >> 16));
			long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
			Object[] legacyNameHolder;
			decodeString(shift, 11 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
					"", legacyNameHolder = new Object[1]);
			EncryptedDatabaseHelper legacy;
			// Both tables are read fully before any insert, so an exception while reading stops
			// before the new database receives rows.
			List primaryRows = (legacy = new EncryptedDatabaseHelper(context,
					((String) legacyNameHolder[0]).intern(), legacyUnencrypted ? "" : password)).getListener()
					.getPrimaryTable().getAll();
			List secondaryRows = legacy.getListener().getSecondaryTable().getAll();
			helper.getListener().getPrimaryTable().insertAll(primaryRows);
			helper.getListener().getSecondaryTable().insertAll(secondaryRows);
			// Only the older helper is closed. The new one goes back to the caller without being
			// closed.
			legacy.close();
		}
		return helper;
	}

	/**
	 * Passes schema version 1, a new DatabaseTables and SdkSettings' flag for an unencrypted
	 * fallback to DatabaseManager.
	 */
	private EncryptedDatabaseHelper(Context context, String name, String password) {
		super(
				context,
				name,
				1,
				password,
				new DatabaseTables(context),
				SdkSettings.allowUnencryptedDatabaseFallback());
	}

	/**
	 * Package-visible so the static initializer can fill the grid before any decodeString call.
	 */
	static void initTables() {
		tableWidth = '\uaabc';
		pairTable = new char[]{};
	}

	// Decodes a string through the pair-substitution table; the result is stored in result[0].
	private static void decodeString(byte shift, int length, String source, Object[] result) {
		Object input = source;
		Object[] output = result;
		int filler = 2 % 2;
		int step = decodeState + 125;
		decodeCounter = step % 128;
		if (step % 2 != 0) {}
		if (input != null) {
			int convertStep = decodeCounter + 49;
			decodeState = convertStep % 128;
			if (convertStep % 2 == 0) {
				input = ((String) input).toCharArray();
				try {
					int unusedLength = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			} else {
				input = ((String) input).toCharArray();
			}
		}
		char[] chars = (char[]) input;
		byte shiftValue = shift;
		int size = length;
		char[] sourceChars = chars;
		com.decode.state.PairDecodeState state = new com.decode.state.PairDecodeState();
		char[] table = pairTable;
		switch (table != null ? 87 : 86) {
			case 87:
				{
					// The grid is mapped cell by cell into a copy through CharMapper.map, leaving
					// pairTable as stored.
					char[] original = table;
					int tableLength = original.length;
					char[] mapped = new char[tableLength];
					int index = 0;
					while (index < tableLength) {
						int loopStep = decodeCounter + 91;
						decodeState = loopStep % 128;
						if (loopStep % 2 == 0) {}
						mapped[index] = com.galbevel.connect.core.internal.policy.support.CharMapper.map(original[index]);
						index++;
						int padding = 2 % 2;
					}
					table = mapped;
					int endStep = decodeState + 73;
					decodeCounter = endStep % 128;
					if (endStep % 2 != 0) {
						int padding = 2 * 3;
						break;
					}
					int padding = 2 % 2;
					break;
				}
			default:
				break;
		}
		char[] grid = table;
		int pairLength = size;
		char width = com.galbevel.connect.core.internal.policy.support.CharMapper.map(tableWidth);
		byte offset = shiftValue;
		char[] encoded = sourceChars;
		char[] decoded = new char[pairLength];
		// For an odd length, the last character is decoded alone by subtracting the shift. For
		// example, 'h' (104) with shift 3 becomes 'e' (101), and pairLength drops by one so pairs
		// stay in bounds.
		switch (pairLength % 2 != 0 ? 35 : 74) {
			case 35:
				{
					int oddStep = decodeState + 41;
					decodeCounter = oddStep % 128;
					if (oddStep % 2 != 0) {}
					pairLength--;
					decoded[pairLength] = (char) (encoded[pairLength] - offset);
					break;
				}
			default:
				break;
		}
		switch (pairLength > 1 ? 0 : 1) {
			case 0:
				{
					int startStep = decodeCounter + 123;
					decodeState = startStep % 128;
					// The pair loop starts at position 0 or 1, depending on the parity of
					// decodeCounter + 123.
					if (startStep % 2 == 0) {
						state.position = 1;
					} else {
						state.position = 0;
					}
					while (state.position < pairLength) {
						state.first = encoded[state.position];
						state.second = encoded[state.position + 1];
						// Identical pairs bypass the grid: both characters simply lose the shift.
						if (state.first == state.second) {
							decoded[state.position] = (char) (state.first - offset);
							decoded[state.position + 1] = (char) (state.second - offset);
							int padding = 2 % 2;
						} else {
							switch (getAppId.q(state, state, width, state, state, width, state, state, width, state, state,
									width, state) == state.secondColumn ? 0 : 1) {
								case 1:
									// In the same row, each column moves one left with wraparound.
									// For width 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
									switch (state.firstRow == state.secondRow ? 20 : 50) {
										case 20:
											{
												state.firstColumn = (state.firstColumn + width - 1) % width;
												state.secondColumn = (state.secondColumn + width - 1) % width;
												int firstIndex = state.firstRow * width + state.firstColumn;
												int secondIndex = state.secondRow * width + state.secondColumn;
												decoded[state.position] = grid[firstIndex];
												decoded[state.position + 1] = grid[secondIndex];
												int rowStep = decodeState + 105;
												decodeCounter = rowStep % 128;
												if (rowStep % 2 != 0) {}
												int padding = 2 % 2;
												break;
											}
										default:
											{
												// For different rows and columns, the rectangle rule
												// applies: each character takes the other's column
												// within its own row.
												int firstIndex = state.firstRow * width + state.secondColumn;
												int secondIndex = state.secondRow * width + state.firstColumn;
												decoded[state.position] = grid[firstIndex];
												decoded[state.position + 1] = grid[secondIndex];
												break;
											}
									}
									break;
								default:
									{
										int columnStep = decodeState + 35;
										decodeCounter = columnStep % 128;
										if (columnStep % 2 != 0) {}
										// In the column case, PairIndexer.columnIndex supplies the
										// first cell. The second cell uses secondRow and
										// secondColumn as they stand in state.
										int firstIndex = com.galbevel.connect.core.internal.permission.PairIndexer.columnIndex(state, state,
												width, width, state, state, width, width, state, width, state);
										int secondIndex = state.secondRow * width + state.secondColumn;
										decoded[state.position] = grid[firstIndex];
										decoded[state.position + 1] = grid[secondIndex];
										break;
									}
							}
						}
						// Pairs advance two characters at a time, so position always stays on a
						// pair boundary relative to its start.
						state.position += 2;
					}
					break;
				}
			default:
				break;
		}
		int index = 0;
		// Final masking pass. decodeCounter is not changed inside this loop, so one branch covers
		// the whole array: when decodeCounter + 77 is odd, every character is XORed with 0x359a.
		// When it is even, 0x6870 is ORed into every eighteenth character.
		while (true) {
			switch (index < decoded.length ? 1 : 0) {
				case 1:
					{
						int maskStep = decodeCounter + 77;
						decodeState = maskStep % 128;
						if (maskStep % 2 == 0) {
							decoded[index] |= 0x6870;
							index += 18;
							continue;
						}
						decoded[index] ^= 0x359a;
						index++;
						continue;
					}
				default:
					// The decoded string is returned through result[0], the out-parameter every
					// caller reads after the call.
					output[0] = new String(decoded);
					return;
			}
		}
	}
}
