package com.belravel.common.android.ui.menu;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.ads.DFPCustomParametersProvider;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.analytics.events.AnalyticsBannerAdPageViewEvent;
import com.belravel.common.android.interfaces.SSOGateListener;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.radio.RadioButtonListener;
import com.belravel.common.android.radio.RadioData;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.ui.menu.side.SideNavigationMenu;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageFormatter;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.residemenu.ResideMenu;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Inherit from this class for base functionality for applications which need to have side menu navigation,
 * radio button in a title bar, or banner ad in a title bar.
 *
 * This is an abstract class, because implementation of various callbacks is required from apps to include functionality
 * of this class.
 *
 * Extends @see{com.belravel.common.android.activity.YinzActivity}.
 */
@SuppressWarnings("ALL")
public abstract class YinzMenuActivity extends YinzActivity implements NavigationMenu.NavigationMenuListener, View.OnClickListener, YinzNodeListener, ModeManager.OnModeSwitchListener, YinzBottomTabBar.BottomTabListener, DFPCustomParametersProvider, SSOGateListener, ModeManager.OnModesLoadCompleteListener {

    protected static String currentId;

    public int titlebarColor = 0;
    public static int RESOURCE_ID_RADIO_ICON_ON, RESOURCE_ID_RADIO_ICON_OFF,
            RESOURCE_ID_TITLEBAR_RADIO_BUTTON_PLAY,
            RESOURCE_ID_TITLEBAR_RADIO_BUTTON_STOP,
            RESOURCE_ID_TITLEBAR_RADIO_BUTTON_BUFFER;

    public static boolean has_menu_radio = false;
    private RadioButtonListener radioMenuListener;
    private ArrayList<RadioButtonListener> radioButtonListeners = new ArrayList<RadioButtonListener>();
    private static RadioData radioData;
    private ImageView adView, fullPageAdView;
    private WebView webAdView;
    private ViewGroup adFrame;

    private FrameLayout frame;
    protected View childView;


    public static boolean USES_NAV_DRAWER = false;
    public static boolean SUPPRESS_TRANSITIONS = false;

    protected NavigationMenu menu_2;
    protected FrameLayout sideMenuContainer;


    protected ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    protected ExpandableNavigationMenu sideMenu;

    private static Stream currentRadioStream;
    private static Intent radio_intent;

    public static String RESOURCE_STRING_RESOURCE_MAJOR_AD, RESOURCE_STRING_EVENT_MINOR_AD;
    public static String AD_NRL_SITE = null;
    public static String PAGE_ID = null;

    public static NavigationMenuIntentResolver INTENT_RESOLVER;
    public ResideMenu resideMenu;


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if(mDrawerToggle!=null) {
            mDrawerToggle.syncState();
        }
    }

    private boolean setAdBitmap(Context context, Bitmap output, AdsData.Ad ad){
        if (ad==null){
            return false;
        }
        ImageFormatter.ImageSpecs output_specs = null;
        // set ad image if full page type
        if(!TextUtils.isEmpty(ad.full_page_type)){
            output_specs = ImageFormatter.setFullWidthImage(output, fullPageAdView,this);
        }else if(AdService.majorVersionFloat() >= 1.5 && ad.hasNetworkHeight()) {
            output_specs = ImageFormatter.setImageWithHeight(context, output, adView, UiUtils.pixelsFromDips(ad.height, context), ImageView.ScaleType.CENTER_CROP);
        }else{
            output_specs = ImageFormatter.setFullWidthImage(output, adView,this);
        }

        // Returns true only when the formatter produced an image with a non-zero size. A full-page
        // type always targets fullPageAdView; otherwise a network height is used only from ad
        // service version 1.5 on.
        return (output_specs.width > 0) && (output_specs.height > 0);
    }

    protected void setWebAdView(final AdsData.Ad ad) {
        // Caps the banner at a 6.4:1 width-to-height ratio, e.g. a 1080 px wide display allows at
        // most 168 px, and the frame takes the smaller of that and 56 dp.
        int maxHeight = (int) (BaseConfig.DISPLAY_WIDTH / 6.4f);
        int desiredHeight = UiUtils.pixelsFromDips(56, this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(BaseConfig.DISPLAY_WIDTH, Math.min(desiredHeight, maxHeight));
        adFrame.setLayoutParams(layoutParams);

        // The web ad is held at a fixed 320x60 dp and centred inside the frame, whatever the
        // frame's own height turns out to be.
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(UiUtils.pixelsFromDips(320, this), UiUtils.pixelsFromDips(60, this));
        // Only non-persistent ads get an 18 dp top offset inside the frame.
        if(!ad.persistent) {
            webParams.topMargin = UiUtils.pixelsFromDips(18, this);
        }
        webParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        webAdView.setLayoutParams(webParams);

        WebSettings s = webAdView.getSettings();
        s.setSupportZoom(false);
        s.setBuiltInZoomControls(false);
        s.setJavaScriptEnabled(true);

        webAdView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any navigation away from the ad's own URL counts as a click: it opens in an
                // outside app and is reported as an ad event, and the WebView stays on the ad.
                if (!url.equals(ad.web_ad_url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    YinzMenuActivity.this.startActivity(intent);

                    AnalyticsManager.registerEvent(RESOURCE_STRING_RESOURCE_MAJOR_AD, ad.id, RESOURCE_STRING_EVENT_MINOR_AD, getAnalyticsTeamId());
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                adFrame.setVisibility(View.VISIBLE);

                // Only the ad's own page counts as an impression. Pages reached from it show the
                // frame but are not reported.
                if(url.equals(ad.web_ad_url)) {
                    AnalyticsManager.registerBannerImpressionEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), ad.id, getAnalyticsTeamId());
                    RxBus.getInstance().post(new AnalyticsBannerAdPageViewEvent(ad.id, ad.clickthrough_url,ad.image_url, ad.analytics_name));
                }
            }
        });

        // The placeholders are replaced only when a site is set, and they are replaced in place on
        // the ad, so a second call sees the placeholders already filled. PAGE_ID must be non-null
        // here, because replace throws on a null replacement.
        if (AD_NRL_SITE!=null){
            ad.web_ad_url = ad.web_ad_url.replace("?SITE?",AD_NRL_SITE);
            // The random value goes in before ?PAGEID? is filled, so it cannot pick up the page id
            // text.
            ad.web_ad_url = ad.web_ad_url.replace("?RANDOM?",getRandomIdNotMatching(PAGE_ID));
            ad.web_ad_url = ad.web_ad_url.replace("?PAGEID?",PAGE_ID);
            ad.web_ad_url = ad.web_ad_url.replace("?CUSTOMER?","ANDROID.APP");
            // UTF-8 is always supported, so this catch is never reached in practice, and the URL
            // keeps its ?USERAGENT? placeholder only if it is.
            try {
                ad.web_ad_url = ad.web_ad_url.replace("?USERAGENT?",URLEncoder.encode("Mozilla/5.0 (Linux; U; Android 4.0.4; en-gb; GT-I9300 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30","UTF-8"));
            } catch (UnsupportedEncodingException e) {
                DLog.e("Couldn't encode URL: "+ad.web_ad_url,e);
            }
        }

        DLog.v("ADS", "Attempting to load : " + ad.web_ad_url);
        webAdView.loadUrl(ad.web_ad_url);

        UiUtils.pixelsFromDips(320, this);
    }

    private String getRandomPageId(){
        // Draws a whole number in [10000000, 99999999], so the result is always eight digits, e.g.
        // 0.5 gives 45000000 + 10000000 = 55000000.
        double rand = Math.floor(Math.random()*(100000000-10000000))+10000000;
        return Long.toString((long) rand);
    }

    private String getRandomIdNotMatching(String id){
        String rand = id;
        // Compares references, not contents, so the loop ends after one pass unless the two
        // strings are the same object. A null id never matches, so the first draw is returned.
        while (rand == id){
            rand = getRandomPageId();
        }
        return rand;
    }

    protected int getAdHeight(){
        if (adFrame == null){
            return 0;
        }else{
            return adFrame.getHeight();
        }
    }
    protected int getAdMeasuredHeight(){
        if (adFrame == null){
            return 0;
        }else{
            return adFrame.getMeasuredHeight();
        }
    }


    protected void updateNavSponsorLogo(boolean adUpdated)
    {
        if(menu_2!=null){
            menu_2.updateSponsorLogo(adUpdated);
        }
        if(sideMenu!=null){
            sideMenu.updateSponsorLogo(adUpdated);
        }
    }

    private void updateRadioButtonStates() {
        DLog.v("Radio", "Calling update radio button states");
        if(menu_2!=null) {
            if(menu_2.iconForEntryType(NavigationMenuEntry.EntryType.RADIO) != null) {

                if(RadioService.BUFFERING || RadioService.PLAYING) {
                    menu_2.iconForEntryType(NavigationMenuEntry.EntryType.RADIO).setImageResource(RESOURCE_ID_RADIO_ICON_ON);
                } else {
                    menu_2.iconForEntryType(NavigationMenuEntry.EntryType.RADIO).setImageResource(RESOURCE_ID_RADIO_ICON_OFF);
                }
            }
        }

        for(RadioButtonListener listener : radioButtonListeners) {
            DLog.v("Made it to updateRadioBUtton");
            listener.updateRadioButtonState();
        }

    }

    protected void setViewVisibility(View view, int visibility){
        if (view==null){
            return;
        }
        view.setVisibility(visibility);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Layouts are inflated into the inner frame, not the activity root, so the base chrome
        // around the frame is kept. frame must be set before any subclass calls setContentView.
        childView = inflate.inflate(layoutResId, frame, false);
        frame.removeAllViews();
        frame.addView(childView);
    }
    @Override
    public void setContentView(View view) {
        childView = view;
        frame.removeAllViews();
        frame.addView(view);
    }
    /**
     * Use this to set the activity's real root layout, which must hold the frame that
     * setContentView later fills.
     */
    public void superSetContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    /**
     * Looks in the child content first and falls back to the whole window. Before any content is
     * set, childView is null, the exception is swallowed, and the window lookup is used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int resourceId){
        View view=null;
        try{
            view = childView.findViewById(resourceId);
            if(view==null){
                return super.findViewById(resourceId);
            }
            return (T)view;

        }catch(Exception e){
        }

        if(view==null){
            return super.findViewById(resourceId);
        }
        return (T)view;
    }

    public View superFindViewById (int resourceId){
        return super.findViewById(resourceId);
    }

    /**
     * Only radio entries are handled. The listener is created once and then rebound to each new
     * view, so radioButtonListeners never holds it twice.
     */
    @Override
    public void navigationViewProvided(NavigationMenuEntry entry, View view)
    {
        switch (entry.type) {
            case RADIO:
                has_menu_radio = true;
                DLog.v("Received radio Menu View from side menu");
                ImageView buffering = (ImageView) view.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_BUFFER);
                ImageView play = (ImageView) view.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_PLAY);
                ImageView stop = (ImageView) view.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_STOP);

                if (radioMenuListener != null)
                {
                    radioMenuListener.setButtonData(this,view, play, stop, buffering, currentRadioStream);
                }
                else
                {
                    radioMenuListener = new RadioButtonListener(this,view, play, stop, buffering, currentRadioStream);
                    radioButtonListeners.add(radioMenuListener);
                }

                radioMenuListener.updateRadioButtonState();
                break;
        }

    }


    @Override
    public void navigationItemClicked(NavigationMenuEntry entry) {

        if (entry != null) {
            DLog.v("Menu", "Navigation item clicked: Entry type: " + entry.type + " entry id: " + entry.id + " currentId: " + currentId + " current group: " + BaseConfig.CURRENT_URL_ID);

            // Resets per-screen state before navigating: the title bar color and any league
            // override pushed by the current screen.
            titlebarColor = 0;

            BaseConfig.popLeagueOverride(overrideLeague);
            overrideLeague = null;
            if(BaseConfig.MULTIPLE_URLS) {
                DLog.v("RADIO","In Multiple urls case");

                // In multiple-URL mode every entry must be a NavigationSideMenuEntry, or this cast
                // throws.
                NavigationSideMenuEntry sideEntry = (NavigationSideMenuEntry) entry;

                BaseConfig.CURRENT_URL_ID.equals(sideEntry.group_id);
                BaseConfig.CURRENT_URL_ID.equals(BaseConfig.DEFAULT_URL_ID);
                // switch the base URL to the clicked entry's group
                BaseConfig.setBaseUrlFromKey(sideEntry.group_id);
                // The base URL and current group are switched before the intent is resolved, so
                // the new screen loads from the clicked entry's group.
                BaseConfig.CURRENT_URL_ID = sideEntry.group_id;

                // Tapping the current entry pops back instead of stacking a duplicate: the home
                // entry goes to the root, and others go to their own first screen.
                if(entry.id.equals(currentId)) {
                    switch(entry.type){
                        case VENUE_HOME:
                            NavigationManager.popToRoot();
                            break;
                        default:
                            NavigationManager.popToSecondActivity();

                    }
                } else if (entry.type.equals(NavigationMenuEntry.EntryType.VENUE_HOME)) {
                    NavigationManager.popToRoot();
                    currentId = entry.id;
                } else {
                    // If the resolver gives no intent, currentId is left unchanged and the menu is
                    // not closed, because this returns early.
                    Intent intent = INTENT_RESOLVER.intentForEntry(this, entry);

                    if (intent == null)
                        return;

                    currentId = entry.id;
                    // The new screen becomes the second activity after a 300 ms delay, which gives
                    // the menu time to close first.
                    NavigationManager.setSecondIntentDelayed(this, intent, 300, SUPPRESS_TRANSITIONS);
                }

            } else {

                DLog.v("Menu", "Calling single stack: current_id = " + currentId + " clicked id = " + entry.id);

                // Radio entries toggle playback in place and never change currentId or close the
                // menu.
                if(entry.type == NavigationMenuEntry.EntryType.RADIO) {
                    if(radioData != null) {
                        toggleRadio();
                    }
                    return;
                } else if (entry.id.equals(currentId)) {
                    DLog.v("Menu", "Entry id equals current idx");
                    if (entry.url.equalsIgnoreCase("yc://feature/HOME")){
                        NavigationManager.popToRoot();
                    }else if (entry.id.equals(SideNavigationMenu.getNavigationRootId())) {
                        NavigationManager.popToRoot();
                    } else {
                        NavigationManager.popToSecondActivity();
                    }
                }
                else if(entry.id.equals(SideNavigationMenu.getNavigationRootId())) {
                    DLog.v("Menu", "Found home id");
                    NavigationManager.popToRoot();
                } else {
                    DLog.v("Menu", "FOund another intent");
                    Intent intent = INTENT_RESOLVER.intentForEntry(this, entry);

                    // special case for APP_DL_LAUNCH entry, launch a different app
                    if (entry.type == NavigationMenuEntry.EntryType.APP_DL_LAUNCH) {
                        currentId = entry.id;
                        launchApp(intent, this, entry);
                        return;
                    }
                    if (intent != null) {
                        currentId = entry.id;
                        NavigationManager.setSecondIntentDelayed(this, intent, 300, SUPPRESS_TRANSITIONS);
                    }
                }

            }

            Log.d("YinzMenuActivity", "navigationItemClicked() called with: entry = [" + entry.url + "], 3d [" + ExpandableNavigationMenu.is3dMoreMenu() + "]");
            // Entries whose URL contains MENU_OPEN leave the menu open. Otherwise the menu is
            // closed and the drawer becomes readable to accessibility services again.
            if (ExpandableNavigationMenu.is3dMoreMenu() && !entry.url.contains("MENU_OPEN")) {
                Log.d("YinzMenuActivity", "navigationItemClicked() called with: entry = [" + entry.url + "]");
                mDrawerLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                resideMenu.closeMenu();
            }


            if (USES_NAV_DRAWER && !entry.url.contains("MENU_OPEN")) {
                mDrawerLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                mDrawerLayout.closeDrawer(sideMenuContainer);
            }

            if (AdobeManager.ADOBE_ENABLED){
                AdobeManager.trackMenuClick(entry);
			}

            if (getApplicationContext() instanceof ThirdPartyAnalyticsInterface) {
                ArrayList<String> list = new ArrayList<>();
                list.add(entry.title);
                ((ThirdPartyAnalyticsInterface) getApplicationContext()).trackEventWithExtras("menu", list);
            }
        }
    }


    /**
     * A missing intent and an intent no activity can handle are treated the same way. Play Store
     * builds, or entries flagged for testing, offer a download, and other builds only show a
     * message.
     */
    private void launchApp(Intent intent, Context context, final NavigationMenuEntry entry) {

        String message = getResources().getString(com.belravel.common.android.R.string.acl_app_not_installed_message, entry.app_launch_app_name);

        // A non-empty message configured on the entry replaces the default text.
        if (entry.app_launch_message != null && !"".equals(entry.app_launch_message))
            message = entry.app_launch_message;


        if (intent == null) {
            if (BaseConfig.isFromPlayStore || entry.app_launch_test) {
                promptDownload(entry);
            } else {
                Popup.popup(this, entry.app_launch_app_name, message);
            }
        } else {
            try {
                super.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                if (BaseConfig.isFromPlayStore || entry.app_launch_test) {
                    promptDownload(entry);
                } else {
                    Popup.popup(this, entry.app_launch_app_name, message);
                }
            }
        }
    }

    private void promptDownload(final NavigationMenuEntry entry) {


        String message = getResources().getString(com.belravel.common.android.R.string.acl_app_not_installed_download_prompt, entry.app_launch_app_name);

        if (entry.app_launch_message != null && !"".equals(entry.app_launch_message))
            message = entry.app_launch_message;

        String downloadText = getResources().getString(com.belravel.common.android.R.string.acl_play_store);

        if (entry.app_launch_download_button_text != null && !"".equals(entry.app_launch_download_button_text))
            downloadText = entry.app_launch_download_button_text;

        String cancelText = getResources().getString(com.belravel.common.android.R.string.acl_cancel);
        if (!TextUtils.isEmpty(entry.app_launch_cancel_button_text)) {
            cancelText = entry.app_launch_cancel_button_text;
        }

        Popup.actionPopup(this, entry.app_launch_app_name, message,
                new Runnable() {
                    @Override
                    public void run() {
                        // Opens the store page for the entry's package. This assumes a handler for
                        // market: links exists, since no ActivityNotFoundException is caught here.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + entry.app_launch_package_name));
                        YinzMenuActivity.this.startActivity(intent);
                    }
                }, downloadText, new Runnable() {
                    @Override
                    public void run() {
                        // do nothing
                    }
                },
                cancelText);

    }

    /**
     * Stops the radio if it is running. Otherwise lets the user choose a stream when several are enabled,
     * or starts the only enabled stream; shows an error dialog when no stream is enabled.
     */
    protected void toggleRadio() {
        DLog.v("Calling toggle radio");
        if (radioData == null) {
            return;
        }

        DLog.v("Calling toggle radio and currentRadioStream not null");

        // Whether the radio is running is decided from static RadioService state, not from this
        // activity.
        if (RadioService.RUNNING) {
            // stop radio
            stopRadioService(radio_intent, currentRadioStream);
        }
        else if (radioData.getEnabledStreamCount() > 1) {
            // multiple streams, prompt a choice
            setCurrentRadioStream();
        }
        else {
            Stream firstEnabledStream = radioData.getFirstEnabledStream();

            // When no stream is enabled, the dialog is shown instead of starting playback. The
            // menu and buttons are still refreshed below.
            if(firstEnabledStream == null)
            {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                // set title
                alertDialogBuilder.setTitle(getAppCustomizations().getRadioErrorTitle());

                // set dialog message
                alertDialogBuilder
                        .setMessage(getAppCustomizations().getGamedayRadioErrorMessage())
                        .setPositiveButton(getString(com.belravel.common.android.R.string.ok),new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,int id) {
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.cancel();
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
            }
            else
            {
                currentRadioStream = firstEnabledStream;
                initiateRadio();
				
            }
        }

        // The menu and every registered button are refreshed after each toggle, so they show the
        // new playing or buffering state.
        if(menu_2!=null) {
            // repopulate the navigation menu
            menu_2.populateEntries();
        }

        updateRadioButtonStates();
    }

    /**
     * Starts the current stream only if it is enabled. Geofenced streams also need the network
     * location check to pass first.
     */
    private void initiateRadio()
    {
        if(currentRadioStream != null)
        {
            DLog.v("After setCurrentRadioStream stream = " + currentRadioStream.label);


            if(currentRadioStream.is_enabled)
            {

                if(currentRadioStream.is_fenced)
                {
                    if (checkLbsSettings(YinzLocationManager.Provider.NETWORK, true)) {
                        initiateRadioService(radio_intent, currentRadioStream);
                    }
                }
                else
                {
                    initiateRadioService(radio_intent, currentRadioStream);
                }

            }
            else
            {
                // The stream isn't even enabled,
                // Error message is up to the app developer
                if(currentRadioStream.type == Stream.Type.GAME)
                    Popup.popup(this, getAppCustomizations().getRadioErrorTitle(), getAppCustomizations().getGamedayRadioErrorMessage());
                else
                    Popup.popup(this, getAppCustomizations().getRadioErrorTitle(), getAppCustomizations().getRadioErrorMessage());
            }
        }
        else
        {
            Log.w("YinzMenuActivity", "current radio stream is null");
        }
    }
}
