/*
 * An abstract fragment that builds an HTTP request from a chain of overridable observables and
 * runs it on the io scheduler. It converts the response to the subclass's type with
 * DataTypeAdapter and hands it to onDataAvailable on the main thread. The URL is built by zipping
 * base URL, path, id, query parameter maps and a geo flag, and the headers by merging default and
 * additional maps, so a subclass changes a request by overriding one piece. Lifecycle callbacks
 * drive loading: onCreate loads once, onResume and setUserVisibleHint start a periodic refresh
 * when shouldAutoUpdate is true, and onPause stops it along with the bus listeners. Bus messages
 * can force a cache-bypassing reload or pause auto refresh while a YouTube player is playing.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;
import android.util.Log;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.bus.events.YCForceNetworkRefresh;
import com.belravel.common.android.fragment.YinzSupportFragment;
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
import java.lang.reflect.Constructor;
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

/**
 * Custom fragment for loading data that supports automatic refreshing
 */
public abstract class RxLoadingFragment<T> extends YinzSupportFragment {

    /**
     * Handle of the interval timer; null or unsubscribed means no background refresh is running,
     * which is how startBackgroundRefresh avoids starting a second timer.
     */
    private Subscription mRefreshSubscription;
    private Subscription forceNetworkRefreshSub;
    /**
     * Set only when stopBackgroundRefresh cancels a running timer, so the next start loads at once
     * instead of waiting a full period for the first tick.
     */
    private Boolean backgroundRefreshStopped = false;
    /**
     * Holds one subscriber per in-flight loadData call. It is created in onCreate, so loadData
     * must not run before onCreate, and it is unsubscribed in onDestroy to drop results that
     * arrive after the fragment is gone.
     */
    private CompositeSubscription subscriptions;
    /**
     * Written by the String bus listener: true while a player reports playing. While it is true,
     * interval ticks skip loading but the timer keeps running.
     */
    boolean disableRefresh = false;
    /**
     * Bus registration for player state strings, made in each onResume and released in onPause.
     */
    Subscription subYoutubePlayerStateChange;

    /**
     * Target type for conversion; nodeToType needs it to have a public constructor that takes a
     * Node.
     */
    protected abstract Class<T> getClazz();

    /**
     * Called on the main thread with each converted result of a successful loadData call.
     */
    protected abstract void onDataAvailable(T data);

    /**
     * Override this to customize whether the fragment should refresh data in the background, like scores for example.
     *
     * @return boolean
     */
    public boolean shouldAutoUpdate() {
        return false;
    }

    private void startBackgroundRefresh() {
        // Already running: calls from both onResume and setUserVisibleHint while resumed and
        // visible must not stack a second timer.
        if (mRefreshSubscription != null && !mRefreshSubscription.isUnsubscribed()) {
            return;
        }
        DLog.v("Starting background refresh at interval: " + AutoupdateManager.AUTOUPDATE_PERIOD);
        // Catches up after a stop, since otherwise the fragment would show stale data until the
        // first interval tick.
        if (backgroundRefreshStopped) {
            Log.d("REFRESH_ONRESUME", "startBackgroundRefresh() called");
            loadData();
        }
        backgroundRefreshStopped = false;
        // The interval waits one full AUTOUPDATE_PERIOD before its first tick and then ticks every
        // period. Ticks move to the main thread because loadData touches the host activity's
        // spinner, and up to 20 pending ticks are buffered if delivery falls behind.
        mRefreshSubscription = Observable.interval(AutoupdateManager.AUTOUPDATE_PERIOD, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(20L)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long timer) {
                        if (!disableRefresh) {
                            loadData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        DLog.e("Error while refreshing background data", e);
                    }
                });
    }

    private void stopBackgroundRefresh() {
        // Only an active timer is cancelled, so backgroundRefreshStopped turns true only when a
        // refresh was really running; with nothing running this call changes nothing.
        if (mRefreshSubscription != null && !mRefreshSubscription.isUnsubscribed()) {
            DLog.v("Stopping background refresh");
            mRefreshSubscription.unsubscribe();
            mRefreshSubscription = null;
            backgroundRefreshStopped = true;
        }
    }


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Must exist before the first loadData, which adds its subscriber here, so it is created
        // before the load below.
        subscriptions = new CompositeSubscription();

        if (shouldLoadOnCreate()) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility check keeps resumed but offscreen fragments idle; setUserVisibleHint
        // starts the timer later if they become visible.
        if (shouldAutoUpdate() && getUserVisibleHint()) {
            startBackgroundRefresh();
        }

        // A YCForceNetworkRefresh event reloads with the cache bypassed. The reload is posted to
        // the activity's UI thread and skipped when the fragment has no activity.
        forceNetworkRefreshSub = RxBus.getInstance().register(YCForceNetworkRefresh.class, new Action1<YCForceNetworkRefresh>() {
            @Override
            public void call(YCForceNetworkRefresh forceNetworkRefresh) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadData(true);
                        }
                    });
                }
            }
        });

        // Every String posted on the bus reaches this listener; only the three exact player
        // messages change disableRefresh, and any other string is ignored.
        subYoutubePlayerStateChange =  RxBus.getInstance().register(String.class, new Action1<String>() {
            @Override
            public void call(String s) {
                if(s.equals("Youtube player playing"))
                    disableRefresh = true;
                else if(s.equals("Youtube player paused") || s.equals("Youtube player stopped"))
                    disableRefresh = false;
            }
        });

    }

    @Override
    public void onPause() {
        // Stopping first sets backgroundRefreshStopped, so the next start of the timer also loads
        // right away.
        stopBackgroundRefresh();
        super.onPause();
        // Both listeners are registered again in every onResume, so they are released here to keep
        // one registration per resume.
        if(forceNetworkRefreshSub != null && !forceNetworkRefreshSub.isUnsubscribed()) {
            forceNetworkRefreshSub.unsubscribe();
        }
        if (subYoutubePlayerStateChange != null && !subYoutubePlayerStateChange.isUnsubscribed())
            subYoutubePlayerStateChange.unsubscribe();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Visibility can change before the fragment is resumed, so isResumed keeps the timer off
        // until onResume. Being hidden or not auto-updating stops it.
        if (shouldAutoUpdate() && visible && isResumed()) {
            startBackgroundRefresh();
        } else {
            stopBackgroundRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels every in-flight load, so results arriving later are dropped instead of reaching
        // onDataAvailable on a destroyed fragment.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Loads data from the network
     */
    public void loadData() {
        loadData(false); //during auto updates, refresh shouldn't be forced on the network
    }

    /**
     * @param refresh If true, refreshes data from the server rather than the client's cache;
     *                User initiated request for refreshing data must set refresh as "true"
     */

    public void loadData(boolean refresh) {
        // Each call adds one subscription to the composite, and it is released when the call
        // finishes or in onDestroy. Overlapping calls each deliver their own result, in whatever
        // order they finish.
        showSpinner();
        // onNext hides the spinner before handing off the data, and onError hides it so a failed
        // load does not leave it showing; onCompleted only releases the subscription.
        final Subscriber<T> subscriber = new Subscriber<T>() {
            @Override
            public void onCompleted() {
                subscriptions.remove(this);
            }

            @Override
            public void onError(Throwable e) {
                subscriptions.remove(this);
                hideSpinner();
                e.printStackTrace();
            }

            @Override
            public void onNext(T convertedObject) {
                hideSpinner();
                onDataAvailable(convertedObject);
            }
        };
        // Added before subscribing so that onDestroy can cancel the request even while it is still
        // running on the io thread.
        subscriptions.add(subscriber);
        // The network call and the conversion run on an io thread and the result is delivered on
        // the main thread; loadData(true) adds Cache-Control: no-cache to the request.
        getResponseObservable(refresh)
                        .map(new Func1<Response, T>() {
                            @Override
                            public T call(Response response) {
                                try {
                                    return DataTypeAdapter.responseToType(response, getClazz());
                                } catch (Exception e) {
                                    // Checked exceptions from conversion are wrapped as unchecked
                                    // so they travel down the chain to onError rather than
                                    // escaping the map function.
                                    throw Exceptions.propagate(e);
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
    }

    protected T nodeToType(Node node) throws IllegalAccessException, java.lang.InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Reflection throws NoSuchMethodException when the type has no public Node constructor,
        // and InvocationTargetException wrapping whatever that constructor throws.
        Constructor<T> constructor = getClazz().getConstructor(Node.class);
        return constructor.newInstance(node);
    }

    /**
     * Node variant of the response pipeline, always with the cache allowed. A failed body read or
     * an error status makes it emit an empty Node rather than an error.
     */
    private Observable<Node> getNodeObservable() {
        return getResponseObservable(false).map(new Func1<Response, Node>() {
            @Override
            public Node call(Response response) {
                if (response.isSuccessful()) {
                    try {
                        return NodeFactory.nodeFromBytes(response.body().bytes());
                    } catch (final IOException e) {
                        return new Node();
                    }
                } else {
                    // An error status goes into a Connection to read its code. A popup with the
                    // server's error title and message is shown only when there is a body and the
                    // code is not CUSTOM_ERROR_CODE.
                    final Connection c = new Connection();
                    c.setErrorCode(response.code());
                    if (response.body() != null && c.code != OkConnectionFactory.CUSTOM_ERROR_CODE) {
                        final ErrorBody errorBody = ErrorBody.getFromXMLResponse(response);
                        Popup.popup(RxLoadingFragment.this.getActivity(), errorBody.getErrorTitle(), errorBody.getErrorMessage());
                    }
                    return new Node();
                }
            }
        });

    }

    private Observable<Response> getResponseObservable(final boolean bypassCache) {
        return getRequestObservable(bypassCache).map(new Func1<Request, Response>() {
            @Override
            public Response call(Request request) {
                // Every request uses the client from OkConnectionFactory.getCachedClient; execute
                // blocks, which is why loadData subscribes on Schedulers.io.
                OkHttpClient client = OkConnectionFactory.getCachedClient();
                Response response = null;

                try {
                    DLog.v("RxLoad", "Requesting: " + request.url().toString());
                    response = client.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return response;
            }
        });
    }

    /**
     * Each source here emits a single value, so zipping the URL with the merged headers yields one
     * Request per subscription.
     */
    protected Observable<Request> getRequestObservable(final boolean bypassCache) {
        Observable<String> url = getFullUrlObservable();
        Observable<Map<String, String>> defaultHeaders = getDefaultHeadersObservable();
        Observable<Map<String, String>> additionalHeaders = getAdditionalHeadersObservable();

        // Additional headers are put after the defaults, so a subclass header with the same name
        // replaces the default, and the no-cache header, put last, wins over both maps.
        Observable<Map<String, String>> mergedHeaders = Observable.zip(defaultHeaders, additionalHeaders, new Func2<Map<String, String>, Map<String, String>, Map<String, String>>() {
            @Override
            public Map<String, String> call(Map<String, String> rxHeaders, Map<String, String> additionalHeaders) {
                HashMap<String, String> finalMap = new HashMap<>();
                finalMap.putAll(rxHeaders);
                finalMap.putAll(additionalHeaders);

                if (bypassCache) {
                    finalMap.put("Cache-Control", "no-cache");
                }

                return finalMap;
            }
        });

        return Observable.zip(url, mergedHeaders, new Func2<String, Map<String, String>, Request>() {
            @Override
            public Request call(String rxUrl, Map<String, String> headerMap) {
                return new Request.Builder()
                        .url(rxUrl)
                        .headers(ConnectionFactory.validHeadersFrom(headerMap))
                        .build();
            }
        });
    }

    /**
     * Example: base "B", path "/p" and id "7" give "B/p7", then default and additional parameters
     * are appended as a query, and geo parameters are added only when the flag is true. Each
     * zipWith needs one value from each source, so a source that emits nothing yields no URL and
     * no request.
     */
    protected Observable<String> getFullUrlObservable() {
        return getLoadingUrlObservable()
                .zipWith(getLoadingPathObservable(), new Func2<String, String, String>() {
                    @Override
                    public String call(String baseUrl, String path) {
                        return baseUrl + path;
                    }
                })
                .zipWith(getLoadingIdObservable(), new Func2<String, String, String>() {
                    @Override
                    public String call(String basicUrl, String id) {
                        return basicUrl + id;
                    }
                })
                .zipWith(getDefaultParametersMapObservable(), new Func2<String, Map<String, String>, String>() {
                    @Override
                    public String call(String basicUrl, Map<String, String> parameters) {
                        return ConnectionFactory.addQueryParameters(basicUrl, parameters);
                    }
                })
                .zipWith(getAdditionalParametersMapObservable(), new Func2<String, Map<String, String>, String>() {
                    @Override
                    public String call(String basicUrl, Map<String, String> parameters) {
                        return ConnectionFactory.addQueryParameters(basicUrl, parameters);
                    }
                })
                .zipWith(getShouldAddGeoParametersObservable(), new Func2<String, Boolean, String>() {
                    @Override
                    public String call(String basicUrl, Boolean shouldAddGeoParameters) {
                        if (shouldAddGeoParameters) {
                            return ConnectionFactory.addQueryParameters(basicUrl, ConnectionFactory.getGeoParameters());
                        } else {
                            return basicUrl;
                        }
                    }
                });
    }

    protected Observable<String> getLoadingUrlObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The callable runs at subscription time, so the league and base URL are read anew
                // on the io thread for each load, not when the observable is built.
                return BaseConfig.getBaseUrl(RxLoadingFragment.this.resolveLeagueParam());
            }
        });
    }

    private String resolveLeagueParam() {
        String returnVal = null;
        // An explicit leagueParam takes priority. Otherwise a YinzActivity host supplies its
        // override string, and with neither the result is null, which is passed to getBaseUrl as
        // is.
        if (leagueParam != null) returnVal = leagueParam;
        else if (getActivity() != null && getActivity() instanceof YinzActivity)
            returnVal = ((YinzActivity) getActivity()).getOverrideLeagueString();
        return returnVal;
    }

    /**
     * The empty default path and id below leave the base URL unchanged; subclasses override them
     * to address a resource.
     */
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return "";
            }
        });
    }

    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return "";
            }
        });
    }

    protected Observable<Map<String, String>> getDefaultParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // Emits the shared DEFAULT_PARAMETERS map directly, whereas the header default
                // below copies its shared map into a new one.
                return ConnectionFactory.DEFAULT_PARAMETERS;
            }
        });
    }

    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                return new HashMap<>();
            }
        });
    }

    protected Observable<Map<String, String>> getDefaultHeadersObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // Copied into a fresh map, so an override that changes the emitted map leaves
                // ConnectionFactory.DEFAULT_HEADERS untouched.
                HashMap<String, String> finalMap = new HashMap<>();
                finalMap.putAll(ConnectionFactory.DEFAULT_HEADERS);
                return finalMap;
            }
        });
    }

    protected Observable<Map<String, String>> getAdditionalHeadersObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                return new HashMap<>();
            }
        });
    }

    protected Observable<Boolean> getShouldAddGeoParametersObservable() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Geo parameters are off by default; returning true appends
                // ConnectionFactory.getGeoParameters to the URL.
                return false;
            }
        });
    }

    public boolean shouldLoadOnCreate() {
        // Returning false skips the initial load in onCreate, so the first data then arrives only
        // from an explicit loadData call or a refresh.
        return true;
    }

    //spinner methods

    public void showSpinner() {
        try {
            // A host that is not a YinzMenuActivity makes the cast throw, and a detached fragment
            // has a null activity. Both exceptions are caught and only logged.
            YinzMenuActivity parentActivity = ((YinzMenuActivity) this.getActivity());
            parentActivity.showSpinner();
        } catch (Exception e) {
            DLog.v("This Fragment is not hosted in the YinzMenuActivity class.");
        }
    }

    public void hideSpinner() {
        try {
            // Same cast and catch as showSpinner, so hiding does nothing outside a
            // YinzMenuActivity.
            YinzMenuActivity parentActivity = ((YinzMenuActivity) this.getActivity());
            parentActivity.hideSpinner();
        } catch(Exception e) {
            DLog.v("This Fragment is not hosted in the YinzMenuActivity class.");
        }
    }
}
