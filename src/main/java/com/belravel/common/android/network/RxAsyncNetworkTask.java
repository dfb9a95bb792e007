package com.belravel.common.android.network;

import java.io.IOException;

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

    public RxAsyncNetworkTask(Request request) {
        this.request = request;
    }

    public RxAsyncNetworkTask execute(final Callback callback) {
        subscription = Observable.fromCallable(() -> OkConnectionFactory.getCachedClient().newCall(request).execute())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResponse, throwable -> {
                    if (throwable instanceof IOException) {
                        callback.onFailure((IOException) throwable);
                    } else {
                        callback.onFailure(new IOException(throwable));
                    }
                });
        return this;
    }

    public void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }
}
