package com.belravel.common.android.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.ui.IconButton;
import com.belravel.common.android.ui.fonts.FontConfigManager;

/**
 * The screens' title bar: the activity's title, a row of views and icon buttons on the right (the right
 * button last), and optionally a view on the left and a centred title. Icons are tinted with
 * RESOURCE_ID_TITLEBAR_ICON_TINT (a colour state list the app sets) unless added untinted.
 */
public class YinzToolbar extends Toolbar {

    public static int RESOURCE_ID_TITLEBAR_ICON_TINT = 0;

    /** The right-hand row (null until something is put there); screens may hide it. */
    public LinearLayout rightFrame;
    private IconButton rightIconButton;
    private View rightView;
    private TextView centerTitle;
    /** The views hideChildrenFromIndex hid, shown again by showAllLeftViews. */
    private final List<View> hiddenViews = new ArrayList<>();
    /** The colour last given to setTitleTextColor; white until then. */
    private int titleTextColor = 0xFFFFFFFF;

    @Override
    public void setTitleTextColor(int color) {
        titleTextColor = color;
        super.setTitleTextColor(color);
        if (centerTitle != null) {
            centerTitle.setTextColor(color);
        }
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public YinzToolbar(Context context) {
        super(context);
    }

    public YinzToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YinzToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The right-hand row, added again when the title bar was cleared. */
    private LinearLayout rightViews() {
        if (rightFrame == null) {
            rightFrame = new LinearLayout(getContext());
            rightFrame.setOrientation(LinearLayout.HORIZONTAL);
            rightFrame.setGravity(Gravity.CENTER_VERTICAL);
        }
        if (rightFrame.getParent() != this) {
            if (rightFrame.getParent() != null) {
                ((ViewGroup) rightFrame.getParent()).removeView(rightFrame);
            }
            addView(rightFrame, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }
        return rightFrame;
    }

    private void tint(View view) {
        if (RESOURCE_ID_TITLEBAR_ICON_TINT == 0) {
            return;
        }
        ColorStateList tint = ContextCompat.getColorStateList(getContext(), RESOURCE_ID_TITLEBAR_ICON_TINT);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(tint);
        } else if (view instanceof IconButton) {
            ((IconButton) view).getIcon().setImageTintList(tint);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tint(group.getChildAt(i));
            }
        }
    }

    /** Adds a view to the right-hand row, before the right button; tinted when asked. */
    public void setAdditionalRightView(Activity activity, View view, boolean tinted) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LinearLayout row = rightViews();
        int index = rightIconButton != null && rightIconButton.getParent() == row ? row.indexOfChild(rightIconButton) : row.getChildCount();
        row.addView(view, index);
        if (tinted) {
            tint(view);
        }
    }

    /** Adds an icon button to the right-hand row; position 0 puts it first, any other value after the others. */
    public IconButton setAdditionalRightIconButton(Activity activity, int iconResource, View.OnClickListener listener, int position) {
        IconButton button = new IconButton(activity, iconResource, listener);
        addRight(button, position);
        tint(button);
        return button;
    }

    public IconButton setAdditionalRightUntintedIconButton(Activity activity, int iconResource, View.OnClickListener listener, int position) {
        IconButton button = new IconButton(activity, iconResource, listener);
        addRight(button, position);
        return button;
    }

    /** Adds an icon button tinted with the given colour to the right-hand row; first puts it ahead of the others. */
    public IconButton setAdditionalRightTintedIconButton(Activity activity, int iconResource, View.OnClickListener listener,
                                                         boolean first, int color) {
        IconButton button = new IconButton(activity, iconResource, listener);
        addRight(button, first ? 0 : 1);
        button.setColorFilter(color);
        return button;
    }

    private void addRight(IconButton button, int position) {
        LinearLayout row = rightViews();
        if (position == 0) {
            row.addView(button, 0);
        } else {
            setAdditionalRightView(null, button, false);
        }
    }

    /** The button at the right end (replacing an earlier one); version is the app's resource version. */
    public IconButton setRightIconButton(int iconResource, View.OnClickListener listener, int version) {
        LinearLayout row = rightViews();
        if (rightIconButton != null) {
            row.removeView(rightIconButton);
        }
        rightIconButton = new IconButton(getContext(), iconResource, listener);
        row.addView(rightIconButton);
        tint(rightIconButton);
        return rightIconButton;
    }

    /** The view at the right end of the right-hand row (replacing an earlier one). */
    public void setRightView(View view) {
        LinearLayout row = rightViews();
        if (rightView != null) {
            row.removeView(rightView);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rightView = view;
        row.addView(view);
    }

    public void setLeftView(View view) {
        addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
    }

    /** Adds a view on the left, after the ones there; tinted when asked. */
    public void setAdditionalLeftView(View view, boolean tinted) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setLeftView(view);
        if (tinted) {
            tint(view);
        }
    }

    /** Hides the shown children from index on (a screen puts its own view in their place). */
    public void hideChildrenFromIndex(int index) {
        for (int i = index; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.setVisibility(View.GONE);
                hiddenViews.add(child);
            }
        }
    }

    /** Shows again the views hideChildrenFromIndex hid. */
    public void showAllLeftViews() {
        for (View view : hiddenViews) {
            view.setVisibility(View.VISIBLE);
        }
        hiddenViews.clear();
    }

    public void setCenterTitle(String title) {
        if (centerTitle == null) {
            centerTitle = new TextView(getContext());
            centerTitle.setGravity(Gravity.CENTER);
            // In the title's colour, as the toolbar's own title (the theme's grey is unreadable on the bar).
            centerTitle.setTextColor(titleTextColor);
            addView(centerTitle, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        centerTitle.setText(title);
    }

    /** Gives the title the font the font config names for title bars. */
    public void setToolbarTitleFont() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && child != centerTitle) {
                ((TextView) child).setTypeface(FontConfigManager.INSTANCE.getFontById(FontConfigManager.INSTANCE.getTitlebarFontId(), 400, false));
            }
        }
    }

    /** Puts a view in the middle of the title bar (a screen's segmented buttons), replacing an earlier one. */
    public void setCenterView(View view) {
        if (centerView != null) {
            removeView(centerView);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        centerView = view;
        addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private View centerView;
}
