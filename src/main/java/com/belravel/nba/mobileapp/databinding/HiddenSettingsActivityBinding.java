/*
 * Wraps the views of the hidden_settings_activity layout, whose root is a ScrollView, in a typed
 * holder. inflate builds the view tree from that layout and passes its root to bind, and callers
 * with an existing tree may call bind directly. bind looks up 24 descendants by id in a fixed
 * order and stops at the first missing one with a NullPointerException naming it. Otherwise it
 * casts the root to ScrollView and hands all 25 views to the private constructor. The fields are
 * final, so a binding always refers to the views of the tree it was bound to.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class HiddenSettingsActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView; hiddenSettings is a separate LinearLayout found beneath
   * it, not the root.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as RelativeLayout, not a text view, so the view under clear_onboarding_text must be a
   * RelativeLayout or a subclass, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final RelativeLayout clearOnboardingText;

  /**
   * One of two Button fields, with refreshSegmentation; each id must hold a Button or a subclass.
   */
  @NonNull
  public final Button cmsLogout;

  @NonNull
  public final LinearLayout hiddenSettings;

  /**
   * The framework Switch class, as are hiddenSettingsPreviewSwitch, hiddenSettingsSaveSwitch and
   * hiddenSettingsTransparentTitlebarSwitch; bind requires each of those ids to hold that class or
   * a subclass.
   */
  @NonNull
  public final Switch hiddenSettingsAdsSwitch;

  @NonNull
  public final LinearLayout hiddenSettingsGeofenceList;

  @NonNull
  public final FontTextView hiddenSettingsGeopushEventLog;

  @NonNull
  public final LinearLayout hiddenSettingsGeotagList;

  @NonNull
  public final FontTextView hiddenSettingsLocationAlerts;

  @NonNull
  public final FontTextView hiddenSettingsLocationPermission;

  @NonNull
  public final FontTextView hiddenSettingsLocationServices;

  @NonNull
  public final Switch hiddenSettingsPreviewSwitch;

  @NonNull
  public final LinearLayout hiddenSettingsPushServerCreds;

  @NonNull
  public final FontTextView hiddenSettingsPushServerId;

  @NonNull
  public final FontTextView hiddenSettingsPushServerToken;

  @NonNull
  public final Switch hiddenSettingsSaveSwitch;

  @NonNull
  public final FontTextView hiddenSettingsSsoServerAuthLabel;

  @NonNull
  public final FontTextView hiddenSettingsSsoServerAuthStatus;

  @NonNull
  public final LinearLayout hiddenSettingsSsoServerCreds;

  @NonNull
  public final FontTextView hiddenSettingsSsoServerDeviceToken;

  @NonNull
  public final FontTextView hiddenSettingsSsoServerTicket;

  @NonNull
  public final FontTextView hiddenSettingsSsoServerYinzid;

  @NonNull
  public final Switch hiddenSettingsTransparentTitlebarSwitch;

  @NonNull
  public final Button refreshSegmentation;

  /**
   * Declared as RelativeLayout and looked up last, so any missing id earlier in the order is
   * reported before this one is checked.
   */
  @NonNull
  public final RelativeLayout testAdEnableContainer;

  /**
   * Takes all 25 views by position, in the same order as the fields. Many parameters share a type,
   * such as the adjacent FontTextView pair hiddenSettingsPushServerId and
   * hiddenSettingsPushServerToken. Swapping two of them in the call from bind still compiles, but
   * binds each field to the other's view.
   */
  private HiddenSettingsActivityBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout clearOnboardingText, @NonNull Button cmsLogout,
      @NonNull LinearLayout hiddenSettings, @NonNull Switch hiddenSettingsAdsSwitch,
      @NonNull LinearLayout hiddenSettingsGeofenceList,
      @NonNull FontTextView hiddenSettingsGeopushEventLog,
      @NonNull LinearLayout hiddenSettingsGeotagList,
      @NonNull FontTextView hiddenSettingsLocationAlerts,
      @NonNull FontTextView hiddenSettingsLocationPermission,
      @NonNull FontTextView hiddenSettingsLocationServices,
      @NonNull Switch hiddenSettingsPreviewSwitch,
      @NonNull LinearLayout hiddenSettingsPushServerCreds,
      @NonNull FontTextView hiddenSettingsPushServerId,
      @NonNull FontTextView hiddenSettingsPushServerToken, @NonNull Switch hiddenSettingsSaveSwitch,
      @NonNull FontTextView hiddenSettingsSsoServerAuthLabel,
      @NonNull FontTextView hiddenSettingsSsoServerAuthStatus,
      @NonNull LinearLayout hiddenSettingsSsoServerCreds,
      @NonNull FontTextView hiddenSettingsSsoServerDeviceToken,
      @NonNull FontTextView hiddenSettingsSsoServerTicket,
      @NonNull FontTextView hiddenSettingsSsoServerYinzid,
      @NonNull Switch hiddenSettingsTransparentTitlebarSwitch,
      @NonNull Button refreshSegmentation, @NonNull RelativeLayout testAdEnableContainer) {
    this.rootView = rootView;
    this.clearOnboardingText = clearOnboardingText;
    this.cmsLogout = cmsLogout;
    this.hiddenSettings = hiddenSettings;
    this.hiddenSettingsAdsSwitch = hiddenSettingsAdsSwitch;
    this.hiddenSettingsGeofenceList = hiddenSettingsGeofenceList;
    this.hiddenSettingsGeopushEventLog = hiddenSettingsGeopushEventLog;
    this.hiddenSettingsGeotagList = hiddenSettingsGeotagList;
    this.hiddenSettingsLocationAlerts = hiddenSettingsLocationAlerts;
    this.hiddenSettingsLocationPermission = hiddenSettingsLocationPermission;
    this.hiddenSettingsLocationServices = hiddenSettingsLocationServices;
    this.hiddenSettingsPreviewSwitch = hiddenSettingsPreviewSwitch;
    this.hiddenSettingsPushServerCreds = hiddenSettingsPushServerCreds;
    this.hiddenSettingsPushServerId = hiddenSettingsPushServerId;
    this.hiddenSettingsPushServerToken = hiddenSettingsPushServerToken;
    this.hiddenSettingsSaveSwitch = hiddenSettingsSaveSwitch;
    this.hiddenSettingsSsoServerAuthLabel = hiddenSettingsSsoServerAuthLabel;
    this.hiddenSettingsSsoServerAuthStatus = hiddenSettingsSsoServerAuthStatus;
    this.hiddenSettingsSsoServerCreds = hiddenSettingsSsoServerCreds;
    this.hiddenSettingsSsoServerDeviceToken = hiddenSettingsSsoServerDeviceToken;
    this.hiddenSettingsSsoServerTicket = hiddenSettingsSsoServerTicket;
    this.hiddenSettingsSsoServerYinzid = hiddenSettingsSsoServerYinzid;
    this.hiddenSettingsTransparentTitlebarSwitch = hiddenSettingsTransparentTitlebarSwitch;
    this.refreshSegmentation = refreshSegmentation;
    this.testAdEnableContainer = testAdEnableContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Covariant return: callers get a ScrollView without casting, since ViewBinding.getRoot
    // declares only View.
    return rootView;
  }

  @NonNull
  public static HiddenSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and the addView below
    // attaches. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hidden_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the failing id, which skips
    // the return and reaches the throw at the end.
    missingId: {
      // findChildViewById searches only below rootView and returns null if rootView is not a
      // ViewGroup. In that case this first lookup fails and clear_onboarding_text is the id
      // reported.
      id = R.id.clear_onboarding_text;
      RelativeLayout clearOnboardingText = ViewBindings.findChildViewById(rootView, id);
      if (clearOnboardingText == null) {
        break missingId;
      }

      // Each lookup starts again from rootView and walks the tree, so binding cost grows with both
      // the number of ids and the size of the layout.
      id = R.id.cms_logout;
      Button cmsLogout = ViewBindings.findChildViewById(rootView, id);
      if (cmsLogout == null) {
        break missingId;
      }

      // Looked up beneath the root like the others; an id placed on the ScrollView itself would
      // not be found here, since findChildViewById skips rootView.
      id = R.id.hidden_settings;
      LinearLayout hiddenSettings = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettings == null) {
        break missingId;
      }

      id = R.id.hidden_settings_ads_switch;
      Switch hiddenSettingsAdsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsAdsSwitch == null) {
        break missingId;
      }

      id = R.id.hidden_settings_geofence_list;
      LinearLayout hiddenSettingsGeofenceList = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsGeofenceList == null) {
        break missingId;
      }

      id = R.id.hidden_settings_geopush_event_log;
      FontTextView hiddenSettingsGeopushEventLog = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsGeopushEventLog == null) {
        break missingId;
      }

      id = R.id.hidden_settings_geotag_list;
      LinearLayout hiddenSettingsGeotagList = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsGeotagList == null) {
        break missingId;
      }

      id = R.id.hidden_settings_location_alerts;
      FontTextView hiddenSettingsLocationAlerts = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsLocationAlerts == null) {
        break missingId;
      }

      id = R.id.hidden_settings_location_permission;
      FontTextView hiddenSettingsLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsLocationPermission == null) {
        break missingId;
      }

      id = R.id.hidden_settings_location_services;
      FontTextView hiddenSettingsLocationServices = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsLocationServices == null) {
        break missingId;
      }

      id = R.id.hidden_settings_preview_switch;
      Switch hiddenSettingsPreviewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsPreviewSwitch == null) {
        break missingId;
      }

      // Push server views are checked container, then id, then token. So when the container and
      // either text view are both missing, hidden_settings_push_server_creds is the name reported.
      id = R.id.hidden_settings_push_server_creds;
      LinearLayout hiddenSettingsPushServerCreds = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsPushServerCreds == null) {
        break missingId;
      }

      id = R.id.hidden_settings_push_server_id;
      FontTextView hiddenSettingsPushServerId = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsPushServerId == null) {
        break missingId;
      }

      id = R.id.hidden_settings_push_server_token;
      FontTextView hiddenSettingsPushServerToken = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsPushServerToken == null) {
        break missingId;
      }

      // This is the fifteenth lookup and is reached only after the fourteen before it succeed. If
      // hidden_settings_save_switch and any later id are missing, the message names
      // hidden_settings_save_switch.
      id = R.id.hidden_settings_save_switch;
      Switch hiddenSettingsSaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsSaveSwitch == null) {
        break missingId;
      }

      // The six sso_server lookups follow the same pattern, checked as label, status, creds,
      // device token, ticket, then yinzid; the first absent one in that order is the only one
      // named.
      id = R.id.hidden_settings_sso_server_auth_label;
      FontTextView hiddenSettingsSsoServerAuthLabel = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsSsoServerAuthLabel == null) {
        break missingId;
      }

      id = R.id.hidden_settings_sso_server_auth_status;
      FontTextView hiddenSettingsSsoServerAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsSsoServerAuthStatus == null) {
        break missingId;
      }

      id = R.id.hidden_settings_sso_server_creds;
      LinearLayout hiddenSettingsSsoServerCreds = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsSsoServerCreds == null) {
        break missingId;
      }

      id = R.id.hidden_settings_sso_server_device_token;
      FontTextView hiddenSettingsSsoServerDeviceToken = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsSsoServerDeviceToken == null) {
        break missingId;
      }

      id = R.id.hidden_settings_sso_server_ticket;
      FontTextView hiddenSettingsSsoServerTicket = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsSsoServerTicket == null) {
        break missingId;
      }

      id = R.id.hidden_settings_sso_server_yinzid;
      FontTextView hiddenSettingsSsoServerYinzid = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsSsoServerYinzid == null) {
        break missingId;
      }

      id = R.id.hidden_settings_transparent_titlebar_switch;
      Switch hiddenSettingsTransparentTitlebarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettingsTransparentTitlebarSwitch == null) {
        break missingId;
      }

      id = R.id.refresh_segmentation;
      Button refreshSegmentation = ViewBindings.findChildViewById(rootView, id);
      if (refreshSegmentation == null) {
        break missingId;
      }

      // This is the last of the 24 lookups; reaching it means the 23 before it succeeded.
      id = R.id.test_ad_enable_container;
      RelativeLayout testAdEnableContainer = ViewBindings.findChildViewById(rootView, id);
      if (testAdEnableContainer == null) {
        break missingId;
      }

      // The ScrollView cast comes only after every lookup succeeds, so a root of another type that
      // contains all 24 ids fails here with ClassCastException.
      return new HiddenSettingsActivityBinding((ScrollView) rootView, clearOnboardingText, cmsLogout,
          hiddenSettings, hiddenSettingsAdsSwitch, hiddenSettingsGeofenceList,
          hiddenSettingsGeopushEventLog, hiddenSettingsGeotagList, hiddenSettingsLocationAlerts,
          hiddenSettingsLocationPermission, hiddenSettingsLocationServices,
          hiddenSettingsPreviewSwitch, hiddenSettingsPushServerCreds, hiddenSettingsPushServerId,
          hiddenSettingsPushServerToken, hiddenSettingsSaveSwitch, hiddenSettingsSsoServerAuthLabel,
          hiddenSettingsSsoServerAuthStatus, hiddenSettingsSsoServerCreds,
          hiddenSettingsSsoServerDeviceToken, hiddenSettingsSsoServerTicket,
          hiddenSettingsSsoServerYinzid, hiddenSettingsTransparentTitlebarSwitch,
          refreshSegmentation, testAdEnableContainer);
    }
    // getResourceName turns the stored id into its full package:type/entry name; the exception is
    // a NullPointerException whatever the missing view's type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
