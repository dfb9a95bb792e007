package com.belravel.common.android.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belravel.common.android.R;

/**
 * A navigation menu view built from the navigation menu config: on creation it inflates its views, loads its
 * entries and fills its rows. Clicks and the views made for entries go to its NavigationMenuListener.
 * The app sets the resource ids (and the menu config) before the first menu is inflated; the list layout
 * defaults to this library's yinz_navigation_menu.
 */
public abstract class NavigationMenu extends FrameLayout {

    public static int RESOURCE_ID_CONFIG_FILE = 0;
    public static int RESOURCE_ID_LAYOUT_MENU = R.layout.yinz_navigation_menu;
    public static int RESOURCE_ID_LIST = R.id.yinz_navigation_menu_list;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_ITEM = 0;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_IMAGE = 0;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_DIVIDER = 0;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_TEAM_LOGO = 0;
    public static int RESOURCE_ID_MENU_LIST_ITEM_LABEL = 0;
    public static int RESOURCE_ID_MENU_LIST_ITEM_ICON = 0;
    public static int RESOURCE_ID_MENU_LIST_ITEM_INDICATOR = 0;
    public static int RESOURCE_ID_MENU_LIST_HEADER_LABEL = 0;
    public static int RESOURCE_ID_IMAGE_VIEW = 0;
    public static int RESOURCE_ID_ITEM_BG_SELECTED = 0;
    public static int RESOURCE_ID_ITEM_BG_STATE = 0;
    public static int RESOURCE_ID_ITEM_BG_COLOR = 0;
    /** Version of the menu XML: 0 has team and sponsor logo rows, 1 does not. */
    public static int MENU_XML_VERSION = 0;
    /** Plain colours instead of state drawables for the rows. */
    public static boolean USE_LOW_MEMORY = false;

    protected int currentMenuItemPos = 0;
    protected boolean showSponsorLogo = true;

    public interface NavigationMenuListener {
        void navigationItemClicked(NavigationMenuEntry entry);

        void navigationViewProvided(NavigationMenuEntry entry, View view);
    }

    public NavigationMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadViews();
        loadEntries();
        populateEntries();
    }

    protected abstract void loadViews();

    public abstract void loadEntries();

    protected abstract void populateEntries();

    public abstract void setListener(NavigationMenuListener listener);

    public void removeListener() {
        setListener(null);
    }

    public abstract int getPosition();

    public abstract void updateSponsorLogo(boolean show);

    /** The icon view of the first row of that entry type, or null when the menu shows none. */
    public ImageView iconForEntryType(NavigationMenuEntry.EntryType type) {
        return null;
    }

    public void toggleShowing() {
        setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
