/*
 * Opens one named database through a helper chosen at construction: first a helper built with the
 * user id, tried with its last flag false and then true, and otherwise a plain ICDatabase when the
 * caller allows it or gives no user id. Schema events from whichever helper is chosen go through
 * schemaCallback, to the listener first and then to the overridable onCreate and onUpgrade hooks.
 * The listener gets an OwnerProvider that leads back to this manager. Every accessor locks on the
 * instance and treats a null helper as having no database. Log tags and messages are built at
 * runtime by decode.
 */
package com.galbevel.connect.core.internal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.runtime.support.IndexStepper;
import com.decoder.state.DecodeState;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

public abstract class DatabaseManager<T extends ConnectionListener> {
    
    /**
     * Given to the listener in attachListener; getOwner returns self, the manager that attached
     * it.
     */
    public interface OwnerProvider {
        DatabaseManager getOwner();
    }
    
    /**
     * Null after every open attempt fails; each accessor checks for null before use.
     */
    private DatabaseHelper connector;

    private T listener;

    /**
     * The outer instance, returned by the OwnerProvider given to the listener.
     */
    private DatabaseManager self = this;

    /**
     * The listener is attached before any helper exists, because hasConnection opens the writable
     * database and schemaCallback forwards events to the listener. connectionListener must not be
     * null, since attachListener calls attach on it before the try block.
     */
    public DatabaseManager(Context context, String name, int databaseVersion, String userId, T connectionListener, boolean fallbackToUnsecureDb)

    {
        attachListener(connectionListener);

        try {                       
            // A missing file counts as having no plain header, so a new database with a user id
            // takes this path. An empty user id skips it and falls through to the fallback below.
            if (!TextUtils.isEmpty(userId) && !hasPlainHeader(context, name)) {
                connector = new SqlCipherDatabase(context, name, databaseVersion, schemaCallback, userId, false);

                // hasConnection opens the writable database and reports any failure as false, so a
                // failed open leads to the retry with the last flag set to true.
                if (!hasConnection()) {
                    connector =
                            new SqlCipherDatabase(context, name, databaseVersion, schemaCallback, userId, true);

                    if (!hasConnection()) {
                        isActive();
                        if (!hasConnection()) {
                            isActive();
                            // Nulling the helper lets the fallback check below decide what happens
                            // next.
                            connector = null;
                            if (Logger.isEnabled(LogLevel.DEBUG)) {
                                // These values come from platform calls and go to decode; the text
                                // is built only when debug logging is on.
                                int tagLength = 8 + (ViewConfiguration.getTouchSlop() >> 8);
                                int tagOffset = 226 - (ViewConfiguration.getEdgeSlop() >> 16);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Object[] tag;
                                decode(tagLength, false, tagOffset,
                                        6 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        "", tag = new Object[1]);
                                String tagText = ((String) tag[0]).intern();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                float maxVolume = AudioTrack.getMaxVolume();
                                Object[] message;
                                decode(18 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        true, 219 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        12 + (android.os.Process.myTid() >> 22),
                                        "", message = new Object[1]);
                                Logger.log(LogLevel.DEBUG, tagText, ((String) message[0]).intern());
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable from building or opening a helper is logged here when error logging is
            // on, and never leaves the constructor.
            if (Logger.isEnabled(LogLevel.ERROR)) {
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] tag;
                decode(7 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), false,
                        226 + View.MeasureSpec.makeMeasureSpec(0, 0), 5 + View.resolveSize(0, 0),
                        "", tag = new Object[1]);
                String tagText = ((String) tag[0]).intern();
                int messageLength = 18 - Color.argb(0, 0, 0, 0);
                int messageOffset = 220 - TextUtils.getTrimmedLength("");
                float minVolume = AudioTrack.getMinVolume();
                Object[] message;
                decode(messageLength, true, messageOffset, 12 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        "", message = new Object[1]);
                Logger.logException(LogLevel.ERROR, tagText, ((String) message[0]).intern(), e);
            }

            connector = null;
        }

        // retry with unsecure database fallback, this should always be the last thing we try
        if (connector == null && (fallbackToUnsecureDb || TextUtils.isEmpty(userId))) {
            // Example: userId "abc" with a plain-header file skips the helper above, so connector
            // is null here. It then becomes an ICDatabase only if fallbackToUnsecureDb is true;
            // otherwise getConnection returns null.
            connector = new ICDatabase(context, name, databaseVersion, schemaCallback);
        }
    }
    
    // Compares the first bytes of the database file with the expected plain header
    private static boolean hasPlainHeader(Context context, String name) {    
        // A missing file returns false before any read.
        File dbPath = context.getDatabasePath(name);
        
        // The two constants only pick a branch: 49 for a missing file, 79 for an existing one.
        switch  (!dbPath.exists() ? 49 : 79) {  
            case 49:  
                return false;
            case 79:
                // A short file leaves the unread bytes at zero, and the header comparison is then
                // made against those zeros.
                byte[] dbHeaderBuffer = new byte[6];    
                try {
                    InputStream databaseStream = new FileInputStream(dbPath);
                    databaseStream.read(dbHeaderBuffer);                         
                    databaseStream.close();                                
                } catch (Exception e) {
                    // A failure to open or read the file counts as no plain header.
                    return  false;
                }
                Object[] header;
                decode(6 - ExpandableListView.getPackedPositionGroup(0L), false,
                        227 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 4 - Drawable.resolveOpacity(0, 0),
                        "", header = new Object[1]);
                String expectedHeader = ((String) header[0]).intern();
                Object[] charsetName;
                decode(5 + TextUtils.getOffsetBefore("", 0), true, 202 + Color.red(0),
                        3 + View.MeasureSpec.getMode(0), "", charsetName = new Object[1]);
                // Compares the bytes, ignoring case, with a runtime-built header, after decoding
                // them with a charset whose name is also built at runtime.
                return expectedHeader.equalsIgnoreCase(new String(dbHeaderBuffer, Charset.forName(((String) charsetName[0]).intern())));
        }
        return false;
    }

    /**
     * Empty by default; it runs after the listener's onCreate.
     */
    protected void onCreate(Database database) {
    }

    protected void onUpgrade(Database database, String name, int oldVersion) {
    }

    /**
     * Turns an exception from opening into false after logging it, so the constructor can move on
     * to its next attempt.
     */
    private boolean hasConnection() {
        try {
            return getConnection() != null;
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Object[] tag;
                decode(8 - View.getDefaultSize(0, 0), false, 226 + (ViewConfiguration.getWindowTouchSlop() >> 8),
                        5 + View.resolveSizeAndState(0, 0, 0), "",
                        tag = new Object[1]);
                String tagText = ((String) tag[0]).intern();
                int messageLength = 18 - Drawable.resolveOpacity(0, 0);
                int messageOffset = 231 + TextUtils.indexOf("", "", 0, 0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] message;
                decode(messageLength, true, messageOffset,
                        5 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        "", message = new Object[1]);
                Logger.logException(LogLevel.ERROR, tagText, ((String) message[0]).intern(), e);
            }
            return false;
        }
    }

    /**
     * Returns null, not an exception, when no helper was set up.
     */
    public final synchronized Database getConnection() throws Exception {
        return  connector != null ? connector.getWritableDatabase() : null;
    }

    public final synchronized Database getSession() throws Exception {
        return  connector != null ? connector.getReadableDatabase() : null;
    }

    /**
     * Calls the listener before the subclass hook. newVersion is not passed on, and the hooks get
     * oldVersion only.
     */
    private DatabaseHelper.SchemaCallback schemaCallback = new DatabaseHelper.SchemaCallback() {

        @Override
        public final void onCreate(Database database, String name) {
            if (listener != null) {
                listener.onCreate(database);
            }

            DatabaseManager.this.onCreate(database);
        }

        @Override
        public final void onUpgrade(Database database, String name, int oldVersion, int newVersion) {
            if (listener != null) {
                listener.onUpgrade(database, name, oldVersion);
            }

            DatabaseManager.this.onUpgrade(database, name, oldVersion);
        }
    };

    private void attachListener(T connectionListener) {
        listener = connectionListener;

        // Give the listener a way back to this database object
        listener.attach(new OwnerProvider() {

            @Override
            public final DatabaseManager getOwner() {
                return self;
            }
        });
    }

    public final synchronized T getListener() {
        return  listener;
    }
    
    /**
     * connector is kept after close, so isActive then reports what the helper's isOpen returns.
     */
    public synchronized void close() {
        if (connector != null) {
            connector.close();
        }
    }

    /**
     * Only checks that the file exists; an exception while resolving the path yields false.
     */
    public static boolean hasDatabase(Context context, String name) {
        try {
            File dbFile = context.getDatabasePath(name);
            return dbFile.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * False when no helper exists; otherwise the helper's own isOpen state.
     */
    public final synchronized boolean isActive() {
        return connector != null ? connector.isOpen() : false;
    }
     
    /**
     * Passed with every character to ICConfig.k during decode.
     */
    private static int decodeKey = -1910055808;

    // Decodes an obfuscated string and stores the result in output[0]
    private static void decode(int count, boolean reverse, int offset, int shift, String value, Object[] output) {

        // count characters are read from value, so value must hold at least count characters.
        char[] input = value != null ? value.toCharArray() : null;
        DecodeState state = new DecodeState();

        // Add offset and apply the key
        char[] temp = new char[count];

        state.index = 0;
        while (state.index < count) {
            state.current = input[state.index];
            // Each output character is the input character plus offset, then passed through
            // ICConfig.k with decodeKey.
            temp[state.index] = (char) (offset + state.current);
            temp[state.index] = org.eclipse.paho.client.mqttv3.ICConfig.k(temp[state.index], decodeKey);
            // The loop ends only if this call moves state.index forward.
            IndexStepper.advance(state, state);
        }

        // Rotate
        if (shift > 0) {
            // shift must be at most count, or the array copies below go out of range.
            state.shift = shift;
            char[] copy = new char[count];
            System.arraycopy(temp, 0, copy, 0, count);
            // This is a left rotation by shift. Example: count 5, shift 2 and "abcde": copy[0..1]
            // goes to temp[3..4] and copy[2..4] to temp[0..2], giving "cdeab".
            System.arraycopy(copy, 0, temp, count - state.shift, state.shift);
            System.arraycopy(copy, state.shift, temp, 0, count - state.shift);
        }

        // Reverse
        if (reverse) {
            // Reversal runs after the rotation, so with both set "abcde" becomes "cdeab" and then
            // "baedc".
            char[] reversed = new char[count];
            state.index = 0;
            while (state.index < count) {
                reversed[state.index] = temp[count - state.index - 1];
                IndexStepper.advance(state, state);
            }

            temp = reversed;
        }

        output[0] = new String(temp);
    }

    /**
     * Copies the rows of a table of this database into the same table of another, as an old database is moved
     * into a new one.
     *
     * @return whether every row was copied
     */
    public final boolean copyTableTo(DatabaseManager target, String table) {
        Cursor cursor = null;
        try {
            // A null session from either manager raises an exception, which the catch below turns
            // into false.
            cursor = getSession().query(table, null, null, null, null, null, null, null);
            Database destination = target.getConnection();
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                // The result of insert is ignored, and no transaction wraps the loop. True only
                // means the loop finished without an exception, and a failure part way leaves the
                // rows already inserted in the target.
                destination.insert(table, null, values);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Closes this database and deletes its file.
     */
    public final synchronized boolean deleteDatabase() {
        // False when no helper exists; otherwise the helper's own result.
        return connector != null && connector.deleteDatabase();
    }
}
