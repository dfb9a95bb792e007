package com.belravel.nba.mobile.media.photos.slideshow;

import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarPhoto;
import com.belravel.nba.mobile.media.photos.data.Photo;

import java.io.Serializable;

/** A photo as the slideshow shows it: the full image (or the thumbnail when there is none) and its caption. */
public class SlideshowPhoto implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String imageUrl;
    public final String caption;

    public SlideshowPhoto(Photo photo) {
        imageUrl = photo.imageUrl != null && !photo.imageUrl.isEmpty() ? photo.imageUrl : photo.thumbUrl;
        caption = photo.description;
    }

    /** A cheerleader photo (of the roster or gallery), shown the same way. */
    public SlideshowPhoto(CheerleaderCalendarPhoto photo) {
        imageUrl = photo.imageUrl != null && !photo.imageUrl.isEmpty() ? photo.imageUrl : photo.thumbUrl;
        caption = photo.caption;
    }
}
