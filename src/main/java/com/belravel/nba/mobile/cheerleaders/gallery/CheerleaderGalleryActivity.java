/*
 * Shows the cheerleader gallery as a grid of thumbnails, split into pages of at most twelve when
 * the gallery is larger. After loading, populate counts the photos and splits them with
 * divvyUpPhotos into photos_for_page. It then hands the current page's list to populateThumbs,
 * which feeds thumbnail URLs to the thumbs view and shows or hides the group bar. Arrow clicks in
 * onClick move current_page and repaint from photos_for_page, so populate must have run before
 * paging works. Tapping a thumbnail opens the slideshow with only the photos of the shown page,
 * and the title bar segments swap this screen for the roster or media screen.
 */
package com.belravel.nba.mobile.cheerleaders.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ui.menu.YinzToolbar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.cheerleaders.PhotoThumbsView;
import com.belravel.nba.mobile.cheerleaders.media.CheerleaderMediaActivity;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterActivity;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterData;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterPhoto;
import com.belravel.nba.mobile.media.photos.PhotoThumbsActivity;
import com.belravel.nba.mobile.media.photos.slideshow.PhotoSlideshowActivity;
import com.belravel.nba.mobile.media.photos.slideshow.SlideshowPhoto;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * Displays the Cheerleaders gallery thumbnails in pages.
 *
 *
 */
public class CheerleaderGalleryActivity extends CheerleaderRosterActivity implements View.OnClickListener,
		                                                                             PhotoThumbsView.PhotoThumbsListener,
                                                                                     PhotoThumbsView.PhotoThumbsViewAdapter
{
	/**
	 * Set from the gallery data in loadWithNode and again in populate; populate decides paging
	 * from this count.
	 */
	private int gallery_photo_count;
	
	/**
	 * Page size; because thumbsPerRow returns 4, a full page fills three rows.
	 */
	private static final int PAGE_MAX_THUMB_COUNT = 12;
    /**
     * Page counters are one-based, and current_page indexes photos_for_page as current_page-1.
     * page_count stays 1 unless populate finds more than PAGE_MAX_THUMB_COUNT photos.
     */
    private int page_count = 1;
    private int current_page = 1;
    private View pageLeft;
    private View pageRight;
	/**
	 * Per-page photo lists, built only when paging is needed; the arrows get click listeners only
	 * in that case, so this is not read otherwise.
	 */
	private ArrayList<ArrayList<CheerleaderRosterPhoto>> photos_for_page;
	/**
	 * The list currently on screen, either one page from photos_for_page or all of galleryData;
	 * clickedThumbForIndex builds the slideshow from it.
	 */
	private ArrayList<CheerleaderRosterPhoto> showing_photos;
	private YinzToolbar groupBar;
	private View buttonRoster;   
	private View buttonMedia;  
	private View buttonGallery; 

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
	  // The image cache is emptied before the base class setup runs.
	  ImageCache.clearCache();
	  super.onCreate(savedInstanceState);
   }


	@Override
	protected void populateViews()
	{
		setContentView(R.layout.cheerleader_gallery_activity);		
		
		groupBar = (YinzToolbar)findViewById(R.id.cheerleader_gallery_group_bar);
		// The arrows sit in the group bar, which stays hidden with invisible arrows until
		// populateThumbs finds more than one page.
		View arrows =  inflate.inflate(R.layout.titlebar_split_arrows, null);
		groupBar.setLeftView(arrows);
	    groupBar.setVisibility(View.GONE);		
		pageLeft = arrows.findViewById(R.id.titlebar_arrows_left);
		pageLeft.setVisibility(View.INVISIBLE);
		pageRight = arrows.findViewById(R.id.titlebar_arrows_right);
		pageRight.setVisibility(View.INVISIBLE);
		

		// This activity supplies both the thumbnail cells (viewForIndex, thumbsPerRow) and the tap
		// handling (clickedThumbForIndex).
		thumbsView = (PhotoThumbsView) findViewById(R.id.cheerleader_gallery_thumbs_view);
		thumbsView.setPhotoThumbsAdapter(this);
		thumbsView.setPhotoThumbsListener(this);

	}

   @Override
   protected void populateTitlebar()
   {
      super.populateTitlebar();

      getSupportActionBar().setDisplayShowTitleEnabled(false);
      
      // Three-segment control with roster on the left, gallery in the centre (selected here) and
      // media on the right; all clicks go to onClick.
      View centerView =  inflate.inflate(R.layout.cheerleader_activity_titlebar_segmented, null);
      titlebar.setCenterView(centerView);

      buttonGallery = centerView.findViewById(R.id.button_segmented_center);
      buttonRoster =  centerView.findViewById(R.id.button_segmented_left);
      buttonMedia =  centerView.findViewById(R.id.button_segmented_right);
      buttonRoster.setOnClickListener(this);
      buttonMedia.setOnClickListener(this);
      buttonGallery.setOnClickListener(this);
      buttonGallery.setSelected(true);

   }

   @Override
	protected int getAnalyticsMajorResource(){
		return R.string.analytics_res_major_cheerleader_gallery;
	}

	@Override
	protected int getLoadingPath() 
	{			
		return R.string.LOADING_PATH_CHEERLEADER_GALLERY;	
	}

	@Override
	protected boolean loadRequired()
	{
		// Loading runs only when no gallery data is present yet.
		return galleryData == null;
	}
	

	@Override
	protected void loadWithNode(Node node)
	{	
		galleryData = new CheerleaderRosterData(node);
		gallery_photo_count = galleryData.size();
	}

	@Override
	protected void populate()
	{
	    DLog.v("Got ["+galleryData.size()+"] urls");
	    // Counted again here because galleryData can already be set without loadWithNode running,
	    // when loadRequired returns false.
	    gallery_photo_count = galleryData.size();

	    // Twelve photos or fewer stay on one page, and no grouping is built.
	    if(gallery_photo_count > PAGE_MAX_THUMB_COUNT) {
	        // Need to sort into groups

	        int calc_pages = gallery_photo_count / PAGE_MAX_THUMB_COUNT;

	        // Round up: 30 photos give 30/12 = 2 full pages plus a remainder of 6, so 3 pages,
	        // while 24 photos give exactly 2.
	        int remainder = gallery_photo_count % PAGE_MAX_THUMB_COUNT;
	        if(remainder != 0) {
	            calc_pages++;
	        }

	        page_count = calc_pages;

            photos_for_page = divvyUpPhotos(galleryData, page_count, PAGE_MAX_THUMB_COUNT);

	        // Page numbers are one-based, so page 1 is index 0.
	        showing_photos = photos_for_page.get(current_page-1);
	        groupBar.setCenterTitle("Group "+current_page+" of "+page_count);
	    }
	    else {
	        // The whole list is shown, and page_count keeps its current value, 1 unless changed
	        // earlier.
	        showing_photos = galleryData;
	    }

	    populateThumbs(showing_photos);
	}

	/**
	 * Repaints the grid for one page by passing only the thumbnail URLs to the thumbs view. The
	 * group bar is then shown with live arrows when there are several pages, or hidden for a
	 * single page; the title is set in both cases.
	 */
	private void populateThumbs(ArrayList<CheerleaderRosterPhoto> photos){
	    ArrayList<String> cheer_thumbs = new ArrayList<String>();

        for(CheerleaderRosterPhoto url : photos) {
            cheer_thumbs.add(url.thumbUrl);
        }

        thumbsView.setThumbUrls(cheer_thumbs);

        // Show the paging controls only when there is more than one page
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

        // Set group title
        groupBar.setCenterTitle("Group "+current_page+" of "+page_count);
	}

	/**
	 * Splits all_photos into pages consecutive lists of up to per_page items, keeping their order.
	 * The counter carries across pages: the inner loop adds items until the count reaches a
	 * multiple of per_page, steps past that item and breaks. With 30 photos and 12 per page, page
	 * one gets indices 0–11, page two gets 12–23 and page three gets 24–29, where the loop stops
	 * at the list size. Any page beyond what the photos fill is an empty list.
	 */
	private ArrayList<ArrayList<CheerleaderRosterPhoto>> divvyUpPhotos(ArrayList<CheerleaderRosterPhoto> all_photos, int pages, int per_page) {

        int photo_increment_counter = 0; // Increment this over the loop. We hold total photo position

	    ArrayList<ArrayList<CheerleaderRosterPhoto>> pages_photos = new ArrayList<ArrayList<CheerleaderRosterPhoto>>(pages);

        // Fill each page in turn
        for(int page=0; page<pages; page++) {
            ArrayList<CheerleaderRosterPhoto> page_photos = new ArrayList<CheerleaderRosterPhoto>(per_page);

            for(; photo_increment_counter<all_photos.size(); photo_increment_counter++) {
                page_photos.add(all_photos.get(photo_increment_counter));

                if((photo_increment_counter + 1) % per_page == 0) {
                    // Steps past the added item by hand, because break skips the loop's own
                    // increment; without this, the next page would start with this photo again.
                    photo_increment_counter++;
                    break;
                }
            }

            pages_photos.add(page_photos);
        }

        return pages_photos;
    }
	
	@Override
	public void clickedThumbForIndex(int thumb_index)
	{
	   // The cache is emptied before the slideshow starts.
	   ImageCache.clearCache();

	   
	   Intent i = new Intent(this, PhotoSlideshowActivity.class);	
	   // Only the current page's photos are passed, so thumb_index is a position within this page,
	   // not within the whole gallery.
	   i.putExtra("Photo slideshow activity extra photos", toSlideshowArray(showing_photos));
	   i.putExtra("YinzMenuActivity title param", "Cheerleaders");
	   i.putExtra("phto slidehow activity extra start index", thumb_index);
	   i.putExtra("photo slideshow activity extra slideshow type", PhotoThumbsActivity.GalleryType.CHEER_GALLERY.toString());
	   
	   
	   super.startActivity(i);
	}

   @Override
   public int thumbsPerRow()
   {
      return 4;
   }

   
   @Override
   public PhotoThumbsView.PhotoThumbViewWrapper viewForIndex(int index, View convertView)
   {
      PhotoThumbsView.PhotoThumbViewWrapper wrapper = new PhotoThumbsView.PhotoThumbViewWrapper();
      if (convertView == null)
      {
         // Reuses the recycled view when one is given; otherwise inflates a fresh thumb layout.
         convertView = inflate.inflate(R.layout.cheerleader_gallery_thumb_view, null);
      }
      wrapper.view = convertView;
      // The whole cell acts as the tap target.
      wrapper.buttonView = convertView;
      wrapper.photoView = (ImageView) convertView.findViewById(R.id.cheerleader_gallery_thumb_view_thumb);
      wrapper.spinnerView = convertView.findViewById(R.id.cheerleader_gallery_thumb_view_spinner);

      return wrapper;
   }

   
   @Override
   public void onClick(View view)
   {
      // The gallery is the current screen, so its segment does nothing.
      if (view.equals(buttonGallery))
      {
    	  
      }
      else if (view.equals(buttonMedia))
      {
         Intent intent = new Intent(this, CheerleaderMediaActivity.class);
         if (galleryData != null)
         {
     		// These keys are the same strings as CheerleaderMediaActivity's EXTRA_GALLERY_DATA and
     		// EXTRA_ROSTER_DATA, which that activity reads in onCreate.
     		intent.putExtra("Cheerleader roster activity extra gallery data", galleryData);	
     	}
     	if (rosterData != null)
     	{
     		intent.putExtra("Cheerleader roster activity extra roster data", rosterData);
     	}
     	NavigationManager.replaceTopActivity(this, intent);	
      }
      else if (view.equals(buttonRoster))
      {
  		Intent intent = new Intent(this, CheerleaderRosterActivity.class);
  		if (galleryData != null)
  		{
  			intent.putExtra("Cheerleader roster activity extra gallery data", galleryData);
  		}
  		if (rosterData != null)
  		{
  			intent.putExtra("Cheerleader roster activity extra roster data", rosterData);
  		}
  		NavigationManager.replaceTopActivity(this, intent);
      }
      else if (view.equals(pageLeft))
      {
    	  // Clicks on the arrow at either end are ignored, which keeps current_page within
    	  // 1..page_count.
    	  if(current_page != 1) {
    		  decrementPage();
    	  }
    	  
      }
      else if (view.equals(pageRight))
      {
    	  if(current_page != page_count) {
    		  incrementPage();
    	  }
      }  
      else
      {
         super.onClick(view);
      }
   }
   
   /**
    * Moves back one page and repaints from photos_for_page. onClick ensures current_page is above
    * 1, since page 0 would index -1.
    */
   private void decrementPage() {
   	current_page--;
	   
	   ArrayList<CheerleaderRosterPhoto> new_photos = photos_for_page.get(current_page-1);

   	   showing_photos = new_photos;
   	    
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				populateThumbs(showing_photos);
				
			}
			
		});
   		
   }
   
   /**
    * Mirror of decrementPage; onClick ensures current_page is below page_count before calling, so
    * the index stays in range.
    */
   private void incrementPage() {
	   current_page++;
	   
	   ArrayList<CheerleaderRosterPhoto> new_photos = photos_for_page.get(current_page-1);
	   
	   showing_photos = new_photos;
	    
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				populateThumbs(showing_photos);
				
			}
			
		});
   	
   }   
   
   /**
    * Wraps each roster photo in a SlideshowPhoto, in the same order, for the slideshow intent.
    */
   private ArrayList<SlideshowPhoto> toSlideshowArray(ArrayList<CheerleaderRosterPhoto> cheer_slideshow){
	   ArrayList<SlideshowPhoto> slideshowPhotos = new ArrayList<SlideshowPhoto>();
	   
	   for(CheerleaderRosterPhoto photo : cheer_slideshow) {
		   SlideshowPhoto ss_photo = new SlideshowPhoto(photo);
		   slideshowPhotos.add(ss_photo);
	   }
	   
	   return slideshowPhotos;
   }
   

}
