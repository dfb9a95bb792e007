/*
 * Builds a side navigation drawer from a menu XML config and shows it in an ExpandableListView.
 * loadEntries parses the config into NavigationSideMenuEntry objects, and also into static style,
 * data and flag fields that the static getters expose to other code. loadViews finds the list, and
 * populateEntries turns the entries into typed rows and installs the inner ExpandableListAdapter,
 * so it needs both earlier steps. Click callbacks update currentMenuItemPos, rewrite favorite-team
 * URLs and pass the chosen entry to the NavigationMenuListener. The favorite team's id, name and
 * tricode are static fields: they are seeded from default shared preferences, changed by RxBus
 * events, and each change redraws the list.
 */
package com.belravel.common.android.ui.menu.side;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.ui.menu.NavigationMenu;
import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.common.android.ui.menu.NavigationSideMenuCardsEntry;
import com.belravel.common.android.ui.menu.NavigationSideMenuEntry;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ImageTransforms;
import com.belravel.common.android.util.Pair;
import com.belravel.common.android.util.ProfileHeadShotManager;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Side menu view that acts as its own click, group-click, child-click and image-cache listener, so
 * every callback can reach the list, the rows and the static menu state directly.
 */
public class ExpandableNavigationMenu extends SideNavigationMenu implements View.OnClickListener, ImageCache.ImageCacheListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * These keys are read from default shared preferences in the constructor and are also matched
     * against the keys of Pair arrays posted on the RxBus, so one string names both sources.
     */
    public static final String PREFS_FAVORITE_PLAYER_IDS = "Home activity shared prefs favorite player ids";
    public static final String PREFS_FAVORITE_TEAM_ID = "Home activity shared prefs favorite team id";
    public static final String PREFS_FAVORITE_TEAM_NAME = "Home activity shared prefs favorite team name";
    public static final String PREFS_FAVORITE_TEAM_TRICODE = "Home activity shared prefs favorite team tricode";

    /**
     * Static style settings: loadEntries overwrites them whenever the config has a Style node, and
     * because they are static, every instance and every static getter sees the values from the
     * most recent load.
     */
    public static String menuBackground3d = "";
    public static TabStyle tabStyle = TabStyle.Default;
    public static int borderRadius = CardCornerRadius.LOW.getRadiusInDP();
    public static int selectedBGColor = NavigationSideMenuCardsEntry.DEFAULT_BACKGROUND_COLOR;
    public static int selectedTintTextColor = NavigationSideMenuCardsEntry.DEFAULT_SELECTED_TINT_COLOR;
    public static int unselectedBGColor = NavigationSideMenuCardsEntry.DEFAULT_BACKGROUND_COLOR;
    public static int unselectedTintTextColor = NavigationSideMenuCardsEntry.DEFAULT_UNSELECTED_TINT_COLOR;
    public static boolean enableBottomNavBar = true;
    public static boolean enable3dMenu = false;
    public static String backgroundImageUrl3d;
    public static String headerImageUrl = "";
    /**
     * Null until a config with a Data node is loaded. After that, isBottomNav, is3dMoreMenu and
     * getBackgroundImageUrl read this map and ignore the matching Style fields. Entries that carry
     * FormFactors are stored under "Key_FormFactors".
     */
    private static HashMap<String, String> data;

    /**
     * Holds the id of the last loaded entry flagged is_default_launch, so when several are flagged
     * the later one wins.
     */
    private static String default_launch_id = "";
    /**
     * Index into rows of the group the user left expanded, or -1 for none; populateEntries
     * re-expands it after rebuilding the adapter.
     */
    private static int expandedMenuPos = -1;
    /**
     * Stays "0" unless an entry flagged is_stack_root is loaded, in which case it takes that
     * entry's id.
     */
    private static String ROOT_ID = "0";

    /**
     * Set when any loaded entry URL contains "MENU_OPEN"; moreFromCardsIndex records that entry's
     * running count, and both stay set on later loads.
     */
    private static boolean moreMenuFromCards;
    private static int moreFromCardsIndex = -1;
    /**
     * Only filled with the first entry when it is still null, so a reload keeps a selection made
     * earlier through setSelectedEntry.
     */
    private static NavigationMenuEntry selectedEntry = null;
    /**
     * Number of raw item or card nodes in the config, counted before form-factor filtering and
     * without added header entries.
     */
    private static int navIndexItemCount = 0;

    /**
     * Format pattern with one string argument that receives the favorite team's lowercased
     * tricode: "%s.png" with tricode "XYZ" gives "xyz.png".
     */
    public static String teamIconUrlFormatString = "";
    private static String teamId;
    private static String teamName;
    private static String teamTriCode;
    /**
     * Single static slot for the URL a team-list entry had before onGroupClick pointed it at the
     * favorite team, used to restore it after the favorite is removed.
     */
    private static String teamOriginalUrl;

    /**
     * Layout and drawable ids start at 0, which names no resource, so they must be assigned before
     * the adapter inflates or styles any row.
     */
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_CHILD = 0;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_RADIO_CHILD = 0;
    public static int RESOURCE_ID_RADIO_CHILD_ICON = 0;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_PARENT = 0;
    public static int RESOURCE_ID_ITEM_EXPAND_ICON = 0;
    public static int RESOURCE_ID_ITEM_PARENT_BG_STATE = 0;
    public static int RESOURCE_ID_ITEM_CHILD_BG_STATE = 0;
    public static int RESOURCE_ID_ITEM_PARENT_BG_EXPANDED = 0;
    public static int RESOURCE_ID_EXPAND_ICON_COLLAPSED = 0;
    public static int RESOURCE_ID_EXPAND_ICON_EXPANDED = 0;

    public static int RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_HEADING = 0;
    public static int RESOURCE_ID_MENU_LIST_ITEM_HEADING_ICON = 0;
    public static int RESOURCE_ID_MENU_LIST_ITEM_HEADING_LABEL = 0;
    public static int RESOURCE_ID_MENU_LIST_ITEM_HEADING_INDICATOR = 0;
    private static final int[] EMPTY_STATE_SET =
            {
                    android.R.attr.state_empty
            };
    private static final int[] GROUP_EXPANDED_STATE_SET =
            {
                    android.R.attr.state_expanded,
                    android.R.attr.state_selected
            };
    private static final int[][] GROUP_STATE_SETS =
            {
                    EMPTY_STATE_SET,
                    GROUP_EXPANDED_STATE_SET
            };
    /**
     * Entry ids are the string form of a running count, so with a titled card header the header
     * and its card take two consecutive ids.
     */
    public ArrayList<NavigationSideMenuEntry> entries;
    private String sponsorLogoUrl;
    private boolean sponsorLogoEnabled;
    private boolean teamLogoEnabled;
    private ExpandableListView list;
    /**
     * Meant to map a link view's String tag to a list position for onClick. Both collections are
     * created empty in loadViews.
     */
    private HashMap<String, Integer> link_map;
    private ArrayList<View> link_buttons;
    private String link1;
    private String link2;
    private NavigationMenu.NavigationMenuListener listener;
    private ExpandableListAdapter expandableListAdapter;
    /**
     * One row per list group, in display order, rebuilt by every populateEntries call; the adapter
     * holds this same list.
     */
    private ArrayList<ExpandableMenuRow> rows;
    private Subscription subscription;
    private Subscription removeSubscription;

    private LayoutInflater inflater;
    private ViewFormatter format;

    public ExpandableNavigationMenu(Context context) {
        this(context, null);
    }

    public ExpandableNavigationMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the stored favorite team before any event arrives, then registers two RxBus listeners.
     * Their subscriptions are kept so cleanUp can release them and setPosition can replace them.
     */
    public ExpandableNavigationMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DLog.v("Menu", "Expandable constructor");
        this.inflater = LayoutInflater.from(this.getContext());
        this.format = new ViewFormatter();

        teamId = PreferenceManager.getDefaultSharedPreferences(context).getString(PREFS_FAVORITE_TEAM_ID, null);
        teamTriCode = PreferenceManager.getDefaultSharedPreferences(context).getString(PREFS_FAVORITE_TEAM_TRICODE, null);
        teamName = PreferenceManager.getDefaultSharedPreferences(context).getString(PREFS_FAVORITE_TEAM_NAME, null);

        // Applies each posted Pair whose key is one of the team preference keys and whose value is
        // a String. Other pairs are ignored, and the list is redrawn once after the whole array.
        this.subscription = RxBus.getInstance().register(Pair[].class, new Action1<Pair[]>() {
            @Override
            public void call(Pair[] pairs) {
                for (Pair pair : pairs) {
                    if (pair.getKey().equals(PREFS_FAVORITE_TEAM_ID) && pair.getValue() instanceof String) {
                        teamId = (String) pair.getValue();
                    } else if (pair.getKey().equals(PREFS_FAVORITE_TEAM_NAME) && pair.getValue() instanceof String) {
                        teamName = (String) pair.getValue();
                    } else if (pair.getKey().equals(PREFS_FAVORITE_TEAM_TRICODE) && pair.getValue() instanceof String) {
                        teamTriCode = (String) pair.getValue();
                    }
                }
                // list is only assigned in loadViews, and invalidating it makes getItemView
                // re-read the team fields for the label and icon.
                list.invalidateViews();
            }
        });

        //Setup Rx Bus for favorite team changes
        removeSubscription = RxBus.getInstance().register(String.class, new Action1<String>() {
            @Override
            public void call(String string) {
                // Only this exact message clears the favorite team. Other String events on the bus
                // reach this listener and are ignored.
                if (string.equals("remove favorite team")) {
                    teamId = null;
                    teamName = null;
                    teamTriCode = null;
                    list.invalidateViews();
                }
            }
        });
    }

    /**
     * Unsubscribes only subscriptions that exist and are still active, so calling it twice, or
     * before any registration, does nothing extra.
     */
    public void cleanUp() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            DLog.v("RXBUS", "subscription.unsubscribe()");
        }
        if (removeSubscription != null && !removeSubscription.isUnsubscribed()) {
            removeSubscription.unsubscribe();
            DLog.v("RXBUS", "removeSubscription.unsubscribe()");
        }
    }

    public static String getDefaultLaunchId() {
        return ExpandableNavigationMenu.default_launch_id;
    }

    /**
     * Once a Data map exists, the answer comes only from its "AndroidBottomNav" value, compared
     * case-insensitively, and a missing key means false; without the map it falls back to the
     * Style flag.
     */
    public static boolean isBottomNav() {
        if (data != null) {
            String value = data.get("AndroidBottomNav");
            return value != null && value.equalsIgnoreCase("true");
        } else {
            return enableBottomNavBar;
        }
    }

    /**
     * Uses the same precedence as isBottomNav: the Data map's "Animation" value must equal
     * "3dOpen" in any case, otherwise the Style-derived enable3dMenu flag is used.
     */
    public static boolean is3dMoreMenu() {
        if (data != null) {
            String value = data.get("Animation");
            return value != null && value.equalsIgnoreCase("3dOpen");
        } else {
            return enable3dMenu;
        }
    }

    /**
     * A form-factor-free "BackgroundImage" entry wins. Otherwise the key built in loadEntries with
     * a FormFactors suffix is picked by device type, e.g. an entry with Key "BackgroundImage" and
     * FormFactors "t" is returned on tablets.
     */
    public static String getBackgroundImageUrl() {
        if (data != null) {
            if (data.containsKey("BackgroundImage")) {
                return data.get("BackgroundImage");
            } else {
                return BaseConfig.isTabletApp ? data.get("BackgroundImage_t") : data.get("BackgroundImage_m");
            }
        } else {
            return backgroundImageUrl3d;
        }
    }


    public void setListener(NavigationMenu.NavigationMenuListener listener) {
        this.listener = listener;
    }

    public static String getNavigationRootId() {
        return ROOT_ID;
    }

    // Use this method to properly load entries
    @Override
    public void loadEntries() {

        Node node;
        // determine node to use based on network config preference
        if (YinzMenuActivity.NETWORK_MENU_CONFIG) {
            String config = getContext().getSharedPreferences("Navigation Menu Prefs File", Context.MODE_PRIVATE).getString("Navigation Menu Prefs Menu Config", null);            // FIXME: pass in confg ref, not hardcoded
            if (config == null)
                node = NodeFactory.nodeFromRawXmlResource(this.getContext(), RESOURCE_ID_CONFIG_FILE);
            else
                node = NodeFactory.nodeFromString(config);
        } else {
            node = NodeFactory.nodeFromRawXmlResource(this.getContext(), RESOURCE_ID_CONFIG_FILE);
        }

        this.sponsorLogoEnabled = node.getBooleanChildWithName("SponsorLogoEnabled");
        this.sponsorLogoUrl = node.getChildWithName("SponsorLogoEnabled").getAttributeWithName("Url");
        this.teamLogoEnabled = node.getBooleanChildWithName("TeamLogoEnabled");
        this.entries = new ArrayList<>();

        if (node.hasChildWithName("Data")) {
            // A new map replaces any earlier one, so keys from a previous load do not survive a
            // reload that also has a Data node.
            data = new HashMap<>();
            Node data = node.getChildWithName("Data");
            ArrayList<Node> entryNodes = data.getChildrenWithName("Entry");
            for (Node entryNode : entryNodes) {
                if (entryNode.hasAttributeWithName("FormFactors")) {
                    ExpandableNavigationMenu.data.put(entryNode.getAttributeWithName("Key") + "_" + entryNode.getAttributeWithName("FormFactors"), entryNode.getAttributeWithName("Value"));
                } else {
                    ExpandableNavigationMenu.data.put(entryNode.getAttributeWithName("Key"), entryNode.getAttributeWithName("Value"));
                }
            }
        }

        if (node.hasChildWithName("Style")) {
            Node style = node.getChildWithName("Style");
            enable3dMenu = style.getTextForChild("OpenAnimation").equals("3dOpen");
            // An absent UseBottomNavigation child means true, so a bottom bar is shown unless the
            // config turns it off.
            enableBottomNavBar = !style.hasChildWithName("UseBottomNavigation") || style.getBooleanChildWithName("UseBottomNavigation");
            backgroundImageUrl3d = style.getTextForChild("BackgroundImage");
            headerImageUrl = style.getTextForChild("HeaderImage");

            // Config based modern menu option settings
            tabStyle = TabStyle.fromString(style.getTextForChild("TabStyle"));
            // Unknown radius names fall back to LOW (4 dp) inside CardCornerRadius.fromString, and
            // unknown tab styles fall back to Default.
            borderRadius = CardCornerRadius.fromString(style.getTextForChild("BorderRadius")).getRadiusInDP();

            String selectedBG = style.getTextForChild("NavigationSelectedTintColor");
            String unselectedBG = style.getTextForChild("NavigationUnselectedTintColor");
            String selectedTint = style.getTextForChild("NavigationSelectedTextTintColor");
            String unselectedTint = style.getTextForChild("NavigationUnselectedTextTintColor");

            // An empty value picks the card default. A value Color.parseColor rejects leaves the
            // field as it was: the card default on the first load, or the color from an earlier load.
            try {
                if (!selectedBG.isEmpty()) {
                    selectedBGColor = Color.parseColor(selectedBG);
                } else {
                    selectedBGColor = NavigationSideMenuCardsEntry.DEFAULT_BACKGROUND_COLOR;
                }
            } catch (IllegalArgumentException e) {
                DLog.v("NavigationSideMenu", "Using default selectedTintColor");
            }

            try {
                if (!selectedTint.isEmpty()) {
                    selectedTintTextColor = Color.parseColor(selectedTint);
                } else {
                    selectedTintTextColor = NavigationSideMenuCardsEntry.DEFAULT_SELECTED_TINT_COLOR;
                }
            } catch (IllegalArgumentException e) {
                DLog.v("NavigationSideMenu", "Using default selectedTintColor");
            }

            try {
                if (!unselectedBG.isEmpty()) {
                    unselectedBGColor = Color.parseColor(unselectedBG);
                } else {
                    unselectedBGColor = NavigationSideMenuCardsEntry.DEFAULT_BACKGROUND_COLOR;
                }
            } catch (IllegalArgumentException e) {
                DLog.v("NavigationSideMenu", "Using default unselectedTintColor");
            }

            try {

                if (!unselectedTint.isEmpty()) {
                    unselectedTintTextColor = Color.parseColor(unselectedTint);
                } else {
                    unselectedTintTextColor = NavigationSideMenuCardsEntry.DEFAULT_UNSELECTED_TINT_COLOR;
                }
            } catch (IllegalArgumentException e) {
                DLog.v("NavigationSideMenu", "Using default backgroundColor");
            }
        }

        boolean useCardsMenu = false;
        ArrayList<Node> itemNodes;
        // Cards take precedence over an Items wrapper, which takes precedence over Item children
        // placed directly under the root; only the Cards form sets useCardsMenu.
        if (node.hasChildWithName("Cards")) {
            itemNodes = node.getChildWithName("Cards").getChildrenWithName("Card");
            useCardsMenu = true;
        } else if (node.hasChildWithName("Items")) {
            itemNodes = node.getChildWithName("Items").getChildrenWithName("Item");
        } else {
            itemNodes = node.getChildrenWithName("Item");
        }

        navIndexItemCount = itemNodes.size();

        int count = 0;
        NavigationSideMenuCardsEntry cardsEntry;
        NavigationSideMenuEntry entry;

        for (Node itemNode : itemNodes) {
            if (useCardsMenu) {
                // Cards past the bottom nav bar (or every card without one) get a separate header entry when titled
                cardsEntry = new NavigationSideMenuCardsEntry(itemNode, String.valueOf(count));


                String entryId;
                // Cards whose count is at or under the bottom bar size keep plain ids. With a bar
                // size of 4, cards 0 to 4 get ids "0" to "4". A sixth card with a header title
                // then adds a header entry "5" and its own entry "6", so ids advance by two for
                // titled cards past the bar.
                if (enableBottomNavBar && count <= getResources().getInteger(YinzMenuActivity.RESOURCE_BOTTOM_BAR_ITEMS)) {
                    entryId = String.valueOf(count);
                    entry = new NavigationSideMenuEntry(cardsEntry, entryId, false);
                } else {
                    if (!TextUtils.isEmpty(cardsEntry.header.title)) {
                        entry = new NavigationSideMenuEntry(cardsEntry, String.valueOf(count), true);
                        this.entries.add(entry);
                        count++;
                    }
                    entry = new NavigationSideMenuEntry(cardsEntry, String.valueOf(count), false);
                }
            } else {
                entry = new NavigationSideMenuEntry(itemNode, String.valueOf(count));
            }

            // Entries for another form factor or platform are skipped before they can set the
            // launch id, root id or more-menu index, and they do not advance count.
            if (!NavigationMenuEntry.validateFormFactorAndPlatform(entry))
                continue;

            if (entry.is_default_launch) {
                ExpandableNavigationMenu.default_launch_id = entry.id;
            }

            if (entry.is_stack_root) {
                ROOT_ID = entry.id;
            }

            // The recorded index is the running count, which also counts header entries added for
            // cards, so it can differ from the card's position among the Card nodes.
            if (entry.url != null && entry.url.contains("MENU_OPEN")) {
                moreMenuFromCards = true;
                moreFromCardsIndex = count;
            }

            this.entries.add(entry);
            count++;
        }

        if (selectedEntry == null && !this.entries.isEmpty())
            selectedEntry = this.entries.get(0);

        // The Links child is read last; node is reused for it because the root is no longer
        // needed.
        node = node.getChildWithName("Links");
        this.link1 = node.getTextForChild("Link1");
        this.link2 = node.getTextForChild("Link2");
    }

    /**
     * Inflates the menu layout into this view and keeps the ExpandableListView that
     * populateEntries and every redraw use.
     */
    protected void loadViews() {
        View root = inflate(getContext(), RESOURCE_ID_LAYOUT_MENU, null);
        super.addView(root);

        DLog.v("MENU", "Setting up expandable navigation menu list");

        // inflate the list
        this.list = (ExpandableListView) root.findViewById(RESOURCE_ID_LIST);
        this.list.setOnItemClickListener(this);

        // FIXME: inflate the footer
        this.link_buttons = new ArrayList<>();
        this.link_map = new HashMap<>();
    }

    /**
     * Rebuilds all rows from entries and installs a new adapter. It is called after loading and
     * again whenever popEntries or setSubscriber change the entries, so per-row view state comes
     * only from the entries and static fields.
     */
    protected void populateEntries() {
        this.rows = new ArrayList<>();

        // The team-logo and sponsor-image rows have no entry; getTeamLogoView and getImageView
        // handle that, and onGroupClick returns early for them.
        if (this.teamLogoEnabled && MENU_XML_VERSION == 0) {  // Do not enable team logo for version 1 of menu xml
            this.rows.add(new ExpandableMenuRow(ExpandableMenuRow.ExpandableRowType.TEAM_LOGO));
        }

        // add menu rows
        for (int i = 0; i < this.entries.size(); i++) {
            NavigationSideMenuEntry entry = this.entries.get(i);

            if (entry == null) {
                return;
            }

            // FIXME: this is for debugging , we dont want to see all entries
            if (!TextUtils.isEmpty(entry.name)) {
                DLog.v("Menu", "Entry populating: " + entry.name + " id: " + entry.id + " url: " + entry.url);
            }

            // Filtering again keeps rows consistent when entries were added to the list by other
            // code without passing through loadEntries.
            if (!NavigationMenuEntry.validateFormFactorAndPlatform(entry))
                continue;

            // Explicit entry types are checked before has_children, so a divider, logo, image or
            // radio entry never becomes an expandable parent even when it has child entries.
            if (entry.type == NavigationMenuEntry.EntryType.DIVIDER)
                this.rows.add(new ExpandableMenuRow(entry, ExpandableMenuRow.ExpandableRowType.DIVIDER));
            else if (entry.type == NavigationMenuEntry.EntryType.TEAM_LOGO)
                this.rows.add(new ExpandableMenuRow(entry, ExpandableMenuRow.ExpandableRowType.TEAM_LOGO));
            else if (entry.type == NavigationMenuEntry.EntryType.IMAGE)
                this.rows.add(new ExpandableMenuRow(entry, ExpandableMenuRow.ExpandableRowType.IMAGE));
            else if (entry.type == NavigationMenuEntry.EntryType.RADIO) {
                this.rows.add(new ExpandableMenuRow(entry, ExpandableMenuRow.ExpandableRowType.RADIO));
            } else if (!entry.has_children) {
                if (entry.is_header)
                    this.rows.add(new ExpandableMenuRow(entry, ExpandableMenuRow.ExpandableRowType.HEADING));
                else
                    this.rows.add(new ExpandableMenuRow(entry, ExpandableMenuRow.ExpandableRowType.ITEM));
            } else
                this.rows.add(new ExpandableMenuRow(entry, ExpandableMenuRow.ExpandableRowType.PARENT));
        }

        // for version 1 we no longer use an image at the bottom
        if (MENU_XML_VERSION == 0 && this.sponsorLogoEnabled && (!BaseConfig.IN_MARKET_SPONSOR || YinzMenuActivity.inMarket())) {
            DLog.v("IMAGE", "Adding sponsor row");
            this.rows.add(new ExpandableMenuRow(ExpandableMenuRow.ExpandableRowType.IMAGE));
        }

        this.expandableListAdapter = new ExpandableListAdapter(getContext(), this.rows);
        this.list.setOnChildClickListener(this);
        this.list.setOnGroupClickListener(this);
        this.list.setAdapter(this.expandableListAdapter);

        // expandedMenuPos is a row index saved from an earlier click, so the group at that
        // position is expanded again after the adapter is replaced.
        if (expandedMenuPos != -1) {
            list.expandGroup(expandedMenuPos);
        }

        // re-fresh the list
        this.list.invalidateViews();
    }

    /**
     * Removes and returns the first count entries, then rebuilds the rows. With 5 entries,
     * popEntries(2) returns the first two and leaves three. When count exceeds the size, nothing
     * is removed and the live entries list itself is returned.
     */
    public List<NavigationSideMenuEntry> popEntries(int count) {
        if (this.entries.size() < count) {
            DLog.v("WARNING: Attempting to pop " + count + " entries but entries only has " + this.entries.size() + " entries");
            DLog.v("Entries list: " + this.entries);
            return this.entries;
        } else {
            List<NavigationSideMenuEntry> list = new ArrayList<>(this.entries.subList(0, count));
            this.entries.subList(0, count).clear();
            this.populateEntries();
            return list;
        }
    }

    public boolean containsEntry(NavigationMenuEntry e) {
        return this.entries != null && this.entries.contains(e);
    }

    /**
     * Only the first DIGITALPASS entry is renamed. With status true it uses LoggedInTitle when
     * present; otherwise, or when that key is missing, it uses NotLoggedInTitle if present. The
     * rows are rebuilt once before the loop stops.
     */
    public void setSubscriber(boolean status) {
        // find entries where menu item type is DigitalPass
        // FIXME: should use url instead of type
        for (NavigationMenuEntry e : this.entries) {
            if (e.type == NavigationMenuEntry.EntryType.DIGITALPASS) {
                if (status && e.data.containsKey("LoggedInTitle")) {
                    e.name = e.data.get("LoggedInTitle");
                } else if (e.data.containsKey("NotLoggedInTitle")) {
                    e.name = e.data.get("NotLoggedInTitle");
                }
                this.populateEntries();
                break;
            }
        }
    }

    /**
     * Besides setting the selected position and redrawing, it drops the current RxBus
     * subscriptions and registers fresh ones. Calling cleanUp first keeps the listeners from
     * piling up when this runs repeatedly.
     */
    public void setPosition(int pos) {
        DLog.v("RXBUS", "in setPosition");
        currentMenuItemPos = pos;
        this.list.invalidateViews();
        //update team logo if it has changed
        cleanUp();
        this.subscription = RxBus.getInstance().register(Pair[].class, new Action1<Pair[]>() {
            @Override
            public void call(Pair[] pairs) {
                DLog.v("RXBUS", "subscription called with pairs");
                for (Pair pair : pairs) {
                    if (pair.getKey().equals(PREFS_FAVORITE_TEAM_ID) && pair.getValue() instanceof String) {
                        teamId = (String) pair.getValue();
                    } else if (pair.getKey().equals(PREFS_FAVORITE_TEAM_NAME) && pair.getValue() instanceof String) {
                        teamName = (String) pair.getValue();
                    } else if (pair.getKey().equals(PREFS_FAVORITE_TEAM_TRICODE) && pair.getValue() instanceof String) {
                        teamTriCode = (String) pair.getValue();
                    }
                }
                list.invalidateViews();
            }
        });

        // clear the favorite team when it is removed
        removeSubscription = RxBus.getInstance().register(String.class, new Action1<String>() {
            @Override
            public void call(String string) {
                DLog.v("RXBUS", "remove subscription called with string");

                if (string.equals("remove favorite team")) {
                    teamId = null;
                    teamName = null;
                    teamTriCode = null;
                    list.invalidateViews();
                }
            }
        });
    }

    @Override
    public int getPosition() {
        return currentMenuItemPos;
    }

    /**
     * Only stores the flag and redraws; the flag takes effect when an image callback shows or
     * hides the image view.
     */
    @Override
    public void updateSponsorLogo(boolean show) {
        showSponsorLogo = show;
        this.list.invalidateViews();
    }

    /**
     * Matches a finished download to a visible row by tag. String tags are looked up directly, but
     * only the IMAGE row name sets a target view id. Entry tags are found by entry.id and update
     * the item icon. ExpandableMenuRow tags come from getImageView and update its image view.
     */
    public void onImageRetreived(final String url, final Bitmap bitmap, final Object tag) {
        final Handler handler = this.getHandler();

        if (this.list != null) {
            View v = null;
            int resourceId = 0;

            if (tag instanceof String) {
                String tagStr = (String) tag;
                if (tagStr == null || tagStr.length() == 0)
                    return;
                try {
                    v = this.list.findViewWithTag(tagStr);
                    if (tagStr.equals(MenuRow.RowType.IMAGE.name())) {
                        resourceId = RESOURCE_ID_IMAGE_VIEW;
                    }
                } catch (NullPointerException e) {
                    DLog.e("Error retrieving image: " + url, e);
                    return;
                }
            } else if (tag instanceof NavigationMenuEntry) {
                try {
                    NavigationMenuEntry entry = (NavigationMenuEntry) tag;
                    if (entry.id != null) {
                        v = this.list.findViewWithTag(entry.id);
                        resourceId = RESOURCE_ID_MENU_LIST_ITEM_ICON;
                    }
                } catch (NullPointerException e) {
                    DLog.e("NPE while setting menu resource ID", e);
                }
            } else if (tag instanceof ExpandableMenuRow) {
                // ExpandableMenuRow does not override equals, so findViewWithTag only finds the
                // view whose tag is this same row object.
                try {
                    v = this.list.findViewWithTag(tag);
                    resourceId = RESOURCE_ID_IMAGE_VIEW;
                } catch (NullPointerException e) {
                    // no view for this row, nothing to update
                }
            }

            // View.getHandler is null when the view is not attached, so updates for a detached
            // menu are dropped. Otherwise the image is applied on the handler's thread.
            if (v != null && bitmap != null && resourceId != 0 && handler != null) {
                final View iv = v;
                final int res = resourceId;
                handler.post(new Runnable() {
                    public void run() {
                        View v = format.formatImageView(iv, res, bitmap, true);
                        // Image-view results follow showSponsorLogo, so a download that finishes
                        // after updateSponsorLogo(false) stays hidden.
                        if (v != null && res == RESOURCE_ID_IMAGE_VIEW) {
                            DLog.v("Market", "SHOWING MENU TEAM_LOGO in onImageRetrieved: " + showSponsorLogo);
                            v.setVisibility(showSponsorLogo ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks the child up through the group row's entry, highlights the clicked view at once and
     * redraws the others. Returning true tells ExpandableListView the click was handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A child item has been clicked
        DLog.v("Menu", "Calling on onChildClick");

        ExpandableMenuRow group = (ExpandableMenuRow) this.expandableListAdapter.getGroup(groupPosition);
        NavigationSideMenuEntry child = (NavigationSideMenuEntry) group.entry.childEntries.get(childPosition);

        DLog.v("Setting current menu position to: " + child.position);
        currentMenuItemPos = child.position;
        v.setBackgroundResource(RESOURCE_ID_ITEM_BG_SELECTED);
        this.list.invalidateViews();

        if (listener != null) {
            listener.navigationItemClicked(child);
        }

        return true; // Child Item clicked
    }

    /**
     * Returns true to consume the click and false to let ExpandableListView expand or collapse the
     * group. Before that it may rewrite the entry's URL or icon, so the listener and later redraws
     * see the updated entry.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Click a group ... if group is a fave team, or has children, expand or collapse it.
        // Return false
        // Otherwise, return true & trigger listener
        DLog.v("Menu", "Calling on onGroupClick");
        ExpandableMenuRow group = (ExpandableMenuRow) this.expandableListAdapter.getGroup(groupPosition);
        NavigationSideMenuEntry entry = group.entry;

        // Team-logo and sponsor-image rows have no entry, so clicks on them are consumed without
        // any other effect.
        if (entry == null)
            return true;

        if (entry.url.contains("TEAM_LIST") && !entry.url.contains("TEAM_LISTS") && teamId != null && !teamId.isEmpty()) {
            //if the url is TEAM_LIST and user has a fav team then replace url with favorite team and save temporarily
            //in a variable
            teamOriginalUrl = entry.url;
            entry.url = "yc://feature/TEAM?id=" + teamId + "&tricode=" + teamTriCode;
        }

        //if in future, we remove our fav team and we are still on team tab
        if (entry.url.contains("TEAM") && (teamId == null || teamId.isEmpty())) {
            if (teamOriginalUrl != null && !teamOriginalUrl.isEmpty()) {
                entry.url = teamOriginalUrl;
            }
        }

        // check if the row is our link to fave team menu page and if fave team and update data if the user has a favorite team
        if (entry.Type == 1) {
            //make uri for favorite team menu and update data with that value
            if (teamId != null && !teamId.isEmpty()) {
                entry.url = "yc://feature/TEAM?id=" + teamId + "&tricode=" + teamTriCode;
            } else {
                entry.url = entry.data.get("NoFavURL");
            }
        }

        //check if our row is our link to Digital Profile page and add URIs
        if (entry.Type == 2) {
            if (!ProfileHeadShotManager.profileHeadshotIsEmpty()) {
                entry.icon_uri = ProfileHeadShotManager.getProfileHeadShotUrl();
            }
        }

        // check group header click
        if (group.row_type == ExpandableMenuRow.ExpandableRowType.DIVIDER)
            return true;

        DLog.v("Menu", "Calling on onGroupClick for entry: " + entry.name);

        // Handle single item click
        if (group.row_type == ExpandableMenuRow.ExpandableRowType.ITEM || group.row_type == ExpandableMenuRow.ExpandableRowType.RADIO) {
            DLog.v("Menu", "Found single item, calling singleItemClick and returning");
            singleItemClick(v, entry);
            return true;
        }

        // Just let Android handle expanding / collapsing of group
        if (parent.isGroupExpanded(groupPosition)) {
            expandedMenuPos = -1;
        } else {
            expandedMenuPos = groupPosition;
        }

        return false;
    }

    /**
     * Used for ITEM and RADIO groups; entries with children are ignored. It highlights the view,
     * applies the selected text and icon state, redraws the list and notifies the listener.
     */
    public void singleItemClick(View v, NavigationSideMenuEntry entry) {

        DLog.v("Menu", "Single item click");

        if (entry != null && !entry.has_children) {
            DLog.v("Menu", "Setting current menu position to: " + entry.position);
            currentMenuItemPos = entry.position;
            v.setBackgroundResource(RESOURCE_ID_ITEM_BG_SELECTED);
            setSelectedItemState(getContext(), true, v);
            this.list.invalidateViews();

            if (listener != null) {
                listener.navigationItemClicked(entry);
            }
        }
    }

    /**
     * Only views in link_buttons react. Their String tag selects a stored position, and the list
     * scrolls one row past it; when smoothScrollToPosition is missing at runtime, setSelection
     * jumps there instead.
     */
    public void onClick(View v) {
        DLog.v("Menu", "OnClick in expandable menu");
        // link pressed
        if (this.link_buttons.contains(v)) {
            String id = (String) v.getTag();
            Integer pos = this.link_map.get(id);

            try {
                this.list.smoothScrollToPosition(pos + 1);
            } catch (java.lang.NoSuchMethodError e) {
                this.list.setSelection(pos + 1);
            }
        }
    }

    public static boolean isMoreMenuFromCards() {
        return moreMenuFromCards;
    }

    public static int getMoreFromCardsIndex() {
        return moreFromCardsIndex;
    }

    /**
     * True when the config has at most rhs item nodes and no MENU_OPEN entry; with 4 nodes and rhs
     * 5 it is true unless such an entry was loaded.
     */
    public static boolean isSimpleBottomNav(int rhs) {
        return navIndexItemCount <= rhs && !moreMenuFromCards;
    }

    public static void setSelectedEntry(NavigationMenuEntry selected) {
        selectedEntry = selected;
    }

    /**
     * Never returns null: without a selection it builds a new placeholder entry from an empty Node
     * on each call.
     */
    public static NavigationMenuEntry getSelectedEntry() {
        return (selectedEntry != null) ? selectedEntry : new NavigationMenuEntry(new Node(), "");
    }

    /**
     * One list group. entry is null only for the team-logo and sponsor-image rows that
     * populateEntries adds without an entry.
     */
    public static class ExpandableMenuRow {

        public ExpandableRowType row_type;
        public NavigationSideMenuEntry entry;
        public String heading;

        public ExpandableMenuRow(NavigationSideMenuEntry e, ExpandableRowType t) {
            this.entry = e;
            this.row_type = t;
        }

        public ExpandableMenuRow(ExpandableRowType t) {
            this.row_type = t;
        }

        /**
         * The ordinal of each constant is used as the group view type, so reordering or adding
         * constants changes the type numbers and the count the adapter reports.
         */
        public enum ExpandableRowType {ITEM, PARENT, DIVIDER, TEAM_LOGO, IMAGE, RADIO, HEADING};
    }

    public enum TabStyle {
        Pill,
        Line,
        Bump,
        Default;

        /**
         * Case-insensitive match on the constant names; any other text yields Default.
         */
        public static TabStyle fromString(String name) {
            if (name.equalsIgnoreCase("PILL")) {
                return Pill;
            } else if (name.equalsIgnoreCase("LINE")) {
                return Line;
            } else if (name.equalsIgnoreCase("BUMP")) {
                return Bump;
            } else {
                return Default;
            }
        }
    }

    public enum CardCornerRadius {
        NONE(0),
        LOW(4),
        MEDIUM(20),
        HIGH(30);

        int radiusInDP;

        CardCornerRadius(int radiusInDP) {
            this.radiusInDP = radiusInDP;
        }

        public int getRadiusInDP() {
            return radiusInDP;
        }

        /**
         * Upper-cases with Locale.US so that names such as "high" still match under locales with
         * different case rules; text that matches no constant, e.g. "round", yields LOW.
         */
        public static CardCornerRadius fromString(String name) {
            try {
                return valueOf(name.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                return LOW;
            }
        }
    }

    /**
     * Reads rows from the list passed in, which is the menu's current rows. Each group view is
     * chosen by row type, and each child view by whether the child entry is a radio.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {
        private List<ExpandableMenuRow> items;

        public ExpandableListAdapter(Context context, List<ExpandableMenuRow> items) {
            this.items = items;
        }

        public Object getChild(int groupPosition, int childPosition) {
            // returns NavigationSideMenuEntry
            return this.items.get(groupPosition).entry.childEntries.get(childPosition);
        }

        /**
         * Child ids are just positions and hasStableIds is false, so the list does not expect ids
         * to survive changes to the rows.
         */
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public int getChildrenCount(int groupPosition) {
            return this.items.get(groupPosition).entry.childEntries.size();
        }

        /**
         * Radio children are built by getRadioView; other children get a plain child layout,
         * highlighted when their position equals currentMenuItemPos.
         */
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // <Checkbox Selector>
            NavigationSideMenuEntry entry = (NavigationSideMenuEntry) this.getChild(groupPosition, childPosition);
            if (entry.type == NavigationMenuEntry.EntryType.RADIO) {
                return this.getRadioView(convertView, entry);
            }

            // </Checkbox Selector>
            if (convertView == null)
                convertView = inflater.inflate(RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_CHILD, null);

            if (entry.position == currentMenuItemPos) {
                convertView.setBackgroundResource(RESOURCE_ID_ITEM_BG_SELECTED);
            } else {
                convertView.setBackgroundResource(RESOURCE_ID_ITEM_CHILD_BG_STATE);
            }

            format.formatTextView(convertView, RESOURCE_ID_MENU_LIST_ITEM_LABEL, entry.name);
            return convertView;
        }

        /**
         * Must stay within 0 to getChildTypeCount() - 1, so the list only recycles radio views for
         * radio children and plain views for the rest.
         */
        public int getChildType(int groupPosition, int childPosition) {
            NavigationSideMenuEntry menu_item = (NavigationSideMenuEntry) expandableListAdapter.getChild(groupPosition, childPosition);
            if (menu_item.type == NavigationMenuEntry.EntryType.RADIO) {
                return 1;
            } else {
                return 0;
            }
        }

        public int getChildTypeCount() {
            return 2;
        }

        public Object getGroup(int groupPosition) {
            return this.items.get(groupPosition);
        }

        /**
         * Shared by RADIO groups and radio children. It tags the view with the entry id so
         * onImageRetreived can find it, and gives the listener the built view to adjust.
         */
        private View getRadioView(View convertView, NavigationSideMenuEntry entry) {
            DLog.v("RADIO", "In getRadioView");
            // inflate the menu item view
            View default_view = convertView;

            LayoutInflater inflater = ExpandableNavigationMenu.this.inflater;


            if (default_view == null) {
                default_view = inflater.inflate(RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_RADIO_CHILD, null);
            }

            // In low-memory mode a flat color replaces the state drawable for the background.
            if (USE_LOW_MEMORY)
                default_view.setBackgroundColor(getContext().getResources().getColor(RESOURCE_ID_ITEM_BG_COLOR));
            else
                default_view.setBackgroundResource(RESOURCE_ID_ITEM_BG_STATE);

            format.formatTextView(default_view, RESOURCE_ID_MENU_LIST_ITEM_LABEL, entry.name);

            default_view.setTag(entry.id);

            if (listener != null) {
                listener.navigationViewProvided(entry, default_view);
            }

            return default_view;
        }

        public int getGroupCount() {
            return this.items.size();
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Together with getGroupTypeCount, this makes convertView always come from a row of the
         * same type, so each builder can reuse the view's layout without checking it.
         */
        public int getGroupType(int position) {
            return this.items.get(position).row_type.ordinal();
        }

        public int getGroupTypeCount() {
            return ExpandableMenuRow.ExpandableRowType.values().length;
        }

        /**
         * Every ExpandableRowType has a case, so view is assigned for any row.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            ExpandableMenuRow item = (ExpandableMenuRow) this.getGroup(groupPosition);
            View view = null;
            switch (item.row_type) {
                case DIVIDER:
                    view = this.getDividerView(convertView, item);
                    break;
                case TEAM_LOGO:
                    view = this.getTeamLogoView(convertView, item);
                    break;
                case IMAGE:
                    view = this.getImageView(convertView, item);
                    break;
                case PARENT:
                    view = this.getParentView(convertView, item, groupPosition, isExpanded);
                    break;
                case ITEM:
                    view = this.getItemView(convertView, item, groupPosition);
                    break;
                case RADIO:
                    view = this.getRadioView(convertView, item.entry);
                    break;
                case HEADING:
                    view = this.getHeadingView(convertView, item, groupPosition);
                    break;
            }

            return view;
        }

        /**
         * Heading rows use their own layout ids but the same rule as items: selected when the
         * entry position matches currentMenuItemPos, with the indicator shown and the selected
         * state applied before the icon is loaded.
         */
        private View getHeadingView(View convertView, ExpandableMenuRow menu_item, final int groupPos) {

            // inflate the menu item view
            View default_view = convertView;

            LayoutInflater inflater = ExpandableNavigationMenu.this.inflater;

            if (default_view == null) {
                default_view = inflater.inflate(RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_HEADING, null);
            }

            if (menu_item.entry.position == currentMenuItemPos) {
                default_view.setBackgroundResource(RESOURCE_ID_ITEM_BG_SELECTED);
            } else {
                default_view.setBackgroundResource(RESOURCE_ID_ITEM_BG_STATE);
            }

            ImageView itemIcon = (ImageView) default_view.findViewById(RESOURCE_ID_MENU_LIST_ITEM_HEADING_ICON);
            TextView labelView = format.formatTextView(default_view, RESOURCE_ID_MENU_LIST_ITEM_HEADING_LABEL, menu_item.entry.name);
            View itemIndicator = default_view.findViewById(RESOURCE_ID_MENU_LIST_ITEM_HEADING_INDICATOR);
            boolean isSelected = menu_item.entry.position == currentMenuItemPos;
            if (itemIndicator != null) {
                itemIndicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            }

            setSelectedItemState(getContext(), isSelected, labelView, itemIcon, default_view);

            // add icon (if enabled)
            if (itemIcon.getVisibility() != View.GONE) {
                if (menu_item.entry.icon_uri.length() > 0) {
                    Picasso.get().load(menu_item.entry.icon_uri).into(itemIcon);
                    itemIcon.setVisibility(View.VISIBLE);
                } else {
                    itemIcon.setVisibility(View.INVISIBLE);
                }
            }

            default_view.setTag(menu_item.entry.id);
            return default_view;
        }

        /**
         * A non-empty sponsor logo URL takes precedence over the entry's own URL. A cached image
         * is shown at once; otherwise a download is started with this row as tag, and
         * onImageRetreived fills it in later. With neither URL, the layout's own image is kept.
         */
        private View getImageView(View convertView, ExpandableMenuRow menu_item) {
            View default_view = convertView;
            LayoutInflater inflater = ExpandableNavigationMenu.this.inflater;

            if (default_view == null) {
                default_view = inflater.inflate(RESOURCE_ID_LAYOUT_MENU_LIST_IMAGE, null);
            }

            if (sponsorLogoUrl != null && sponsorLogoUrl.length() > 0) {
                DLog.v("Sponsor logo url = " + sponsorLogoUrl);

                ImageView sponsorLogo = (ImageView) default_view.findViewById(RESOURCE_ID_IMAGE_VIEW);

                if (ImageCache.containsImageForUrl(sponsorLogoUrl)) {
                    DLog.v("ImageCache contains sponsorLogoUrl");
                    format.formatImageView(sponsorLogo, ImageCache.cachedImageForUrl(sponsorLogoUrl));
                    sponsorLogo.setVisibility(View.VISIBLE);
                } else {
                    DLog.v("Downloading sponsorLogoUrl");
                    ImageCache.retreiveImage(null, sponsorLogoUrl, ExpandableNavigationMenu.this, menu_item);
                }
            } else if (menu_item.entry != null && menu_item.entry.url != null && menu_item.entry.url.length() > 0) {
                DLog.v("Menu", "Sponsor logo url = " + menu_item.entry.url);

                ImageView menuItemLogo = (ImageView) default_view.findViewById(RESOURCE_ID_IMAGE_VIEW);

                if (ImageCache.containsImageForUrl(menu_item.entry.url)) {
                    format.formatImageView(menuItemLogo, ImageCache.cachedImageForUrl(menu_item.entry.url));
                    menuItemLogo.setVisibility(View.VISIBLE);
                } else {
                    ImageCache.retreiveImage(null, menu_item.entry.url, ExpandableNavigationMenu.this, menu_item);
                }
            } else {
                DLog.v("logo built into layout file");
            }

            // The tag is the row object itself, so it must be set on each bind for a recycled view
            // to match the right download.
            default_view.setTag(menu_item);
            return default_view;
        }

        private View getTeamLogoView(View convertView, ExpandableMenuRow menu_item) {
            if (convertView == null) {
                convertView = inflater.inflate(RESOURCE_ID_LAYOUT_MENU_LIST_TEAM_LOGO, null);
            }

            return convertView;
        }

        private View getDividerView(View convertView, ExpandableMenuRow menu_item) {
            // inflate the divider and fill in the text
            View default_view = convertView;

            LayoutInflater inflater = ExpandableNavigationMenu.this.inflater;

            if (default_view == null) {
                default_view = inflater.inflate(RESOURCE_ID_LAYOUT_MENU_LIST_DIVIDER, null);
            }

            format.formatTextView(default_view, RESOURCE_ID_MENU_LIST_HEADER_LABEL, menu_item.entry.name);
            return default_view;
        }

        /**
         * Builds a single-item row: background and indicator from the selection, then special
         * handling for favorite-team entries, profile entries (Type 2) and Type 1 entries, then
         * icon tinting by whether the icon URL is marked untinted.
         */
        private View getItemView(View convertView, ExpandableMenuRow menu_item, final int groupPos) {

            // inflate the menu item view
            View default_view = convertView;

            LayoutInflater inflater = ExpandableNavigationMenu.this.inflater;

            if (default_view == null) {
                default_view = inflater.inflate(RESOURCE_ID_LAYOUT_MENU_LIST_ITEM, null);
            }

            if (menu_item.entry.position == currentMenuItemPos) {
                default_view.setBackgroundResource(RESOURCE_ID_ITEM_BG_SELECTED);
            } else {
                default_view.setBackgroundResource(RESOURCE_ID_ITEM_BG_STATE);
            }

            ImageView itemIcon = (ImageView) default_view.findViewById(RESOURCE_ID_MENU_LIST_ITEM_ICON);
            TextView labelView = format.formatTextView(default_view, RESOURCE_ID_MENU_LIST_ITEM_LABEL, menu_item.entry.name);
            View itemIndicator = default_view.findViewById(RESOURCE_ID_MENU_LIST_ITEM_INDICATOR);
            boolean isSelected = menu_item.entry.position == currentMenuItemPos;
            if (itemIndicator != null) {
                itemIndicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            }

            // if entry is the team one check if there is a team and then put its value in name, logo and tinting of image
            if ((menu_item.entry.url.contains("TEAM_LIST") || menu_item.entry.url.contains("TEAM")) && !menu_item.entry.url.contains("TEAM_LISTS") && !TextUtils.isEmpty(teamTriCode)) {
                if (!TextUtils.isEmpty(teamName)) {
                    labelView.setText(teamName);
                    Picasso.get().load(String.format(Locale.getDefault(), teamIconUrlFormatString, teamTriCode.toLowerCase(Locale.getDefault()))).into(itemIcon);
                    setSelectedItemState(getContext(), isSelected, labelView, null, default_view);
                    itemIcon.setColorFilter(null);
                    itemIcon.setImageTintList(null);
                    default_view.setTag(menu_item.entry.id);
                    return default_view;
                }
            } else if (menu_item.entry.Type == 2) {
                if (!ProfileHeadShotManager.profileHeadshotIsEmpty()) {
                    Picasso.get().load(ProfileHeadShotManager.getProfileHeadShotUrl())
                            .transform(new ImageTransforms.CircleTransform()).into(itemIcon);
                } else {
                    Picasso.get().load(menu_item.entry.icon_uri).into(itemIcon);
                }

            } else if (menu_item.entry.Type == 1) {
                if (!TextUtils.isEmpty(teamId) && !TextUtils.isEmpty(teamName)) {
                    labelView.setText(teamName);
                    Picasso.get().load(String.format(Locale.getDefault(), teamIconUrlFormatString, teamTriCode.toLowerCase(Locale.getDefault()))).into(itemIcon);
                    setSelectedItemState(getContext(), isSelected, labelView, null, default_view);
                    itemIcon.setColorFilter(null);
                    itemIcon.setImageTintList(null);
                    default_view.setTag(menu_item.entry.id);
                    return default_view;
                } else {
                    labelView.setText(menu_item.entry.data.get("NoFavTitle"));
                    Picasso.get().load(menu_item.entry.icon_uri).into(itemIcon);
                }
            } else {
                // add icon (if enabled)
                if (itemIcon.getVisibility() != View.GONE) {
                    if (menu_item.entry.icon_uri.length() > 0) {
                        Picasso.get().load(menu_item.entry.icon_uri).into(itemIcon);
                        itemIcon.setVisibility(View.VISIBLE);
                    } else {
                        itemIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Tinted icons follow the selection state; untinted icons keep their own colors
            if (!SideNavigationMenu.imageTintCheck.imageIsNotTinted(menu_item.entry.icon_uri)) {
                setSelectedItemState(getContext(), isSelected, labelView, itemIcon, default_view);
            } else {
                setSelectedItemState(getContext(), isSelected, labelView, null, default_view);
                if (itemIcon != null) {
                    itemIcon.setColorFilter(null);
                    itemIcon.setImageTintList(null);
                }
            }

            default_view.setTag(menu_item.entry.id);
            return default_view;
        }


        /**
         * The expand arrow and background are chosen from isExpanded on every bind, since
         * ExpandableListView passes the current state whenever it redraws the group.
         */
        private View getParentView(View convertView, ExpandableMenuRow menu_item, int groupPosition, boolean isExpanded) {

            // inflate the menu item view
            View default_view = convertView;

            if (default_view == null) {
                default_view = inflater.inflate(RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_PARENT, null);
            }

            ImageView itemIcon = (ImageView) default_view.findViewById(RESOURCE_ID_ITEM_EXPAND_ICON);

            if (isExpanded) {
                itemIcon.setImageResource(RESOURCE_ID_EXPAND_ICON_EXPANDED);
                default_view.setBackgroundResource(RESOURCE_ID_ITEM_PARENT_BG_EXPANDED);
            } else {
                itemIcon.setImageResource(RESOURCE_ID_EXPAND_ICON_COLLAPSED);
                default_view.setBackgroundResource(RESOURCE_ID_ITEM_PARENT_BG_STATE);
            }

            format.formatTextView(default_view, RESOURCE_ID_MENU_LIST_ITEM_LABEL, menu_item.entry.name);
            ImageView iconView = (ImageView) default_view.findViewById(RESOURCE_ID_MENU_LIST_ITEM_ICON);
            if (menu_item.entry.icon_uri.length() > 0) {
                Picasso.get().load(menu_item.entry.icon_uri).into(iconView);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }


            default_view.setTag(menu_item.entry.id);
            return default_view;
        }

        public boolean hasStableIds() {
            return false;
        }

        /**
         * Returning true lets every child row take clicks, so onChildClick fires for radio and
         * plain children alike.
         */
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // FIXME: only enable views that are RadioButtons
            return true;
        }
    }
}
