/*
 * Models one media entry (news, video, audio, gallery, blog, card or ad), built mostly from a
 * parsed XML Node. The Node constructor reads child elements and attributes into public fields and
 * derives formatted dates, location-filled URLs, tag groupings and button lists; most other
 * constructors build placeholders whose share data is marked not shareable. Nested enums turn the
 * feed's single-letter codes into types, and Type.MULTIPLE is one shared constant whose mask and
 * letters each multi-letter parse overwrites. Items sort newest first through compareTo, are equal
 * by id, and expose image, headline, id, share and card data through the ShareData and
 * CardDataProvider interfaces.
 */
package com.belravel.common.android.model;

import android.content.Context;
import android.text.TextUtils;

import com.belravel.common.android.R;
import com.belravel.common.android.ads.AdData;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MediaItem implements Serializable, Comparable<MediaItem>, ShareData, CardData.CardDataProvider {

	/**
	 * Element and attribute names looked up on the item's Node; several lookups in the Node
	 * constructor use literal names instead of these constants.
	 */
	private static final String
		NODE_TITLE = "Title",
		NODE_ID = "Id",
		NODE_URL = "MediaUrl",
		NODE_DATE = "Date",
		NODE_THUMB = "ImageUrl",
		NODE_SOCIAL_URL = "SocialUrl",
		NODE_DESCR = "Description",
		NODE_DURATION = "Duration",
		NODE_AUTHOR = "Author",
		ATTR_TYPE = "Type",
        NODE_TAXONOMY = "Taxonomy",
        NODE_TAXONOMY_TAGS = "Tags",
        NODE_SPONSOR_TAG = "SponsorTag",
		NODE_SOCIAL = "Social";
	
	/**
	 * Placeholders inside Turner video URLs that the Node constructor replaces with the current
	 * coordinates; it uses literals with the same text.
	 */
	public static final String LAT_SLUG = "?LAT?", LONG_SLUG = "?LNG?";

	public String url, date, date_formatted, time_formatted, thumbUrl, imageURL, id, fullImageUrl;
	public String title, timestamp, video_id, contentId, ad_channel, ad_tag_url, CMSId, adobeAnalyticsId;
	public String description, author, authorImage, groupId, publisher;
	public String date_string;
	public String socialUrl, featureImageUrl;
	public String subscribeUrl;
	public String prevMediaItemId, nextMediaItemId;
	public String sponsorUrl;
	public String sourceListPath;
	public String html;

	public ArrayList<String> taxonomyTags;

	public boolean typeNoMedia;
	public boolean isMediaListHeader;
	public boolean isMediaQueued;
	public boolean isMediaAutoplayItem;
	public boolean shouldRestrictSize;
	public boolean hasHeaderAction;
	public boolean showingSponsor;
	public boolean inMarketAd, isInlineAd;
	public boolean isPlayingNext;
	public Type type;
	public Subtype subtype;
	public ThumbnailType thumbnailType;

	public Date dateObject;
	public long durationMillis;
	public SocialShareData social;
	public boolean is_feature;
	public boolean exclusive;
	public boolean live_now;
	public boolean live_event;
	public VideoType video_type;
	public List<String> tagList;
	public HashMap<String, LinkedList<String>> filterItems;
	/**
	 * Starts as a CardData over an empty Node, so getCardData returns an object even for items not
	 * built from a Node; the Node constructor replaces it with one built from the CardData child.
	 */
	private CardData cardData = new CardData(new Node());
	public Node rootNode;
	public ArrayList<Button> buttons;
	public ArrayList<Button> moreButtons;
	public Alert alertData;
	private String cardXML;

	private static final long serialVersionUID = 1l;
	private String mResourceMajor, mResourceMinor;
	public MediaItem nextItem;
	public MediaItem prevItem;
	public AdsData.Ad ad;

	/**
	 * Applied with Locale.US while parsing the Timestamp, giving strings like "Jan 5, 3:07 PM";
	 * since it is static and not final, a change affects only items parsed afterwards.
	 */
	public static String DATE_STRING_FORMAT = "MMM d, h:mm a";

	public class Alert implements Serializable {

		/**
		 * isPresent turns true only when the Label text is non-empty; colours alone do not mark
		 * the alert as present.
		 */
		Alert(Node alertNode) {
			bgColor = alertNode.getTextForChild(Alert.NODE_BG_COLOR);
			textColor = alertNode.getTextForChild(Alert.NODE_TEXT_COLOR);
			label = alertNode.getTextForChild(Alert.NODE_LABEL);
			if (!TextUtils.isEmpty(label)) {
				isPresent = true;
			}
		}

		private static final long serialVersionUID = 3314210707714915336L;
		private String
			bgColor, textColor, label;

		public boolean isPresent;

		private static final String
			NODE_BG_COLOR = "BackgroundColor",
			NODE_TEXT_COLOR = "TextColor",
			NODE_LABEL = "Label";

		public String getBgColor() {
			return this.bgColor;
		}

		public String getTextColor() {
			return this.textColor;
		}

		public String getLabel() {
			return this.label;
		}
	}
	
	/**
	 * Each single type owns one bit, so several can be OR-ed together; MULTIPLE and CARD start at
	 * 0, and MULTIPLE's mask and letters are rewritten by fromString.
	 */
	public enum Type
	{
		NEWS(0x1), VIDEO(0x2), AUDIO(0x4), PHOTOS(0x8), BLOG(0x10), MULTIPLE(0), CARD(0);

		private int bitmask;
		private String types;

		Type(int mask) {
			bitmask = mask;
		}

		public void setMask(int mask) {
			bitmask = mask;
		}

		public int getBitmask() {
			return bitmask;
		}

		public void setTypes(String newTypes) {
			types = newTypes;
		}

		public String getTypes() {
			return types;
		}

		/**
		 * A string longer than one letter is parsed letter by letter and the bits are OR-ed into
		 * MULTIPLE, e.g. "NV" gives 0x1 | 0x2 = 0x3 and "GX" gives 0x8 | 0x1, because unknown
		 * letters count as NEWS. Because MULTIPLE is a single enum constant, every such call
		 * overwrites the mask and letters seen by all items of that type. An empty string falls to
		 * the default and gives NEWS; str must not be null, since length() is called first.
		 */
		public static Type fromString(String str)
		{
			if(str.length() > 1)
			{
				MULTIPLE.setTypes(str);
				int combinedMask = 0;
				for(int i = 0; i < str.length(); i++)
					combinedMask |= Type.fromString(new String(new char[] { str.charAt(i) })).getBitmask();
				MULTIPLE.setMask(combinedMask);
				return Type.MULTIPLE;
			}
			switch(str)
			{
				case "N":
					return NEWS;
				case "V":
					return VIDEO;
				case "A":
					return AUDIO;
				case "B":
					return BLOG;
				case "G":
					return PHOTOS;
				default:
					return NEWS;
			}
		}
		
		public static String toReadableType(Type type)
		{
			switch(type)
			{
				case VIDEO: return "Video";
				case AUDIO: return "Audio";
				case PHOTOS: return "Photo Gallery";
				case BLOG: return "Blog Entry";
				default: break;
			}
			return "News Article";
		}

		public static String toCardLabel(Context context, Type type) {
			switch(type)
			{
				case VIDEO: return context.getString(R.string.media_type_video);
				case AUDIO: return context.getString(R.string.media_type_audio);
				case PHOTOS: return context.getString(R.string.media_type_gallery);
				case BLOG: return context.getString(R.string.media_type_blog);
				case MULTIPLE: return context.getString(R.string.media_type_multimedia);
				default: break;
			}
			return context.getString(R.string.media_type_news);
		}

		/**
		 * For MULTIPLE this returns the first letter of the most recently parsed multi-letter
		 * string, e.g. 'V' after "VN", or 'N' if none has been stored.
		 */
		public static char toChar(Type type) {
			switch(type)
			{
				case VIDEO: return 'V';
				case AUDIO: return 'A';
				case PHOTOS: return 'P';
				case BLOG: return 'B';
				case MULTIPLE:
					if(!TextUtils.isEmpty(type.getTypes()))
						return type.getTypes().charAt(0);
					else
						return 'N';
				case NEWS: return 'N';
				default: break;
			}
			return 'N';
		}

		/**
		 * VIDEO and YOUTUBE ads both map to VIDEO and AUDIO to AUDIO; every other ad type also
		 * falls back to VIDEO.
		 */
		public static Type fromAdType(AdData.Type adType) {
			switch(adType)
            {
                case VIDEO: return Type.VIDEO;
                case YOUTUBE: return Type.VIDEO;
                case AUDIO: return Type.AUDIO;
            }
			return Type.VIDEO;
		}

	}
	
	public enum ThumbnailType
	{
		SMALL, LARGE;

		/**
		 * Only the exact code "S" gives SMALL; any other non-null code, including an empty one,
		 * gives LARGE.
		 */
		public static ThumbnailType fromString(String ident)
		{
			if(ident.equals("S"))
				return SMALL;
			return LARGE;
		}
	}
	
	public enum VideoType
	{
		NATIVE, YOUTUBE, TURNER, OOYALA, FACEBOOK, DEFAULT;
		
		/**
		 * Letters outside N, Y, T, O and F, including an empty code, give DEFAULT.
		 */
		public static VideoType fromString(String ident)
		{
			switch(ident)
			{
				case "N":
					return NATIVE;
				case "Y":
					return YOUTUBE;
				case "T":
					return TURNER;
				case "O":
					return OOYALA;
				case "F":
					return FACEBOOK;
				default:
					return DEFAULT;
			}
		}
	}
	
	public enum Subtype
	{
		NATIVE, WEBSITE, YCURL;
		
		/**
		 * "Y" and "W" pick YCURL and WEBSITE; "N" and every other code give NATIVE.
		 */
		public static Subtype fromString(String str)
		{
			switch(str) {
				case "Y":
					return YCURL;
				case "W":
					return WEBSITE;
				case "N":
					return NATIVE;
				default:
					return NATIVE;
			}
		}
	}
	
	/**
	 * Reads the item's fields from the feed node; filterItems and taxonomyTags are created first
	 * because the tag and taxonomy steps below only add to them. The id comes from the Id child,
	 * or from an ID child when Id is empty.
	 */
	public MediaItem(Node node)
	{
		this.rootNode = node;
		type = Type.fromString(node.getAttributeWithName(ATTR_TYPE));
		subtype = Subtype.fromString(node.getAttributeWithName("Subtype"));
		filterItems = new HashMap<>();
		taxonomyTags = new ArrayList<>();

		this.id = node.getTextForChild(NODE_ID);
		if (TextUtils.isEmpty(this.id)) {
			this.id = node.getTextForChild("ID");
		}

		this.url = node.getTextForChild(NODE_URL);

		//Sponsor Tag
		if (node.hasChildWithName(NODE_SPONSOR_TAG)) {
			Node sponsorTagNode = node.getChildWithName(NODE_SPONSOR_TAG);
			sponsorUrl = sponsorTagNode.getTextForChild("Url");
			inMarketAd = sponsorTagNode.getBooleanAttributeWithName("InMarketOnly");
		}

		this.date = node.getTextForChild(NODE_DATE);
		this.title = node.getTextForChild(NODE_TITLE);
		this.thumbUrl = node.getTextForChild(NODE_THUMB);
		this.imageURL = node.getTextForChild("ImageURL");
		this.featureImageUrl = node.getTextForChild("FullImageUrl");
		this.subscribeUrl = node.getTextForChild("SubscribeUrl");
		nextMediaItemId = node.getTextForChild("NextId");
		prevMediaItemId = node.getTextForChild("PreviousId");
		this.author = node.getTextForChild(NODE_AUTHOR);
		this.authorImage = node.getTextForChild("AuthorImageUrl");
		
		this.durationMillis = node.getLongChildWithName(NODE_DURATION, 0);
		
		this.socialUrl = node.getTextForChild(NODE_SOCIAL_URL);
		this.social = new SocialShareData(node.getChildWithName(NODE_SOCIAL));

		// SocialShareData is still built from the missing child, but without a Social element the
		// item is not shareable.
		if(!node.hasChildWithName(NODE_SOCIAL))
			this.social.isShareable = false;

		// When the share URL is empty, it falls back to the media URL, except in NBA feature
		// builds, where it stays empty.
		if(TextUtils.isEmpty(this.social.url) && !BaseConfig.isNBAFeature())
			this.social.url = this.url;

		this.description = node.getTextForChild(NODE_DESCR);
		this.exclusive = node.getBooleanChildWithName("Exclusive");
		// Only the exact text "7" turns size restriction on; any other value or a missing child
		// leaves it false.
		this.shouldRestrictSize = "7".equals(node.getTextForChild("RestrictSize"));
		if (node.hasChildWithName("ThumbnailType")) {
			thumbnailType = ThumbnailType.fromString(node.getTextForChild("ThumbnailType"));
		}

		timestamp = node.getTextForChild("Timestamp");
		// On success all four date fields come from the one parsed Date, so they always agree.
		try {
			dateObject = DateFormatter.parseIso8601(timestamp);
			time_formatted = DateFormatter.formatTime(dateObject, false);
			date_formatted = DateFormatter.formatNumericDate(dateObject);
			date_string = DateFormatter.formatDate(dateObject, new SimpleDateFormat(DATE_STRING_FORMAT, Locale.US));
		} catch (ParseException error) {
			// dateObject and date_string stay null here, so compareTo places this item before all
			// dated items, and the raw Date text stands in for the numeric date.
			time_formatted = "";
			date_formatted = date;
		}

		live_event = node.getBooleanChildWithName("LiveEvent");
		live_now = node.getBooleanChildWithName("LiveNow");
		is_feature = node.getBooleanAttributeWithName("Featured");
		Node videoNode = node.getChildWithName("Video");
		video_type = VideoType.fromString(videoNode.getAttributeWithName("Type"));
		
		// featureImageUrl is always read from FullImageUrl above, while fullImageUrl is assigned
		// only when that child exists and otherwise keeps null.
		if(node.hasChildWithName("FullImageUrl"))
			fullImageUrl = node.getTextForChild("FullImageUrl");
		video_id = videoNode.getAttributeWithName("Id");
		// Turner URLs carry ?LAT? and ?LNG? slugs that are replaced with BaseConfig's best
		// latitude and longitude, rounded to four decimals with a dot separator; contentId is read
		// only for these items.
		if(video_type == VideoType.TURNER)
		{
			//apply locations if we know where we are
			String curLat = formatLocationValue(BaseConfig.BEST_LAT);
			String curLong = formatLocationValue(BaseConfig.BEST_LONG);
			this.url = this.url.replace("?LAT?", curLat);
			this.url = this.url.replace("?LNG?", curLong);
			this.contentId = node.getTextForChild("ContentId");
		}
		
		// tagList is created only when a Tags child exists, so it stays null otherwise.
		// filterItems groups tag texts by their Filter attribute in feed order, keeping
		// duplicates; two tags with Filter "team" give one list holding both texts.
		if(node.hasChildWithName("Tags"))
		{
			tagList = new ArrayList<>();
			Node tagNode = node.getChildWithName("Tags");
			List<Node> tags = tagNode.getChildrenWithName("Tag");
			for(Node tag : tags)
			{
				if(!filterItems.containsKey(tag.getAttributeWithName("Filter")))
					filterItems.put(tag.getAttributeWithName("Filter"), new LinkedList<String>());
 				
				filterItems.get(tag.getAttributeWithName("Filter")).add(tag.text);
				tagList.add(tag.text);
 			}
		}


		//Ads
		Node adNode =  node.getChildWithName("Ads");
		Node adPreroll = adNode.getChildWithName("Preroll");
		ad_channel = adPreroll.getTextForChild("Channel");

		ad_tag_url = adPreroll.getTextForChild("AdTagURL");


		if(node.hasChildWithName("Group"))
			this.groupId = node.getTextForChild("Group");

		this.CMSId = node.getTextForChild("Guid");

		//parse out the taxonomy
		Node taxonomyNode = node.getChildWithName(NODE_TAXONOMY);
		Node tagsNode = taxonomyNode.getChildWithName(NODE_TAXONOMY_TAGS);
		// Every child of Taxonomy/Tags adds its text whatever its element name; without a Tags
		// element the list stays empty.
		if(tagsNode != null && tagsNode.hasChildren())
		{
			for (Node taxonomy : tagsNode.getAllChildren()) {
				taxonomyTags.add(taxonomy.text);
			}
		}

		this.adobeAnalyticsId = node.getTextForChild("AdobeAnalyticsId");
		if(!TextUtils.isEmpty(adobeAnalyticsId)) {
			DLog.v("ADOBEANALYTICS@", "Present for type:" + type.toString() + ",subtype:" + subtype.toString() + ",id:" + id);
		}

		this.publisher = node.getTextForChild("Publisher");
		this.cardData = new CardData(node.getChildWithName("CardData"));
		this.alertData = new Alert(node.getChildWithName("Alert"));
		this.sourceListPath = node.getTextForChild("ListPath");
		this.html = node.getTextForChild("HTML");
		this.buttons = new ArrayList<>();

		if(node.hasChildWithName("Buttons")) {
			Node buttonsNode = node.getChildWithName("Buttons");
			for (Node button : buttonsNode.getChildrenWithName("Button")) {
				Button b = new Button(button);
				// A button is dropped only when both its title and image URL are empty, so an
				// image-only button is kept.
				if(!(b.getTitle().isEmpty() && b.getImageURL().isEmpty())) {
					this.buttons.add(b);
				}
			}
		}

		this.moreButtons = new ArrayList<>();

		if(node.hasChildWithName("MoreButtons")) {
			Node buttonsNode = node.getChildWithName("MoreButtons");
			for (Node button : buttonsNode.getChildrenWithName("Button")) {
				Button b = new Button(button);
				// Overflow buttons need a title; unlike the main buttons, an image alone is not
				// enough.
				if(!b.getTitle().isEmpty()) {
					this.moreButtons.add(b);
				}
			}
		}

	}

	public MediaItem(String url )
	{
		this.url = url;

		social = new SocialShareData(new Node());
		social.isShareable = false;
	}
	
	public MediaItem(String id, Type type)
	{
		this.id = id;
		this.type = type;
		
		social = new SocialShareData(new Node());
		social.isShareable = false;
	}
	
	public MediaItem(String id, String title)
	{
		this.id = id;
		this.title = title;

		social = new SocialShareData(new Node());
		social.isShareable = false;
	}

	/**
	 * For CARD the string is kept as card XML; for every other type the same argument is stored as
	 * the media URL.
	 */
	public MediaItem(Type type, String cardXML) {
		this.type = type;
		if (type.equals(Type.CARD)) {
			this.cardXML = cardXML;
		} else {
			this.url = cardXML;
		}

		social = new SocialShareData(new Node());
		social.isShareable = false;
	}

	public MediaItem(VideoRecap videoRecap) {
		this.url = videoRecap.video_url;
		this.id = videoRecap.id;
		this.type = Type.VIDEO;

		social = new SocialShareData(new Node());
		social.isShareable = false;
	}

	/**
	 * Wraps a clickthrough ad as a media item; the ad's type string goes through AdData.Type and
	 * then fromAdType, so non-media ad types become VIDEO.
	 */
	public MediaItem(AdsData.Ad ad) {
		this.title = ad.title;
		this.url = ad.clickthrough_url;
		this.id = ad.id;
		this.type = Type.fromAdType(AdData.Type.fromString(ad.type));
	}

	/**
	 * Only the ad and the inline flag are set; id, type, url and social stay null, so equals
	 * treats all such items as equal to each other.
	 */
	public MediaItem(AdsData.Ad ad, boolean inlineAd) {
		this.ad = ad;
		this.isInlineAd = inlineAd;
	}

	@Override
	public int compareTo(MediaItem another) {
		// Items without a date sort before dated items and equal to each other; dated items sort
		// newest first.
		if(this.dateObject == null && another.dateObject == null)
			return 0;
		if(this.dateObject == null)
			return -1;
		if(another.dateObject == null)
			return 1;
		return another.dateObject.compareTo(this.dateObject);
	}

	/**
	 * Rounds to at most four decimal places with no trailing zeros; 40.123456 gives "40.1235". The
	 * decimal separator is always a dot.
	 */
	private static String formatLocationValue(double value)
	{
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
		otherSymbols.setDecimalSeparator('.');
		DecimalFormat dFormat = new DecimalFormat("#.####", otherSymbols);
		return dFormat.format(value);
	}

	@Override
	public String getImageUrl() {
		return thumbUrl;
	}

	@Override
	public SocialShareData getSocial() {
		return social;
	}

	@Override
	public String getHeadline() {
		return title;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public CardData getCardData() {
		return cardData;
	}

	/**
	 * The resource keys are set by no constructor; they hold values only after the setters are
	 * called.
	 */
	public String getResourceMajor() { return mResourceMajor; }

	public void setResourceMajor(String resourceMajor) { this.mResourceMajor = resourceMajor; }

	public String getResourceMinor() { return mResourceMinor; }

	public void setResourceMinor(String resourceMinor) { this.mResourceMinor = resourceMinor; }

	/**
	 * Equality and hashCode follow the id; items with a null id are equal to each other and share
	 * one hash code.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == null) {
			return false;
		}
		if(obj instanceof MediaItem == false) {
			return false;
		}

		// The equality is based on the id which uniquely identifies a MediaItem,
		// except when it's null (e.g. for ads)
		String otherId = ((MediaItem) obj).id;
		if(otherId == null) {
			return id == null;
		}
		return otherId.equals(id);
	}

	@Override
	public int hashCode() {
		if(id != null) {
			return id.hashCode();
		}
		else {
			return 0;
		}
	}

	/**
	 * The whole minutes are taken first and the rest of the duration gives the seconds, padded to
	 * two digits: 125000 ms gives 2 minutes and 5000 ms left, so "2:05". Minutes are not split
	 * into hours, so 3900000 ms gives "65:00", and zero gives "0:00".
	 */
	public String getFormattedMediaDuration() {
		long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis);
		long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis - (minutes * 60000L));
		if(seconds < 10) {
			return minutes + ":0" + seconds;
		} else {
			return minutes + ":" + seconds;
		}
	}
}
