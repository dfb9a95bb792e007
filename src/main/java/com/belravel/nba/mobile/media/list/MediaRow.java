/*
 * Describes one row of a media list: a heading, a media entry in small or large form, a no-media
 * placeholder, or an inline ad. Each constructor sets the type and only the fields that kind of
 * row uses, leaving the others at their defaults.
 */
package com.belravel.nba.mobile.media.list;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.media.data.MediaGroup;

/*
 * Row in the Media list fragment
 */

public class MediaRow {

	/* Types */
	public static enum Type {
		HEADER,
		NEWS,
		NEWS_LG,
		AUDIO,
		AUDIO_LG,
		PHOTOS,
		PHOTOS_LG,
		VIDEO,
		VIDEO_LG,
		NO_MEDIA,
		INLINE_AD
	};

	public String heading = "";
	public MediaItem item;
	public MediaGroup group;
	public Type type;
	public AdsData.Ad ad;
	/**
	 * Only the media-entry constructor sets this flag; every other row keeps false.
	 */
	public boolean top_crop_image;

	/* Constructor for header */
	public MediaRow(MediaGroup group) {
		heading = group.heading;
		type = Type.HEADER;
	}

	/* Constructor for header - second way */
	public MediaRow(String heading){
		this.heading = heading;
		type = Type.HEADER;
	}

	/* Constructor for media entry */
	public MediaRow(MediaItem item, boolean large, boolean top_crop_image) {
		this.item = item;
		this.top_crop_image = top_crop_image;
		// NEWS and BLOG items both map to the news rows, and large picks the _LG variant. Any
		// other item type becomes a small NEWS row whatever large says.
		switch(item.type) {
		case NEWS:
		case BLOG:
			type = large ? Type.NEWS_LG : Type.NEWS; 
			break;
		case VIDEO:
			type = large ? Type.VIDEO_LG : Type.VIDEO;
			break;
		case AUDIO:
			type = large ? Type.AUDIO_LG : Type.AUDIO;
			break;
		case PHOTOS:
			type = large ? Type.PHOTOS_LG : Type.PHOTOS;
			break;
		default:
			type = Type.NEWS;
			break;
		}
	}

	public MediaRow(MediaItem item, Type type) {
		this.item = item;
		this.type = type;
	}
	
	public MediaRow(Type type) {
		this.type = type;
	}

	public MediaRow(AdsData.Ad ad) {
		// An ad row carries a MediaItem built from the ad as well as the ad itself.
		item = new MediaItem(ad, true);
		type = Type.INLINE_AD;
		this.ad = ad;
	}


}
