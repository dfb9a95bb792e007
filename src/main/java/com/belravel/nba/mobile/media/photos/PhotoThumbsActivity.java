/*
 * Shows a loaded photo gallery as a paged grid of thumbnails and opens a slideshow when a
 * thumbnail is tapped. Launch extras are read in onCreate and pick the gallery type, which decides
 * the loading path, id, URL and analytics values. loadWithNode parses the result into data.
 * populate then splits it into pages of up to PAGE_MAX_THUMB_COUNT and builds rows of four.
 * Thumbnails and the optional banner arrive through onImageRetreived. It finds each thumbnail's
 * view through the photoToView map, which every row build fills.
 */
package com.belravel.nba.mobile.media.photos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.media.photos.data.Photo;
import com.belravel.nba.mobile.media.photos.data.PhotoData;
import com.belravel.nba.mobile.media.photos.slideshow.PhotoSlideshowActivity;
import com.belravel.nba.mobile.media.photos.slideshow.SlideshowPhoto;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotoThumbsActivity extends LoadingActivity implements View.OnClickListener, ImageCache.ImageCacheListener
{
	/**
	 * Sixteen thumbnails per page, which makes four rows of four.
	 */
	public static int PAGE_MAX_THUMB_COUNT = 16;
	
	public static final String EXTRA_DATE = "Photo thumbs activity extra date";
	public static final String EXTRA_PLAYER_ID = "Photo thumbs activity extra player id";
	public static final String EXTRA_GALLERY_TYPE = "Photo thumbs activity extra gallery type";
	
	/**
	 * Thumbnails load from local files only when both this flag and Config.CANNED are true.
	 */
	private static boolean CANNED_THUMBS = true;
	
	public static enum GalleryType
	{
		MEDIA,
		PLAYER,
		CHEER_GALLERY,
		CHEER_ROSTER,
		INSTAGRAM;
		
		/**
		 * str must be non-null, since its methods are called directly; an empty string gives
		 * MEDIA, and any unmatched value gives CHEER_ROSTER.
		 */
		public static GalleryType fromString(String str)
		{
			if (str.equalsIgnoreCase("MEDIA") ||
					str.equalsIgnoreCase(""))
			{
				return MEDIA;
			}
			else if (str.equalsIgnoreCase("PLAYER"))
			{
				return PLAYER;
			}
			else if (str.equalsIgnoreCase("INSTAGRAM"))
			{
				return INSTAGRAM;
			}
			else if (str.equalsIgnoreCase("CHEER_GALLERY"))
			{
				return CHEER_GALLERY;
			}
			else
			{
				return CHEER_ROSTER;
			}
		}
	}
	
	private PhotoData data;
	private ViewGroup rowsFrame;
	private ImageView bannerView;
	/**
	 * Links each photo to its thumbnail view, so a thumbnail that arrives later can be drawn into
	 * the right view.
	 */
	private Map<Photo, ImageView> photoToView;
	private View pageRight;
	private View pageLeft;
	
	private int page_count = 1;				//the number of paged thumb stream
	private int current_page = 1;			//the current page of thumbnails
	private int gallery_photo_count;		//the total number of photos in the gallery
	private ArrayList<Photo> showing_photos;//the photos currently on screen
	private ArrayList<ArrayList<Photo>> photos_for_page; //the photos on each page

	//data for loading the activity
	private String galleryId;
	private String date;
	private String playerId;
	private GalleryType type;
	/**
	 * Running position of each photo on the current page, reset by populateRows.
	 */
	private int counter = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Intent intent = getIntent();

		if (intent.hasExtra("YinzMenuActivity title param"))
		{	
			mTitle = intent.getStringExtra("YinzMenuActivity title param");
		}
		
		if (intent.hasExtra("YinzMenuActivity major res param"))
		{
			analyticsMajorRes = intent.getStringExtra("YinzMenuActivity major res param");
		}
		
		if (intent.hasExtra("YinzMenuActivity minor res param"))
		{
			analyticsMinorRes = intent.getStringExtra("YinzMenuActivity minor res param");
		}

		if (intent.hasExtra("YinzMenuActivity path param"))
		{
			path = intent.getStringExtra("YinzMenuActivity path param");
		}
		
		if (intent.hasExtra("YinzMenuActivity id param"))
		{
			idParam = intent.getStringExtra("YinzMenuActivity id param");
		}		

		if (intent.hasExtra("YinzMenuActivity url param"))
		{
			url = intent.getStringExtra("YinzMenuActivity url param");
		}		
		
		// The generic id extra doubles as the gallery id.
		this.galleryId = idParam;
		
		date = intent.getStringExtra(EXTRA_DATE);
		playerId = intent.getStringExtra(EXTRA_PLAYER_ID);
		type = GalleryType.fromString(intent.getStringExtra(EXTRA_GALLERY_TYPE));

		// All fields are filled before super.onCreate is called.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getLoadingUrl() 
	{
		if (!TextUtils.isEmpty(path))
		{
			// For example, an INSTAGRAM gallery appends "?teamId=" plus the gallery id to the base
			// URL and path.
			return BaseConfig.getBaseUrl(getOverrideLeagueString()) + path + getLoadingId();
		}
		
		return null;
	}

	@Override
	protected int getLoadingPath() 
	{
		// CHEER_GALLERY has no case of its own and takes the default photos path.
		switch(type)
		{
			case MEDIA:
				return R.string.LOADING_PATH_PHOTOS;
				
			case PLAYER:
				return R.string.LOADING_PATH_PLAYER_PHOTOS;
				
			case INSTAGRAM:
				return R.string.LOADING_PATH_INSTAGRAM;

			case CHEER_ROSTER:
				return R.string.LOADING_PATH_PHOTOS;
				
			default:
				return R.string.LOADING_PATH_PHOTOS;

		}
	}

	@Override
	protected String getLoadingId() 
	{
		switch(type)
		{
			case MEDIA:
			{
				return galleryId;
			}
				
			case PLAYER:
			{
				return playerId;
			}
			
			case INSTAGRAM:
			{
				if (galleryId != null)
				{
					return "?teamId=" + galleryId;
				}
				else
				{
					return null;
				}
			}
			
			default:
			{
				return null;
			}	
		}
	}

	@Override
	protected void loadWithNode(Node parsedNode) 
	{
		data = new PhotoData(parsedNode);
		// The count is cached here and drives the paging decision in populate.
		gallery_photo_count = data.size();
	}
	
	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();

		View leftView = inflate.inflate(R.layout.titlebar_split_arrows, null);
		titlebar.setLeftView(leftView);
		pageLeft = leftView.findViewById(R.id.titlebar_arrows_left);
		// Both arrows start hidden; populate shows them only when there is more than one page.
		pageLeft.setVisibility(View.INVISIBLE);
		pageRight = leftView.findViewById(R.id.titlebar_arrows_right);
		pageRight.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void populateViews() 
	{	
		setContentView(R.layout.photo_thumbs_activity);
		rowsFrame = (ViewGroup) findViewById(R.id.photo_thumbs_frame);
		bannerView = (ImageView) findViewById(R.id.photo_thumbs_banner);
	}

	@Override
	protected void populate() 
	{
		bannerView.setVisibility(View.GONE);
		
		// The banner appears only for replay galleries. A cached image is shown at once; otherwise
		// it is fetched with a null state and shown by onImageRetreived when the URL matches.
		if (data.replay_photos)
		{
			if (ImageCache.containsImageForUrl(data.bannerUrl))
			{
				Bitmap bmp = ImageCache.cachedImageForUrl(data.bannerUrl);
				if (setBannerAdBitmap(bmp))
				{
					bannerView.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				ImageCache.retreiveImage(mainHandler, data.bannerUrl, this, null);
			}
		} 
		
		this.photoToView = new HashMap<Photo, ImageView>();
		
		if (gallery_photo_count > PAGE_MAX_THUMB_COUNT)
		{
			// Rounds up: 33 photos give 33/16 = 2 with remainder 1, so 3 pages.
			int page_count = gallery_photo_count/PAGE_MAX_THUMB_COUNT;

			if (gallery_photo_count % PAGE_MAX_THUMB_COUNT != 0)
			{
				page_count++;
			}
			
			this.page_count = page_count;
			// Clamps the page, so a reload that returns fewer photos still indexes an existing
			// page.
			if (current_page > page_count)
			{
				current_page = page_count;
			}
			photos_for_page = divvyUpPhotos(data, page_count, PAGE_MAX_THUMB_COUNT);
			showing_photos = photos_for_page.get((current_page - 1)); 

			// only set the page text when no title was passed in
			if (TextUtils.isEmpty(mTitle))
			{
				this.setTitle(getResources().getString(R.string.photo_thumb, current_page, page_count));
			}
		}
		else
		{
			// With 16 or fewer photos, the whole data list serves as the single page.
			showing_photos = data; //all photos on one page
			this.page_count = 1;
			current_page = 1;
			photos_for_page = null;
			
			// only set the gallery title when no title was passed in
			if (TextUtils.isEmpty(mTitle))
			{
				this.setTitle(data.title);
			}
		}
		
		populateRows(showing_photos);
		
		if (page_count > 1)
		{
			pageLeft.setVisibility(View.VISIBLE);
			pageRight.setVisibility(View.VISIBLE);

			pageLeft.setOnClickListener(this);
			pageRight.setOnClickListener(this);
		}
	}
	
	/**
	 * Fills pages in order, so each page except the last holds exactly photos_per_page items.
	 * Example: 20 photos at 16 per page give page 1 with indexes 0 to 15, then 16 to 19.
	 */
	private ArrayList<ArrayList<Photo>> divvyUpPhotos(ArrayList<Photo> photos, int page_count, int photos_per_page)
	{
		ArrayList<ArrayList<Photo>> photos_for_page = new ArrayList<ArrayList<Photo>>(page_count);
		int index = 0;
		
		//loop over pages
		for (int page_index = 0; page_index < page_count; page_index++)
		{
			//for each page divvy up the photos
			ArrayList<Photo> page = new ArrayList<Photo>(photos_per_page);
			
			//for this page, pull the photos out of the list and populate the photos on this page
			for ( ; index < photos.size(); index++)
			{
				Photo current_photo = photos.get(index);
				page.add(current_photo);
				
				// When a page fills, index is advanced by hand because break skips the loop's own
				// increment. Without it, the last photo of one page would repeat as the first of
				// the next.
				if ((index + 1) % photos_per_page == 0) //off by one pulls the index to the next page after filling up page
				{
					index++;
					break;
				}
			}
			
			photos_for_page.add(page);
		}
		
		return photos_for_page;
	}
	
	private void populateRows(ArrayList<Photo> photos)
	{
		rowsFrame.removeAllViews();
		counter = 0;
		
		// One row per four photos: 10 photos give rows starting at 0, 4 and 8, and the last row
		// has two thumbnails.
		for (int index = 0; index < photos.size(); index += 4)
		{
			rowsFrame.addView(getThumbsRow(photos, index, photoToView));
		}
	}
	
	private View getThumbsRow(ArrayList<Photo> row_photos, int start_index, Map<Photo, ImageView> photoToView)
	{
		View thumbsRow = inflate.inflate(R.layout.photo_thumbs_row, null);
		
		int[] ivResIds = new int[] {
				R.id.photo_thumbs_row_thumb_0,
				R.id.photo_thumbs_row_thumb_1,
				R.id.photo_thumbs_row_thumb_2,
				R.id.photo_thumbs_row_thumb_3
		};
		
		// Slots past the end of the list are left as inflated, so a short final row keeps its
		// empty cells.
		for (int i = 0; i < ivResIds.length; i++)
		{
			int resId = ivResIds[i];
			
			int index = start_index + i;
			
			if (index < row_photos.size())
			{
				Photo photo = row_photos.get(index);
				// Records the photo's position within the page shown now.
				photo.counter = counter;
				counter++;

				ImageView imageV = format.formatImageView(thumbsRow, resId, photo.thumb);
				imageV.setOnClickListener(this);
				
				// set accessibility description
				if (!photo.isAd && !TextUtils.isEmpty(photo.description))
				{
					imageV.setContentDescription(photo.description);
				}

				photoToView.put(photo, imageV);
				imageV.setTag(photo);	
				
				// Only photos without a bitmap are fetched, so a photo that already has a
				// thumbnail is drawn without a new request.
				if (photo.thumb == null)
				{
					if (Config.CANNED && CANNED_THUMBS)
					{
						loadCannedThumb(photo);
					}
					else
					{
						ThumbnailCache.retreiveImage(mainHandler, photo.thumbUrl, this, photo);
					}
				}
			}
		}
		
		return thumbsRow;
	}

	@Override
	public void onClick(View view) 
	{	
		if (view.equals(pageLeft))
		{
			// The arrows do nothing at the first or last page, which keeps current_page within 1
			// to page_count.
			if (current_page == 1)
			{
				return;
			}
			else
			{
				decrementPage();
				titlebar.setCenterTitle("Group " + current_page + " of " + page_count);
			}
		}
		else if (view.equals(pageRight))
		{
			if (current_page == page_count)
			{
				return;
			}
			else
			{
				incrementPage();
				titlebar.setCenterTitle("Group " + current_page + " of " + page_count);
			}
		}
		else if (view.getTag() instanceof Photo)
		{
			Photo tappedPhoto = (Photo)view.getTag();
			// Only the photos on the current page go to the slideshow. The start index is the
			// tapped photo's position in that page.
			ArrayList<SlideshowPhoto> wrapped_photos = new ArrayList<SlideshowPhoto>();
			
			for (Photo photo : showing_photos)
			{
				SlideshowPhoto commentPhoto = new SlideshowPhoto(photo);
				wrapped_photos.add(commentPhoto);
			}
			
			Intent intent = new Intent(this, PhotoSlideshowActivity.class);
			intent.putExtra("Photo slideshow activity extra photos", wrapped_photos);
			intent.putExtra("YinzMenuActivity title param", data.title);
			intent.putExtra("phto slidehow activity extra start index", showing_photos.indexOf(tappedPhoto));
			// The date extra is never null; an empty string stands in for a missing date.
			intent.putExtra("photo slideshow activity extra date", (date != null ? date : ""));
			
			if (playerId != null)
			{
				intent.putExtra("photo slideshow activity extra player id", playerId);
			}
			
			if (galleryId != null)
			{
				intent.putExtra("YinzMenuActivity id param", galleryId);
			}
			
			intent.putExtra("photo slideshow activity extra slideshow type", type.toString());	
			this.startActivity(intent);
		}
		
		super.onClick(view);
	}
	
	private void decrementPage()
	{
		current_page--;
		// Pages are 1-based while the list is 0-based, hence the minus one.
		showing_photos = photos_for_page.get(current_page - 1);
		
		// The rows are rebuilt from showing_photos as it stands when the runnable runs.
		runOnUiThread(
				new Runnable() 
				{	
					@Override
					public void run() 
					{
						populateRows(showing_photos);
					}
				});
	}
	
	private void incrementPage()
	{
		current_page++;
		showing_photos = photos_for_page.get(current_page - 1);
		
		runOnUiThread(
				new Runnable() 
				{	
					@Override
					public void run() 
					{
						populateRows(showing_photos);
					}
				});
	}
	
	@Override
	public synchronized void onImageRetreived(final String url, Bitmap b, final Object state) 
	{
		// data must be set before the banner URL can be compared.
		if ((data != null) && (url.equals(data.bannerUrl)))
		{
			if (setBannerAdBitmap(b))
			{
				bannerView.setVisibility(View.VISIBLE);
			}
		}
		else if (state instanceof Photo)
		{
			final Photo photo = (Photo)state;
			photo.thumb = b;
			if (photoToView.containsKey(photo))
			{
				format.formatImageView(photoToView.get(photo), photo.thumb);
			}
		}
	}

	private boolean setBannerAdBitmap(Bitmap bmp)
	{
		// scale the banner to the display width, keeping its aspect ratio
		if (bmp != null)
		{
			// Keeps the aspect ratio; multiplying before dividing keeps integer precision. For
			// example, a 320x50 bitmap at width 480 gives 480*50/320 = 75.
			int scaledHeight = Config.DISPLAY_WIDTH * bmp.getHeight() / bmp.getWidth();
			Bitmap bmpScaled = Bitmap.createScaledBitmap(bmp, Config.DISPLAY_WIDTH, scaledHeight, true);

			if (bmpScaled != null)
			{
				bannerView.setImageBitmap(bmpScaled);
				return true;
			}
		}
		
		return false;
	}
	
	private void loadCannedThumb(Photo photo)
	{
		// In canned mode, thumbUrl is a local file path. The file is decoded on the calling thread
		// and passed through the same callback as a network result.
		File file = new File(photo.thumbUrl);
		InputStream is = null;
		try 
		{
			is = new FileInputStream(file);
			Bitmap bmp = BitmapFactory.decodeStream(is);
			onImageRetreived(photo.thumbUrl, bmp, photo);
		} 
		catch (FileNotFoundException e) {}
		catch (SecurityException e ) {} 
		finally
		{
			try 
			{
				if ( is != null )
				{
					is.close();
				}
			} 
			catch ( IOException e ) {}
		}
	}

	@Override
	public void handleBackPress()
	{
		// Clears the shared image cache when leaving the gallery.
		ImageCache.clearCache();
		super.handleBackPress();
	}

	@Override
	public boolean shouldAutoupdate() 
	{
		return false;
	}

	@Override
	protected boolean usesRefreshButton() 
	{
		return true;
	}

	@Override
	protected int getAnalyticsMajorResource() 
	{
		// Player galleries report the player id as the minor string; all other types report the
		// gallery id.
		if (type == GalleryType.PLAYER)
		{
			return R.string.analytics_res_major_player_photo_thumbs;
		}
		
		return R.string.analytics_res_major_photo_thumbs;
	}
	
	@Override
	public String getAnalyticsMinorString() 
	{
		if (type == GalleryType.PLAYER)
		{
			return playerId;
		}
		
		return galleryId;
	}	
}
