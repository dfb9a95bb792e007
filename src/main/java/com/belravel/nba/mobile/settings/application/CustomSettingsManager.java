package com.belravel.nba.mobile.settings.application;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

//This class handles setting things in via the Application Settings page. This uses sets of static values
public class CustomSettingsManager {

    private static final String TAG = CustomSettingsManager.class.getSimpleName();

    public static final String VIDEO_PUSH = "VIDEO_PUSH";
    public static final String LOCATION = "LOCATION";
    public static final String VIDEO_AUTO_DOWNLOAD = "VIDEO_AUTO_DOWNLOAD";

    /**
     * Shared static state for the whole process, created lazily by initialize() on the first
     * addCustomSetting call; until then these are null.
     */
    private static ArrayList<CustomSetting> customSettings;
    private static HashMap<View,CustomSetting> settingViewMap;
    private static Map<String, CustomSetting> customSettingMap;
    /**
     * Keyed by setting id: waiters for the same id share one latch, and the registration of that
     * id releases them.
     */
    private static Map<String, CountDownLatch> settingsLocks = new HashMap<>();

    /**
     * Guards every lookup below, so calls made before any setting is registered return quietly
     * (isEnabled gives false) instead of hitting the null maps.
     */
    private static boolean init = false;

    /**
     * @return The list of member custom settings
     *
     * Used to construct the list view in the settings activity
     */
    public static ArrayList<CustomSetting> getCustomSettings()
    {
        return customSettings;
    }

    /**
     * @return Whether there are any settings to display
     *
     * Used to display the Custom Settings header
     */
    public static boolean hasCustomSettings()
    {
        if(customSettings != null && customSettings.size() > 0)
            return true;
        return false;
    }

    /**
     * Registers under an id so enable, disable, isEnabled, loadSetting and waitForSetting can find
     * it, then wakes any thread blocked in waitForSetting.
     */
    public static synchronized void addCustomSetting(String id, CustomSetting customSetting) {
        addCustomSetting(customSetting);
        customSettingMap.put(id, customSetting);

        // The latch has a count of 1, so the first registration of this id releases every waiter
        // for it; later countDown calls have no effect.
        if (settingsLocks.containsKey(id))
            settingsLocks.get(id).countDown();
    }

    /**
     * @param customSetting
     *
     * Adds a setting to the custom settings set
     */
    public static synchronized void addCustomSetting(CustomSetting customSetting)
    {
        if(!init)
            initialize();

        // Duplicates are judged by equals, which compares label plus type, so two distinct objects
        // with the same label and type keep only the first.
        if(!CustomSettingsManager.customSettings.contains(customSetting))
            CustomSettingsManager.customSettings.add(customSetting);
    }

    public static boolean isCustomSettingView(View view)
    {
        if(settingViewMap != null && settingViewMap.containsKey(view))
            return true;
        return false;
    }

    public static void enable(String id) {
        if (init) {
            if (customSettingMap.containsKey(id))
                customSettingMap.get(id).enable();
        }
    }

    public static void disable(String id) {
        if (init) {
            if (customSettingMap.containsKey(id))
                customSettingMap.get(id).disable();
        }
    }

    public static boolean isEnabled(String id) {
        if (init) {
            if (customSettingMap.containsKey(id))
                return customSettingMap.get(id).isEnabled();
        }
        return false;
    }

    private static void initialize()
    {
        customSettings = new ArrayList<CustomSetting>();
        settingViewMap = new HashMap<View,CustomSetting>();
        customSettingMap = new HashMap<>();
        init = true;
    }

    public static void loadSetting(String id) {
        if (init) {
            if (customSettingMap.containsKey(id))
                customSettingMap.get(id).loadSetting();
        }
    }

    /**
     * Returns true at once if the id is already registered, otherwise blocks up to timeout
     * milliseconds and returns whether a registration by id arrived in time. Returns false on
     * timeout or interrupt.
     */
    public static boolean waitForSetting(String id, int timeout) {
        CountDownLatch latch;
        synchronized (CustomSettingsManager.class) {
            if (init && customSettingMap.containsKey(id))
                return true;

            Log.d(TAG, "Waiting for setting: " + id);

            if (!settingsLocks.containsKey(id)) {
                latch = new CountDownLatch(1);
                settingsLocks.put(id, latch);
            } else
                latch = settingsLocks.get(id);
        }

        try {
            // Blocks the calling thread, so calling it on the UI thread freezes the screen for up
            // to timeout milliseconds.
            return latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Log.w(TAG, "Interrupted waiting for " + TAG + " setting.", e);
        }

        return false;
    }

    public static abstract class CustomSetting extends ApplicationSettingsActivity.ApplicationSettingsRow
    {
        public enum CustomType {ONOFF, PICKLIST, TEXT, BUTTON}

        protected View rowView;
        public CustomType customType;

        /**
         * @param label Header text for the row
         *
         * For use as a section header row
         */
        public CustomSetting(String label)
        {
            super(label, ApplicationSettingsActivity.ApplicationSettingsRow.Type.HEADER);
        }

        /**
         * @param label Text to display for the row
         * @param type Custom type (child class) of the row
         */
        public CustomSetting(String label, CustomType type)
        {
            // The type argument is stored in customType, which getIdString uses for identity.
            super(label, ApplicationSettingsActivity.ApplicationSettingsRow.Type.CUSTOM);
            this.customType = type;
        }

        /**
         * @param inflater LayoutInflator for inflating the views
         * @param formatter Custom formatter for formatting things
         * @return rowView to be drawn within the listview
         *
         * Build out the rowView however the child wants it.
         */
        public View getSettingsRow(LayoutInflater inflater, ViewFormatter formatter)
        {
            //Setup for header views only for convenience
            rowView = inflater.inflate(R.layout.table_header_row, null);
            formatter.formatTextView(rowView, R.id.table_header_row_text, header);
            return rowView;
        }

        /**
         * Called when the row is clicked
         */
        public void onClick(View view) {}

        /**
         * This is implemented where the child can "retreive" the setting however they have stored it
         * Called before the row view is built so that the view renders correctly
         */
        public abstract void loadSetting();

        /**
         * This is implemented in each child to handle "saving" it however they want. Whether to database, shared prefs, etc.
         * Called when the value changes
         */
        public abstract void saveSetting();

        public void enable() {}

        public void disable() {}

        public boolean isEnabled() { return false; }

        @Override
        public boolean equals(Object other)
        {
            // Non-short-circuit & still works, because instanceof is false for null before the
            // cast is reached.
            if(other != null & other instanceof CustomSetting)
            {
                CustomSetting otherSetting = (CustomSetting)other;
                return this.getIdString().equals(otherSetting.getIdString());
            }
            return false;
        }

        private String getIdString()
        {
            // Identity is label plus type, for example "Alerts::ONOFF"; hashCode uses the same
            // string so it stays consistent with equals.
            return (this.header != null ? this.header : "NOLABEL") + "::" + (this.customType != null ? this.customType.name() : "NOTYPE");
        }

        @Override
        public int hashCode()
        {
            return getIdString().hashCode();
        }
    }

    /**
     * Possibly could be replaced with TextView? Need to look into it
     */
    public abstract static class CustomButtonSetting extends CustomSetting {

        private View.OnClickListener listener;
        private String btnText;
        private TextView button;

        public CustomButtonSetting(String label, String btnText, View.OnClickListener listener) {
            super(label, CustomType.BUTTON);
            this.listener = listener;
            this.btnText = btnText;
        }

        @Override
        public View getSettingsRow(final LayoutInflater inflater, ViewFormatter formatter) {
            // Loaded before the row is built so the view reflects the stored value.
            loadSetting();
            rowView = inflater.inflate(R.layout.settings_item_button, null);
            button = (TextView)rowView.findViewById(R.id.button);
            button.setText(btnText);
            button.setOnClickListener(listener);
            formatter.formatTextView(rowView, R.id.setting_label, header);
            return rowView;
        }

    }

    public abstract static class CustomBooleanSetting extends CustomSetting {

        protected boolean currentSettingValue;

        private CheckBox enabled;
        private CheckBox disabled;

        public CustomBooleanSetting(String label, CustomType type) {
            super(label, type);
        }

        public CustomBooleanSetting(String label) {
            super(label, CustomType.ONOFF);
        }

        /**
         * Updates the value and persists it straight away; an existing row's checkboxes are not
         * refreshed.
         */
        public void enable()
        {
            currentSettingValue = true;
            saveSetting();
        }

        public void disable()
        {
            currentSettingValue = false;
            saveSetting();
        }

        public boolean isEnabled() { return currentSettingValue; }

        @Override
        public View getSettingsRow(LayoutInflater inflater, ViewFormatter formatter) {
            // Reloads the stored value every time the row is rebuilt, so the checkboxes match what
            // saveSetting last wrote.
            loadSetting();
            rowView = inflater.inflate(R.layout.settings_item_enable, null);

            formatter.formatTextView(rowView, R.id.setting_label, header);

            // Turns the configured primary color into a "#AARRGGBB" hex string that is parsed
            // again below for both checkbox tints.
            String hex = "#" + Integer.toHexString(Color.parseColor(BaseConfig.getPrimaryColor()));

            enabled = (CheckBox)rowView.findViewById(R.id.setting_enabled_checkbox);
            FontService.applyGlobalTypeface(enabled);
            enabled.setButtonTintList(ColorStateList.valueOf(Color.parseColor(hex)));

            disabled = (CheckBox)rowView.findViewById(R.id.setting_disabled_checkbox);
            FontService.applyGlobalTypeface(disabled);
            disabled.setButtonTintList(ColorStateList.valueOf(Color.parseColor(hex)));

            // The two checkboxes act as a radio pair: each click saves first, then clears the
            // other box and keeps this one checked.
            enabled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSettingValue = true;
                    saveSetting();

                    disabled.setChecked(false);
                    enabled.setChecked(true);
                }
            });
            disabled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSettingValue = false;
                    saveSetting();

                    enabled.setChecked(false);
                    disabled.setChecked(true);
                }
            });

            // Initial checked state comes from the value loaded above; exactly one box is checked.
            enabled.setChecked(currentSettingValue);
            disabled.setChecked(!currentSettingValue);

            return rowView;
        }
    }
}
