/*
 * Fills the feedback form by child position, submits it and waits for the activity to finish. The
 * server is then asked for the body that was posted to the feedback path. The form's children are
 * expected in the order name, email, comments, submit button.
 */
package com.belravel.nba.mobile.feedback;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The settings' feedback form is posted to the config server's feedback path. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends ContentServerTest {

    @Test
    public void feedbackIsPostedToTheServerAndTheFormCloses() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The form is the first child of the content frame, and its children are addressed by
        // index, so reordering the layout breaks these casts.
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Pat");
        ((EditText) form.getChildAt(1)).setText("pat@example.com");
        ((EditText) form.getChildAt(2)).setText("Great app");
        ((Button) form.getChildAt(3)).performClick();

        // The post completes asynchronously, so the loop drains the main looper every 50 ms, for
        // at most 50 passes, until the form finishes.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        String posted = get("/feedback/submit/");
        // Only "comments=Great" is matched, so the check does not depend on how the space in the
        // comment is encoded.
        assertTrue(posted, posted.contains("comments=Great") && posted.contains("name=Pat"));
    }
}
