/*
 * Shows a full-screen pager over a list of SlideshowPhoto read from a serializable intent extra,
 * opening at a clamped start index. Each page is an ImageView that Picasso loads from the photo's
 * URL. The caption line shows the position, the count and the photo's caption. It is refreshed on
 * every page selection and set once for the start page.
 */
package com.belravel.nba.mobile.media.photos.slideshow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.activity.YinzActivity;
import com.squareup.picasso.Picasso;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * Shows a gallery's photos one at a time, swiped left and right, starting at the tapped photo,
 * with the photo's caption and its place in the gallery ("3 / 12").
 */
public class PhotoSlideshowActivity extends YinzActivity {

    public static final String EXTRA_PHOTOS = "Photo slideshow activity extra photos";
    public static final String EXTRA_START_INDEX = "phto slidehow activity extra start index";

    private ArrayList<SlideshowPhoto> photos = new ArrayList<>();
    private ViewPager pager;
    private TextView caption;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(EXTRA_PHOTOS);
        // A missing extra, or one of another type, leaves the list empty, so the pager has no
        // pages and the caption stays blank.
        if (extra instanceof ArrayList) {
            photos = (ArrayList<SlideshowPhoto>) extra;
        }
        setContentView(R.layout.photo_slideshow_activity);
        caption = findViewById(R.id.photo_slideshow_caption);
        pager = findViewById(R.id.photo_slideshow_pager);
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCaption(position);
            }
        });
        // Clamps the requested index to 0..size-1. For example, index 15 with 12 photos gives 11.
        // An empty list gives max(0, -1) = 0.
        int start = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_START_INDEX, 0), photos.size() - 1));
        pager.setCurrentItem(start, false);
        showCaption(start);
    }

    private void showCaption(int position) {
        // Also covers the empty list, where even position 0 is out of range.
        if (position < 0 || position >= photos.size()) {
            caption.setText("");
            return;
        }
        String text = photos.get(position).caption;
        // For example, position 2 of 12 with caption "Warm-ups" gives "3 / 12  Warm-ups". A null
        // or empty caption leaves "3 / 12".
        caption.setText((position + 1) + " / " + photos.size() + (text == null || text.isEmpty() ? "" : "  " + text));
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's object is its ImageView, so an identity comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = photos.get(position).imageUrl;
            // A photo without a URL keeps a blank page instead of starting a load.
            if (url != null && !url.isEmpty()) {
                Picasso.get().load(url).into(image);
            }
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's view when the pager discards that position.
            container.removeView((View) object);
        }
    }
}
