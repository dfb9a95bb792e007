/*
 * Shows emoji categories as swipeable pages with a tab strip, one page per category in a manifest
 * fetched by a headless loader fragment. onCreate restores the last manifest from saved state and
 * builds the config URL from the intent extra. It also shows a first-launch onboarding dialog,
 * links the tabs to the pager, and adds the loader fragment only when one is not already attached.
 * When the loader calls onPostExecute, the manifest is stored in the static savedManifest, pages
 * are added one per category, and each tab gets selected and unselected icons. The Adapter reads
 * titles and pages from savedManifest, so it must be set before the pager asks for items.
 */
package com.belravel.nbamoji;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nbamoji.fragment.EmojiRecyclerViewFragment;
import com.belravel.nbamoji.fragment.ManifestLoaderFragment;
import com.belravel.nbamoji.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiSelectionActivity extends YinzMenuActivity implements ManifestLoaderFragment.TaskCallbacks {
    /**
     * Preference key for the first-launch flag; it is written as true when the onboarding dialog
     * is dismissed.
     */
    private static String PREFERENCES_LAUNCHED_BEFORE = "Emoji Selection Activity Preferences Launched Before";
    private static String SHARED_PREFERENCES_FILE_NAME = "Emoji Selection Activity Shared Preferences File Name";

    private static final String SAVED_MANIFEST_KEY = "Saved Manifest Key";
    private static final String TAG_MANIFEST_LOADER_FRAGMENT = "Manifest Loader Fragment";
    public static final String EXTRA_CONFIG_SERVER_URL = "YinzEmoji Config Server URL";

    Adapter adapter;

    private AlertDialog dialog;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Static so the static Adapter can read it; it is also written to the saved-state bundle so a
     * recreated activity gets it back.
     */
    private static EmojiManifest savedManifest;
    private String dialog_positive_button;
    private String config_server_url;

    private ManifestLoaderFragment manifestLoaderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation, restore the manifest before the pager and tabs are built, because the
        // Adapter reads titles and pages from it.
        if (savedInstanceState != null)
            savedManifest = (EmojiManifest) savedInstanceState.getSerializable(SAVED_MANIFEST_KEY);

        if (config_server_url == null && getIntent().hasExtra(EXTRA_CONFIG_SERVER_URL))
            config_server_url = getIntent().getStringExtra(EXTRA_CONFIG_SERVER_URL);

        // Static and shared with every category fragment; for an extra of X it becomes
        // "X/Config/EmojiCategories/", with a trailing slash, unlike the loader URL below.
        EmojiRecyclerViewFragment.BASE_URL = config_server_url + "/Config/EmojiCategories/";

        NetworkUtils.init(getApplication());
        setContentView(R.layout.emoji_selection_activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.onboarding_dialog)
                .setPositiveButton(dialog_positive_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        dialog = builder.create();

        // Any dismissal, by the button or otherwise, marks the app as launched, so the dialog only
        // reappears if it was never dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(PREFERENCES_LAUNCHED_BEFORE, true);
                editor.commit();
            }
        });
        SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // The flag defaults to false, so the dialog shows on the first launch and after the
        // preferences are cleared.
        if (!preferences.getBoolean(PREFERENCES_LAUNCHED_BEFORE, false))
            showDialog();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter starts with zero pages; onPostExecute fills it once the manifest arrives.
        adapter = new Adapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tab_view);
        tabLayout.setupWithViewPager(viewPager);
        // Extending ViewPagerOnTabSelectedListener keeps the pager page in step through super. The
        // overrides then swap the coloured and grey icons. The null checks matter because tabs
        // have no custom view until onPostExecute sets one.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);

                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tab_view_icon).setVisibility(View.VISIBLE);
                    tab.getCustomView().findViewById(R.id.tab_view_icon_grey).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tab_view_icon_grey).setVisibility(View.VISIBLE);
                    tab.getCustomView().findViewById(R.id.tab_view_icon).setVisibility(View.INVISIBLE);
                }
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking the loader up by tag reuses a fragment left from an earlier instance instead of
        // starting a second download.
        manifestLoaderFragment = (ManifestLoaderFragment) fragmentManager.findFragmentByTag(TAG_MANIFEST_LOADER_FRAGMENT);

        if (manifestLoaderFragment == null) {
            // No trailing slash here; the loader also uses this exact string as its cache key, so
            // changing it orphans cached manifests.
            manifestLoaderFragment = ManifestLoaderFragment.newInstance(config_server_url + "/Config/EmojiCategories");
            fragmentManager.beginTransaction().add(manifestLoaderFragment, TAG_MANIFEST_LOADER_FRAGMENT).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The manifest must be Serializable to go into the bundle.
        outState.putSerializable(SAVED_MANIFEST_KEY, savedManifest);
        super.onSaveInstanceState(outState);
    }

    /**
     * The dialog is shown first because getButton returns null until an AlertDialog has been
     * shown.
     */
    void showDialog() {
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
    }

    /*
    Here we loop over all categories and instantiate a fragment for each one. A fragment, then, is used to configure
    every tab.
    */
    @Override
    public void onPostExecute(EmojiManifest manifest) {
        // Set before any page is added, because the Adapter's getItem and getPageTitle read
        // categories from this field.
        savedManifest = manifest;

        if (manifest.categories != null) {
            for (Category item : manifest.categories) {
                // addFragment only raises getCount; getItem builds its own fragment from
                // savedManifest rather than returning this one.
                adapter.addFragment(EmojiRecyclerViewFragment.newInstance(item));
                adapter.notifyDataSetChanged();
            }

            // Re-setting the adapter rebuilds the pages, so tab i below matches category i.
            viewPager.setAdapter(adapter);

            // A manifest with zero or one category hides the tab strip, and no icons are loaded.
            if(manifest.categories != null && manifest.categories.size() < 2)
                tabLayout.setVisibility(View.GONE);
            else {
                // Each tab gets the tab_view layout holding two stacked icons, coloured and grey,
                // and only one is visible at a time.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    tab.setCustomView(R.layout.tab_view);
                    tab.setTag(manifest.categories.get(i));

                    Glide.with(this).load(manifest.categories.get(i).icon_android_selected).into((ImageView) tab.getCustomView().findViewById(R.id.tab_view_icon));
                    Glide.with(this).load(manifest.categories.get(i).icon_android_unselected).into((ImageView) tab.getCustomView().findViewById(R.id.tab_view_icon_grey));

                    // The initial visibility is set here because the listener only runs when the
                    // selection changes.
                    if (tab.isSelected()) {
                        tab.getCustomView().findViewById(R.id.tab_view_icon).setVisibility(View.VISIBLE);
                        tab.getCustomView().findViewById(R.id.tab_view_icon_grey).setVisibility(View.INVISIBLE);
                    } else {
                        tab.getCustomView().findViewById(R.id.tab_view_icon_grey).setVisibility(View.VISIBLE);
                        tab.getCustomView().findViewById(R.id.tab_view_icon).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Pager adapter whose page count comes from mFragments while page content and titles come from
     * savedManifest.
     */
    static class Adapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        public Adapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter may destroy and later re-request pages, so a fresh
            // fragment is built for the category at this position each time.
            return EmojiRecyclerViewFragment.newInstance(savedManifest.categories.get(position));
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels come from the category names when the tabs are populated from the pager.
            return savedManifest.categories.get(position).name;
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        // Identifies this screen to the menu base class; the minor string is empty.
        return "EMOJI";
    }

    @Override
    public String getAnalyticsMinorString() {
        return "";
    }
}
