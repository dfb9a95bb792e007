package com.belravel.common.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.Node;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The base support class for BelraVel's Android apps.
 */
public class LoadingSupportFragment extends YinzSupportFragment implements
        YinzNodeListener, AutoupdateManager.AutoupdatingActivity
{
    /**
     * This callback signals when a new load process has begun,
     * or when an existing load process has been completed. 
     */
    public interface LoadListener {

        /**
         * Called when a new load event begins (before data returns/i.e.- load spinner shows)
         */
        void onLoadBegin();

        /**
         * Called at the end of a load event (i.e.- after the spinner goes away),
         * or if a load event never started.
         */
        void onLoadComplete();
    }

    protected LoadListener loadListener;

    private static final String TAG = "LoadingSupportFragment";

    private Subscription mRefreshSubscription;
    Subscription subYoutubePlayerStateChange;
    boolean disableRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DLog.v("calling on create in loading frag, already returned from yinz frag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DLog.v("calling onCreateVIew in loading frag");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /*
     * **********************************************
     * 
     * 
     * Lifecycle overrides
     * 
     * 
     * 
     * **********************************************
     */

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if(context instanceof LoadListener){
            loadListener = (LoadListener)context;
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loaders must be created before dispatch, because dispatchLoaders overrides are expected
        // to use them.
        initLoaders();
        dispatchLoaders();
    }

    @Override
    public boolean shouldAutoupdate()
    {
        return false;
    }

    private void startBackgroundRefresh()
    {
        // A running subscription is not replaced, so repeated calls from onResume and
        // setUserVisibleHint start only one timer.
        if (mRefreshSubscription != null && !mRefreshSubscription.isUnsubscribed())
            return;

        Log.d(TAG, "Starting background refresh at interval: "
                + AutoupdateManager.AUTOUPDATE_PERIOD);

        // The first tick fires after one full period, not right away. Ticks are handled on the
        // main thread, and up to 20 late ticks are buffered.
        mRefreshSubscription =
                Observable.interval(AutoupdateManager.AUTOUPDATE_PERIOD, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(20)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long number) {
                        // Ticks still arrive while disableRefresh is set. They are just skipped.
                        if(!disableRefresh) {
                            refresh();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DLog.e("Error while refreshing background data", throwable);
                    }
                });
    }

    protected void stopBackgroundRefresh()
    {
        if (mRefreshSubscription != null && !mRefreshSubscription.isUnsubscribed())
        {
            Log.d(TAG, "Stopping background refresh");
            mRefreshSubscription.unsubscribe();
            mRefreshSubscription = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (shouldRefreshOnResume())
        {
            dispatchLoadersRefresh(false);
        }
        if (shouldAutoupdate())
        {
            startBackgroundRefresh();
        }

        // A new bus registration is made on each resume and released in onPause, so at most one is
        // active at a time.
        subYoutubePlayerStateChange = RxBus.getInstance().register(String.class, new Action1<String>() {
            @Override
            public void call(String event) {
                // Playback events with exactly these strings toggle refresh. Any other string
                // leaves the flag as it is.
                if (event.equals("Youtube player playing"))
                    disableRefresh = true;
                else if (event.equals("Youtube player paused") || event.equals("Youtube player stopped"))
                    disableRefresh = false;
            }
        });
    }

    @Override
    public void onPause()
    {
        // The timer is stopped before the superclass pause so no refresh tick runs against a
        // paused fragment.
        stopBackgroundRefresh();
        super.onPause();
        if(subYoutubePlayerStateChange != null && !subYoutubePlayerStateChange.isUnsubscribed()) {
            subYoutubePlayerStateChange.unsubscribe();
        }
    }

    /*
     * **********************************************
     * 
     * 
     * 
     * Autoupdate Listener
     * 
     * 
     * 
     * **********************************************
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // when this fragment is visible, we can start refreshing data
        // when it isn't visible then we should remove the autoupdate
        if (shouldAutoupdate() && isVisibleToUser && isResumed())
        {
            startBackgroundRefresh();
        }
        else
        {
            stopBackgroundRefresh();
        }
    }

    protected boolean shouldRefreshOnResume()
    {
        return false;
    }

    @Override
    public void onVenueStatusUpdate()
    {
    }

    @Override
    public void onMarketStatusUpdate()
    {
    }

    @Override
    public void autoupdate()
    {
        refresh();
    }

    public void refresh()
    {
        dispatchLoadersRefresh(false);
    }

    /*
     * **********************************************
     * 
     * 
     * 
     * Loading lifecycle and animation
     * 
     * 
     * 
     * **********************************************
     */

    protected void initLoaders()
    {

    }

    /**
     * Override to implement the specific loading procedure for child objects.
     * Notifies the load listener that a load has begun.
     */
    protected void dispatchLoaders() {
        if(loadListener != null)
        {
            loadListener.onLoadBegin();
        }
    }

    /**
     * Called when data load completes. Data elements
     * should be positioned in the view.
     *
     * @param loader_type the loader from which this populate request came; specific loaders may
     *                    implement their own Populate protocol
     */
    protected void populate(int loader_type)
    {
        // The listener's completion fires only once isLoading() reports false. The base class
        // always returns false, so every populate call notifies it.
        if(loadListener != null && !isLoading())
        {
            loadListener.onLoadComplete();
        }
    }

    public String getAnalyticsKeyFragLoad() {
        return analyticsKeyFragLoad;
    }
    public String getAnalyticsKeyFragView() {
        return analyticsKeyFragView;
    }
    public String getAnalyticsKeyFragRequest() {
        return analyticsKeyFragRequest;
    }

    /**
     * Returns whether the fragment is loading asynchronous data.
     * @return false
     */
    public boolean isLoading() {
        return false;
    }

    /**
     * Executed when new loaded data comes back from server
     * @param loader_type the loader from which this data came
     * @param loaded the data returned from the load request
     */
    protected void loadWithNode(int loader_type, Node loaded) {
        //Override to perform parsing based on loader's type
    }

    /**
     * Executed when response comes back from server in JSON format
     * @param loader_type the loader from which this data came
     * @param loaded the data returned from the load request
     */
    protected void loadWithJSON(int loader_type, String loaded) {
        //Override to perform parsing based on loader's type
    }

    /**
     * Called when data load completes for a refresh event, i.e.-
     * when periodic content updates take place but without a spinner.
     * Use this method to populate views that can otherwise be assumed
     * to be populated.
     *
     * This method has been intentionally left empty. Override it to populate
     * UI elements in refresh cases.
     *
     * @param loader_type the loader from which this populate request came; specific loaders may
     *                    implement their own Populate protocol
     *
     */
    protected void populateRefresh(int loader_type) {
    }

    /**
     * If the populateRefresh() method is overridden, the load process for
     * the refresh event is handled by this callback.
     *
     * This method has been intentionally left empty. Override it when working
     * in combination with populateRefresh().
     *
     * @param loader_type the loader from which this load request came; specific loaders may
     *                    implement their own Load protocol
     * @param load_node the data returned from the load request
     */
    protected void loadRefreshWithNode(int loader_type, Node load_node) {}

    /**
     * If the populateRefresh() method is overridden, the load process for
     * the refresh event is handled by this callback.
     *
     * This method has been intentionally left empty. Override it when working
     * in combination with populateRefresh().
     *
     * @param loader_type the loader from which this load request came; specific loaders may
     *                    implement their own Load protocol
     * @param response the data returned from the load request sent in JSON format
     */
    protected void loadRefreshWithJSON(int loader_type, String response) {}

    /**
     * If this view doesn't use an ad, do not override or modify this method.
     */
    @Override
    protected YinzMenuActivity.AdSource getDefaultAdSource() {
        return null;
    }

    /**
     * Updates the ad source; the ad is refreshed when the first source is set.
     */
    @Override
    public void setAdSource(YinzMenuActivity.AdSource adSource) {
        // Only the first source triggers an ad refresh, posted to the UI thread. Later sources
        // just replace the field without refreshing.
        if (this.adSource == null) {
            this.adSource = adSource;
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshAd();
                }
            });
        } else {
            DLog.v("Updating ad");
            this.adSource = adSource;
        }
    }

    protected void dispatchLoadersRefresh(boolean popupError) {}

    /** Click hook for subclasses that listen to their views; they call it for clicks they don't handle. */
    public void onClick(View v) {}
}
