package com.belravel.nba.mobile.media;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.CarrierData;
import com.belravel.nba.mobile.media.audio.redesignaudio.view.RedesignAudioActivity;
import com.belravel.nba.mobile.media.db.ViewedMediaDbHelper;
import com.belravel.nba.mobile.media.photos.PhotoThumbsActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;
import com.belravel.nba.mobileapp.R;

/**
 * Opens a media item in the screen for its type: videos in the video player (with the analytics
 * resource, or "VOD"), photo galleries in the thumbnails screen, audio in the audio player,
 * everything else (articles, blogs) through the link resolver, which opens web pages in the web
 * screen. Opened items are marked read.
 */
public class MediaActivity {

    public static final String EXTRA_LEAGUE = "Media activity extra league";

    public static void playMediaItem(Context context, MediaItem item, String analyticsMajor) {
        playMediaItem(context, item, analyticsMajor, null);
    }

    public static void playMediaItem(Context context, MediaItem item, String analyticsMajor, String league) {
        if (context == null || item == null) {
            return;
        }
        markItemAsRead(item, context);
        Intent intent = null;
        if (item.type == MediaItem.Type.VIDEO) {
            intent = new Intent(context, ImaVideoPlayerActivity.class);
            intent.putExtra(ImaVideoPlayerActivity.EXTRA_ITEM, item);
            intent.putExtra(ImaVideoPlayerActivity.EXTRA_ANALYTICS_MAJOR_RES, analyticsMajor != null ? analyticsMajor : "VOD");
            intent.putExtra(ImaVideoPlayerActivity.EXTRA_ANALYTICS_MINOR_RES, item.id);
        } else if (item.type == MediaItem.Type.PHOTOS) {
            intent = new Intent(context, PhotoThumbsActivity.class);
            intent.putExtra(PhotoThumbsActivity.EXTRA_GALLERY_TYPE, PhotoThumbsActivity.GalleryType.MEDIA.name());
            intent.putExtra("YinzMenuActivity title param", item.title);
            intent.putExtra("YinzMenuActivity id param", item.id);
            intent.putExtra("YinzMenuActivity major res param", analyticsMajor);
        } else if (item.type == MediaItem.Type.AUDIO) {
            intent = new Intent(context, RedesignAudioActivity.class);
            intent.putExtra(RedesignAudioActivity.MEDIA_ID, item.id);
            intent.putExtra(RedesignAudioActivity.ANALYTICS_MAJOR, analyticsMajor);
        }
        if (intent != null) {
            if (league != null) {
                intent.putExtra(EXTRA_LEAGUE, league);
            }
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(item.url) && YCUrlResolver.get() != null) {
            YCUrlResolver.get().resolveUrl(item.url, context);
        }
    }

    /** Records that the item was opened now (the read overlays of the media cards look it up). */
    public static void markItemAsRead(MediaItem item, Context context) {
        if (item == null || TextUtils.isEmpty(item.id) || context == null) {
            return;
        }
        SQLiteDatabase db = new ViewedMediaDbHelper(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("mediaid", item.id);
        values.put("isread", String.valueOf(System.currentTimeMillis()));
        db.insert("entry", null, values);
        db.close();
    }

    /** The message shown when an item is exclusive to a carrier the device is not on. */
    public static String getCarrierMessage(Context context) {
        return context.getString(R.string.exclusive_carrier_message, CarrierData.WirelessCarrier.fullCarrierName(Config.EXCLUSIVE_CARRIER));
    }
}
