/*
 * Adapts the injected ScheduledExecutorService to the plain Executor interface, running each task
 * on its threads without delay.
 */
package com.elretor.combatarms.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work on the application's scheduled executor.
 */
@Singleton
public class BackgroundExecutor implements Executor {
    private final ScheduledExecutorService _executor;

    @Inject
    public BackgroundExecutor(ScheduledExecutorService executor) {
        _executor = executor;
    }

    @Override
    public void execute(Runnable runnable) {
        // A shut-down service rejects the task with RejectedExecutionException, which reaches the
        // caller.
        _executor.execute(runnable);
    }
}
