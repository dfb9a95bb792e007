/*
 * Converts the calendar photos passed in the photos extra to SlideshowPhoto objects and writes the
 * converted list back to the same extra, so the inherited slideshow reads it in onCreate. For a
 * calendar without an authorized subscription the list is cut at the preview count. Opening such a
 * calendar at an index past that count offers the purchase right after the slideshow is created.
 */
package com.belravel.nba.mobile.cheerleaders.calendar;

import android.os.Bundle;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.billing.SubscriptionManager;
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarPhoto;
import com.belravel.nba.mobile.media.photos.data.Photo;
import com.belravel.nba.mobile.media.photos.slideshow.PhotoSlideshowActivity;
import com.belravel.nba.mobile.media.photos.slideshow.SlideshowPhoto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The slideshow of calendar or gallery photos. Without the subscription only the first
 * CheerleaderCalendarActivity.MAX_PREVIEW_COUNT photos of the calendar show, and a tap on a later
 * photo offers the purchase.
 */
public class CheerleaderCalendarSlideshowActivity extends PhotoSlideshowActivity {

    public static final String EXTRA_SLIDESHOW_TYPE = "photo slideshow activity extra slideshow type";

    public enum CalendarSlideshowType {
        CALENDAR, GALLERY
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the CALENDAR type can be locked; a gallery, or an intent without the type extra, is
        // never cut.
        boolean locked = CalendarSlideshowType.CALENDAR.name().equals(getIntent().getStringExtra(EXTRA_SLIDESHOW_TYPE))
                && !SubscriptionManager.isSubscriptionAuthorized();
        int start = getIntent().getIntExtra(EXTRA_START_INDEX, 0);
        ArrayList<SlideshowPhoto> slides = new ArrayList<>();
        Serializable extra = getIntent().getSerializableExtra(EXTRA_PHOTOS);
        if (extra instanceof ArrayList) {
            for (Object item : (ArrayList<?>) extra) {
                // The cap is checked before adding, so with a preview count of 5 a locked calendar
                // keeps indexes 0 to 4. Items that are not calendar photos are skipped and do not
                // count toward it.
                if (locked && slides.size() >= CheerleaderCalendarActivity.MAX_PREVIEW_COUNT) {
                    break;
                }
                if (item instanceof CheerleaderCalendarPhoto) {
                    slides.add(toSlideshowPhoto((CheerleaderCalendarPhoto) item));
                }
            }
        }
        // This must come before super.onCreate, which reads the extra; an extra that is not a list
        // becomes an empty slide list.
        getIntent().putExtra(EXTRA_PHOTOS, slides);
        super.onCreate(savedInstanceState);
        if (locked && start >= CheerleaderCalendarActivity.MAX_PREVIEW_COUNT) {
            CheerleaderCalendarActivity.onBuyButtonPressed(this);
        }
    }

    /**
     * Rebuilds a Photo element from the fields so that Photo's parser reads them back, with the
     * caption stored as Description.
     */
    private static SlideshowPhoto toSlideshowPhoto(CheerleaderCalendarPhoto photo) {
        Node node = new Node("Photo");
        node.addChild(new Node("Id", photo.id));
        node.addChild(new Node("ThumbUrl", photo.thumbUrl));
        node.addChild(new Node("ImageUrl", photo.imageUrl));
        node.addChild(new Node("Description", photo.caption));
        return new SlideshowPhoto(new Photo(node));
    }
}
