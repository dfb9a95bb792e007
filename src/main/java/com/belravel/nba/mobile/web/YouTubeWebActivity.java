package com.belravel.nba.mobile.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobileapp.R;

/**
 * An {@link YinzActivity YinzActivity} that displays a given YouTube ID using an embedded YouTube web view.
 * <br/><br/>
 * To format your YouTube web view activity, change the html in the populateViews() method.
 * <br/><br/>
 * The YouTube ID should be passed as a string to this activity through the intent extra {@link #EXTRA_ID EXTRA_ID}.
 */
public class YouTubeWebActivity extends YinzActivity {
	
	/**
	 * Base url of the bundled strobe media player swf
	 */
	public static final String BASE_URL = "file:///android_asset/media/strobe_media_playback.swf?src=";


	
	/**
	 * String extra for youtube id
	 */
	public static final String EXTRA_ID = "you tube Web activity extra you tube id";
	
	/**
	 * String extra for activity title
	 */
	public static final String EXTRA_TITLE = "Web activity extra title";
	
	/**
	 * String extra for the analytics major resource id
	 */
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "Web activity extra analytics major res";
	
	/**
	 * String extra for the analytics minor resource id
	 */
	public static final String EXTRA_ANALYTICS_MINOR_RES = "Web activity extra analytics minor res";
	

	/**
	 * Bundle for extra header fields
	 */
	public static final String EXTRA_HEADERS = "Web activity extra headers";
	
	
	protected WebView webView;
	private ProgressSpinner spinner;
	private View spinnerFrame;
	
	protected String youtube_id;
	protected String title;
	protected String analyticsMajorRes, analyticsMinorRes;

    
    @Override
	protected void onCreate (Bundle savedInstanceState){
		Intent intent = this.getIntent();
    	youtube_id = intent.getStringExtra(EXTRA_ID);
		title = intent.getStringExtra(EXTRA_TITLE);
		analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
		analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);

		if(analyticsMajorRes!=null)
			DLog.v("AnalyticsMajorRes: "+analyticsMajorRes);
		
   	 	CookieSyncManager.createInstance(this);
   	 
   	 	super.onCreate(savedInstanceState);
   	 	populateViews();
	}

    
    @Override
	protected void onResume()
	{
		CookieSyncManager.getInstance().startSync();
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		CookieSyncManager.getInstance().stopSync();
		super.onPause();
	}

	/**
    * Template method to handle data and views in building a web view activity for a YouTube video
    * 
    * Override and modify this html if you need to change the underlying player or need to quickly switch to a different video player.
    */
   protected void populateViews() {
       setContentView(R.layout.rtmp_web_activity);
       spinner = (ProgressSpinner) super.findViewById(R.id.rtmp_activity_spinner);
       spinnerFrame = super.findViewById(R.id.rtmp_activity_frame_spinner);

       webView = (WebView) findViewById(R.id.rtmp_activity_web);
       WebSettings webSettings = webView.getSettings();

	   	webSettings.setSupportZoom(true);
	   	webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
	   	webSettings.setJavaScriptEnabled(true);
	   	webSettings.setPluginState(WebSettings.PluginState.ON);

       webView.setWebViewClient(new YinzWebViewClient());
       
       webView.setVerticalScrollbarOverlay(true);
       webView.setBackgroundColor(Color.TRANSPARENT);
       
       String height = "";
       String width = "";
       try{	   		
           WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
           Display d = wm.getDefaultDisplay();
           height = String.valueOf(d.getHeight());
           width = String.valueOf(d.getWidth());
       } catch (Exception e){
           height = "";
       }
    
       //html code to embed the YouTube player
       showSpinner();
       String youtube_url = "https://www.youtube.com/v/" + Uri.encode(youtube_id) + "?modestbranding=1&autoplay=1&rel=0&iv_load_policy=3&version=3&fmt=34";
       String object_dimensions = " width=\"" + width + "\" height=\"" + height + "\"";
           String complete_html = "<object" + object_dimensions + "> <param name=\"movie\" value=\"" + youtube_url + "\"></param>"
                   + "<param name=\"allowFullScreen\" value=\"true\"></param>"
                   + "<param name=\"allowScriptAccess\" value=\"always\"></param>"
                   + "<embed src=\"" + youtube_url + "\"" + object_dimensions + " type=\"application/x-shockwave-flash\"" 
                   + " allowfullscreen=\"true\" allowscriptaccess=\"always\"></embed>" 
                   + "</object>";
           webView.loadData(complete_html, "text/html", "utf-8");
   }
   
   @Override
   public void handleBackPress(){
	   if(webView.canGoBack()){
		   webView.goBack();
	   }else{
		   super.handleBackPress();
	   }
   }
   
   
   @Override
   protected void onDestroy()
   {
   	DLog.v("Calling onDestroy() in RtmpWebActivity");
   	webView.freeMemory();
       webView.destroy();
       super.onDestroy();
   }

   protected void showSpinner() {
       if((spinnerFrame != null)&&(spinner != null)) {
           spinnerFrame.setVisibility(View.VISIBLE);
           spinner.startAnimation();
       }
   }

   protected void hideSpinner() {
       if((spinnerFrame != null)&&(spinner != null)) {
           spinnerFrame.setVisibility(View.GONE);
           spinner.stopAnimation();
       }
   }

   
   protected void postShowSpinner() {
       runOnUiThread(new Runnable(){
           public void run() {
        	   showSpinner();
           }
       });
   }

   protected void postHideSpinner() {
       runOnUiThread(new Runnable(){
           public void run() {
        	   hideSpinner();
           }
       });
   }
   

   
	private class YinzWebViewClient extends WebViewClient {
		public YinzWebViewClient(){
			super();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {		
			postHideSpinner();
			super.onPageFinished(view, url);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			DLog.v("Youtube WebView Error: code: " + errorCode + " description: " + description + " failing url: " + failingUrl);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return true;	
		}

		
	}
	
	
	@Override
	public String getAnalyticsMajorString()
	{
		return this.analyticsMajorRes;
	}
	
	@Override
	public String getAnalyticsMinorString()
	{
		return this.analyticsMinorRes;
	}
}
