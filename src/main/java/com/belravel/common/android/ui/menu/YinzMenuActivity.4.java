package com.belravel.common.android.ui.menu;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.DFPCustomParametersProvider;
import com.belravel.common.android.interfaces.SSOGateListener;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.model.DynamicTitleBarData;
import com.belravel.common.android.radio.PulseRadioButtonListener;
import com.belravel.common.android.radio.RadioButtonListener;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.ui.DynamicTitlebarInflater;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.config.BaseConfig;
import java.util.ArrayList;
import java.util.Objects;

public abstract class YinzMenuActivity extends YinzActivity implements NavigationMenu.NavigationMenuListener, View.OnClickListener, YinzNodeListener, ModeManager.OnModeSwitchListener, YinzBottomTabBar.BottomTabListener , DFPCustomParametersProvider, SSOGateListener, ModeManager.OnModesLoadCompleteListener {

	public static int RESOURCE_LAYOUT_TITLEBAR_RADIO_BUTTON = 0;
	public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO = 0;
	public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LABEL = 0;
	public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_BUFFER = 0;
	public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_PLAY = 0;
	public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_STOP = 0;

	public static int RESOURCE_STRING_RADIO_BRANDING_LOGO_URL = 0;
	public static int RESOURCE_ID_TITLEBAR_DEFAULT_LOGO = 0; // The default titlebar logo
	public static int RESOURCE_ID_ARROW_DOWN = 0;

	protected ImageView radioLogoView;

	public static boolean RADIO_ANIM_PULSE = false;
	private ImageView titlebarImageView;
	private ImageView arrow;
	private int backgroundColor, tintColor;

	public static boolean has_titlebar_radio = false;
	private ArrayList<RadioButtonListener> radioButtonListeners = new ArrayList<RadioButtonListener>();

	public YinzToolbar titlebar;
	public String mTitle = "";
	protected boolean isFullScreen = false;
	protected View radioTitlebarButton;
	private ImageView radioTitlebarBuffer, radioTitlebarPlay, radioTitlebarStop;
	private TextView radioTitlebarLabel;
	private DynamicTitleBarData dynamicTitleBarData;
	private RadioButtonListener radioTitlebarListener;
	private boolean hideTitleBarOnScroll = false;
	private boolean showTitlebar = true;
	private boolean lowLevelFeature = false;

	private static Stream currentRadioStream = null;

	private void setDropDownModeInTitleBar() {
		Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		titlebarImageView = new ImageView(this);

		if(!TextUtils.isEmpty(ModeManager.getCurrentMode().getTitlebarLogoUrl())) {
			Picasso.get().load(ModeManager.getCurrentMode().getTitlebarLogoUrl()).into(titlebarImageView);
		}

		titlebarImageView.setContentDescription(getString(R.string.accessibility_app_mode_button));
		// getWidth() is zero here because the view has not been laid out yet, so the margin works
		// out to a quarter of the screen width; on a 1080 px screen it is 270 px.
		int imageWidth = titlebarImageView.getWidth();
		int leftMargin = (getScreenWidth() - imageWidth) / 4;
		layoutParams.leftMargin = leftMargin;
		titlebar.addView(titlebarImageView, layoutParams);

		arrow = new ImageView(this);
		Picasso.get().load(RESOURCE_ID_ARROW_DOWN).resize(UiUtils.dpToPixels(24), UiUtils.dpToPixels(24)).into(arrow, new Callback() {
			@Override
			public void onSuccess() {
				// The tint is applied only after Picasso has set the drawable; on a load error the
				// arrow keeps its untinted look.
				DrawableCompat.setTint(arrow.getDrawable(), Color.parseColor(BaseConfig.getArrowColor()));
			}

			@Override
			public void onError(Exception e) {

			}
		});
		// The same params object was already handed to the logo view, so changing the margin here
		// also changes the logo's params; both views share one instance.
		layoutParams.leftMargin = 0;
		titlebar.addView(arrow, layoutParams);
	}

	private void setToggleModeInTitleBar() {
		final LinearLayout modeToggleContainer = new LinearLayout(this);
		int height = getResources().getDimensionPixelSize(R.dimen.mode_toggle_titlebar_height);
		Toolbar.LayoutParams mainLayoutParams = new Toolbar.LayoutParams(
				UiUtils.dpToPixels(220), // Fixed width for the toggle
				height
		);
		// Each mode gets an equal share (weight 1) of the fixed 220 dp toggle width; with two
		// modes each gets about 110 dp, less the padding.
		for (final Mode mode : ModeManager.getModes()) {
			final ImageView modeImageView = new ImageView(this);
			LinearLayout.LayoutParams modeParams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
			modeParams.gravity = Gravity.CENTER;
			modeParams.weight = 1f;

			modeImageView.setId(View.generateViewId());

			Drawable rectangle = ContextCompat.getDrawable(this, R.drawable.rounded_corner_pill_shape);

			// The container background is set again on every pass of the loop, using the current
			// mode's unselected colour each time, so the last pass decides it.
			if(ModeManager.getCurrentMode().getUnselectedColor() != null
					&& !ModeManager.getCurrentMode().getUnselectedColor().isEmpty()) {

				rectangle.setTint(Color.parseColor(ModeManager.getCurrentMode().getUnselectedColor()));
				modeToggleContainer.setBackground(rectangle);
			}

			// Set the icon and selected state
			if (Objects.equals(ModeManager.getCurrentMode().getId(), mode.getId())) {
				Drawable circle = ContextCompat.getDrawable(this, R.drawable.rounded_corner_pill_shape);
				// The primary colour is parsed with no null or empty check, unlike the unselected
				// colour, so it must hold a parseable colour string when a mode is selected.
				circle.setTint(Color.parseColor(ModeManager.getCurrentMode().getPrimaryColor()));
				modeImageView.setBackground(circle);
				if(mode.getSelectedLogoUrl() != null && !mode.getSelectedLogoUrl().isEmpty()) {
					Picasso.get().load(mode.getSelectedLogoUrl()).into(modeImageView);
				}
			} else {
				if(ModeManager.getCurrentMode().getUnselectedColor() != null
						&& !ModeManager.getCurrentMode().getUnselectedColor().isEmpty()) {
					Drawable circle = ContextCompat.getDrawable(this, R.drawable.rounded_corner_pill_shape);
					circle.setTint(Color.parseColor(ModeManager.getCurrentMode().getUnselectedColor()));
					modeImageView.setBackground(circle);
				}
				if(mode.getUnselectedLogoUrl() != null && !mode.getUnselectedLogoUrl().isEmpty()) {
					Picasso.get().load(mode.getUnselectedLogoUrl()).into(modeImageView);
				}
			}

			// Clicking sets the mode without any extra behaviour (the false argument) and then
			// calls onModeSwitched directly with a null second argument.
			modeImageView.setOnClickListener(v -> {
				ModeManager.setCurrentMode(mode,false);
				onModeSwitched(mode, null);
			});

			modeImageView.setLayoutParams(modeParams);
			modeImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			modeImageView.setAdjustViewBounds(false);
			modeImageView.setClickable(true);
			modeImageView.setFocusable(true);
			modeImageView.setCropToPadding(true);
			modeImageView.setClipToOutline(true);
			modeImageView.setPadding(UiUtils.dpToPixels(5),UiUtils.dpToPixels(5),UiUtils.dpToPixels(5),UiUtils.dpToPixels(5));
			modeToggleContainer.addView(modeImageView, modeParams);
		}

		modeToggleContainer.setPadding(UiUtils.dpToPixels(2),UiUtils.dpToPixels(2),UiUtils.dpToPixels(2),UiUtils.dpToPixels(2));

		// Add the finished LinearLayout to the Toolbar.
		mainLayoutParams.gravity = Gravity.CENTER; // Ensures it's centered in the toolbar
		titlebar.addView(modeToggleContainer, mainLayoutParams);
	}

	/**
	 * Returns null when the titlebar radio is turned off, and the caller passes that null straight
	 * on to the titlebar inflater.
	 */
	public View setUpRadioButtonInDynamicTitleBar() {

		if (has_titlebar_radio) {
			DLog.v("Found has titlebar radio");
			Log.d("DynamicTitlebar", "Found child titlebar radio enabled");

			radioTitlebarButton = inflate.inflate(RESOURCE_LAYOUT_TITLEBAR_RADIO_BUTTON, null);

			radioTitlebarBuffer = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_BUFFER);
			radioTitlebarPlay = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_PLAY);
			radioTitlebarStop = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_STOP);
			radioTitlebarLabel = (TextView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LABEL);

			radioTitlebarButton.setOnClickListener(this);

			// The listener is created once and kept across titlebar rebuilds; later calls only
			// rebind it to the newly inflated views, so radioButtonListeners gets no duplicate
			// entries.
			if (radioTitlebarListener == null) {
				if (RADIO_ANIM_PULSE) {
					radioTitlebarListener = new PulseRadioButtonListener(YinzMenuActivity.this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
				} else {
					radioTitlebarListener = new RadioButtonListener(YinzMenuActivity.this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
				}

				radioButtonListeners.add(radioTitlebarListener);
			} else {
				radioTitlebarListener.setButtonData(YinzMenuActivity.this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
			}
			// A resource id of 0 means no branding logo is configured; both the string and the
			// view id must be set before the logo is shown.
			if (RESOURCE_STRING_RADIO_BRANDING_LOGO_URL != 0 && RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO != 0) {
				radioLogoView = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO);

				String logoUrl = getResources().getString(RESOURCE_STRING_RADIO_BRANDING_LOGO_URL);

				if (ThumbnailCache.containsImageForUrl(logoUrl)) {
					radioLogoView.setImageBitmap(ThumbnailCache.cachedImageForUrl(logoUrl));
					radioLogoView.setVisibility(View.VISIBLE);

				} else {
					// The retrieval callback runs on mainHandler, so radioLogoView is changed on
					// the UI thread. A null bitmap leaves the logo hidden.
					ThumbnailCache.retreiveImage(mainHandler, logoUrl, new ImageCache.ImageCacheListener() {
						@Override
						public void onImageRetreived(String url, Bitmap b, Object cookie) {
							if (b != null) {
								radioLogoView.setImageBitmap(b);
								radioLogoView.setVisibility(View.VISIBLE);
							}
						}
					}, null);
				}

				// Button states are refreshed only when a branding logo is configured.
				updateRadioButtonStates();

			}

			return radioTitlebarButton;
		}

		return null;
	}

	public void showTitlebar() {
		// In full screen, asking to show the titlebar hides it instead.
		if (!isFullScreen) {
			titlebar.setVisibility(View.VISIBLE);
		} else {
			hideTitlebar();
		}
	}

	public void hideTitlebar() {
		if (titlebar != null) {
			titlebar.setVisibility(View.GONE);
		}
	}

	/**
	 * The short form shows the titlebar and does not hide it on scroll.
	 */
	public void applyTitlebarStyling(int bkgColor, int fColor, DynamicTitleBarData data) {
		applyTitlebarStyling(bkgColor, fColor, data, true, false);
	}

	public void applyTitlebarStyling(int bkgColor, int fColor, DynamicTitleBarData data, Boolean showTitlebar, Boolean hideOnScroll) {
		backgroundColor = bkgColor;
		tintColor = fColor;
		this.hideTitleBarOnScroll = hideOnScroll;
		this.showTitlebar = showTitlebar;
		DLog.v("Mode", "Custom titlebar styling");

		applyTitleBarUIChanges();

		// The titlebar is rebuilt only when the data differs from what was last applied; the same
		// data again only refreshes the title colour.
		if((data != null) && (dynamicTitleBarData == null || !data.equals(dynamicTitleBarData))) {
			dynamicTitleBarData = data;

			titlebar.removeAllViews();
			View customView = null;
			DynamicTitlebarInflater customTitlebarInflater = new DynamicTitlebarInflater(YinzMenuActivity.this, dynamicTitleBarData);
			// setUpRadioButtonInDynamicTitleBar must run after removeAllViews, because it inflates
			// a fresh radio button that the new custom view will contain.
			customView = customTitlebarInflater.constructTitlebar(titlebar, mTitle, fColor, 0, RESOURCE_ID_TITLEBAR_DEFAULT_LOGO, setUpRadioButtonInDynamicTitleBar(), hasRadioStream(), isHomeActivity());
			if (customView != null) {
				titlebar.addView(customView);
			}

			titlebar.setTitleTextColor(fColor);
			return;
		}
		//remove mode switcher logo and reset data if no dynamic titlebar is present
		else if((data == null) && hasModeSwitcher() && enableModeSwitcherTitleBarUI()) {

			dynamicTitleBarData = null;

			titlebar.removeAllViews();
			populateTitlebar();
			setTitle(mTitle);
		}
		titlebar.setTitleTextColor(fColor);
	}

	protected boolean lowLevelFeature() {
		return lowLevelFeature;
	}
}
