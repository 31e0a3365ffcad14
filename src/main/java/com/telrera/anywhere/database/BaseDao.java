/*
 * Thin static wrappers over SQLiteDatabase, shared by the table-specific DAO classes. Each one
 * passes its arguments straight to the matching framework call and drops the row counts and row
 * ids that insert and delete return.
 */
package com.telrera.anywhere.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BaseDao {

    protected static void delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
        db.delete(table, whereClause, whereArgs);
    }

    protected static void insert(SQLiteDatabase database, String table, ContentValues values) {
        database.insert(table, null, values);
    }

    /**
     * With CONFLICT_REPLACE, a row that clashes with a unique or primary key constraint is deleted
     * first and the new row is inserted, so the later write wins.
     */
    protected static void insertOrReplace(SQLiteDatabase database, String table, ContentValues values) {
        database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Null columns selects every column. The caller owns the returned cursor and must close it.
     */
    protected static Cursor queryWhere(SQLiteDatabase db, String table, String where, String[] args) {
        return query(db, table, null, where, args, null, null, null, null);
    }

    protected static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

}
