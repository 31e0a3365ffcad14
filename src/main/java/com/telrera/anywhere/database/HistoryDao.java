/*
 * Keeps address history in the history table. Entries are written by address alone, with two
 * doubles, or with a Baidu LatLng, always in replace mode. queryItems returns them newest first by
 * _id, and queryRecords returns them in unspecified order, or null when the table is empty. exists
 * and existsAddress let callers check for an entry before inserting one.
 */
package com.telrera.anywhere.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.model.LatLng;
import com.telrera.anywhere.bean.NamedLocation;
import com.telrera.anywhere.bean.NamedPoint;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;

import java.util.ArrayList;
import java.util.List;

public class HistoryDao extends BaseDao {
    private final static String TABLE = "history";

    /**
     * A null where clause removes all rows. Unlike the other clear methods, this one leaves the
     * sqlite_sequence counter untouched.
     */
    public static void clear(SQLiteDatabase db) {
        delete(db, TABLE, null, null);
    }

    /**
     * insert history address by string
     *
     * @param address history address
     */
    public static void insertAddress(SQLiteDatabase db, String address) {
        // Only address is set, so lat and lng are left for the table to fill.
        ContentValues cv = new ContentValues(1);
        cv.put("address", address);

        insertOrReplace(db, TABLE, cv);
    }


    public static void insertWithCoords(SQLiteDatabase db, String address, double lat, double lng) {
        ContentValues cv = new ContentValues(3);
        cv.put("address", address);
        cv.put("lat", lat);
        cv.put("lng", lng);

        insertOrReplace(db, TABLE, cv);
    }

    public static boolean exists(SQLiteDatabase db, String address,
            double lat, double lng) {
        // lat and lng are bound as the String.valueOf text of the doubles, and all three fields
        // must match for true.
        Cursor cursor = queryWhere(db, TABLE, "address=? and lat=? and lng=?", new String[]{address, String.valueOf(lat), String.valueOf(lng)});
        boolean exists = cursor.getCount() > 0;
        cursor.close();

        return exists;
    }

    public static boolean existsAddress(SQLiteDatabase db, String address) {
        Cursor cursor = queryWhere(db, TABLE, "address=?", new String[]{address});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    @SuppressLint("Range")
    public static ArrayList<NamedLocation> queryItems(SQLiteDatabase db) {
        ArrayList<NamedLocation> samples = new ArrayList<>();

        // Descending _id puts the most recently inserted rows first. The cursor is walked from
        // moveToFirst until isAfterLast.
        Cursor cursor = query(db, TABLE, new String[]{"address", "lat", "lng"}, null, null, null, null, "_id desc", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            NamedLocation named = new NamedLocation();
            named.name = cursor.getString(cursor.getColumnIndex("address"));
            named.position = new TxyAutoLatLng(
                    cursor.getDouble(cursor.getColumnIndex("lat")),
                    cursor.getDouble(cursor.getColumnIndex("lng"))
            );
            samples.add(named);
            cursor.moveToNext();
        }
        cursor.close();

        return samples;
    }

    @SuppressLint("Range")
    public static List<NamedPoint> queryRecords(SQLiteDatabase db) {
        List<NamedPoint> list = new ArrayList<>();
        // No ordering is given, so rows come back in whatever order SQLite returns them.
        Cursor cursor = queryWhere(db, TABLE, null, null);

        // Returns null, not an empty list, when the table has no rows, so callers must check for
        // null.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            NamedPoint point = new NamedPoint();
            point.name = cursor.getString(cursor.getColumnIndex("address"));

            point.latitude = cursor.getDouble(cursor.getColumnIndex("lat"));
            point.longitude = cursor.getDouble(cursor.getColumnIndex("lng"));

            list.add(point);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }


    /**
     * A null point stores the address alone and leaves lat and lng unset.
     */
    public static void insertWithLatLng(SQLiteDatabase db, String address, LatLng point) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        if (point != null) {
            values.put("lat", point.latitude);
            values.put("lng", point.longitude);
        }
        insertOrReplace(db, TABLE, values);
    }

}
