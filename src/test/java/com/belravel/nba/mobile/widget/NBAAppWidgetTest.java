/*
 * Places the widget through Robolectric's AppWidgetManager shadow, lets the app settle so the
 * widget can fetch its feed from the shared test content server, then inspects the views it
 * produced. Matchup, scores and time are images rather than text views, so shows renders each
 * expected string through the widget's own drawing method by reflection and compares pixels; that
 * needs native graphics. The offseason test overrides the server's answer for the feed path and
 * removes the override in a finally block, so later tests get the default feed again.
 */
package com.belravel.nba.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A widget placed on the home screen fetches its feed (stubs/content/widget/index.xml, a final game) and shows the
 * teams, their scores and the final line, each drawn as the widget draws text (real drawing, so pixels compare).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NBAAppWidgetTest extends ContentServerTest {

    @Test
    public void aPlacedWidgetShowsTheServedFinalScore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // createWidget inflates the given layout and runs the provider for a new widget id;
        // getViewFor takes that id later.
        int id = widgets.createWidget(NBAAppWidget.class, R.layout.widget_game);
        // The assertions need the feed's values already applied to the views, so the app's pending
        // work is settled before reading them.
        AppStart.settle();
        View widget = widgets.getViewFor(id);
        assertTrue(shows(widget, R.id.widget_game_matchup, "SAC @ POR", R.color.text_white, "LEAGUE", 20));
        assertTrue(shows(widget, R.id.widget_game_away_score, "109", R.color.text_white, "LEAGUE", 36));
        assertTrue(shows(widget, R.id.widget_game_home_score, "114", R.color.text_white, "LEAGUE", 36));
        assertTrue(shows(widget, R.id.widget_game_time, "Final/OT", R.color.text_light_gray, "MAVEN_BOLD", 12));
        // For this final game the date view is gone, and the time view reads Final/OT.
        assertEquals(View.GONE, widget.findViewById(R.id.widget_game_date).getVisibility());
    }

    /** An offseason feed without media data shows the media layout instead of crashing the widget. */
    @Test
    public void anOffseasonFeedWithoutMediaShowsTheMediaLayout() throws Exception {
        // Replaces what the server answers for /widget/ with a bare OFFSEASON element that has no
        // media children.
        server.put("/widget/", "<Widget State=\"OFFSEASON\" UpdatePeriod=\"0\"/>");
        try {
            ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
            int id = widgets.createWidget(NBAAppWidget.class, R.layout.widget_game);
            AppStart.settle();
            // A headline view exists in the widget's views only if the media layout was applied.
            assertNotNull(widgets.getViewFor(id).findViewById(R.id.widget_media_headline));
        } finally {
            // The DELETE removes the override from the shared server even when the assertion
            // fails; getResponseCode is the call that actually sends the request.
            HttpURLConnection delete = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/widget/").openConnection();
            delete.setRequestMethod("DELETE");
            delete.getResponseCode();
        }
    }

    /** Whether the image view holds the text drawn as NBAAppWidget.getFontBitmap draws it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean shows(View widget, int viewId, String text, int color, String font, float size)
            throws Exception {
        // The cast passes a null drawable through unchanged, and the final null check turns that
        // case into false.
        BitmapDrawable image = (BitmapDrawable) ((ImageView) widget.findViewById(viewId)).getDrawable();
        // FONTS is a nested enum looked up by name so getFontBitmap can be found by its exact
        // parameter types; the font argument must match a constant name, or Enum.valueOf throws.
        Class fonts = Class.forName(NBAAppWidget.class.getName() + "$FONTS");
        Bitmap expected = (Bitmap) NBAAppWidget.class
                .getMethod("getFontBitmap", Context.class, String.class, int.class, fonts, float.class)
                .invoke(null, RuntimeEnvironment.getApplication(), text, color, Enum.valueOf(fonts, font), size);
        // sameAs compares size, config and every pixel, so any change to color, font or size in
        // the widget's drawing fails the match.
        return image != null && expected.sameAs(image.getBitmap());
    }
}
