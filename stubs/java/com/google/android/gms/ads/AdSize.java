// Stand-in for Google Mobile Ads (not served by the registry): an ad slot's size in dp.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Banner as wide as the given width, 50 dp high up to 400 dp, 90 dp beyond (as a tablet banner). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(android.content.Context context, int width) {
        return new AdSize(width, width > 400 ? 90 : 50);
    }
}
