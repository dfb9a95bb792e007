/*
 * Serves a seven-category menu and a card list with one F6 and one F6B top-categories card, then
 * opens that list in the cards popup through AppStart. The single test drives each card's editor:
 * it clicks category tiles and the accept or default button, settles, and reads the card's visible
 * text back. Each editor is found in the card list's child fragment manager under its card's
 * preset tag. The helpers only build feed XML or locate views, and both paths are put on the
 * inherited server before the app starts.
 */
package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The top-categories cards (F6, F6B) show their picks, and what their editor saves redraws the card at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class TopCategoriesCardsTest extends ContentServerTest {

    /** The editors' colours, as a feed styles these cards: a white sheet with dark text, its buttons in the navy tint. */
    private static final String STYLE = "<CardTertiaryTintColor>#FFFFFFFF</CardTertiaryTintColor>"
            + "<CardTertiaryTintTextColor>#FF1E1956</CardTertiaryTintTextColor><CardPrimaryTintColor>#FF1E1956</CardPrimaryTintColor>";
    /**
     * The order matters: the menu lists these as c0 to c6, each card shows the first five before
     * any edit, and the test treats tile i as CATEGORIES.get(i), so seven names fill one row of
     * five and two tiles of a second row.
     */
    private static final List<String> CATEGORIES = Arrays.asList("Tickets", "Shop", "Scores", "News", "Videos", "Photos", "Roster");

    /** Each card opens its editor: a sixth pick is refused with the error popup, and the saved picks show on the card at once. */
    @Test
    public void theEditorsSavedPicksRedrawTheCardAndTooManyPicksShowTheError() {
        // There is one MenuSection card per category, each with the same image and HOME link, so
        // only the titles tell the picks apart.
        StringBuilder menu = new StringBuilder("<Menu><Cards>");
        for (int i = 0; i < CATEGORIES.size(); i++) {
            menu.append("<Card CardType=\"MenuSection\" ContentType=\"MenuItem\"><Views><View Type=\"MenuItem\"><AnalyticsID>c")
                    .append(i).append("</AnalyticsID><Title>").append(CATEGORIES.get(i))
                    .append("</Title><ImageURL>http://localhost:8089/images/c1.png</ImageURL><URL>yc://feature/HOME</URL></View></Views></Card>");
        }
        server.put("/cards/topcategories/menu", menu.append("</Cards></Menu>").toString());
        // Both sources point at the same menu, and card(0, "F6") and card(1, "F6B") set inline
        // positions 0 and 1, which the loop below relies on.
        server.put("/cards/topcategories", "<CardsList><Sources>" + source("F6") + source("F6B") + "</Sources><Cards>"
                + card(0, "F6") + card(1, "F6B") + "</Cards></CardsList>");
        AppCompatActivity home = (AppCompatActivity) AppStart.start(
                "yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/topcategories&title=Categories");
        // The popup is found on the activity by its tag, and the card list through the popup's
        // child manager; the list's root view is the RecyclerView.
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG);
        CardListFragment list = CardListFragmentTest.find(popup.getChildFragmentManager());
        RecyclerView cards = (RecyclerView) list.getView();

        // Position 0 is F6 and position 1 is F6B, which are also the tags of their editors.
        for (int position = 0; position < 2; position++) {
            View card = cards.findViewHolderForAdapterPosition(position).itemView;
            // Before any edit a card shows Tickets, Shop, Scores, News and Videos, followed by "+"
            // and "Edit".
            assertEquals(shown(CATEGORIES.subList(0, 5).toArray(new String[0])), AppStart.visibleText(card));
            card.findViewById(R.id.card_top_5_edit_item_container).performClick();
            AppStart.settle();
            View editor = editor(list, position == 0 ? "F6" : "F6B");
            assertTrue(editor.getWidth() > home.getWindow().getDecorView().getWidth() / 2);
            // Tiles 0 to 4 are already picked, so tile 5 (Photos) would be a sixth pick and must
            // bring up the error dialog.
            tile(editor, 5).performClick();
            AppStart.settle();
            Dialog error = ShadowDialog.getLatestDialog();
            assertTrue(AppStart.visibleText(error.getWindow().getDecorView())
                    .contains(home.getString(R.string.top_category_error_message)));
            error.dismiss();

            // Tiles 0 and 1 unpick Tickets and Shop and tile 6 picks Roster, which leaves four
            // picks: Scores, News, Videos and Roster.
            tile(editor, 0).performClick();
            tile(editor, 1).performClick();
            tile(editor, 6).performClick();
            editor.findViewById(R.id.top_categories_dialog_fragment_accept_button).performClick();
            AppStart.settle();
            assertEquals(shown("Scores", "News", "Videos", "Roster"), AppStart.visibleText(cards.findViewHolderForAdapterPosition(position).itemView));
        }

        // F6B: Accept with the picks unchanged closes its editor.
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_top_5_edit_item_container).performClick();
        AppStart.settle();
        editor(list, "F6B").findViewById(R.id.top_categories_dialog_fragment_accept_button).performClick();
        AppStart.settle();
        // After an accept with unchanged picks, no fragment tagged F6B is left in the list's child
        // manager.
        assertEquals(null, list.getChildFragmentManager().findFragmentByTag("F6B"));
        // F6: picks toggled back to the defaults, then Reset, show the defaults on the card.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_top_5_edit_item_container).performClick();
        AppStart.settle();
        View editor = editor(list, "F6");
        // Roster is unpicked first, so the count goes 3, 4, 5 and never reaches the sixth pick
        // that tiles 0 and 1 would make if clicked first.
        for (int i : new int[] {6, 0, 1}) tile(editor, i).performClick();
        editor.findViewById(R.id.top_categories_dialog_fragment_default_button).performClick();
        AppStart.settle();
        assertEquals(shown(CATEGORIES.subList(0, 5).toArray(new String[0])), AppStart.visibleText(cards.findViewHolderForAdapterPosition(0).itemView));
    }

    /** Each card takes its categories from a source of its own. */
    private static String source(String preset) {
        return "<Source ContentType=\"TopCategory\"><ID>" + preset + "</ID><Parameters><Path>http://localhost:8089/cards/topcategories/menu"
                + "</Path></Parameters></Source>";
    }

    /**
     * The one preset string is both the card's source id and its style preset, which ties each
     * card to its own source.
     */
    private static String card(int position, String preset) {
        return "<Card CardType=\"Single\" ContentType=\"TopCategory\"><InlinePosition>" + position + "</InlinePosition><InternalName>picks"
                + preset + "</InternalName><Parameters><SourceID>" + preset + "</SourceID></Parameters><Style>" + STYLE + "<Presets><Preset>" + preset
                + "</Preset></Presets></Style></Card>";
    }

    /**
     * Builds a card's expected visible text: the picks in order, then "+" and "Edit".
     */
    private static List<String> shown(String... picks) {
        List<String> text = new java.util.ArrayList<>(Arrays.asList(picks));
        text.addAll(Arrays.asList("+", "Edit"));
        return text;
    }

    private static View editor(CardListFragment list, String preset) {
        // When no fragment has this tag the cast gives null and getView throws.
        return ((DialogFragment) list.getChildFragmentManager().findFragmentByTag(preset)).getView();
    }

    /** The editor's category i: its categories sit in rows of five. */
    private static View tile(View editor, int i) {
        ViewGroup rows = editor.findViewById(R.id.top_categories_dialog_fragment_categories_container);
        // Tiles are looked up by row i / 5 and column i % 5, so tile 6 is row 1, column 1.
        return ((ViewGroup) rows.getChildAt(i / 5)).getChildAt(i % 5);
    }
}
