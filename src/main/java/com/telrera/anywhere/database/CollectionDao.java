/*
 * Stores saved map points in the collection table. saveItem writes the name, time, rounded
 * coordinates and remark. queryAll reads the points newest first. containsLatLng and
 * updateNickname find rows by coordinates formatted to seven decimals, so the rounding on write
 * and the formatting on lookup must agree for the equality match to hit. Deletion is keyed by
 * timestamp.
 */
package com.telrera.anywhere.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.telrera.anywhere.bean.collection.CollectionPosition;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;
import com.telrera.anywhere.util.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionDao extends BaseDao {

    private static final String TABLE = "collection";

    public static void clear(SQLiteDatabase db) {
        if (db == null) return;
        // An empty table is left alone. Otherwise every row is deleted and this table's
        // sqlite_sequence entry is reset, so the next autoincrement id starts again from 1.
        if (queryAll(db).size() > 0) {
            db.execSQL("delete from " + TABLE);
            db.execSQL("update sqlite_sequence SET seq = 0 WHERE name = '" + TABLE + "'");
        }
    }

    /**
     * Maps each row to a CollectionPosition: address to name, timeStamp to time, nickname to
     * remark, and the two coordinates to latLng. It closes the cursor when done, and a null cursor
     * yields an empty list.
     */
    @SuppressLint("Range")
    private static List<CollectionPosition> parseCursor(Cursor cursor) {
        List<CollectionPosition> list = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            String address = cursor.getString(cursor.getColumnIndex("address"));
            long timeStamp = cursor.getLong(cursor.getColumnIndex("timeStamp"));
            double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
            double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
            String nickname = cursor.getString(cursor.getColumnIndex("nickname"));


            CollectionPosition position = new CollectionPosition();
            position.name = address;
            position.time = timeStamp;
            position.latLng = new TxyAutoLatLng(latitude, longitude);
            position.remark = nickname;

            list.add(position);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Removes every row carrying this exact timestamp, so two items saved with the same time would
     * both be removed.
     */
    public static void deleteByTimeStamp(SQLiteDatabase db, long timeStamp) {
        delete(db, TABLE, "timeStamp = ?", new String[]{String.valueOf(timeStamp)});
    }

    public static List<CollectionPosition> queryAll(SQLiteDatabase db) {
        Cursor cursor = query(db, TABLE, null, null, null, null, null, "timeStamp desc", null);
        return parseCursor(cursor);
    }

    /**
     * A null item is ignored. item.latLng must be non-null. The coordinates pass through
     * roundTo7Digits before storing.
     */
    public static void saveItem(SQLiteDatabase db, CollectionPosition item) {
        if (item == null) {
            return;
        }

        ContentValues cv = new ContentValues();

        if (TextUtils.isEmpty(item.name)) {
            // An empty name is replaced by the fixed text meaning "this point has no address", and
            // the caller's item object is changed as well.
            item.name = "该点无地址";
        }
        cv.put("address", item.name);
        cv.put("timeStamp", item.time);
        cv.put("latitude", DecimalUtils.roundTo7Digits(item.latLng.latitude));
        cv.put("longitude", DecimalUtils.roundTo7Digits(item.latLng.longitude));
        cv.put("nickname", item.remark);
        // Replace mode means a row that clashes with a unique constraint is overwritten rather
        // than stored twice.
        insertOrReplace(db, TABLE, cv);
    }

    /**
     * Both coordinates are bound as the strings from formatSevenDecimals and must equal the stored
     * values. The method returns true when at least one row matches.
     */
    public static boolean containsLatLng(SQLiteDatabase db, TxyLatLng latLng) {
        Cursor cursor = queryWhere(db, TABLE, "latitude = ? and longitude =?", new String[]{DecimalUtils.formatSevenDecimals(latLng.latitude), DecimalUtils.formatSevenDecimals(latLng.longitude)});

        boolean contains = cursor.getCount() != 0;
        cursor.close();

        return contains;
    }

    public static boolean containsPosition(SQLiteDatabase db, CollectionPosition position) {
        return containsLatLng(db, position.latLng);
    }

    /**
     * 更新收藏点的名字
     *
     * @param name 点名字
     * @param lat  纬度
     * @param lng  经度
     */
    public static void updateNickname(SQLiteDatabase database, String name, double lat, double lng) {
        ContentValues values = new ContentValues();
        values.put("nickname", name);
        // Renames every row at these formatted coordinates; if no row matches, nothing changes.
        database.updateWithOnConflict(TABLE, values, "latitude=? and longitude=?", new String[]{DecimalUtils.formatSevenDecimals(lat), DecimalUtils.formatSevenDecimals(lng)}, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
