package dallador.android.library.concurrent;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its QThreads one after another off the main thread; each one's onCompleted runs on the main
 * thread before the next one starts.
 */
public class ThreadQueue {
    private final List<QThread<?, ?>> mThreads = new ArrayList<>();

    public ThreadQueue add(QThread<?, ?> thread) {
        mThreads.add(thread);
        return this;
    }

    /**
     * On an empty queue this does nothing.
     */
    public void start() {
        next(0);
    }

    @SuppressWarnings("unchecked")
    private <P, R> void next(int index) {
        if (index >= mThreads.size()) {
            return;
        }
        QThread<P, R> thread = (QThread<P, R>) mThreads.get(index);
        // A one-slot array carries the result from the background lambda to the main-thread one.
        Object[] result = new Object[1];
        // No params are handed on: a typed empty array can't be made here, and null passes any bridge cast.
        Async.background(() -> result[0] = thread.run((P[]) null)).main(() -> {
            thread.onCompleted((R) result[0]);
            // The next step starts only after this step's onCompleted has run on the main thread.
            next(index + 1);
        });
    }
}
