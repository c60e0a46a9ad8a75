// Stand-in for the transport SQLite event store under its minified name (`l`): a() its database, b its
// clock, d its config (d the age after which events are dropped), g(count, reason, transport)
// records dropped events; runCriticalSection(section) runs a critical section in one transaction;
// j(cursor, fn) hands a cursor to fn and closes it.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.time.Clock;

public class l implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard {
    public final Clock b;
    public final Config d;
    private final SQLiteDatabase database;

    public l(SQLiteDatabase database, Clock clock, long eventCleanUpAgeMs) {
        this.database = database;
        this.b = clock;
        this.d = new Config(eventCleanUpAgeMs);
    }

    public SQLiteDatabase a() {
        return database;
    }

    public void g(int count, Object reason, String transportName) {
        database.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                new Object[] {transportName, String.valueOf(reason), count});
    }

    @Override
    public <T> T runCriticalSection(com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<T> section) {
        database.beginTransaction();
        try {
            T result = section.execute();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @SuppressWarnings("unchecked")
    public static Object j(Cursor cursor, Object fn) {
        try {
            return ((com.google.android.datatransport.runtime.scheduling.persistence.j<Cursor, Object>) fn).apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static final class Config {
        public final long d;

        Config(long eventCleanUpAgeMs) {
            d = eventCleanUpAgeMs;
        }
    }
}
