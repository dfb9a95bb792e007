package com.belravel.common.android.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdData;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.ads.AdsHelper;
import com.belravel.common.android.ads.DFPCustomParametersProvider;
import com.belravel.common.android.ads.PrerollConfig;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.events.AnalyticsBannerAdPageViewEvent;
import com.belravel.common.android.analytics.events.AnalyticsSponsorAdPageViewEvent;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.interfaces.SSOGateListener;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class YinzMenuActivity extends YinzActivity implements NavigationMenu.NavigationMenuListener, View.OnClickListener, YinzNodeListener, ModeManager.OnModeSwitchListener, YinzBottomTabBar.BottomTabListener,
    DFPCustomParametersProvider, SSOGateListener, ModeManager.OnModesLoadCompleteListener
{

    public static String PAGE_ID = null;

    public static String AD_WEB_ANALYTICS_RES_MAJOR_STRING;

    // Sponsor images, when they exist
    protected ImageView sponsorImage, topSponsorImage;

    // Banner ad views
    private ViewGroup adFrame;
    private ViewGroup adImageFrame;
    private ImageView adView;
    private WebView webAdView;
    private View adButton;

    private ViewGroup fullPageAdFrame;
    private ImageView fullPageAdView;
    private View fullPageAdButton;

    private ViewGroup fullScreenAdFrame;
    private WebView fullScreenAdWebView;
    private View fullScreenAdButton;

    private AdsData.Ad dynamic_ad;

    private AdsData.Ad fullPageAd;
    private String fullPageAdKey;

    private AdManagerAdView gAdView;

    protected Observable<AdsData> adsDataConnectableObservable;

    protected CompositeSubscription subscriptions;


    public static String WEB_ACTIVITY_EXTRA_URL,
    WEB_ACTIVITY_EXTRA_TITLE,
            WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MAJOR,
            WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MINOR;

    public PrerollConfigListener prerollConfigListener;

    protected void updateAd(final boolean triggerFullPageAd)
    {
        // The base URL has to be set before the observable is built, because the request is formed
        // from it.
        AdService.AD_SERVER_BASE_URL = BaseConfig.getAdsBaseUrl();

        // Subscribe on the io scheduler and observe on the main thread, so every callback below
        // may touch views directly.
        adsDataConnectableObservable = AdService.getAdsDataObservable(getAnalyticsMajorString(), getAnalyticsMinorString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DLog.v("ADS","Calling updateAd()");

        if (adsEnabled())
        {
            // Ads are requested only when the banner views and the subscription container are
            // already bound. If any of them is null, nothing is requested and the frames keep
            // their current state.
            if ((adFrame != null) && (adButton != null) && (adView != null) && (subscriptions != null))
            {
                subscriptions.add(adsDataConnectableObservable.subscribe(new Action1<AdsData>()
                {
                    @Override
                    public void call(AdsData data)
                    {
                        // Handle no ad data
                        if (data == null) {
                            adFrame.setVisibility(View.GONE);
                            sponsorImage.setVisibility(View.GONE);
                            topSponsorImage.setVisibility(View.GONE);
                            return;
                        }

                        // Override dfp params with app-specific values from activity
                        if ( (data.config != null && data.config.dfp != null) && (data.config.dfp.custom_parameters != null) && !data.config.dfp.custom_parameters.isEmpty() && (getDFPOverrideParameters() != null)) {
                            data.overrideDFPCustomParameters(getDFPOverrideParameters());
                        }

                        if (data.ads == null)
                        {
                            adFrame.setVisibility(View.GONE);
                        }
                        else if (data.ads.length > 0)
                        {
                            // The index wraps around the list. For example, with 5 ads and
                            // bannerIndex 7, the banner shown is ads[2].
                            setBannerAd(data.ads[data.bannerIndex%data.ads.length], data.config);
                        }
                        else
                        {
                            adFrame.setVisibility(View.GONE);
                        }

                        setSponsorAd(data.sponsor);

                        if (data.fullPageAds == null)
                        {
                            fullPageAdFrame.setVisibility(View.GONE);
                            fullScreenAdFrame.setVisibility(View.GONE);
                        }
                        else if (data.fullPageAds.size() > 0)
                        {
                            // The last full-page showing is stored per analytics major string, so
                            // each page type is throttled on its own.
                            SharedPreferences settings = getSharedPreferences("ad service preferences", Context.MODE_PRIVATE);
                            // With no stored value the timestamp is 0. The first check then passes
                            // for any interval smaller than the current epoch milliseconds.
                            long lastTimestamp = settings.getLong("ad service full page ad timestamp" + getAnalyticsMajorString(), 0);

                            // The interval is compared against elapsed milliseconds. For example,
                            // with an interval of 3600000 the ad shows again only after one hour
                            // has passed on this page type.
                            if ((System.currentTimeMillis() - lastTimestamp) > data.fullPageAds.interval)
                            {
                                // The timestamp is written before the ad is set up. A blank ad or
                                // a failed load still uses up the interval.
                                settings.edit().putLong("ad service full page ad timestamp" + getAnalyticsMajorString(), System.currentTimeMillis()).commit();
                                // The index wraps the same way as the banner index. For example,
                                // with 3 ads and fullPageIndex 4, the ad shown is at position 1.
                                setFullpageAd(data.fullPageAds.get(data.fullPageIndex % data.fullPageAds.size()), data.config);
                            }
                        }
                        else
                        {
                            fullPageAdFrame.setVisibility(View.GONE);
                            fullScreenAdFrame.setVisibility(View.GONE);
                        }

                        // Preroll config is passed on only when a config block exists. Without
                        // one, the listener is not called at all.
                        if (data.config != null) {
                            setPreroll(data.config.preroll);
                        }
                    }

                    private void setPreroll(PrerollConfig config) {

                        if (prerollConfigListener != null) {
                            DLog.v("Preroll","Calling onPrerollConfigLoaded");
                            prerollConfigListener.onPrerollConfigLoaded(config);
                        } else {
                            DLog.v("Preroll","prerollListener is null");
                        }
                    }

                    private void setSponsorAd(final AdsData.Ad sponsor)
                    {

                        if  (sponsor == null || sponsor.isBlank()) {
                            // Fallback sponsor images are looked up as bundled drawables named
                            // after the activity. The name is the part of the lowercased class
                            // name after the last dot. For example, "ui.GameActivity" gives
                            // "gameactivity_hardcode_boxscore_sponsor".
                            String className = YinzMenuActivity.this.getLocalClassName().toLowerCase();

                            // Bottom boxscore sponsor
                            if (sponsorImage != null) {
                                int resID = getResources().getIdentifier(className.substring(className.lastIndexOf(".") + 1) + "_hardcode_boxscore_sponsor", "drawable", getPackageName());
                                // getIdentifier returns 0 when no such drawable exists, and the
                                // image is then hidden.
                                if (resID > 0) {
                                    sponsorImage.setImageResource(resID);
                                    sponsorImage.setVisibility(View.VISIBLE);
                                } else {
                                    sponsorImage.setVisibility(View.GONE);
                                }
                            }

                            // Top boxscore sponsor
                            if (topSponsorImage !=null) {
                                int resID = getResources().getIdentifier(className.substring(className.lastIndexOf(".") + 1) + "_hardcode_boxscore_top_sponsor", "drawable", getPackageName());
                                if (resID > 0) {
                                    topSponsorImage.setImageResource(resID);
                                    topSponsorImage.setVisibility(View.VISIBLE);
                                } else {
                                    topSponsorImage.setVisibility(View.GONE);
                                }
                            }
                            return;
                        }

                        // Make sponsor bar clickable if clickthrough url provided
                        ImageView appropriateImageView = sponsor.isSponsorBarOnTop() ? topSponsorImage : sponsorImage;
                        appropriateImageView.setVisibility(View.VISIBLE);
                        Glide.with(YinzMenuActivity.this).load(sponsor.image_url).into(appropriateImageView);

                        DLog.v("Sponsor id = " + sponsor.id);
                        AnalyticsManager.registerSponsorBarImpressionEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), sponsor.id, getAnalyticsTeamId());
                        RxBus.getInstance().post(new AnalyticsSponsorAdPageViewEvent(sponsor.id, sponsor.clickthrough_url, sponsor.image_url, sponsor.analytics_name));

                        // The click listener is attached only when there is a clickthrough URL, so
                        // a sponsor without one is not clickable.
                        if (!TextUtils.isEmpty(sponsor.clickthrough_url) && (appropriateImageView != null))
                        {
                            appropriateImageView.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    handleAdClick(sponsor);
                                }
                            });
                        }
                    }

                    private void setBannerAd(AdsData.Ad ad, AdsData.Config config)
                    {
                        // If ad not null, and not blank, continue, else blank ads, just hide.
                        if (ad == null || ad.isBlank())
                        {
                            adFrame.setVisibility(View.GONE);
                            return;
                        }

                        // Save ad data object
                        dynamic_ad = ad;

                        // Check if Ad is of type Double click
                        if (AdData.Type.fromString(dynamic_ad.type) == AdData.Type.DOUBLECLICK) {
                            requestDoubleClickAd(dynamic_ad.doubleclick_id, config);
                            return;
                        }

                        if (!ad.isBlank())
                        {
                            DLog.v("ADS", "Received ad in YinzMenu: " + ad.image_url + " type: " + ad.type + " click url: " + ad.clickthrough_url + " click url doublick id: " + ad.doubleclick_id);
                            dynamic_ad = ad;

                            // For persistent ads the close button is INVISIBLE rather than GONE,
                            // so it keeps its layout space but cannot be seen.
                            adButton.setVisibility(dynamic_ad.persistent ? View.INVISIBLE : View.VISIBLE);
                            if (!dynamic_ad.persistent) {
                                adButton.setOnClickListener(YinzMenuActivity.this);
                            }

                            if (AdData.Type.fromString(dynamic_ad.type) == AdData.Type.WEB_ADVIEW)
                            {
                                // Hide ad view
                                adView.setVisibility(View.GONE);

                                if (webAdView == null) {
                                    DLog.v("ADS", "Web ad view is null");
                                    return;
                                }
                                // Set ad view, and mark it as visible
                                webAdView.setVisibility(View.VISIBLE);
                                setWebAdView(dynamic_ad);
                            }
                            else
                            {
                                adView.setOnClickListener(YinzMenuActivity.this);
                                adFrame.setVisibility(View.VISIBLE);
                                // The URL is trimmed because surrounding whitespace in the server
                                // value would make the load fail. Both listener methods return
                                // false, so Glide still applies the result to the target itself.
                                // The listener only toggles the frame.
                                Glide.with((Context) YinzMenuActivity.this).load(dynamic_ad.image_url.trim()).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        adFrame.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        adFrame.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                }).into(adView);

                                // The banner impression is reported when the image load starts,
                                // not when it finishes.
                                if (dynamic_ad != null) {
                                    AnalyticsManager.registerBannerImpressionEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), dynamic_ad.id, getAnalyticsTeamId());
                                    RxBus.getInstance().post(new AnalyticsBannerAdPageViewEvent(dynamic_ad.id, dynamic_ad.clickthrough_url, dynamic_ad.image_url, dynamic_ad.analytics_name));
                                }
                            }
                        }
                    }

                    private void setFullpageAd(final AdsData.Ad ad, AdsData.Config config)
                    {
                        fullPageAd = ad;

                        if (fullPageAd == null || fullPageAd.isBlank())
                        {
                            DLog.v("ADS", "Full page add null or blank");
                            // The frame hiding is posted to the UI thread, so it runs after the
                            // current callback returns.
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    fullPageAdFrame.setVisibility(View.GONE);
                                    fullScreenAdFrame.setVisibility(View.GONE);
                                }
                            });
                            return;
                        }

                        // Persistent full-page ads get no close-button listener, so they cannot be
                        // dismissed through the button.
                        if (!fullPageAd.persistent)
                        {
                            fullScreenAdButton.setOnClickListener(YinzMenuActivity.this);
                            fullPageAdButton.setOnClickListener(YinzMenuActivity.this);
                        }
                        fullPageAdView.setOnClickListener(YinzMenuActivity.this);

                        if (AdData.Type.fromString(fullPageAd.type) == AdData.Type.WEB_ADVIEW)
                        {
                            if (!TextUtils.isEmpty(fullPageAd.web_ad_url))
                            {
                                // The load is posted to the web view's own queue, so it runs once
                                // the view is attached. A URL is preferred; inline HTML is used
                                // only when no URL is given.
                                fullScreenAdWebView.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        fullScreenAdWebView.getSettings().setJavaScriptEnabled(true);
                                        fullScreenAdWebView.loadUrl(fullPageAd.web_ad_url);
                                    }
                                });
                            }
                            else
                            {
                                fullScreenAdWebView.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        fullScreenAdWebView.getSettings().setJavaScriptEnabled(true);
                                        fullScreenAdWebView.loadData(fullPageAd.html, "text/html", "UTF-8");
                                    }
                                });
                            }

                            // When the page's script closes its window, the full-screen frame is
                            // hidden.
                            fullScreenAdWebView.setWebChromeClient(new WebChromeClient() {
                                @Override
                                public void onCloseWindow(WebView window) {
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            fullScreenAdFrame.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            });

                            // A transparent background lets the content behind show through any
                            // part the page does not paint.
                            fullScreenAdWebView.setBackgroundColor(Color.TRANSPARENT);
                            fullScreenAdFrame.setVisibility(View.VISIBLE);
                            fullScreenAdWebView.setVisibility(View.VISIBLE);
                            fullScreenAdButton.setVisibility(fullPageAd.persistent ? View.INVISIBLE : View.VISIBLE);
                        }
                        else if (AdData.Type.fromString(fullPageAd.type) == AdData.Type.DEEPLINK)
                        {
                            Intent intent = null;

                            // Web links are wrapped in the WEB feature URL, so they open in the
                            // in-app browser with the title and analytics extras. Other URLs go
                            // straight to the resolver. DO_NOT_LAUNCH makes the resolver return
                            // the intent, and it is started here.
                            if (fullPageAd.clickthrough_url.startsWith("http"))
                            {
                                intent = BaseApplication.urlResolver.intentForUrl(Uri.parse("yc://feature/WEB").buildUpon().appendQueryParameter("url", fullPageAd.clickthrough_url).toString(), YinzMenuActivity.this, URLResolver.LaunchType.DO_NOT_LAUNCH);

                                if (intent != null)
                                {
                                    intent.putExtra(WEB_ACTIVITY_EXTRA_TITLE, fullPageAd.title);
                                    intent.putExtra(WEB_ACTIVITY_EXTRA_URL, fullPageAd.clickthrough_url);
                                    intent.putExtra(WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MAJOR, AD_WEB_ANALYTICS_RES_MAJOR_STRING);
                                    intent.putExtra(WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MINOR, fullPageAd.id);
                                }
                            }
                            else
                            {
                                intent = BaseApplication.urlResolver.intentForUrl(fullPageAd.clickthrough_url, YinzMenuActivity.this, URLResolver.LaunchType.DO_NOT_LAUNCH);
                            }

                            // A deeplink full-page ad navigates away at once instead of showing a
                            // frame. If the URL cannot be resolved, nothing happens.
                            if (intent != null)
                            {
                                startActivity(intent);
                            }
                        }
                        else
                        {
                            fullPageAdView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            Glide.with(YinzMenuActivity.this).load(fullPageAd.image_url).into(fullPageAdView);
                            fullPageAdFrame.setVisibility(View.VISIBLE);
                            fullPageAdView.setVisibility(View.VISIBLE);
                            fullPageAdButton.setVisibility(fullPageAd.persistent ? View.INVISIBLE : View.VISIBLE);
                        }

                        if (fullPageAd != null) {
                            // The returned key identifies this full-page view to the analytics
                            // manager and is kept in fullPageAdKey.
                            fullPageAdKey = AnalyticsManager.startFullPageAdView(getAnalyticsMajorString(), getAnalyticsMinorString(), fullPageAd.id, getAnalyticsTeamId());
                        }

                        // A full-page ad that carries a DoubleClick id also triggers a DFP
                        // full-page request, whatever its type.
                        if (fullPageAd.doubleclick_id != null) {
                            showFullPageDFPAd(config);
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {

                    }
                }));

            }
        }
        else
        {
            if (adFrame != null)
            {
                adFrame.setVisibility(View.GONE);
            }
        }

        // A new page id is generated on every update, even when ads are disabled.
        PAGE_ID = getRandomPageId();

    }

    private void requestDoubleClickAd(final String unit_id, AdsData.Config config) {

        // Hide button until the ad will be succesfully loaded
        adButton.setOnClickListener(YinzMenuActivity.this);
        adButton.setVisibility(View.INVISIBLE);

        // Make sure YC ImageView for ad view is hidden
        adView.setVisibility(View.GONE);


        // An empty or null unit id hides the whole banner frame.
        if (unit_id != null && unit_id.length() > 0) {
            // Create the adView.
            gAdView = new AdManagerAdView(this);
            // The anchored adaptive size is computed from this activity's width.
            gAdView.setAdSizes(AdsHelper.getDFPAnchoreddaptiveBannerAdSize(this));

            gAdView.setAdUnitId(unit_id);
            gAdView.setPadding(0,0,0,0);
            final AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();

            // Add all keywords to adrequest object
            if (config != null && config.dfp != null && config.dfp.custom_parameters != null && !config.dfp.custom_parameters.isEmpty())  {
                for (Map.Entry<String, List<String>> parameter: config.dfp.custom_parameters.entrySet() ) {

                    // Replace every %YCADSLOT% value with the slot name before adding the targeting
                    for (int i = 0; i < parameter.getValue().size(); i++) {
                        if (parameter.getValue().get(i).equals("%YCADSLOT%")) {
                            parameter.getValue().set(i,"sticky");
                        }
                    }
                    adRequestBuilder.addCustomTargeting(parameter.getKey(), parameter.getValue());
                }
            }

            Log.d("ADS", "requestDoubleClickAd() called with: unit_id = [" + unit_id + "], finish loading ad");

            // Request non-personalized ads unless consent was given
            Bundle extras = new Bundle();
            // The "npa" value is "1" (non-personalized ads) unless AdMob consent has been granted.
            extras.putString("npa", YCConsentManager.getInstance(this).getAdMobConsentStatus() ? "0" : "1");

            // Create ad request
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            final AdManagerAdRequest adRequest = adRequestBuilder.build();

            // Place it at the bottom of the ad frame
            if (adImageFrame != null) {
                // Clearing the frame keeps only one Ad Manager view in it when the ad is
                // refreshed.
                adImageFrame.removeAllViews();
                // Index 0 places the ad first among the frame's children, so siblings such as the
                // close button draw above it.
                adImageFrame.addView(gAdView, 0);
            } else {
                adFrame.addView(gAdView, 0);
            }
            adFrame.setVisibility(View.VISIBLE);

            // Set Ad listener to get callback when Ad is ready to be shown.
            gAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    // Make button clickable since the Ad is succesfully loaded
                    adButton.setVisibility(View.VISIBLE);

                    if (gAdView != null) {
                        DLog.v("ADS","onAdLoaded: "+" gAdView size: "+gAdView.getWidth() +" "+gAdView.getHeight());
                    }
                }

                public void onAdFailedToLoad(int i) {

                    // Hide button
                    adButton.setVisibility(View.GONE);
                    DLog.v("ADS","Ad error: "+i);

                }
            });

            // Actually load ad
            gAdView.loadAd(adRequest);

        } else {
            adFrame.setVisibility(View.GONE);
        }

    }
}
