/*
 * Runs one request on an IO thread through the shared cached OkHttp client and delivers the result
 * on the main thread. The response waits in pending between the worker and the main-thread
 * callback. Whichever of delivery and cancel() takes it from pending first owns it, so a cancelled
 * response is closed instead of delivered.
 */
package com.belravel.common.android.network;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs one OkHttp request off the main thread and hands the response, or the IOException that
 * stopped it, to the callback on the main thread. cancel() drops the callback.
 */
public class RxAsyncNetworkTask {
    public interface Callback {
        void onResponse(Response response);

        void onFailure(IOException e);
    }

    private final Request request;
    private Subscription subscription;
    private final AtomicReference<Response> pending = new AtomicReference<>();
    private volatile boolean cancelled;

    public RxAsyncNetworkTask(Request request) {
        this.request = request;
    }

    public RxAsyncNetworkTask execute(final Callback callback) {
        cancelled = false;
        subscription = Observable.fromCallable(() -> {
                    Response response = OkConnectionFactory.getCachedClient().newCall(request).execute();
                    pending.set(response);
                    // Covers a cancel() that ran before pending was set: its closePending found
                    // nothing, so the worker closes the response itself.
                    if (cancelled) closePending();
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Delivers only if pending still holds this response, and clears it. If
                    // cancel() already took and closed it, the callback is skipped.
                    if (pending.compareAndSet(response, null)) callback.onResponse(response);
                }, throwable -> {
                    if (throwable instanceof IOException) {
                        callback.onFailure((IOException) throwable);
                    } else {
                        // Non-IO errors are wrapped so the callback only ever receives an
                        // IOException.
                        callback.onFailure(new IOException(throwable));
                    }
                });
        return this;
    }

    public void cancel() {
        cancelled = true;
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        closePending();
    }

    private void closePending() {
        Response response = pending.getAndSet(null);
        if (response != null) response.body().close();
    }
}
