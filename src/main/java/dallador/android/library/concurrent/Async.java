package dallador.android.library.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread after a delay, or off it with a follow-up on the main thread.
 */
public class Async {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool: each job gets an idle or new thread, so background jobs run in parallel
     * without a cap.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static void main(Runnable runnable, long delayMs) {
        sMainHandler.postDelayed(runnable, delayMs);
    }

    /**
     * The returned Task runs its main() work on the main thread once the background work is done.
     */
    public static Task background(Runnable runnable) {
        Task task = new Task();
        sExecutor.execute(() -> {
            try {
                runnable.run();
            } finally {
                task.finish();
            }
        });
        return task;
    }

    public static class Task {
        private boolean mFinished;
        private Runnable mMain;

        /**
         * Synchronized with finish() so a follow-up set around completion is posted once, not
         * lost.
         */
        public synchronized void main(Runnable runnable) {
            mMain = runnable;
            // The work already finished before this call, so the follow-up is posted here instead
            // of by finish().
            if (mFinished) {
                Async.main(runnable, 0);
            }
        }

        private synchronized void finish() {
            mFinished = true;
            if (mMain != null) {
                Async.main(mMain, 0);
            }
        }
    }
}
