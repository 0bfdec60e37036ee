/*
 * Gates runnables on a set of named keys. run() executes a runnable at once when no key is locked,
 * and otherwise queues it. unlock() removes a key, and when the set becomes empty it drains the
 * queue in arrival order. Keys are a set, so locking one key twice is undone by a single unlock.
 */
package dallador.android.library.concurrent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds runnables while any of its keys is locked, and runs them once the last key is unlocked.
 */
public class EventLocker {
    private final Set<String> mLockedKeys = new HashSet<>();
    private final List<Runnable> mPending = new ArrayList<>();

    public EventLocker(String... keys) {
        mLockedKeys.addAll(Arrays.asList(keys));
    }

    public synchronized void lock(String key) {
        mLockedKeys.add(key);
    }

    public void unlock(String key) {
        // Runnables are copied out under the monitor and run after leaving it, so other threads
        // can lock, unlock or queue while they run.
        List<Runnable> ready = new ArrayList<>();
        synchronized (this) {
            mLockedKeys.remove(key);
            if (mLockedKeys.isEmpty()) {
                ready.addAll(mPending);
                mPending.clear();
            }
        }
        for (Runnable runnable : ready) {
            runnable.run();
        }
    }

    public void run(Runnable runnable) {
        synchronized (this) {
            // The check and the enqueue share one monitor with unlock, so a runnable cannot be
            // queued after a drain and then be left waiting.
            if (!mLockedKeys.isEmpty()) {
                mPending.add(runnable);
                return;
            }
        }
        runnable.run();
    }
}
