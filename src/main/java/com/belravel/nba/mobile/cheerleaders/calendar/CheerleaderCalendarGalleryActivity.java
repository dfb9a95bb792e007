/*
 * Shows calendar photo thumbnails in rows of three, split into pages of at most 27 when there are
 * more, with arrows on a group bar to move between pages. Photo data comes from intent extras, or
 * from a loaded XML node when no gallery extra was passed. Thumbnails come from ImageCache, either
 * at once or through an asynchronous callback that uses photoToView to find the ImageView for each
 * photo. The segmented titlebar buttons replace this activity with the calendar or video activity
 * and pass both data sets along, and tapping a thumbnail opens a slideshow over the current page.
 * Billing callbacks are also received here and answered with popups.
 */
package com.belravel.nba.mobile.cheerleaders.calendar;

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
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheerleaderCalendarGalleryActivity extends LoadingActivity implements ImageCache.ImageCacheListener, SubscriptionManager.BillingUserInterface {

	/**
	 * Nine rows of three thumbnails fill one page.
	 */
	private static final int PAGE_MAX_THUMB_COUNT = 27;
	public static final String EXTRA_GALLERY_DATA = "Cheerleader calendar activity extra gallery data";
	public static final String EXTRA_CALENDAR_DATA = "Cheerleader calendar activity extra calendar data";
	
	protected CheerleaderCalendarData galleryData;
	protected CheerleaderCalendarData calendarData;
	
	/**
	 * Lets the asynchronous image callback find the view for a photo; entries are added in
	 * getThumbsRow and not removed in the shown code.
	 */
	private Map<CheerleaderCalendarPhoto, ImageView> photoToView;
	private Titlebar groupBar;
	private View pageLeft;
	private View pageRight;
	private View buttonCenter;
	private View buttonLeft;
	private View buttonRight;
	private View buyButton;
	private View infoButton;
	private int gallery_photo_count;
	/**
	 * Both page counters are 1-based, and page_count stays 1 when every photo fits on one page.
	 */
	private int page_count = 1;
	private int current_page = 1;
	private ArrayList<ArrayList<CheerleaderCalendarPhoto>> photos_for_page;
	private ArrayList<CheerleaderCalendarPhoto> showing_photos;
	private boolean resizeThumbs = false;
	private CropData thumbCrop;
	private ViewGroup rowsFrame;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent i = getIntent();
		// Both hasExtra and a non-null value are required, so a key that holds null leaves the
		// field null.
		if(i.hasExtra(EXTRA_GALLERY_DATA) && i.getSerializableExtra(EXTRA_GALLERY_DATA) != null)
			galleryData = new CheerleaderCalendarData((ArrayList<CheerleaderCalendarPhoto>)i.getSerializableExtra(EXTRA_GALLERY_DATA));
		if(i.hasExtra(EXTRA_CALENDAR_DATA) && i.getSerializableExtra(EXTRA_CALENDAR_DATA) != null)
			calendarData = new CheerleaderCalendarData((ArrayList<CheerleaderCalendarPhoto>)i.getSerializableExtra(EXTRA_CALENDAR_DATA));
		
		// The billing listener is registered before super.onCreate runs.
		SubscriptionManager.setUserInterfaceListener(this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		// The default title is hidden because the segmented control takes the center of the
		// titlebar.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		View titlebarCenter = inflate.inflate(R.layout.cheerleader_calendar_activity_titlebar_segmented, null);
		titlebar.setCenterView(titlebarCenter);
		
		buttonCenter = titlebarCenter.findViewById(R.id.button_segmented_center);
		buttonLeft = titlebarCenter.findViewById(R.id.button_segmented_left);
		buttonRight = titlebarCenter.findViewById(R.id.button_segmented_right);
		
		buttonLeft.setOnClickListener(this);
		buttonCenter.setOnClickListener(this);
		buttonRight.setOnClickListener(this);
		
		// Selecting the center segment marks the gallery as the current view among the three.
		buttonCenter.setSelected(true);
	}
	
	@Override
	protected void populateViews() {
		setContentView(R.layout.cheerleader_calendar_gallery_activity);
		View calendarSubBar = findViewById(R.id.calendar_sub_bar);
		
		buyButton = calendarSubBar.findViewById(R.id.calendar_sub_bar_buy);
		buyButton.setOnClickListener(this);
		
		infoButton = calendarSubBar.findViewById(R.id.calendar_sub_bar_info);
		infoButton.setOnClickListener(this);
		
		this.groupBar = (Titlebar) findViewById(R.id.cheerleader_calendar_group_bar);
		View groupBarView = inflate.inflate(R.layout.titlebar_split_arrows, null);
		groupBar.setLeftView(groupBarView);
		groupBar.setBackgroundResource(R.drawable.titlebar);
		
		this.pageLeft = groupBarView.findViewById(R.id.titlebar_arrows_left);
		// The arrows start invisible, and populate makes them visible only when there is more than
		// one page.
		this.pageLeft.setVisibility(View.INVISIBLE);
		this.pageRight = groupBarView.findViewById(R.id.titlebar_arrows_right);
		this.pageRight.setVisibility(View.INVISIBLE);
		
		this.rowsFrame = (ViewGroup) findViewById(R.id.calendar_gallery_thumbs_frame);
		
		this.photoToView = new HashMap<CheerleaderCalendarPhoto, ImageView>();
	}
	
	@Override
	protected boolean loadRequired() {
		// A load is requested only when no gallery data arrived in the intent.
		return galleryData == null;
	}
	
	@Override
	protected void loadWithNode(Node root) {
		galleryData = new CheerleaderCalendarData(root);
		gallery_photo_count = galleryData.size();
		DLog.v("Calendar photo count: " + gallery_photo_count);
	}
	
	@Override
	protected void populate() {
		gallery_photo_count = galleryData.size();
		// Worked example: 60 photos give 60 / 27 = 2 with remainder 6, so there are 3 pages, while
		// 54 gives exactly 2. Exactly 27 photos skip this branch and stay on a single page.
		if(gallery_photo_count > PAGE_MAX_THUMB_COUNT) {
			this.page_count = gallery_photo_count / PAGE_MAX_THUMB_COUNT;
			if((gallery_photo_count % PAGE_MAX_THUMB_COUNT) != 0)
				page_count++;
			this.photos_for_page = divvyUpPhotos(galleryData, page_count, PAGE_MAX_THUMB_COUNT);
			// current_page is 1-based while the list index is 0-based.
			this.showing_photos = photos_for_page.get(current_page - 1);
			setGroupTitle();
		} else{
			// CheerleaderCalendarData is assigned as an ArrayList of photos here, so the whole
			// gallery is shown as one page.
			this.showing_photos = galleryData;
		}
		populateRows(showing_photos);
		if(page_count > 1) {
			groupBar.setVisibility(View.VISIBLE);
			pageLeft.setVisibility(View.VISIBLE);
			pageRight.setVisibility(View.VISIBLE);
			pageLeft.setOnClickListener(this);
			pageRight.setOnClickListener(this);
		} else {
			groupBar.setVisibility(View.GONE);
		}
		setGroupTitle();
	}
	
	private void populateRows(ArrayList<CheerleaderCalendarPhoto> data) {
		// The previous page's rows are cleared first, or switching pages would append rows below
		// the old ones.
		rowsFrame.removeAllViews();
		// One row is built per three photos, so 7 photos give rows starting at 0, 3 and 6, and the
		// last row fills only its left slot.
		for(int i = 0; i < data.size(); i += 3) {
			View row = getThumbsRow(data, i, photoToView);
			rowsFrame.addView(row);
		}
	}
	
	private View getThumbsRow(ArrayList<CheerleaderCalendarPhoto> data, int startIndex, final Map<CheerleaderCalendarPhoto, ImageView> photoToView) {
		View v = inflate.inflate(R.layout.cheerleader_calendar_gallery_row, null);
		
		int[] imgIDs = new int[] {R.id.calendar_image_left, R.id.calendar_image_center, R.id.calendar_image_right};
		
		for(int i = 0;  i < 3; i++) {
			int iId = imgIDs[i];
			int absI = startIndex + i;
			// Slots past the end of the list are left as the layout inflates them.
			if(absI < data.size()) {
				CheerleaderCalendarPhoto photo = data.get(absI);
				ImageView imgView = (ImageView) v.findViewById(iId);
		        // A cached bitmap is shown at once. Otherwise the photo is passed as the reference
		        // so that onImageRetreived can map the result back to this view.
		        if(ImageCache.containsImageForUrl(photo.thumbUrl)){
		        	Bitmap b = ImageCache.cachedImageForUrl(photo.thumbUrl);
		        	format.formatImageView(imgView, b);
		        }
		        else{
		            ImageCache.retreiveImage(mainHandler, photo.thumbUrl, this, photo);
		        }
				photoToView.put(photo, imgView);
				// The tag is how onClick recognizes a thumbnail tap.
				imgView.setTag(photo);
				imgView.setOnClickListener(this);
			}
		}
		
		return v;
	}

	private void setGroupTitle() {
		groupBar.setCenterTitle("Group " + this.current_page + " of " + this.page_count);
	}
	
	/**
	 * The iterator is shared across pages, and each page stops once the running total is a
	 * multiple of the page size. With 60 photos and 27 per page, pages hold indexes 0 to 26, 27 to
	 * 53 and 54 to 59.
	 */
	private ArrayList<ArrayList<CheerleaderCalendarPhoto>> divvyUpPhotos(ArrayList<CheerleaderCalendarPhoto> data, int pageCount, int maxPhotosPerPage) {
		ArrayList<ArrayList<CheerleaderCalendarPhoto>> pages = new ArrayList<ArrayList<CheerleaderCalendarPhoto>>(pageCount);
		int iterator = 0;
		for(int page = 0; page < pageCount; page++) {
			ArrayList<CheerleaderCalendarPhoto> pagePhotos = new ArrayList<CheerleaderCalendarPhoto>(maxPhotosPerPage);
			while(iterator < data.size()) {
				pagePhotos.add(data.get(iterator));
				iterator++;
				if((iterator % maxPhotosPerPage) == 0)
					break;
			}
			pages.add(pagePhotos);
		}
		return pages;
	}
	
	@Override
	public void onClick(View v) {
		// The left and right segments replace this activity instead of stacking on it, and they
		// forward whichever data sets are present.
		if(v.equals(buttonLeft)) {
			Intent i = new Intent(this, CheerleaderCalendarActivity.class);
			if(galleryData != null)
				i.putExtra(EXTRA_GALLERY_DATA, galleryData);
			if(calendarData != null)
				i.putExtra(EXTRA_CALENDAR_DATA, calendarData);
			
			NavigationManager.replaceTopActivity(this, i);
		}
		else if(v.equals(buttonCenter)) {
			//do nothing
		}
		else if(v.equals(buttonRight)) {
			Intent i = new Intent(this, CheerleaderCalendarVideosActivity.class);
			if(galleryData != null)
				i.putExtra(EXTRA_GALLERY_DATA, galleryData);
			if(calendarData != null)
				i.putExtra(EXTRA_CALENDAR_DATA, calendarData);
			
			NavigationManager.replaceTopActivity(this, i);
		}
		else if(v.equals(pageLeft)) {
			// Paging stops at the first and last page, so the list index never leaves its range.
			if(current_page != 1)
				decrementPage();
		}
		else if(v.equals(pageRight)) {
			if(current_page != page_count)
				incrementPage();
		}
		else if(v.equals(buyButton)) {
			CheerleaderCalendarActivity.onBuyButtonPressed(this);
		}
		else if(v.equals(infoButton)) {
			CheerleaderCalendarActivity.launchInfoPage(this);
		}
		else if(v.getTag() instanceof CheerleaderCalendarPhoto) {
			CheerleaderCalendarPhoto photo = (CheerleaderCalendarPhoto) v.getTag();
			Intent i = new Intent(this, CheerleaderCalendarSlideshowActivity.class);
			i.putExtra("Photo slideshow activity extra photos", showing_photos);
			i.putExtra("photo slideshow activity extra title", "Cheerleaders");
			// The start index is the photo's position within the current page's list, which is
			// also the list passed to the slideshow.
			i.putExtra("phto slidehow activity extra start index", showing_photos.indexOf(photo));
			i.putExtra("photo slideshow activity extra date", "");
			i.putExtra("photo slideshow activity extra slideshow type", CheerleaderCalendarSlideshowActivity.CalendarSlideshowType.GALLERY.name());
			super.startActivity(i);
		}
		else
			super.onClick(v);
	}

	@Override
	public synchronized void onImageRetreived(String url, Bitmap b, Object reference) {
		CheerleaderCalendarPhoto photo = (CheerleaderCalendarPhoto) reference;
		if(photoToView.containsKey(photo)) {
			ImageView iView = photoToView.get(photo);
			format.formatImageView(iView, b);
		} 
	}
	
	private void decrementPage() {
		current_page--;
		// The page list is switched before the rows are rebuilt on the UI thread, and the runnable
		// reads showing_photos when it runs.
		showing_photos = photos_for_page.get(current_page-1);
		runOnUiThread(new Runnable() {
			public void run() {
				populateRows(showing_photos);
				setGroupTitle();
			}
		});
	}
	
	private void incrementPage() {
		current_page++;
		showing_photos = photos_for_page.get(current_page-1);
		runOnUiThread(new Runnable() {
			public void run() {
				populateRows(showing_photos);
				setGroupTitle();
			}
		});
	}

	@Override
	public void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
		try {
			// The billing page is launched from the pending intent with no flag changes. If that
			// fails, a popup tells the user to try again.
			startIntentSender(pendingIntent.getIntentSender(),intent, 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			Popup.popup(this, "Problem Launching Billing Page","There was a problem launching the Google Play billing page for this subscription offering.  Please try again later.");
			e.printStackTrace();
		} 
	}

	@Override
	public void onPurchaseStateChanged(Consts.PurchaseState purchaseState) {
		// Purchase states not listed here produce no popup.
		switch(purchaseState) {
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
		}
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_cheerleader_gallery;
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_CHEERLEADER_GALLERY;
	}

	@Override
	protected boolean usesRefreshButton() {
		// A refresh button is requested from the loading base class.
		return true;
	}

}
