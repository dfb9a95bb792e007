/*
 * Shows the cheerleader calendar's videos as a list of tappable thumbnails, split into groups of
 * at most fifty. A loaded response is parsed into videoData, then cut into pages that the title
 * bar arrows step through. Each thumbnail row is tied to its MediaItem through the view tag and
 * the videoToView map, so a click or a late-arriving image can find its item. A tap plays the
 * video or, past the free ones, asks for a subscription. The three segmented title buttons switch
 * between the calendar, gallery and video screens, handing the calendar and gallery data along.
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
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.billing.Consts;
import com.belravel.nba.mobile.billing.SubscriptionManager;
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarData;
import com.belravel.nba.mobile.cheerleaders.roster.CropData;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheerleaderCalendarVideosActivity extends LoadingActivity implements ImageCache.ImageCacheListener, SubscriptionManager.BillingUserInterface {
	
	public static final String EXTRA_CALENDAR_DATA = "Cheerleader calendar activity extra calendar data";
	public static final String EXTRA_GALLERY_DATA = "Cheerleader calendar activity extra gallery data";
	
	private static final int PAGE_MAX_THUMB_COUNT = 50;
	
	/**
	 * Stays null until loadWithNode runs, which is what makes loadRequired report that a load is
	 * still needed.
	 */
	protected ArrayList<MediaItem> videoData;
	/**
	 * Maps each item to the thumbnail view most recently built for it, so an image fetched
	 * asynchronously can be placed in the right view; a rebuilt row overwrites its item's entry.
	 */
	private Map<MediaItem, ImageView> videoToView;
	
	private ViewGroup rowsFrame;
	
	protected CheerleaderCalendarData galleryData, calendarData;
	
	private int gallery_photo_count;
	
	private int page_count = 1; //number of pages with at most PAGE_MAX_THUMB_COUNT thumbs each
	private int current_page = 1; //current page (1-based) among the pages of at most PAGE_MAX_THUMB_COUNT thumbs
	private Titlebar groupBar;
	private View pageLeft, pageRight;
	
	/**
	 * Filled only when there is more than one page; index 0 is page 1.
	 */
	private ArrayList<ArrayList<MediaItem>> items_for_page;
	private ArrayList<MediaItem> showing_items;
	
	private CropData thumbCrop;
	private boolean resizeThumbs = false;
	
	private View buttonCenter, buttonLeft, buttonRight;
	private View buyButton, infoButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both extras are optional, and either field may stay null; onClick forwards only the ones
		// that are set.
		Intent intent = getIntent();
		
		if(intent.hasExtra(EXTRA_GALLERY_DATA) && intent.getSerializableExtra(EXTRA_GALLERY_DATA) != null)
			galleryData = new CheerleaderCalendarData((ArrayList)intent.getSerializableExtra(EXTRA_GALLERY_DATA));
		
		if(intent.hasExtra(EXTRA_CALENDAR_DATA) && intent.getSerializableExtra(EXTRA_CALENDAR_DATA) != null)
			calendarData = new CheerleaderCalendarData((ArrayList)intent.getSerializableExtra(EXTRA_CALENDAR_DATA));
		
		// Everything is assigned before super.onCreate runs, so the data and the billing listener
		// are in place for any work the superclass does during it.
		SubscriptionManager.setUserInterfaceListener(this);
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		View titlebar_layout = inflate.inflate(R.layout.cheerleader_calendar_activity_titlebar_segmented, null);
		titlebar.setCenterView(titlebar_layout);
		
		buttonCenter = titlebar_layout.findViewById(R.id.button_segmented_center);
		buttonLeft = titlebar_layout.findViewById(R.id.button_segmented_left);
		buttonRight = titlebar_layout.findViewById(R.id.button_segmented_right);
		
		buttonLeft.setOnClickListener(this);
		buttonCenter.setOnClickListener(this);
		buttonRight.setOnClickListener(this);
		// The right segment stands for this videos screen, so it starts selected and clicking it
		// does nothing.
		buttonRight.setSelected(true);
	}
	
	@Override
	protected void populateViews() {
		
		setContentView(R.layout.cheerleader_calendar_videos_activity);
		
		View subBar = findViewById(R.id.calendar_sub_bar);
		buyButton = subBar.findViewById(R.id.calendar_sub_bar_buy);
		buyButton.setOnClickListener(this);
		infoButton = subBar.findViewById(R.id.calendar_sub_bar_info);
		infoButton.setOnClickListener(this);
		
		groupBar = (Titlebar)findViewById(R.id.cheerleader_calendar_group_bar);
		
		View arrows = inflate.inflate(R.layout.titlebar_split_arrows, null);
		groupBar.setLeftView(arrows);
		
		groupBar.setBackgroundResource(R.drawable.titlebar);
		
		pageLeft = arrows.findViewById(R.id.titlebar_arrows_left);
		// The paging arrows stay hidden until populate finds more than one page.
		pageLeft.setVisibility(View.INVISIBLE);
		pageRight = arrows.findViewById(R.id.titlebar_arrows_right);
		pageRight.setVisibility(View.INVISIBLE);
		
		rowsFrame = (ViewGroup)findViewById(R.id.calendar_video_thumbs_frame);
		
		videoToView = new HashMap<MediaItem, ImageView>();
	}

	@Override
	protected boolean loadRequired() {
		return(videoData == null);
	}

	@Override
	protected void loadWithNode(Node response) {
		
		MediaData media_data;

		media_data = new MediaData(response);
		
		// Only the first list in the parsed media is used; an empty response gives an empty list,
		// so later size and indexOf calls never meet null.
		if(media_data.size() > 0)
			videoData = (ArrayList<MediaItem>)media_data.get(0);
		else
			videoData = new ArrayList<MediaItem>();
				
		gallery_photo_count = videoData.size();
		
		DLog.v("Calendar VIDEO count: " + gallery_photo_count);
	}

	@Override
	protected void populate() {
		
		// Paging uses ceiling division: 120 videos give 120 / 50 = 2 with remainder 20, so 3 pages
		// of 50, 50 and 20. Exactly 50 videos fail this test and stay on one page.
		if(gallery_photo_count > PAGE_MAX_THUMB_COUNT)
		{
			int divvied_page_count = gallery_photo_count / PAGE_MAX_THUMB_COUNT;
			if(gallery_photo_count % PAGE_MAX_THUMB_COUNT != 0)
				divvied_page_count += 1;
			page_count = divvied_page_count;
			
			items_for_page = divvyUpPhotos(videoData, divvied_page_count, PAGE_MAX_THUMB_COUNT);
			showing_items = items_for_page.get(current_page - 1);
			
			setGroupTitle();
		} else
			showing_items = videoData;
		
		populateRows(showing_items);
		
		// A single page hides the whole group bar, so its arrows and title cannot be seen.
		if(page_count > 1)
		{
			groupBar.setVisibility(View.VISIBLE);
			pageLeft.setVisibility(View.VISIBLE);
			pageRight.setVisibility(View.VISIBLE);
			
			pageLeft.setOnClickListener(this);
			pageRight.setOnClickListener(this);
		}
		else
			groupBar.setVisibility(View.GONE);

		setGroupTitle();
	}
	
	private void populateRows(ArrayList<MediaItem> groupItems)
	{
		// Old rows are cleared first so a page change replaces the grid instead of appending to
		// it.
		rowsFrame.removeAllViews();
		
		for(int j = 0; j < groupItems.size(); j++)
			rowsFrame.addView(getThumbRow(groupItems.get(j), videoToView));
	}
	
	private View getThumbRow(MediaItem data, Map<MediaItem, ImageView> map)
	{
		View row = inflate.inflate(R.layout.cheerleader_calendar_cover_row, null);
		ImageView thumb = (ImageView)row.findViewById(R.id.calendar_cover_image);
		
		// A cached image is shown at once. Otherwise the fetch passes the item as its tag, and
		// onImageRetreived later uses that tag to find the view through the map.
		if(ImageCache.containsImageForUrl(data.featureImageUrl))
		{
			Bitmap image = ImageCache.cachedImageForUrl(data.featureImageUrl);
			
			format.formatImageView(thumb, image);
			LogoFactory.antiAliasLogo(thumb);
		}
		else
			ImageCache.retreiveImage(mainHandler, data.featureImageUrl, this, data);	
		
		map.put(data, thumb);
		// The tag is what onClick reads to tell a thumbnail from the other clickable views.
		thumb.setTag(data);
		thumb.setOnClickListener(this);
		
		return row;
	}
	
	private void setGroupTitle()
	{
		groupBar.setCenterTitle("Group " + current_page + " of " + page_count);
	}
	
	//splits the videos into pgs (pages) lists of at most pic_count items each
	private ArrayList<ArrayList<MediaItem>> divvyUpPhotos(ArrayList<MediaItem> videoData, int pgs, int pic_count)
	{
		ArrayList<ArrayList<MediaItem>> result = new ArrayList<ArrayList<MediaItem>>(pgs);
		
		int video_iterator = 0;
		for(int i = 0; i < pgs; i ++)
		{
			ArrayList<MediaItem> resulting_pics = new ArrayList<MediaItem>(pic_count);
			
			while((video_iterator) < videoData.size())
			{
				resulting_pics.add(videoData.get(video_iterator));
				
				if((video_iterator + 1) % pic_count == 0)
				{
					++video_iterator;
					break;
				}
				
				video_iterator += 1;
			}
			
			result.add(resulting_pics);
		}

		return result;
	}

	@Override
	public void onClick(View clicked) {

		if(clicked.equals(buttonLeft)) {
			
			// Both segment handlers replace this activity rather than stacking a new one on top,
			// and they carry the same extras on.
			Intent intent = new Intent(this, CheerleaderCalendarActivity.class);

			if(galleryData != null)
				intent.putExtra(EXTRA_GALLERY_DATA, galleryData);
			if(calendarData != null)
				intent.putExtra(EXTRA_CALENDAR_DATA, calendarData);

			NavigationManager.replaceTopActivity(this, intent);
			
		} else if(clicked.equals(buttonCenter)) {
			
			Intent intent = new Intent(this, CheerleaderCalendarGalleryActivity.class);

			if(galleryData != null)
				intent.putExtra(EXTRA_GALLERY_DATA, galleryData);
			if(calendarData != null)
				intent.putExtra(EXTRA_CALENDAR_DATA, calendarData);

			NavigationManager.replaceTopActivity(this, intent);
			
		} else if(clicked.equals(buttonRight)) {

			return;
				
		} else if(clicked.equals(pageLeft)) {
			// The checks keep current_page within 1 to page_count, which keeps the list lookups in
			// the page methods in range.
			if(current_page != 1)
				decrementPage();

		} else if(clicked.equals(pageRight)) {
			if(current_page != page_count)
				incrementPage();
		} else if(clicked.equals(buyButton)) {

			CheerleaderCalendarActivity.onBuyButtonPressed(this);

		} else if(clicked.equals(infoButton)) {

			CheerleaderCalendarActivity.launchInfoPage(this);

		} else {

			// Clicks on views without a MediaItem tag fall through to the superclass handler.
			if(!(clicked.getTag() instanceof MediaItem)){
				super.onClick(clicked);
				return;
			}

			MediaItem item = (MediaItem)clicked.getTag();
			if(item != null)
			{
				// The index is the item's position in the full list, not its place on the current
				// page, so the first item of page 2 (index 50) still needs a subscription.
				int i = videoData.indexOf(item);
				
				if(i != -1)
				{
					// only the first three videos are free without a subscription
					if(i >= 3 && !SubscriptionManager.isSubscriptionAuthorized()) {

						Popup.popup(this, "Not Authorized", "To view this video you must purchase this calendar.");
						
					} else {

						MediaActivity.playMediaItem(this, item, getResources().getString(R.string.analytics_res_major_video_vod));

					}
				}
			}
		}	
	}

	@Override
	public synchronized void onImageRetreived(String request_url, Bitmap image, Object tag) {
		
		MediaItem item = (MediaItem)tag;
		if(videoToView.containsKey(item))
			format.formatImageView(videoToView.get(item), image);
	}
	
	private void decrementPage() {
		
		// The post-decrement keeps the old page number: leaving page 3 gives page_placed 3 and
		// current_page 2, and index 3 - 2 = 1 is page 2.
		int page_placed = current_page--;
		showing_items = items_for_page.get(page_placed - 2); // previous page, converted from 1-based page number to 0-based index
		
		// The runnable reads showing_items when it runs, after the field has been updated above.
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				populateRows(showing_items);
				setGroupTitle();
			}
			
		});
	}
	
	private void incrementPage() {
		
		// The old 1-based page number equals the next page's 0-based index: leaving page 1 reads
		// index 1 (page 2) and current_page becomes 2.
		int index = current_page++;
		showing_items = items_for_page.get(index);
		
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				populateRows(showing_items);
				setGroupTitle();
			}
			
		});
	}
	
	@Override
	public void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
		try {
			startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
			
		} catch(IntentSender.SendIntentException e){
			
			Popup.popup(this, "Problem Launching Billing Page", "There was a problem launching the Google Play billing page for this subscription offering.  Please try again later.");
			e.printStackTrace();
		}
	}

	@Override
	public void onPurchaseStateChanged(Consts.PurchaseState state) {
		
		switch (state) {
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

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_cheerleader_media;
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_CHEERLEADER_MEDIA;
	}
	
	@Override
	protected boolean usesRefreshButton(){
		return true;
	}
}
