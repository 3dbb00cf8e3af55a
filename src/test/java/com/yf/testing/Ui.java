/*
 * Gives tests control over when the app's network work runs, and lets them read screens the way a
 * user sees them. countRequests swaps RxJava's io scheduler for a pool that counts its tasks in
 * running and makes each task wait on gate. That lets waitForRequests block until the count is
 * back to zero, and lets holdRequests and releaseRequests freeze requests so a loading state can
 * be observed. Every wait pumps the Robolectric main looper between polls, because answers come
 * back on the main thread. findByText and visibleTexts walk the view tree depth first, in child
 * order, and skip any view that isn't VISIBLE together with all its children.
 */
package com.yf.testing;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * What tests and the start runner need to act on the app as a user: wait for the network and the
 * main thread, find views by their text, and read the visible texts of a screen.
 */
public final class Ui {

    /** Tasks handed to the io scheduler below and not yet finished. */
    private static final AtomicInteger running = new AtomicInteger();

    /** Open unless holdRequests closed it: the io tasks wait on it before they run. */
    private static volatile CountDownLatch gate = new CountDownLatch(0);

    /** An io scheduler like RxJava's own (a pool that grows as needed) that counts its tasks. */
    private static final Scheduler countedIo = Schedulers.from(new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60, TimeUnit.SECONDS, new SynchronousQueue<>(), r -> {
        Thread thread = new Thread(r, "counted-io");
        // Daemon threads, so idle pool threads never keep the test JVM from exiting.
        thread.setDaemon(true);
        return thread;
    }) {
        @Override
        public void execute(Runnable command) {
            // Counted here, before the task is handed to a thread, so the count is already above
            // zero when the request is sent and waitForRequests can't see zero before the task
            // starts.
            running.incrementAndGet();
            super.execute(command);
        }

        @Override
        protected void beforeExecute(Thread thread, Runnable r) {
            try {
                // Reads gate when the task begins, so a task already waiting keeps the latch it
                // got even if holdRequests later replaces it; releaseRequests opens only the
                // newest latch.
                gate.await();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and the task then runs anyway, with the
                // thread's interrupt flag set again.
                Thread.currentThread().interrupt();
            }
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            // afterExecute runs even when the task throws, so a failing request still lowers the
            // count.
            running.decrementAndGet();
        }
    });

    private Ui() {
    }

    /**
     * From now on the app's requests (subscribed on Schedulers.io()) run on a scheduler that
     * counts them, for waitForRequests.
     */
    public static void countRequests() {
        // The handler is global to RxJava and stays in place across later steps until
        // withRequestsHeld sets it back to null.
        RxJavaPlugins.setIoSchedulerHandler(io -> countedIo);
    }

    /** Requests sent from now on wait (unsent) until releaseRequests; needs countRequests. */
    public static void holdRequests() {
        // A fresh latch with a count of 1: tasks that start after this block in beforeExecute
        // until releaseRequests counts it down. Without countRequests, requests run on RxJava's
        // own scheduler and never look at it.
        gate = new CountDownLatch(1);
    }

    public static void releaseRequests() {
        gate.countDown();
    }

    /**
     * Runs the steps with the requests counted and held (the steps may release them), then lets
     * them go and puts RxJava's own io scheduler back.
     */
    public static void withRequestsHeld(Runnable steps) {
        countRequests();
        holdRequests();
        try {
            steps.run();
        } finally {
            // Released before the handler is reset, so tasks still held on the counted pool run
            // and finish instead of blocking forever.
            releaseRequests();
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /**
     * Waits until every request sent since countRequests has been answered, and the answers have
     * reached the screen.
     */
    public static void waitForRequests() {
        waitUntil(() -> running.get() == 0);
        // One more idle delivers what the finished tasks posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // A 10 second wall-clock limit. Each round idles the main looper before testing, so a
        // condition set by work already on the main thread is seen without any sleep.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests answer and the main thread settle. */
    public static void settle() {
        // 15 rounds of 20 ms, about 300 ms of sleep in all. Unlike waitUntil it checks no
        // condition and never fails on time.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The shown view whose text equals the given text, or null. */
    public static View findByText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // Compares the trimmed text, so a label of "  OK " matches "OK"; the first match in
        // depth-first, child-index order wins.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The non-empty texts of the shown views, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText()).trim();
            // Trimming first drops texts made only of whitespace.
            if (!text.isEmpty()) texts.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
