/*
 * Launches SaveUriActivity through Robolectric's activity controller and reads the next activity
 * it started from its shadow. The launch intent's data is the image to save. The tests check the
 * create-document request it makes, that recreating the activity makes no second request, and that
 * a launch without data finishes without asking.
 */
package com.belravel.nba.mobile.home.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SaveUriActivityTest {

    @Test
    public void asksWhereToSaveTheImageUnderItsTitle() {
        Intent launch = new Intent().setData(Uri.parse("http://localhost:8089/media/photo.jpg"))
                .putExtra(Intent.EXTRA_TITLE, "photo");
        SaveUriActivity activity = Robolectric.buildActivity(SaveUriActivity.class, launch).setup().get();

        Intent asked = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.getAction());
        // A .jpg path is expected to give image/jpeg, and the title extra is passed on unchanged.
        assertEquals("image/jpeg", asked.getType());
        assertEquals("photo", asked.getStringExtra(Intent.EXTRA_TITLE));
    }

    /** Recreated while its picker is open (a rotation), the screen does not ask a second time. */
    @Test
    public void aRecreatedScreenAsksOnlyOnce() {
        Intent launch = new Intent().setData(Uri.parse("http://localhost:8089/media/photo.jpg"));
        ActivityController<SaveUriActivity> controller = Robolectric.buildActivity(SaveUriActivity.class, launch).setup();
        // This call takes the first request off the shadow's queue, so a null after recreate means
        // nothing new was started.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, Shadows.shadowOf(controller.get()).getNextStartedActivity().getAction());
        controller.recreate();
        assertNull(Shadows.shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void finishesWithoutAnImage() {
        // With no intent data the activity is already finishing after setup and has started
        // nothing.
        ActivityController<SaveUriActivity> controller = Robolectric.buildActivity(SaveUriActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        assertNull(Shadows.shadowOf(controller.get()).getNextStartedActivity());
    }
}
