/*
 * Activity base that fetches data of type T over HTTP and delivers it to the subclass. The URL and
 * headers are assembled from overridable single-value observables and zipped into an OkHttp
 * Request. That request is executed on an io thread, converted by DataTypeAdapter into the
 * getClazz type, and delivered on the main thread to onDataAvailable; failures may show a popup
 * and end in onDataUnavailable. Loads start in onCreate, on each ForceRefreshDataEvent from the
 * bus, and on a periodic ticker between onResume and onPause when shouldAutoRefresh is true. Each
 * running load is kept in the inherited subscriptions composite and removed when it ends.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.bus.events.ForceRefreshDataEvent;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.ErrorBody;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class RxLoadingActivity<T> extends YinzMenuActivity {

    /**
     * Holds the periodic refresh ticker; non-null and still subscribed means a ticker is running,
     * which startBackgroundRefresh checks so it never starts a second one.
     */
    private Subscription mRefreshSubscription;

    /**
     * DataTypeAdapter builds T from this class, so it should be String, Node, a Gson-mappable
     * class for JSON responses, or a class with a public constructor taking a Node.
     */
    protected abstract Class<T> getClazz();
    /**
     * Called on the main thread with each successfully converted response.
     */
    protected abstract void onDataAvailable(T data);

    /**
     * Called on the main thread, after the spinner is hidden, for any load that ends in onError,
     * including HTTP errors, conversion failures and failed requests.
     */
    protected void onDataUnavailable() {
        // do nothing by default
    }

    private void startBackgroundRefresh() {
        if (mRefreshSubscription != null && !mRefreshSubscription.isUnsubscribed()) {
            return;
            // A background refresh is already in progress.
        }

        DLog.v("Starting background refresh at interval: " + AutoupdateManager.AUTOUPDATE_PERIOD);
        // interval waits one full period before its first tick, so the first background load comes
        // one period after onResume, not at once.
        Observable<Long> ticker = Observable.interval(AutoupdateManager.AUTOUPDATE_PERIOD, TimeUnit.MILLISECONDS);
        mRefreshSubscription = ticker.observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(50)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        loadData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DLog.e("Error while refreshing background data", throwable);
                    }
                });
    }

    /**
     * Nulling the field after unsubscribing lets the next startBackgroundRefresh create a fresh
     * ticker.
     */
    private void stopBackgroundRefresh() {
        if (mRefreshSubscription != null && !mRefreshSubscription.isUnsubscribed()) {
            DLog.v("Stopping background refresh");
            mRefreshSubscription.unsubscribe();
            mRefreshSubscription = null;
        }
    }

    /**
     * Registration on the named bus, kept so onDestroy can unregister it.
     */
    private Subscription forceReloadSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // postHideSpinner hides this spinner when the first load completes, errors or receives an
        // HTTP error status.
        showSpinner();
        loadData();
        // Each ForceRefreshDataEvent posted on this named bus reloads data with the cache allowed,
        // since loadData() passes false.
        forceReloadSubscription = RxBus.getNamedInstance("MODE_UPDATE_BUS")
            .register(ForceRefreshDataEvent.class, new Action1<ForceRefreshDataEvent>() {
                @Override
                public void call(ForceRefreshDataEvent event) {
                    loadData();
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (forceReloadSubscription != null && !forceReloadSubscription.isUnsubscribed()) {
            forceReloadSubscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // In RxJava 1, an unsubscribed CompositeSubscription reports no subscriptions and
        // unsubscribes anything later added to it. Replacing an empty or missing one lets new
        // loads be tracked again, while a composite still holding loads is kept.
        if(subscriptions == null || !subscriptions.hasSubscriptions()) {
            subscriptions = new CompositeSubscription();
        }

        // The ticker runs only between onResume and onPause, and only when a subclass returns true
        // from shouldAutoRefresh.
        if(shouldAutoRefresh()) {
            startBackgroundRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // timer will be reset in onResume, so stop the timer to pause loops when in the background
        stopBackgroundRefresh();
    }

    /**
     * Needs T to have a public constructor taking a Node; otherwise getConstructor throws
     * NoSuchMethodException.
     */
    protected T nodeToType(Node node) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return getClazz().getConstructor(Node.class).newInstance(node);
    }

    /**
     * Parses a response fetched with the cache allowed into a Node, returning an empty Node rather
     * than failing on a body read error. On an HTTP error status it also hides the spinner, shows
     * the server's XML error title and message unless the code is CUSTOM_ERROR_CODE, and logs the
     * code to analytics before returning an empty Node.
     */
    private Observable<Node> getNodeObservable() {
        return getResponseObservable(false).map(new Func1<Response, Node>() {
            @Override
            public Node call(Response response) {
                if(response.isSuccessful()) {
                    try {
                        return NodeFactory.nodeFromBytes(response.body().bytes());
                    } catch (IOException e) {
                        return new Node();
                    }
                }else {
                    postHideSpinner();
                    Connection connection = new Connection();
                    connection.setErrorCode(response.code());
                    try {
                        if (response.body() != null && response.code() != OkConnectionFactory.CUSTOM_ERROR_CODE) {
                            ErrorBody errorBody = ErrorBody.getFromXMLResponse(response);
                            Popup.popup(RxLoadingActivity.this, errorBody.getErrorTitle(), errorBody.getErrorMessage());
                        }
                        AnalyticsManager.errorPageLoad(analyticsKeyPageLoad, String.valueOf(response.code()));
                        return new Node();
                    }catch(Exception e) {
                        e.printStackTrace();
                        return new Node();
                    }
                }
            }
        });
    }

    /**
     * execute runs the call synchronously, blocking the thread the chain is subscribed on, which
     * is an io thread in loadData; on an IOException the trace is printed and null is passed on
     * instead of a Response.
     */
    private Observable<Response> getResponseObservable(final boolean bypassCache) {
        return getRequestObservable(bypassCache)
                .map(new Func1<Request, Response>() {
                    @Override
                    public Response call(Request request) {
                        OkHttpClient client = OkConnectionFactory.getCachedClient();
                        try {
                            DLog.v("RxLoad", "Requesting: "+request.url().toString());
                            return client.newCall(request).execute();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    protected Observable<Request> getRequestObservable(final boolean bypassCache) {
        Observable<String> urlObservable = getFullUrlObservable();
        // getDefaultHeadersObservable emits a fresh copy of the defaults, so putAll writes into
        // that copy, and additional headers replace defaults that share a key.
        Observable<Map<String, String>> headersObservable = getDefaultHeadersObservable().zipWith(getAdditionalHeadersObservable(), new Func2<Map<String, String>, Map<String, String>, Map<String, String>>() {
            @Override
            public Map<String, String> call(Map<String, String> defaultHeadersMap, Map<String, String> additionalHeadersMap) {
                // Add or set additional headers
                defaultHeadersMap.putAll(additionalHeadersMap);
                // Ask for an uncached response when bypassing the cache
                if(bypassCache) {
                    // Set after putAll, so this also replaces any Cache-Control header a subclass
                    // added.
                    defaultHeadersMap.put("Cache-Control", "no-cache");
                }
                return defaultHeadersMap;
            }
        });

        // zipWith pairs the first item of each source; every default hook emits exactly one value,
        // so one Request results, and a hook overridden to emit nothing yields no Request and no
        // load.
        return urlObservable.zipWith(headersObservable, new Func2<String, Map<String, String>, Request>() {
            @Override
            public Request call(String url, Map<String, String> headersMap) {
                return new Request.Builder()
                        .url(url)
                        .headers(ConnectionFactory.validHeadersFrom(headersMap))
                        .build();
            }
        });
    }

    // Wrapper around existing methods to build urls
    protected Observable<String> getFullUrlObservable() {
        // Parts are joined with no separator: base B, path /games and id /7 give B/games/7.
        // Default and then additional query parameters are added in that order, and geo parameters
        // only when the flag is true.
        Observable<String> baseObservable = getLoadingUrlObservable()
                .zipWith(getLoadingPathObservable(), new Func2<String, String, String>() {
                    @Override
                    public String call(String baseUrl, String loadingPath) {
                        return baseUrl + loadingPath;
                    }
                })
                .zipWith(getLoadingIdObservable(), new Func2<String, String, String>() {
                    @Override
                    public String call(String baseUrl, String loadingId) {
                        return baseUrl + loadingId;
                    }
                })
                .zipWith(getDefaultParametersMapObservable(), new Func2<String, Map<String, String>, String>() {
                    @Override
                    public String call(String url, Map<String, String> params) {
                        return ConnectionFactory.addQueryParameters(url, params);
                    }
                })
                .zipWith(getAdditionalParametersMapObservable(), new Func2<String, Map<String, String>, String>() {
                    @Override
                    public String call(String url, Map<String, String> params) {
                        return ConnectionFactory.addQueryParameters(url, params);
                    }
                })
                .zipWith(getShouldAddGeoParametersObservable(), new Func2<String, Boolean, String>() {
                    @Override
                    public String call(String url, Boolean shouldAddGeoParameters) {
                        if (shouldAddGeoParameters) {
                            return ConnectionFactory.addQueryParameters(url, ConnectionFactory.getGeoParameters());
                        }
                        return url;
                    }
                });

        return baseObservable;
    }

    // Base Url to account for multiple urls
    protected Observable<String> getLoadingUrlObservable() {
        return Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        // fromCallable defers the read until subscription, so each load uses
                        // whatever overrideLeague holds at that moment.
                        return BaseConfig.getBaseUrl(overrideLeague);
                    }
                });
    }

    // Build default controller (per data with same url)
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return "";
                    }
                });
    }

    // Any id's to append to url (ex/ video URL)
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return "";
                    }
                });
    }

    // Default query parameters for a given Activity
    protected Observable<Map<String, String>> getDefaultParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
                    @Override
                    public Map<String, String> call() throws Exception {
                        // The shared map is returned without copying, unlike the default headers.
                        return ConnectionFactory.DEFAULT_PARAMETERS;
                    }
                });
    }

    // Any additional query parameters
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
                    @Override
                    public Map<String, String> call() throws Exception {
                        return new HashMap<String, String>();
                    }
                });
    }

    // Default headers for a given Activity
    protected Observable<Map<String, String>> getDefaultHeadersObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
                    @Override
                    public Map<String, String> call() throws Exception {
                        Map<String, String> defaultHeaders = new HashMap<>();
                        defaultHeaders.putAll(ConnectionFactory.DEFAULT_HEADERS);
                        return defaultHeaders;
                    }
                });
    }

    // Whether or not we should add geo parameters to request
    protected Observable<Boolean> getShouldAddGeoParametersObservable() {
        return Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // Geo parameters stay off unless a subclass emits true here.
                        return false;
                    }
                });
    }

    // Any additional headers
    protected Observable<Map<String, String>> getAdditionalHeadersObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
                    @Override
                    public Map<String, String> call() throws Exception {
                        return new HashMap<String, String>();
                    }
                });
    }

    protected void loadData() {
        loadData(false);
    }

    protected void loadData(boolean bypassCache) {
        // A one-element array lets the anonymous subscriber refer to the subscription that
        // subscribe is still returning, so it can remove itself from subscriptions when finished.
        final Subscription[] loadSubscription = new Subscription[1];
        loadSubscription[0] = getResponseObservable(bypassCache).map(new Func1<Response, T>() {
            @Override
            public T call(Response response) {
                if (response.isSuccessful()) {
                    try {
                        // Conversion failures, including reflection errors, are rethrown unchecked
                        // so they reach onError instead of onNext.
                        return DataTypeAdapter.responseToType(response, getClazz());
                    } catch (Exception e) {
                        throw Exceptions.propagate(e);
                    }
                } else {
                    // postHideSpinner is called here on the error path and again in onError.
                    postHideSpinner();
                    Connection dummyConnection = new Connection();
                    dummyConnection.setErrorCode(response.code());
                    try {
                        // CUSTOM_ERROR_CODE responses get no popup; for other codes, the body is
                        // read as XML to get the popup title and message.
                        if (response.body() != null && response.code() != OkConnectionFactory.CUSTOM_ERROR_CODE) {
                            ErrorBody errorBody = ErrorBody.getFromXMLResponse(response);
                            Popup.popup(RxLoadingActivity.this, errorBody.getErrorTitle(), errorBody.getErrorMessage());
                        }
                        AnalyticsManager.errorPageLoad(analyticsKeyPageLoad, String.valueOf(response.code()));
                        // This exception is thrown inside the try, so the catch below also takes
                        // it, prints it and throws an equal one. Either way the load ends in
                        // onError, and the finally block closes the body first.
                        throw Exceptions.propagate(new RuntimeException("Server error: " + Connection.errorPopupMessage(dummyConnection)));
                    }catch(Exception e) {
                        e.printStackTrace();
                        throw Exceptions.propagate(new RuntimeException("Server error: " + Connection.errorPopupMessage(dummyConnection)));
                    } finally {
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        postHideSpinner();
                        // Removing the finished load keeps subscriptions from growing with every
                        // refresh tick.
                        subscriptions.remove(loadSubscription[0]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postHideSpinner();
                        subscriptions.remove(loadSubscription[0]);
                        onDataUnavailable();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(T data) {
                        // Runs on the main thread because observeOn placed delivery there, while
                        // subscribeOn ran the request and conversion on an io thread.
                        onDataAvailable(data);
                    }
                });
        // Added after subscribe returns. When loadData runs on the main thread, the callbacks
        // observed there queue behind this call, so they cannot remove the subscription before it
        // has been added.
        subscriptions.add(loadSubscription[0]);
    }

    /**
     * Defaults to no periodic refresh; override this to return true and onResume will start the
     * ticker.
     */
    public boolean shouldAutoRefresh() {
        return false;
    }
}
