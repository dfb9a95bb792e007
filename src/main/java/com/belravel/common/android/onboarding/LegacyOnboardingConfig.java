/*
 * Holds one shared set of onboarding pages, loaded either asynchronously from a server XML
 * response or synchronously from a bundled config node, and records which page ids the user has
 * viewed in SharedPreferences. Both loaders keep an Item only when its platform and form factor
 * match, add it to an all-pages list, and also add it to the presentable list unless diff mode
 * filters it out. getInstance returns null until one of the init methods has run. After a network
 * init the page lists stay empty until the response is delivered on the main thread. Viewed ids
 * are stored as one comma-joined string, which is re-read on every query.
 */
package com.belravel.common.android.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LegacyOnboardingConfig implements OnboardingConfig {
    private static final String TAG = "LegacyOnboardingConfig";
    /**
     * Created by whichever of init, initFromConfigFile or initForCustomOnboarding runs first.
     * Later calls reuse it and never rebuild it.
     */
    private static LegacyOnboardingConfig instance;

    /**
     * True only when the instance was created by initForCustomOnboarding. In that case no pages
     * are ever loaded into it.
     */
    private boolean usesCustomOnboarding;

    /**
     * Preference key under which viewed page ids are stored as one comma-separated string, for
     * example "welcome,push,location".
     */
    private static final String VIEWED_PAGES = "OnboardingConfig.VIEWED_PAGES";

    /**
     * Pages to present, in Item order. In diff mode this is a subset of mAllPages. Both lists are
     * appended to and never cleared.
     */
    private List<OnboardingPage> mOnboardingPages = new ArrayList<>();
    /**
     * Every Item that passed the platform and form-factor filters, whether or not it was viewed or
     * opted into. hasPage searches this list.
     */
    private List<OnboardingPage> mAllPages = new ArrayList<>();
    private OnboardingPageActionFactory mPageActionFactory;
    /**
     * Copied from mOnboardingPages.size() while loading and not changed afterwards by any method
     * of this class.
     */
    private int mTotalNumberOfPages;

    private static final String SHARED_PREFS_NAME = "OnboardingSharedPrefs";


    /**
     * Records the shouldDisplayOnlyDiffPages flag of the most recent init call, including calls
     * made after the pages were already loaded.
     */
    private boolean mLoadOnlyUnackedPages;
    /**
     * Set by loadOnBoardingPages and cleared by markAllAsViewed. It stays false while a network
     * load is still in flight.
     */
    private boolean mHasOnboardingPagestoShow;


    /**
     * The location opt-in flag lives in its own preferences file, apart from the viewed-pages
     * file.
     */
    private static final String LOCATION_OPT_IN_PREF_FILE = "LOCATION_OPT_IN_PREF_FILE file name";
    private static final String LOCATION_OPT_IN_PREF_NAME = "LOCATION_OPT_IN_PREF_NAME";

    /**
     * Nothing is fetched until the Observable is subscribed. It emits the parsed Node on a 2xx
     * response, a new Node if reading the body throws, and null on a non-2xx status or a network
     * IOException.
     */
    private static Observable<Node> getOnboardingConfigNodeObservable(final String config_server_url) {
        return Observable.fromCallable(new Callable<Node>() {
            @Override
            public Node call() throws Exception {
                // Uses the shared cached OkHttp client, so connections and cache are reused across
                // requests.
                OkHttpClient okHttpClient = OkConnectionFactory.getCachedClient();
                Request request = new Request.Builder()
                        .url(config_server_url+"/Config/Onboarding?os=Android&app_version="+ ConnectionFactory.DEFAULT_PARAMETERS.get("app_version"))
                        .headers(ConnectionFactory.validHeadersFrom(Collections.<String, String>emptyMap()))
                        .build();
                try {
                    DLog.v("RxLoad", "Requesting: " + request.url().toString());
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        try {
                            return NodeFactory.nodeFromBytes(response.body().bytes());
                        } catch (IOException e) {
                            // A body read failure still yields a non-null Node, so the subscriber
                            // goes on to load pages from it.
                            return new Node();
                        }
                    } else {
                        // Closes the unread body of a failed response so the connection is
                        // released, then signals failure with null.
                        response.close();
                        return null;
                    }
                } catch (IOException e) {
                    // A network failure is only printed. The call then falls through to the null
                    // result.
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static LegacyOnboardingConfig getInstance() {
        return instance;
    }

    @Override
    public boolean hasOnBoardingPagesToShow() {
        return mHasOnboardingPagestoShow;
    }

    /**
     * Same as the full init, with shouldDisplayOnlyDiffPages fixed to true.
     */
    public static void init(final Context context, boolean shouldShow, final String serverURL, final OnboardingSettingsChecker checker, final OnboardingPageActionFactory factory) {
        init(context, shouldShow, serverURL, checker, factory, true);
    }

    /**
     * Only the first call creates the instance and, when shouldShow is true, starts the fetch on
     * the io scheduler. The result is delivered on the main thread and only then loaded into
     * pages. Until then hasOnBoardingPagesToShow returns false and the page lists are empty.
     */
    public static void init(final Context context, boolean shouldShow, final String serverURL, final OnboardingSettingsChecker checker, final OnboardingPageActionFactory pageActionFactory, final boolean shouldDisplayOnlyDiffPages) {
        if (instance == null) {
            instance = new LegacyOnboardingConfig();
            if (shouldShow) {

                getOnboardingConfigNodeObservable(serverURL)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Node>() {
                            @Override
                            public void call(Node node) {
                                // Null means an HTTP or network failure. The instance then keeps
                                // no pages and no flag is raised.
                                if (node==null) return;
                                loadOnBoardingPages(context, node, checker, shouldDisplayOnlyDiffPages);
                            }
                        });
            }
        }
        // These two assignments run on every call, even when the instance already existed, so the
        // last caller's factory and flag replace earlier ones.
        instance.mLoadOnlyUnackedPages = shouldDisplayOnlyDiffPages;
        instance.mPageActionFactory = pageActionFactory;
    }

    /**
     * Same contract as init, except the config is read synchronously, so pages are ready when this
     * returns. An empty or null file name falls back to the "onboarding" config.
     */
    public static void initFromConfigFile(final Context context, boolean shouldShow, final String configFileName, final OnboardingSettingsChecker checker, final OnboardingPageActionFactory pageActionFactory, final boolean shouldDisplayOnlyDiffPages) {
        if (instance == null) {
            instance = new LegacyOnboardingConfig();
            if (shouldShow) {
                // TextUtils.isEmpty treats null and "" alike, so both select the default name.
                String configFileCode = TextUtils.isEmpty(configFileName) ? "onboarding" : configFileName;
                Node onboardingNode = ConfigLoader.retrieveConfig(configFileCode);
                loadOnBoardingPages(context, onboardingNode, checker, shouldDisplayOnlyDiffPages);
            }
        }
        instance.mLoadOnlyUnackedPages = shouldDisplayOnlyDiffPages;
        instance.mPageActionFactory = pageActionFactory;
    }


    /**
     * Items are kept in document order. An Item passes when Platforms is absent or contains "A" or
     * "a", and when FormFactors is absent or equals exactly "t" on tablets or "m" otherwise. For
     * example, Platforms="iA" with FormFactors="m" passes on a phone, while FormFactors="mt" fails
     * because it is compared with equals. The index i given to OnboardingPage.create counts every
     * Item, including rejected ones.
     */
    private static void loadOnBoardingPages(Context context, Node node, OnboardingSettingsChecker checker, boolean shouldDisplayOnlyDiffPages) {
        ArrayList<Node> items = node.getChildrenWithName("Item");
        SharedPreferences prefs = getSharedPreferences(context);
        List<String> viewedPages = loadViewedPages(prefs);
        // Reset before scanning so the flag reflects only this load.
        instance.mHasOnboardingPagestoShow = false;
        for (int i = 0; i < items.size(); i++) {
            Node item = items.get(i);
            String formFactor = (BaseConfig.isTABLET) ? "t" : "m";
            if(!item.hasAttributeWithName("Platforms") ||
                    (item.hasAttributeWithName("Platforms") && (item.getAttributeWithName("Platforms").contains("A") ||
                            item.getAttributeWithName("Platforms").contains("a")))) {
                if (!item.hasAttributeWithName("FormFactors") ||
                        (item.hasAttributeWithName("FormFactors") && item.getAttributeWithName("FormFactors").equals(formFactor))) {
                    OnboardingPage page = OnboardingPage.create(item, i);
                    instance.mAllPages.add(page);
                    // In diff mode a page is presented only when its id is unviewed and the
                    // checker reports no opt-in for its action. Otherwise every accepted page is
                    // presented, and the flag is raised only if at least one of them is unviewed.
                    if (shouldDisplayOnlyDiffPages) {
                        if (!viewedPages.contains(page.id) && !checker.hasOptedIn(page.action)) {
                            instance.mOnboardingPages.add(page);
                            instance.mHasOnboardingPagestoShow = true;
                        }
                    } else {
                        instance.mOnboardingPages.add(page);
                        if (!viewedPages.contains(page.id)) {
                            instance.mHasOnboardingPagestoShow = true;
                        }
                    }
                }
                // Runs after each platform-matching Item, so it ends at the final presentable
                // count. It keeps its previous value when no Item matched the platform.
                instance.mTotalNumberOfPages = instance.mOnboardingPages.size();
            }
        }
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new mutable list built by splitting the stored string on commas. A missing key
     * gives an empty list.
     */
    private static List<String> loadViewedPages(SharedPreferences prefs) {
        String strPages = prefs.getString(VIEWED_PAGES, null);
        if (strPages != null) {
            String[] pagesArray = strPages.split(",");
            return new ArrayList<>(Arrays.asList(pagesArray));
        }
        return new ArrayList<>();
    }

    /**
     * Appends one id to the stored list without removing duplicates. Stored "a,b" plus "c" becomes
     * "a,b,c", and adding "c" again gives "a,b,c,c". Lookups use contains, so duplicates don't
     * change results.
     */
    public void viewedPage(Context context, String pageId) {
        SharedPreferences prefs = getSharedPreferences(context);
        List<String> viewedPages = loadViewedPages(prefs);
        StringBuilder newPages = new StringBuilder();
        for (String page : viewedPages) {
            newPages.append(page).append(",");
        }
        newPages.append(pageId);

        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(VIEWED_PAGES, newPages.toString());
        editor.apply();
    }

    /**
     * Adds the ids of the presentable pages only, not mAllPages, and clears the in-memory flag.
     * Ids already stored may be appended again.
     */
    public void markAllAsViewed(Context context) {
        mHasOnboardingPagestoShow = false;
        SharedPreferences prefs = getSharedPreferences(context);
        List<String> viewedPages = loadViewedPages(prefs);
        for (OnboardingPage page : mOnboardingPages) {
            viewedPages.add(page.id);
        }

        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(VIEWED_PAGES, TextUtils.join(",", viewedPages));
        editor.apply();
    }

    /**
     * Index into the presentable list. Out-of-range values throw from List.get.
     */
    public OnboardingPage getPage(int index) {
        return mOnboardingPages.get(index);
    }

    public int getTotalNumberOfPages() {
        return mTotalNumberOfPages;
    }

    public int getNumberOfPages() {
        return mOnboardingPages.size();
    }

    public OnboardingPageActionFactory getPageActionFactory() {
        return mPageActionFactory;
    }


    /**
     * Re-reads the preferences on each call, so ids recorded by viewedPage take effect
     * immediately. Returns null when every presentable page has been viewed or there are none.
     */
    public OnboardingPage getFirstNonViewedPage(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        List<String> viewedPages = loadViewedPages(prefs);
        for (OnboardingPage page : mOnboardingPages) {
            if (!viewedPages.contains(page.id)) {
                return page;
            }
        }

        return null;
    }

    /**
     * Matches the page action's enum name exactly and case-sensitively. The action argument must
     * not be null, because equals is called on it.
     */
    public OnboardingPage getPage(String action) {
        for (OnboardingPage page : mOnboardingPages) {
            if (page.action != null && action.equals(page.action.name())) {
                return page;
            }
        }
        return null;
    }

    @Override
    public boolean hasPage(OnboardingPage.PageActionType pageActionType) {
        if (!YinzMenuActivity.ONBOARDING_ENABLED)
            return false;
        if (mAllPages.size() == 0)
            return false;
        for (OnboardingPage page : mAllPages) {
            if (page.action == pageActionType)
                return true;
        }
        return false;
    }

    /**
     * Marks the instance as custom only if it creates it. If another init ran first,
     * usesCustomOnboarding stays false.
     */
    public static void initForCustomOnboarding(){
        if(instance == null){
            instance = new LegacyOnboardingConfig();
            instance.usesCustomOnboarding = true;
        }
    }

    public boolean usesCustomOnboarding() {
        return usesCustomOnboarding;
    }
    
    
    
    // *** SDK 23 Checks ***

    public static boolean preSDK23IsLocationOptedIn(Context context)
    {
    	// Returns false until preSDK23OptInLocation has stored a value.
    	return context.getSharedPreferences(LOCATION_OPT_IN_PREF_FILE,Context.MODE_PRIVATE).getBoolean(LOCATION_OPT_IN_PREF_NAME,false);
    }
    
    public static void preSDK23OptInLocation(Context context, boolean value)
    {
    	// Uses commit, which writes synchronously, unlike the apply calls used for viewed pages.
    	context.getSharedPreferences(LOCATION_OPT_IN_PREF_FILE,Context.MODE_PRIVATE).edit().putBoolean(LOCATION_OPT_IN_PREF_NAME, value).commit();
    }
}
