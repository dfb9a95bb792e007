package com.belravel.common.android.ui.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobileapp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.server.ContentServer;

/**
 * The start downloads the font config and its font files from the content server; from the next
 * launch on (the files are then on disk) the config's global font is what FontTextViews show.
 */
@RunWith(RobolectricTestRunner.class)
public class FontConfigManagerTest extends ContentServerTest {

    private static final String BASE = "http://localhost:" + ContentServer.DEFAULT_PORT;
    @BeforeClass
    public static void serveContent() throws IOException {
        server.put("/Config/Fonts", "{\"version\": 3.0, \"fonts\": [{\"id\": \"clock\", \"name\": \"Clock\","
                + " \"source\": \"" + BASE + "/fonts/AndroidClock.ttf\", \"weight\": 400, \"italics\": false, \"size\": 14}],"
                + " \"global\": {\"defaultFont\": [\"clock\"], \"titlebarFont\": \"clock\"}}");
        // A font file (one of the fonts Robolectric's graphics runtime ships) posted to the server.
        HttpURLConnection post = (HttpURLConnection) new URL(BASE + "/fonts/AndroidClock.ttf").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (InputStream in = FontConfigManagerTest.class.getClassLoader().getResourceAsStream("fonts/AndroidClock.ttf");
             OutputStream out = post.getOutputStream()) {
            in.transferTo(out);
        }
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void downloadedFontIsTheGlobalFontOfFontTextViews() throws InterruptedException {
        Activity home = AppStart.start(null);
        File font = new File(home.getFilesDir(), "AndroidClock.ttf");
        for (int i = 0; i < 100 && font.length() == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(font.length() > 0);

        // The next launch: the Application starts the font config again, now with the file on disk.
        FontConfigManager.INSTANCE.init((BaseApplication) RuntimeEnvironment.getApplication(), BASE);
        AppStart.settle();
        Typeface clock = FontConfigManager.INSTANCE.getFontById("clock", 400, false);
        assertNotEquals(Typeface.DEFAULT, clock);
        assertEquals("clock", FontConfigManager.INSTANCE.getGlobalDefaultFontId(400, false));

        View bar = LayoutInflater.from(home).inflate(R.layout.message_center_titlebar, null);
        FontTextView label = bar.findViewById(R.id.done_button);
        assertEquals(Typeface.create(clock, 400, false), label.getTypeface());
    }

    @Test
    public void fontTheServerDoesNotHaveIsNotSavedAsAFontFile() throws InterruptedException {
        Activity home = AppStart.start(null);
        // A font config (at a base of its own) naming a font file the server does not have: it answers 404.
        server.put("/other/Config/Fonts", "{\"version\": 4.0, \"fonts\": [{\"id\": \"gone\", \"name\": \"Gone\","
                + " \"source\": \"" + BASE + "/fonts/Gone.ttf\", \"weight\": 400, \"italics\": false, \"size\": 14}],"
                + " \"global\": {\"defaultFont\": [\"gone\"], \"titlebarFont\": \"gone\"}}");
        FontConfigManager.INSTANCE.init((BaseApplication) RuntimeEnvironment.getApplication(), BASE + "/other");
        File font = new File(home.getFilesDir(), "Gone.ttf");
        for (int i = 0; i < 40 && !font.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(font.exists());
    }
}
