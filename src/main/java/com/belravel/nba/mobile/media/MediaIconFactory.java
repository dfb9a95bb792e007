/*
 * Loads one thumbnail bitmap per media type from a remote server and hands out the loaded bitmaps,
 * with fallbacks. init starts one download thread per MediaItem.Type value. Each thread builds a
 * URL from the app's kind and tricode, downloads the image, decodes it at a reduced sample size
 * and stores it in the shared imageMap. getGenericBitmap reads that map under the same lock. A
 * type that has not loaded yet or failed to load falls back to the NEWS bitmap, then to a bundled
 * drawable.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;

public class MediaIconFactory {
    private static final String IMAGE_URL_BASE = "https://media-assets.example/";
    private static final String IMAGE_FOLDER_PATH = "/images/thumbnails/thumbnail_"; //note: no trailing slash
    private static final String IMAGE_FILE_EXTENSION = ".jpg";

    /**
     * Once set, later init calls return at once, so each type is downloaded only once per process.
     */
    private static boolean init = false;

    /**
     * Written by the download threads and read by getGenericBitmap, always while holding this
     * map's own monitor. init creates it, so getGenericBitmap must not be called before init.
     */
    private static HashMap<MediaItem.Type, Bitmap> imageMap;

    public static void init(Context context) {
		if(init) { return; }

        imageMap =  new HashMap<MediaItem.Type, Bitmap>(MediaItem.Type.values().length);
		// The lowercased app id becomes a path segment in every thumbnail URL built by
		// getBitmapUrl.
		String tricode = context.getString(R.string.app_id).toLowerCase();
        for (MediaItem.Type type : MediaItem.Type.values()) {
        	if (type != null) {
        		// init returns before any download finishes, so early callers of getGenericBitmap
        		// get fallbacks until the map fills.
        		new ImageDownloadThread(tricode, type).start();
        	}
		}
        
        init = true;
    }

    /**
     * Decoded from the bundled drawable on first need and reused after that. It is only consulted
     * when neither the requested type nor NEWS is in the map.
     */
    private static Bitmap genericThumb = null;
    public static Bitmap getGenericBitmap(Context c, MediaItem.Type type){
    	synchronized (imageMap) {
    	if(imageMap.containsKey(type)){
    		return imageMap.get(type);
    	}
    	else if(imageMap.containsKey(MediaItem.Type.NEWS)){
    		
        	return imageMap.get(MediaItem.Type.NEWS);
    	}
    	else{
    		if(genericThumb == null) { genericThumb = BitmapFactory.decodeResource(c.getResources(), R.drawable.item_news_overlay_large_mob); }
    		return genericThumb;
    	}
    	}
    	
    }

    private static class ImageDownloadThread extends Thread {
        String tricode;
        MediaItem.Type type;

        public ImageDownloadThread (String tricode, MediaItem.Type type) {
            this.tricode = tricode;
            this.type = type;
        }

        @Override
        public void run() {
            String url = getBitmapUrl(tricode, type);
			Connection c = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, 
					false, false, true,
					30000, 30000);

            // The connection call has already completed by this point, so data and code hold the
            // response and this thread runs the decode itself.
            byte[] data = c.data;
            
            if(data != null) {
                Bitmap b = null;
                // The sample size is worked out from the image bounds before the full decode, so
                // large images are decoded smaller.
                BitmapFactory.Options opt = getOpts(data);
                
                try {
                    b = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
                    
                    // A null bitmap means the bytes could not be decoded. No entry is stored, and
                    // callers keep getting the fallback.
                    if(b != null) {
                        synchronized (imageMap) {
                            imageMap.put(type, b);
                        }
                    }
                }
                catch (OutOfMemoryError e) {
                    // An out-of-memory decode is logged and the type stays absent from the map
                    // rather than ending the thread with an error.
                    DLog.e("Out of memory decoding ("+url+")", e);
                }
            }
            else {
                // No body was received, so the response code is logged to tell a server error from
                // a failed connection.
                DLog.v("MediaIconFactory: Connection data is null for url: " + url);
                DLog.v("MediaIconFactory: Connection response code for url: " + c.code);
            }

        }

        /**
         * Two-pass option setup. The first decode only reads width and height. The longer side is
         * then divided by the cache's maximum image size and rounded up. For example, a 1200x800
         * image with a maximum of 500 gives ceil(1200/500) = 3.
         */
        private static BitmapFactory.Options getOpts(byte[] data) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            
            opt.inJustDecodeBounds = true;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            
            // With inJustDecodeBounds set, this call allocates no pixels; it only fills outWidth
            // and outHeight.
            BitmapFactory.decodeByteArray(data, 0, data.length, opt);
            
            int bitmapSize = 0;

            bitmapSize = opt.outHeight > opt.outWidth ? opt.outHeight : opt.outWidth;
            

            int sampleSize = (int) Math.ceil((double)bitmapSize / ((double)ImageCache.getMaxImageSize(0)));
            
            // A zero result (for example when the bounds decode fails and reports -1) is raised to
            // 1, which means full size.
            if(sampleSize == 0) {
                sampleSize = 1;
            }
            
            // A fresh Options object is used so that inJustDecodeBounds is not left true;
            // otherwise the real decode would return no bitmap.
            opt = new BitmapFactory.Options();

            opt.inSampleSize = sampleSize;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            
            return opt;
        }
    }

    private static String getBitmapUrl(String tricode, MediaItem.Type type) {
        String url;
        
        // This branch and the final default name the file with MediaItem.Type.toChar. The other
        // branches use the first character of the type's toString.
        if (Config.APP_ID.startsWith("WNBA")) {
            url = MediaIconFactory.IMAGE_URL_BASE + "wnba" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + MediaItem.Type.toChar(type) + IMAGE_FILE_EXTENSION;
        }
        else if (Config.isBigEastApp()) {
            url = MediaIconFactory.IMAGE_URL_BASE + "ncaa" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + type.toString().substring(0,1) + IMAGE_FILE_EXTENSION;
        }
        else if (Config.isNCAAApp()) {
            url = MediaIconFactory.IMAGE_URL_BASE + "ncaa" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + type.toString().substring(0,1) + IMAGE_FILE_EXTENSION;
        }
        else if (Config.isAHLApp()) {
        	url = MediaIconFactory.IMAGE_URL_BASE + "ahl" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + type.toString().substring(0,1) + IMAGE_FILE_EXTENSION;
        }
        else if (Config.isNHLApp()) {
            url = MediaIconFactory.IMAGE_URL_BASE + "nhl" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + type.toString().substring(0,1) + IMAGE_FILE_EXTENSION;
        }
        else if (Config.isMLSApp()) {
            url = MediaIconFactory.IMAGE_URL_BASE + "mls" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + type.toString().substring(0,1) + IMAGE_FILE_EXTENSION;
        }
        else if (Config.isVenueApp()) {
            url = MediaIconFactory.IMAGE_URL_BASE + "venues" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + type.toString().substring(0,1) + IMAGE_FILE_EXTENSION;
        }
        else if (Config.isNFLApp()) {
            url = MediaIconFactory.IMAGE_URL_BASE + "nfl" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + type.toString().substring(0,1) + IMAGE_FILE_EXTENSION;
        }
        else if (Config.isAFLApp()) {
            // This branch and the two after it use their own hosts instead of IMAGE_URL_BASE,
            // followed by the same path layout.
            url = "https://assets-au1.example" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + type.toString().substring(0,1) + IMAGE_FILE_EXTENSION;
        }
        else if (Config.isNRLApp()) {
            url = "https://assets-au2.example" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + type.toString().substring(0,1) + IMAGE_FILE_EXTENSION;
        }
        else if (Config.isAllBlacksApp()) {
            url = "https://assets-au3.example/ru" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + type.toString().substring(0,1) + IMAGE_FILE_EXTENSION;
        }
        else {
            url = MediaIconFactory.IMAGE_URL_BASE + "nba" + "/shared" + "/" + tricode + IMAGE_FOLDER_PATH + MediaItem.Type.toChar(type) + IMAGE_FILE_EXTENSION;
        }
        
        return url;
    }

}
