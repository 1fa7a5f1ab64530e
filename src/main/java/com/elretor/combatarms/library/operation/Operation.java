/*
 * Runs a subclass's work once on a background executor and reports when it ends through a signal.
 * start may be called only once, and a second call throws DoubleStartException. The work ends with
 * either a stored error or null, and the done signal is dispatched in both cases. Cancelling only
 * sets a flag, which the work must check through isCancelled.
 */
package com.elretor.combatarms.library.operation;

import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.utils.concurrent.BackgroundExecutor;

/**
 * Work that runs once in the background.
 */
public abstract class Operation<P> {
    public static class DoubleStartException extends Exception {
        public DoubleStartException() {
            super("The operation was already started");
        }
    }

    private final Signal<Operation<P>> _workDoneSignal = new Signal<Operation<P>>();
    private boolean _started = false;
    /**
     * Volatile because it may be set from a thread other than the one doing the work.
     */
    private volatile boolean _cancelled = false;
    /**
     * Volatile because it is written on the executor thread and read by listeners of the done
     * signal.
     */
    private volatile Throwable _throwable = null;

    public synchronized void start(BackgroundExecutor executor) throws DoubleStartException {
        if (_started) {
            throw new DoubleStartException();
        }
        _started = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    work();
                } catch (Throwable throwable) {
                    _throwable = throwable;
                }
                // Dispatched on the executor thread after the throwable is stored, so listeners
                // can read getThrowable.
                _workDoneSignal.dispatch(Operation.this);
            }
        });
    }

    protected abstract void work() throws Exception;

    public void cancel() {
        _cancelled = true;
    }

    protected boolean isCancelled() {
        return _cancelled;
    }

    /**
     * Dispatched once when the work ends, failed or not.
     */
    public Signal<Operation<P>> getWorkDoneSignal() {
        return _workDoneSignal;
    }

    /**
     * What the work failed with, or null.
     */
    public Throwable getThrowable() {
        return _throwable;
    }
}
