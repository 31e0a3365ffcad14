/*
 * Records points used for mocking in the history_mock table. insertMarker appends a row with
 * rounded coordinates and a timestamp, and queryAll returns the rows newest first.
 * removeMockedEntries prunes rows by age using their timestamps, and exists matches coordinates
 * formatted to seven decimals. Because plain insert is used, the same point can appear several
 * times.
 */
package com.telrera.anywhere.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.telrera.anywhere.bean.collection.CollectionMarker;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.util.DateUtils;
import com.telrera.anywhere.util.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class MockHistoryDao extends BaseDao {

    private static final String TABLE = "history_mock";

    public static void clear(SQLiteDatabase db) {
        if (db == null) return;
        // Does nothing on an empty table. Otherwise it deletes all rows and resets this table's
        // sqlite_sequence entry, so ids restart from 1.
        if (queryAll(db).size() > 0) {
            db.execSQL("delete from " + TABLE);
            db.execSQL("update sqlite_sequence SET seq = 0 WHERE name = '" + TABLE + "'");
        }
    }

    /**
     * Loads every row, then deletes each one that DateUtils.isOlderThanWeek flags. Each delete
     * removes all rows sharing that timestamp.
     */
    public static void removeMockedEntries(SQLiteDatabase db) {
        List<CollectionMarker> historyMarkers = queryAll(db);
        for (CollectionMarker marker : historyMarkers) {
            if (DateUtils.isOlderThanWeek(marker.time)) {
                deleteByTimeStamp(db, marker.time);
            }
        }
    }

    public static void deleteByTimeStamp(SQLiteDatabase db, long time) {
        delete(db, TABLE, "timeStamp=?", new String[]{String.valueOf(time)});
    }

    @SuppressLint("Range")
    public static List<CollectionMarker> queryAll(SQLiteDatabase db) {
        Cursor cursor = query(db, TABLE, null, null, null, null, null, "timeStamp desc", null);

        // A null cursor or an empty result gives an empty list, so callers never receive null.
        if (cursor == null) return new ArrayList<>(0);

        if (cursor.getCount() == 0) {
            cursor.close();
            return new ArrayList<>(0);
        }

        List<CollectionMarker> markers = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            CollectionMarker marker = new CollectionMarker();

            marker.title = cursor.getString(cursor.getColumnIndex("address"));
            marker.time = cursor.getLong(cursor.getColumnIndex("timeStamp"));

            double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
            double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
            marker.latLng = new TxyAutoLatLng(latitude, longitude);

            markers.add(marker);
        }

        cursor.close();

        return markers;
    }

    /**
     * An empty title is replaced by the fixed no-address text and written back into marker.
     * marker.latLng must be non-null.
     */
    public static void insertMarker(SQLiteDatabase db, CollectionMarker marker) {
        ContentValues values = new ContentValues();

        if (TextUtils.isEmpty(marker.title)) {
            marker.title = "该点无地址";
        }

        values.put("address", marker.title);
        values.put("latitude", DecimalUtils.roundTo7Digits(marker.latLng.latitude));
        values.put("longitude", DecimalUtils.roundTo7Digits(marker.latLng.longitude));
        values.put("timeStamp", marker.time);

        insert(db, TABLE, values);
    }

    /**
     * Returns true when some row's coordinates equal the two seven-decimal strings.
     */
    public static boolean exists(SQLiteDatabase db, double latitude, double longitude) {
        Cursor cursor = queryWhere(db, TABLE, "latitude = ? and longitude =?", new String[]{DecimalUtils.formatSevenDecimals(latitude), DecimalUtils.formatSevenDecimals(longitude)});

        boolean exists = cursor.getCount() != 0;
        cursor.close();

        return exists;
    }

}
