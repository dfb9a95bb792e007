package com.belravel.common.android.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.config.BaseConfig;

public class ViewFormatter {
	
	/*
	 * This is a simple utility class to format views. This will take care of the check to make sure the view is not null
	 * In addition, it will set visibility to visible when formatting things and GONE if empty
	 */
	
	/**
	 * Method to format and set the text for a text view. If the text is empty, but the view is active you may set the
	 * hideIfEmpty boolean to hide the view if the string is empty
	 */
	public TextView formatTextView(Activity view, int viewID, String text){
		return formatTextView(view, viewID, text, false);
	}
	
	/**
	 * Throws ClassCastException if the id belongs to a view that is not a TextView.
	 */
	public TextView formatTextView(Activity view, int viewID, String text, boolean hideIfEmpty){
		TextView tv = (TextView) view.findViewById(viewID);
		return formatTextView(tv, text, hideIfEmpty);
	}
	
	public TextView formatTextView(TextView tv, String text){
		return formatTextView(tv, text, false);
	}
	
	/**
	 * Null views are skipped. With hideIfEmpty false, empty text is still set and visibility is
	 * never changed.
	 */
	public TextView formatTextView(TextView tv, String text, boolean hideIfEmpty){
		if (tv != null){
			if ((text == null || text.length() == 0) && hideIfEmpty){
				tv.setVisibility(View.GONE);
			} else {
				tv.setText(text);
				// Visibility is only restored when hiding is enabled, so a view hidden by another
				// caller stays hidden otherwise.
				if (hideIfEmpty) tv.setVisibility(View.VISIBLE);
			}
		}
		return tv;
	}

	public TextView formatTextView(View view, int viewID, String text){
		return formatTextView(view, viewID, text, false);
	}
	
	public TextView formatTextView(View view, int viewID, String text, int bgColor){
		return formatTextView(view, viewID, text, false, bgColor);
	}

	public TextView formatTextView(View view, int viewID, String text, boolean hideIfEmpty, int bgColor){
		TextView tv = (TextView) view.findViewById(viewID);
		// Unlike the other overloads, this one does not check for a missing view and throws if the
		// id is not found.
		tv.setBackgroundColor(bgColor);
		return formatTextView(tv, text, hideIfEmpty);
	}
	
	public TextView formatTextView(View view, int viewID, String text, boolean hideIfEmpty){
		TextView tv = (TextView) view.findViewById(viewID);
		return formatTextView(tv, text, hideIfEmpty);
	}
	
	public TextView formatTextView(View view, int viewID, int text){
		TextView tv = (TextView) view.findViewById(viewID);
		// A resource id of 0 means no text and leaves the view as it is.
		if (tv != null && text != 0){
			tv.setText(text);
		}
		return tv;
	}
	
	/**
	 * Formats a TextView that only needs sizing, with the size given in dips
	 */
	public TextView formatTextView(TextView textView, int sizeInDips){
		// Throws if textView is null.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeInDips);
		return textView;
	}
	
	
	/**
	 * Method to format and set the text for a button
	 */
	public Button formatButton(View view, int buttonID, String text){
		Button button = (Button) view.findViewById(buttonID);
		// Null text leaves the current button label in place; empty text still replaces it.
		if (text != null && button != null){
			button.setText(text);
		}
		return button;
	}
	
	/**
	 * Method to format and set an image for an imageview. If the image is null, the view is hidden
	 */
	public ImageView formatImageView(ImageView imageView, Bitmap bmp){
		return formatImageView(imageView, bmp, false);
	}
	
	@SuppressWarnings("deprecation")
	public ImageView formatImageView(ImageView imageView, Bitmap bmp, boolean hideIfEmpty){
		if (imageView != null){
			if (bmp == null) {
				imageView.setVisibility(View.GONE);
			} else {
				// On Gingerbread, bitmap references are tracked in the ThumbnailCache
				if(BaseConfig.IS_GINGERBREAD && (imageView.getDrawable()) != null) {
					Drawable imageViewDrawable = imageView.getDrawable();
					if(imageViewDrawable instanceof BitmapDrawable) {
						ThumbnailCache.removeReference(((BitmapDrawable)(imageView.getDrawable())).getBitmap(), (View)imageView);
					}
				}
				imageView.setVisibility(View.VISIBLE);
				
				imageView.setImageBitmap(bmp);
				if(BaseConfig.IS_GINGERBREAD) {
					ThumbnailCache.addReference(bmp, (View)imageView);
				}
			}
		}
		return imageView;
	}
	
	public ImageView formatImageView(View view, int imageViewID, Bitmap bmp){
		return formatImageView(view, imageViewID, bmp, false);
	}
	
	public ImageView formatImageView(View view, int imageViewID, Bitmap bmp, boolean hideIfEmpty){
		ImageView imageView = (ImageView) view.findViewById(imageViewID);
		return formatImageView(imageView, bmp, hideIfEmpty);
	}
	
	public ImageView formatImageView(Activity view, int imageViewID, Bitmap bmp){
		return formatImageView(view, imageViewID, bmp, false);
	}
	
	public ImageView formatImageView(Activity view, int imageViewID, Bitmap bmp, boolean hideIfEmpty){
		ImageView imageView = (ImageView) view.findViewById(imageViewID);
		// hideIfEmpty is not passed on; the two-argument overload is called instead.
		return formatImageView(imageView, bmp);
	}
	
	public ImageView formatImageView(ImageView imageView, int resourceID){
		if (imageView != null && resourceID != 0){
			imageView.setImageResource(resourceID);
		}
		return imageView;
	}
	
	public ImageView formatImageView(ImageView imageView, String path){
		// A null path and the empty string are both filtered out here.
		if (imageView != null && path != null && !"".equals(path)){
			imageView.setImageURI(Uri.parse(path));
		}
		return imageView;
	}
	public ImageView formatImageView(final Activity view, int imageViewID, int resourceID) {
		return formatImageView((ImageView) view.findViewById(imageViewID), resourceID);
	}
	
	public ImageView formatImageView(final View view, int imageViewID, int resourceID) {
		ImageView imageView = (ImageView) view.findViewById(imageViewID);
		return formatImageView(imageView, resourceID);
	}
	
	public ImageView formatImageView(final View view, int imageViewID, String path) {
		ImageView imageView = (ImageView) view.findViewById(imageViewID);
		return formatImageView(imageView, path);
	}
	
	public View setViewVisibility(View view, int visibility){
		if (view != null){
			view.setVisibility(visibility);
		}
		return view;
	}
	
	public View setViewVisibility(Activity activity, int viewID, int visibility){
		View view = activity.findViewById(viewID);
		return setViewVisibility(view, visibility);
	}
	
	public View setViewVisibility(View parent, int viewID, int visibility){
		View view = parent.findViewById(viewID);
		return setViewVisibility(view, visibility);
	}
	
	


}
