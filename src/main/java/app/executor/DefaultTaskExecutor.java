/*
 * Supplies the default threading backend: background work goes to a fixed pool of four named
 * threads, and main-thread work is posted through a Handler on the main Looper, created lazily on
 * first use. isMainThread compares the calling thread with the main Looper's thread.
 */
package app.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.arch.core.executor.TaskExecutor;

public class DefaultTaskExecutor extends TaskExecutor {
	public final Object mLock = new Object();
	/**
	 * Threads are named arch_disk_io_0, arch_disk_io_1 and so on; the counter only grows, so a
	 * replacement thread gets a new number.
	 */
	public final ExecutorService diskIoExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
		public final AtomicInteger mThreadId = new AtomicInteger(0);

		public Thread newThread(Runnable r) {
			Thread t = new Thread(r);
			t.setName(String.format("arch_disk_io_%d", this.mThreadId.getAndIncrement()));
			return t;
		}
	});

	public volatile Handler mMainHandler;

	public static Handler createHandler(Looper looper) {
		if (Build.VERSION.SDK_INT >= 28) {
			return Handler.createAsync(looper);
		} else {
			// Before API 28 the async handler constructor is only reachable through reflection
			try {
				return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
			} catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
				// ignored
			} catch (InvocationTargetException exception) {
				// If the reflected constructor itself throws, fall back to an ordinary Handler on
				// the same looper.
				return new Handler(looper);
			}
			return new Handler(looper);
		}

	}

	@Override
	public void executeOnDiskIO(Runnable runnable) {
		diskIoExecutor.execute(runnable);
	}

	@Override
	public boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	@Override
	public void postToMainThread(Runnable runnable) {
		// Double-checked creation under mLock builds at most one Handler, and the volatile field
		// makes it visible to threads posting later.
		if (mMainHandler == null) {
			synchronized (mLock) {
				if (mMainHandler == null) {
					mMainHandler = createHandler(Looper.getMainLooper());
				}
			}
		}
		mMainHandler.post(runnable);
	}
}
