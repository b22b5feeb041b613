/*
 * Runs LazyStatement and CachedStatement against a real Room database built from a hand-written
 * RoomDatabase subclass with one coin table. The subclass counts every compileStatement call, so
 * the tests can tell when a statement was reused instead of compiled again. The first test stores
 * and queries rows on the disk-IO executor, writes the result to a file and reads it back in a
 * task posted to the main thread. The second test runs each acquire on a fresh worker thread to
 * show when the shared statement is handed out again. Each test gets a new database in
 * openDatabase and closes it afterwards.
 */
package db.sql;

import android.database.Cursor;
import android.os.Looper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.executor.ArchTaskExecutor;
import app.resource.FileResource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatementTest {
    /**
     * Counts compiles for the current test only; JUnit makes a new test instance for each test, so
     * it starts at zero.
     */
    private final AtomicInteger compiled = new AtomicInteger();
    private RoomDatabase db;

    /** An in-memory Room database with one table, counting the statements it compiles. */
    @Before
    public void openDatabase() {
        db = new RoomDatabase() {
            @Override
            protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
                return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                        .builder(config.context).callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase d) {
                                // Runs when the database is first opened, so each fresh database
                                // starts with an empty coin table.
                                d.execSQL("CREATE TABLE coin (id INTEGER PRIMARY KEY, n INTEGER)");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase d, int from, int to) {
                            }
                        }).build());
            }

            @Override
            protected InvalidationTracker createInvalidationTracker() {
                return new InvalidationTracker(this);
            }

            @Override
            public void clearAllTables() {
            }

            @Override
            public SupportSQLiteStatement compileStatement(String sql) {
                // Counts before delegating, so the asserted totals of 1 and 3 are the statements
                // LazyStatement compiled through the database.
                compiled.incrementAndGet();
                return super.compileStatement(sql);
            }
        };
        // A null name gives Room an in-memory database. The false after the callbacks argument
        // disallows main-thread queries, which is why all database work here runs off the main
        // thread.
        db.init(new DatabaseConfiguration(RuntimeEnvironment.getApplication(), null,
                new FrameworkSQLiteOpenHelperFactory(), new RoomDatabase.MigrationContainer(), null,
                false, RoomDatabase.JournalMode.TRUNCATE, ArchTaskExecutor.sIOThreadExecutor, false, null));
    }

    @After
    public void closeDatabase() {
        // Closing drops the in-memory data, so in the next test the first inserted row again gets
        // rowid 1.
        db.close();
    }

    private LazyStatement insert() {
        // The subclass only supplies the SQL; the single ? is bound anew for each use.
        return new LazyStatement(db) {
            @Override
            public String sqlText() {
                return "INSERT INTO coin (n) VALUES (?)";
            }
        };
    }

    @Test
    public void partsStoreAndQueryRowsOnDiskIoAndHandTheFileToMain() throws Exception {
        LazyStatement insert = insert();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "coins.txt");
        AtomicReference<Throwable> failure = new AtomicReference<>();
        List<String> shown = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
            try {
                for (long n : new long[]{1, 3, 5}) {
                    // Each statement is released before the next iteration, so the same one is
                    // reused three times and the compile count stays at 1; the query below goes
                    // through db.query and not compileStatement.
                    SupportSQLiteStatement statement = insert.acquire();
                    statement.bindLong(1, n);
                    statement.executeInsert();
                    insert.release(statement);
                }
                // The pool may hand out a larger capacity, but the argument count of 1 is what
                // binds; with n > 2, the rows 1, 3 and 5 give "3;5;".
                CachedStatement query = CachedStatement.obtain("SELECT n FROM coin WHERE n > ? ORDER BY n", 1);
                query.bindLong(1, 2);
                StringBuilder rows = new StringBuilder();
                try (Cursor cursor = db.query(query)) {
                    while (cursor.moveToNext()) rows.append(cursor.getLong(0)).append(';');
                }
                // Released only after the cursor is closed, which returns it to the pool.
                query.release();
                Files.write(file.toPath(), rows.toString().getBytes(StandardCharsets.UTF_8));
                FileResource resource = new FileResource(file);
                // The posted task runs only when the test idles the main looper after the latch,
                // so shown stays empty until then.
                ArchTaskExecutor.getInstance().postToMainThread(() -> {
                    try {
                        shown.add(new String(Files.readAllBytes(resource.get().toPath()), StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        failure.set(e);
                    }
                });
            } catch (Throwable t) {
                // Catching Throwable also routes assertion errors from the worker to the test
                // thread, where failure is checked.
                failure.set(t);
            } finally {
                // Counting down in finally lets await return at once even when the work failed,
                // instead of waiting out the five seconds.
                done.countDown();
            }
        });
        // The latch covers only the disk-IO work; the main-thread read still waits for the idle()
        // that follows.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failure.get());
        assertEquals(List.of("3;5;"), shown);
        assertEquals(1, compiled.get());
    }

    /**
     * A new single thread for each call passes the main-thread check; get() fails after five
     * seconds instead of hanging, and shutdown lets the thread end.
     */
    private <T> T offMain(Callable<T> work) throws Exception {
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(work).get(5, TimeUnit.SECONDS);
        } finally {
            thread.shutdown();
        }
    }

    @Test
    public void lazyStatementSharesOneStatementWhileFreeAndCompilesAnotherWhileHeld() throws Exception {
        LazyStatement insert = insert();
        // On the main thread, acquire fails before compiling anything; the final count of 3
        // depends on that.
        assertThrows(IllegalStateException.class, insert::acquire);
        SupportSQLiteStatement shared = offMain(insert::acquire);
        SupportSQLiteStatement whileHeld = offMain(insert::acquire);
        assertNotSame(shared, whileHeld);
        // Releasing the statement compiled while the shared one was held does not mark the shared
        // one free, so the next acquire compiles yet another.
        insert.release(whileHeld); // a fresh one does not free the shared one
        assertNotSame(shared, offMain(insert::acquire));
        insert.release(shared);
        SupportSQLiteStatement again = offMain(insert::acquire);
        // Once the shared statement is released, the next acquire returns that same object without
        // compiling.
        assertSame(shared, again);
        // Shared = 1, while held = 2, the acquire after releasing the held one = 3; the failed
        // main-thread call and the reuse add nothing.
        assertEquals(3, compiled.get());
        again.bindLong(1, 7);
        // The insert runs off the main thread; 1 is the rowid of the first row in this test's
        // fresh table.
        assertEquals(1L, (long) offMain(again::executeInsert));
    }
}
