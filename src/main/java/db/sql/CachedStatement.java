/*
 * A reusable query object that records a bind value for each 1-based argument index in parallel
 * arrays, then replays those values onto another program in bindTo. obtain takes the smallest
 * pooled statement whose capacity covers the argument count, or builds a new one. release puts it
 * back into the static pool, keyed by capacity, and trims the pool. The pool is shared state,
 * guarded by synchronizing on it. Callers bind values after obtain, hand the object over as a
 * query, then call release.
 */
package db.sql;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class CachedStatement implements SupportSQLiteQuery, SupportSQLiteProgram {
    public static final TreeMap<Integer, CachedStatement> pool = new TreeMap<>();
    public final int capacity;
    // Bind type per argument: 1 null, 2 long, 3 double, 4 string, 5 blob.
    public final int[] bindTypes;
    public final long[] longValues;
    public final double[] doubleValues;
    public final String[] stringValues;
    public final byte[][] blobValues;
    public int argCount;
    public volatile String sql;

    public CachedStatement(int capacity) {
        this.capacity = capacity;
        // Each array has capacity + 1 slots so that argument index 1..capacity maps straight to a
        // slot; slot 0 is never used.
        bindTypes = new int[capacity + 1];
        longValues = new long[capacity + 1];
        doubleValues = new double[capacity + 1];
        stringValues = new String[capacity + 1];
        blobValues = new byte[capacity + 1][];
    }

    public static CachedStatement obtain(String sql, int argCount) {
        synchronized (pool) {
            // ceilingEntry picks the smallest capacity that is at least argCount: with capacities
            // 2 and 5 pooled, argCount 3 gets the one with capacity 5.
            Map.Entry<Integer, CachedStatement> entry = pool.ceilingEntry(argCount);
            if (entry != null) {
                // Taking the entry out of the pool keeps two callers from holding the same
                // statement.
                pool.remove(entry.getKey());
                CachedStatement statement = entry.getValue();
                statement.sql = sql;
                statement.argCount = argCount;
                return statement;
            }
        }
        CachedStatement statement = new CachedStatement(argCount);
        statement.sql = sql;
        statement.argCount = argCount;
        return statement;
    }

    @Override
    public void bindTo(SupportSQLiteProgram binder) {
        // Only indices up to argCount are replayed, so slots left over from a larger earlier use
        // are ignored. A slot whose type is still 0 matches no case and binds nothing.
        for (int index = 1; index <= argCount; index++) {
            switch (bindTypes[index]) {
                case 1:
                    binder.bindNull(index);
                    break;
                case 2:
                    binder.bindLong(index, longValues[index]);
                    break;
                case 3:
                    binder.bindDouble(index, doubleValues[index]);
                    break;
                case 4:
                    binder.bindString(index, stringValues[index]);
                    break;
                case 5:
                    binder.bindBlob(index, blobValues[index]);
                    break;
            }
        }
    }

    @Override
    public void close() {
        // No-op.
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return argCount;
    }

    @Override
    public void bindDouble(int index, double value) {
        bindTypes[index] = 3;
        doubleValues[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bindTypes[index] = 5;
        blobValues[index] = value;
    }

    @Override
    public void clearBindings() {
        // Setting every type to 1 makes every slot bind null. The long and double arrays keep
        // their old values, but nothing reads them until those slots are bound again.
        Arrays.fill(bindTypes, 1);
        Arrays.fill(stringValues, null);
        Arrays.fill(blobValues, null);
    }

    public void bindLong(int index, long value) {
        bindTypes[index] = 2;
        longValues[index] = value;
    }

    public void bindNull(int index) {
        bindTypes[index] = 1;
    }

    public void bindString(int index, String value) {
        bindTypes[index] = 4;
        stringValues[index] = value;
    }

    public void release() {
        synchronized (pool) {
            // The key is capacity, so a statement with the same capacity as one already pooled
            // replaces it.
            pool.put(capacity, this);
            int poolLimit = 15;
            // Once the pool grows past its limit, drop the largest statements down to two thirds of it.
            if (pool.size() > poolLimit) {
                // 15 / 3 * 2 = 10, so when the pool reaches 16 entries, removeCount is 6.
                int trimTo = poolLimit / 3 * 2;
                int removeCount = pool.size() - trimTo;
                Iterator<Integer> keyIterator;
                // Walking keys from the largest down removes the statements with the biggest
                // capacities first.
                for (keyIterator = pool.descendingKeySet().iterator();
                     removeCount-- > 0; ) {
                    keyIterator.next();
                    keyIterator.remove();
                }
            }
        }
    }
}
