/*
 * Turns a media id passed in the launching intent into a playing media item. onCreate builds the
 * item URL and starts GetMediaItemTask. The task fetches and parses the item off the main thread,
 * then either closes the activity or hands the item to MediaActivity. The static finishedTask flag
 * lets onResume close this activity once the user returns from playback.
 */
package com.belravel.nba.mobile.media;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.util.config.Config;

public class MediaItemResolverActivity extends Activity {

	public static final String EXTRA_MEDIA_ID = "Media Item Resolver Media Id";
	private String id;
	/**
	 * Static, so it is shared by every instance. onCreate resets it so that a new launch does not
	 * finish at once.
	 */
	private static boolean finishedTask;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finishedTask = false;
		Intent i = getIntent();
		if(i.hasExtra(EXTRA_MEDIA_ID)) {
			this.id = i.getStringExtra(EXTRA_MEDIA_ID);
			String url = Config.getBaseUrl();
			// The item URL has the form base URL + "/Media/Item/" + id.
			url+= "/Media/Item/" + id;
			GetMediaItemTask t = new GetMediaItemTask();
			String url_arr [] = {url};
			t.execute(url_arr);
		}
		else {
			// Without a media id there is nothing to resolve, so the activity closes immediately.
			finish();
		}
		
		
	}
	
	class GetMediaItemTask extends AsyncTask<String, Integer, MediaItem>{

		@Override
		protected MediaItem doInBackground(String... urls) {
			DLog.v("MEDIA_ITEM", "in doInBackground with url " + urls[0]);
			Connection con = ConnectionFactory.getConnection(urls[0], ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false);
			// Any non-OK status or empty body yields null, which onPostExecute treats as a failed
			// lookup.
			if(con.code == Connection.HTTP_OK && con.data != null) {
				MediaData md = new MediaData(NodeFactory.nodeFromBytes(con.data));
				// Only the first item of the first group in the response is played; an empty
				// response yields null, which closes the activity.
				try {
					return md.get(0).get(0);
				} catch (IndexOutOfBoundsException e) {
					return null;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(MediaItem m) {
			if(m == null) {
				finishedTask = true;
				MediaItemResolverActivity.this.finish();
				return;
			}
			else {
				// The flag is set before playback starts, so when this activity resumes after the
				// player it finishes instead of staying on screen empty.
				finishedTask = true;
				MediaActivity.playMediaItem(MediaItemResolverActivity.this, m, null);
			}
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(finishedTask) {
			finish();
		}
	}

}
