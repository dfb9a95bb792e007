/*
 * Static helpers for Android UI work: converting between dips and pixels, sizing and padding
 * views, reading display, status bar and navigation bar sizes, parsing and adjusting colour ints,
 * scaling bitmaps and rendering text as a QR code bitmap. The methods keep no state between calls
 * and can be called in any order. Each one reads either a given Context's display metrics or the
 * system Resources. Dip and pixel conversions truncate by casting to int.
 */
package com.belravel.common.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class UiUtils {
	private static final String TAG = "UiUtils";
	
	/**
	 * Converts through TypedValue with the given context's display metrics and truncates; at
	 * density 2.0, 6 dips gives 12 pixels. WeightedBarView uses this for its bar thickness.
	 */
	public static int pixelsFromDips(int dips, Context context){
		Resources r = context.getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, metrics);
	}
	
	/**
	 * Divides the pixel count by the display density to get dips; the result is truncated.
	 */
	public static int dipsFromPixels(int pixels, Context context){
		
		return (int) (pixels / context.getResources().getDisplayMetrics().density);
	}
	
	public static void setPaddinginDips(View v, int left, int top, int right, int bottom){
		
		Context ctx = v.getContext();
		// With no context there are no display metrics to convert with, so the padding is left
		// unchanged.
		if (ctx  == null) { return ;}
		
		Resources r = ctx.getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		
		// Each side is converted and truncated on its own, so at density 1.5 a value of 3 dips
		// becomes 4 pixels.
		left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, metrics);
		top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, metrics);
		right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, metrics);
		bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, metrics);
		
		v.setPadding(left, top, right, bottom);
	}
	
	/**
	 * Sets the layout height to 9/16 of the measured width with integer math, so width 320 gives
	 * height 180. The view must already be measured: before that getMeasuredWidth is 0 and the
	 * height becomes 0.
	 */
	public static void resizeTo16x9(View v){
		// resize height
		int w = v.getMeasuredWidth();
		
		ViewGroup.LayoutParams p = v.getLayoutParams();
		p.height = (w * 9) / 16;
		
		// Changing LayoutParams.height alone does not trigger a new layout, so one is requested
		// here.
		v.requestLayout();
	}

	/**
	 * Unlike pixelsFromDips, this needs no Context because it reads the system Resources' density;
	 * the product is truncated, so 3 dp at density 1.5 gives 4.
	 */
	public static int dpToPixels(int dp) {
	    return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}
	
	public static int dpToPixels(float dp) {
	    return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}
	
	@SuppressWarnings("deprecation")
	public static Point getDisplaySize(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    int width = display.getWidth();
	    int height = display.getHeight();
	    
	    return new Point(width, height);
	}
	
	/**
	 * Stretches img to exactly canvasWidth by canvasHeight on a new ARGB_8888 bitmap, scaling each
	 * axis on its own, so the aspect ratio is not kept. A 100x50 image drawn to 200x200 is scaled
	 * by 2 across and 4 down, with filtering to smooth the result.
	 */
	public static Bitmap scaleBitmap(final Bitmap img, final int canvasWidth, final int canvasHeight) {
		final Bitmap scaledImage = Bitmap.createBitmap(canvasWidth, canvasHeight, 
				Bitmap.Config.ARGB_8888);
		final float imageSizeX = img.getWidth();
		final float imageSizeY = img.getHeight();

		final float finalImageSizeX = canvasWidth;
		final float finalImageSizeY = canvasHeight;

		final float ratioX = finalImageSizeX / imageSizeX;
		final float ratioY = finalImageSizeY / imageSizeY;

		final Matrix scaleMat = new Matrix();
		
        scaleMat.setScale(ratioX, ratioY, 0, 0);

		final Canvas canvas = new Canvas(scaledImage);
		
        canvas.setMatrix(scaleMat);
        
        canvas.drawBitmap(img, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

		return scaledImage;
	}
	
	
	/**
	 * defaultColor is a colour resource id, not a colour value, because both fallbacks resolve it
	 * through ContextCompat.getColor. It is used when hexString is null or empty, or when
	 * Color.parseColor rejects it.
	 */
	public static int colorFromHex(Context context, String hexString, final int defaultColor) {
		int newColor;

		try {
			//set the color if provided, otherwise default color
			if (!TextUtils.isEmpty(hexString)) { 
				newColor = Color.parseColor(hexString); 
			}
			else {
				newColor = ContextCompat.getColor(context,defaultColor);
			}
		}
		catch (IllegalArgumentException e) {  
			Log.w(TAG, "Bad color:"+e);
			newColor = ContextCompat.getColor(context, defaultColor);  
		
		}
		return newColor;
	}
	
	public static String hexFromColorInt(int color) {
		// Masking with 0xFFFFFF drops the alpha byte, so 0x80FF0000 formats as "#FF0000", always
		// as six uppercase hex digits.
		return String.format("#%06X", 0xFFFFFF & color);
	}


	public static HeightWidth getEntireScreenDimensions(Activity context) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// The returned size comes from the real metrics, so system bars are included.
		context.getWindowManager().getDefaultDisplay().getRealMetrics(displaymetrics);
		return new HeightWidth(displaymetrics.widthPixels, displaymetrics.heightPixels);
	}

	public static boolean isLightBackground(int color) {
		// Counting the perceptive luminance - human eye favors green color...
		double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
		// White scores 255 and counts as light, while pure green (0,255,0) scores about 149.7 and
		// counts as dark.
		return (luminance > 160);
	}

	public static int updateAlpha(int color, float ratio) {
		try {
			// Only alpha is scaled, with rounding: alpha 255 and ratio 0.5 give 128, and red,
			// green and blue are kept.
			return Color.argb(Math.round(Color.alpha(color) * ratio), Color.red(color), Color.green(color),Color.blue(color));
		} catch(Exception e) {
			// nothing to do
		}
		return color;
	}

	public static boolean hasTransparency(int color) {
		try {
			return (Color.alpha(color) < 255);
		} catch(Exception e) {
			// nothing to do
		}
		return false;
	}

	/**
	 * Sizes arrive in dips and are converted with dpToPixels. The result is null when text is null
	 * or empty, or when encoding throws WriterException.
	 */
	public static Bitmap getQRCodeBitmap(String text, int widthDips, int heightDips) {

		int width = UiUtils.dpToPixels(widthDips);
		int height = UiUtils.dpToPixels(heightDips);

		Bitmap bmp = null;

		if (TextUtils.isEmpty(text)) { return null; }

		Map<EncodeHintType, Object> encodingHints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);

		// UTF-8 lets non-ASCII text be encoded, and a margin of 1 keeps a narrow one-module quiet
		// zone around the code.
		encodingHints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        encodingHints.put(EncodeHintType.MARGIN, 1);

		QRCodeWriter writer = new QRCodeWriter();
		try {
			BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, encodingHints);
			// RGB_565 has no alpha channel, which suits a bitmap of only black and white pixels.
			// Every pixel is set from the matrix: dark modules become black, the rest white.
			bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			for (int i = 0; i < width; i++) {
				//width
				for (int j = 0; j < height; j++) {
					//height
					bmp.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
				}
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	public static int getStatusBarHeight(Activity activity) {
		if (activity!=null) {
			WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
			// On API 30 and later, the status bar inset's top from the current window metrics is
			// used; earlier releases read the framework dimen resource status_bar_height.
			if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
				return wm.getCurrentWindowMetrics().getWindowInsets().getInsets(WindowInsets.Type.statusBars()).top;
			} else {
				int resourceId = activity.getResources()
										 .getIdentifier("status_bar_height", "dimen", "android");
				return activity.getResources().getDimensionPixelSize(resourceId);
			}
		}
		return 0;
	}

	public static int getNavigationBarHeight(Activity activity) {
		if (activity != null){
			WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
			// On API 30 and later the bottom inset is returned, so a navigation bar on the side
			// reads as 0 here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				return wm.getCurrentWindowMetrics().getWindowInsets().getInsets(WindowInsets.Type.navigationBars()).bottom;
			} else {
				Display d = wm.getDefaultDisplay();
				Point realDisplaySize = new Point();
				Point hallDisplaySize = new Point();

				if (d != null) {
					d.getSize(hallDisplaySize);
					d.getRealSize(realDisplaySize);
				}

				// When the usable size is smaller than the real size on one axis, that gap is
				// taken as the navigation bar.
				if (hallDisplaySize.x < realDisplaySize.x) {
					// The x axis is checked first, so a bar at the side in landscape yields its
					// width.
					return realDisplaySize.x - hallDisplaySize.x;
				} else if (hallDisplaySize.y < realDisplaySize.y) {
					// For example, a real height of 2340 and a usable height of 2214 give 126
					// pixels.
					return realDisplaySize.y - hallDisplaySize.y;
				} else {
					// Equal sizes give 0. So does a null display, which leaves both points at 0,0.
					return 0;
				}
			}
		}
		return 0;

	}

	public static boolean checkPerCornerRadius(int itl, int itr, int ibr, int ibl) {
		// Any positive corner radius gives true; zero or negative radii on all four corners give
		// false.
		return (itl > 0 || itr > 0 || ibl > 0 || ibr > 0);
	}

	/**
	 * Holds a pixel size as doubles. The constructor takes width before height and is
	 * package-private, so only classes in this package create instances.
	 */
	public static class HeightWidth {
		private double heightPixels;
		private double widthPixels;

		HeightWidth(double widthPixels, double heightPixels) {
			this.widthPixels = widthPixels;
			this.heightPixels = heightPixels;
		}

		public double getWidthPixels() {
			return widthPixels;
		}

		public double getHeightPixels() {
			return heightPixels;
		}
	}
}
