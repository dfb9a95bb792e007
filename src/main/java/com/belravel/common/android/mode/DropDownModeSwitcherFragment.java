/*
 * Builds a mode-switcher panel from the modes held by ModeManager, as a vertical list of title-bar
 * logos or as a grid of app icons, chosen by ModeManager.getModeType(). The views are built in
 * onCreateView and can be built again when a ModeUpdateRxEvent arrives on the named bus. The bus
 * subscription is held from onCreate to onDestroy. Each item view carries its Mode as a tag, and
 * onClick reads that tag. Clicking the current mode toggles the switcher; clicking another mode
 * makes it current and notifies the host context.
 */
package com.belravel.common.android.mode;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.R;
import com.belravel.common.android.accessibility.AccessibilityHelper;
import com.belravel.common.android.bus.events.ModeUpdateRxEvent;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;

import java.util.LinkedHashMap;
import java.util.Objects;

import rx.Subscription;
import rx.functions.Action1;

public class DropDownModeSwitcherFragment extends YinzSupportFragment implements View.OnClickListener, Action1<ModeUpdateRxEvent> {

    private static final String TAG = "DropDownModeSwitcherFragment";

    /**
     * Reset to false on every onCreateView; both view builders and call() skip building while it
     * is true.
     */
    private boolean contentsLoaded;

    /**
     * Assigned only by generateDropDownViews, so it stays null in app-icon mode; onClick uses it
     * to restore the app's primary background.
     */
    private ViewGroup containerFrame;

    private Subscription modeUpdateSubscription;

    public DropDownModeSwitcherFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(false);
        // Registers on the named mode-update bus so the views can be built once modes arrive after
        // the view exists; call() is the receiving end. Unsubscribed in onDestroy.
        modeUpdateSubscription = RxBus.getNamedInstance("MODE_UPDATE_BUS").register(ModeUpdateRxEvent.class, this);
    }

    @Override
    public void onDestroy() {
        // modeUpdateSubscription is never null here because onCreate always assigns it before
        // onDestroy can run.
        modeUpdateSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Creates the fragment with no arguments bundle; all content comes from ModeManager at
     * view-creation time.
     */
    public static DropDownModeSwitcherFragment newInstance() {
        DLog.v(TAG, "New instance requested");
        return new DropDownModeSwitcherFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (attachToRoot false); the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.dropdown_mode_switcher_fragment, container, false);
        this.contentsLoaded = false;
        // If the mode type is neither DROPDOWN nor APP_ICON, the layout is returned with no mode
        // items.
        if (ModeManager.getModeType() == ModeType.DROPDOWN) {
            generateDropDownViews(view);
        } else if (ModeManager.getModeType() == ModeType.APP_ICON) {
            generateAppIconViews(view);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Synchronized on the fragment so this builder and generateAppIconViews do not interleave. It
     * returns without building when the view is null (getView() before onCreateView) or the host
     * is not a YinzMenuActivity.
     */
    private synchronized void generateDropDownViews(View view) {
        if (view == null || getActivity() == null || !(getActivity() instanceof YinzMenuActivity)) {
            return;
        }

        containerFrame = view.findViewById(R.id.drop_down_mode_container_frame);
        // The background is set before the isAdded/contentsLoaded check, so it applies even when
        // the items are not rebuilt; a malformed color string makes Color.parseColor throw
        // IllegalArgumentException.
        containerFrame.setBackgroundColor(Color.parseColor(BaseConfig.getPrimaryColor()));
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (isAdded() && containerFrame != null && !contentsLoaded) {
            // Clearing first keeps a rebuild triggered from call() from appending a second set of
            // items.
            containerFrame.removeAllViews();
            ((LinearLayout)containerFrame).setOrientation(LinearLayout.VERTICAL);
            // Insertion order is kept, so the accessibility list reads the modes in on-screen
            // order.
            LinkedHashMap<View, String> nameViewMap = new LinkedHashMap<>();
            for (int i = 0; i < ModeManager.getModes().size(); i++) {
                Mode mode = ModeManager.getModes().get(i);
                Log.d(TAG, "mode switcher views generated, mode titlebar url: " + mode.getTitlebarLogoUrl());
                ImageView logoImage = (ImageView) inflater.inflate(R.layout.mode_item_drop_down, containerFrame, false);
                logoImage.setAdjustViewBounds(true);
                // A null or empty title-bar URL leaves the item without a loaded image, but it is
                // still clickable.
                if (!TextUtils.isEmpty(mode.getTitlebarLogoUrl())) {
                    Picasso.get().load(mode.getTitlebarLogoUrl()).into(logoImage);
                }
                logoImage.setId(View.generateViewId());
                nameViewMap.put(logoImage, mode.getName());
                Log.d(TAG, logoImage.getAccessibilityClassName().toString());
                logoImage.setBackgroundColor(Color.parseColor(mode.getPrimaryColor()));
                // Copies the inflated params, then forces full width and a fixed 50dp height;
                // together with the 4dp top and bottom padding, this leaves 42dp for the logo.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(logoImage.getLayoutParams());
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = UiUtils.dpToPixels(50);
                logoImage.setPadding(0, UiUtils.dpToPixels(4), 0, UiUtils.dpToPixels(4));
                logoImage.setLayoutParams(params);
                // onClick casts this tag back to Mode, so the tag must stay a Mode.
                logoImage.setTag(mode);
                logoImage.setOnClickListener(this);
                containerFrame.addView(logoImage);

                // Chain accessibility traversal: first item follows the title bar, the rest follow the previous item
                if (i == 0) {
                    AccessibilityHelper.setCustomAccessibilityNodeInfo(logoImage, ((YinzMenuActivity)getActivity()).titlebar, getString(R.string.acc_app_mode_select_action), false);
                } else {
                    AccessibilityHelper.setCustomAccessibilityNodeInfo(logoImage, containerFrame.getChildAt(i-1), getString(R.string.acc_app_mode_select_action), false);
                }
            }


            // Pairs each item view with its mode name under the app-mode accessibility heading.
            AccessibilityHelper.createAccessibilityList(getString(R.string.accessibility_app_mode), nameViewMap);

        }
    }

    /**
     * Same preconditions and locking as generateDropDownViews. It fills the icon grid instead and
     * shows the mode prompt above it.
     */
    private synchronized void generateAppIconViews(View view) {

        if (view == null || getActivity() == null || !(getActivity() instanceof YinzMenuActivity)) {
            return;
        }

        GridLayout iconsGrid = view.findViewById(R.id.app_icon_mode_icon_grid_container);
        TextView promptText = view.findViewById(R.id.app_icon_mode_prompt_text);
        LinearLayout rootLayout = view.findViewById(R.id.app_icon_mode_container_frame);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (isAdded() && iconsGrid != null && !contentsLoaded) {
            iconsGrid.removeAllViews();
            // A null or empty prompt hides the text view entirely (GONE), so it takes no space.
            if (ModeManager.getModePrompt() == null || ModeManager.getModePrompt().isEmpty()) {
                promptText.setVisibility(View.GONE);
            } else {
                promptText.setText(ModeManager.getModePrompt());
                promptText.setVisibility(View.VISIBLE);
            }
            for(Mode mode : ModeManager.getModes()) {
                Log.d(TAG, "mode switcher views generated, mode titlebar url: " + mode.getTitlebarLogoUrl());
                ImageView logoImage = (ImageView) inflater.inflate(R.layout.mode_item_app_icon, iconsGrid, false);
                if (!TextUtils.isEmpty(mode.getAppIconLogoUrl())) {
                    Picasso.get().load(mode.getAppIconLogoUrl()).into(logoImage);
                }
                logoImage.setId(View.generateViewId());
                // The item layout's background must be a GradientDrawable or this cast throws.
                // mutate() runs before setStroke so that each icon's border color is kept per
                // view.
                GradientDrawable drawable = (GradientDrawable)logoImage.getBackground();
                drawable.setCornerRadius(UiUtils.dpToPixels(5));
                drawable.mutate();
                // With modes A (current) and B, A is outlined with A's border color and also
                // paints the root and grid with A's primary color. B is outlined with A's primary
                // color. If the current mode has no primary color, B keeps the drawable's default
                // stroke.
                if (Objects.equals(ModeManager.getCurrentMode().getId(), mode.getId())) {
                    drawable.setStroke(UiUtils.dpToPixels(5), Color.parseColor(mode.getBorderColor()));
                    rootLayout.setBackgroundColor(Color.parseColor(mode.getPrimaryColor()));
                    iconsGrid.setBackgroundColor(Color.parseColor(mode.getPrimaryColor()));
                } else if (ModeManager.getCurrentMode().getPrimaryColor() != null) {
                    drawable.setStroke(UiUtils.dpToPixels(5), Color.parseColor(ModeManager.getCurrentMode().getPrimaryColor()));
                }
                logoImage.setAdjustViewBounds(true);
                logoImage.setBackground(drawable);
                // Clipping to the background outline makes the loaded image follow the 5dp rounded
                // corners.
                logoImage.setClipToOutline(true);
                logoImage.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                logoImage.setTag(mode);
                logoImage.setOnClickListener(this);
                iconsGrid.addView(logoImage);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            Mode mode = (Mode) view.getTag();
            // Compares ids rather than instances, so a different Mode object with the same id
            // still counts as current.
            if (ModeManager.getCurrentMode().getId().equals(mode.getId())) {
                if (getActivity() instanceof YinzMenuActivity) {
                    ((YinzMenuActivity) getActivity()).toggleModeSwitcherView();
                }
            } else {
                // The host context must implement ModeManager.OnModeSwitchListener, or this cast
                // throws ClassCastException.
                ModeManager.setCurrentMode(mode, false);
                ((ModeManager.OnModeSwitchListener)getContext()).onModeSwitched(mode, null);
                if (containerFrame != null) {
                    // Applies only in drop-down mode, where containerFrame was set.
                    containerFrame.setBackgroundColor(Color.parseColor(BaseConfig.getPrimaryColor()));
                }

            }
        }
    }

    @Override
    public void call(ModeUpdateRxEvent modeUpdateRxEvent) {
        Log.d(TAG, "rxCall received");
        if (contentsLoaded) {
            return;
        }

        if (ModeManager.getModeType() == ModeType.APP_ICON) {
            generateAppIconViews(getView());
        } else {
            generateDropDownViews(getView());
        }
    }
}
