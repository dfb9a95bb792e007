/*
 * A card list implements these two calls so that its cards can open either a titled message or a
 * categories editor.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.nba.mobile.home.data.TopCategoriesCardItem;

import java.util.ArrayList;
import java.util.HashMap;

/** Popups a card list shows on behalf of its cards. */
public interface RedesignCardsListPopup {
    void showMessagePopup(String title, String message);

    /**
     * Both category lists are untyped, so the caller and the implementer must agree on their
     * element type.
     */
    void showEditCategoriesPopup(ArrayList<?> allCategories,
                                 ArrayList<?> selectedCategories,
                                 Style style, int position, RedesignCardsListPopupType type,
                                 HashMap<String, String> additionalCardData, String internalName);
}
