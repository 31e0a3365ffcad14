/*
 * Saves route plans in the moveInfo table as one row per waypoint, each row repeating the
 * plan-wide settings under packageName. saveMovePlan writes the rows, queryPackageNames lists
 * distinct plan names, queryPlan reads only the settings, queryPlanWithPoints rebuilds the
 * settings plus the points, and deleteByPackage removes a plan. Column names do not match field
 * names, so the mapping must stay identical in the writer and both readers.
 */
package com.telrera.anywhere.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrera.anywhere.bean.MovePlan;
import com.telrera.anywhere.bean.MovePositionBean;

import java.util.ArrayList;

public class MoveInfoDao extends BaseDao {
    private final static String TABLE = "moveInfo";

    public static void deleteByPackage(SQLiteDatabase db, String packageName) {
        delete(db, TABLE, "packageName=?", new String[]{packageName});
    }

    /**
     * Writes one row per point, so a plan with no moves writes nothing and cannot be found
     * afterwards. Mapping: name→packageName, planMode→modePlan,
     * finishMode→modeFinish, vehicleMode→modeVehicle; the other fields keep their column names.
     */
    public static void saveMovePlan(SQLiteDatabase db, MovePlan movePlan) {
        for (MovePositionBean move : movePlan.moves) {
            ContentValues values = new ContentValues(13);
            values.put("packageName", movePlan.name);
            values.put("speed", movePlan.speed);
            values.put("modePlan", movePlan.planMode);
            // frequency is always written as 2, and neither query reads it back.
            values.put("frequency", 2);
            values.put("modeFinish", movePlan.finishMode);
            values.put("modeVehicle", movePlan.vehicleMode);
            values.put("trafficTime", movePlan.trafficTime);
            values.put("soundFlag", movePlan.soundFlag);
            values.put("mapType", movePlan.mapType);

            values.put("address", move.name);
            values.put("lat", move.latitude);
            values.put("lng", move.longitude);
            values.put("standTime", move.stayTime);
            // Existing rows under the same name are not removed first, so saving again adds a
            // second set. Replacing a plan takes a deleteByPackage call before this one.
            insert(db, TABLE, values);
        }
    }

    /**
     * Every waypoint row repeats the name, so duplicates are dropped with a linear contains check,
     * and names keep the order in which they first appear. A table with no rows gives an empty
     * list.
     */
    public static ArrayList<String> queryPackageNames(SQLiteDatabase db) {
        Cursor cursor = query(db, TABLE, new String[]{"packageName"}, null, null, null, null, null, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new ArrayList<>(0);
        }
        ArrayList<String> pkgs = new ArrayList<>(cursor.getCount());
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String pkg = cursor.getString(cursor.getColumnIndex("packageName"));
            if (!pkgs.contains(pkg)) {
                pkgs.add(pkg);
            }
            cursor.moveToNext();
        }
        cursor.close();

        return pkgs;
    }

    /**
     * Reads the settings from the first matching row only. The mapType column is not read, so
     * mapType and moves stay as new MovePlan() left them. When nothing matches, it returns that
     * fresh plan rather than null.
     */
    @SuppressLint("Range")
    public static MovePlan queryPlan(SQLiteDatabase db, String packageName) {
        Cursor cursor = query(db, TABLE, new String[]{
                "packageName",
                "speed",
                "modeVehicle",
                "modePlan",
                "modeFinish",
                "trafficTime",
                "soundFlag",
        }, "packageName=?", new String[]{packageName}, null, null, null, null);

        MovePlan plan = new MovePlan();
        if (cursor.getCount() <= 0) {
            cursor.close();
            return plan;
        }
        cursor.moveToFirst();
        plan.name = cursor.getString(cursor.getColumnIndex("packageName"));
        plan.speed = cursor.getInt(cursor.getColumnIndex("speed"));
        plan.vehicleMode = cursor.getInt(cursor.getColumnIndex("modeVehicle"));
        plan.planMode = cursor.getInt(cursor.getColumnIndex("modePlan"));
        plan.finishMode = cursor.getInt(cursor.getColumnIndex("modeFinish"));
        plan.trafficTime = cursor.getInt(cursor.getColumnIndex("trafficTime"));
        plan.soundFlag = cursor.getInt(cursor.getColumnIndex("soundFlag"));
        cursor.close();

        return plan;
    }

    @SuppressLint("Range")
    public static MovePlan queryPlanWithPoints(SQLiteDatabase db, String packageName) {
        // Returns null when no row matches, unlike queryPlan. Points are added in cursor order,
        // since no ORDER BY is given.
        Cursor cursor = queryWhere(db, TABLE, "packageName=?", new String[]{packageName});
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        MovePlan plan = new MovePlan();
        boolean first = true;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // plan settings are repeated on every row; read them from the first one only
            if (first) {
                plan.name = cursor.getString(cursor.getColumnIndex("packageName"));
                plan.speed = cursor.getInt(cursor.getColumnIndex("speed"));
                plan.vehicleMode = cursor.getInt(cursor.getColumnIndex("modeVehicle"));
                plan.planMode = cursor.getInt(cursor.getColumnIndex("modePlan"));
                plan.finishMode = cursor.getInt(cursor.getColumnIndex("modeFinish"));
                plan.trafficTime = cursor.getInt(cursor.getColumnIndex("trafficTime"));
                plan.soundFlag = cursor.getInt(cursor.getColumnIndex("soundFlag"));
                plan.mapType = cursor.getInt(cursor.getColumnIndex("mapType"));
                first = false;
            }
            MovePositionBean point = new MovePositionBean();
            point.name = cursor.getString(cursor.getColumnIndex("address"));
            point.stayTime = cursor.getInt(cursor.getColumnIndex("standTime"));
            point.latitude = cursor.getDouble(cursor.getColumnIndex("lat"));
            point.longitude = cursor.getDouble(cursor.getColumnIndex("lng"));
            plan.moves.add(point);
            cursor.moveToNext();
        }
        cursor.close();

        return plan;
    }

}
