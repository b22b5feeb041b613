/*
 * Tests the static pool of CachedStatement. obtain() takes the smallest pooled capacity that fits
 * the argument count, or makes a new statement of that capacity. release() keeps one statement per
 * capacity and, once more than fifteen are pooled, trims the pool to the ten smallest. bindTo()
 * replays the recorded bindings onto any SupportSQLiteProgram. Since the pool is shared static
 * state, every test starts by emptying it.
 */
package db.sql;

import androidx.sqlite.db.SupportSQLiteProgram;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;

public class CachedStatementTest {
    @Before
    public void emptyPool() {
        // The pool is static, so a test would otherwise see the statements released by earlier
        // tests.
        CachedStatement.pool.clear();
    }

    private static void releaseCapacities(int... capacities) {
        // These statements are never bound; they only fill the pool at the given capacities.
        for (int capacity : capacities) new CachedStatement(capacity).release();
    }

    @Test
    public void obtainTakesTheSmallestFittingCapacityOutOfThePool() {
        releaseCapacities(2, 5, 8);
        // With three arguments, capacity 2 is too small and 5 is the smallest that fits, so 5
        // leaves the pool and {2, 8} remain.
        CachedStatement fitting = CachedStatement.obtain("SELECT ?", 3);
        assertEquals(5, fitting.capacity);
        assertEquals(3, fitting.getArgCount());
        assertEquals("SELECT ?", fitting.getSql());
        assertEquals(Set.of(2, 8), CachedStatement.pool.keySet());
        assertEquals(8, CachedStatement.obtain("q", 8).capacity);
        // No pooled capacity reaches 9, so a new statement is made with a capacity equal to the
        // argument count, and the pool is left untouched.
        assertEquals(9, CachedStatement.obtain("q", 9).capacity); // none fits: a new one
        assertEquals(Set.of(2), CachedStatement.pool.keySet());
    }

    @Test
    public void releaseKeepsOnePerCapacityAndTrimsPastFifteenToTheTenSmallest() {
        CachedStatement first = new CachedStatement(4);
        first.release();
        CachedStatement second = new CachedStatement(4);
        second.release();
        assertEquals(1, CachedStatement.pool.size());
        // A second release at the same capacity replaces the first statement instead of adding
        // another.
        assertSame(second, CachedStatement.pool.get(4));
        releaseCapacities(1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
        assertEquals(15, CachedStatement.pool.size());
        // The sixteenth entry triggers the trim: capacities 1 to 15 plus 30 are cut to the ten
        // smallest, 1 to 10, so 30 itself is not kept.
        releaseCapacities(30);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                new ArrayList<>(CachedStatement.pool.keySet()));
    }

    /** A program that records what it is bound to. */
    private static class RecordingProgram implements SupportSQLiteProgram {
        final List<String> binds = new ArrayList<>();

        public void bindNull(int index) { binds.add(index + " null"); }
        public void bindLong(int index, long value) { binds.add(index + " long " + value); }
        public void bindDouble(int index, double value) { binds.add(index + " double " + value); }
        public void bindString(int index, String value) { binds.add(index + " string " + value); }
        public void bindBlob(int index, byte[] value) { binds.add(index + " blob " + Arrays.toString(value)); }
        public void clearBindings() { binds.clear(); }
        public void close() { }
    }

    @Test
    public void bindToHandsEachBoundTypeToTheProgramAndClearedArgumentsAsNull() {
        CachedStatement statement = CachedStatement.obtain("q", 6);
        statement.bindNull(1);
        statement.bindLong(2, 7);
        statement.bindDouble(3, 1.5);
        statement.bindString(4, "x");
        statement.bindBlob(5, new byte[]{9});
        RecordingProgram program = new RecordingProgram();
        statement.bindTo(program);
        assertEquals(Arrays.asList("1 null", "2 long 7", "3 double 1.5", "4 string x", "5 blob [9]"),
                program.binds);
        statement.clearBindings();
        program.binds.clear();
        statement.bindTo(program);
        // Before clearing, slot 6 was never bound and bindTo skipped it; after clearBindings,
        // every slot up to the argument count of 6 is handed over as null.
        assertEquals(Arrays.asList("1 null", "2 null", "3 null", "4 null", "5 null", "6 null"), program.binds);
    }
}
