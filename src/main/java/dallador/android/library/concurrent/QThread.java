package dallador.android.library.concurrent;

/**
 * A step of a ThreadQueue: run() works off the main thread, onCompleted() gets its result on it.
 */
public abstract class QThread<P, R> {
    @SuppressWarnings("unchecked")
    public abstract R run(P... params);

    public void onCompleted(R result) {
    }
}
