package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.NetworkUtilities;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.ProfileValue;
import com.belravel.nba.mobile.application.NBAMobileApplication;
import com.belravel.nba.mobile.home.fragment.ModalCallBack;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.YCProfile;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Client that handles YinzWeb Callbacks
 *
 */
public class YinzWebViewClient extends WebViewClient
{

    /**
     * May be null; each handler then skips anything that needs the activity, and navigations fall
     * back to the WebView's own handling.
     */
    Activity activity;
    WebView webView;
    
    /**
     * Set in shouldOverrideUrlLoading only for non-yc links and only while an activity is present;
     * handleStandardUrl reads it for the target query parameter, and onPageFinished clears it.
     */
    protected URL parsedUrl;

    /**
     * Read only by onPageStarted, which compares its authority with that of each page being
     * loaded.
     */
    private String callbackUrl;
    /**
     * Explicit title for the page; when empty, onPageFinished uses the loaded page's own title
     * instead, unless disableTitle is set.
     */
    private String title;
    private boolean disableTitle = false;
    /**
     * JavaScript source run through a javascript: URL after every page finishes loading, not just
     * the first.
     */
    private String pageLoadJSCall;
    
    /**
     * With this constructor disableTitle stays false, so pages without an explicit title get their
     * document title.
     */
    public YinzWebViewClient(Activity activity, WebView webView)
    {
        this.activity = activity;
        this.webView = webView;
    }

    public YinzWebViewClient(Activity activity, WebView webView, boolean disableTitle)
    {
        this.activity = activity;
        this.webView = webView;
        this.disableTitle = disableTitle;
    }

    public void setCallbackUrl(String callbackUrl)
    {
        this.callbackUrl = callbackUrl;
    }

    public void setTitle(String title) { this.title = title; }

    public void setPageLoadJSCall(String pageLoadJSCall) { this.pageLoadJSCall = pageLoadJSCall; }

    /**
     * Always returns true, so the WebView never loads the alert URL itself. With no activity the
     * alert is dropped, because a popup needs one.
     */
    protected boolean handleJavaScriptAlert(String url)
    {
        if(activity == null)
        {
            return true;
        }

        // Get parameters
        final String title = Uri.parse(url).getQueryParameter("title");
        final String message = Uri.parse(url).getQueryParameter("message");
        final String callback = Uri.parse(url).getQueryParameter("js_callback");



        DLog.v("Found parameters: " + title + " "  + message + " "  + callback);
        {


            // The js_callback value is run in the WebView only when the user presses OK, so the
            // page hears back after the popup is dismissed.
            Popup.actionPopup(activity,title,message,new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + callback);
                }
            },"OK");
        }
        return true;
    }

    /**
     * Always reports the URL as handled, even with no activity, so the WebView never tries to
     * render the PDF itself.
     */
    protected boolean handlePDFUrl(String url)
    {
        if(activity == null)
        {
            return true;
        }

        YCUrl ycurl = new YCUrl("yc://feature/DOC_VIEWER/?url=" + Uri.encode(url));
        YCUrlResolver.get().resolveUrl(ycurl,activity);

        return true;
    }


    /**
     * Returns true when the link was sent elsewhere and false when the WebView should load it.
     * Order matters: yc links go to the resolver, then any non-http(s) scheme goes to an external
     * viewer, then http(s) links whose parsedUrl carries target=_blank go to an outside app.
     */
    protected boolean handleStandardUrl(String url)
    {
        if(activity == null)
        {
            return false;
        }

        YCUrl ycurl = new YCUrl(url);
        if(ycurl.isYCLink())
        {
            YCUrlResolver.get().resolveUrl(ycurl,activity);
            return true;
        }

        // Let other apps handle some of these
        if (!url.startsWith("http:") && !url.startsWith("https:"))
        {
            // Covers schemes that reached this point without being matched by
            // shouldOverrideUrlLoading's own scheme checks.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(i);
            return true;
        }

        // Let other apps handle some of these
        if("_blank".equals(NetworkUtilities.getQueryParameterValue(parsedUrl,"target")))
        {
            // FLAG_ACTIVITY_NEW_TASK makes the outside app open in its own task rather than on top
            // of this activity.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            return true;
        }

        return false;
    }

    /**
     * Returning true stops the WebView from loading the URL; false lets it load normally. Without
     * an activity only the JS_ALERT check and handleStandardUrl's null guard run, so ordinary
     * links still load.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view,String url)
    {

        DLog.v("AuthWebActivity callback shouldOverride for url: " + url);


        // Make sure this is not a yc link
        {
            YCUrl ycurl = new YCUrl(url);
            // Scheme checks run in order, and the first match wins. A URL containing .pdf but
            // starting with tel: is dialed rather than opened as a document.
            if(!ycurl.isYCLink() && activity != null)
            {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                if(url.startsWith("tel:") )
                {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                }
                else if(url.startsWith("mailto:") )
                {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                }
                else if (url.startsWith("intent"))
                {
                    try
                    {
                        Intent intent = Intent.parseUri(url,Intent.URI_INTENT_SCHEME);
                        // intent: URIs aimed at com.google.android.gms are launched directly. Any
                        // other package is not started from the URI; the Play Store details page
                        // for that package is opened instead, with the original URL attached.
                        if ("com.google.android.gms".equals(intent.getPackage()))
                        {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // Clearing component and selector, adding the browsable category and
                            // removing every URI grant flag limits the launch to activities that
                            // accept browsable links, and hands over no URI access.
                            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                            activity.startActivity(intent);
                        }
                        else
                        {
                            // package name was found directly in the URL
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                                            .appendQueryParameter("id", intent.getPackage())
                                            .appendQueryParameter("launch", "true")
                                            .appendQueryParameter("pcampaignid", "fdl_short")
                                            .appendQueryParameter("url", url)
                                            .build()));
                        }
                        // A URISyntaxException skips this return. Control then falls through to
                        // the URL parse below, which rejects the intent scheme and returns false.
                        return true;
                    }
                    catch (URISyntaxException e)
                    {
                        // The failing URL is logged before the exception, so the crash report
                        // shows which link could not be parsed.
                        FirebaseCrashlytics.getInstance().log("failed to launch:"+url); FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
                else if(url.startsWith("https://play.google.com"))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                }
                else if(url.contains(".pdf"))
                {
                    return handlePDFUrl(url);
                }
                else if (!url.startsWith("http") && !url.startsWith("https"))
                {
                    /**
                     * allows for the user to share to other apps from a webview
                     * for a fixed set of app schemes and SMS
                     */
                    Uri uri = Uri.parse(url);
                    // Only http and https links skip this block; every other scheme reaches the
                    // switch below.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Need to do some extra stuff for SMS
                    switch (uri.getScheme()){
                        case "market":
                        case "twitter":
                        case "whatsapp":
                        case "fb":
                        case "snssdk1233": //tiktok
                        case "snssdk1340": //tiktok
                        case "ubereats":
                        {
                            // For these app schemes the link counts as handled even when no
                            // installed app can open it, so the WebView does not show a page for
                            // an unknown scheme.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            }
                            return true;
                        }
                        case "sms":
                        {
                            String query = uri.getQuery();
                            Uri msmBodyUri = Uri.parse("smsto:" + uri.getAuthority());
                            Intent msgIntent = new Intent(Intent.ACTION_SENDTO, msmBodyUri);
                            msgIntent.putExtra("sms_body", query);
                            activity.startActivity(msgIntent);
                            return true;
                        }

                        default:
                        {
                            break;
                        }
                    }

                }

                // Any scheme that reached this point unhandled must parse as a java.net.URL, or
                // the WebView is left to handle it. On success the value is kept for the
                // target=_blank check in handleStandardUrl.
                try
                {
                    parsedUrl = new URL(url);
                }
                catch (MalformedURLException e)
                {
                    parsedUrl = null;
                    e.printStackTrace();

                    return false;
                }
            }

            // Checked before handleStandardUrl, so alert links become native popups rather than
            // being passed to the generic URL resolver.
            if(url.startsWith("yc://action/JS_ALERT"))
            {
                DLog.v("Found callback for popup");
                return handleJavaScriptAlert(url);
            }

            if(handleStandardUrl(url))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Handles when a page starts to load
     *
     * Logs whether the page being loaded has the same authority as the callback url.
     *
     */
    @Override
    public void onPageStarted(WebView view,String url, Bitmap favicon)
    {
    
        DLog.v("WebViewActivity callback onPageStarted for url: " + url);
        if(callbackUrl != null && callbackUrl.length() > 0)
        {

            URL callback = null;
            URL pageLoadUrl = null;
            try
            {
                callback = new URL(callbackUrl);
                pageLoadUrl = new URL(url);
            } catch (MalformedURLException e)
            {
                DLog.v("Problem creating callback URL");
                e.printStackTrace();
                callback = null;
                pageLoadUrl = null;
            }

            // A parse failure on either URL clears both, so the comparison below runs only when
            // the callback URL parsed.
            if(callback != null)
            {
                String authorityCallback = callback.getAuthority();
                String authorityPage = pageLoadUrl.getAuthority();

                DLog.v("Callback Url authority: " + authorityCallback);
                DLog.v("Page Url authority: " + authorityPage);

                if(authorityCallback.equals(authorityPage)){

                    DLog.v("***Found callback and handling it");
                }
            }

        }

        super.onPageStarted(view,url,favicon);
    }

    @Override
    public void onPageFinished (WebView view, String url)
    {
        DLog.v("WebViewActivity callback onPageFinished for url: " + url);
        // Without an activity none of the UI updates or the page-load script run.
        if(activity != null) {
            if(activity instanceof YinzMenuActivity) {
                ((YinzMenuActivity) activity).postHideSpinner();
                // Reported for each finished page, using the explicit title, which may be null
                // when the page title is used instead.
                LoyaltyManager.reportAction(activity, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.VIEW_ARTICLE, title,((YinzMenuActivity)activity).getAnalyticsMinorString()));
            }

            if (TextUtils.isEmpty(title) && !disableTitle) {
                // The cast requires an AppCompatActivity whenever a title has to be derived. A
                // fragment tagged WebBottomSheet that implements ModalCallBack takes the title in
                // place of the activity.
                Fragment f = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("WebBottomSheet");
                if (f instanceof ModalCallBack) {
                    ModalCallBack mcb = (ModalCallBack) f;
                    mcb.setModalTitle(view.getTitle());
                } else {
                    activity.setTitle(view.getTitle());
                }
            }

            if(pageLoadJSCall != null){
                webView.loadUrl("javascript:" + pageLoadJSCall);
            }
        }

        super.onPageFinished (view, url);
        // Cleared after each page, so a later target=_blank check cannot see an earlier
        // navigation's URL.
        parsedUrl = null;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {

        // Errors are only logged; the WebView keeps its default error display.
        DLog.v("WebView Error: code: " + errorCode + " description: " + description + " failing url: " + failingUrl);

    }

    /**
     * Convenience form with no additional JSON parameters.
     */
    public void prepareWebViewForThirdPartyPassingAndLoad(final String url, final ThirdPartyIdType thirdPartyIdType, final ThirdPartyPassingMethod passingMethod, final String idParamName, final YCProfile profile) {
        prepareWebViewForThirdPartyPassingAndLoad(url, thirdPartyIdType, passingMethod, idParamName, profile, "", null);
    }

    /**
     * Loads url with an identifier of the given kind under idParamName, with prefix prepended. A
     * null type or method, an empty parameter name, or a signed-out user for account-based kinds
     * loads the plain URL instead. PROFILE loads later, once the profile request completes.
     */
    public void prepareWebViewForThirdPartyPassingAndLoad(final String url, final ThirdPartyIdType thirdPartyIdType, final ThirdPartyPassingMethod passingMethod, final String idParamName, final YCProfile profile, final String prefix, final String additionalParamString) {
        if (thirdPartyIdType == null || passingMethod == null) {
            webView.loadUrl(url);
            return;
        }

        switch (thirdPartyIdType) {
            case YINZCAMTICKET: {
                if (TextUtils.isEmpty(idParamName) || !BelravelAccountManager.isUserAuthenticated()) {
                    webView.loadUrl(url);
                } else {
                    loadWebViewWithAdditionalParameters(url, passingMethod, Collections.singletonMap(idParamName, prefix + BelravelAccountManager.getCachedAccessTicket()), getAdditionalParametersFromJson(additionalParamString));
                }
                break;
            }
            case GENERATEDID: {
                if (TextUtils.isEmpty(idParamName)) {
                    webView.loadUrl(url);
                } else {
                    String genId = null;
                    // Generated ids live in a private preferences file keyed by the full URL, so
                    // the same URL always gets the same id, while a different query string gets a
                    // new one.
                    SharedPreferences sp = activity.getSharedPreferences(THIRD_PARTY_PREFS_FILE, Context.MODE_PRIVATE);
                    if (sp.contains(url)) {
                        genId = sp.getString(url, "");
                    } else {
                        genId = UUID.randomUUID().toString();
                        // commit writes synchronously, so the id is stored before the page that
                        // receives it loads.
                        sp.edit().putString(url, genId).commit();
                    }

                    loadWebViewWithAdditionalParameters(url, passingMethod, Collections.singletonMap(idParamName, prefix + genId), getAdditionalParametersFromJson(additionalParamString));
                }
                break;
            }

            case INSTALLID: {
                if (TextUtils.isEmpty(idParamName)) {
                    webView.loadUrl(url);
                } else {
                    // Requires the application object to be an NBAMobileApplication.
                    loadWebViewWithAdditionalParameters(url, passingMethod, Collections.singletonMap(idParamName, prefix + ((NBAMobileApplication) activity.getApplication()).getInstallID()), getAdditionalParametersFromJson(additionalParamString));
                }
                break;
            }
            case EMAIL: {
                if (TextUtils.isEmpty(idParamName) || !BelravelAccountManager.isUserAuthenticated()) {
                    webView.loadUrl(url);
                } else {
                    loadWebViewWithAdditionalParameters(url, passingMethod, Collections.singletonMap(idParamName, prefix + BelravelAccountManager.getUserEmail()), getAdditionalParametersFromJson(additionalParamString));
                }
                break;
            }
            case YINZID: {
                if (TextUtils.isEmpty(idParamName) || !BelravelAccountManager.isUserAuthenticated()) {
                    webView.loadUrl(url);
                } else {
                    loadWebViewWithAdditionalParameters(url, passingMethod, Collections.singletonMap(idParamName, prefix + BelravelAccountManager.getYinzId()), getAdditionalParametersFromJson(additionalParamString));
                }
                break;
            }
            case PROFILE: {
                // Without a profile mapping there is nothing to fetch, so the page loads at once
                // with no parameters.
                if (profile == null) {
                    webView.loadUrl(url);
                    return;
                }

                BelravelAccountManager.AccountRequestListener accountRequestListener = new BelravelAccountManager.AccountRequestListener() {
                    @Override
                    public void onSuccess(AccountRequestType type, Object object) {
                        ProfileData data = (ProfileData)object;

                        // profile.keys maps profile field names to outgoing parameter names. With
                        // keys {firstName=fn} and a profile value Ann, the map becomes {fn=Ann}.
                        // Fields that are missing or empty are left out.
                        Map<String, String> paramMap = new TreeMap<>();
                        for (Map.Entry<String, String> profileKey : profile.keys.entrySet()) {
                            ProfileValue profileValue = data.get(profileKey.getKey());
                            if (profileValue != null && !TextUtils.isEmpty(profileValue.value)) {
                                paramMap.put(profileKey.getValue(), profileValue.value);
                            }
                        }
                        // The load is posted to the UI thread because the WebView must be used
                        // from there, and the listener does not guarantee it is called there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadWebViewWithAdditionalParameters(url, passingMethod, paramMap, getAdditionalParametersFromJson(additionalParamString));
                            }
                        });
                    }

                    @Override
                    public void onFailure(AccountRequestType type, int httpCode, SSOErrorResponse ssoErrorResponse) {
                        // If the profile request fails, the page still loads, just without profile
                        // parameters.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(url);
                            }
                        });
                    }
                };

                // With no segment named, the combined profile is requested for exactly the mapped
                // field names; otherwise the whole named segment is fetched.
                if (TextUtils.isEmpty(profile.segment)) {
                    BelravelAccountManager.getCombinedUserProfile(accountRequestListener, new ArrayList<String>(profile.keys.keySet()));
                } else {
                    BelravelAccountManager.getProfileSegment(profile.segment, accountRequestListener, false);
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * Sends paramMap plus additionalParameters using the chosen method. With nothing to send, or
     * no method, the plain URL is loaded.
     */
    private void loadWebViewWithAdditionalParameters(final String url, final ThirdPartyPassingMethod passingMethod, Map<String, String> paramMap, final Map<String, String> additionalParameters) {
        if (additionalParameters != null && additionalParameters.size() > 0) {
            // Creates a map when none was given, so the additional parameters alone can still be
            // sent.
            if (paramMap == null) {
                paramMap = new TreeMap<>();
            }
            paramMap.putAll(additionalParameters);
        }

        if (passingMethod == null || paramMap == null || paramMap.size() == 0) {
            webView.loadUrl(url);
            return;
        }

        switch (passingMethod) {
            case COOKIE: {
                Uri uri = Uri.parse(url);
                if (uri != null && uri.getHost() != null) {
                    // Session cookies are removed first, then each pair is stored for the URL's
                    // host with its value URL-encoded. A URL with no host gets no stored cookies
                    // and relies on the request header alone.
                    CookieManager.getInstance().setAcceptCookie(true);
                    CookieManager.getInstance().removeSessionCookie();
                    for (Map.Entry e : paramMap.entrySet()) {
                        try {
                            CookieManager.getInstance().setCookie(uri.getHost(), e.getKey() + "=" + URLEncoder.encode((String)e.getValue(), "UTF-8"));
                        } catch (UnsupportedEncodingException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // The same pairs are also joined with semicolons into a Cookie header for the
                // first request; for example {a=1, b=x y} gives a=1;b=x+y.
                String cookieVal = "";
                for (Map.Entry e : paramMap.entrySet()) {
                    if (!TextUtils.isEmpty(cookieVal)) {
                        cookieVal += ";";
                    }
                    try {
                        cookieVal += e.getKey() + "=" + URLEncoder.encode((String)e.getValue(), "UTF-8");
                    } catch (UnsupportedEncodingException ex) {
                        ex.printStackTrace();
                    }
                }

                webView.loadUrl(url, Collections.singletonMap("Cookie", cookieVal));
                break;
            }
            case HEADER: {
                // Each entry becomes a request header on this load only. Later navigations inside
                // the page do not carry these headers.
                webView.loadUrl(url, paramMap);
                break;
            }
            case PARAM: {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (Map.Entry e : paramMap.entrySet()) {
                    builder.appendQueryParameter((String)e.getKey(), (String)e.getValue());
                }
                webView.loadUrl(builder.build().toString());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Expects a flat JSON object. Every value is read as a string, so '{"n":5,"t":"home"}' gives
     * {n=5, t=home}. Empty input or invalid JSON yields an empty map, never null.
     */
    private Map<String, String> getAdditionalParametersFromJson(String additionalParamString){
        if(!TextUtils.isEmpty(additionalParamString)){
            try {
                JSONObject additionalParams = new JSONObject(additionalParamString);
                Map<String, String> additionalParamMap = new TreeMap<>();
                Iterator<String> it = additionalParams.keys();
                while(it.hasNext()){
                    String key = it.next();
                    additionalParamMap.put(key, additionalParams.getString(key));
                }

                return additionalParamMap;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new TreeMap<>();
    }

    /**
     * Name of the private preferences file holding the generated ids, one entry per URL.
     */
    private static final String THIRD_PARTY_PREFS_FILE = "third party id web activity preferences file";

    public enum ThirdPartyIdType {
        YINZID, INSTALLID, YINZCAMTICKET, GENERATEDID, EMAIL, PROFILE;

        /**
         * Case-insensitive match by name. Empty input, unknown text, and the text generatedid all
         * give GENERATEDID.
         */
        public static ThirdPartyIdType fromString(String passing) {
            ThirdPartyIdType passingMethod = GENERATEDID;
            if (TextUtils.isEmpty(passing)) {
                return passingMethod;
            }

            if (ThirdPartyIdType.YINZID.name().equals(passing.toUpperCase())) {
                passingMethod = ThirdPartyIdType.YINZID;
            } else if (ThirdPartyIdType.INSTALLID.name().equals(passing.toUpperCase())) {
                passingMethod = ThirdPartyIdType.INSTALLID;
            } else if (ThirdPartyIdType.YINZCAMTICKET.name().equals(passing.toUpperCase())) {
                passingMethod = ThirdPartyIdType.YINZCAMTICKET;
            } else if (ThirdPartyIdType.EMAIL.name().equals(passing.toUpperCase())) {
                passingMethod = ThirdPartyIdType.EMAIL;
            } else if (ThirdPartyIdType.PROFILE.name().equals(passing.toUpperCase())) {
                passingMethod = ThirdPartyIdType.PROFILE;
            }
            return passingMethod;
        }
    }

    public enum ThirdPartyPassingMethod {
        HEADER, COOKIE, PARAM;

        /**
         * Case-insensitive match for cookie or param; empty or any other text gives HEADER.
         */
        public static ThirdPartyPassingMethod fromString(String method) {
            ThirdPartyPassingMethod passingMethod = HEADER;
            if (TextUtils.isEmpty(method)) {
                return passingMethod;
            }

            if (COOKIE.name().equals(method.toUpperCase())) {
                passingMethod = COOKIE;
            } else if (PARAM.name().equals(method.toUpperCase())) {
                passingMethod = PARAM;
            }
            return passingMethod;
        }
    }
}
