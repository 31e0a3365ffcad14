/*
 * Counts open handles to the shared writable database; each acquire must be matched by one
 * release, and the database closes only when the count returns to zero.
 */
package com.telrera.anywhere.database2;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    private static AtomicInteger openCount = new AtomicInteger();

    public synchronized static void release(SQLiteDatabase database) {
        if(openCount.decrementAndGet()==0 && database!=null)
            database.close();
    }
    public synchronized static SQLiteDatabase acquire() {
        openCount.incrementAndGet();
        return LocationDatabaseHelper.getInstance().getWritableDatabase();
    }
}
