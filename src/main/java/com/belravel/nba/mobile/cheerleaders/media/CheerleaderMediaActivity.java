/*
 * Lists cheerleader media as rows grouped under headers and plays the item that is tapped.
 * onCreate takes any roster and gallery data passed in by the sibling screens and reads a raw XML
 * config that decides whether the title bar has two or three segments. populate then flattens the
 * loaded MediaData into rows for the list adapter. Segment clicks pass the held roster and gallery
 * data on to the roster or gallery activity, so data already fetched moves with the user.
 * Thumbnail images arrive through onImageRetreived and are set on the matching row if it is still
 * on screen.
 */
package com.belravel.nba.mobile.cheerleaders.media;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.CarrierData;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.cheerleaders.gallery.CheerleaderGalleryActivity;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterActivity;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterData;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.media.data.MediaGroup;
import com.belravel.nba.mobile.media.list.MediaListAdapter;
import com.belravel.nba.mobile.media.list.MediaRow;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * Shows the list of Cheerleader's media items.
 *
 *
 */
public class CheerleaderMediaActivity extends LoadingActivity implements AdapterView.OnItemClickListener,
		                                                                 ImageCache.ImageCacheListener
{
	protected MediaData mediaData;
	/**
	 * Cheerleader gallery data to pass to and from the roster and gallery activities
	 */
	protected CheerleaderRosterData galleryData;
	/**
	 * Cheerleader roster data to pass to and from the roster and gallery activities
	 */
	protected CheerleaderRosterData rosterData;
	private ListView list;
	private MediaListAdapter listAdapter;

	/**
	 * The gallery screen puts these same literal strings into its intents, so the keys must match
	 * it.
	 */
	public static final String EXTRA_MEDIA_DATA = "Cheerleader roster activity extra media data";
	/**
	 * Extra for passing Cheerleader roster data to roster and gallery activities
	 */
	public static final String EXTRA_ROSTER_DATA = "Cheerleader roster activity extra roster data";
	/**
	 * Extra for passing Cheerleader gallery data to roster and gallery activities
	 */
	public static final String EXTRA_GALLERY_DATA = "Cheerleader roster activity extra gallery data";

	private View buttonRoster;   
	private View buttonMedia;  
	private View buttonGallery; 

	/**
	 * Set from the config's CombinedMedia flag; when true, no gallery segment is built and
	 * buttonGallery stays null.
	 */
	private boolean combinedMedia;
	private String leftLabel;
	private String rightLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Intent intent = getIntent();
		// Each extra is wrapped in a new CheerleaderRosterData only when it is present and
		// non-null. Otherwise the field stays null and is left out of outgoing intents.
		if (intent.hasExtra(EXTRA_GALLERY_DATA)
				&& intent.getSerializableExtra(EXTRA_GALLERY_DATA) != null)
		{
			galleryData = new CheerleaderRosterData((ArrayList) intent.getSerializableExtra(EXTRA_GALLERY_DATA));		
		}
		if  (intent.hasExtra(EXTRA_ROSTER_DATA)
				&& intent.getSerializableExtra(EXTRA_ROSTER_DATA) != null)
		{
			rosterData = new CheerleaderRosterData((ArrayList) intent.getSerializableExtra(EXTRA_ROSTER_DATA));	
		}

		// The config is read before super.onCreate so that combinedMedia and the labels are set
		// before the base class setup runs.
		Node node = NodeFactory.nodeFromRawXmlResource(this, R.raw.cheerleader_roster_config);
		combinedMedia = node.getBooleanChildWithName("CombinedMedia");
		leftLabel = node.getTextForChild("LeftTab");
		rightLabel = node.getTextForChild("RightTab");

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void populateViews()
	{
		setContentView(R.layout.list_loading_activity);

		list = (ListView) findViewById(R.id.list);

		list.setOnItemClickListener(this);
		listAdapter = new MediaListAdapter(this, new ArrayList<MediaRow>());
		listAdapter.setCacheListener(this, mainHandler);

		list.setAdapter(listAdapter);
	}

	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// Combined mode builds two segments labelled from the config, with roster on the left and
		// media on the right.
		if(combinedMedia) {
			View centerView =  inflate.inflate(R.layout.cheerleader_activity_titlebar_2_segmented, null);
			titlebar.setCenterView(centerView);
			buttonRoster =  centerView.findViewById(R.id.button_segmented_left);
			buttonMedia =  centerView.findViewById(R.id.button_segmented_right);

			((TextView) buttonRoster).setText(leftLabel);
			((TextView) buttonMedia).setText(rightLabel);
			buttonRoster.setOnClickListener(this);
			buttonMedia.setOnClickListener(this);
			buttonMedia.setSelected(true);
		}
		else {

			// Otherwise this builds the same three-segment bar as the gallery screen, with media
			// selected.
			View centerView =  inflate.inflate(R.layout.cheerleader_activity_titlebar_segmented, null);
			titlebar.setCenterView(centerView);

			buttonGallery = centerView.findViewById(R.id.button_segmented_center);
			buttonRoster =  centerView.findViewById(R.id.button_segmented_left);
			buttonMedia =  centerView.findViewById(R.id.button_segmented_right);
			buttonRoster.setOnClickListener(this);
			buttonMedia.setOnClickListener(this);
			buttonGallery.setOnClickListener(this);

			buttonMedia.setSelected(true);
		}

	}

	@Override
	protected int getAnalyticsMajorResource(){
		return R.string.analytics_res_major_cheerleader_media;
	}

	@Override
	protected int getLoadingPath() 
	{			
		return R.string.LOADING_PATH_CHEERLEADER_MEDIA;	
	}
	
	@Override
	protected void loadWithNode(Node node)
	{	
		mediaData = new MediaData(node);
	}

	@Override
	protected void populate()
	{
		ArrayList<MediaRow> rows = new ArrayList<MediaRow>();
		// Each group adds a header row followed by one row per item, so two groups with 3 and 1
		// items give 6 rows. Item rows carry the data set's large-image and top-crop flags.
		for (MediaGroup group : mediaData)
		{
			rows.add(new MediaRow(group));
			for (MediaItem item : group)
			{
				rows.add(new MediaRow(item, mediaData.hasLargeImages, mediaData.topCropImages));
			}
		}
		listAdapter.setItems(rows);
		
		// Forces the visible rows to redraw with the new items.
		list.invalidateViews();
	}

	@Override
	public void onClick(View view)
	{
		// In combined mode buttonGallery is null, and equals with a null argument returns false,
		// so this branch is skipped.
		if (view.equals(buttonGallery))
		{
			Intent intent = new Intent(this, CheerleaderGalleryActivity.class);
			if (galleryData != null)
			{
				intent.putExtra(EXTRA_GALLERY_DATA, galleryData);	
			}
			if (rosterData != null)
			{
				intent.putExtra(EXTRA_ROSTER_DATA, rosterData);
			}
			NavigationManager.replaceTopActivity(this, intent);	
		}
		else if (view.equals(buttonMedia))
		{

		}
		else if (view.equals(buttonRoster))
		{
			Intent intent = new Intent(this, CheerleaderRosterActivity.class);
			if (galleryData != null)
			{
				intent.putExtra(EXTRA_GALLERY_DATA, galleryData);
			}
			if (rosterData != null)
			{
				intent.putExtra(EXTRA_ROSTER_DATA, rosterData);
			}
			NavigationManager.replaceTopActivity(this, intent);
		}
		else
		{
			super.onClick(view);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
	{
		MediaRow row = listAdapter.itemAtIndex(i);
		Resources resources = getResources();

		// Only rows of the media types listed in isMedia react; taps on any other row type do
		// nothing.
		if (isMedia(row.type))
		{
			if (Config.EXCLUSIVE_CARRIER_ENABLED)
			{
				// Without braces, the first else belongs to the carrier check and the second to
				// the exclusive check. Exclusive items play only on the configured carrier and
				// otherwise show a popup, while non-exclusive items always play.
				if (row.item.exclusive)
					if (CarrierData.getCarrier() == Config.EXCLUSIVE_CARRIER)
						MediaActivity.playMediaItem(this, row.item, resources.getString(R.string.analytics_res_major_cheerleader_vod));
					else
						Popup.popup(this, CarrierData.WirelessCarrier.fullCarrierName(Config.EXCLUSIVE_CARRIER) + " Exclusive Content", MediaActivity.getCarrierMessage(this));
				else
					MediaActivity.playMediaItem(this, row.item, resources.getString(R.string.analytics_res_major_cheerleader_vod));
			}
			else
			{
				MediaActivity.playMediaItem(this, row.item, resources.getString(R.string.analytics_res_major_cheerleader_vod));
			}
		}	    
	}

	/**
	 * Both the normal and large variants of news, audio, video and photo rows count as playable.
	 */
	private boolean isMedia(MediaRow.Type type)
	{
		switch (type)
		{
		case NEWS:
		case NEWS_LG:
		case AUDIO:
		case AUDIO_LG:
		case VIDEO:
		case VIDEO_LG:
		case PHOTOS:
		case PHOTOS_LG:
			return true;
		default:
			return false;
		}
	}

	@Override
	public void onImageRetreived(String s, Bitmap bitmap, Object obj)
	{
		MediaItem item = (MediaItem) obj;		
		// Rows are found by the item id used as view tag; a row that has scrolled away, or a
		// missing bitmap, is skipped.
		View view = list.findViewWithTag(item.id);		
		if (view != null && bitmap != null)
		{
			format.formatImageView(view, R.id.media_item_image, bitmap, true);
		}
	}

}
