package com.belravel.common.android.ui.menu.side;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.NavigationMenu;

/** A navigation menu shown in the side drawer, as a list whose rows select entries. */
public abstract class SideNavigationMenu extends NavigationMenu implements AdapterView.OnItemClickListener {

    /** Tells icons that keep their own colours (not tinted with the row's state) by their URL. */
    public interface ImageTintCheck {
        boolean imageIsNotTinted(String iconUrl);
    }

    /** The app may replace it; by default every icon is tinted. */
    public static ImageTintCheck imageTintCheck = iconUrl -> false;

    public SideNavigationMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The id of the entry at the root of the navigation stack, as the loaded menu config names it. */
    public static String getNavigationRootId() {
        return ExpandableNavigationMenu.getNavigationRootId();
    }

    protected void setSelectedItemState(Context context, boolean selected, View row) {
        row.setSelected(selected);
    }

    /** Marks the row selected or not, and colours its label (and its icon, when given) with the menu's tint colours. */
    protected void setSelectedItemState(Context context, boolean selected, TextView label, ImageView icon, View row) {
        setSelectedItemState(context, selected, row);
        int color = selected ? ExpandableNavigationMenu.selectedTintTextColor : ExpandableNavigationMenu.unselectedTintTextColor;
        if (label != null) {
            label.setTextColor(color);
        }
        if (icon != null) {
            icon.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    /** Rows are selected through the menu's own group and child clicks; a plain item click selects nothing. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
