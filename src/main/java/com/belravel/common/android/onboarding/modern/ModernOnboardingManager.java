/*
 * Fetches a JSON onboarding config from the server and wraps it in a manager that is published
 * through a LiveData holder. Viewed page ids and the last applied config version are kept in
 * preferences, and page navigation questions are answered from the config. On a successful fetch,
 * init compares the stored version with the new one and clears viewed ids if they differ, then
 * constructs the manager, which publishes itself and stores the new version. Pages link to one
 * another through nextPageId and updateSkip targets. A page counts as seen either by its viewed id
 * or, when its updateSkip lists permissions to check, by those permissions being recorded as asked
 * in a separate "permissions" preferences file.
 */
package com.belravel.common.android.onboarding.modern;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.util.DLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModernOnboardingManager implements OnboardingConfig {
    // Prefs
    public static final String SHARED_PREFS_NAME = "ModernOnboardingSharedPrefs";
    /**
     * Holds the float version of the most recently applied config, read back with a default of 0.
     */
    public static final String VIEWED_VERSION = "ModernOnboardingConfig.VIEWED_VERSION";

    /**
     * Cached from preferences in init and used only for that call's version comparison.
     */
    private static float lastShownVersion = 0;

    /**
     * Holds the most recently constructed manager, or null before the first successful fetch.
     * LiveData.setValue must run on the main thread.
     */
    private static final MutableLiveData<ModernOnboardingManager> instance = new MutableLiveData<ModernOnboardingManager>();
    private ModernOnboardingConfig config;
    private final static String VIEWED_PAGES = "ModernOnboardingConfig.VIEWED_PAGES";
    private static final String TAG = "ModernOnboardingManager";

    public ModernOnboardingConfig getConfig(){return config;}
    /**
     * Static, so it is shared by every manager. filterPages and markAllAsViewed write it, while
     * hasOnBoardingPagesToShow computes its answer from the config instead.
     */
    private static boolean mHasOnboardingPagestoShow;

    /**
     * Publishes itself through setValue, so it must be constructed on the main thread. Active
     * observers are notified synchronously during the constructor.
     */
    public ModernOnboardingManager(ModernOnboardingConfig config){
        this.config = config;
        instance.setValue(this);
    }

    // function to get config object
    private static Observable<ModernOnboardingConfig> getOnboardingConfigObservable(final String config_server_url) {
        // Nothing is fetched until subscription. The URL gets the default query parameters, and
        // Accept-Language comes from the default locale with "_" turned into "-", so en_US is sent
        // as en-US. The Observable emits the parsed config for a successful response with a body,
        // and null otherwise. IOExceptions aren't caught and reach onError. try-with-resources
        // closes the response on every path.
        return Observable.fromCallable(() -> {
            OkHttpClient client = OkConnectionFactory.getCachedClient();
            Gson gson = new Gson();
            String url = ConnectionFactory.addQueryParameters(config_server_url + "/Config/Onboarding", ConnectionFactory.DEFAULT_PARAMETERS);
            Request request = new Request.Builder().addHeader("Accept-Language", Locale.getDefault().toString().replace("_", "-"))
                    .url(url).build();
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    // Gson maps the JSON stream straight onto ModernOnboardingConfig. Malformed
                    // JSON throws, which also ends in onError.
                    return gson.fromJson(response.body().charStream(), ModernOnboardingConfig.class);
                }
                else {
                    return null;
                }
            }
        });

    }

    /**
     * Has no singleton guard. Each call starts a new fetch, and each success replaces the
     * published manager. Failures are only logged, so observers receive no update.
     */
    public static void init(Context context, String serverUrl){
        getOnboardingConfigObservable(serverUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModernOnboardingConfig>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                DLog.v(TAG, "Error getting onboarding config: " + e.toString());
            }

            @Override
            public void onNext(ModernOnboardingConfig config) {
                // create the instance and reset viewed pages on a version change
                if(config != null){
                    DLog.v(TAG, "Success getting onboarding config: " + config.toString());
                    // The stored version defaults to 0, which prints as "0.0" in the comparison
                    // below.
                    lastShownVersion = getSharedPreferences(context).getFloat(VIEWED_VERSION, 0);
                    // Versions are compared by their string forms. A stored 1.0 and a config 1.0
                    // both give "1.0" and keep the viewed ids, while a config of 1.1 clears them.
                    // A null config version prints as "null" and never matches.
                    if (!String.valueOf(config.getVersion()).equals(String.valueOf(lastShownVersion))) {
                        getSharedPreferences(context).edit().remove(VIEWED_PAGES).apply();
                    }
                    // Observers see the new manager before adjustForViewedVersion stores its
                    // version.
                    ModernOnboardingManager mgr = new ModernOnboardingManager(config);
                    mgr.adjustForViewedVersion(context);
                }
            }
        });
    }

    /**
     * Repeats the comparison against the stored version, which still holds the old value at this
     * point, then stores the new version. The next launch with the same config therefore keeps its
     * viewed ids.
     */
    void adjustForViewedVersion(Context context) {
        Float newVersion = config.getVersion();
        float oldVersion = getViewedVersion(context);

        if (!String.valueOf(newVersion).equals(String.valueOf(oldVersion))) {
            SharedPreferences prefs = getSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(VIEWED_PAGES);
            editor.apply();
        }

        viewedVersion(context);
    }

    /**
     * Returns 0 when no version has been stored.
     */
    private float getViewedVersion(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        return prefs.getFloat(VIEWED_VERSION, 0);
    }

    // remove viewed pages from the instance
    private static void filterPages(Context context, ModernOnboardingConfig config){
        // Works on the published manager's page list and sets the shared flag. Nothing happens if
        // no manager has been published yet.
        SharedPreferences prefs = getSharedPreferences(context);
        List<String> viewedPages = loadViewedPages(prefs);
        mHasOnboardingPagestoShow = false;
        if(instance.getValue() != null) {
            for(Page page : instance
                    .getValue().config.getPages()){
                if(viewedPages.contains(page.getId())){
                    instance.getValue().config.getPages().remove(page);
                }else{
                    mHasOnboardingPagestoShow = true;
                }
            }
        }
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Same format as the legacy store: comma-separated ids, kept in this class's own preferences
     * file.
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
     * Appends without removing duplicates. Stored "a,b" plus "c" becomes "a,b,c".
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

    private void viewedVersion(Context context) {
        // Skips the write when there is no config or no version, so the previously stored version
        // remains.
        if(config != null && config.getVersion() != null) {
            float newVersion = config.getVersion();

            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putFloat(VIEWED_VERSION, newVersion);
            editor.apply();
        }
    }

    /**
     * Adds every config page id to the viewed list and clears the shared flag. Pages whose
     * updateSkip lists permissions to check are still judged by the permission records, not by
     * these ids.
     */
    public void markAllAsViewed(Context context) {
        mHasOnboardingPagestoShow = false;
        SharedPreferences prefs = getSharedPreferences(context);
        List<String> viewedPages = loadViewedPages(prefs);
        for(Page page : this.config.getPages()){
            viewedPages.add(page.getId());
        }

        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(VIEWED_PAGES, TextUtils.join(",", viewedPages));
        editor.apply();
    }

    /**
     * The value is null until the first successful init delivers a config.
     */
    public static LiveData<ModernOnboardingManager> getInstance(){
        return instance;
    }

    /**
     * Returns the first style whose id is exactly "PRIMARY", or null.
     */
    public Style getPrimaryStyle() {
        if(config != null && config.getStyles() != null){
            for(Style style : config.getStyles()){
                if(style.getId() != null && style.getId().equals("PRIMARY")){
                    return style;
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 when there is no config or no page list.
     */
    public int getTotalPages(){
        if(config != null && config.getPages() != null){
            return config.getPages().size();
        }

        return 0;
    }

    /**
     * Despite the parameter name, this matches against page ids. A null action returns null.
     */
    public Page getPage(String action) {
        if(config != null && config.getPages() != null && action != null){
            for(Page page : config.getPages()){
                if(page.getId() != null && page.getId().equals(action)){
                    return page;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first style whose id equals the page's style id, or null.
     */
    public Style getStyleForPage(Page page){
        if(config != null && config.getStyles() != null && page != null){
            for(Style style : config.getStyles()){
                if(style.getId()!= null && style.getId().equals(page.getStyle())){
                    return style;
                }
            }
        }
        return null;
    }
    /**
     * Same lookup as getStyleForPage, keyed by the button's unselected style id.
     */
    public Style getUnselectedStyleForButton(Button button){
        if(config != null && config.getStyles() != null && button != null){
            for(Style style : config.getStyles()){
                if(style.getId()!= null && style.getId().equals(button.getUnselectedStyle())){
                    return style;
                }
            }
        }
        return null;
    }


    @Override
    public boolean hasOnBoardingPagesToShow() {
        // Returns true for the first page that is unseen, or that is seen but has an updateSkip
        // target which exists and is itself unseen. For example, a seen page A whose target B is
        // unseen gives true. Seen state is checked against the application context, and the
        // preferences are re-read for each page.
        if(config != null && config.getPages() != null){
            for(Page page : config.getPages()){
                if (pageAlreadySeen(BaseApplication.getInstance(), page) &&
                        (page.updateSkip == null || TextUtils.isEmpty(page.updateSkip.targetPageId) ||
                                getPageById(page.updateSkip.targetPageId) == null ||
                                pageAlreadySeen(BaseApplication.getInstance(), getPageById(page.updateSkip.targetPageId)))){
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPage(OnboardingPage.PageActionType pageActionType) {
        // Returns true as soon as any page has page type "CARDS", whatever type was asked for.
        // Otherwise it looks in page actions and then button actions for an "action" entry equal,
        // ignoring case, to the type's toString(). A null type gives false.
        if(config != null && config.getPages() != null && pageActionType != null){
            for(Page page : config.getPages()){
                if(Objects.equals(page.getPageType(), "CARDS")) return true;
                if(page.getActions() != null){
                    for(HashMap<String, String> action : page.getActions()){
                        if(action != null){
                            for(String nameKey : action.keySet()){
                                if(nameKey.equals("action")){
                                    if(action.get("action").equalsIgnoreCase(pageActionType.toString())){
                                        return true;
                                    }
                                }
                            }

                        }
                    }
                }
                if(page.getButtons() != null){
                    for (Button button : page.getButtons()){
                        if(button.getActions() != null){
                            for(HashMap<String, String> action : button.getActions()){
                                if(action != null){
                                    for(String nameKey : action.keySet()){
                                        if(nameKey.equals("action")){
                                            if(action.get("action").equalsIgnoreCase(pageActionType.toString())){
                                                return true;
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps PUSH to POST_NOTIFICATIONS and LOCATION to ACCESS_FINE_LOCATION. Any other type falls
     * back to its enum name, which then serves as the key in the permissions preferences.
     */
    private String toManifestPermission(OnboardingPage.PageActionType actionType) {
        switch (actionType) {
            case PUSH:
                return Manifest.permission.POST_NOTIFICATIONS;
            case LOCATION:
                return Manifest.permission.ACCESS_FINE_LOCATION;
        }

        return actionType.name();
    }

    /**
     * When the page's updateSkip lists permissions to check, viewed ids are ignored, and the page
     * counts as seen only if every mapped permission has been recorded as asked. An empty list
     * counts as seen. Otherwise membership of the page id in the viewed list decides.
     */
    private boolean pageAlreadySeen(Context context, Page page) {
        SharedPreferences prefs = getSharedPreferences(context);
        List<String> viewedPages = loadViewedPages(prefs);

        boolean viewedPageInPrefs = viewedPages.contains(page.getId());

        if (page.updateSkip != null && page.updateSkip.checkPermissions != null) {
            if (hasAskedPermissions(context, CollectionsKt.map(page.updateSkip.checkPermissions, (e) -> toManifestPermission(e)))) {
                return true;
            }

            return false;
        }

        return viewedPageInPrefs;
    }

    /**
     * Follows the updateSkip target if set, else nextPageId, while the current page is seen. It
     * stops at an unseen page or when the next id matches no page, and returns the last page
     * reached, which may itself be seen.
     */
    public Page skipPagesAlreadySeen(Context context, Page pageToSkip) {
        while (pageAlreadySeen(context, pageToSkip)) {
            String skipToId = pageToSkip.updateSkip != null && pageToSkip.updateSkip.targetPageId != null ? pageToSkip.updateSkip.targetPageId : pageToSkip.getNextPageId();

            Page nextPageToSkip = CollectionsKt.firstOrNull(CollectionsKt.filter(config.getPages(), (page) -> page.getId().equals(skipToId)));

            if (nextPageToSkip == null) break;
            pageToSkip = nextPageToSkip;
        }

        return pageToSkip;
    }

    /**
     * Only ever records true, in the shared "permissions" preferences file keyed by permission
     * name.
     */
    public void setAskedPermissions(Context context, String[] permissions) {
        SharedPreferences prefs = context.getSharedPreferences("permissions", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        for (String perm : permissions) {
            editor.putBoolean(perm, true);
        }

        editor.apply();
    }

    /**
     * An empty list returns true. Any single unrecorded permission returns false.
     */
    public boolean hasAskedPermissions(Context context, List<String> permissions) {
        for (String perm : permissions) {
            if (!hasAskedPermission(context, perm)) {
                return false;
            }
        }

        return true;
    }

    public boolean hasAskedPermission(Context context, String permission) {
        SharedPreferences prefs = context.getSharedPreferences("permissions", Context.MODE_PRIVATE);
        return prefs.getBoolean(permission, false);
    }

    /**
     * Linear scan that returns the first page whose id equals the given id, or null.
     */
    private Page getPageById(String id) {
        if(config != null && config.getPages() != null) {
            for (int i = 0; i < config.getPages().size(); i++) {
                if(config.getPages().get(i).getId().equals(id)){
                    return config.getPages().get(i);
                }
            }
        }
        return null;
    }

    /**
     * Starts from the first listed page and walks the same skip chain as skipPagesAlreadySeen.
     * When a target is missing it stops and returns the page it stopped on, even if that page is
     * seen. Returns null when there are no pages.
     */
    public Page getFirstPage(Context context){
        if(config != null && config.getPages() != null && !config.getPages().isEmpty()){
            Page firstPage = getPageById(config.getPages().get(0).getId());
            while (firstPage != null && pageAlreadySeen(context, firstPage)) {
                Page nextPage;
                if (firstPage.updateSkip != null && firstPage.updateSkip.targetPageId != null) {
                    nextPage = getPageById(firstPage.updateSkip.targetPageId);
                } else {
                    nextPage = getPageById(firstPage.getNextPageId());
                }

                if (nextPage == null) break;
                firstPage = nextPage;
            }

            return firstPage;
        }
        return null;
    }

    /**
     * Returns the page's list position found by equals, or -1 when it is absent or any input is
     * null.
     */
    public int getPageNumberForPage(Page page){
        if(config != null && config.getPages() != null && page != null) {
            for (int i = 0; i < config.getPages().size(); i++) {
                if(config.getPages().get(i).equals(page)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Uses list order, not nextPageId. With 3 pages, index 0 gives the page at index 1, and index
     * 2 gives null.
     */
    public Page getNextPageWithIndex(int index){
        if(config != null && config.getPages() != null && index >= 0 && index < config.getPages().size()-1) {
            return config.getPages().get(index + 1);
        }
        return null;
    }

    /**
     * Returns the page one position earlier in the list, or null when the current page is first or
     * not found, since its index is then 0 or -1.
     */
    public Page getPreviousPageWithIndex(Page currentPage){
        int index = getPageNumberForPage(currentPage);
        if(config != null && config.getPages() != null && index > 0) {
            return config.getPages().get(index - 1);
        }
        return null;
    }
}
