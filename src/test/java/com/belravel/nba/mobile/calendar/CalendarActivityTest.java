/*
 * Checks the schedule calendar against the content server that the shared base class runs. The
 * first test rewrites two game dates in the served schedule XML so they fall in the current month.
 * It then opens the calendar through its feature link, checks the month title, selects the first
 * and the last game day, and draws each day's cell to a bitmap to measure text contrast. The
 * second test registers an in-memory provider under the system calendar authority, taps the
 * download button, confirms the dialog and inspects the rows the app inserted.
 */
package com.belravel.nba.mobile.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The month calendar, titled with its month, marks the team's games and a game day shows the game's card. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest extends ContentServerTest {

    /**
     * Opens the calendar on a schedule whose two games are moved into the current month. It checks
     * the home game's result card and then checks that the home and the away game cells are
     * readable.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the cells as a device would
    public void gameDayShowsItsResultCard() throws Exception {
        // The server's schedule has its games in this month (the 2nd and the 27th, at noon here), which the calendar
        // shows first, with the month's title.
        Date now = new Date();
        // Each pattern keeps the current year and month, fixes the day and time as quoted literals
        // and appends the local zone offset in the same +hhmm form the stub uses. String.replace
        // changes nothing if the stub's exact timestamp is absent, and then that game would stay
        // outside the shown month.
        server.put("/calendar", new String(Files.readAllBytes(Paths.get("stubs/content/calendar/index.xml")), StandardCharsets.UTF_8)
                .replace("2026-12-12T19:00:00-0800", new SimpleDateFormat("yyyy-MM-'02T12:00:00'Z", Locale.US).format(now))
                .replace("2027-01-09T19:00:00-0800", new SimpleDateFormat("yyyy-MM-'27T12:00:00'Z", Locale.US).format(now)));
        // The schedule link opens the calendar of this app's kind (Config.USE_REDESIGN_CALENDAR).
        CalendarActivity screen = (CalendarActivity) AppStart.start("yc://feature/SCHED_CAL");
        assertEquals(RedesignCalendarActivity.class, screen.getClass());
        // The expected title is built with the default locale and the full month name.
        String month = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(now);
        // The first argument is the failure message, so a mismatch prints every visible text.
        assertTrue(AppStart.visibleText(screen.titlebar).toString(), AppStart.visibleText(screen.titlebar).contains(month));

        // Takes the game held by the data's first entry and selects its day. The settle call then
        // lets the card update before its text is read.
        screen.calendar.selectDay(((GameCalendarData) screen.data).firstEntry().getValue().date_cal);
        AppStart.settle();
        List<String> text = AppStart.visibleText(screen);
        // The home game's card shows the opponent's short name and its result line.
        assertTrue(text.toString(), text.contains("VIS") && text.contains("W 112-104"));
        assertTrue(text.toString(), text.contains("VISITORS") && text.contains("HOME") && text.contains("112"));

        // A game day's cell shows its texts readable on its ground, for a home game and for an away game.
        assertReadableInItsCell(screen, "VIS");
        // The last entry is the away game, whose cell label carries the "@" prefix.
        screen.calendar.selectDay(((GameCalendarData) screen.data).lastEntry().getValue().date_cal);
        AppStart.settle();
        assertReadableInItsCell(screen, "@MTN");
    }

    /** The calendar's text against its cell's ground as drawn, at the contrast a person reads (4.5:1). */
    private static void assertReadableInItsCell(CalendarActivity screen, String text) {
        // findViewsWithText matches case-insensitively on contained text, and only inside the
        // calendar view, so labels elsewhere on screen are not picked up.
        ArrayList<View> found = new ArrayList<>();
        screen.calendar.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Uses the first match and expects it to be a TextView. With no match, get(0) throws,
        // which fails the test.
        TextView label = (TextView) found.get(0);
        // The label's direct parent is taken as the day cell whose background is sampled.
        View cell = (View) label.getParent();
        // The bitmap must have a positive size, so the cell has to be laid out already. A zero
        // width or height makes createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(drawn));
        // The sample is taken from the middle of the cell's right edge, where the label's glyphs
        // are assumed not to reach.
        int ground = drawn.getPixel(cell.getWidth() - 1, cell.getHeight() / 2);
        // calculateContrast returns a ratio from 1 to 21 and throws if the sampled background is
        // not fully opaque.
        assertTrue(text, ColorUtils.calculateContrast(label.getCurrentTextColor(), ground) >= 4.5);
    }

    /** The device's calendar provider: keeps the calendars and events written to it. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Static, so rows persist across tests in the same JVM. The subscribe test clears it
         * before registering the provider.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns an empty cursor with the requested columns, so any lookup of
         * existing calendars or events finds none.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return new MatrixCursor(projection); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The new id is the list size after adding, so the first insert gets 1, the second 2,
            // and so on. clearQuery drops any query parameters from the returned URI.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
        }
        /**
         * Deletes and updates report zero affected rows and change nothing.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Subscribing writes one calendar and then one event per served game into the device calendar,
     * in that order.
     */
    @Test
    public void subscribingCopiesTheServedGamesIntoTheDeviceCalendar() throws Exception {
        AppStart.startApp();
        // Grants the calendar and account permissions up front so the subscribe flow does not stop
        // at a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.GET_ACCOUNTS);
        DeviceCalendar.rows.clear();
        // Binding the provider to CalendarContract.AUTHORITY routes the app's calendar reads and
        // writes into DeviceCalendar.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        CalendarActivity screen = AppStart.open(CalendarActivity.class);

        // The download button raises a confirmation dialog, and its positive button starts the
        // copy.
        screen.calDownloadButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle();

        // Three rows means one calendar row followed by two event rows, which the indexes below
        // rely on.
        assertEquals(3, DeviceCalendar.rows.size());
        assertEquals("Home Team Schedule", DeviceCalendar.rows.get(0).getAsString(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
        assertEquals("Home vs Visitors", DeviceCalendar.rows.get(1).getAsString(CalendarContract.Events.TITLE));
        assertEquals("Home @ Mountain", DeviceCalendar.rows.get(2).getAsString(CalendarContract.Events.TITLE));
        assertEquals("Mountain Center", DeviceCalendar.rows.get(2).getAsString(CalendarContract.Events.EVENT_LOCATION));
        // The dialog shown after the copy names the calendar that was written.
        assertTrue(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("Home Team Schedule"));
    }
}
