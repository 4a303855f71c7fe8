/*
 * Turns the asynchronous request callback into a blocking Future. Whichever of onSuccess,
 * onFailure or onCancel runs stores its outcome and releases a one-count latch. get waits on that
 * latch and then either returns the result or throws. A caller creates it with newFuture, passes
 * it as the callback, and calls get or timed get on another thread. cancel does nothing, so
 * isCancelled only turns true through onCancel.
 */
package com.callelio.mall.http;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Callback that a caller can wait on (ApiHelper.requestSync).
 */
public class ApiFuture<T> extends ApiCallBack<T> implements Future<T> {

    /**
     * The count is 1, so the first callback releases every waiting get. Later countDown calls
     * leave the count at 0 and change nothing.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile T result;
    private volatile String error;
    private volatile boolean cancelled;

    public static <T> ApiFuture<T> newFuture() {
        return new ApiFuture<>();
    }

    @Override
    public void onSuccess(T response) {
        result = response;
        done.countDown();
    }

    @Override
    public void onFailure(Throwable e, String text) {
        // When no text is given, this falls back to the throwable's string form, so error is
        // non-null after any failure.
        error = text == null ? String.valueOf(e) : text;
        done.countDown();
    }

    @Override
    void onCancel() {
        cancelled = true;
        done.countDown();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The request itself is cancelled through ApiHelper.cancel(tag).
        return false;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        done.await();
        return report();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return report();
    }

    private T report() throws ExecutionException {
        // Cancellation is checked first, so "cancelled" is what gets reported even if an error
        // text was also stored.
        if (cancelled || error != null) {
            throw new ExecutionException(new Exception(cancelled ? "cancelled" : error));
        }
        return result;
    }
}
