/*
 * Puts a full-window layer behind an activity's content, holding a background image and one menu
 * column on each side. attachToActivity must run first, because it moves the content into this
 * layer; until then openMenu does nothing. openMenu animates the content smaller and aside and
 * shows only the chosen column, and closeMenu animates it back and hides both. The opened flag
 * follows these two calls, not the animation's progress.
 */
package com.belravel.residemenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

/**
 * A menu behind the activity: attached to an activity it holds the activity's content; opening it shrinks the
 * content (turned in 3D when asked) towards one side and shows the menu items on the other.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    /**
     * Added first, so it is drawn beneath both menu columns and the activity's content.
     */
    private final ImageView background;
    private final LinearLayout leftItems;
    private final LinearLayout rightItems;
    private final ScrollView leftScroll;
    private final ScrollView rightScroll;
    private View content;
    private boolean use3D;
    private float scaleValue = 0.5f;
    private boolean opened;
    /**
     * Kept in a field because Picasso holds targets only weakly; without this reference the target
     * could be collected before the image arrives.
     */
    private Target backgroundTarget;

    public ResideMenu(Context context) {
        super(context);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        leftItems = new LinearLayout(context);
        leftItems.setOrientation(LinearLayout.VERTICAL);
        // The left column hugs the start edge and the right column the end edge, each centred
        // vertically and hidden until openMenu picks it.
        leftScroll = menuScroll(context, leftItems, Gravity.START);
        rightItems = new LinearLayout(context);
        rightItems.setOrientation(LinearLayout.VERTICAL);
        rightScroll = menuScroll(context, rightItems, Gravity.END);
    }

    private ScrollView menuScroll(Context context, LinearLayout items, int gravity) {
        ScrollView scroll = new ScrollView(context);
        scroll.addView(items);
        scroll.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity | Gravity.CENTER_VERTICAL);
        addView(scroll, params);
        return scroll;
    }

    /** Moves the activity's content into this menu, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is the activity's content; it is moved inside this layer,
        // which takes its place at index 0.
        content = decor.getChildAt(0);
        decor.removeView(content);
        // Added after the menu columns, so the content is drawn above them and covers them while
        // the menu is closed.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    /** How far the content shrinks when the menu opens (1 = not at all). */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    /** This menu opens only through openMenu: there is no swipe to turn off. */
    public void setSwipeDirectionDisable(int direction) {
    }

    public void setMenuItems(List<ResideMenuItem> items, int direction) {
        // Any direction other than DIRECTION_LEFT fills the right column, and earlier items in
        // that column are removed first.
        LinearLayout target = direction == DIRECTION_LEFT ? leftItems : rightItems;
        target.removeAllViews();
        for (ResideMenuItem item : items) {
            target.addView(item);
        }
    }

    /** Loads the image behind the menu. */
    public void setBackground(String imageUrl, Context context) {
        backgroundTarget = new Target() {
            @Override
            public void onBitmapLoaded(android.graphics.Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                // A failed load leaves the previous background in place, since onBitmapFailed does
                // nothing.
                background.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.get().load(imageUrl).into(backgroundTarget);
    }

    public void openMenu(int direction) {
        if (content == null) {
            return;
        }
        boolean left = direction == DIRECTION_LEFT;
        (left ? leftScroll : rightScroll).setVisibility(View.VISIBLE);
        (left ? rightScroll : leftScroll).setVisibility(View.GONE);
        // With a width of 1080 and scaleValue 0.5, opening left pins the pivot at x = 0, so the
        // content shrinks to 0..540, and the 540 shift moves it to 540..1080, freeing the left
        // half for the left column. Opening right mirrors this, moving the content to 0..540.
        float shift = getWidth() * (left ? 0.5f : -0.5f);
        content.setPivotX(left ? 0 : getWidth());
        content.setPivotY(getHeight() / 2f);
        content.animate().scaleX(scaleValue).scaleY(scaleValue).translationX(shift)
                .rotationY(use3D ? (left ? -10f : 10f) : 0f).start();
        opened = true;
    }

    public void closeMenu() {
        if (content != null) {
            // Every property openMenu changed is animated back to its identity value.
            content.animate().scaleX(1f).scaleY(1f).translationX(0f).rotationY(0f).start();
        }
        leftScroll.setVisibility(View.GONE);
        rightScroll.setVisibility(View.GONE);
        opened = false;
    }

    public boolean isOpened() {
        return opened;
    }
}
