package com.belravel.nba.mobile.feedback;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.ContentServer;

/** Job 15 (settings): the settings' feedback form is posted to the config server's feedback path. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackIsPostedToTheServerAndTheFormCloses() throws Exception {
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) form.getChildAt(0)).setText("Pat");
            ((EditText) form.getChildAt(1)).setText("pat@example.com");
            ((EditText) form.getChildAt(2)).setText("Great app");
            ((Button) form.getChildAt(3)).performClick();

            for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(activity.isFinishing());
            String posted = get("http://localhost:" + server.port() + "/feedback/submit/");
            assertTrue(posted, posted.contains("comments=Great") && posted.contains("name=Pat"));
        }
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
