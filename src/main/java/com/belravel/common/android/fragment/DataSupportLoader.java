package com.belravel.common.android.fragment;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.YinzAnalyticsInterface;
import com.belravel.common.android.loading.YinzNodeHandler;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class supports loading data in any fragment that
 * extends {@link LoadingSupportFragment}
 */
public class DataSupportLoader {

    /**
     * The wrapper for the populate and load functions.  This is passed
     * to {@link #dispatchLoad(LoadFunctionWrapper, boolean)} so that the loader
     * knows what functions should be called during and at the end of the loading
     * procedure.
     */
    public abstract static class LoadFunctionWrapper {

        public final Runnable populateRunnable = new Runnable() {
            @Override
            public void run() {
                populateCallback();
            }
        };

        public abstract void populateCallback();
        public abstract void loadCallback(Node node);
        public abstract void loadJSONCallback(String response);

    }

    private HashMap<String, String> headers;

    private YinzActivity activity;
    private LoadingSupportFragment parent_fragment;
    private Application application;
    private YinzAnalyticsInterface analyticsInterface;
    private boolean isActivityParent;
    private boolean isFragmentParent;
    private boolean canceled;
    private boolean loading;
    private boolean reportGeo;
    private boolean pageLoadMode;
    private boolean jsonResponse;

    private int loader_type;

    protected String loadingId = null;
    public boolean nodeUpdater = true;
    private String overrideLeague = null;

    /**
     * Constructor for use when the host of this is the application
     *
     * @param loader_type the constant defined for this loader
     * @param application the host application
     */
    public DataSupportLoader(int loader_type, Application application) {
        this.loader_type = loader_type;
        this.application = application;
    }

    /**
     * Constructor for use when the host of this is activity
     *
     * @param loader_type the constant defined for this loader
     * @param activity the host activity
     */
    public DataSupportLoader(int loader_type, YinzActivity activity) {
        this.loader_type = loader_type;
        this.activity = activity;

        isActivityParent = true;
    }

    /**
     * Constructor for use when the host of this is an activity that
     * uses analytics.
     *
     * @param loader_type - the constant defined for this loader
     * @param analyticsInterface the interface implemented by the host activity
     * @param isActivityParent whether the host is an activity
     */
    public DataSupportLoader(int loader_type, YinzAnalyticsInterface analyticsInterface, boolean isActivityParent) {
        this.loader_type = loader_type;
        this.analyticsInterface = analyticsInterface;

        this.isActivityParent = isActivityParent;
    }

    /**
     * Constructor for use when the host of this is an activity that
     * uses analytics.
     *
     * @param loader_type - the constant defined for this loader
     * @param analyticsInterface the interface implemented by the host activity
     * @param isActivityParent whether the host is an activity
     * @param jsonResponse whether this response is in json format
     */
    public DataSupportLoader(int loader_type, YinzAnalyticsInterface analyticsInterface, boolean isActivityParent, boolean jsonResponse) {
        this.loader_type = loader_type;
        this.analyticsInterface = analyticsInterface;

        this.isActivityParent = isActivityParent;
        this.jsonResponse = jsonResponse;
    }
    /**
     * Constructor for use when the host of this is a fragment.
     *
     * @param loader_type the constant defined for this loader
     * @param parent_fragment the host fragment
     */
    public DataSupportLoader(int loader_type, LoadingSupportFragment parent_fragment) {
        this.loader_type = loader_type;
        this.parent_fragment = parent_fragment;
        isFragmentParent = true;
    }

    /**
     * Constructor for use when the host of this is a fragment.
     *
     * @param loader_type the constant defined for this loader
     * @param parent_fragment the host fragment
     * @param jsonResponse whether this response is in json format
     */
    public DataSupportLoader(int loader_type, LoadingSupportFragment parent_fragment, boolean jsonResponse) {
        this.loader_type = loader_type;
        this.parent_fragment = parent_fragment;

        this.jsonResponse = jsonResponse;

        isFragmentParent = true;
    }


    /**
     * Sets the league used when the league involved in the request is not the default league
     * @param leagueString the league to use when building the base url
     */
    public void setLeagueParam(String leagueString)
    {
        overrideLeague = leagueString;
    }
    /**
     * Will use the DataSupportLoader to load location parameters with the request
     * @param reportGeo whether we should report geolocation parameters for this request
     */
    public void reportLocationParameters(boolean reportGeo)
    {
        this.reportGeo = reportGeo;
    }

    /**
     * Determine whether the parent fragment is available.
     * @return true if parent fragment is not null and has been added, false otherwise
     */
    public boolean parentFragmentAvailable(Fragment parent_fragment) {
        return parent_fragment != null && parent_fragment.isAdded();
    }

    protected String getLoadingId() {
        return this.loadingId;
    }

    protected boolean cannedEnabled() {
        return getCannedLoadingId() != 0;
    }

    private String buildLoadingUrl() {

        String loading_url = getLoadingUrl();
        // The URL is chosen in priority order. Canned mode with a nonzero canned id uses that id
        // as the URL string. Otherwise a raw getLoadingUrl() is used as is. Otherwise the league
        // base URL is joined with the resource path. Null means nothing is loaded.
        if(BaseConfig.CANNED && cannedEnabled())
        {
            loading_url = String.valueOf(getCannedLoadingId());
        }
        else if(loading_url != null)
        {
        }
        else if(buildLoadingPath() != null)
        {
            // buildLoadingPath() runs twice, once for the check and once for the value, so any log
            // it writes can appear twice.
            loading_url = BaseConfig.getBaseUrl(getOverrideLeague()) + buildLoadingPath();
        }
        else
        {
            loading_url = null;
        }

        return loading_url;
    }

    /**
     * The league comes from the fragment's own leagueParam, then the fragment's YinzActivity. For
     * activity hosts it comes from the host only when the host is a YinzMenuActivity. In every
     * other case the value given to setLeagueParam is kept.
     */
    private String getOverrideLeague()
    {
        String leagueParam = overrideLeague;
        if(isFragmentParent && parentFragmentAvailable(parent_fragment))
        {
            if(parent_fragment.leagueParam != null)
            {
                leagueParam = parent_fragment.leagueParam;
            }
            else
            {
                if(parent_fragment.getActivity() instanceof YinzActivity)
                {
                    leagueParam = ((YinzActivity)parent_fragment.getActivity()).getOverrideLeagueString();
                }
            }
        }
        else if(isActivityParent)
        {
            if(activity != null && activity instanceof YinzMenuActivity)
            {
                leagueParam = activity.getOverrideLeagueString();
            }
            else if(analyticsInterface != null && analyticsInterface instanceof YinzMenuActivity)
            {
                leagueParam = ((YinzActivity)analyticsInterface).getOverrideLeagueString();
            }
        }
        return leagueParam;
    }



    private String buildLoadingPath()
    {
        String base_loading_path = "";
        String loading_addendum;

        //don't build a path if the activity or fragment is not yet attached to
        //an activity
        if(isFragmentParent && !parentFragmentAvailable(parent_fragment))
        {
            DLog.v("DATA LOADER CANNOT LOAD - PARNET FRAGMENT WAS NULL OR WAS NOT YET ADDED TO ACTIVITY");
            return null;
        }
        else if(isActivityParent && activity == null && analyticsInterface == null)
        {
            DLog.v("DATA LOADER CANNOT LOAD - ACTIVITY IS NULL");
            return null;
        }

        // The host used to resolve the string resource getLoadingPath() is checked in this order:
        // fragment, application, activity, analytics activity.
        if(parent_fragment != null)
        {
            base_loading_path = parent_fragment.getResources().getString(getLoadingPath());
        }
        else if(application != null)
        {
            base_loading_path = application.getResources().getString(getLoadingPath());
        }
        else if(activity != null)
        {
            base_loading_path = activity.getResources().getString(getLoadingPath());
        }
        else if(analyticsInterface != null && isActivityParent)
        {
            base_loading_path = ((Activity)analyticsInterface).getResources().getString(getLoadingPath());
        }

        loading_addendum = getLoadingId();

        // The loading id is appended directly with no separator. For example, path "/team/" plus
        // id "12" gives "/team/12".
        return loading_addendum != null ? base_loading_path + loading_addendum : base_loading_path;
    }

    /**
     * Dispatches a new load.  While this method is being process, this
     * instance of DataSupportLoader will be set to 'loading' and will be
     * unavailable to other requests.
     *
     * @param popupError whether error handling should produce a popup alert
     */
    public void dispatchLoad(final boolean popupError) {

        // This overload and refresh(boolean) call back into parent_fragment only, so
        // activity-hosted loaders ignore them. Those loaders must pass a LoadFunctionWrapper.
        if(isActivityParent)
            return;

        // When no load is needed, the fragment is still told to populate, on the UI thread, so it
        // finishes its loading state.
        if(!loadRequired()) {
            if(!parentFragmentAvailable(parent_fragment))
                return;
            else
            {
                parent_fragment.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parent_fragment.populate(loader_type);
                    }
                });
                return;
            }
        }
        // The flag is set only once a URL has been built, so a null URL does not block later
        // refresh() calls.
        String loading_url = buildLoadingUrl();
        if(loading_url != null)
        {
            loading = true;
            load(loading_url, getAdditionalHeaders(), new LoadFunctionWrapper() {

                @Override
                public void populateCallback() {
                    if(!canceled) {
                        parent_fragment.populate(loader_type);
                    }
                }

                @Override
                public void loadCallback(Node node) {
                    if(!canceled) {
                        parent_fragment.loadWithNode(loader_type, node);
                    }
                }

                public void loadJSONCallback(String response) {
                    if(!canceled) {
                        parent_fragment.loadWithJSON(loader_type, response);
                    }
                }
            }, pageLoadMode, popupError, true);
        }
    }

    /**
     * Dispatches a new load.  While this method is being processed, this
     * instance of DataSupportLoader will be set to 'loading' and will be
     * unavailable to other requests.
     *
     * @param wrapper the functions to be called during and at the end of the loading process
     * @param popupError whether error handling should produce a popup alert
     */
    public void dispatchLoad(final LoadFunctionWrapper wrapper, final boolean popupError) {
        // When no load is needed, populateCallback still runs on the host's UI thread unless the
        // loader was canceled. An application-hosted loader gets no callback.
        if(!loadRequired()) {
            if(isFragmentParent)
            {
                if(!parentFragmentAvailable(parent_fragment))
                    return;

                else {

                    parent_fragment.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!canceled) {
                                wrapper.populateCallback();
                            }
                        }
                    });
                    return;
                }
            }
            else if(isActivityParent)
            {
                // Uses the YinzActivity field, or the analytics interface as an Activity when that
                // field is null.
                (activity != null ? activity : (Activity)analyticsInterface).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!canceled) {
                            wrapper.populateCallback();
                        }
                    }
                });
                return;
            }

        }
        else {
            String loading_url = buildLoadingUrl();
            if(loading_url != null) {
                loading = true;
                load(loading_url, getAdditionalHeaders(), wrapper, pageLoadMode, popupError, true);
            }
        }
    }

    /**
     * Dispatches a new load.  While this method is being processed, this
     * instance of DataSupportLoader will be set to 'loading' and will be
     * unavailable to other requests.
     *
     * @param loadingId load data associated with a different id than what was specified in the constructor
     * @param wrapper the functions to be called during and at the end of the loading process
     * @param popupError whether error handling should produce a popup alert
     */
    public void dispatchLoad(String loadingId, LoadFunctionWrapper wrapper, boolean popupError) {
        // The id is kept for every later load and refresh, not only this call.
        this.loadingId = loadingId;
        dispatchLoad(wrapper, popupError);
    }

    /**
     * Dispatches a new load.  While this method is being processed, this
     * instance of DataSupportLoader will be set to 'loading' and will be
     * unavailable to other requests.
     *
     * @param loadingId load data associated with a different id than what was specified in the constructor
     * @param popupError whether error handling should produce a popup alert
     */
    public void dispatchLoad(String loadingId, boolean popupError) {
        if(isActivityParent)
            return;

        this.loadingId = loadingId;
        dispatchLoad(popupError);
    }

    public boolean isLoading() {
        return loading;
    }

    protected void load(final String url,
                      final HashMap<String, String> header,
                      final LoadFunctionWrapper functionWrapper,
                      final boolean usesAnalytics,
                      final boolean popupError,
                      final boolean showSpinner) {
        (new Thread() {
            public void run() {
                loadSync(url, header, functionWrapper, usesAnalytics, popupError, showSpinner);
            }
        }).start();
    }

    protected void loadSync(String loadUrl,
                            HashMap<String, String> additionalHeaders,
                            final LoadFunctionWrapper functionWrapper,
                            boolean usesAnalytics,
                            boolean popupError,
                            boolean showSpinner) {

        // Loading stops here when cancel() was called before the background thread ran, or when no
        // URL could be built. An empty string counts the same as null. No callback runs in either
        // case and the loading flag is not cleared, so isLoading() keeps returning true after an
        // early return.
        if (canceled || TextUtils.isEmpty(loadUrl)) {
            return;
        }

        Connection connection = (ConnectionFactory.getConnection(loadUrl, ConnectionFactory.RequestMethod.GET, null, additionalHeaders, null, true, true, reportGeo));

        // Only HTTP 200 with a body counts as success. Any other code, or a 200 with no data, goes
        // to serverError. Code 800 also lands there but never raises a popup.
        if (connection.code == Connection.HTTP_OK && connection.data != null)
        {
            // The jsonResponse flag chosen at construction decides the callback. It gets
            // loadJSONCallback with the raw body or loadCallback with the parsed Node, never both.
            if(jsonResponse)
            {
                functionWrapper.loadJSONCallback(new String(connection.data));
                // In both branches the flag is cleared after the load callback but before populate
                // is posted. This lets the populate step see loading as false.
                loading = false;
            }
            else
            {
                Node load_node;

                load_node = NodeFactory.nodeFromBytes(connection.data);
                // The YinzNode child is passed on as it comes back. If the response has no such
                // child, whatever getChildWithName returns goes straight to updateNode.
                Node yinzNode = load_node.getChildWithName("YinzNode");
                ArrayList<YinzNodeListener> listeners = new ArrayList<>();

                // Listeners are gathered from the host fragment and its activity, or from the host
                // activity, or from the analytics host cast to Activity. The node is then pushed
                // to each one that implements YinzNodeListener.
                if (parent_fragment != null && parent_fragment instanceof YinzNodeListener)
                {
                    listeners.add((YinzNodeListener) parent_fragment);
                    FragmentActivity parentActivity = parent_fragment.getActivity();
                    if (parentActivity != null && parentActivity instanceof YinzNodeListener)
                        listeners.add((YinzNodeListener) parentActivity);
                }
                if (activity != null)
                {
                    if(activity instanceof YinzNodeListener)
                        listeners.add((YinzNodeListener) activity);
                }
                else if(analyticsInterface != null && isActivityParent)
                {
                    Activity analyticsActivity = (Activity)analyticsInterface;
                    if(analyticsActivity instanceof YinzNodeListener)
                        listeners.add((YinzNodeListener) analyticsActivity);

                }


                // Setting the public nodeUpdater flag to false skips the listener update only.
                // loadCallback still runs.
                if(nodeUpdater) YinzNodeHandler.updateNode(yinzNode, listeners);

                // This runs on the loader thread, not the UI thread. Only the populate step below
                // is posted to the UI thread.
                functionWrapper.loadCallback(load_node);

                loading = false;
            }
            // Page-load analytics fire only when analytics is on globally and the caller passed
            // usesAnalytics. dispatchLoad passes pageLoadMode here, which nothing shown ever sets,
            // and refresh always passes false.
            if (AnalyticsManager.ANALYTICS_ENABLED && usesAnalytics )
            {
                if (isFragmentParent && parent_fragment != null)
                {
                    AnalyticsManager.loadedPageLoad(parent_fragment.getAnalyticsKeyFragLoad(), GeoFencedVenueActivity.userIsInVenue());
                }
                else if (isActivityParent)
                {
                    if (activity != null)
                        AnalyticsManager.loadedPageLoad(activity.getAnalyticsKeyPageLoad(), GeoFencedVenueActivity.userIsInVenue());
                }
            }

            // populateRunnable is posted to whichever host exists. With an application host no
            // branch matches, so populate never runs.
            if(isFragmentParent && parent_fragment != null)
            {
                parent_fragment.postOnUiThread(functionWrapper.populateRunnable);
            }
            else if(isActivityParent && activity != null)
            {
                activity.runOnUiThread(functionWrapper.populateRunnable);
            }
            else if(isActivityParent && analyticsInterface != null)
            {
                ((Activity)analyticsInterface).runOnUiThread(functionWrapper.populateRunnable);

            }
        } else {
            // On failure the flag is cleared after serverError, so error handling still sees the
            // loader as loading.
            DLog.v("Error connecting to ("+loadUrl+") ["+connection.code+"]");

            serverError(connection, usesAnalytics, popupError);

            loading = false;
        }
    }

    /**
     * Used to refresh data without loading state, i.e.-
     * the spinner doesn't show.
     *
     * @param popupError whether error handling should produce a popup
     */
    public void refresh(final boolean popupError) {

        if(isActivityParent)
            return;

        // Refreshes are skipped while a load is in progress, so overlapping requests are not
        // stacked. A refresh itself never sets loading.
        if(loading) return; //if data is actively being loading, return

        load(buildLoadingUrl(),
                getAdditionalHeaders(),
                new LoadFunctionWrapper() {
                    @Override
                    public void populateCallback() {
                        // The refresh callbacks drop null or empty responses and canceled results
                        // without telling the fragment.
                        if(parent_fragment == null || canceled)
                            return;
                        if(usesSimpleRefresh()) parent_fragment.populate(loader_type);
                        else parent_fragment.populateRefresh(loader_type);
                    }

                    @Override
                    public void loadCallback(Node load_node) {
                        if(parent_fragment == null || load_node == null || canceled)
                            return;
                        if(usesSimpleRefresh()) parent_fragment.loadWithNode(loader_type, load_node);
                        else parent_fragment.loadRefreshWithNode(loader_type, load_node);
                    }

                    @Override
                    public void loadJSONCallback(String response) {
                        if(parent_fragment == null || response == null || response.isEmpty() || canceled)
                            return;
                        if(usesSimpleRefresh()) parent_fragment.loadWithJSON(loader_type, response);
                        else parent_fragment.loadRefreshWithJSON(loader_type, response);
                    }
                },
                false,
                popupError, false);

    }

    /**
     * Used to refresh data without loading state, i.e.-
     * the spinner doesn't show.
     *
     * @param wrapper the functions to be called during and at the end of the loading process
     * @param popupError whether error handling should produce dialog popup
     */
    public void refresh(LoadFunctionWrapper wrapper, final boolean popupError) {
        if(loading) return; //if data is actively being loading, return

        load(buildLoadingUrl(), getAdditionalHeaders(), wrapper, false, popupError, false);

    }
    /**
     *
     * @param requestHeaders Additional headers to be added to the request
     */
    public void setAdditionalHeader(HashMap<String, String> requestHeaders)
    {
        headers = requestHeaders;
    }
    private HashMap<String, String> getAdditionalHeaders()
    {
        return headers;
    }

    /**
     * If the {@link #load(String, HashMap, LoadFunctionWrapper, boolean, boolean, boolean)}
     * method is running, processing its result can be canceled with this method.
     */
    public void cancel() {
        // Cancel is permanent for this instance. Nothing shown resets it, so every later result is
        // dropped too.
        canceled = true;
    }


    protected void serverError(Connection connection, boolean usesAnalytics, boolean showDialog)
    {
        try
        {
            Activity displayActivity = null;
            if (isFragmentParent && parent_fragment != null)
            {
                displayActivity = parent_fragment.getActivity();
            }
            else if (isActivityParent && activity != null)
            {
                displayActivity = activity;
            }
            else if (isActivityParent && analyticsInterface != null)
            {
                displayActivity = (Activity)analyticsInterface;
            }

            // Code 800 is excluded from the popup. Apart from that, the popup needs showDialog and
            // an activity to show it in.
            if (showDialog && displayActivity != null && connection.code != OkConnectionFactory.CUSTOM_ERROR_CODE)
            {
                Popup.popup(displayActivity, Connection.errorPopupTitle(connection), Connection.errorPopupMessage(connection));
            }
            // Only the display activity is checked for LoadListener, and it is told the load
            // completed even though it failed.
            if (displayActivity instanceof LoadingFragment.LoadListener)
            {
                ((LoadingFragment.LoadListener)displayActivity).onLoadComplete();
            }
            if(AnalyticsManager.ANALYTICS_ENABLED && usesAnalytics)
            {
                if (isFragmentParent && parent_fragment != null)
                {
                    AnalyticsManager.errorPageLoad(parent_fragment.getAnalyticsKeyFragLoad(),String.valueOf(connection.code));
                }
                else if (isActivityParent && activity != null)
                {
                    AnalyticsManager.errorPageLoad(activity.getAnalyticsKeyPageLoad(),String.valueOf(connection.code));
                }
                else if (isActivityParent && analyticsInterface instanceof YinzActivity)
                {
                    AnalyticsManager.errorPageLoad(((YinzActivity)analyticsInterface).getAnalyticsKeyPageLoad(),String.valueOf(connection.code));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The id of the canned data for this loader; 0 disables canned loading.
     *
     * @return 0
     */
    protected int getCannedLoadingId() { return 0; }

    /**
     * The string resource id of this loader's loading path.
     * @return 0
     */
    protected int getLoadingPath() { return 0; }

    /**
     * The raw URL being used to load.
     *
     * @return null
     */
    protected String getLoadingUrl() { return null; }

    /**
     * Whether this loader requires loading data
     *
     * @return true
     */
    protected boolean loadRequired() { return true; }

    /**
     * Whether this loader uses simple refresh when the fragment that
     * owns it refreshes its data.<br><br>
     *
     * True: {@link LoadingSupportFragment#populate(int)}
     * and {@link LoadingSupportFragment#loadWithNode(int, Node)} are called
     * during refresh.<br><br>
     *
     * False: {@link LoadingSupportFragment#populateRefresh(int)} and
     * {@link LoadingSupportFragment#loadRefreshWithNode(int, Node)} are called
     * during refresh.
     *
     * @return true
     */
    protected boolean usesSimpleRefresh() { return true; }
}
