/*
 * Reads one Card node of a cards menu config into fields. These are its attributes, a Header, an
 * array of card views, five colours, a corner radius, accessibility text and accessibility traits.
 * Everything is read once, in the constructor. After that, the colours and the accessibility text
 * can only be read through getters. A colour that is missing or cannot be parsed falls back to a
 * default, and a trait name with no matching constant is dropped without failing the parse.
 */
package com.belravel.common.android.ui.menu;

import android.graphics.Color;
import android.text.TextUtils;

import com.belravel.common.android.accessibility.AccessibilityTraits;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.util.Tokenizer;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One Card of a cards navigation menu config:
 * {@code <Card Type="0" DefaultLaunch="false" StackRoot="false">} with a Header (Title, IconUrl, Description,
 * Url), Views of View (Title, ImageUrl, Description, URL), the colours (SelectedTintColor,
 * UnselectedTintColor, SelectedTextTintColor, BackgroundColor, TintColorWhenIn3d), BorderRadius,
 * AccessibilityText and AccessibilityTraits (comma separated).
 */
public class NavigationSideMenuCardsEntry {

    /**
     * These are the fallbacks for a card's colours. The selected tint default, white, is also used
     * for the selected text tint and the 3D tint.
     */
    public static final int DEFAULT_BACKGROUND_COLOR = Color.BLACK;
    public static final int DEFAULT_SELECTED_TINT_COLOR = Color.WHITE;
    public static final int DEFAULT_UNSELECTED_TINT_COLOR = Color.GRAY;

    public static class Header {
        public String title;
        public String iconUrl;
        public String description;
        public String url;
    }

    public static class CardView {
        public String title;
        public String imageUrl;
        public String description;
        public String URL;
    }

    /**
     * The position is given by the caller and is not read from the node.
     */
    public final String position;
    public final int type;
    public final boolean isDefaultLaunch;
    public final boolean isStackRoot;
    public final Header header = new Header();
    public final CardView[] views;
    public ExpandableNavigationMenu.CardCornerRadius borderRadius;
    public ArrayList<AccessibilityTraits> traits = new ArrayList<>();
    private final String accessibilityText;
    private final int selectedTintColor;
    private final int unselectedTintColor;
    private final int selectedTintTextColor;
    private final int backgroundColor;
    private final int tintColorWhenIn3d;

    public NavigationSideMenuCardsEntry(Node card, String position) {
        this.position = position;
        // The caller passes 0 as the fallback for the Type attribute.
        this.type = card.getIntAttributeWithName("Type", 0);
        this.isDefaultLaunch = card.getBooleanAttributeWithName("DefaultLaunch");
        this.isStackRoot = card.getBooleanAttributeWithName("StackRoot");
        // The Header and Views children are used without a null check, so a Card is expected to
        // have both.
        Node headerNode = card.getChildWithName("Header");
        header.title = headerNode.getTextForChild("Title");
        header.iconUrl = headerNode.getTextForChild("IconUrl");
        header.description = headerNode.getTextForChild("Description");
        header.url = headerNode.getTextForChild("Url");
        ArrayList<Node> viewNodes = card.getChildWithName("Views").getChildrenWithName("View");
        // The array holds one CardView for each View child, in the order getChildrenWithName
        // returns them. If there are no View children, the array is empty.
        views = new CardView[viewNodes.size()];
        for (int i = 0; i < views.length; i++) {
            Node viewNode = viewNodes.get(i);
            CardView view = new CardView();
            view.title = viewNode.getTextForChild("Title");
            view.imageUrl = viewNode.getTextForChild("ImageUrl");
            view.description = viewNode.getTextForChild("Description");
            // A view's link is read from a child named URL in upper case, while the header's link
            // comes from one named Url.
            view.URL = viewNode.getTextForChild("URL");
            views[i] = view;
        }
        // Each colour string goes through color(). SelectedTextTintColor and TintColorWhenIn3d
        // both fall back to the selected tint default.
        selectedTintColor = color(card.getTextForChild("SelectedTintColor"), DEFAULT_SELECTED_TINT_COLOR);
        unselectedTintColor = color(card.getTextForChild("UnselectedTintColor"), DEFAULT_UNSELECTED_TINT_COLOR);
        selectedTintTextColor = color(card.getTextForChild("SelectedTextTintColor"), DEFAULT_SELECTED_TINT_COLOR);
        backgroundColor = color(card.getTextForChild("BackgroundColor"), DEFAULT_BACKGROUND_COLOR);
        tintColorWhenIn3d = color(card.getTextForChild("TintColorWhenIn3d"), DEFAULT_SELECTED_TINT_COLOR);
        borderRadius = ExpandableNavigationMenu.CardCornerRadius.fromString(card.getTextForChild("BorderRadius"));
        accessibilityText = card.getTextForChild("AccessibilityText");
        // Tokenizer splits the AccessibilityTraits text into names, which the config gives comma
        // separated.
        for (String trait : Tokenizer.tokenizeString(card.getTextForChild("AccessibilityTraits"))) {
            try {
                // Each name is upper-cased in the US locale, so lower-case names match the
                // upper-case constant names whatever the device locale is. valueOf throws
                // IllegalArgumentException for a name with no constant. Only that one trait is
                // skipped, and the others are kept.
                traits.add(AccessibilityTraits.valueOf(trait.toUpperCase(java.util.Locale.US)));
            } catch (IllegalArgumentException ignored) {
                // an unknown trait is left out
            }
        }
    }

    private static int color(String value, int defaultColor) {
        // Null or empty text returns the default without trying to parse it.
        if (TextUtils.isEmpty(value)) {
            return defaultColor;
        }
        try {
            // Whitespace around the value is trimmed first, so " #FF0000 " parses as red.
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a colour name. For anything else it
            // throws IllegalArgumentException, and the default is returned instead.
            return Color.parseColor(value.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public int getSelectedTintColor() {
        return selectedTintColor;
    }

    public int getUnselectedTintColor() {
        return unselectedTintColor;
    }

    public int getSelectedTintTextColor() {
        return selectedTintTextColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTintColorWhenIn3d() {
        return tintColorWhenIn3d;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }
}
