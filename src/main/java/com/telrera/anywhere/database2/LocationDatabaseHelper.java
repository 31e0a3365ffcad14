/*
 * Creates and migrates the app's SQLite database of saved places, routes, per-package mock
 * settings, movement plans, history, Wi-Fi, cell and photo records. A fresh install builds the
 * final schema in one pass through createAllTables. An existing database is walked forward one
 * version at a time by onUpgrade, which hands each target version to a single migration step. The
 * oldest steps rebuild tables by renaming them, creating the new layout, copying rows and dropping
 * the old copy; later steps rewrite stored coordinates through map conversion helpers. Legacy
 * statements mostly go through execSafely, which swallows errors, while newer steps call execSQL
 * directly so that a failure aborts the upgrade.
 */
package com.telrera.anywhere.database2;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.telrera.anywhere.App;
import com.telrera.anywhere.maps.impl.BaiduMap.BaiDuLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

import java.util.Date;
import java.util.Locale;

/**
 * SQLiteOpenHelper runs onCreate and onUpgrade inside one transaction, so an exception that
 * escapes either of them rolls back every statement of that call and leaves the stored version
 * number unchanged.
 */
class LocationDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "MySQLiteHelper";
    private static final String DB_NAME = "info";
    /**
     * Must equal the highest case handled in applyUpgradeStep. Raising it without adding a
     * matching case sends the new version to the default branch, which throws, so the upgrade is
     * rolled back.
     */
    private static final int DB_VERSION = 134;

    /**
     * Set only after upgradeFromLegacy finishes without an exception. It keeps cases 126 and 127
     * from running the legacy migration twice in one upgrade pass on this shared instance.
     */
    private boolean migrated = false;
    /**
     * Private, so the only instance is the one built in SingletonHolder. It takes its context from
     * App.getInstance() when that holder is first loaded.
     */
    private LocationDatabaseHelper() {
        super(App.getInstance(), DB_NAME, null, DB_VERSION);
    }

    /**
     * The holder class is initialised on the first call, so the helper is created lazily, and the
     * JVM's class-initialisation locking means concurrent first callers still get a single
     * instance.
     */
    public static LocationDatabaseHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fresh installs never pass through the upgrade steps, so createAllTables must produce the
        // same tables and columns as a database upgraded all the way to DB_VERSION.
        createAllTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every intermediate version is applied in ascending order. For example, oldVersion 129
        // and newVersion 134 runs steps 130, 131, 132, 133 and 134. When oldVersion equals
        // newVersion the loop does nothing.
        for (int v = oldVersion + 1; v <= newVersion; v++) {
            applyUpgradeStep(db, v);
        }
        String message = "Database onUpgrade successful newVersion is " + newVersion;
    }

    /**
     * Maps one target version to the work needed to reach it. Each step assumes that all
     * lower-numbered steps have already run on this database.
     */
    private void applyUpgradeStep(SQLiteDatabase db, int version) {
        switch (version) {
            // Both versions run the same legacy rebuild. From 125, step 126 does the work and step
            // 127 returns early because migrated is set. From 126, only step 127 runs, and it
            // performs the rebuild.
            case 126:
            case 127:
                upgradeFromLegacy(db);
                break;
            case 128:
                addSoundFlagColumn(db);
                break;
            case 129:
                addHistoryUserTable(db);
                break;
            case 130:
                convertCoordinatesToTxy(db);
                break;
            case 131:
                createCatchPhotoAndHideRootTables(db);
                break;
            case 132:
                createWifiAppInfoTables(db);
                break;
            case 133:
                createCollectAddressTables(db);
                break;
            case 134:
                createWifiFavoritesTable(db);
                break;
            default:
                // Any version below 126 lands here, so a database older than 125 cannot be
                // upgraded. The exception rolls back the whole upgrade transaction.
                throw new IllegalStateException("Don't know how to upgrade to " + version);
        }
    }

    /**
     * Uses execSQL directly, so if any of these tables already exists the exception aborts and
     * rolls back the upgrade.
     */
    private void createCollectAddressTables(SQLiteDatabase db) {
        db.execSQL("create table collect_address_info (_id integer primary key autoincrement, address varchar(30),"
                + "nickname varchar(30),latitude DECIMAL(12,8),altitude DECIMAL(12,8),accuracy DECIMAL(12,8),speed DECIMAL(12,8),"
                + "bearing DECIMAL(12,8),longitude DECIMAL(12,8),packagenames TEXT,isRunning integer,timeStamp integer)");

        // Wi-Fi and cell rows point at their collect_address_info row only through the plain
        // address_id column. No foreign key is declared, so the schema neither enforces nor
        // cascades that link.
        db.execSQL("create table collect_address_wifi (_id integer primary key autoincrement,"
                + "address_id integer,"
                + "ssid varchar(50), "
                + "bssid varchar(50),"
                + "capabilities varchar(50),"
                + "level integer,"
                + "frequency integer,"
                + "cell_timestamp integer,"
                + "timestamp integer)");

        db.execSQL("create table collect_address_cell (_id integer primary key autoincrement,"
                + "address_id integer,"
                + "type integer,"
                + "mcc integer,"
                + "mnc integer,"
                + "psc integer,"
                + "lac integer,"
                + "cid integer,"
                + "baseStationId integer,"
                + "systemId integer,"
                + "networkId integer,"
                + "timestamp integer)");
    }

    // 删除并重建收藏wifi表
    private void createWifiFavoritesTable(SQLiteDatabase db) {
        // Drops whatever version-132 table exists, discarding its rows. If the table is missing,
        // execSafely swallows the error and the create below still runs.
        execSafely(db, "drop table wifi_favorites_info");
        // Same set of columns as the fresh-install table in createAllTables, listed in a different
        // order.
        execSafely(db, "create table wifi_favorites_info (" +
                "_id integer primary key autoincrement, " +
                "BSSID varchar(255)," +
                "isSelected BOOLEAN," +
                "capabilities varchar(255)," +
                "remark varchar(255)," +
                "groupName varchar(255)," +
                "SSID varchar(255)," +
                "level integer," +
                "isMainly BOOLEAN," +
                "frequency integer," +
                "ori_timestamp integer," +
                "centerFreq0 integer," +
                "centerFreq1 integer," +
                "channelWidth integer," +
                "timeStamp integer" +
                ")");
    }

    /**
     * Moves saved places from the legacy message table into collection, turning separate year,
     * month and day columns into one millisecond timestamp.
     */
    @SuppressLint("Range")
    private void migrateMessagesToCollection(SQLiteDatabase db) {
        // If collection already exists, the create fails silently and the rows below are appended
        // to the existing table.
        execSafely(db, "create table collection (_id integer primary key autoincrement,address varchar(30),nickname varchar(30),latitude DECIMAL(12,8),longitude DECIMAL(12,8),timeStamp integer)");
        Cursor cursor = null;
        try {
            // If message does not exist, rawQuery throws, the catch prints the error, and nothing
            // is copied.
            cursor = db.rawQuery("select * from message", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    // Stored as an empty string rather than NULL, so readers of collection never
                    // see a null nickname from migrated rows.
                    if (nickname == null) {
                        nickname = "";
                    }
                    // The deprecated Date constructor counts years from 1900 and months from zero,
                    // hence the subtractions. The stored year Y and month M become Y-1900 and M-1.
                    @SuppressWarnings("deprecation")
                    int year = cursor.getInt(cursor.getColumnIndex("year")) - 1900;
                    int month = cursor.getInt(cursor.getColumnIndex("month")) - 1;
                    int day = cursor.getInt(cursor.getColumnIndex("day"));
                    // Local midnight of that day in the device's default time zone, expressed as
                    // milliseconds since the epoch.
                    long timestamp = new Date(year,month,day).getTime();
                    double lat = cursor.getDouble(cursor.getColumnIndex("latitude"));
                    double lng = cursor.getDouble(cursor.getColumnIndex("longitude"));
                    // The column is written as timestamp while the table declares timeStamp.
                    // SQLite matches column names case-insensitively, so the value lands in
                    // timeStamp. Values are bound as arguments rather than concatenated into the
                    // SQL.
                    execSafely(db, "insert into collection(address,nickname,latitude,longitude,timestamp) values(?,?,?,?,?)",
                            new Object[]{address, nickname, lat, lng, timestamp});
                }
            }
        } catch (Exception e) {
            // Any exception ends the copy loop at the failing row; rows already inserted stay.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs after the loop whether or not every row was copied.
        execSafely(db, "DROP TABLE message");
    }

    /**
     * Rebuilds moveinfo under the name moveInfo with renamed columns, keeping each row's _id.
     */
    private void migrateMoveInfoTable(SQLiteDatabase db) {
        // SQLite table names are case-insensitive, so moveInfo could not be created while moveinfo
        // still exists; renaming first frees the name.
        execSafely(db, "ALTER TABLE moveinfo RENAME TO moveinfo_temp");
        execSafely(db, "create table moveInfo (_id integer primary key autoincrement," +
                "packageName varchar(50)," +
                "speed integer," +
                "modeVehicle integer," +
                "frequency integer," +
                "modeFinish integer," +
                "trafficTime integer," +
                "modePlan integer," +
                "address varchar(50)," +
                "lat DECIMAL(12,8)," +
                "lng DECIMAL(12,8)," +
                "standTime integer)");
        // Column mapping: package becomes packageName, mode becomes modeVehicle, cir becomes
        // modeFinish, time becomes trafficTime, plan becomes modePlan and standMin becomes
        // standTime. The other columns keep their names. Copying _id keeps existing row
        // identities.
        execSafely(db, "insert into moveInfo(" +
                "_id, packageName, speed," +
                " modeVehicle,frequency,modeFinish,trafficTime,modePlan,address,lat,lng,standTime) " +
                "select _id, package, speed, mode, frequency, cir, time, plan, address, lat, lng, standMin from moveinfo_temp");
        execSafely(db, "DROP TABLE moveinfo_temp");
    }

    /**
     * Any failure, including a missing table or an existing one, is printed and ignored, so the
     * calling migration continues with its next statement.
     */
    private void execSafely(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same error handling as above, but the values are bound to the ? placeholders instead of
     * being part of the SQL text.
     */
    private void execSafely(SQLiteDatabase db, String sql, Object[] bindArgs) {
        try {
            db.execSQL(sql, bindArgs);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Rename, recreate, copy, drop: the new route table has the same columns as the old one, and
     * _id values are kept.
     */
    private void migrateRouteTable(SQLiteDatabase db) {
        execSafely(db, "ALTER TABLE route RENAME TO route_temp");
        execSafely(db, "create table route (_id integer primary key autoincrement," +
                "latitude DECIMAL(12,8)," +
                "longitude DECIMAL(12,8)," +
                "address varchar(50)," +
                "nickname varchar(30)," +
                "timestamp integer)");
        execSafely(db, "insert into route(_id, latitude,longitude,address,nickname,timestamp) " +
                "select _id, latitude,longitude,address,nickname,timestamp from route_temp");
        execSafely(db, "DROP TABLE route_temp");
    }

    /**
     * Builds the new program table from the legacy selectto choices and locationDB coordinates,
     * then converts every stored mock coordinate from GPS into the map SDK's coordinate system.
     */
    @SuppressLint("Range")
    private void migrateProgramTable(SQLiteDatabase db) {
        // The old program rows are never read. program_temp is dropped once the rows below have
        // been written, so the new table holds only what selectto and locationDB provide.
        execSafely(db, "ALTER TABLE program RENAME TO program_temp");
        execSafely(db, "create table program (_id integer primary key autoincrement, " +
                "package varchar(50) , " +
                "mockstatus integer , "+
                "mocklocation varchar(50) , " +
                "mocklatitude DECIMAL(12,8)," +
                "mocklongitude DECIMAL(12,8))");
        Cursor cursor = null;
        try {
            // Each selectto row pairs a package with a text label (str) that picks how that
            // package is mocked.
            cursor = db.rawQuery("select * from selectto", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String str = cursor.getString(cursor.getColumnIndex("str"));
                    String packageName = cursor.getString(cursor.getColumnIndex("package"));
                    String s = null;

                    int type = -1;
                    // Turns the stored label into a type: "收藏选点" gives 2, "地图选点" gives 3, "模拟位置"
                    // gives 1 and "真实位置" gives 0. Any other label leaves type at -1.
                    switch (str) {
                        case "收藏选点":
                            type = 2;
                            break;
                        case "地图选点":
                            type = 3;
                            break;
                        case "模拟位置":
                            type = 1;
                            break;
                        case "真实位置":
                            type = 0;
                            break;
                        default:
                            break;
                    }
                    switch (type) {
                        case 0:
                            // Type 0 packages get no program row at all.
                            continue;
                        case 1:
                            // Type 1 packages get a row with mockstatus 0 and no location.
                            s = "insert into program (package,mockstatus) values('" + packageName + "',0) ";
                            break;
                        case 2:
                        case 3:
                            // Copies the package's address and coordinates from its locationDB
                            // row. If locationDB has no row for the package, nothing is inserted
                            // and the update below changes no rows.
                            execSafely(db, "insert into program(package,mocklocation,mocklatitude,mocklongitude)" +
                                    " select package,address,latitude,longitude from locationDB where package='" + packageName + "'");
                            // Marks the copied row as mocking. There is no break here, so control
                            // falls into default, which only leaves the switch.
                            s = "UPDATE program SET mockstatus = 1 WHERE package='" + packageName+"'";
                        default:

                            break;
                    }
                    // Reached only for type -1, the unrecognised labels, which get the same row as
                    // type 1.
                    if (s == null) {
                        s = "insert into program (package,mockstatus) values('" + packageName + "',0) ";
                    }

                    execSafely(db, s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Dropped only after the selectto pass, so the old table survives until the new one has
        // been filled.
        execSafely(db, "DROP TABLE program_temp");
        try {
            // Second pass over the freshly written rows. Rows inserted without a location are read
            // and rewritten here too.
            cursor = db.rawQuery("select * from program", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String packageName = cursor.getString(cursor.getColumnIndex("package"));
                    double lat = cursor.getDouble(cursor.getColumnIndex("mocklatitude"));
                    double lng = cursor.getDouble(cursor.getColumnIndex("mocklongitude"));
                    // Source type GPS; convert() returns the point in the SDK's own coordinate
                    // system.
                    CoordinateConverter converter  = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.GPS);
                    converter.coord(new LatLng(lat, lng));
                    LatLng gcjLatLng = converter.convert();
                    // %f writes six decimal places, so each converted value is rounded to six
                    // decimals in the SQL text. Every row with the same package receives the value
                    // computed for the current row.
                    String sql = String.format(Locale.US,
                            "UPDATE program SET mocklatitude= %f,mocklongitude= %f WHERE package='%s'", gcjLatLng.latitude, gcjLatLng.longitude, packageName);
                    execSafely(db, sql);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Shared by steps 126 and 127. It migrates the legacy tables in a fixed order and then resets
     * the remaining legacy tables to empty.
     */
    private void upgradeFromLegacy(SQLiteDatabase db) {
        // The second legacy step in the same upgrade pass returns here without repeating the
        // rebuild.
        if (migrated) {
            return;
        }
        try {
            // The first three calls each rebuild or move a single table and do not depend on one
            // another.
            migrateMoveInfoTable(db);
            migrateMessagesToCollection(db);
            migrateRouteTable(db);

            // Must run before recreateLegacyTables, because it reads selectto and locationDB,
            // which that method drops.
            migrateProgramTable(db);
            recreateLegacyTables(db);

            // Reached only when no exception escaped the calls above. Since they swallow most
            // errors internally, this is set even when individual statements failed.
            migrated = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the legacy tables and recreates them empty, so their rows, including history entries,
     * do not survive this step. It also creates history_mock and history_input_byhand, which step
     * 130 later relies on.
     */
    private void recreateLegacyTables(SQLiteDatabase db) {
        execSafely(db, "DROP TABLE locationDB");
        execSafely(db, "DROP TABLE selectto");
        execSafely(db, "DROP TABLE tran");
        execSafely(db, "DROP TABLE history");
        execSafely(db, "DROP TABLE locationBackup");
        execSafely(db, "DROP TABLE settings");
        execSafely(db, "create table locationDB (_id integer primary key autoincrement, package varchar(50), latitude DECIMAL(12,8),longitude DECIMAL(12,8),altitude double,bearing float,speed float,hookWifi integer,hookPhone integer,isSim integer,isStand integer,isDone boolean,timestamp long,address varchar(50),UNIQUE(package))");
        execSafely(db, "create table selectto (_id integer primary key autoincrement, str varchar(50), package varchar(50),UNIQUE(package))");
        execSafely(db, "create table tran (_id integer primary key autoincrement,latitude double,longitude double)");
        execSafely(db, "create table history (_id integer primary key autoincrement,address varchar(50),lat DECIMAL(12,8),lng DECIMAL(12,8))");
        execSafely(db, "create table locationBackup (_id integer primary key autoincrement, package varchar(50), latitude DECIMAL(12,8),longitude DECIMAL(12,8),altitude double,bearing float,speed float,hookWifi integer,hookPhone integer,isSim integer,isStand integer,isDone boolean,timeStamp integer,address varchar(50),UNIQUE(package))");
        execSafely(db, "create table settings (_id integer primary key autoincrement,key varchar(50),value integer,UNIQUE(key))");
        // Created only here and in createAllTables; step 130 reads and converts it.
        execSafely(db, "create table history_mock (_id integer primary key autoincrement,address varchar(30),latitude DECIMAL(12,8),longitude DECIMAL(12,8),timeStamp integer)");
        execSafely(db, "create table history_input_byhand (_id integer primary key autoincrement, " +
                "latitude DECIMAL(12,8) ," +
                "longitude DECIMAL(12,8)" +
                ")");

    }

    /**
     * Existing moveInfo rows get NULL in the new column. execSQL is used directly, so a duplicate
     * column aborts the upgrade.
     */
    private void addSoundFlagColumn(SQLiteDatabase db) {
        db.execSQL("alter table moveInfo add column soundFlag integer");
    }

    /**
     * Adds the history_user table and multiplies every non-zero moveInfo standTime by 60.
     */
    @SuppressLint("Range")
    private void addHistoryUserTable(SQLiteDatabase db) {
        db.execSQL("create table history_user (_id integer primary key autoincrement, " +
                "username varchar(30), " +
                "password varchar(30)" +
                ")");
        // Only _id and standTime are read, which is all the rescaling needs.
        Cursor cursor = db.query("moveInfo", new String[]{"_id", "standTime"},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            int time = cursor.getInt(cursor.getColumnIndex("standTime"));
            // Zero would stay zero after scaling, so no update is issued for it.
            if (time == 0) {
                continue;
            }
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            ContentValues contentValues = new ContentValues(1);
            // For example, a stored 5 becomes 300. Because each row is updated once by _id,
            // running this step again would multiply the values again.
            contentValues.put("standTime", time * 60);
            db.update("moveInfo", contentValues, "_id=?", new String[]{String.valueOf(id)});
        }
        cursor.close();
    }

    /**
     * Drops the remaining legacy tables, rewrites the coordinates of every saved-place, route,
     * program, movement and history table through BaiDuLatLng.toAutoLatLng, rebuilds program with
     * a new layout and renames history_input_byhand to user_input_history.
     */
    @SuppressLint("Range")
    private void convertCoordinatesToTxy(SQLiteDatabase db){
        try {
            // Plain execSQL: if any of these tables is missing, the exception reaches the catch
            // below, is rethrown, and the whole upgrade is rolled back.
            db.execSQL("drop table locationDB");
            db.execSQL("drop table selectto");
            db.execSQL("drop table tran");
            db.execSQL("drop table locationBackup");
            db.execSQL("drop table settings");
            // Each coordinate table follows the same pattern: read _id and the coordinate pair,
            // convert it, and write it back to the same row by _id.
            Cursor cursor = db.query("collection", new String[]{"_id","latitude","longitude"},
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                double longitude= cursor.getDouble(cursor.getColumnIndex("longitude"));
                // Each stored pair is treated as a BaiDuLatLng and replaced by the latitude and
                // longitude of the TxyLatLng it converts to.
                TxyLatLng txyLatLng = new BaiDuLatLng(latitude, longitude).toAutoLatLng();
                ContentValues contentValues = new ContentValues(2);
                contentValues.put("latitude", txyLatLng.latitude);
                contentValues.put("longitude", txyLatLng.longitude);
                db.update("collection", contentValues, "_id=?", new String[]{String.valueOf(id)});
            }
            cursor.close();

            Cursor routeCursor = db.query("route", new String[]{"_id","latitude","longitude"},
                    null, null, null, null, null);
            while (routeCursor.moveToNext()) {
                int id = routeCursor.getInt(routeCursor.getColumnIndex("_id"));
                double latitude = routeCursor.getDouble(routeCursor.getColumnIndex("latitude"));
                double longitude= routeCursor.getDouble(routeCursor.getColumnIndex("longitude"));
                TxyLatLng txyLatLng = new BaiDuLatLng(latitude, longitude).toAutoLatLng();
                ContentValues contentValues = new ContentValues(2);
                contentValues.put("latitude", txyLatLng.latitude);
                contentValues.put("longitude", txyLatLng.longitude);
                db.update("route", contentValues, "_id=?", new String[]{String.valueOf(id)});
            }
            routeCursor.close();

            // program_temp must not exist at this point; the legacy step dropped it. The new
            // layout replaces mockstatus, mocklocation, mocklatitude and mocklongitude with
            // status, mockType, address, latitude and longitude, and adds mapType.
            db.execSQL("create table program_temp (_id integer primary key autoincrement, package varchar(50) , status integer , mockType integer,address varchar(50) , latitude DECIMAL(12,8),longitude DECIMAL(12,8) , mapType integer default 1)");
            Cursor programCursor = db.query("program", null,
                    null, null, null, null, null);
            while (programCursor.moveToNext()) {
                String packageName = programCursor.getString(programCursor.getColumnIndex("package"));
                int mockStatus = programCursor.getInt(programCursor.getColumnIndex("mockstatus"));
                String mockLocation = programCursor.getString(programCursor.getColumnIndex("mocklocation"));
                double latitude = programCursor.getDouble(programCursor.getColumnIndex("mocklatitude"));
                double longitude= programCursor.getDouble(programCursor.getColumnIndex("mocklongitude"));
                int mockType;
                // A location of "跟随真实位置" clears the address and derives mockType from the old
                // status: mockstatus 1 gives mockType 1, any other value gives 2. Every other
                // location gives mockType 2 and keeps its address.
                if ("跟随真实位置".equals(mockLocation)){
                    mockLocation = "";
                    mockType = mockStatus == 1 ? 1 : 2;
                }else {
                    mockType = 2;
                }
                TxyLatLng txyLatLng = new BaiDuLatLng(latitude, longitude).toAutoLatLng();
                ContentValues contentValues = new ContentValues(6);
                contentValues.put("package", packageName);
                contentValues.put("status", mockStatus);
                contentValues.put("mockType", mockType);
                contentValues.put("address", mockLocation);
                contentValues.put("latitude",txyLatLng.latitude);
                contentValues.put("longitude",txyLatLng.longitude);
                // mapType is not set here, so each copied row takes the column default of 1.
                db.insert("program_temp", null, contentValues);
            }
            programCursor.close();
            // The old table is dropped only after all rows are in program_temp, and the rename
            // then gives the new layout the name program.
            db.execSQL("drop table program");
            db.execSQL("alter table program_temp rename to program");

            Cursor moveInfoCursor = db.query("moveInfo", new String[]{"_id","lat","lng"},
                    null, null, null, null, null);
            while (moveInfoCursor.moveToNext()) {
                int id = moveInfoCursor.getInt(moveInfoCursor.getColumnIndex("_id"));
                double lat = moveInfoCursor.getDouble(moveInfoCursor.getColumnIndex("lat"));
                double lng= moveInfoCursor.getDouble(moveInfoCursor.getColumnIndex("lng"));
                TxyLatLng txyLatLng = new BaiDuLatLng(lat, lng).toAutoLatLng();
                ContentValues contentValues = new ContentValues(2);
                contentValues.put("lat", txyLatLng.latitude);
                contentValues.put("lng", txyLatLng.longitude);
                db.update("moveInfo", contentValues, "_id=?", new String[]{String.valueOf(id)});
            }
            moveInfoCursor.close();

            // Added after the coordinates are rewritten; every existing moveInfo row reads mapType
            // 1 from the default.
            db.execSQL("alter table moveInfo add column mapType integer default 1");

            Cursor historyCursor = db.query("history", new String[]{"_id","lat","lng"},
                    null, null, null, null, null);
            while (historyCursor.moveToNext()) {
                int id = historyCursor.getInt(historyCursor.getColumnIndex("_id"));
                double lat = historyCursor.getDouble(historyCursor.getColumnIndex("lat"));
                double lng= historyCursor.getDouble(historyCursor.getColumnIndex("lng"));
                TxyLatLng txyLatLng = new BaiDuLatLng(lat, lng).toAutoLatLng();
                ContentValues contentValues = new ContentValues(2);
                contentValues.put("lat", txyLatLng.latitude);
                contentValues.put("lng", txyLatLng.longitude);
                db.update("history", contentValues, "_id=?", new String[]{String.valueOf(id)});
            }
            historyCursor.close();

            Cursor mockHistoryCursor = db.query("history_mock", new String[]{"_id","latitude","longitude"},
                    null, null, null, null, null);
            while (mockHistoryCursor.moveToNext()) {
                int id = mockHistoryCursor.getInt(mockHistoryCursor.getColumnIndex("_id"));
                double lat = mockHistoryCursor.getDouble(mockHistoryCursor.getColumnIndex("latitude"));
                double lng= mockHistoryCursor.getDouble(mockHistoryCursor.getColumnIndex("longitude"));
                TxyLatLng txyLatLng = new BaiDuLatLng(lat, lng).toAutoLatLng();
                ContentValues contentValues = new ContentValues(2);
                contentValues.put("latitude", txyLatLng.latitude);
                contentValues.put("longitude", txyLatLng.longitude);
                db.update("history_mock", contentValues, "_id=?", new String[]{String.valueOf(id)});
            }
            mockHistoryCursor.close();

            // Renamed before its rows are converted, so the query below uses the new name.
            db.execSQL("alter table history_input_byhand rename to user_input_history");
            Cursor inputHistoryCursor = db.query("user_input_history", new String[]{"_id","latitude","longitude"},
                    null, null, null, null, null);
            while (inputHistoryCursor.moveToNext()) {
                int id = inputHistoryCursor.getInt(inputHistoryCursor.getColumnIndex("_id"));
                double lat = inputHistoryCursor.getDouble(inputHistoryCursor.getColumnIndex("latitude"));
                double lng= inputHistoryCursor.getDouble(inputHistoryCursor.getColumnIndex("longitude"));
                TxyLatLng txyLatLng = new BaiDuLatLng(lat, lng).toAutoLatLng();
                ContentValues contentValues = new ContentValues(2);
                contentValues.put("latitude", txyLatLng.latitude);
                contentValues.put("longitude", txyLatLng.longitude);
                db.update("user_input_history", contentValues, "_id=?", new String[]{String.valueOf(id)});
            }
            inputHistoryCursor.close();


        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after logging so that SQLiteOpenHelper rolls back the whole upgrade
            // transaction instead of keeping a half-converted database.
            throw e;
        }
    }

    /**
     * Three per-package tables, each stamped with timeStamp. films and affectPackageNames are TEXT
     * columns holding a string value per row.
     */
    private void createCatchPhotoAndHideRootTables(SQLiteDatabase db) {
        db.execSQL("create table catch_photo_info (_id integer primary key autoincrement, packageName varchar(255), isCut BOOLEAN, isToast BOOLEAN,films TEXT,timeStamp integer)");
        db.execSQL("create table hide_root_info (_id integer primary key autoincrement, packageName varchar(255), isHide BOOLEAN,timeStamp integer)");
        db.execSQL("create table deep_hide_info (_id integer primary key autoincrement, packageName varchar(255),affectPackageNames TEXT,timeStamp integer)");
    }

    /**
     * Uses execSQL directly, so an existing table aborts the upgrade.
     */
    private void createWifiAppInfoTables(SQLiteDatabase db) {
        db.execSQL("create table wifi_app_info (_id integer primary key autoincrement, packageName varchar(255),flag BOOLEAN,timeStamp integer)");
        // Step 134 later drops this table and recreates it, so a database upgraded through both
        // steps keeps no rows from here.
        db.execSQL("create table wifi_favorites_info (_id integer primary key autoincrement, BSSID varchar(255),isSelected BOOLEAN,capabilities varchar(255),remark varchar(255),groupName varchar(255),SSID varchar(255),level integer,isMainly BOOLEAN,frequency integer,ori_timestamp integer,centerFreq0 integer,centerFreq1 integer,channelWidth integer,timeStamp integer)");
    }

    /**
     * The complete current schema for fresh installs. It contains no locationDB, selectto, tran,
     * locationBackup or settings table, since step 130 drops those. A new upgrade step needs
     * matching changes here as well.
     */
    private void createAllTables(SQLiteDatabase db) {
        db.execSQL("create table collection (_id integer primary key autoincrement," +
                "address varchar(30)," +
                "nickname varchar(30)," +
                "latitude DECIMAL(12,8)," +
                "longitude DECIMAL(12,8)," +
                "timeStamp integer)");
        db.execSQL("create table route (_id integer primary key autoincrement," +
                "latitude DECIMAL(12,8)," +
                "longitude DECIMAL(12,8)," +
                "address varchar(50)," +
                "nickname varchar(30)," +
                "timestamp integer)");
        // Same layout as the program table built from program_temp in step 130, including mapType
        // defaulting to 1.
        db.execSQL("create table program (_id integer primary key autoincrement, " +
                "package varchar(50) , " +
                "status integer , " +
                "mockType integer," +
                "address varchar(50) , " +
                "latitude DECIMAL(12,8)," +
                "longitude DECIMAL(12,8) ," +
                " mapType integer default 1)");
        // Includes soundFlag from step 128 and mapType from step 130, so fresh and upgraded
        // moveInfo tables have the same columns.
        db.execSQL("create table moveInfo (_id integer primary key autoincrement," +
                "packageName varchar(50)," +
                "speed integer," +
                "modeVehicle integer," +
                "frequency integer," +
                "modeFinish integer," +
                "trafficTime integer," +
                "modePlan integer," +
                "address varchar(50)," +
                "lat DECIMAL(12,8)," +
                "lng DECIMAL(12,8)," +
                "standTime integer," +
                "soundFlag integer," +
                "mapType integer default 1)");
        db.execSQL("create table history (_id integer primary key autoincrement,address varchar(50),lat DECIMAL(12,8),lng DECIMAL(12,8))");
        db.execSQL("create table history_mock (_id integer primary key autoincrement,address varchar(30),latitude DECIMAL(12,8),longitude DECIMAL(12,8),timeStamp integer)");
        db.execSQL("create table user_input_history (_id integer primary key autoincrement, " +
                "latitude DECIMAL(12,8) ," +
                "longitude DECIMAL(12,8)" +
                ")");
        db.execSQL("create table history_user (_id integer primary key autoincrement, " +
                "username varchar(30), " +
                "password varchar(30)" +
                ")");

        db.execSQL("create table catch_photo_info (_id integer primary key autoincrement, packageName varchar(255), isCut BOOLEAN, isToast BOOLEAN,films TEXT,timeStamp integer)");
        db.execSQL("create table hide_root_info (_id integer primary key autoincrement, packageName varchar(255), isHide BOOLEAN,timeStamp integer)");
        db.execSQL("create table deep_hide_info (_id integer primary key autoincrement, packageName varchar(255),affectPackageNames TEXT,timeStamp integer)");

        db.execSQL("create table wifi_app_info (_id integer primary key autoincrement, packageName varchar(255),flag BOOLEAN,timeStamp integer)");
        // Same columns as the table recreated in step 134, in a different order.
        db.execSQL("create table wifi_favorites_info (_id integer primary key autoincrement, BSSID varchar(255),capabilities varchar(255),remark varchar(255),groupName varchar(255),SSID varchar(255),level integer,isMainly BOOLEAN,isSelected BOOLEAN,frequency integer,ori_timestamp integer,centerFreq0 integer,centerFreq1 integer,channelWidth integer,timeStamp integer)");

        db.execSQL("create table collect_address_info (_id integer primary key autoincrement, address varchar(30),"
                + "nickname varchar(30),latitude DECIMAL(12,8),altitude DECIMAL(12,8),accuracy DECIMAL(12,8),speed DECIMAL(12,8),"
                + "bearing DECIMAL(12,8),longitude DECIMAL(12,8),packagenames TEXT,isRunning integer,timeStamp integer)");

        db.execSQL("create table collect_address_wifi (_id integer primary key autoincrement,"
                + "address_id integer,"
                + "ssid varchar(50), "
                + "bssid varchar(50),"
                + "capabilities varchar(50),"
                + "level integer,"
                + "frequency integer,"
                + "cell_timestamp integer,"
                + "timestamp integer)");

        db.execSQL("create table collect_address_cell (_id integer primary key autoincrement,"
                + "address_id integer,"
                + "type integer,"
                + "mcc integer,"
                + "mnc integer,"
                + "psc integer,"
                + "lac integer,"
                + "cid integer,"
                + "baseStationId integer,"
                + "systemId integer,"
                + "networkId integer,"
                + "timestamp integer)");
    }

    /**
     * Holds the single instance. It is created when this class is first loaded, which happens on
     * the first getInstance call.
     */
    private static class SingletonHolder {
        private static final LocationDatabaseHelper INSTANCE = new LocationDatabaseHelper();
    }
}
