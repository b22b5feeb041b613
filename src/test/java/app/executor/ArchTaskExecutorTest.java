/*
 * Uses the process-wide ArchTaskExecutor singleton. The first test checks the real threads behind
 * disk work and main-thread posting. The second replaces the delegate and checks that every call
 * goes through it.
 */
package app.executor;

import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArchTaskExecutorTest {
    @Test
    public void diskWorkRunsOffTheMainThreadAndPostsBackOnIt() throws Exception {
        ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
        assertTrue(executor.isMainThread());
        // Synchronized because both the disk thread and the test thread add to it.
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch ran = new CountDownLatch(1);
        executor.executeOnDiskIO(() -> {
            // Trailing digits are stripped from the thread name so the entry does not depend on
            // which pool thread ran it.
            log.add(Thread.currentThread().getName().replaceAll("\\d+$", "") + " main " + executor.isMainThread());
            executor.postToMainThread(() -> log.add("posted main " + executor.isMainThread()));
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // The posted task is only queued on the main looper, so before idling, the log holds the
        // disk entry alone.
        assertEquals(Arrays.asList("arch_disk_io_ main false"), log);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("arch_disk_io_ main false", "posted main true"), log);
    }

    @Test
    public void aSwappedDelegateTakesEveryCall() {
        ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
        TaskExecutor original = executor.mDelegate;
        List<String> log = new ArrayList<>();
        executor.mDelegate = new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                log.add("disk");
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                log.add("post");
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                log.add("check");
                return false;
            }
        };
        try {
            // Even the static sIOThreadExecutor goes through the delegate's executeOnDiskIO.
            ArchTaskExecutor.sIOThreadExecutor.execute(() -> log.add("ran"));
            executor.postToMainThread(() -> log.add("ran"));
            assertFalse(executor.isMainThread());
            // The fake runs each task inline, so each delegate entry is followed at once by the
            // entry of the task it ran.
            assertEquals(Arrays.asList("disk", "ran", "post", "ran", "check"), log);
        } finally {
            // Restored because the singleton outlives this test.
            executor.mDelegate = original;
        }
    }
}
