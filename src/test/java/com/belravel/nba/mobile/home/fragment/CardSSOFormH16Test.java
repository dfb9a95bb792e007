/*
 * Tests the H16 profile form card end to end. Each test serves a form description as JSON and
 * saved profile entries as XML, then opens the card in the cards popup or the home feed. It checks
 * what the fields show, edits a field, taps save, and reads back what the sign-on server received
 * at the segment's path. The tests share the server and signOn fields from ContentServerTest, so
 * every response is put before AppStart.start opens the card. The test that swaps the home feed
 * puts the stub feed back in a finally block.
 */
package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The profile form card (H16) with an address field opens with the saved state in its state input, and saves an edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CardSSOFormH16Test extends ContentServerTest {

    @Test
    public void theAddressFormShowsTheSavedStateAndSavesANewCity() {
        // The saved address segment. The form below reads its address field from segment
        // "address", and the save is read back from this same path.
        signOn.answer("/profile2/user/address", "<Profile>" + entry("country", "United States") + entry("state", "Oregon")
                + entry("city", "Portland") + entry("zip", "97201") + "</Profile>");
        // Only one country is served, with ID US. That ID matches the /states/US.json path served
        // next, whose list holds the saved state name Oregon.
        server.put("/countries.json", "{\"countries\":[{\"country\":{\"countryID\":\"US\",\"countryName\":\"United States\"}}]}");
        server.put("/states/US.json", "{\"states\":[{\"stateAbbreviation\":\"OR\",\"stateName\":\"Oregon\"},"
                + "{\"stateAbbreviation\":\"WA\",\"stateName\":\"Washington\"}]}");
        // A single page with one address field. Each address part maps to the profile entry key of
        // the same name, all in row 0.
        server.put("/cards/profileform/form", "{\"pages\":[{\"meta\":{\"progressBarEnabled\":false},\"fields\":[{\"type\":\"address\","
                + "\"title\":\"Home address\",\"keys\":{\"country\":\"country\",\"state\":\"state\",\"city\":\"city\",\"zip\":\"zip\"},"
                + "\"readSegment\":\"address\",\"writeSegment\":\"address\",\"editable\":true,\"row\":0,\"weight\":1}]}]}");
        server.put("/cards/profileform", FORM_CARDS);
        AppCompatActivity home = (AppCompatActivity) AppStart.start(
                "yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/profileform&title=Profile");
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG);
        RecyclerView cards = (RecyclerView) CardListFragmentTest.find(popup.getChildFragmentManager()).getView();
        // Position 0 is the only card FORM_CARDS declares.
        View form = cards.findViewHolderForAdapterPosition(0).itemView;
        // The popup takes most of the screen's width, and the address rows that come after the card's first layout are laid out.
        assertTrue(form.getWidth() > form.getResources().getDisplayMetrics().widthPixels / 2);
        // A height above zero shows the state row was laid out, not only inflated.
        assertTrue(form.findViewById(R.id.address_edit_input_state).getHeight() > 0);
        assertEquals("Oregon", ((EditText) form.findViewById(R.id.address_edit_input_state)).getText().toString());

        // Typing Salem into the city input and saving must send the address segment with the new
        // city.
        String saved = typeAndSave(form, form.findViewById(R.id.address_edit_input_city), "Salem", "/profile2/user/address");
        assertTrue(saved, saved.contains("Salem"));
    }

    /** In the home feed, an H16 card with a text, a date and an address field shows each row, lets the start finish and saves a typed name. */
    @Test
    public void theHomeFeedsFormShowsEachRowAndSavesATypedName() throws IOException {
        // The birthday is a full timestamp. The date field shows it as 01/02/1990, and it must
        // come back unchanged on save.
        signOn.answer("/profile2/user/name", "<Profile>" + entry("firstName", "Ann") + entry("birthday", "1990-01-02T12:00:00+0000") + "</Profile>");
        // The address segment holds only a state, so the address field's single key has a value to
        // show.
        signOn.answer("/profile2/user/address", "<Profile>" + entry("state", "Oregon") + "</Profile>");
        server.put("/cards/profileform/form", "{\"pages\":[{\"meta\":{\"progressBarEnabled\":false},\"fields\":[{\"type\":\"rawtext\","
                + "\"title\":\"First name\",\"key\":\"firstName\",\"readSegment\":\"name\",\"writeSegment\":\"name\",\"editable\":true,"
                + "\"mandatory\":true,\"row\":0},{\"type\":\"date\",\"title\":\"Birthday\",\"key\":\"birthday\",\"readSegment\":\"name\","
                + "\"writeSegment\":\"name\",\"editable\":true,\"row\":1},{\"type\":\"address\",\"title\":\"Home address\",\"keys\":{\"state\":"
                + "\"state\"},\"readSegment\":\"address\",\"writeSegment\":\"address\",\"editable\":true,\"row\":2}]}]}");
        // The home feed path now serves the form card, so AppStart.start(null) opens the home feed
        // with the form at position 0.
        server.put("/cards/home/feed", FORM_CARDS);
        try {
            Activity home = AppStart.start(null);
            View form = ((RecyclerView) CardListFragmentTest.find(((AppCompatActivity) home).getSupportFragmentManager()).getView())
                    .findViewHolderForAdapterPosition(0).itemView;
            assertEquals("01/02/1990", ((TextView) form.findViewById(R.id.date_input)).getText().toString());
            assertTrue(form.findViewById(R.id.address_edit_input_state).getHeight() > 0);
            // The raw text field is a TextInputLayout; its inner EditText holds the saved first
            // name.
            EditText name = ((TextInputLayout) form.findViewById(R.id.raw_text_edit_input)).getEditText();
            assertEquals("Ann", name.getText().toString());
            String saved = typeAndSave(form, name, "Anna", "/profile2/user/name");
            assertTrue(saved, saved.contains("Anna"));
            // Both the name and the birthday fields write to segment "name", so the untouched
            // birthday is sent in its original timestamp form next to the typed name.
            assertTrue(saved, saved.contains("<Value>1990-01-02T12:00:00+0000</Value>"));
        } finally {
            // Restores the stub home feed even when an assertion fails, so later tests on the same
            // server see the normal feed.
            server.put("/cards/home/feed", new String(Files.readAllBytes(Paths.get("stubs/content/cards/home/feed/index.xml"))));
        }
    }

    /** Fields that the form gives no row number each get a row of their own. */
    @Test
    public void fieldsWithoutARowAreShown() {
        // The form's one field has no row number, yet it must still be shown with the saved name.
        signOn.answer("/profile2/user/name", "<Profile>" + entry("firstName", "Ann") + "</Profile>");
        server.put("/cards/profileform/form", "{\"pages\":[{\"meta\":{\"progressBarEnabled\":false},\"fields\":[{\"type\":\"rawtext\","
                + "\"title\":\"First name\",\"key\":\"firstName\",\"readSegment\":\"name\",\"writeSegment\":\"name\",\"editable\":true}]}]}");
        View form = openForm();
        assertEquals("Ann", ((TextInputLayout) form.findViewById(R.id.raw_text_edit_input)).getEditText().getText().toString());
    }

    /** A drop-down picked away from its saved option and back to it saves no edit for it. */
    @Test
    public void aDropDownPickedBackToItsSavedOptionSavesNoEditForIt() {
        // Size is saved as S, whose option is named Small, so the drop-down opens showing Small.
        signOn.answer("/profile2/user/name", "<Profile>" + entry("firstName", "Ann") + entry("size", "S") + "</Profile>");
        server.put("/cards/profileform/form", "{\"pages\":[{\"meta\":{\"progressBarEnabled\":false},\"fields\":[{\"type\":\"rawtext\","
                + "\"title\":\"First name\",\"key\":\"firstName\",\"readSegment\":\"name\",\"writeSegment\":\"name\",\"editable\":true,"
                + "\"row\":0},{\"type\":\"dropdown\",\"title\":\"Size\",\"key\":\"size\",\"options\":[{\"name\":\"Small\",\"value\":\"S\"},"
                + "{\"name\":\"Large\",\"value\":\"L\"}],\"readSegment\":\"name\",\"writeSegment\":\"name\",\"editable\":true,\"row\":1}]}]}");
        View form = openForm();
        TextView size = form.findViewById(R.id.dropdown_input);
        assertEquals("Small", size.getText().toString());
        // Picks Large (index 1), then Small (index 0). Each click opens a fresh dialog, so the
        // latest one is looked up every round.
        for (int option : new int[] {1, 0}) {
            size.performClick();
            Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        }
        assertEquals("Small", size.getText().toString());

        // The name edit makes the save send something, so the check below shows that the drop-down
        // left no edit of its own.
        String saved = typeAndSave(form, ((TextInputLayout) form.findViewById(R.id.raw_text_edit_input)).getEditText(), "Anna", "/profile2/user/name");
        assertTrue(saved, saved.contains("Anna"));
        // The absence of L means picking away and back left no pending change for size.
        assertFalse(saved, saved.contains("<Value>L</Value>"));
    }

    /** Leaving a saved date as it is keeps it as saved, and ticking an inverted opt-in box saves its inverse. */
    @Test
    public void theFormKeepsAnUntouchedDateAndSavesAnInvertedBoxAsItsInverse() {
        // emailOptOut is true and the checkbox is inverted, so it opens unchecked (true shown as
        // false).
        signOn.answer("/profile2/user/name", "<Profile>" + entry("birthday", "1990-01-02T12:00:00+0000")
                + entry("emailOptOut", "true") + "</Profile>");
        server.put("/cards/profileform/form", "{\"pages\":[{\"meta\":{\"progressBarEnabled\":false},\"fields\":[{\"type\":\"date\","
                + "\"title\":\"Birthday\",\"key\":\"birthday\",\"readSegment\":\"name\",\"writeSegment\":\"name\",\"editable\":true,\"row\":0},"
                + "{\"type\":\"checkbox\",\"title\":\"Send me emails\",\"key\":\"emailOptOut\",\"inverted\":true,\"readSegment\":\"name\","
                + "\"writeSegment\":\"name\",\"editable\":true,\"row\":1}]}]}");
        View form = openForm();
        CheckBox box = form.findViewById(R.id.checkbox_input);
        assertFalse(box.isChecked());
        // Ticking the box sets it to shown-true, which the inversion saves as false.
        box.performClick();
        EditText date = form.findViewById(R.id.date_input);
        // Re-enters the date's own shown text only to trigger the save. The body must keep the
        // exact saved timestamp, not one rebuilt from 01/02/1990.
        String saved = typeAndSave(form, date, date.getText().toString(), "/profile2/user/name");
        assertTrue(saved, saved.contains("<Value>1990-01-02T12:00:00+0000</Value>"));
        assertTrue(saved, saved.contains(entry("emailOptOut", "false")));
    }

    /** Opens the H16 form card in the cards popup: the form's view. */
    private View openForm() {
        // Callers put the profile answer and the form JSON first; this method only serves the card
        // list and opens the popup.
        server.put("/cards/profileform", FORM_CARDS);
        AppCompatActivity home = (AppCompatActivity) AppStart.start(
                "yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/profileform&title=Profile");
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG);
        return ((RecyclerView) CardListFragmentTest.find(popup.getChildFragmentManager()).getView())
                .findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * One SSOForm source with ID Form, and one H16 card that refers to it by SourceID. The same
     * list serves the popup path and the swapped home feed.
     */
    private static final String FORM_CARDS = "<CardsList><Sources><Source ContentType=\"SSOForm\"><ID>Form</ID><Parameters>"
            + "<Path>http://localhost:8089/cards/profileform/form</Path></Parameters></Source></Sources><Cards><Card CardType=\"Single\" "
            + "ContentType=\"SSOForm\"><Parameters><SourceID>Form</SourceID></Parameters><Style><Presets><Preset>H16</Preset>"
            + "</Presets></Style></Card></Cards></CardsList>";

    /** Types the text into the form's field, leaves the field and saves: what the sign-on stand-in then holds at the path. */
    private static String typeAndSave(View form, EditText field, String text, String path) {
        field.setText(text);
        // setText does not move focus, so the field's focus listener is called directly as if
        // focus had left. The field must therefore have a listener set.
        field.getOnFocusChangeListener().onFocusChange(field, false);
        form.findViewById(R.id.card_sso_form_button).performClick();
        // Lets the save request finish before the sign-on server is asked what it received.
        AppStart.settle();
        return signOn.answered(path);
    }

    private static String entry(String key, String value) {
        // The same Entry shape is used for served profiles and matched verbatim in saved bodies,
        // as in the emailOptOut false check.
        return "<Entry><Key>" + key + "</Key><Value>" + value + "</Value></Entry>";
    }
}
