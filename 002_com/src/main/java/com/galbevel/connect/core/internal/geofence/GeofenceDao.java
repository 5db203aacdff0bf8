package com.galbevel.connect.core.internal.geofence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.location.Location;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.runtime.CharCursor;
import com.lorrivel.runtime.CharMixer;
import com.lorrivel.runtime.KeyedCursor;
import com.cursor.step.KeyedCursorStep;
import com.alvilin.cipher.CharCipher;
import com.galbevel.connect.core.internal.database.BaseDao;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.logging.CharCursorStep;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.runtime.cipher.KeyMixer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public final class GeofenceDao extends BaseDao {
    private static char[] cipherTable;
    private static long cipherKey;

    static {
        initCipher();
    }

    public GeofenceDao(Context context, DatabaseManager.OwnerProvider helper) {
        super(context, decode(false, new int[]{}, ""), helper);
        tag = decode(false, new int[]{}, "");
    }

    @Override
    public final void onCreate(Database db) {
        db.execSQL(decodeKeyed("", View.combineMeasuredStates(0, 0)));
    }

    @Override
    public final void onUpgrade(Database db, int oldVersion) {
        // Nothing to migrate for this table.
    }

    public final boolean save(GeofenceRegion geofence) {
        boolean saved = false;
        if (geofence != null && StringUtils.hasText(geofence.getId())) {
            if (exists(geofence.getId())) {
                ContentValues contentValues = toContentValues(geofence);
                String where = decodeKeyed("", KeyEvent.normalizeMetaState(0));
                saved = update(contentValues, where, new String[]{geofence.getId()});
            } else {
                saved = insert(toContentValues(geofence)) > 0L;
            }
        }
        return saved;
    }

    public final void saveAll(List<GeofenceRegion> geofences) {
        if (geofences != null) {
            List rows = new ArrayList();
            for (GeofenceRegion geofence : geofences) {
                if (!geofence.isRemoved() && StringUtils.hasText(geofence.getId())) {
                    rows.add(toContentValues(geofence));
                }
            }
            insertAll(rows);
        }
    }

    public final boolean exists(String zoneId) {
        return exists(decodeKeyed("", ViewConfiguration.getLongPressTimeout() >> 16), new String[]{zoneId});
    }

    public final GeofenceRegion getLatest() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return (GeofenceRegion) findOne(null, null, decodeKeyed("", 1 - Long.signum(elapsedRealtime)));
    }

    public final List<GeofenceRegion> getByName(String name) {
        float length = PointF.length(0.0F, 0.0F);
        String selection = decodeKeyed("", length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        String orderBy = decodeKeyed("", 1 - Long.signum(zoomControlsTimeout));
        return query(selection, new String[]{name}, orderBy, -1);
    }

    public final List<GeofenceRegion> getByNames(String zoneId, String address) {
        String selection = decodeKeyed("", ViewConfiguration.getEdgeSlop() >> 16);
        String orderBy = decodeKeyed("", -1 - Process.getGidForName(""));
        return query(selection, new String[]{zoneId, address}, orderBy, -1);
    }

    public final List<GeofenceRegion> getNearby(String appId, Location location) {
        return queryNearby(appId, null, location, 19);
    }

    public final List<GeofenceRegion> queryNearby(String mobileAppId, String geofenceId, Location location, int limit) {
        if (location == null) {
            return new ArrayList<>();
        }
        List<String> selectionArgs = new ArrayList<>();
        String selection = decodeKeyed("", TextUtils.getOffsetAfter("", 0));
        selectionArgs.add(mobileAppId);
        if (geofenceId != null) {
            selection = selection + decode(false, new int[]{}, "");
            selectionArgs.add(geofenceId);
        }
        SortedSet<GeofenceRegion> nearest = new TreeSet<>(new GeofenceDistanceComparator(location));
        Cursor cursor = null;
        try {
            Database database = getDatabase();
            String table = decode(false, new int[]{}, "");
            String[] args = selectionArgs.toArray(new String[selectionArgs.size()]);
            String orderBy = decodeKeyed("", Color.alpha(0));
            cursor = database.query(table, null, selection, args, null, null, orderBy, null);
            if (cursor.moveToFirst()) {
                do {
                    nearest.add(toGeofence(cursor));
                    // Only the nearest entries are kept when a limit is set; every row is read,
                    // since the limit applies after sorting by distance, not in the query.
                    if (limit > 0 && nearest.size() > limit) {
                        nearest.remove(nearest.last());
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                float length = PointF.length(0.0F, 0.0F);
                Logger.log(LogLevel.ERROR, tag, decodeKeyed("", length > 0.0F ? 1 : length == 0.0F ? 0 : -1), e);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return new ArrayList<>(nearest);
    }

    public final int countWhere(String mobileAppId, String geofenceId) {
        long uptimeMillis = SystemClock.uptimeMillis();
        return count(decodeKeyed("", 1 - Long.signum(uptimeMillis)), new String[]{mobileAppId, geofenceId});
    }

    public final List<GeofenceRegion> getAll() {
        return query(null, null, null, 0);
    }

    public final boolean deleteIds(String[] ids) {
        int length = ids.length;
        if (length <= 0) {
            return false;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decodeKeyed("", 1 + Process.getGidForName("")));
        stringBuilder.append(buildPlaceholders(length));
        return delete(stringBuilder.toString(), ids);
    }

    public final boolean deleteAll() {
        return delete(null, null);
    }

    public final boolean updateIds(String[] ids, String appId) {
        int length = ids.length;
        if (length <= 0) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(decode(false, new int[]{}, ""), appId);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decodeKeyed("", View.MeasureSpec.getSize(0)));
        stringBuilder.append(buildPlaceholders(length));
        return update(contentValues, stringBuilder.toString(), ids);
    }

    public final boolean updateField(String zoneId, String appId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decode(false, new int[]{}, ""), appId);
        return update(contentValues, decode(true, new int[]{}, ""), new String[]{zoneId});
    }

    private GeofenceRegion toGeofence(Cursor cursor) {
        GeofenceRegion geofence = null;
        try {
            geofence = new GeofenceRegion();
            geofence.setId(cursor.getString(cursor.getColumnIndexOrThrow(
                    decodeKeyed("", -1 - ExpandableListView.getPackedPositionChild(0L)))));
            geofence.setRadius(cursor.getFloat(cursor.getColumnIndexOrThrow(decode(true, new int[]{}, ""))));
            geofence.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow(
                    decode(true, new int[]{}, "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001"))));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            geofence.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow(
                    decodeKeyed("", complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))));
            geofence.setName(cursor.getString(cursor.getColumnIndexOrThrow(decode(true, new int[]{}, ""))));
            geofence.setState(cursor.getString(cursor.getColumnIndexOrThrow(decode(false, new int[]{}, ""))));
            geofence.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(decode(false, new int[]{}, ""))));
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                Logger.log(LogLevel.ERROR, tag, decode(false, new int[]{}, ""), e);
            }
        }
        return geofence;
    }

    private ContentValues toContentValues(GeofenceRegion geofence) {
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put(decodeKeyed("", View.MeasureSpec.getSize(0)), geofence.getId());
            contentValues.put(decode(true, new int[]{}, ""), Float.valueOf(geofence.getRadius()));
            contentValues.put(decode(true, new int[]{}, "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001"),
                    Double.valueOf(geofence.getLatitude()));
            contentValues.put(decodeKeyed("", ExpandableListView.getPackedPositionType(0L)),
                    Double.valueOf(geofence.getLongitude()));
            contentValues.put(decode(true, new int[]{}, ""), geofence.getName());
            contentValues.put(decode(false, new int[]{}, ""), geofence.getState());
            contentValues.put(decode(false, new int[]{}, ""), Long.valueOf(geofence.getTimestamp()));
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                Logger.log(LogLevel.ERROR, tag, decodeKeyed("", TextUtils.getOffsetAfter("", 0)), e);
            }
        }
        return contentValues;
    }

    private static String buildPlaceholders(int count) {
        StringBuilder inValues = new StringBuilder(decodeKeyed("", -1 - ImageFormat.getBitsPerPixel(0)));
        for (int i = 0; i < count - 1; i++) {
            inValues.append(decode(false, new int[]{}, ""));
            inValues.append(decodeKeyed("", KeyEvent.normalizeMetaState(0)));
        }
        inValues.append(decode(false, new int[]{}, ""));
        inValues.append(decodeKeyed("", Color.red(0)));
        return inValues.toString();
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        return toGeofence(cursor);
    }

    static void initCipher() {
        cipherTable = new char[]{};
        cipherKey = 50038412087636097L;
    }

    // Decodes an obfuscated string constant from the shared character table.
    private static String decode(boolean reverse, int[] params, String mask) {
        byte[] maskBytes = null;
        if (mask != null) {
            try {
                maskBytes = mask.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        CharCursor cursor = new CharCursor();
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = cipherTable;
        if (table != null) {
            char[] decoded = new char[table.length];
            for (int i = 0; i < table.length; i++) {
                decoded[i] = org.eclipse.paho.client.mqttv3.values.C(table[i]);
            }
            table = decoded;
        }
        char[] chars = new char[length];
        System.arraycopy(table, start, chars, 0, length);
        if (maskBytes != null) {
            char[] unmasked = new char[length];
            char previous = '\0';
            cursor.index = 0;
            while (cursor.index < length) {
                if (maskBytes[cursor.index] == 1) {
                    unmasked[cursor.index] = CharCipher.decodeChar(chars[cursor.index], previous);
                } else {
                    unmasked[cursor.index] = CharMixer.mix(chars[cursor.index], previous);
                }
                previous = unmasked[cursor.index];
                CharCursorStep.advance(cursor, cursor);
            }
            chars = unmasked;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                reversed[cursor.index] = chars[length - cursor.index - 1];
                cursor.index++;
            }
            chars = reversed;
        }
        if (shift > 0) {
            cursor.index = 0;
            while (cursor.index < length) {
                chars[cursor.index] = (char) (chars[cursor.index] - shift);
                cursor.index++;
            }
        }
        return new String(chars).intern();
    }

    // Decodes an obfuscated string constant with the long cipher key.
    private static String decodeKeyed(String data, int offset) {
        char[] encoded = data != null ? data.toCharArray() : null;
        KeyedCursor cursor = new KeyedCursor();
        char[] chars = KeyedCursor.expand(cipherKey ^ 0xe6ddb47a1f49f8e5L, encoded, offset);
        cursor.index = 4;
        while (cursor.index < chars.length) {
            cursor.offset = cursor.index - 4;
            chars[cursor.index] = KeyMixer.mix(chars[cursor.index] ^ chars[cursor.index % 4], cursor.offset, cipherKey);
            KeyedCursorStep.advance(cursor, cursor);
        }
        return new String(chars, 4, chars.length - 4).intern();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
