/*
 * Builds and runs the app's settings screen. It shows a vertical list of rows for the auto-refresh
 * period, article text size, account login and linked accounts, custom settings, beacons and push
 * notification tags, plus a group of config-driven link buttons and a seal image. populateViews
 * reads stored preferences and tag data, setupList decides which rows exist and in what order, and
 * populateList turns that row list into views and records the checkboxes that later handlers
 * search. Most clicks go through onClick, which dispatches on the clicked view or its tag.
 * Notification changes go out through BetterC2DMManager with this activity as listener. The
 * pending, disabling, box_old and box_new fields carry state from a request to its success or
 * error callback, which redraw or roll back the boxes.
 */
package com.belravel.nba.mobile.settings.application;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.IntegrationEventManager;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.LinkAccountActivity;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.cms.CMSAuthManager;
import com.belravel.nba.mobile.accounts.data.SSOGateConfigData;
import com.belravel.nba.mobile.accounts.events.UserProfileLoadedEvent;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.feedback.FeedbackActivity;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.home.recycler.utils.LocationPermissionHelper;
import com.belravel.nba.mobile.media.blogs.BlogActivity;
import com.belravel.nba.mobile.media.news.ArticleFragment;
import com.belravel.nba.mobile.media.news.RedesignNewsArticleFragment;
import com.belravel.nba.mobile.privacy.PrivacyPolicyActivity;
import com.belravel.nba.mobile.settings.notifications.NotificationSettingsActivity;
import com.belravel.nba.mobile.ticketmaster.TicketmasterManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.collections.CollectionsKt;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements the registration listener so BetterC2DMManager can report back to this screen. It
 * also implements the permissions callback for the notification and location prompts the screen
 * raises.
 */
public class ApplicationSettingsActivity extends YinzMenuActivity implements BetterC2DMManager.RegistrationListener, ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * Opened by the right-hand footer button; while it is null that button opens the built-in
     * privacy screen instead. loadConfig overwrites it only when the config has a PrivacyUrl node,
     * and because it is static it keeps its last value across instances.
     */
    public static String PRIVACY_URL = null;
    public static String SECONDARY_PRIVACY_TITLE = null;
    /**
     * When non-empty, loadConfig adds an extra link button labelled with SECONDARY_PRIVACY_TITLE;
     * nothing in this class assigns either field.
     */
    public static String SECONDARY_PRIVACY_URL = null;
    /**
     * Seal image URL and click-through link, set by loadConfig from attributes of an optional
     * config node and read by populateTrustE; like the other statics they keep earlier values when
     * that node is absent.
     */
    public static String TRUSTE_IMAGE_URL = null;
    public static String TRUSTE_LINK = null;

    private static final int REQUEST_AUTOREFRESH = 0;
    private static final int REQUEST_ARTICLE_TEXT_SIZE = 1;
    private static final int REQUEST_ZOS_SERVICE = 2;
    private static final int REQUEST_HOME_LIST = 3;
    /**
     * Compared by identity in onClick: the left view opens feedback, the right one the privacy
     * policy.
     */
    private View buttonLeft;
    private View buttonRight;
    private View rootView;
    private LinearLayout listFrame;
    /**
     * The log-in/log-out button of the account row, reassigned on each list rebuild and updated in
     * place after logout or a login result.
     */
    private View logoutButton;
    /**
     * Kept so a confirmed logout can hide the linked-accounts row without rebuilding the list.
     */
    private View linkAccountsView;
    /**
     * Holds every link button that loadConfig adds and starts hidden until the first one is added.
     */
    private FlexboxLayout customButtonsGroup;
    /**
     * Row model for the list. setupList rebuilds it and populateList renders it in order, so
     * position here is display order.
     */
    private ArrayList<ApplicationSettingsRow> array;
    /**
     * Per-tag enable and disable checkboxes, refilled by populateList and each tagged with its
     * NotificationTag; checkBoxForId searches them by tag_id and onNotificationSettingClick uses
     * list membership to tell the two kinds apart.
     */
    private ArrayList<CheckBox> enableBoxes;
    private ArrayList<CheckBox> disableBoxes;
    /**
     * Boxes to roll back if the pending tag update fails: onSettingsUpdateError re-checks every
     * box_old entry and unchecks every box_new entry. Each tag click that sends a request
     * overwrites both arrays.
     */
    private CheckBox[] box_old;
    private CheckBox[] box_new;

    /**
     * Beacon opt-in pair, kept so exactly one is checked by onBeaconSettingClick; beaconsOptedIn
     * mirrors the stored preference.
     */
    private CheckBox beaconEnabled;
    private CheckBox beaconDisabled;
    private boolean beaconsOptedIn;

    /**
     * Auto-refresh period in milliseconds; the spinner offers 0 (off), 10000, 15000, 30000 and
     * 60000.
     */
    private long updatePeriod;
    /**
     * Rebuilt whenever getRefreshArray runs and searched by positionOfRefreshValue, so that lookup
     * must come after the array is built.
     */
    private ArrayList<KeyValuePair<Long>> refreshRates;
    private Spinner refreshSpinner;

    /**
     * Article text size in the units offered by getTextSizeArray; 16 when nothing has been stored.
     */
    private int articleTextSize;
    /**
     * Rebuilt whenever getTextSizeArray runs and searched by positionOfTextSizeValue, which relies
     * on its ascending order.
     */
    private ArrayList<KeyValuePair<Integer>> textSizes;
    private Spinner textSizeSpinner;
    /**
     * Master notification opt-in pair from the NOTIFICATION_ENABLE row; both stay null when the
     * list has no such row, which onCreate checks for.
     */
    private CheckBox enabled;
    private CheckBox disabled;
    /**
     * Shows the signed-in user's name or email, or a not-logged-in text; rewritten after logout
     * and after a login result.
     */
    private TextView accountLabel;

    private ImageView trusteSeal;
    /**
     * Subscription to profile-loaded events, opened in each onResume and closed in onPause so only
     * a visible activity rebuilds its list.
     */
    private Subscription mRxBusSubscription;

    private boolean zosServiceEnabled;
    /**
     * Notification tags from BetterC2DMManager, or an empty set built from an empty Node when none
     * are available. The tag rows, the silent disable and setDefaultTags all index into it.
     */
    private NotificationTags tag_data;

    /**
     * Alternate config color; strColor is its hex form, parsed again for every checkbox tint. For
     * an opaque color such as 0xFF336699, Integer.toHexString gives "ff336699", so strColor is
     * "#ff336699", which Color.parseColor reads back as the same ARGB value.
     */
    private int color;
    private String strColor;

    /**
     * Set only by a non-silent disable. It makes the tag-update success chain an opt-out, and it
     * makes a tag-update error be reported as an unregistration error.
     */
    private boolean disabling = false;
    /**
     * True while a request started from this screen waits for its callback;
     * onNotificationSettingClick ignores clicks meanwhile and each callback clears it.
     */
    private boolean pending;

    /**
     * Shows the app version name and counts taps toward opening the hidden settings.
     */
    private TextView appVersion;
    private boolean testing = false;
    /**
     * Consecutive taps on the version label; any other click handled by onClick resets it to 0.
     */
    private int secretClickCount = 0;
    private Toast hiddenSettingsToast;

    /**
     * Preference file and boolean key read in onClick; when the boolean is true, a single tap on
     * the version label opens the hidden settings instead of counting taps.
     */
    public static final String PREVIEW_MODE_REDUCE_CLICK_STATUS = "Application preview mode workflow status";
    public static final String PREFERENCE_PREVIEW_REDUCE_CLICK = "Application preview Preferences Filename";

    // When set, a successful registration does not reset the tags to their defaults.
    private boolean isRegisterWhileSingle = false;

    /**
     * One list entry. header is the label text, type picks the view populateList builds, and tag
     * is set only for NOTIFICATION_SETTING rows. CustomSettingsManager.CustomSetting entries also
     * sit in the list as subclasses and are cast back when type is CUSTOM.
     */
    public static class ApplicationSettingsRow
    {
        public String header;
        public String value;
        public NotificationTag tag;
        public Type type;

        /**
         * Each constant maps to one case in populateList; MANAGE_PROFILE has no case there and
         * falls to default, so such a row would get no view.
         */
        public enum Type
        {
            HEADER,
            ARTICLE_TEXT_SIZE,
            AUTOREFRESH,
            HOME_PLAYS_LIST,
            ZOS_SERVICE,
            NOTIFICATION_ENABLE,
            NOTIFICATION_SETTING,
            NOTIFICATION_LINK,
            BEACON_ENABLE,
            ACCOUNT_LOGIN,
            LINKED_ACCOUNTS,
            MANAGE_PROFILE,
            CUSTOM
        }

        /**
         * Section header row; type defaults to HEADER.
         */
        public ApplicationSettingsRow(String h)
        {
            this.header = h;
            this.type = Type.HEADER;
        }

        public ApplicationSettingsRow(String h, Type t)
        {
            this.header = h;
            this.type = t;
        }

        /**
         * Per-tag toggle row, labelled with the tag's description.
         */
        public ApplicationSettingsRow(NotificationTag tag)
        {
            this.header = tag.description;
            this.tag = tag;
            this.type = Type.NOTIFICATION_SETTING;
        }
    }

    /**
     * Preference file and keys: populateViews reads them, and the two setters and the beacon
     * handler write them.
     */
    public static final String APP_SETTINGS_PREF_FILENAME = "Application Settings Preferences Filename";
    public static final String PREFERENCE_AUTOREFRESH_PERIOD = "Application Settings Preference Auto Refresh";
    public static final String PREFERENCE_ARTICLE_TEXT_SIZE = "Application Settings Preference Article Text Size";
    public static final String PREFERENCE_OPT_IN_BEACONS = "Application Settings Preference User Opten In to Beacons";

    /**
     * Read in onCreate; when true, notifications are turned on as soon as the screen is set up.
     */
    public static final String EXTRA_FROM_POPUP = "Notifications enabled from popup";
    public static final String EXTRA_TEST_TAG = "Notifications include test tag";
    public static final String EXTRA_PRIVACY_URL = "Privacy policy url";

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        // Read before super.onCreate, but only acted on after it.
        final boolean fromPopup = getIntent().getBooleanExtra(EXTRA_FROM_POPUP, false);

        super.onCreate(savedInstanceState);

        // without notification permission, silently turn all tags off
        if(!hasNotificationPermission(false))
        {
            // Silent mode shows no spinner and leaves pending and disabling false, so the user is
            // not blocked and no opt-out follows; only the tag states are sent as off. It reads
            // tag_data, which populateViews fills.
            disableNotifications(true);
        }

        // Enable notifications if coming from popup
        if (fromPopup)
        {
            // enableNotifications sets pending and opts in with the spinner shown. The null guard
            // covers lists built without a master opt-in row.
            enableNotifications();
            if (enabled != null)
            {
                enabled.setChecked(true);
                disabled.setChecked(false);
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // loggingIn is set when the account button starts a login. On return the list is rebuilt
        // so the account rows show the new state, and the flag is cleared so ordinary resumes do
        // not rebuild.
        if (loggingIn)
        {
            loggingIn = false;
            populateList();
        }

        //repopulate after the user profile has been loaded
        mRxBusSubscription = RxBus.getInstance().register(UserProfileLoadedEvent.class, new Action1<UserProfileLoadedEvent>() {
            @Override
            public void call(UserProfileLoadedEvent event) {runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            populateList();
                        }
                    });
                    RxBus.getInstance().removeLastStickyEvent();
                }

            });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Guards against onPause running with no live subscription.
        if (mRxBusSubscription != null && !mRxBusSubscription.isUnsubscribed())
        {
            mRxBusSubscription.unsubscribe();
        }
    }

    @Override
    protected void populateViews()
    {
        // Computed first because every button and checkbox built below is tinted with it.
        color = Color.parseColor(BaseConfig.getAlternateColor());
        strColor = "#" + Integer.toHexString(color);

        SharedPreferences dataStore = super.getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
        // Falls back to AutoupdateManager.DEFAULT_PERIOD when nothing has been saved.
        updatePeriod = dataStore.getLong(PREFERENCE_AUTOREFRESH_PERIOD, AutoupdateManager.DEFAULT_PERIOD);
        DLog.v("Update period from prefs: " + updatePeriod);

        articleTextSize = dataStore.getInt(PREFERENCE_ARTICLE_TEXT_SIZE, 16);
        beaconsOptedIn = dataStore.getBoolean(PREFERENCE_OPT_IN_BEACONS, false);

        tag_data = BetterC2DMManager.getTagData();
        if (tag_data == null)
        {
            tag_data = new NotificationTags(new Node());
        }

        setContentView(R.layout.settings_activity);

        rootView = findViewById(R.id.root);

        buttonLeft = findViewById(R.id.settings_button_left);

        // Both footer buttons share one layout. The label is the FontButton inside, while the
        // click listener sits on the outer view that onClick compares.
        FontButton btn = buttonLeft.findViewById(R.id.button_item_box_text);
        btn.setText(R.string.app_feedback);
        btn.setTextColor(color);

        // hidden for LFP
        buttonLeft.setVisibility(Config.isLFPApp() ? View.GONE : View.VISIBLE);
        buttonLeft.setOnClickListener(this);

        buttonRight = findViewById(R.id.settings_button_right);

        // hidden for LFP
        buttonRight.setVisibility(Config.isLFPApp() ? View.GONE : View.VISIBLE);

        btn = buttonRight.findViewById(R.id.button_item_box_text);
        btn.setTextColor(color);
        btn.setText(R.string.settings_privacy_policy);
        buttonRight.setOnClickListener(this);

        // populate custom buttons
        customButtonsGroup = (FlexboxLayout) findViewById(R.id.custom_button_group);
        // Starts hidden; loadConfig makes it visible as each button is added, so with no buttons
        // it stays GONE.
        customButtonsGroup.setVisibility(View.GONE);

        trusteSeal = (ImageView) findViewById(R.id.truste_seal);

        appVersion = (TextView)findViewById(R.id.app_version);
        appVersion.setOnClickListener(this);

        try
        {
            // If the package lookup fails, the label keeps its layout text and the error is only
            // logged.
            appVersion.setText(getString(R.string.settings_version_text) + " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            DLog.e("Error getting package version", e);
        }

        listFrame = (LinearLayout) findViewById(R.id.table_list_frame);
        // setupList must run before populateList, which only renders the array it built.
        // loadConfig must run before populateTrustE because it sets the seal URL, link and
        // compliance flag that populateTrustE reads.
        setupList();
        populateList();

        loadConfig();

        populateTrustE();
    }

    private void loadConfig()
    {
        // Link buttons are added in this order: one per Button child of the config, then the
        // secondary privacy link, then the consent-center button. After it come up to two more
        // resource-defined link buttons, but only when the consent manager is initialized. Each
        // link button carries a YCUrl tag that onClick resolves.
        Node appSettings = ConfigLoader.retrieveConfig("app_settings_config");

        // add custom buttons
        for (Node b : appSettings.getChildrenWithName("Button"))
        {
            // Each Button child supplies Label and Url, and the Url text is wrapped unchanged in a
            // YCUrl.
            String label = b.getTextForChild("Label");
            String url = b.getTextForChild("Url");

            // create item
            View v = inflate.inflate(R.layout.button_item_box_no_icon, customButtonsGroup, false);

            // 45 dp, converted to pixels for this device; the width wraps the label.
            int height = 45;
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.pixelsFromDips(height, this), 1f));

            // populate item
            ((FontButton) v.findViewById(R.id.button_item_box_text)).setText(label);
            ((FontButton) v.findViewById(R.id.button_item_box_text)).setTextColor(color);

            // add url
            v.setTag(new YCUrl(url));
            v.setOnClickListener(this);

            customButtonsGroup.addView(v);
            customButtonsGroup.setVisibility(View.VISIBLE);
        }

        if(appSettings.hasChildWithName("PrivacyUrl"))
        {
            String privacyUrl = appSettings.getTextForChild("PrivacyUrl");
            PRIVACY_URL = privacyUrl;
        }

        if(appSettings.hasChildWithName("TrustE"))
        {
            Node trustE = appSettings.getChildWithName("TrustE");
            // The Compliant attribute goes into the shared Config field, which populateTrustE
            // checks together with the image URL.
            TRUSTE_IMAGE_URL = trustE.getAttributeWithName("ImageUrl");
            TRUSTE_LINK = trustE.getAttributeWithName("Link");
            Config.TRUSTE_COMPLIANT = trustE.getBooleanAttributeWithName("Compliant");
        }
        if (!TextUtils.isEmpty(SECONDARY_PRIVACY_URL))
        {
            View v = inflate.inflate(R.layout.button_item_box_no_icon, customButtonsGroup, false);

            int height = 45;
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.pixelsFromDips(height, this), 1f));

            // populate item
            ((FontButton) v.findViewById(R.id.button_item_box_text)).setText(SECONDARY_PRIVACY_TITLE);
            ((FontButton) v.findViewById(R.id.button_item_box_text)).setTextColor(color);

            // add url
            v.setTag(new YCUrl("yc://feature/WEBSITE/?url=" + URLEncoder.encode(SECONDARY_PRIVACY_URL)));
            v.setOnClickListener(this);

            customButtonsGroup.addView(v);
            customButtonsGroup.setVisibility(View.VISIBLE);
        }

        // The consent button has its own listener and no tag, so onClick never handles it.
        if (YCConsentManager.getInstance(this).isConsentManagerInitialized())
        {
            View button = inflate.inflate(R.layout.button_item_box_no_icon, customButtonsGroup, false);

            int height = 45;
            button.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.pixelsFromDips(height, this), 1f));

            // populate item
            ((FontButton) button.findViewById(R.id.button_item_box_text)).setText(R.string.privacy_consents_settings);
            ((FontButton) button.findViewById(R.id.button_item_box_text)).setTextColor(color);

            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    YCConsentManager.getInstance(ApplicationSettingsActivity.this).showConsentPreferenceCenter(ApplicationSettingsActivity.this);
                }
            });

            customButtonsGroup.addView(button);
            customButtonsGroup.setVisibility(View.VISIBLE);

            // These four values are resource strings. Each URL and title pair yields a button only
            // when both are non-empty, so a build can leave either button out by leaving its
            // strings empty.
            String ncbi_url = getResources().getString(R.string.ad_choice_url);
            String ncbi_title = getResources().getString(R.string.ad_choice_button_title);
            String oneTrust_url = getResources().getString(R.string.one_trust_privacy_url);
            String oneTrust_title = getResources().getString(R.string.one_trust_privacy_button_title);

            //add ad choice button
            if (!TextUtils.isEmpty(ncbi_url) && !TextUtils.isEmpty(ncbi_title))
            {
                View ncbiButton = inflate.inflate(R.layout.button_item_box_no_icon, customButtonsGroup, false);

                int height2 = 45;
                ncbiButton.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.pixelsFromDips(height2, this), 1f));

                // populate item
                ((FontButton) ncbiButton.findViewById(R.id.button_item_box_text)).setText(ncbi_title);
                ((FontButton) ncbiButton.findViewById(R.id.button_item_box_text)).setTextColor(color);

                // add url
                ncbiButton.setTag(new YCUrl("yc://feature/WEBSITE/?url=" + URLEncoder.encode(ncbi_url)));
                ncbiButton.setOnClickListener(this);

                customButtonsGroup.addView(ncbiButton);
                customButtonsGroup.setVisibility(View.VISIBLE);
            }

            //add One Trust button
            if (!TextUtils.isEmpty(oneTrust_url) && !TextUtils.isEmpty(oneTrust_title))
            {
                View oneTrustButton = inflate.inflate(R.layout.button_item_box_no_icon, customButtonsGroup, false);

                int height2 = 45;
                oneTrustButton.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.pixelsFromDips(height2, this), 1f));

                // populate item
                ((FontButton) oneTrustButton.findViewById(R.id.button_item_box_text)).setText(oneTrust_title);
                ((FontButton) oneTrustButton.findViewById(R.id.button_item_box_text)).setTextColor(color);

                // add url
                oneTrustButton.setTag(new YCUrl("yc://feature/WEBSITE/?url=" + URLEncoder.encode(oneTrust_url)));
                oneTrustButton.setOnClickListener(this);

                customButtonsGroup.addView(oneTrustButton);
                customButtonsGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The seal is shown only when the compliance flag is true and an image URL is set, and is
     * hidden otherwise. The click-through listener is attached whenever a link exists, whatever
     * the seal's visibility.
     */
    private void populateTrustE()
    {
        // show if compliant trustE has graphic
        if (Config.TRUSTE_COMPLIANT && TRUSTE_IMAGE_URL != null)
        {
            // A cached image is shown at once. Otherwise it is fetched through ThumbnailCache on
            // mainHandler, and the seal is made visible only if a bitmap comes back, so a failed
            // fetch leaves it as the layout had it.
            if (ThumbnailCache.containsImageForUrl(TRUSTE_IMAGE_URL))
            {
                format.formatImageView(trusteSeal, ThumbnailCache.cachedImageForUrl(TRUSTE_IMAGE_URL));
            }
            else
            {
                ThumbnailCache.retreiveImage(mainHandler, TRUSTE_IMAGE_URL, new ImageCache.ImageCacheListener()
                {
                    @Override
                    public void onImageRetreived(String url, Bitmap b, Object obj)
                    {
                        if (b != null)
                        {
                            trusteSeal.setImageBitmap(b);
                            trusteSeal.setVisibility(View.VISIBLE);
                        }
                    }
                }, null);
            }
        }
        else
        {
            trusteSeal.setVisibility(View.GONE);
        }

        if (TRUSTE_LINK != null)
        {
            trusteSeal.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick (View view)
                {
                    // Uses the same extras shape as the privacy-URL branch of onClick, with a
                    // fixed title and resource name.
                    Intent webIntent = new Intent(ApplicationSettingsActivity.this, WebActivity.class);
                    webIntent.putExtra("YinzMenuActivity title param",  "TRUSTe");
                    webIntent.putExtra("YinzMenuActivity url param", TRUSTE_LINK);
                    webIntent.putExtra("YinzMenuActivity major res param", "TRUSTE");
                    webIntent.putExtra("YinzMenuActivity minor res param", "");
                    webIntent.putExtra("Web Activity extra overview mode", true);
                    webIntent.putExtra("Web Activity extra wide viewport", true);
                    ApplicationSettingsActivity.this.startActivity(webIntent);
                }
            });
        }
    }

    @Override
    protected void populateTitlebar()
    {
        // No avatar icon on this screen; the default title is used only when the caller set none,
        // and it is set before the base class builds the title bar.
        showAvatarIconInTitleBar = false;
        if (TextUtils.isEmpty(mTitle))
        {
            mTitle = getResources().getString(R.string.settings_activity_title);
        }
        super.populateTitlebar();
    }

    private void setupList()
    {
        // Rebuilt from scratch on each call, so calling it twice does not duplicate rows.
        array = new ArrayList<>();

        // The first branch puts account and notification rows before the application rows. The
        // other branch puts application rows first and notifications last.
        if (Config.isAFLApp())
        {
            //AFL SPECIFIC LAYOUT - DO NOT MODIFY!!!
            addAccountRows();
            addTagRows();
            addRefreshAndTextSizeRows();
            addCustomSettings();
        }
        else
        {
            addRefreshAndTextSizeRows();
            addAccountRows();
            addCustomSettings();
            addTagRows();
        }
    }

    private void addRefreshAndTextSizeRows()
    {
        // A HEADER row followed by the two spinner rows, which populateList fills from the stored
        // values.
        array.add(new ApplicationSettingsRow(getString(R.string.settings_application_label)));
        array.add(new ApplicationSettingsRow(getString(R.string.settings_auto_refresh_text), ApplicationSettingsRow.Type.AUTOREFRESH));
        array.add(new ApplicationSettingsRow(getString(R.string.settings_article_text_size), ApplicationSettingsRow.Type.ARTICLE_TEXT_SIZE));
    }

    private void addAccountRows()
    {
        // By Java precedence the test reads: (not DONT_SHOW_LOGIN_IN_SETTINGS and the SETTINGS
        // feature lists any optional or required account) or dynamic gate mode or a signed-in
        // user. So the DONT_SHOW flag hides the section only when neither of the last two holds; a
        // signed-in user still sees it with the flag set.
        SSOGateConfigData ssoGateConfigData = BelravelAccountManager.getSsoGateConfigData();

        if (!BelravelAccountManager.DONT_SHOW_LOGIN_IN_SETTINGS && (
                BelravelAccountManager.getFeatureConfig("SETTINGS").optionalAccounts.size() > 0
                || (BelravelAccountManager.getFeatureConfig("SETTINGS").requiredAccounts.size() > 0))
                || (ssoGateConfigData != null && ssoGateConfigData.getSettingsMode() == SSOGateConfigData.SettingsMode.DYNAMIC)
                || BelravelAccountManager.isUserAuthenticated())
        {
            String header = getString(R.string.settings_account_text);
            array.add(new ApplicationSettingsRow(header));
            // This label is replaced in populateList according to sign-in state.
            array.add(new ApplicationSettingsRow(getString(R.string.settings_not_logged_in_text), ApplicationSettingsRow.Type.ACCOUNT_LOGIN));

            // Added when more than one SSO account is configured or the gate is dynamic.
            // populateList still hides it unless the user is signed in and
            // SSO_V2_WORKFLOWS_ENABLED is set.
            if ((BelravelAccountManager.getSSOConfig().accounts.size() > 1)
                ||  (ssoGateConfigData != null && ssoGateConfigData.getSettingsMode() == SSOGateConfigData.SettingsMode.DYNAMIC))
            {
                array.add(new ApplicationSettingsRow("Linked Accounts", ApplicationSettingsRow.Type.LINKED_ACCOUNTS));
            }
        }
    }

    private void addCustomSettings()
    {
        if(CustomSettingsManager.hasCustomSettings())
        {
            // CustomSetting entries are rows themselves, so addAll places them between the fixed
            // sections in setupList's order.
            array.addAll(CustomSettingsManager.getCustomSettings());
        }
    }

    private void addTagRows()
    {
        if (tag_data != null)
        {
            if (!Config.isNBADLeagueApp())
            {
                // The header and master switch appear only when there is at least one tag; with
                // zero tags the variant shows no notification section.
                if (tag_data.size() > 0)
                {
                    array.add(new ApplicationSettingsRow(getString(R.string.settings_notifications_text)));
                    array.add(new ApplicationSettingsRow(getString(R.string.settings_enable_notifications_text), ApplicationSettingsRow.Type.NOTIFICATION_ENABLE));
                }

                for (NotificationTag t : tag_data)
                {
                    // Hidden tags get no row at all.
                    if (!t.hidden)
                    {
                        // Without the permission, each listed tag's enabled flag is forced off in
                        // memory so its boxes render as off; onCreate's silent disable sends the
                        // same off state.
                        if (!hasNotificationPermission(false))
                        {
                            t.enabled = false;
                        }

                        // test tags are never listed
                        if (!t.isTest)
                        {
                            // STH is listed only when TicketmasterManager.isAuthorized holds, and
                            // PENS_POINTS and SSO_EXCLUSIVES only for a signed-in user.
                            // setDefaultTags applies the same conditions to the states it sends.
                            if (t.tag_id.equalsIgnoreCase("STH") && !TicketmasterManager.isAuthorized())
                            {
                                DLog.v("IGNORING STH TAG");
                            }
                            else if(t.tag_id.equals("PENS_POINTS") && !BelravelAccountManager.isUserAuthenticated()) {
                                DLog.v("IGNORING PENS_POINTS TAG");
                            }
                            else if(t.tag_id.equals("SSO_EXCLUSIVES") && !BelravelAccountManager.isUserAuthenticated()) {
                                DLog.v("IGNORING SSO_EXCLUSIVES TAG");
                            } else
                            {
                                // Header tags become section headers labelled with their
                                // description, grouping the tag rows that follow.
                                if (t.isHeader)
                                {
                                    array.add(new ApplicationSettingsRow(t.description));
                                } else
                                {
                                    array.add(new ApplicationSettingsRow(t));
                                }
                            }
                        }
                    }
                }

                // Returns so that the fixed three-row layout below is used only by the other
                // variant, whose link row sends per-tag settings to NotificationSettingsActivity.
                return;
            }

            array.add(new ApplicationSettingsRow(getString(R.string.settings_notifications_text)));
            array.add(new ApplicationSettingsRow(getString(R.string.settings_enable_notifications_text), ApplicationSettingsRow.Type.NOTIFICATION_ENABLE));
            array.add(new ApplicationSettingsRow(getString(R.string.settings_notification_settings_text), ApplicationSettingsRow.Type.NOTIFICATION_LINK));
        }
    }

    /**
     * Rebuilds every row view. The box lists and the enabled, disabled, beacon and account fields
     * are reassigned here, so handlers that run after a rebuild act on the new views. Each call
     * also sends the "settings" event when the application implements
     * ThirdPartyAnalyticsInterface, so onResume rebuilds count too.
     */
    private void populateList()
    {
        disableBoxes = new ArrayList<>();
        enableBoxes = new ArrayList<>();

        listFrame.removeAllViews();

        // Track the user visiting the page
        if (getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
        {
            ((ThirdPartyAnalyticsInterface) getApplicationContext()).trackEvent("settings");
        }

        View rowView;

        for (ApplicationSettingsRow row : array)
        {
            ApplicationSettingsRow.Type type = row.type;

            switch (type)
            {
                case HEADER:
                    rowView = getHeaderRow(row);
                    break;
                case ARTICLE_TEXT_SIZE:
                    rowView = getChoiceSettingRow(row);
                    // Kept in a field because the listener reads the selected item from it.
                    textSizeSpinner = (Spinner) rowView.findViewById(R.id.setting_spinner);
                    AdapterView.OnItemSelectedListener textSizeListener = new AdapterView.OnItemSelectedListener()
                    {
                        @Override
                        public void onItemSelected (AdapterView<?> parent, View view, int position, long id)
                        {
                            // Reads the selected item rather than the position, then stores the
                            // value and pushes it to the article screens at once.
                            KeyValuePair<Integer> selected = (KeyValuePair<Integer>) textSizeSpinner.getSelectedItem();

                            DLog.v("Called TEXT SIZE  onItemSelected: seelcted item: pair key: " + selected.getKey() + " value: " + selected.getValue());

                            setArticleTextSize(selected.getValue());
                        }

                        @Override
                        public void onNothingSelected (AdapterView<?> parent)
                        {

                        }
                    };
                    // getTextSizeArray rebuilds textSizes, so it must run before
                    // positionOfTextSizeValue searches it; the stored value is selected before the
                    // listener is attached.
                    setAdapterArray(getTextSizeArray(), textSizeSpinner);
                    //set value
                    textSizeSpinner.setSelection(positionOfTextSizeValue(articleTextSize), false);
                    textSizeSpinner.setOnItemSelectedListener(textSizeListener);
                    break;
                case AUTOREFRESH:
                    rowView = getChoiceSettingRow(row);
                    refreshSpinner = (Spinner) rowView.findViewById(R.id.setting_spinner);
                    AdapterView.OnItemSelectedListener refreshListener = new AdapterView.OnItemSelectedListener()
                    {
                        @Override
                        public void onItemSelected (AdapterView<?> parent, View view, int position, long id)
                        {
                            KeyValuePair<Long> selected = (KeyValuePair<Long>) refreshSpinner.getSelectedItem();

                            DLog.v("Called AUTOREFRESH onItemSelected: seelcted item: pair key: " + selected.getKey() + " value: " + selected.getValue());

                            setAutorefreshPeriod(selected.getValue());

                        }

                        @Override
                        public void onNothingSelected (AdapterView<?> parent)
                        {

                        }
                    };
                    setAdapterArray(getRefreshArray(), refreshSpinner);
                    //set value
                    refreshSpinner.setSelection(positionOfRefreshValue(updatePeriod), false);
                    refreshSpinner.setOnItemSelectedListener(refreshListener);
                    break;
                // HOME_PLAYS_LIST and ZOS_SERVICE rows get only their layout and label, with no
                // listeners.
                case HOME_PLAYS_LIST:
                    rowView = getChoiceSettingRow(row);
                    break;
                case ZOS_SERVICE:
                    rowView = getEnableSettingRow(row);
                    break;
                case NOTIFICATION_SETTING:
                    rowView = getEnableSettingRow(row);
                    final NotificationTag tag = row.tag;

                    CheckBox enable = (CheckBox) rowView.findViewById(R.id.setting_enabled_checkbox);
                    FontService.applyGlobalTypeface(enable);
                    enable.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));

                    CheckBox disable = (CheckBox) rowView.findViewById(R.id.setting_disabled_checkbox);
                    FontService.applyGlobalTypeface(disable);
                    disable.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));

                    ((TextView) rowView.findViewById(R.id.setting_label)).setText(tag.description);
                    // Both boxes carry the same NotificationTag. onClick finds no other tag match
                    // and passes them to onNotificationSettingClick, which tells enable from
                    // disable by list membership.
                    enable.setOnClickListener(this);
                    enable.setChecked(tag.enabled);

                    enable.setTag(tag);
                    disable.setChecked(!tag.enabled);
                    disable.setOnClickListener(this);
                    disable.setTag(tag);

                    // Added at matching indices, though every lookup goes by tag_id.
                    enableBoxes.add(enable);
                    disableBoxes.add(disable);

                    break;

                case BEACON_ENABLE:

                    rowView = getEnableSettingRow(row);
                    // The "BEACON" tag on both boxes routes their clicks to onBeaconSettingClick;
                    // which box starts checked comes from beaconsOptedIn.
                    rowView.setTag("BEACON");

                    beaconEnabled = (CheckBox) rowView.findViewById(R.id.setting_enabled_checkbox);
                    beaconEnabled.setTag("BEACON");
                    FontService.applyGlobalTypeface(beaconEnabled);
                    beaconEnabled.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));

                    if(beaconsOptedIn)
                    {
                        beaconEnabled.setChecked(true);
                    }

                    beaconDisabled = (CheckBox) rowView.findViewById(R.id.setting_disabled_checkbox);
                    FontService.applyGlobalTypeface(beaconDisabled);
                    beaconDisabled.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));
                    beaconDisabled.setTag("BEACON");

                    if(!beaconsOptedIn)
                    {
                        beaconDisabled.setChecked(true);
                    }

                    beaconEnabled.setOnClickListener(this);
                    beaconDisabled.setOnClickListener(this);

                    break;

                case NOTIFICATION_ENABLE:
                    rowView = getEnableSettingRow(row);
                    enabled = (CheckBox) rowView.findViewById(R.id.setting_enabled_checkbox);
                    FontService.applyGlobalTypeface(enabled);
                    enabled.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));

                    disabled = (CheckBox) rowView.findViewById(R.id.setting_disabled_checkbox);
                    FontService.applyGlobalTypeface(disabled);
                    disabled.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));

                    enabled.setOnClickListener(this);
                    disabled.setOnClickListener(this);

                    // The master pair shows the global opt-in flag, not the state of any single
                    // tag.
                    enabled.setChecked(BetterC2DMManager.HAS_OPTED_IN);
                    disabled.setChecked(!BetterC2DMManager.HAS_OPTED_IN);
                    break;

                case NOTIFICATION_LINK:
                    // getNotificationLinkRow tags the view with its row type, which onClick
                    // matches to open NotificationSettingsActivity.
                    rowView = getNotificationLinkRow(row);
                    rowView.setOnClickListener(this);
                    break;

                case ACCOUNT_LOGIN:
                    rowView = getButtonSettingRow(row);
                    // 20 px of top and bottom padding, given in raw pixels.
                    rowView.setPadding(rowView.getPaddingLeft(), 20, rowView.getPaddingRight(), 20);
                    logoutButton = rowView.findViewById(R.id.button);
                    // The "ACCOUNT" tag routes clicks to onAccountButtonClick.
                    logoutButton.setTag("ACCOUNT");
                    logoutButton.setOnClickListener(this);
                    accountLabel = (TextView)rowView.findViewById(R.id.setting_label);

                    if(BelravelAccountManager.isUserAuthenticated())
                    {
                        DLog.v("SSO", "FOund user autheniticated when populating settings");
                        ((TextView)logoutButton).setText(R.string.log_out);
                        accountLabel.setText(getUserAccountLabel());
                        logoutButton.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        DLog.v("SSO", "FOund user NOT autheniticated when populating settings");
                        accountLabel.setText(getString(R.string.settings_not_logged_in_text));
                        ((TextView)logoutButton).setText(R.string.log_in);
                        // When signed out, the login button shows only with V2 workflows;
                        // INVISIBLE keeps its space in the row.
                        logoutButton.setVisibility((BelravelAccountManager.SSO_V2_WORKFLOWS_ENABLED ? View.VISIBLE : View.INVISIBLE));
                    }

                    break;

                case LINKED_ACCOUNTS:
                    rowView = getButtonFullSettingRow(row);
                    TextView label = (TextView)rowView.findViewById(R.id.setting_label);
                    label.setText(getString(R.string.settings_linked_accounts_text));
                    rowView.setOnClickListener(this);
                    rowView.setTag("LINKED_ACCOUNTS");
                    // Shown only when signed in with V2 workflows, and kept in linkAccountsView so
                    // logout can hide it in place.
                    rowView.setVisibility(BelravelAccountManager.isUserAuthenticated() && BelravelAccountManager.SSO_V2_WORKFLOWS_ENABLED ? View.VISIBLE : View.GONE);
                    linkAccountsView = rowView;
                    break;

                case CUSTOM:

                    // CUSTOM rows are CustomSetting instances that build their own view from this
                    // activity's inflater and formatter.
                    CustomSettingsManager.CustomSetting row1 = (CustomSettingsManager.CustomSetting) row;
                    rowView = row1.getSettingsRow(inflate, format);
                    break;
                // Types without a case, currently MANAGE_PROFILE, skip addView; continue also
                // avoids adding an unassigned rowView.
                default:
                    continue;
            }

            listFrame.addView(rowView);
        }
    }

    private String getUserAccountLabel()
    {
        String defaultLabel = "Logged In";

        DLog.v("SSO", "User name: " + BelravelAccountManager.getUserName());
        DLog.v("SSO", "User full name: " + BelravelAccountManager.getUserFullName());
        DLog.v("SSO", "User email: " + BelravelAccountManager.getUserEmail());

        String userName = BelravelAccountManager.getUserFullName();
        String userEmail = BelravelAccountManager.getUserEmail();

        // This variant check only swaps the fallback text.
        if(Config.isAFLApp())
        {
            defaultLabel = "Telstra Customer";
        }

        if(userName.length() > 0)
        {
            return userName;
        }

        if(userEmail.length() > 0)
        {
            return userEmail;
        }

        return defaultLabel;
    }


    /**
     * The raw ArrayAdapter shows each item's toString(); the listeners read back the whole
     * KeyValuePair through getSelectedItem.
     */
    private <T> void setAdapterArray(ArrayList<T> array, Spinner spinner)
    {
        //custom spinner
        ArrayAdapter a = new ArrayAdapter(ApplicationSettingsActivity.this, R.layout.settings_spinner, array);
        a.setDropDownViewResource(R.layout.settings_spinner_item);
        spinner.setAdapter(a);
    }

    /**
     * Five sizes in ascending order; positionOfTextSizeValue relies on that order.
     */
    private ArrayList<KeyValuePair<Integer>> getTextSizeArray()
    {
        textSizes = new ArrayList<>();
        textSizes.add(new KeyValuePair<>(getArticleTextSizeString(this, 12), 12));
        textSizes.add(new KeyValuePair<>(getArticleTextSizeString(this, 16), 16));
        textSizes.add(new KeyValuePair<>(getArticleTextSizeString(this, 18), 18));
        textSizes.add(new KeyValuePair<>(getArticleTextSizeString(this, 20), 20));
        textSizes.add(new KeyValuePair<>(getArticleTextSizeString(this, 24), 24));

        return textSizes;
    }

    /**
     * Returns the first option whose size is at least value, so a stored size between options
     * rounds up: 14 gives index 1 (16) and 17 gives index 2 (18). Because the list ascends, the
     * loop returns for any value up to 24, and the code after it runs only for larger values: 30
     * gives the last index, 4.
     */
    private int positionOfTextSizeValue(final int value)
    {
        for(int i = 0; i < textSizes.size(); i++)
        {
            if(textSizes.get(i).getValue() >= value)
            {
                return i;
            }
        }
        int defaultSize = 0;
        if (value < CollectionsKt.minByOrNull(textSizes, t-> t.getValue()).getValue()) {
            defaultSize = 0;
        } else if (value > CollectionsKt.maxByOrNull(textSizes, t-> t.getValue()).getValue()) {
            defaultSize = textSizes.size() - 1;
        }

        return defaultSize;
    }

    /**
     * Periods are in milliseconds and labels come from getTimeString: 0 gives the off text, 10000
     * gives "10" plus the seconds text, 60000 gives "1" plus the minutes text.
     */
    private ArrayList<KeyValuePair<Long>> getRefreshArray()
    {
        refreshRates = new ArrayList<>();
        refreshRates.add(new KeyValuePair<>(getTimeString(this, 0), (long) 0));
        refreshRates.add(new KeyValuePair<>(getTimeString(this, 10000), (long) 10000));
        refreshRates.add(new KeyValuePair<>(getTimeString(this, 15000), (long) 15000));
        refreshRates.add(new KeyValuePair<>(getTimeString(this, 30000), (long) 30000));
        refreshRates.add(new KeyValuePair<>(getTimeString(this, 60000), (long) 60000));
        return refreshRates;
    }

    /**
     * Exact-match lookup; a value with no match gives index 0, the off entry.
     */
    private int positionOfRefreshValue(final long value)
    {
        for(int i = 0; i < refreshRates.size(); i++)
        {
            if(refreshRates.get(i).getValue() == value)
            {
                return i;
            }
        }
        return 0;
    }

    /**
     * Inflated without a parent, so listFrame supplies layout params on addView; the caller fills
     * in the label and button text.
     */
    private View getButtonSettingRow(ApplicationSettingsRow row)
    {
        View rowView;
        rowView = inflate.inflate(R.layout.settings_item_button, null);

        return rowView;
    }
    private View getButtonFullSettingRow(ApplicationSettingsRow row)
    {
        View rowView;
        rowView = inflate.inflate(R.layout.settings_item_button_full, null);
        return rowView;
    }

    /**
     * Label filled from row.header; the caller finds the spinner inside and wires it up.
     */
    private View getChoiceSettingRow(ApplicationSettingsRow row)
    {
        View rowView;
        rowView = inflate.inflate(R.layout.settings_item_choice, null);
        format.formatTextView(rowView, R.id.setting_label, row.header);

        return rowView;
    }

    private View getNotificationLinkRow(ApplicationSettingsRow row)
    {
        View rowView;
        rowView = inflate.inflate(R.layout.settings_item_link, null);
        // The row type tag is what onClick checks to recognise the notification link row.
        rowView.setTag(row.type);

        format.formatTextView(rowView, R.id.settings_link_text, row.header);

        return rowView;
    }

    /**
     * Shared by tag, beacon, master opt-in and ZOS rows; callers find the two checkboxes inside by
     * id.
     */
    private View getEnableSettingRow(ApplicationSettingsRow row)
    {
        View rowView;
        rowView = inflate.inflate(R.layout.settings_item_enable, null);
        format.formatTextView(rowView, R.id.setting_label, row.header);

        return rowView;
    }

    private View getHeaderRow(ApplicationSettingsRow row)
    {
        View rowView = inflate.inflate(R.layout.table_header_row, null);
        format.formatTextView(rowView, R.id.table_header_row_text, row.header);

        return rowView;
    }

    /**
     * Applies the period to AutoupdateManager's static field at once, then commit() writes it
     * synchronously so the next populateViews reads the new value.
     */
    private void setAutorefreshPeriod(long autorefreshPeriod)
    {
        updatePeriod = autorefreshPeriod;
        AutoupdateManager.AUTOUPDATE_PERIOD = updatePeriod;

        SharedPreferences dataStore = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = dataStore.edit();
        editor.putLong(PREFERENCE_AUTOREFRESH_PERIOD, updatePeriod);
        editor.commit();
    }


    /**
     * Sets the static size on the three article and blog screens so they pick it up when they next
     * read it, then stores it.
     */
    private void setArticleTextSize(int newValue)
    {
        articleTextSize = newValue;

        ArticleFragment.ARTICLE_TEXT_SIZE = articleTextSize;
        RedesignNewsArticleFragment.ARTICLE_TEXT_SIZE = articleTextSize;
        BlogActivity.ARTICLE_TEXT_SIZE = articleTextSize;

        SharedPreferences dataStore = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = dataStore.edit();
        editor.putInt(PREFERENCE_ARTICLE_TEXT_SIZE, articleTextSize);
        editor.commit();
    }

    /**
     * Labels for the five offered sizes; any other value gives an empty string.
     */
    private static String getArticleTextSizeString(Context c, int value)
    {
        switch (value)
        {
            case 12:
                return c.getString(R.string.settings_extra_small);
            case 16:
                return c.getString(R.string.settings_small);
            case 18:
                return c.getString(R.string.settings_medium);
            case 20:
                return c.getString(R.string.settings_large);
            case 24:
                return c.getString(R.string.settings_extra_large);
            default:
                return "";
        }
    }

    /**
     * Integer division truncates. 15000 gives 15 seconds and "15" plus the seconds text. 90000
     * gives 90 seconds, which is 1 minute, so "1" plus the minutes text, and the leftover 30
     * seconds are dropped. 7200000 gives 120 minutes, which is "2" plus the hours text. Anything
     * under 1000 gives the off text.
     */
    private static String getTimeString(Context c, long interval)
    {
        long seconds = interval / 1000;

        if(seconds == 0)
        {
            return c.getString(R.string.settings_item_off);
        }
        if (seconds == 1)
        {
            return "1 " + c.getString(R.string.settings_seconds);
        }
        if (seconds < 60)
        {
            return seconds + " " + c.getString(R.string.settings_seconds);
        }

        long minutes = seconds / 60;
        if (minutes == 1)
        {
            return "1 " + c.getString(R.string.settings_minutes);
        }
        if (minutes < 60)
        {
            return minutes + " " + c.getString(R.string.settings_minutes);
        }

        long hours = minutes / 60;
        if (hours == 1)
        {
            return "1 " + c.getString(R.string.settings_hours);
        }
        else
        {
            return hours + " " + c.getString(R.string.settings_hours);
        }

    }

    @Override
    public void onClick (View view)
    {
        // The base class handles the click first, for every view.
        super.onClick(view);

        // With the preference flag set, each tap opens the hidden settings. Otherwise taps are
        // counted: from the 6th tap a toast shows 10 minus the count (the 6th shows 4, the 9th
        // shows 1, the 10th shows 0). The 10th tap also resets the count and opens the hidden
        // settings.
        if (view.equals(appVersion))
        {

            SharedPreferences appPrefs = getSharedPreferences(PREFERENCE_PREVIEW_REDUCE_CLICK,MODE_PRIVATE);
            boolean cmsHiddenWorkflow = appPrefs.getBoolean(PREVIEW_MODE_REDUCE_CLICK_STATUS,false);

            if (cmsHiddenWorkflow)
            {
                Intent intent = new Intent(this, HiddenSettingsActivity.class);
                // cmsAdvancedSettingsIntent can return null, in which case nothing opens.
                Intent i = CMSAuthManager.INSTANCE.cmsAdvancedSettingsIntent(this,intent);
                if (i != null)
                    startActivity(i);
            }
            else
            {
                secretClickCount++;
                if (secretClickCount > 5)
                {
                    // A single toast is reused and its text replaced, so rapid taps update one
                    // message.
                    if(hiddenSettingsToast == null)
                    {
                        hiddenSettingsToast = Toast.makeText(this, getResources().getString(R.string.hidden_settings_toast, (10 - secretClickCount)), Toast.LENGTH_SHORT);
                    }
                    else
                    {
                        hiddenSettingsToast.setText(getResources().getString(R.string.hidden_settings_toast, (10 - secretClickCount)));
                    }
                    hiddenSettingsToast.show();
                }

            }

            // Checked in both branches, but in the flag branch the count does not change, so it
            // only fires after ten counted taps.
            if (secretClickCount == 10)
            {
                secretClickCount = 0;

                Intent intent = new Intent(this, HiddenSettingsActivity.class);
                Intent i = CMSAuthManager.INSTANCE.cmsAdvancedSettingsIntent(this,intent);

                if (i != null)
                    startActivity(i);
            }
        }
        else
        {
            // Any click other than the version label breaks the tap streak.
            secretClickCount = 0;

            if(view.equals(buttonLeft))
            {
                //feedback button
                Intent intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
            }
            else if(view.equals(buttonRight))
            {
                if(PRIVACY_URL != null)
                {
                    Intent webIntent = new Intent(this, WebActivity.class);
                    webIntent.putExtra("YinzMenuActivity title param", getResources().getString(R.string.settings_privacy_policy));
                    webIntent.putExtra("YinzMenuActivity url param", PRIVACY_URL);
                    webIntent.putExtra("Web Activity extra overview mode", true);
                    webIntent.putExtra("Web Activity extra wide viewport", true);
                    webIntent.putExtra("YinzMenuActivity major res param", getResources().getString(R.string.analytics_res_major_privacy));
                    webIntent.putExtra("YinzMenuActivity minor res param", "");
                    startActivity(webIntent);
                }
                else
                {
                    //default privacy policy screen
                    Intent intent = new Intent(this, PrivacyPolicyActivity.class);
                    startActivity(intent);
                }
            }

            else if (view.getTag() != null && view.getTag() instanceof YCUrl)
            {
                YCUrl url = (YCUrl) view.getTag();

                YCUrlResolver.get().resolveUrl(url, this, URLResolver.LaunchType.PUSH_TOP);
            }

            else if (view.getTag() != null && "BEACON".equals(view.getTag()))
            {
                onBeaconSettingClick(view);
            }

            else if (view.getTag() != null && view.getTag() instanceof ApplicationSettingsRow.Type)
            {

                if(view.getTag().equals(ApplicationSettingsRow.Type.NOTIFICATION_LINK))
                {
                    Intent intent = new Intent(this, NotificationSettingsActivity.class);
                    startActivity(intent);
                }
            }
            else if (view.getTag() != null && "ACCOUNT".equals(view.getTag()))
            {
                onAccountButtonClick(view);
            }
            else if (view.getTag() != null && "LINKED_ACCOUNTS".equals(view.getTag()))
            {
                // With no gate data or static mode, LinkAccountActivity opens with the SSO config.
                // In dynamic mode the settings link URL is resolved, and an empty URL does
                // nothing.
                SSOGateConfigData data = BelravelAccountManager.getSsoGateConfigData();
                if(data == null || data.getSettingsMode() == SSOGateConfigData.SettingsMode.STATIC)
                {
                    Intent intent = new Intent(this, LinkAccountActivity.class);
                    intent.putExtra("LinkAccountActivity accounts config", BelravelAccountManager.getSSOConfig());
                    startActivity(intent);
                }
                else if(!TextUtils.isEmpty(data.getSettingsLinkUrl()))
                {
                    YCUrlResolver.get().resolveUrl(data.getSettingsLinkUrl(), this);
                }
            }
            else
            {
                onNotificationSettingClick(view);
            }
        }

    }

    /**
     * When signed in, a confirmation popup appears and logout happens only in its first runnable.
     * When signed out, loggingIn is set before the login starts so onResume rebuilds the list on
     * return.
     */
    public void onAccountButtonClick(View view)
    {
        if(BelravelAccountManager.isUserAuthenticated())
        {
            //show alert asking if they want to log out
            Popup.actionPopup(this, getString(R.string.settings_log_out_text), getString(R.string.settings_log_out_confirmation), new Runnable() {
                @Override
                public void run() {

                    //log out user
                    BelravelAccountManager.logoutSync(ApplicationSettingsActivity.this);
                    accountLabel.setText(getString(R.string.settings_no_account_link_text));
                    IntegrationEventManager.performActionEvent("sso login event action type", "linked-veritix");
                    ((TextView)logoutButton).setText(R.string.log_in);
                    logoutButton.setVisibility((BelravelAccountManager.SSO_V2_WORKFLOWS_ENABLED ? View.VISIBLE : View.INVISIBLE));
                    if(linkAccountsView != null)
                    {
                        linkAccountsView.setVisibility(View.GONE);
                    }
                    YinzThirdPartyIntegrationManager.uninitializePush();


                }
            }
                    //OK
                    , getString(R.string.ok), new Runnable() {
                        @Override
                        public void run() {
                        }
                    },
                    //Cancel
                    getString(com.belravel.concessions.R.string.cancel));
        }
        else
        {
            //start login activity
            loggingIn = true;
            startBelravelLogin();
        }
    }
    /**
     * Set only by onAccountButtonClick before a login starts; read and cleared in onResume.
     */
    private boolean loggingIn;

    /**
     * Follows the same mode split as the linked-accounts click. With no gate data or static mode,
     * the landing-page intent for "SETTINGS" is started if non-null. In dynamic mode the login URL
     * is resolved if non-empty; otherwise nothing happens.
     */
    private void startBelravelLogin()
    {
        SSOGateConfigData ssoGateConfigData = BelravelAccountManager.getSsoGateConfigData();
        if(ssoGateConfigData == null || ssoGateConfigData.getSettingsMode() == SSOGateConfigData.SettingsMode.STATIC)
        {
            Intent intent = BelravelAccountManager.initLandingPage(this, "SETTINGS", null, true);
            if(intent != null)
            {
                startActivity(intent);
            }
        }

        else if(!TextUtils.isEmpty(ssoGateConfigData.getSettingsLoginUrl()))
        {
            YCUrlResolver.get().resolveUrl(ssoGateConfigData.getSettingsLoginUrl(), this);
        }
    }

    /**
     * Any beacon view other than beaconEnabled counts as opting out. Both boxes are set explicitly
     * because a tapped checkbox toggles itself, and tapping the checked box would otherwise leave
     * neither checked.
     */
    public void onBeaconSettingClick(View view)
    {
        if(view.equals(beaconEnabled))
        {
            beaconDisabled.setChecked(false);
            beaconEnabled.setChecked(true);
            beaconsOptedIn = true;

            SharedPreferences dataStore = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = dataStore.edit();
            editor.putBoolean(PREFERENCE_OPT_IN_BEACONS, true);
            editor.commit();
        }
        else
        {
            beaconDisabled.setChecked(true);
            beaconEnabled.setChecked(false);
            beaconsOptedIn = false;

            SharedPreferences dataStore = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = dataStore.edit();
            editor.putBoolean(PREFERENCE_OPT_IN_BEACONS, false);
            editor.commit();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        DLog.v("SSO", "onActivityResult rquest code: " + requestCode);

        // Only request code 12 is handled. On RESULT_OK the label and button switch to the
        // signed-in texts. On any other result the user is logged out synchronously and shown as
        // unlinked. The button text is looked up under button_full_text inside logoutButton.
        switch(requestCode)
        {
            case 12:

                 if(resultCode == RESULT_OK)
                 {
                     accountLabel.setText(getUserAccountLabel());
                     ((TextView)logoutButton.findViewById(R.id.button_full_text)).setText(getString(R.string.settings_log_out_text));
                     logoutButton.setVisibility(View.VISIBLE);
                 }
                else
                 {
                     BelravelAccountManager.logoutSync(this);
                     accountLabel.setText(getString(R.string.settings_no_account_link_text));
                     ((TextView)logoutButton.findViewById(R.id.button_full_text)).setText(getString(R.string.settings_log_in_text));
                 }
                break;
        }
    }

    /**
     * The last view handled by onNotificationSettingClick when not pending; it is replayed with
     * performClick after the notification permission is granted.
     */
    private View notificationViewClicked;

    /**
     * Relies on the platform having already toggled a clicked CheckBox, so isChecked gives the
     * state after the tap. Each branch either sends a request or re-checks a box that was tapped
     * while it was already on.
     */
    public void onNotificationSettingClick(View view)
    {
        if (pending)
            return;

        notificationViewClicked = view;

        // Without permission, the request is raised under code 6 and an enable tap is undone.
        // Trace: tapping a tag's enable box leaves it unchecked here. After a grant,
        // onRequestPermissionsResult calls performClick, which toggles it back on, and this method
        // runs again and takes the enabling path.
        if(! hasNotificationPermission(true))
        {
            if (view.equals(enabled) && enabled.isChecked())
            {
                enabled.setChecked(false);
            }

            if(enableBoxes.contains(view))
            {
                CheckBox b = (CheckBox) view;
                b.setChecked(false);

                return;
            }
            return;
        }

        //header
        if(view.equals(enabled))
        {
            // If the master enable is now checked, it was off before the tap, so the app opts in.
            // Clearing isRegisterWhileSingle lets the registration success reset the tags to
            // defaults. If it is now unchecked, it was already on, so it is re-checked and nothing
            // is sent.
            disabled.setChecked(false);

            if(enabled.isChecked())
            {
                DLog.v("enabling");
                enabled.setChecked(true);
                isRegisterWhileSingle = false;
                enableNotifications();
            }
            else
            {
                enabled.setChecked(true);
                DLog.v("enabled was already checked do nothing");
                return;
            }

            return;
        }
        else if(view.equals(disabled))
        {
            // Disabling here is the non-silent kind, with spinner, pending and disabling set. The
            // opt-out follows only after the all-off tag update succeeds.
            enabled.setChecked(false);

            if(disabled.isChecked())
            {
                DLog.v("disabling");
                //turn all off
                disabled.setChecked(true);
                disableNotifications(false);
            }
            else
            {
                disabled.setChecked(true);
                DLog.v("disabled is already checked do nothing");
                return;
            }

            return;
        }


        //check whether each box is an enable or disable box
        else if(enableBoxes.contains(view))
        {
            //checkbox
            CheckBox cb = (CheckBox) view;
            // checkBoxForId returns a detached CheckBox when nothing matches, so calls on
            // oppositeBox never need a null check.
            NotificationTag t = (NotificationTag) view.getTag();

            CheckBox oppositeBox = checkBoxForId(disableBoxes, t.tag_id);

            cb.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));
            oppositeBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));

            oppositeBox.setChecked(false);

            if(cb.isChecked())
            {
                // Turning any tag on while the master is off flips the master pair on screen only;
                // no opt-in request is sent here.
                if(disabled.isChecked())
                {
                    disabled.setChecked(false);
                    enabled.setChecked(true);
                }

                cb.setChecked(true);

                // Rollback record for a single change: on error this tag's disable box is
                // re-checked and its enable box unchecked.
                box_new = new CheckBox[]{cb};
                box_old = new CheckBox[]{oppositeBox};

                //check for exclusives and turn those off

                if(t.exclusive_id.length() > 0)
                {
                    CheckBox exclusive = checkBoxForId(enableBoxes, t.exclusive_id);
                    NotificationTag nt_exclusive = (NotificationTag) exclusive.getTag();

                    CheckBox exclusive_opp = checkBoxForId(disableBoxes, t.exclusive_id);
                    NotificationTag nt_exclusive_opp = (NotificationTag) exclusive_opp.getTag();

                    if(exclusive.isChecked())
                    {
                        exclusive_opp.setChecked(true);
                        exclusive.setChecked(false);

                        box_new = new CheckBox[]{cb, exclusive_opp};
                        box_old = new CheckBox[]{oppositeBox, exclusive};

                        String[] tag_ids = new String[]{t.tag_id, t.exclusive_id};
                        boolean[] states = new boolean[]{true, false};
                        // This path returns without setting isRegisterWhileSingle, unlike the
                        // single-tag path below.
                        changeSettingStatus(tag_ids, states);
                        DLog.v("turning off exclusive for: " + t.exclusive_id);
                        return;
                    }
                    else
                    {
                        DLog.v(t.exclusive_id + " already off, do nothing");
                        exclusive_opp.setChecked(true);
                        exclusive.setChecked(false);
                    }
                }

                // keep the next registration success from resetting the tags to their defaults
                isRegisterWhileSingle = true;
                changeSettingStatus(t.tag_id, true);
                return;
            }
            else
            {
                DLog.v(t.description + " already on, do nothing");
                cb.setChecked(true);
                return;
            }
        }
        else if(disableBoxes.contains(view))
        {
            CheckBox cb = (CheckBox) view;
            NotificationTag t = (NotificationTag) view.getTag();

            // Mirrors the enable branch with no exclusive handling, since turning a tag off cannot
            // conflict with another tag.
            CheckBox oppositeBox = checkBoxForId(enableBoxes, t.tag_id);
            oppositeBox.setChecked(false);

            oppositeBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));
            cb.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));

            if(cb.isChecked())
            {
                cb.setChecked(true);

                box_new = new CheckBox[]{cb};
                box_old = new CheckBox[]{oppositeBox};

                changeSettingStatus(t.tag_id, false);
                DLog.v("turning off: " + t.description);
                return;
            }
            else
            {
                DLog.v(t.description + " already off, do nothing");
                cb.setChecked(true);
                return;
            }
        }

    }

    // Android 13+ needs the POST_NOTIFICATIONS runtime permission; optionally requests it
    private boolean hasNotificationPermission(boolean tryPermissionRequest) {
        // Always true below API 33. It returns false even when it raises the request, because the
        // answer arrives later in onRequestPermissionsResult under code 6.
        if (Build.VERSION.SDK_INT >= 33){
            if(checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (tryPermissionRequest) {
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 6);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search by tag_id. With no match it returns a new detached CheckBox, so callers can
     * set checked state or tint without a null check and with no visible effect. Every box in the
     * list must carry a NotificationTag.
     */
    private CheckBox checkBoxForId(ArrayList<CheckBox> boxes, String tag_id)
    {
        for(CheckBox cb : boxes)
        {
            NotificationTag t = (NotificationTag) cb.getTag();

            if(t.tag_id.equals(tag_id))
            {
                return cb;
            }
        }

        return new CheckBox(this);
    }

    private void enableNotifications()
    {
        // pending stays set until a registration callback clears it.
        pending = true;

        changeNotificationStatus(true);
    }

    private void disableNotifications(boolean doSilent)
    {
        if(!doSilent)
        {
            pending = true;
            disabling = true;
        }

        // Walks tag_data rather than the rows, so hidden, test and unlisted tags are also sent as
        // off; three tags give two arrays of length 3 with every state false.
        String[] tag_ids = new String[tag_data.size()];
        boolean[] states = new boolean[tag_data.size()];

        for (int i = 0; i < tag_data.size(); i++)
        {
            tag_ids[i] = tag_data.get(i).tag_id;
            states[i] = false;
        }

        // The spinner is shown only for non-silent calls.
        changeSettingStatus(tag_ids, states, !doSilent);
    }

    //changes notification status using C2DMManager
    private void changeNotificationStatus(boolean optIn, boolean post) {
        if (post)
        {
            postShowSpinner();
        }
        // The reply comes back through this activity's listener methods, which hide the spinner
        // and clear pending.
        BetterC2DMManager.optIn(optIn, this);
    }

    //changes notification status using C2DMManager
    private void changeNotificationStatus(boolean optIn) {
        changeNotificationStatus(optIn, true);
    }

    //changes setting status using C2DMManager
    private void changeSettingStatus(String tag_id, boolean enable, boolean post) {
        if (post)
        {
            postShowSpinner();
        }
        // GEOFENCED_PUSH needs fine location in either direction. If it is denied, a permission
        // popup is shown, the spinner is hidden and nothing is sent; the enable is sent later from
        // onRequestPermissionsResult for codes 2 or 4.
        String geofencedTag = "GEOFENCED_PUSH";
        if (geofencedTag.equals(tag_id) && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            Config.addLocationPermissionPopUp(this);
            postHideSpinner();
        } else {
            BetterC2DMManager.updateSetting(tag_id, enable, this);
            // GeofenceManager is re-initialised after every tag update that is sent.
            GeofenceManager.init(getApplication(), false);
        }
    }

    //changes setting status using C2DMManager
    private void changeSettingStatus(String tag_id, boolean enable) {
        changeSettingStatus(tag_id, enable, true);
    }

    //changes setting status using C2DMManager
    private void changeSettingStatus(String[] tag_ids, boolean[] states, boolean post) {
        if (post)
        {
            postShowSpinner();
        }
        // The batch form sends every state in one update and has no geofence permission check.
        BetterC2DMManager.updateSetting(tag_ids, states, this);
        GeofenceManager.init(getApplication(), false);
    }

    //changes setting status using C2DMManager
    private void changeSettingStatus(String[] tag_ids, boolean[] states) {
        changeSettingStatus(tag_ids, states, true);
    }

    //handle registration response
    @Override
    public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code) {
        // The spinner is hidden and pending cleared first, for every code.
        postHideSpinner();
        pending = false;

        switch (code) {
            case REGISTRATION_SUCCESS:
                Popup.popup(this, getString(R.string.settings_registration_success_title), getString(R.string.settings_registration_success_body));

                // Posted to the UI thread because it touches checkboxes. Defaults are applied
                // unless a single-tag change set isRegisterWhileSingle, and the flag is cleared
                // afterwards so the next registration resets to defaults.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run ()
                    {
                        if (!isRegisterWhileSingle)
                        {
                            setDefaultTags();
                        }
                        isRegisterWhileSingle = false;
                        IntegrationEventManager.performActionEvent("gcm tag register action type", BetterC2DMManager.getTagData());
                        IntegrationEventManager.performActionEvent("sso login event action type", "linked-veritix");
                    }
                });
                return;

            case UNREGISTRATION_SUCCESS:
                // After an unregistration every per-tag box shows off. Codes other than these two
                // only clear the spinner and pending.
                for (CheckBox b : enableBoxes)
                {
                    b.setChecked(false);
                }
                for (CheckBox b : disableBoxes)
                {
                    b.setChecked(true);
                }

                Popup.popup(this, getString(R.string.settings_unregistered_device_title), getString(R.string.settings_unregistered_device_body));
                IntegrationEventManager.performActionEvent("gcm tag unregister action type", BetterC2DMManager.getTagData());
                return;
        }
    }

    // sets default tag data from config
    private void setDefaultTags()
    {
        // Sends each tag's default without a spinner. STH also needs authorization, PENS_POINTS
        // and SSO_EXCLUSIVES need a signed-in user, and the others follow enabled_by_default. The
        // boxes follow enabled_by_default alone, and tags without rows get detached boxes from
        // checkBoxForId.
        String[] tag_ids = new String[tag_data.size()];
        boolean[] states = new boolean[tag_data.size()];

        for (int i = 0; i < tag_data.size(); i++)
        {
            NotificationTag tag = tag_data.get(i);
            tag_ids[i] = tag.tag_id;

            if(tag.tag_id.equalsIgnoreCase("STH"))
            {
                states[i] = tag.enabled_by_default &&  TicketmasterManager.isAuthorized();
            }
            else if(tag.tag_id.equals("PENS_POINTS"))
            {
                states[i] = tag.enabled_by_default && BelravelAccountManager.isUserAuthenticated();
            }
            else if (tag.tag_id.equals("SSO_EXCLUSIVES"))
            {
                states[i] = tag.enabled_by_default && BelravelAccountManager.isUserAuthenticated();
            }
            else
            {
                states[i] = tag.enabled_by_default;
            }

            CheckBox enable = checkBoxForId(enableBoxes, tag.tag_id);
            CheckBox disable = checkBoxForId(disableBoxes, tag.tag_id);

            enable.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));
            disable.setButtonTintList(ColorStateList.valueOf(Color.parseColor(strColor)));

            disable.setChecked(!tag.enabled_by_default);
            enable.setChecked(tag.enabled_by_default);
        }
        changeSettingStatus(tag_ids, states, false);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Clears the manager's state each time the screen stops, after the base class stop.
        BetterC2DMManager.clearState();
    }

    //handle error scenarios
    @Override
    public void onRegistrationError(BetterC2DMManager.C2DMCode code) {
        // The popup is chosen by code, and other codes show none. The master pair is then reset to
        // HAS_OPTED_IN whatever the code.
        postHideSpinner();
        pending = false;

        switch (code) {
            case REGISTRATION_ERROR_GENERAL:
                Popup.popup(this, getString(R.string.settings_registration_error_title), getString(R.string.settings_registration_error_body));
                break;
            case UNREGISTRATION_ERROR_GENERAL:
                Popup.popup(this, getString(R.string.settings_unregistration_error_title), getString(R.string.settings_unregistration_error_body));
                break;
            case REGISTRATION_ERROR_DEVICE_ID:
                Popup.popup(this, getString(R.string.settings_registration_device_error_title), getString(R.string.settings_registration_device_error_body));
                break;
            default:
                break;
        }

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                enabled.setChecked(BetterC2DMManager.HAS_OPTED_IN);
                disabled.setChecked(!BetterC2DMManager.HAS_OPTED_IN);
            }
        });
    }

    //handle success in updating settings
    @Override
    public void onSettingsUpdateSuccess()
    {
        postHideSpinner();
        pending = false;

        // Reports the current tag data for every successful update, including the silent and
        // default-tag ones.
        IntegrationEventManager.performActionEvent("gcm tag register action type", BetterC2DMManager.getTagData());

        if (disabling)
        {
            // Cleared before the chained call so a later settings update is not taken as part of
            // this disable; pending again blocks clicks until the opt-out answers.
            disabling = false;
            pending = true;
            changeNotificationStatus(false);
        }
    }

    @Override
    public void onSettingsUpdateError() {
        postHideSpinner();
        pending = false;

        // A failed all-off update is reported as an unregistration error, which also resets the
        // master pair; the per-tag boxes are not rolled back in this case.
        if (disabling)
        {
            disabling = false;
            onRegistrationError(BetterC2DMManager.C2DMCode.UNREGISTRATION_ERROR_GENERAL);
            return;
        }

        // Undoes the last tag click on screen: box_old entries are re-checked and box_new entries
        // unchecked. Example: a failed enable of A with exclusive B restores A to off and B to on.
        Popup.popup(this, getString(R.string.settings_problem_updating), getString(R.string.settings_problem_updating_body));
        this.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                if(box_old != null && box_old.length > 0)
                {
                    for(int i = 0; i < box_old.length; i++)
                    {
                        box_old[i].setChecked(true);
                    }
                }
                if(box_new != null && box_new.length > 0)
                {
                    for(int i = 0; i < box_new.length; i++)
                    {
                        box_new[i].setChecked(false);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 6 matches the request raised in hasNotificationPermission. onAcked is called on
        // every answer, and the stored click is replayed only if the permission was granted on API
        // 33 or later; a denial leaves the box as it was undone.
        if (requestCode == 6) {
            BetterC2DMManager.onAcked();
            if( Build.VERSION.SDK_INT >= 33 && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationViewClicked.performClick();
            }
            return;
        }
        // Codes 2 and 4 belong to the location prompts; nothing happens unless fine location is
        // now granted.
        if (requestCode == 2 || requestCode == 4) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // above Android 10 background location must be requested separately
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                        && checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    // Background location is asked for only when this result was not itself for
                    // it; if it was and is still denied, nothing is sent.
                    if (!Arrays.asList(permissions).contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        ArrayList<String> permissionsList = new ArrayList<String>();
                        permissionsList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                        LocationPermissionHelper permHelper = new LocationPermissionHelper();
                        permHelper.showLocationPermissionPopUpFor11(permissionsList, this);
                        return;
                    }
                }
                else {
                    // Reached when the SDK is Q or lower, or background location is not denied;
                    // the geofenced tag is then enabled directly.
                    BetterC2DMManager.updateSetting("GEOFENCED_PUSH", true, this);
                    GeofenceManager.init(getApplication(), false);
                }
            }
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        // Resource that names this screen for analytics.
        return R.string.analytics_res_major_settings_app;
    }
}
