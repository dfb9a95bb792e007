/*
 * Blurs a bitmap in software on its ARGB pixels. fastblur clamps the radius, copies the pixels
 * into an int array and runs separable box blurs through boxBlur, ping-ponging between two
 * buffers. It returns a new ARGB_8888 bitmap and leaves the source untouched.
 */
package com.belravel.nba.mobile.home;

import android.content.Context;
import android.graphics.Bitmap;

/** Blurs headline backgrounds: a box blur of the given radius (1–25 px), three passes each way. */
public final class Blur {
    private Blur() {
    }

    public static Bitmap fastblur(Context context, Bitmap source, int radius) {
        // Clamps the radius to 1..25, so 0 becomes 1 and 40 becomes 25.
        int r = Math.max(1, Math.min(radius, 25));
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            // Each pass runs horizontally from pixels into tmp, then vertically from tmp back into
            // pixels. After the loop the blurred data is therefore always in pixels.
            boxBlur(pixels, tmp, w, h, r, true);
            boxBlur(tmp, pixels, w, h, r, false);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the samples actually read.
                // For example, i=0 with r=2 reads k=0..2, so n=3 rather than 5.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0..255. A signed shift would make it
                    // negative for opaque pixels.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each average is at most 255, so the four channels fit their own bytes when
                // repacked without overlapping.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
