package com.belravel.common.android.ui.menu;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * An entry of the side menu (and of the bottom tabs taken from it), from an Item of the menu config or from a
 * Card of a cards menu config. Type is the card's type: 2 is the user's profile, shown with the profile
 * headshot. An Item may hold Items of its own (shown under it when it is expanded) and a Group attribute,
 * the key of the base URL its screens load from when the app has several.
 */
public class NavigationSideMenuEntry extends NavigationMenuEntry {

    public int Type;
    public boolean is_default_launch;
    public boolean is_stack_root;
    public boolean is_header;
    public boolean has_children;
    public ArrayList<NavigationMenuEntry> childEntries = new ArrayList<>();
    public String group_id;

    public NavigationSideMenuEntry(NavigationSideMenuCardsEntry cardsEntry, String position, boolean isHeader) {
        super(cardsEntry, position, isHeader);
        this.Type = cardsEntry.type;
        this.is_header = isHeader;
        this.is_default_launch = !isHeader && cardsEntry.isDefaultLaunch;
        this.is_stack_root = !isHeader && cardsEntry.isStackRoot;
        this.constructedViaCard = true;
    }

    public NavigationSideMenuEntry(Node node, String id) {
        super(node, id);
        this.is_default_launch = node.getBooleanAttributeWithName("DefaultLaunch");
        this.is_stack_root = node.getBooleanAttributeWithName("StackRoot");
        this.group_id = node.getAttributeWithName("Group");
        ArrayList<Node> children = node.getChildrenWithName("Item");
        for (int i = 0; i < children.size(); i++) {
            NavigationSideMenuEntry child = new NavigationSideMenuEntry(children.get(i), id + "_" + i);
            if (child.group_id == null) {
                child.inheritGroup(group_id);
            }
            childEntries.add(child);
        }
        this.has_children = !childEntries.isEmpty();
    }

    private void inheritGroup(String groupId) {
        this.group_id = groupId;
        for (NavigationMenuEntry entry : childEntries) {
            if (entry instanceof NavigationSideMenuEntry && ((NavigationSideMenuEntry) entry).group_id == null) {
                ((NavigationSideMenuEntry) entry).inheritGroup(groupId);
            }
        }
    }
}
