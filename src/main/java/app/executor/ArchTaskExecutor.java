/*
 * A process-wide singleton TaskExecutor that forwards disk-IO work, main-thread posting and
 * main-thread checks to a replaceable delegate, which starts as a DefaultTaskExecutor.
 */
package app.executor;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.TaskExecutor;

public class ArchTaskExecutor extends TaskExecutor {

	public static volatile ArchTaskExecutor mDefaultTaskExecutor;
	/**
	 * Resolves the singleton on every call, so each task goes to whatever delegate is current when
	 * it is executed.
	 */
	public static final Executor sIOThreadExecutor = new Executor() {
		@Override
		public void execute(Runnable command) {
			getInstance().mDelegate.executeOnDiskIO(command);
		}
	};

	public TaskExecutor mDelegate = new DefaultTaskExecutor();

	public static ArchTaskExecutor getInstance() {
		if (mDefaultTaskExecutor != null) {
			return mDefaultTaskExecutor;
		}
		// Double-checked locking; the volatile field lets the unlocked first read see only a fully
		// built instance.
		synchronized (ArchTaskExecutor.class) {
			if (mDefaultTaskExecutor == null) {
				mDefaultTaskExecutor = new ArchTaskExecutor();
			}
		}
		return mDefaultTaskExecutor;
	}

	@Override
	public void executeOnDiskIO(Runnable runnable) {
		mDelegate.executeOnDiskIO(runnable);
	}

	@Override
	public void postToMainThread(Runnable runnable) {
		mDelegate.postToMainThread(runnable);
	}


	@Override
	public boolean isMainThread() {
		return mDelegate.isMainThread();
	}
}
