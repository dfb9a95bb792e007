package com.belravel.common.android.ui.menu;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belravel.common.android.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdData;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.ads.DFPCustomParametersProvider;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.interfaces.SSOGateListener;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.radio.RadioButtonListener;
import com.belravel.common.android.radio.RadioData;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.ui.FramedProgressSpinner;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The base menu activity. This is the activity to extend for every screen that should have the menu.
 * This activity contains a reference to the application's menu element, as well as a reference to the 
 * global title bar.
 */
public abstract class YinzMenuActivity extends YinzActivity implements NavigationMenu.NavigationMenuListener, View.OnClickListener, YinzNodeListener, ModeManager.OnModeSwitchListener, YinzBottomTabBar.BottomTabListener,  DFPCustomParametersProvider, SSOGateListener, ModeManager.OnModesLoadCompleteListener
{

	/***** Title bar objects *******/

	public static boolean always_show_radio = true;

	/**
	 * The AppInfo radio data that should be used to populate the global radio stream
	 */
    private static RadioData radioData;

	/**
	 * A reference to this app's titlebar object
	 */
	public YinzToolbar titlebar;

	/**
	 * A reference to this app's titlebar image object
	 */
	private ImageView titlebarImageView;

	/**
	 * A background color to be applied to the {@link #titlebar}
	 */
	public int titlebarColor;

	/**
	 * A reference to the globally-placed radio button in the {@link #titlebar}
	 */
	protected View radioTitlebarButton;

    /**
     * A reference to the globally-placed radio label in the title bar
     */
    private TextView radioTitlebarLabel;

	/**
	 * A list of registered listeners interested in events fired by the titlebar radio button
	 */
	private ArrayList<RadioButtonListener> radioButtonListeners = new ArrayList<RadioButtonListener>();

	/**
	 * An arrow to be displayed in the title bar
	 */
	private ImageView arrow;

    public static String WEB_ACTIVITY_EXTRA_TITLE = null;
    public static String WEB_ACTIVITY_EXTRA_URL  = null;
    public static String WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MAJOR  = null;
    public static String WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MINOR  = null;
	/**
	 * This frame contains the ad. VISIBLE means do display the ad view, otherwise it is NOT displayed
	 */
	private ViewGroup adFrame;
    private AdsData.Ad fullPageAd;

	/**
	 * The banner ad ImageView object
	 */
	private ImageView adView;

	/**
	 * This view covers the entire ad and is transparent. It is used to detect touch events
	 * that should cause the ad to dismiss itself
	 */
	private View adButton;

	/**
	 * The contents of a custom Dynamic ad. For developers this can be ignored.
	 */
	private AdsData.Ad dynamic_ad;

	public static AdService.AdMediaListener adMediaListener=null;
	/**
	 * The progress spinner used while the initial XML data is being loaded
	 */
	protected ProgressSpinner spinner;
    public static boolean USE_FRAME_ANIMATION_SPINNER = false;

    protected FramedProgressSpinner frame_spinner;
    public static boolean has_titlebar_radio = false;
    public static ArrayList<String> radioScreens = new ArrayList<String>();

    private static boolean radio_launch_pending_refresh = false;

	/**
	 * The View containing the progress spinner. It must be a reference to the View containing the 
	 * spinner so that it can appear on top of the Activity's content
	 */
	protected View spinnerFrame;

    protected View frame_spinnerFrame;

    //child class CAN use this object, but it's their responsibility to added it to their stack
    protected NavigationMenu menu_2;
	
	public static String AD_WEB_ANALYTICS_RES_MAJOR_STRING;

    private ViewGroup fullPageAdFrame;
    
    public enum AdSource {
    	DOUBLECLICK, BELRAVEL, NONE;

		public static AdSource fromString(String ad_src) {
			// Throws NullPointerException on a null ad_src. An empty string counts as BELRAVEL, and
			// any code other than "DC" or "YC" disables ads.
			if (ad_src.equals("DC"))
				return DOUBLECLICK;
			if (ad_src.equals("YC") || ad_src.equals(""))
				return BELRAVEL;
		
			return NONE;
		}
    }
    protected AdSource adSource;

    private ViewGroup fullPageAdImageFrame;
	private ImageView fullPageAdView;
	private View fullPageAdButton;
	private String fullPageAdKey;
	private View fullScreenAdButton;
	private ViewGroup fullScreenAdFrame;
    private boolean geoDialogShowing = false;

    public void showSpinner() {
        // This static switch picks which spinner pair is used. Calls with the other pair unset do
        // nothing.
        if (YinzMenuActivity.USE_FRAME_ANIMATION_SPINNER) {
            if (frame_spinnerFrame != null && frame_spinner != null) {
                frame_spinnerFrame.setVisibility(View.VISIBLE);
                frame_spinner.startFrameAnimation();
            }
        }
        else
            showLoadingSpinner();
    }

    public void hideSpinner() {
        if (YinzMenuActivity.USE_FRAME_ANIMATION_SPINNER) {
            if (frame_spinnerFrame != null && frame_spinner != null) {
                frame_spinnerFrame.setVisibility(View.GONE);
                frame_spinner.stopFrameAnimation();
            }
        } else {
            if (spinnerFrame != null && spinner != null) {
                spinnerFrame.setVisibility(View.GONE);
                spinner.stopAnimation();
            }
        }
    }

    /**
     * Safe to call from a background thread because the work is posted to the UI thread.
     */
    public void postShowSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                showSpinner();
            }
        });
    }

    public void postHideSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                hideSpinner();
            }
        });
    }

    protected boolean lbs_prompt_showing = false;
    private boolean userCancelledLBSWindow;

    private ProgressDialog geoDialog;
    private boolean userDismissedGeoCheck;
    protected void showGeoFixingSpinner() {
        try {
        if (geoDialog == null) {
            geoDialog = new ProgressDialog(this) {
                @Override
                public void onBackPressed() {
                    DLog.v("Calling on back pressed in geo dialog");
                    if (geoDialogShowing) {
                        DLog.v("Found dialog showing and setting bools");
                        geoDialogShowing = false;
                        userDismissedGeoCheck = true;
                    }
                    super.onBackPressed();
                }
            };
            geoDialog.setIndeterminate(true);
            geoDialog.setMessage("Checking Location...");
            geoDialog.setCancelable(true);
        }
            // A dialog that is already showing is dismissed before being shown again, so repeated
            // calls never stack windows.
            if (geoDialogShowing) {
                geoDialog.dismiss();
            }
        geoDialog.show();
        geoDialogShowing = true;
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    protected void hideGeoFixingSpinner() {
        if(geoDialog != null) {
                    try {
                        geoDialog.dismiss();
                        // The dialog is dropped after dismissing, so the next show builds a fresh
                        // one with the back-press handling.
                        geoDialog = null;
                        geoDialogShowing = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
        }
    }

    public void postShowGeoFixingSpinner() {
        // This posted runnable is empty, so calling it shows nothing.
        runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    public void postHideGeoFixingSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                hideGeoFixingSpinner();
            }
        });
    }

    private ProgressDialog subscriptionDialog;

    protected void showSubscriptionSpinner() {
        try {
            if(subscriptionDialog == null) {
                subscriptionDialog = ProgressDialog.show(this, "", "Checking Subscription...", true, false);
            } else {
                subscriptionDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            DLog.e("Token exception trying to show SubscriptionDialog", e);
        }
        // Both a freshly shown dialog and a reused one are made cancelable after showing.
        // ProgressDialog.show itself is passed false.
        if (subscriptionDialog != null) {
            subscriptionDialog.setCancelable(true);
        }
    }

    protected void hideSubscriptionSpinner() {
        if(subscriptionDialog != null) {
            try {
                subscriptionDialog.dismiss();
                // The dialog is cleared only if dismiss succeeds. If dismiss throws, the old
                // instance is reused on the next show.
                subscriptionDialog = null;
            } catch(Exception e) {
                DLog.e("Token exception trying to hide SubscriptionDialog", e);
            }
        }
    }

    public void postShowSubscriptionSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                showSubscriptionSpinner();
            }
        });
    }

    public void postHideSubscriptionSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                hideSubscriptionSpinner();
            }
        });
    }

	@Override
	public void onLowMemory() {
		ImageCache.clearCache();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(adButton)) {
			adFrame.setVisibility(View.GONE);
		} else if (v.equals(fullPageAdButton)) {
			fullPageAdFrame.setVisibility(View.GONE);
			AnalyticsManager.endFullPageAdView(fullPageAdKey);
		} else if( v.equals(fullScreenAdButton)) {
			fullScreenAdFrame.setVisibility(View.GONE);
			AnalyticsManager.endFullPageAdView(fullPageAdKey);
		} else if (v.equals(adView)) {
			handleAdClick(dynamic_ad);
		} else if (v.equals(fullPageAdView)) {
			handleAdClick(fullPageAd);
			AnalyticsManager.endFullPageAdView(fullPageAdKey);
		} else if (v.equals(radioTitlebarButton)) {
            // Taps are ignored until setRadioStream has stored a stream.
            if(currentRadioStream != null) {
                toggleRadio();
            }
		} else if (v.equals(titlebar) || v.equals(titlebarImageView) || (v.equals(arrow) && hasModeSwitcher())) {
			toggleModeSwitcherView();
		}
	}

    protected AdSource defaultAdSource() {
        return AdSource.BELRAVEL;
    }

	/******************** Advertising *************************/
	/**
	 * Opens or plays the target of a clicked ad and registers the click with analytics.
	 */
	protected void handleAdClick(AdsData.Ad ad) {
		// Throws NullPointerException when ad is null, for example a click on a view whose ad was
		// never set.
		DLog.v("Handling Ad Click: " +
						"\nad type: " + ad.type
		);				
		switch (AdData.Type.fromString(ad.type)) {
			case WEBPAGE:
				if (!TextUtils.isEmpty(ad.clickthrough_url)) {
					// We will use UrlResolver in order to handle internal URLs
					// If it cannot resolve it, it will return null
					Intent webIntent = null;
					// http and https links are wrapped as a WEB feature URL, with the link as its
					// "url" parameter. Other schemes go straight to the resolver.
					if(ad.clickthrough_url.startsWith("http")) {
					Uri.Builder uriBuilder = Uri.parse("yc://feature/WEB").buildUpon();
					uriBuilder.appendQueryParameter("url", ad.clickthrough_url);
					webIntent = BaseApplication.urlResolver.intentForUrl(uriBuilder.toString(), this, URLResolver.LaunchType.DO_NOT_LAUNCH);

						if (webIntent != null) {
							// These extra keys are static fields that are null unless set
							// elsewhere. With null keys, the extras are stored under a null name.
							webIntent.putExtra(WEB_ACTIVITY_EXTRA_TITLE, ad.title);
                            webIntent.putExtra(WEB_ACTIVITY_EXTRA_URL, ad.clickthrough_url);
                            webIntent.putExtra(WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MAJOR, AD_WEB_ANALYTICS_RES_MAJOR_STRING);
                            webIntent.putExtra(WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MINOR, ad.id);

                        }
					}
					else {
						//non-http URLs are resolved directly
						webIntent = BaseApplication.urlResolver.intentForUrl(ad.clickthrough_url, this, URLResolver.LaunchType.DO_NOT_LAUNCH);
					}
					
					// When the resolver returns no intent, nothing is launched, but the click is
					// still reported below.
					if (webIntent != null) {
						// super is used so this activity's startActivity override does not add the
						// titlebar color extra to ad launches.
						super.startActivity(webIntent);
					}
				}
				break;
			case VIDEO:
			case AUDIO:
			case YOUTUBE:
				if(adMediaListener!=null)adMediaListener.onMediaAdClicked(ad);
				break;

				default:
				// Ad types other than those handled above return without logging a click event.
				return;
		}
		// A non-empty full_page_type marks the click as a full-page ad; otherwise it is logged as
		// a banner click.
		if (!TextUtils.isEmpty(ad.full_page_type))
			AnalyticsManager.registerFullPageAdClickEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), ad.id, getAnalyticsTeamId());

		else
			AnalyticsManager.registerBannerClickEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), ad.id, getAnalyticsTeamId());
	}

	protected boolean adsEnabled() {
		// A null ad source counts as ads disabled.
		return (adSource != null && adSource != AdSource.NONE);
	}

    protected boolean childScreenTitlebarRadioEnabled() {
        // Radio is enabled per screen by matching the analytics major string against the static
        // radioScreens list.
        return radioScreens.contains(getAnalyticsMajorString());
    }

    /**
     * Sets the global radio player's stream
     * @param rd
     */
    protected void setRadioStreamCustom(RadioData rd) {
        this.setRadioStream(rd);
        //Remove the titlebar radio button when the stream is outside the home market
        if ("O".equals(rd.getInHomeMarket())) {
            titlebar.removeView(radioTitlebarButton);
        }
    }

    private static Intent radio_intent;
    private static Stream currentRadioStream;
    protected void setRadioStream(RadioData rd) {
        // Without a titlebar radio button, none of the stream data is stored, but a pending launch
        // below is still resumed.
        if (radioTitlebarButton != null) {
            // With no streams, the button is hidden and detached, and all registered radio
            // listeners are dropped before returning. radioData and currentRadioStream keep their
            // previous values in that case.
            if (rd.size() <= 0) {
                radioTitlebarButton.setVisibility(View.GONE);
                titlebar.removeView(radioTitlebarButton);
                radioButtonListeners = new ArrayList<RadioButtonListener>();
                return;
            }
            radioData = rd;
            // Only the first stream is used as the current one. It is stored statically, so every
            // menu activity shares it.
            Stream station = rd.get(0);
            currentRadioStream = station;
            if(has_titlebar_radio) {
                if (radioTitlebarLabel != null) {
                    radioTitlebarLabel.setText(station.label);
                }

                DLog.v("RADIO",
                        "Setting radioTitlebarButton to " + (radioData.hasStreamShowOnHome() || always_show_radio));

                if (radioData.hasStreamShowOnHome() || always_show_radio) {
                    // Re-adding is skipped when the button already has a parent, since adding a
                    // view that has a parent throws.
                    if (radioTitlebarButton.getParent() == null) {
                        titlebar.addView(radioTitlebarButton);
                    }
                    radioTitlebarButton.setVisibility(View.VISIBLE);
                } else {
                    titlebar.removeView(radioTitlebarButton);
                }
            }
        }

        DLog.v("setRadioStream(): radio pending refresh: " + radio_launch_pending_refresh);
        // Flag and intent are static, so a launch requested before any stream existed is resumed
        // here by whichever activity sets a stream next. The flag is cleared first so it runs
        // once.
        if(radio_launch_pending_refresh) {
            radio_launch_pending_refresh = false;
            DLog.v("Just set stream and re-initiatingRadioService()");
            initiateRadioService(radio_intent, currentRadioStream);
        }
    }

    public void checkWifiSettings() {
        boolean wifiEnabled;
        WifiManager service = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager is treated as Wi-Fi being off, so the prompt is shown.
        if(service == null) {
            wifiEnabled = false;
        } else {
            wifiEnabled = service.isWifiEnabled();
        }

        DLog.v("Wifi enabled? " + wifiEnabled);

        if(!wifiEnabled) {
            String title = getResources().getString(R.string.acl_wifi_popup_title);
            String message = getResources().getString(R.string.acl_wifi_popup_message);
            lbs_prompt_showing = true;

            Popup.actionPopup(this, title, message, new Runnable() {
                @Override
                public void run() {
                    lbs_prompt_showing = false;
                    final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    try {
                        // This code is not handled in onActivityResult, so its result is passed to
                        // the superclass.
                        int requestCode = 11111;
                        DLog.v("request code is: " + requestCode);
                        startActivityForResult(intent, requestCode);
                    } catch (ActivityNotFoundException e) {
                        // The settings activity may not be found.
                        DLog.e("Error trying to show settings", e);
                    }
                }
            }, getResources().getString(R.string.acl_settings), new Runnable() {
                @Override
                public void run() {
                    lbs_prompt_showing = false;
                    userCancelledLBSWindow = true;
                }
            }, getResources().getString(R.string.acl_cancel));
        }
    }

    public boolean checkLbsSettings(final YinzLocationManager.Provider provider, boolean showPrompt) {
        final boolean networkEnabled = YinzLocationManager.networkEnabled();
        final boolean gpsEnabled = YinzLocationManager.gpsEnabled();

        DLog.v("Network enabled: " + networkEnabled + ", gps? " + gpsEnabled);

        // Returns true only when the requested provider is enabled. Any other provider value,
        // including null, falls through to the prompt.
        if((provider == YinzLocationManager.Provider.NETWORK && networkEnabled) || (provider == YinzLocationManager.Provider.GPS && gpsEnabled)) {
            return true;
        } else {
            // While any prompt is showing, this returns false without opening a second popup. Both
            // popup buttons clear the flag.
            if(showPrompt && !lbs_prompt_showing) {
                String title = getResources().getString(R.string.acl_location_popup_title);
                String message = getResources().getString(R.string.acl_location_popup_message);
                lbs_prompt_showing = true;

                Popup.actionPopup(this, title, message, new Runnable() {
                    @Override
                    public void run() {
                        lbs_prompt_showing = false;
                        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        try {
                            if (provider == YinzLocationManager.Provider.NETWORK)
                                startActivityForResult(intent, 22222);
                            else
                                startActivityForResult(intent, 33333);
                        } catch (ActivityNotFoundException e) {
                            // The Android SDK doc says that the location settings activity
                            // may not be found.
                            DLog.e("Error trying to show settings", e);
                        }
                    }
                }, getResources().getString(R.string.acl_settings), new Runnable() {
                    @Override
                    public void run() {
                        lbs_prompt_showing = false;
                        userCancelledLBSWindow = true;
                    }
                }, getResources().getString(R.string.acl_cancel));
            }

            return false;
        }
    }

    public boolean userCanceledLbsDialog() {
        return userCancelledLBSWindow;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DLog.v("GeoCheck", "onActivityResult returned with code: " + requestCode);

        // 22222 and 33333 come from the location settings prompt, and 44444 ends onboarding. Only
        // other codes reach the superclass, so results for those three codes are never passed up.
        if(requestCode == 22222 || requestCode == 33333) {
            DLog.v("GeoCheck|Keepsake", "onActivityResult returned blocked");
            lbs_prompt_showing = false;
        } else if (requestCode == 44444) {
            //Onboarding
            hideSplashScreens(false);
            isShowingOnboarding = false;
            DLog.v("ModeManager", "Onboarding showing set to: " + isShowingOnboarding);
        } else {
            DLog.v("GeoCheck|Keepsake", "super onActivityResult called");
            super.onActivityResult(requestCode, resultCode, data);
        }


    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        // Showing the options menu toggles the navigation menu, and true keeps the system menu
        // enabled.
        if(menu_2 != null) {
            menu_2.toggleShowing();
        }
        return true;
    }


    public static void tintMenuIcon(Context context, MenuItem item) {
        ColorStateList iconColorList = ContextCompat.getColorStateList(context, YinzToolbar.RESOURCE_ID_TITLEBAR_ICON_TINT);
        // Throws if the item has no icon.
        Drawable drawable = DrawableCompat.wrap(item.getIcon());
        DrawableCompat.setTintList(drawable, iconColorList);
        item.setIcon(drawable);
    }

    public static void tintMenuItemModeSwitch(Context context, MenuItem item) {
        Drawable drawable = DrawableCompat.wrap(item.getIcon());
        // mutate() keeps the tint from spreading to other users of the same icon drawable.
        // parseColor throws if the primary color string is not a valid color.
        DrawableCompat.setTint(drawable.mutate(), Color.parseColor(BaseConfig.getPrimaryColor()));
        item.setIcon(drawable);
    }

    @Override
    public void startActivity(Intent intent) {
		// Zero means no color was set, so no extra is added. A color value of 0 (fully transparent
		// black) can therefore never be passed on.
		if (titlebarColor != 0)
			intent.putExtra("YinzMenuActivity title bar color param", titlebarColor);


        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (titlebarColor != 0)
            intent.putExtra("YinzMenuActivity title bar color param", titlebarColor);
        super.startActivity(intent, options);
    }

    private void showFullPageDFPAd(AdsData.Config dfp_config) {
		final AdManagerAdView adView = new AdManagerAdView(this);
		// A new view has no size yet, so this always picks 540x720 on tablets and 320x480
		// otherwise.
		if(adView.getAdSize() == null) {
			if(BaseConfig.isTABLET) {
				adView.setAdSizes(new AdSize(540, 720));
			} else {
				adView.setAdSizes(new AdSize(320, 480));
			}
		}

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adding center rule
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        fullPageAdImageFrame.setLayoutParams(params);

        // The close button starts hidden and is only shown once the ad has loaded, so the frame
        // cannot be dismissed over an empty slot.
        fullPageAdButton.setVisibility(View.GONE);
		if (adView.getAdUnitId() == null)
			adView.setAdUnitId(fullPageAd.doubleclick_id);

        fullPageAdFrame.setVisibility(View.VISIBLE);
        fullPageAdImageFrame.setVisibility(View.VISIBLE);
        fullPageAdView.setVisibility(View.GONE);
		fullPageAdImageFrame.addView(adView);

		AdManagerAdRequest.Builder builder =  new AdManagerAdRequest.Builder();

		if (dfp_config != null && dfp_config.dfp != null && dfp_config.dfp.custom_parameters!= null && !dfp_config.dfp.custom_parameters.isEmpty()) {
			for (Map.Entry<String, List<String>> param: dfp_config.dfp.custom_parameters.entrySet()) {
				// Every value equal to "%YCADSLOT%" is replaced with "interstitial" in the
				// config's own list, so the change persists in dfp_config and later reads see
				// "interstitial" instead of the placeholder.
				for(int i = 0; i<param.getValue().size(); i++)
					if (param.getValue().get(i).equals("%YCADSLOT%"))
						param.getValue().set(i, "interstitial");
				builder.addCustomTargeting(param.getKey(), param.getValue());
			}
		}
		Bundle extras = new Bundle();
		// "npa" is "0" when consent is granted and "1" when it is not, so ads are requested as
		// non-personalized unless consent is given.
		extras.putString("npa", YCConsentManager.getInstance(this).getAdMobConsentStatus() ?  "0" : "1" );
		builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		adView.loadAd(builder.build());
		// The listener is set after loadAd is called; the close button stays hidden until
		// onAdLoaded makes it visible, and a failed load keeps it hidden.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.d("Ads", "onAdLoaded() called unit id ["+adView.getAdUnitId()+"]");
				super.onAdLoaded();
                fullPageAdButton.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
				super.onAdFailedToLoad(adError);
				DLog.v("Ads","Ad failed to load , Error code : "+adError.getMessage());
                fullPageAdButton.setVisibility(View.GONE);
			}
		});
        // Keeps the close button above the ad view that was just added to the same frame, so it
        // still receives taps.
        fullPageAdButton.bringToFront();
	}
}
