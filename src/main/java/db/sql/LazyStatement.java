package db.sql;

import db.sql.g_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LazyStatement {
    public final g_2 connection;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile n1.f statement;

    public LazyStatement(g_2 connection) {
        this.connection = connection;
    }

    public abstract String sqlText();

    // Hands out the shared statement when it is free, else compiles a fresh one.
    public n1.f acquire() {
        connection.a();
        // Only the caller that flips the flag gets the shared statement. Concurrent callers each
        // compile their own.
        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                statement = connection.d(sqlText());
            }
            return statement;
        }
        return connection.d(sqlText());
    }

    public void release(n1.f statement) {
        // Only releasing the shared instance frees it. Fresh statements leave the flag alone.
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
