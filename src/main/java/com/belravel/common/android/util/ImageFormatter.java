/*
 * Sizes an ImageView's layout params to the display width and to either the bitmap's scaled height
 * or a given height. It then sets the scale type and the bitmap, and returns the size used so
 * callers can lay out around it.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Puts a bitmap into an image view sized to the screen's width (keeping its aspect) or to a given height. */
public class ImageFormatter {

    /** The size in pixels the image was given (0 x 0 when there was no image). */
    public static class ImageSpecs {
        public int width;
        public int height;
    }

    public static ImageSpecs setFullWidthImage(Bitmap bitmap, ImageView view, Context context) {
        ImageSpecs specs = new ImageSpecs();
        // The zero-width check keeps the aspect ratio from dividing by zero.
        if (bitmap == null || view == null || bitmap.getWidth() == 0) {
            return specs;
        }
        specs.width = context.getResources().getDisplayMetrics().widthPixels;
        // On a 1080-pixel-wide display, an 800×600 bitmap gets a height of round(1080 × 0.75) =
        // 810, so FIT_XY fills that box without distortion.
        specs.height = Math.round(specs.width * (bitmap.getHeight() / (float) bitmap.getWidth()));
        apply(view, bitmap, specs, ImageView.ScaleType.FIT_XY);
        return specs;
    }

    public static ImageSpecs setImageWithHeight(Context context, Bitmap bitmap, ImageView view, int height, ImageView.ScaleType scaleType) {
        ImageSpecs specs = new ImageSpecs();
        if (bitmap == null || view == null) {
            return specs;
        }
        specs.width = context.getResources().getDisplayMetrics().widthPixels;
        specs.height = height;
        apply(view, bitmap, specs, scaleType);
        return specs;
    }

    private static void apply(ImageView view, Bitmap bitmap, ImageSpecs specs, ImageView.ScaleType scaleType) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet in a layout has no params. It keeps its size but still gets the bitmap
        // and scale type, and the returned specs still report the computed size.
        if (params != null) {
            params.width = specs.width;
            params.height = specs.height;
            view.setLayoutParams(params);
        }
        view.setScaleType(scaleType);
        view.setImageBitmap(bitmap);
    }
}
