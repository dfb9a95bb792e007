/*
 * A hidden diagnostics screen that lets a tester flip preview mode, ads test mode and a
 * transparent title bar style, and shows read-only status for the account, push registration,
 * location, geofences and notification tags. The toggle state lives in public static flags, so it
 * outlives the activity. initPreviewMode loads those flags from the default shared preferences,
 * and onCreate copies them into the switches. The preview and ads flags are written back to
 * preferences only while the save switch is on. The title bar flag is written on every change.
 */
package com.belravel.nba.mobile.settings.application;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity;
import com.belravel.nba.mobile.accounts.cms.CMSAuthManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.geofence.model.GeofenceConfig;
import com.belravel.nba.mobile.geofence.model.YCGeofence;
import com.belravel.nba.mobile.settings.events.InPreviewEvent;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * Builds its whole UI in onCreate, and each listener writes straight to the static flags or to
 * preferences.
 */
public class HiddenSettingsActivity extends ComponentActivity {
	
	/**
	 * Keys in the default shared preferences, read back by initPreviewMode. The first three are
	 * written only while the save switch is on or when it is switched.
	 */
	private static final String KEY_PREVIEW_MODE_ENABLED = "preview_mode_is_enabled_cms";
	private static final String KEY_PREVIEW_MODE_SAVED = "preview_mode_is_saved_cms";
	private static final String KEY_YC_ADS_ENABLED = "yc_ads_are_enabled_cms";
	private static final String KEY_YC_TRANSPARENT_TITLEBAR_STYLE = "yc_transparent_titlebar_style";
	/**
	 * All three flags start false until initPreviewMode or a switch changes them. Because they are
	 * static, they keep their values across activity instances in the same process.
	 */
	public static boolean isInPreviewMode = false;
	public static boolean isPreviewModeSaved= false;
	public static boolean isInAdsTestMode = false;
	private View settings;
	private EditText passwordField;
	private View loginGroup;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hidden_settings_activity);

		settings = findViewById(R.id.hidden_settings);
		ViewGroup testAdEnable = (ViewGroup) findViewById(R.id.test_ad_enable_container);
		Button refreshSegmentation = (Button) findViewById(R.id.refresh_segmentation);
		Button logoutButton = (Button) findViewById(R.id.cms_logout);

		// Sets the workflow status flag in a separate preferences file to true. The write happens
		// only on the first visit, since later visits already read true.
		SharedPreferences support = getSharedPreferences("Application preview Preferences Filename", Context.MODE_PRIVATE);
		boolean isSupportSignedIn = support.getBoolean("Application preview mode workflow status", false);
		if (!isSupportSignedIn) {
			SharedPreferences.Editor supportEditor = getSharedPreferences("Application preview Preferences Filename", Context.MODE_PRIVATE).edit();
			supportEditor.putBoolean("Application preview mode workflow status", true);
			supportEditor.apply();
		}

		// One editor is shared by every switch listener below. Each apply commits whatever has
		// been staged on it so far.
		SharedPreferences.Editor previewPreferences = PreferenceManager.getDefaultSharedPreferences(this).edit();

		// Stays null unless the launch intent carries the auth response Uri and that Uri has the
		// query parameter.
		String advancedSettingsType = null;
		if (getIntent().hasExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE)) {
			Uri extras = getIntent().getParcelableExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE);
			if (extras != null) {
                advancedSettingsType = extras.getQueryParameter("advancedSettingsType");
            }
        }
		// The value is upper-cased before the enum lookup, so "superuser" matches SUPERUSER and
		// shows the ads test container. A null or empty value hides it. Any non-empty value must
		// name an existing constant, or valueOf throws IllegalArgumentException.
		if (!TextUtils.isEmpty(advancedSettingsType) && CMSAuthManager.AdvancedSettingsType.valueOf(advancedSettingsType.toUpperCase()) == CMSAuthManager.AdvancedSettingsType.SUPERUSER) {
			testAdEnable.setVisibility(View.VISIBLE);
		} else {
			testAdEnable.setVisibility(View.GONE);
		}

		// Registered during onCreate, as the Activity Result API requires, before the activity
		// starts. Only a RESULT_OK from the logout flow closes this screen; any other result
		// leaves it open.
		ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
			if (activityResult.getResultCode() == Activity.RESULT_OK) {
				finish();
			}
		});

		logoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent logoutIntent = CMSAuthManager.INSTANCE.cmsLogout(HiddenSettingsActivity.this);
				activityResultLauncher.launch(logoutIntent);
			}
		});
		// Refreshing segmentation is handed off to the URL resolver as an action URL, with this
		// activity as the context.
		refreshSegmentation.setOnClickListener(v -> YCUrlResolver.get().resolveUrl("yc://action/SEGMENTATION_REFRESH", HiddenSettingsActivity.this));

		Switch previewSwitch = (Switch)findViewById(R.id.hidden_settings_preview_switch);
		// The checked state is set before the listener is attached, so restoring it does not post
		// an event or write preferences.
		previewSwitch.setChecked(isInPreviewMode);
		previewSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			isInPreviewMode = isChecked;
			// The event is built with no arguments, so the new state is carried only by
			// isInPreviewMode.
			RxBus.getInstance().post(new InPreviewEvent());
			// When the save switch is off, the change lasts only for the life of the process.
			if (isPreviewModeSaved) {
				previewPreferences.putBoolean(KEY_PREVIEW_MODE_ENABLED, isInPreviewMode).apply();
			}
		});

		Switch previewSaveSwitch = (Switch)findViewById(R.id.hidden_settings_save_switch);
		previewSaveSwitch.setChecked(isPreviewModeSaved);
		// Switching save on stores a snapshot of the three flags. For example, preview on and ads
		// off writes true, true and false. Switching it off removes the keys, so initPreviewMode
		// falls back to false for each. The title bar key is not touched here.
		previewSaveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			isPreviewModeSaved = isChecked;
			if (isChecked) {
				previewPreferences
						.putBoolean(KEY_PREVIEW_MODE_ENABLED, isInPreviewMode)
						.putBoolean(KEY_PREVIEW_MODE_SAVED, isPreviewModeSaved)
						.putBoolean(KEY_YC_ADS_ENABLED, isInAdsTestMode)
						.apply();
			} else {
				previewPreferences
						.remove(KEY_PREVIEW_MODE_ENABLED)
						.remove(KEY_PREVIEW_MODE_SAVED)
						.remove(KEY_YC_ADS_ENABLED)
						.apply();
			}
		});

		Switch previewTranparentSwitch = (Switch) findViewById(R.id.hidden_settings_transparent_titlebar_switch);
		previewTranparentSwitch.setChecked(YinzMenuActivity.TEST_TRANSPARENT_TITLEBAR);
		// Unlike the preview and ads switches, this one persists on every change, whatever the
		// save switch says.
		previewTranparentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			YinzMenuActivity.TEST_TRANSPARENT_TITLEBAR = isChecked;
			previewPreferences.putBoolean(KEY_YC_TRANSPARENT_TITLEBAR_STYLE, isChecked).apply();
		});

		Switch yCAdsSwitch = (Switch)findViewById(R.id.hidden_settings_ads_switch);
		yCAdsSwitch.setChecked(isInAdsTestMode);
		yCAdsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			isInAdsTestMode = isChecked;
			// Persisted only while save is on, which matches the preview switch.
			if (isPreviewModeSaved) previewPreferences.putBoolean(KEY_YC_ADS_ENABLED, isInAdsTestMode).apply();
			// The two branches differ only in the app id. Both reassign the base URL from
			// BaseConfig and call resetAdsMap after the id changes.
			if (isChecked) {
				AdService.PARAM_VALUE_APP_ID = "YC_ADS";
				AdService.AD_SERVER_BASE_URL = BaseConfig.getAdsBaseUrl();
				AdService.resetAdsMap();
			} else {
				AdService.PARAM_VALUE_APP_ID = getResources().getString(R.string.app_id);
				AdService.AD_SERVER_BASE_URL = BaseConfig.getAdsBaseUrl();
				AdService.resetAdsMap();
			}
		});

		RelativeLayout clearOnboardingText = (RelativeLayout) findViewById(R.id.clear_onboarding_text);
		// Clears every entry in the onboarding preferences file, not only selected keys.
		clearOnboardingText.setOnClickListener(v -> {
			SharedPreferences prefs = getSharedPreferences("ModernOnboardingSharedPrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.apply();
		});

		TextView sso_server_auth_status_textView = (TextView) findViewById(R.id.hidden_settings_sso_server_auth_status);

		// When the user is not authenticated, the status text keeps its layout default, and the
		// ticket and id rows are never made visible.
		if (BelravelAccountManager.isUserAuthenticated()) {
			sso_server_auth_status_textView.setText(getString(R.string.settings_log_in_text));
			sso_server_auth_status_textView.setTextColor(Color.GREEN);

			TextView sso_server_ticket = (TextView) findViewById(R.id.hidden_settings_sso_server_ticket);
			sso_server_ticket.setText(getString(R.string.hidden_settings_sso, BelravelAccountManager.getCachedAccessTicket()));
			sso_server_ticket.setVisibility(View.VISIBLE);

			TextView sso_server_yinz_id = (TextView) findViewById(R.id.hidden_settings_sso_server_yinzid);
			sso_server_yinz_id.setText(getString(R.string.hidden_settings_yinzid, BelravelAccountManager.getYinzId()));
			sso_server_yinz_id.setVisibility(View.VISIBLE);
		}

		String deviceToken = BelravelAccountManager.getDeviceToken();
		// The device token row is shown only for a non-empty token. The token is fetched again to
		// format the text.
		if (!TextUtils.isEmpty(deviceToken)) {
			TextView sso_server_device_id = (TextView) findViewById(R.id.hidden_settings_sso_server_device_token);
			sso_server_device_id.setText(getString(R.string.hidden_settings_deviceid, BelravelAccountManager.getDeviceToken()));
			sso_server_device_id.setVisibility(View.VISIBLE);
		}

		TextView push_server_id = (TextView) findViewById(R.id.hidden_settings_push_server_id);
		TextView push_server_reg_token = (TextView) findViewById(R.id.hidden_settings_push_server_token);
		// Both values come from static fields on the push manager and are formatted into string
		// resources.
		push_server_id.setText(getString(R.string.hidden_settings_pushid, BetterC2DMManager.REGISTRATION_KEY));
		push_server_reg_token.setText(getString(R.string.hidden_settings_push_token, BetterC2DMManager.REGISTRATION_DEVICE_ID));

		TextView location_permissions = (TextView) findViewById(R.id.hidden_settings_location_permission);
		// Shows yes only when both fine and background location are granted. With fine granted but
		// background denied, it shows a red no.
		if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
			location_permissions.setTextColor(Color.GREEN);
			location_permissions.setText(getString(R.string.yes));
		} else {
			location_permissions.setTextColor(Color.RED);
			location_permissions.setText(getString(R.string.no));
		}

		boolean networkEnabled = YinzLocationManager.networkEnabled();
		boolean gpsEnabled = YinzLocationManager.gpsEnabled();
		TextView location_service = (TextView) findViewById(R.id.hidden_settings_location_services);
		// The four branches cover every combination of the two providers: neither is red "no",
		// both is green, and exactly one is yellow with that provider's label.
		if( (!networkEnabled) && (!gpsEnabled) ) {
			location_service.setTextColor(Color.RED);
			location_service.setText(getString(R.string.no));
		}else if( networkEnabled && gpsEnabled ) {
			location_service.setTextColor(Color.GREEN);
			location_service.setText(getString(R.string.hidden_settings_gps_wifi));
		}else if( networkEnabled && (!gpsEnabled) ) {
			location_service.setTextColor(Color.YELLOW);
			location_service.setText(getString(R.string.hidden_settings_wifi));
		}else if( gpsEnabled && (!networkEnabled) ) {
			location_service.setTextColor(Color.YELLOW);
			location_service.setText(getString(R.string.hidden_settings_gps));
		}

		TextView location_alerts = (TextView) findViewById(R.id.hidden_settings_location_alerts);
		if(BetterC2DMManager.geofencedPushEnabled(this)) {
			location_alerts.setTextColor(Color.GREEN);
			location_alerts.setText(getString(R.string.yes));
		} else {
			location_alerts.setTextColor(Color.RED);
			location_alerts.setText(getString(R.string.no));
		}

		GeofenceConfig currentConfig = GeofenceManager.getCurrentConfig(this);
		// A null config leaves the geofence list empty. Otherwise each geofence gets a text view,
		// green if it is in the entered set and red if not.
		if( currentConfig != null ) {
			ViewGroup geofence_list = (ViewGroup) findViewById(R.id.hidden_settings_geofence_list);
			Set<YCGeofence> enteredGFs = currentConfig.getEnteredGeofences();
			for( YCGeofence gf : currentConfig.getAllGeofences() ) {
				TextView gfText = new FontTextView(this);
				gfText.setText(gf.name + "  ");

				if( enteredGFs.contains(gf) ) {
					gfText.setTextColor(Color.GREEN);
				}else{
					gfText.setTextColor(Color.RED);
				}

				geofence_list.addView(gfText);
			}
		}


		ViewGroup geotag_list = (ViewGroup) findViewById(R.id.hidden_settings_geotag_list);
		Set<String> geofenceTags = BetterC2DMManager.getGeofenceTags();
		// The copy constructor makes a new list, so adding the team tags does not change the
		// collection returned by getTagData.
		ArrayList<NotificationTag> allTags = new ArrayList<NotificationTag>(BetterC2DMManager.getTagData());
		// Team tag data may be null, in which case only the base tags are listed.
		if(BetterC2DMManager.getAllTeamsTagData() != null ) {
			for (NotificationTags tags : BetterC2DMManager.getAllTeamsTagData()) {
				allTags.addAll(tags);
			}
		}

		for( NotificationTag tag : allTags ) {
			TextView gtText = new FontTextView(this);
			gtText.setText(tag.tag_id + "  ");

			// A tag shows green if it is enabled or if it appears in the geofence tag set, which
			// is a set of strings. The contains call is passed the tag id.
			if( tag.enabled || geofenceTags.contains(tag.tag_id) ) {
				gtText.setTextColor(Color.GREEN);
			}else{
				gtText.setTextColor(Color.RED);
			}

			geotag_list.addView(gtText);
		}

		TextView geopush_event_log = (TextView) findViewById(R.id.hidden_settings_geopush_event_log);
		// Shows the geofence push event log as a single string.
		geopush_event_log.setText(GeofenceManager.getEventsString(this));


	}

	/**
	 * Reads the four flags from the default shared preferences, with false for any missing key. It
	 * only sets the static fields and does not touch AdService. It needs to run before this screen
	 * opens for the switches to show saved values.
	 */
	public static void initPreviewMode(final Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		isInPreviewMode = preferences.getBoolean(KEY_PREVIEW_MODE_ENABLED, false);
		isPreviewModeSaved = preferences.getBoolean(KEY_PREVIEW_MODE_SAVED, false);
		isInAdsTestMode = preferences.getBoolean(KEY_YC_ADS_ENABLED, false);
		YinzMenuActivity.TEST_TRANSPARENT_TITLEBAR = preferences.getBoolean(KEY_YC_TRANSPARENT_TITLEBAR_STYLE, false);
	}


}
