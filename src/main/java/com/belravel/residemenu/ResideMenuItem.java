/*
 * Builds menu rows in code for the side menu. The first constructor makes an icon-and-title row:
 * the icon is loaded with Picasso, cropped to a circle or tinted as asked, and the title is set in
 * the same tint colour. The second makes a full-width header image row, or a fixed-height empty
 * spacer when no URL is given. Sizes are given in dp and converted to pixels for the current
 * display.
 */
package com.belravel.residemenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/** One row of the 3D menu (type and url name the entry it opens): an icon and a title, or a header image (or an empty spacer when it has none). */
public class ResideMenuItem extends LinearLayout {

    /**
     * Set only by the icon-and-title constructor, so header and spacer rows report a null title.
     */
    private String title;

    public ResideMenuItem(Context context, String type, String url, String iconUrl, String title, int tintColor, boolean circleIcon) {
        super(context);
        this.title = title;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        addView(icon, new LayoutParams(dp(30), dp(30)));
        if (!TextUtils.isEmpty(iconUrl)) {
            // Circular icons are never tinted; only plain icons take tintColor.
            if (circleIcon) {
                Picasso.get().load(iconUrl).transform(new CircleTransformer()).into(icon);
            } else {
                Picasso.get().load(iconUrl).into(icon);
                // A tintColor of -1 means no tint, for both the icon and the label text.
                if (tintColor != -1) {
                    icon.setImageTintList(ColorStateList.valueOf(tintColor));
                }
            }
        }
        TextView label = new TextView(context);
        label.setText(title);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (tintColor != -1) {
            label.setTextColor(tintColor);
        }
        label.setPadding(dp(12), 0, 0, 0);
        addView(label);
    }

    /** A header image row; a null URL makes an empty spacer row. */
    public ResideMenuItem(Context context, String headerImageUrl) {
        super(context);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // A null URL gives a 48 dp spacer with no image; any other URL gets wrap-content height,
        // and the image is loaded only when the URL is not empty.
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, headerImageUrl == null ? dp(48) : LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(headerImageUrl)) {
            Picasso.get().load(headerImageUrl).into(image);
        }
    }

    public String getTitle() {
        return title;
    }

    private int dp(int value) {
        // Converts dp to pixels for this display; at a density of 2, dp(12) is 24 pixels, and any
        // fraction is cut off by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
