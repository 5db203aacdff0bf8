/*
 * Keeps one process-wide database session: getInstance builds a ConnectSession on its first call
 * and returns that same object until close clears it. While building, it fetches a server domain
 * from SecretProvider, whose reset listener deletes a database file, and opens the current
 * database. When an older database file exists, it copies five tables from it into the new one and
 * then closes it. Every database name, table name and SQL statement comes from the native decode
 * method, which writes a String into a one-element array that the caller then interns. onCreate
 * and onUpgrade run such decoded statements against the Database that DatabaseManager hands in.
 */
package com.galbevel.connect.core.internal.storage;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.permission.Outcome;
import com.alvilin.cipher.PairCipherState;
import com.galbevel.connect.core.internal.util.DatabaseFiles;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.internal.util.SecretProvider;

public final class ConnectSession extends DatabaseManager<StorageDelegate> {
    /**
     * Set by getInstance and cleared by close; while it is null, the next getInstance call builds
     * and possibly migrates a fresh session.
     */
    private static ConnectSession instance = null;
    private static char[] cipherKey;
    private static long sessionToken;
    private static int slotA;
    private static int slotB;

    // confusion globals
    private static int counterA = 0;
    private static int counterB = 1;

    static {
        // Runs once when the class loads, so the slots are set and cipherKey is non-null before
        // any method of the class runs.
        slotA = 0;
        slotB = 1;
        initDecoder();
    }

    /**
     * Private, so sessions are made only inside getInstance; the name, environment number and
     * server domain go to DatabaseManager with a new StorageDelegate and the unencrypted-fallback
     * flag read from SdkSettings.
     */
    private ConnectSession(Context context, String connectAppId, int environmentId, String serverDomain) {
        super(context, connectAppId, environmentId, serverDomain, new StorageDelegate(context), SdkSettings.allowUnencryptedDatabaseFallback());
    }

    private static synchronized boolean hasInstance() {
        return instance != null;
    }


    /**
     * Synchronized on the class, so two concurrent first calls cannot both build a session; the
     * nested hasInstance call takes the same lock again, which Java monitors allow.
     */
    public static synchronized ConnectSession getInstance(final Context context) {
        if (hasInstance()) {
            return instance;
        }

        // Each decode call fills slot 0 of a one-element array; the cast and intern then give the
        // alias passed to SecretProvider.forAlias.
        Object[] secretName = new Object[1];
        // Terms such as getKeyRepeatDelay() >> 16 are zero whenever the platform value is below
        // 65536, so in that case the first argument is 14.
        decode(14 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (char) (47071 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                KeyEvent.keyCodeFromString(""), secretName);
        String serverDomain = SecretProvider.forAlias(context, ((String) secretName[0]).intern())
                .getSecret(new SecretProvider.ResetListener() {
            // Static to the listener class and set once in its static block; unscramble maps each
            // character through D before using it.
            private static char[] keyTable;
            private static char keySeed;

            static {
                keySeed = '\u9e2d';
                keyTable = new char[]{};
            }

            @Override
            public final void onReset() {
                // The three-way comparison turns the timeout into -1, 0 or 1; a positive timeout
                // such as 3000 gives 1, so the shift passed is 72.
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] name = new Object[1];
                unscramble(12 + (byte) KeyEvent.getModifierMetaStateMask(), "",
                        (byte) (73 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        name);
                DatabaseFiles.deleteDatabase(context, ((String) name[0]).intern());
            }

            // pair-substitution decoding of an obfuscated string into out[0]
            private static void unscramble(int length, String source, byte shift, Object[] out) {
                char[] input = source != null ? source.toCharArray() : null;
                PairCipherState state = new PairCipherState();
                // The mapped characters go into a new array, so the static keyTable itself is not
                // changed by a call.
                char[] table = keyTable;
                if (table != null) {
                    char[] decodedTable = new char[table.length];
                    for (int i = 0; i < table.length; i++) {
                        decodedTable[i] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(table[i]);
                    }
                    table = decodedTable;
                }
                // size serves as the row width of the table, so every lookup index below is row *
                // size + column.
                char size = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(keySeed);
                char[] result = new char[length];
                int pairs = length;
                // a trailing odd character is only shifted
                if (pairs % 2 != 0) {
                    // Example: length 5 leaves pairs at 4, input[4] is only shifted, and the loop
                    // then handles indexes 0-1 and 2-3.
                    pairs--;
                    result[pairs] = (char) (input[pairs] - shift);
                }
                // With fewer than two characters there is no pair, so only the trailing shift and
                // the final XOR apply.
                if (pairs > 1) {
                    state.index = 0;
                    while (state.index < pairs) {
                        state.first = input[state.index];
                        state.second = input[state.index + 1];
                        // Two equal characters are not looked up as a pair; both are only shifted.
                        if (state.first == state.second) {
                            result[state.index] = (char) (state.first - shift);
                            result[state.index + 1] = (char) (state.second - shift);
                        } else if (Outcome.z(state, state, size, state, state, size, state, state, size,
                                state, state, size, state) == state.secondColumn) {
                            // When Outcome.z returns the second column, the first index comes from
                            // H while the second is built directly from the second row and column.
                            int firstIndex = org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback.H(state,
                                    state, size, size, state, state, size, size, state, size, state);
                            int secondIndex = state.secondRow * size + state.secondColumn;
                            result[state.index] = table[firstIndex];
                            result[state.index + 1] = table[secondIndex];
                        } else if (state.firstRow == state.secondRow) {
                            // Same row: each column moves one place to the left and wraps; with
                            // size 5, columns 0 and 3 become 4 and 2. Adding size before the
                            // modulo keeps the result from going negative.
                            state.firstColumn = (state.firstColumn + size - 1) % size;
                            state.secondColumn = (state.secondColumn + size - 1) % size;
                            int firstIndex = state.firstRow * size + state.firstColumn;
                            int secondIndex = state.secondRow * size + state.secondColumn;
                            result[state.index] = table[firstIndex];
                            result[state.index + 1] = table[secondIndex];
                        } else {
                            // Different rows and columns: the two characters swap columns and keep
                            // their rows, taking the other two corners of the rectangle they span.
                            int firstIndex = state.firstRow * size + state.secondColumn;
                            int secondIndex = state.secondRow * size + state.firstColumn;
                            result[state.index] = table[firstIndex];
                            result[state.index + 1] = table[secondIndex];
                        }
                        state.index += 2;
                    }
                }
                // Every output character, whether shifted or looked up, is XORed with the same
                // constant before the String is built.
                for (int i = 0; i < result.length; i++) {
                    result[i] ^= 0x359a;
                }
                out[0] = new String(result);
            }
        });

        Object[] newName = new Object[1];
        decode(11 - (ViewConfiguration.getTouchSlop() >> 8), (char) (40032 - KeyEvent.normalizeMetaState(0)),
                14 - (android.os.Process.myTid() >> 22), newName);
        // The decoded name is passed as the connectAppId argument, with environment 3 and the
        // server domain fetched above.
        ConnectSession newSession = new ConnectSession(context, ((String) newName[0]).intern(), 3, serverDomain);

        Object[] existingName = new Object[1];
        decode(10 - KeyEvent.normalizeMetaState(0), (char) (59942 - View.getDefaultSize(0, 0)),
                25 - View.MeasureSpec.getMode(0), existingName);
        // The older store is opened and migrated only when hasDatabase finds the file named here;
        // otherwise the new session is used as it is.
        if (hasDatabase(context, ((String) existingName[0]).intern())) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] rpcName = new Object[1];
            decode(10 + Color.red(0),
                    (char) (59943 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                    25 - (ViewConfiguration.getScrollDefaultDelay() >> 16), rpcName);
            // Opened with environment 4 and an empty server domain; it serves only as the source
            // of the copyTableTo calls and is closed afterwards.
            ConnectSession rpcSession = new ConnectSession(context, ((String) rpcName[0]).intern(), 4, "");

            // copy the tables of the version 4 database into the new one
            Object[] table1 = new Object[1];
            decode(6 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    (char) (35160 + ExpandableListView.getPackedPositionChild(0L)), 35 + View.getDefaultSize(0, 0),
                    table1);
            // The five copies run in this order, each with a table name decoded just before it;
            // copyTableTo is called on the old session with the new one as target.
            rpcSession.copyTableTo(newSession, ((String) table1[0]).intern());
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] table2 = new Object[1];
            decode(14 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    (char) (9836 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                    41 + (ViewConfiguration.getTapTimeout() >> 16), table2);
            rpcSession.copyTableTo(newSession, ((String) table2[0]).intern());
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] table3 = new Object[1];
            decode(13 + (ViewConfiguration.getPressedStateDuration() >> 16),
                    (char) (42256 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                    57 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), table3);
            rpcSession.copyTableTo(newSession, ((String) table3[0]).intern());
            // convertQuartSecToDecDegrees(0) yields 0.0, so the sign term adds nothing and the
            // first argument is 13.
            double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] table4 = new Object[1];
            decode(13 + (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                    (char) View.getDefaultSize(0, 0), 69 + (android.os.Process.myTid() >> 22), table4);
            rpcSession.copyTableTo(newSession, ((String) table4[0]).intern());
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] table5 = new Object[1];
            decode(7 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    (char) (ViewConfiguration.getTapTimeout() >> 16), 82 - View.combineMeasuredStates(0, 0),
                    table5);
            rpcSession.copyTableTo(newSession, ((String) table5[0]).intern());

            // Releases the old store once all five copies are done; the new session stays open and
            // becomes the singleton.
            rpcSession.close();
        }

        // Assigned only after any migration, so an exception during copying leaves instance null
        // and a later call starts over.
        instance = newSession;
        return instance;
    }

    @Override
    public final synchronized void close() {
        // Clearing instance after super.close makes the next getInstance build a new session
        // instead of returning a closed one.
        super.close();
        instance = null;

    }


    @Override
    public final void onCreate(Database sdkState) {
        Object[] sql1 = new Object[1];
        decode(80 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), 90 - Drawable.resolveOpacity(0, 0),
                sql1);
        sdkState.execSQL(((String) sql1[0]).intern());
        Object[] sql2 = new Object[1];
        decode(90 + (android.os.Process.myTid() >> 22), (char) (1864 + TextUtils.indexOf("", '0')),
                170 - Color.green(0), sql2);
        sdkState.execSQL(((String) sql2[0]).intern());
        Object[] sql3 = new Object[1];
        decode(114 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (3285 + android.os.Process.getGidForName("")),
                260 + (ViewConfiguration.getWindowTouchSlop() >> 8), sql3);
        sdkState.execSQL(((String) sql3[0]).intern());
        Object[] sql4 = new Object[1];
        decode(81 + (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (6755 + (android.os.Process.myPid() >> 22)),
                374 + KeyEvent.getDeadChar(0, 0), sql4);
        sdkState.execSQL(((String) sql4[0]).intern());
        Object[] sql5 = new Object[1];
        decode(87 + View.MeasureSpec.makeMeasureSpec(0, 0), (char) (-1 - android.os.Process.getGidForName("")),
                455 + Color.red(0), sql5);
        sdkState.execSQL(((String) sql5[0]).intern());
    }

    @Override
    public final void onUpgrade(Database sdkState, String encodedData, int ImeiDiv2Byte) {
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] currentName = new Object[1];
        decode(11 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                (char) (40031 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                15 + TextUtils.lastIndexOf("", '0', 0, 0), currentName);
        // A match with this name means the database is left as it is.
        if (((String) currentName[0]).intern().equalsIgnoreCase(encodedData))
            return;

        long legacyPackedPosition = ExpandableListView.getPackedPositionForGroup(0);
        Object[] legacyName = new Object[1];
        decode(10 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (char) (59942 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                25 - (legacyPackedPosition < 0L ? -1 : legacyPackedPosition == 0L ? 0 : 1), legacyName);
        // Any name other than this one is left untouched as well.
        if (!((String) legacyName[0]).intern().equalsIgnoreCase(encodedData))
            return;

        switch (ImeiDiv2Byte) {
            case 1:
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] step1 = new Object[1];
                decode(41 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (char) (62236 - (ViewConfiguration.getTouchSlop() >> 8)),
                        543 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), step1);
                sdkState.execSQL(((String) step1[0]).intern());
                // With all-zero arguments resolveSizeAndState returns 0, so step2Length is 50.
                int step2Length = 50 - View.resolveSizeAndState(0, 0, 0);
                char step2Seed = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                float length = PointF.length(0.0F, 0.0F);
                Object[] step2 = new Object[1];
                decode(step2Length, step2Seed, 583 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), step2);
                sdkState.execSQL(((String) step2[0]).intern());
                Object[] step3 = new Object[1];
                decode(47 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (ViewConfiguration.getScrollBarSize() >> 8),
                        633 - TextUtils.getTrimmedLength(""), step3);
                sdkState.execSQL(((String) step3[0]).intern());
                int step4Length = 48 - TextUtils.indexOf("", "", 0);
                char step4Seed = (char) (41678 - View.MeasureSpec.makeMeasureSpec(0, 0));
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] step4 = new Object[1];
                decode(step4Length, step4Seed, 681 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        step4);
                sdkState.execSQL(((String) step4[0]).intern());
                // falls through to the version 2 step
            case 2:
                // Case 2 needs only the final statement after the switch.
                break;
            default:
                return;
        }

        // Reached only for cases 1 and 2, since the default branch has already returned.
        Object[] finalStep = new Object[1];
        decode(33 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) Color.green(0),
                729 - (ViewConfiguration.getFadingEdgeLength() >> 16), finalStep);
        sdkState.execSQL(((String) finalStep[0]).intern());
    }

    /** The hidden-string decoder that this class calls, in native code like the other decoder natives. */
    private static native void decode(int seed, char key, int length, Object[] out);

    private static void initDecoder() {
        // Gives cipherKey an empty array; it is called only from the static block.
        cipherKey = new char[]{};
    }
}
