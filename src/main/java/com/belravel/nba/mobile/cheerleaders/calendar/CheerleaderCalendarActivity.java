/*
 * Shows a paged grid of calendar photo thumbnails, lets the user switch to the gallery and video
 * screens, opens a slideshow for a tapped photo, and drives the subscription purchase prompts.
 * Calendar photos arrive either as an intent extra in onCreate or, when that is absent, from a
 * parsed Node in loadWithNode. populate then splits them into pages of at most 20, puts the
 * current page in showing_photos and builds rows from it. Thumbnails come from ImageCache when
 * cached and are otherwise fetched asynchronously, with photoToView letting onImageRetreived find
 * the right ImageView. The static buy helpers check SubscriptionManager state and show popups, and
 * the activity registers itself with the manager to open the purchase page and report purchase
 * state changes.
 */
package com.belravel.nba.mobile.cheerleaders.calendar;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.billing.Consts;
import com.belravel.nba.mobile.billing.SubscriptionManager;
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarData;
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarPhoto;
import com.belravel.nba.mobile.cheerleaders.roster.CropData;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts both as the ImageCache listener for its own thumbnail requests and as the billing user
 * interface registered with SubscriptionManager in onCreate.
 */
public class CheerleaderCalendarActivity extends LoadingActivity implements 
ImageCache.ImageCacheListener,
SubscriptionManager.BillingUserInterface {

	// Intent extras
	public static final String EXTRA_CALENDAR_DATA = "Cheerleader calendar activity extra calendar data";
	public static final String EXTRA_GALLERY_DATA = "Cheerleader calendar activity extra gallery data";

	/**
	 * Static and never assigned in this class, so requestPurchase receives whatever value it holds
	 * when Purchase is tapped, or null if nothing has set it.
	 */
	public static String SUBSCRIPTION_SKU;
	public static boolean FEATURE_ENABLED = false;
	public static final String ALREADY_AUTHORIZED_MESSAGE = "You are already subscribed to this feature!";
	public static final String BILLING_NOT_SUPPORTED_MESSAGE = "Subscription services are currently not supported with your current configuration.  Ensure that you have at least version 3.0 of the Google Play Store app installed.";
	public static final String GENERIC_PROBLEM_MESSAGE = "There was a problem trying to initiate this purchase request.  Please try again later.";
	
	public static final int MAX_PREVIEW_COUNT = 3;

	// page settings
	private int page_count = 1;
	/**
	 * current_page is 1-based and runs from 1 to page_count, so every lookup into photos_for_page
	 * subtracts one.
	 */
	private int current_page = 1;
	/**
	 * Upper bound on photos per page; a total at or below this keeps page_count at 1 and hides the
	 * paging bar.
	 */
	private static final int PAGE_MAX_THUMB_COUNT = 20;
	
	// UI
	private View buttonCenter;
	private View buttonLeft;
	private View buttonRight;

	private View buyButton;
	private View infoButton;

	// bar at top to set page
	private Titlebar groupBar;
	private View pageLeft;
	private View pageRight;

	// data
	private ViewGroup rowsFrame;
	protected CheerleaderCalendarData galleryData;
	protected CheerleaderCalendarData calendarData;
	private ArrayList<CheerleaderCalendarPhoto> showing_photos;
	private CropData thumbCrop;
	private int gallery_photo_count;
	/**
	 * Filled while rows are built and read by onImageRetreived to place bitmaps that arrive after
	 * their row was shown; entries are keyed by photo, not by URL.
	 */
	private Map<CheerleaderCalendarPhoto,ImageView> photoToView;

	// paging
	private ArrayList<ArrayList<CheerleaderCalendarPhoto>> photos_for_page;
	private boolean resizeThumbs = false;

	// whether the buy prompt has already been shown
	private boolean prompted_user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// get the CalendarData instances
		Intent intent = this.getIntent();
		// The extra is cast unchecked to an ArrayList of photos, so an extra of any other
		// serializable type would throw ClassCastException here.
		if(intent.hasExtra(EXTRA_GALLERY_DATA) && intent.getSerializableExtra(EXTRA_GALLERY_DATA) != null) {
			galleryData = new CheerleaderCalendarData((ArrayList<CheerleaderCalendarPhoto>) intent.getSerializableExtra(EXTRA_GALLERY_DATA));
		}

		if(intent.hasExtra(EXTRA_CALENDAR_DATA) && intent.getSerializableExtra(EXTRA_CALENDAR_DATA) != null) {
			calendarData = new CheerleaderCalendarData((ArrayList<CheerleaderCalendarPhoto>) intent.getSerializableExtra(EXTRA_CALENDAR_DATA));
			gallery_photo_count = calendarData.size();
		}
		
		// Extras are read and the billing listener is registered before super.onCreate, so these
		// fields are already set whenever the superclass uses them during creation.
		SubscriptionManager.setUserInterfaceListener(this);
		super.onCreate(savedInstanceState);
	}

	
	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_cheer_calendar;
	}

	
	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_CHEERLEADER_CALENDAR;
	}

	@Override
	protected boolean usesRefreshButton() {
		return true;
	}

	
	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		View v = inflate.inflate(R.layout.cheerleader_calendar_activity_titlebar_segmented, null);
		titlebar.setCenterView(v);

		buttonCenter = v.findViewById(R.id.button_segmented_center);
		buttonLeft = v.findViewById(R.id.button_segmented_left);
		buttonRight = v.findViewById(R.id.button_segmented_right);

		buttonLeft.setOnClickListener(this);
		buttonCenter.setOnClickListener(this);
		buttonRight.setOnClickListener(this);
	}


	@Override
	protected void populateViews() {
		setContentView(R.layout.cheerleader_calendar_activity);

		View subBar = findViewById(R.id.calendar_sub_bar);
		
		buyButton = subBar.findViewById(R.id.calendar_sub_bar_buy);
		buyButton.setOnClickListener(this);
		
		infoButton = subBar.findViewById(R.id.calendar_sub_bar_info);
		infoButton.setOnClickListener(this);

		groupBar = (Titlebar) findViewById(R.id.cheerleader_calendar_group_bar);
		View left = inflate.inflate(R.layout.titlebar_split_arrows, null);
		groupBar.setLeftView(left);
		groupBar.setBackgroundResource(R.drawable.titlebar);
		pageLeft = left.findViewById(R.id.titlebar_arrows_left);
		pageLeft.setVisibility(View.INVISIBLE);
		pageRight = left.findViewById(R.id.titlebar_arrows_right);
		pageRight.setVisibility(View.INVISIBLE);

		rowsFrame = (ViewGroup) this.findViewById(R.id.calendar_thumbs_frame);

		photoToView = new HashMap<CheerleaderCalendarPhoto, ImageView>();
	}

	
	@Override
	protected boolean loadRequired() {
		// A load is reported as needed only when no calendar data came through the intent;
		// galleryData plays no part in this check.
		return this.calendarData == null;
	}

	
	@Override
	protected void loadWithNode(Node node) {
		calendarData = new CheerleaderCalendarData(node);
		// The page math in populate relies on this count, so it must be refreshed whenever
		// calendarData is replaced.
		gallery_photo_count = calendarData.size();
		DLog.v("Calendar photo count: "+gallery_photo_count);
	}

	
	@Override
	protected void populate() {

		// for more than PAGE_MAX_THUMB_COUNT items in this list, divvy the items up into groups, one per page
		if (gallery_photo_count > PAGE_MAX_THUMB_COUNT) {
			// Ceiling division: 45 photos give 45 / 20 = 2, and the remainder 5 adds a third page,
			// so page_count becomes 3.
			int _page_count = gallery_photo_count / PAGE_MAX_THUMB_COUNT;
			if ((gallery_photo_count % PAGE_MAX_THUMB_COUNT) != 0)
				_page_count++;

			page_count = _page_count;
			// Pages are built once from the full list; later page changes only pick a different
			// inner list and never re-split.
			photos_for_page = divvyUpPhotos(calendarData, _page_count, PAGE_MAX_THUMB_COUNT);
			showing_photos = photos_for_page.get(current_page-1);
			setGroupTitle();
		} else {
			// Assigning calendarData directly works because CheerleaderCalendarData is itself a
			// list of photos; photos_for_page stays null in this branch, which is harmless because
			// the arrows stay hidden.
			showing_photos = this.calendarData;
		}

		populateRows(showing_photos);

		// show the paging bar only when there is more than one page
		if(page_count > 1) {
			groupBar.setVisibility(View.VISIBLE);
			pageLeft.setVisibility(View.VISIBLE);
			pageRight.setVisibility(View.VISIBLE);

			pageLeft.setOnClickListener(this);
			pageRight.setOnClickListener(this);
		}
		else {
			groupBar.setVisibility(View.GONE);
		}

		setGroupTitle();

		// prompt the buy dialog once
		if(!prompted_user) {
			// Set before the call so the automatic prompt is shown at most once per activity
			// instance, even if populate runs again, for example after a refresh.
			prompted_user = true;
			// Passing false keeps subscribed users from getting an "Already Subscribed" popup they
			// did not ask for; only unsubscribed users see a dialog here.
			onBuyButtonPressed(CheerleaderCalendarActivity.this,false);
		}

	}

	
	private void populateRows(ArrayList<CheerleaderCalendarPhoto> photos) {

		// Rows are rebuilt from scratch on every call, so changing page replaces the previous
		// page's views instead of adding to them.
		rowsFrame.removeAllViews();

		if(photos.size() > 0) rowsFrame.addView(getCoverRow(photos.get(0), photoToView));
		// Index 0 fills the cover row and the rest go two per row starting at 1; for 4 photos the
		// rows hold 1 and 2, then 3 with an empty right slot.
		for(int i = 1; i < photos.size(); i = i+2) {
			rowsFrame.addView(getThumbsRow(photos, i, photoToView));
		}


	}


	/**
	 * Inflates cover row element
	 * @param photo The photo to be displayed in the cover image element
	 */

	private View getCoverRow(CheerleaderCalendarPhoto photo, Map<CheerleaderCalendarPhoto,ImageView> map) {

		View row = inflate.inflate(R.layout.cheerleader_calendar_cover_row, null);

		ImageView cover = (ImageView) row.findViewById(R.id.calendar_cover_image);
		if (ImageCache.containsImageForUrl(photo.thumbUrl)) {
			Bitmap myBitmap = ImageCache.cachedImageForUrl(photo.thumbUrl);
			format.formatImageView(cover, myBitmap);
		} else {
			// The photo is passed as the callback data so onImageRetreived can look up this
			// ImageView in the map once the bitmap is fetched.
			ImageCache.retreiveImage(mainHandler, photo.thumbUrl, this, photo);
		}
		// The tag lets onClick recognise this view as a photo, and the map entry lets a late
		// bitmap reach it.
		map.put(photo,cover);
		cover.setTag(photo);
		cover.setOnClickListener(this);


		return row;
	}


	/**
	 * Inflates a photo row element
	 * @param photos The CalendarPhotos array being displayed
	 * @param pos The position of the left element in the row
	 * @return The photos row
	 */

	private View getThumbsRow(ArrayList<CheerleaderCalendarPhoto> photos, int pos, Map<CheerleaderCalendarPhoto,ImageView> map) {

		View row = inflate.inflate(R.layout.cheerleader_calendar_row, null);
		// Slot i in this array takes photo pos + i, so the left image shows pos and the right
		// shows pos + 1.
		int[] ids = {R.id.calendar_image_left,R.id.calendar_image_right};
		for(int i = 0; i < ids.length; i++) {
			int id = ids[i];
			int idx = pos+i;

			// When the list has an odd number of entries after the cover, the last row's right
			// slot is left untouched, with no tag or click listener.
			if(idx < photos.size()) {
				CheerleaderCalendarPhoto photo = photos.get(idx);
				ImageView image = (ImageView) row.findViewById(id);
				if (ImageCache.containsImageForUrl(photo.thumbUrl)) {
					Bitmap myBitmap = ImageCache.cachedImageForUrl(photo.thumbUrl);
					format.formatImageView(image, myBitmap);
				} else {
					ImageCache.retreiveImage(mainHandler, photo.thumbUrl, this, photo);
				}
				map.put(photo, image);
				image.setTag(photo);
				image.setOnClickListener(this);
			}
		}
		return row;
	}

	/**
	 * Sets the title of the top bar
	 */
	
	private void setGroupTitle() {
		// Shows the 1-based page number against page_count, for example "Group 2 of 3".
		groupBar.setCenterTitle("Group " + this.current_page + " of " + this.page_count);
	}

	
	/**
	 * Takes one ArrayList and splits it into several.
	 * @param photos The existing CalendarPhoto array, to be split up
	 * @param amount The number of photos each new array should contain
	 * @return The re-split ArrayList<ArrayList<CalendarPhoto>>
	 */

	private ArrayList<ArrayList<CheerleaderCalendarPhoto>> divvyUpPhotos(ArrayList<CheerleaderCalendarPhoto> photos, int page_count, int amount) {

		int list_index = 0;
		// The constructor argument only sets capacity; the outer list starts empty and gets one
		// inner list per loop pass.
		ArrayList<ArrayList<CheerleaderCalendarPhoto>> photo_arrays = new ArrayList<ArrayList<CheerleaderCalendarPhoto>>(page_count);

		for(int i = 0; i < page_count; i++) {
			ArrayList<CheerleaderCalendarPhoto> photo_array = new ArrayList<CheerleaderCalendarPhoto>(amount);

			// list_index carries over between pages, so each pass continues where the previous one
			// stopped.
			while(list_index < photos.size()) {

				photo_array.add(photos.get(list_index));
				list_index++;
				// The break fires after every amount-th photo overall: with 45 photos and amount
				// 20, pages get indices 0 to 19, 20 to 39, then 40 to 44 when the list runs out.
				if((list_index) % amount == 0) break;
			}

			photo_arrays.add(photo_array);
		}

		return photo_arrays;
	}


	/**
	 * Handles click events generically
	 * @param v The view in the click event
	 */

	@Override
	public void onClick(View v) {

		// Views are compared by identity in a fixed order; any tagged photo view falls through to
		// the slideshow branch, and anything else goes to the superclass.
		if(v.equals(buttonLeft)) {
			// NO action - we are already in element of this part of the section mapped onto the segmented control (aka Group View)
		}
		
		else if(v.equals(buttonCenter)) {
			// create intent to start the gallery activity
			Intent i = new Intent(this, CheerleaderCalendarGalleryActivity.class);
			if(this.galleryData != null) {
				i.putExtra(EXTRA_GALLERY_DATA, this.galleryData);
			}
			if(this.calendarData != null) {
				i.putExtra(EXTRA_CALENDAR_DATA, this.calendarData);
			}
			// Both data sets are forwarded so the sibling screen does not have to reload;
			// whichever is null is simply left out.
			NavigationManager.replaceTopActivity(this, i);
		}
		
		else if(v.equals(buttonRight)) {
			// create intent to start the video activity
			Intent i = new Intent(this, CheerleaderCalendarVideosActivity.class);
			if(this.galleryData != null) {
				i.putExtra(EXTRA_GALLERY_DATA, this.galleryData);
			}
			if(this.calendarData != null) {
				i.putExtra(EXTRA_CALENDAR_DATA, this.calendarData);
			}
			NavigationManager.replaceTopActivity(this, i);
		}
		
		else if(v.equals(pageLeft)) {
			// These guards keep current_page within 1 to page_count, so the page helpers never
			// index outside photos_for_page.
			if(this.current_page != 1) decrementPage();
		}
		
		else if(v.equals(pageRight)) {
			if(this.current_page != page_count) incrementPage();
		}
		
		else if(v.equals(buyButton)) {
			onBuyButtonPressed(this);
		}
		
		else if (v.equals(infoButton)) {
			launchInfoPage(this);
		}
		
		else if(v.getTag() instanceof CheerleaderCalendarPhoto) {
			
			CheerleaderCalendarPhoto tapped_photo = (CheerleaderCalendarPhoto) v.getTag();
			Intent intent = new Intent(this, CheerleaderCalendarSlideshowActivity.class);
			// Only the current page's photos are sent, so the slideshow can move only within this
			// page.
			intent.putExtra("Photo slideshow activity extra photos", this.showing_photos);
			intent.putExtra("photo slideshow activity extra title", "Cheerleaders");
			// The start index is found with indexOf in the same list that was sent, so it lines up
			// with the slideshow's photo list.
			intent.putExtra("phto slidehow activity extra start index", this.showing_photos.indexOf(tapped_photo));
			intent.putExtra("photo slideshow activity extra date", "");
			intent.putExtra("photo slideshow activity extra slideshow type", CheerleaderCalendarSlideshowActivity.CalendarSlideshowType.CALENDAR.name());
			super.startActivity(intent);
		}
		
		else super.onClick(v);
	}
	
	
	/**
	 * Static so other screens can open the same info page; the minor analytics value is passed as
	 * an empty string.
	 */
	public static void launchInfoPage(Activity activity) {
		Intent intent = new Intent(activity, WebActivity.class);			
		intent.putExtra("YinzMenuActivity title param", "CHEERLEADERS");
		intent.putExtra("YinzMenuActivity url param", "https://calendar-info.example/cheer");
		intent.putExtra("YinzMenuActivity major res param", activity.getResources().getString(R.string.analytics_res_major_cheer_calendar_info));
		intent.putExtra("YinzMenuActivity minor res param", "");
		activity.startActivity(intent);
	}

	
	public static void onBuyButtonPressed(Activity activity) {
		onBuyButtonPressed(activity, true);
	}
	
	
	/**
	 * Handles button press of the buy button
	 * @param activity The activity showing the popups
	 * @param showIfSubscribed Whether to tell an already subscribed user so
	 * Checks if authorized, if not, displays the buy dialog
	 */
	
	public static void onBuyButtonPressed(final Activity activity, boolean showIfSubscribed) {
		// Unauthorized users get either the unsupported-billing popup or the buy dialog;
		// authorized users get a popup only when showIfSubscribed is true.
		if(!SubscriptionManager.isSubscriptionAuthorized()) {
			if (!SubscriptionManager.isSubscriptionBillingSupported()) {
				Popup.popup(activity, "Subscriptions Not Supported", CheerleaderCalendarActivity.BILLING_NOT_SUPPORTED_MESSAGE);
			} else {
				launchBuyDialog(activity);
			}
		} else if (showIfSubscribed){
			Popup.popup(activity, "Already Subscribed", ALREADY_AUTHORIZED_MESSAGE);
		}
	}
	

	/**
	 * Opens buy dialog for cheerleaders and purchases the subscription item.
	 */
	private static void launchBuyDialog(final Activity activity) {

		Popup.actionPopup(activity, "Not Purchased", "Purchase this feature for $1.99?", new Runnable() {

			@Override
			public void run() {
				// A false return means the request could not be started; billing support is
				// checked again so the user gets the more specific of the two messages.
				if (!SubscriptionManager.requestPurchase(activity, SUBSCRIPTION_SKU,
						"subs", null))
				{
					// the purchase request could not be started
					if (!SubscriptionManager.isSubscriptionBillingSupported()) {
						Popup.popup(activity, "Subscriptions Not Supported", CheerleaderCalendarActivity.BILLING_NOT_SUPPORTED_MESSAGE);
					} else {
						Popup.popup(activity, "Problem with Purchase", GENERIC_PROBLEM_MESSAGE);
					}
				}
			}

		}, "Purchase", new Runnable() {

			// The Free Preview choice does nothing here, so the user just stays on the screen.
			@Override
			public void run() {
			}

		}, "Free Preview");
	}



	/**
	 * Handles image retrieval
	 */
	@Override
	public synchronized void onImageRetreived(String url, Bitmap bitmap, Object data) {

		// The data object is the photo given to retreiveImage; the url argument is not used,
		// because lookup goes by photo.
		CheerleaderCalendarPhoto photo = (CheerleaderCalendarPhoto) data;

		// Photos with no mapped view are skipped; the map is not cleared on page change, so a
		// bitmap for an earlier page can still go to that page's old view.
		if(photoToView.containsKey(photo)) {
			// format the ImageView
			ImageView iv = photoToView.get(photo);
			format.formatImageView(iv, bitmap);
		}
	}

	private void decrementPage() {
		// State is updated on the calling thread, and the view rebuild is posted to the UI thread,
		// which then reads the already updated showing_photos.
		this.current_page--;
		this.showing_photos = photos_for_page.get(this.current_page-1);
		runOnUiThread( new Runnable() {

			public void run() {
				populateRows(showing_photos);
				setGroupTitle();
			}

		});
	}

	private void incrementPage() {
		// Mirrors decrementPage; onClick's check against page_count keeps current_page - 1 a valid
		// index.
		this.current_page++;
		this.showing_photos = photos_for_page.get(current_page-1);
		runOnUiThread( new Runnable() {

			public void run() {
				populateRows(showing_photos);
				setGroupTitle();
			}

		});
	}

	/*
	 * Looks up startIntentSender by reflection for backward compatibility.
	 */
	private static final Class[] START_INTENT_SENDER_SIG = new Class[] {
		IntentSender.class, Intent.class, int.class, int.class, int.class
	};

	/**
	 * Holds the looked-up method, or null when the lookup failed; the args array matches the
	 * five-entry signature above.
	 */
	private Method mStartIntentSender;
	private Object[] mStartIntentSenderArgs = new Object[5];

	/**
	 * Both SecurityException and NoSuchMethodException leave mStartIntentSender null instead of
	 * letting the exception escape.
	 */
	private void initCompatibilityLayer() {
		try {
			mStartIntentSender = getClass().getMethod("startIntentSender", START_INTENT_SENDER_SIG);
		} catch (SecurityException e) {
			mStartIntentSender = null;
		} catch (NoSuchMethodException e) {
			mStartIntentSender = null;
		}
	}
	
	/*
	 * SUBSCRIPTION INTERFACE stuff (a.k.a SubscriptionManager.BillingUserInterface)
	 */
	
	@Override
	public void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
				try {
					// Sends the billing PendingIntent with this activity as context, result code 0
					// and the given fill-in intent; a cancelled intent is only logged, with no
					// popup.
					pendingIntent.send(this, 0, intent);
				} catch (PendingIntent.CanceledException e) {
					DLog.e("ERROR starting activity for in app purchase", e);
				}
		
	}
	
	
	/**
	 * Handler for when play billing lets us know if state has changed
	 */
	
	@Override
	public void onPurchaseStateChanged(Consts.PurchaseState purchaseState) {
		
		// States without a case, and any later ones, are ignored silently.
		switch (purchaseState) {
		case PURCHASED:
			Popup.popup(this, "Purchase Successful", "You have successfully purchased the calendar subscription.");
			break;
		case CANCELED:
			Popup.popup(this, "Purchase Cancelled", "You have canceled the calendar subscription purchase and will not be charged.");
			break;
		case REFUNDED:
			Popup.popup(this, "Purchase Refunded", "Your calendar subscription purchase was recently refunded.  You should still have access to the calendar content until the end of the billing cycle.");
			break;
		case EXPIRED:
			Popup.popup(this, "Purchase Expired", "Your calendar subscription has expired and you have opted out of renewal.  You can repurchase the subscription at any time.");
			break;
		default:
			break;
		}
		
	}
	
	
}
