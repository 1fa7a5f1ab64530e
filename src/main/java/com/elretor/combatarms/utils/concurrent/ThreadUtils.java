/*
 * Helpers that tell and reach the main thread through a Handler bound to the main looper, plus a
 * thread factory that numbers thread names.
 */
package com.elretor.combatarms.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ThreadUtils() {
    }

    public boolean isMainThread() {
        // A thread with no looper has a null myLooper and counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the runnable now when called on the main thread, else posts it there.
     */
    public void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // Runs before this returns, so the caller sees its effects; from other threads it runs
            // later.
            runnable.run();
        } else {
            _mainHandler.post(runnable);
        }
    }

    /**
     * Posts the runnable to the main thread after the delay. With runNowOnMainThread, a call on the main thread
     * runs it at once instead.
     */
    public void postOnUiThread(Runnable runnable, long delayMillis, boolean runNowOnMainThread) {
        // With a 500 ms delay, a main-thread call with runNowOnMainThread runs at once, while a
        // background call runs about 500 ms later.
        if (runNowOnMainThread && isMainThread()) {
            runnable.run();
        } else {
            _mainHandler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Names the threads it makes "name-1", "name-2", ...
     */
    public static ThreadFactory getNamedThreadFactory(final String name) {
        // One counter per factory, atomic because newThread may be called from several threads;
        // the first thread gets "-1".
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, name + "-" + count.incrementAndGet());
            }
        };
    }
}
