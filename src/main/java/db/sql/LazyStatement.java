/*
 * Keeps one compiled statement for the subclass's SQL on a Room database and lends it to one
 * caller at a time through an atomic flag. A caller who finds it taken gets a freshly compiled
 * statement. Every statement goes back through release, but only the shared one clears the flag.
 */
package db.sql;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LazyStatement {
    public final RoomDatabase connection;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile SupportSQLiteStatement statement;

    public LazyStatement(RoomDatabase connection) {
        this.connection = connection;
    }

    public abstract String sqlText();

    // Hands out the shared statement when it is free, else compiles a fresh one.
    public SupportSQLiteStatement acquire() {
        connection.assertNotMainThread();
        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                statement = connection.compileStatement(sqlText());
            }
            return statement;
        }
        return connection.compileStatement(sqlText());
    }

    public void release(SupportSQLiteStatement statement) {
        // This is an identity check, so returning a freshly compiled statement leaves the flag
        // untouched.
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
