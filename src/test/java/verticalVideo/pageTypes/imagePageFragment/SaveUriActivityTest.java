package verticalVideo.pageTypes.imagePageFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Saving a story's image: the screen shows its spinner while it asks the server the image's type, then asks where to save it. */
@RunWith(RobolectricTestRunner.class)
public class SaveUriActivityTest extends ContentServerTest {

    @Test
    public void asksWhereToSaveTheStoryImageByItsType() {
        Intent launch = new Intent().setData(Uri.parse("http://localhost:8089/images/titlebar_logo.png"));
        SaveUriActivity activity = Robolectric.buildActivity(SaveUriActivity.class, launch).setup().get();
        Intent asked = pickerOf(activity);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.getAction());
        assertEquals("image/png", asked.getType());
        assertEquals("Story.png", asked.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(View.GONE, activity.getSpinner().getVisibility());
    }

    /** Closing the save picker without choosing a place ends the screen, which would otherwise stay empty. */
    @Test
    public void aCancelledPickerClosesTheScreen() {
        Intent launch = new Intent().setData(Uri.parse("http://localhost:8089/images/titlebar_logo.png"));
        SaveUriActivity activity = Robolectric.buildActivity(SaveUriActivity.class, launch).setup().get();
        Shadows.shadowOf(activity).receiveResult(pickerOf(activity), Activity.RESULT_CANCELED, null);
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            AppStart.settle();
        }
        assertTrue(activity.isFinishing());
    }

    /** The save picker that the screen opens once the server has told the image's type. */
    private static Intent pickerOf(SaveUriActivity activity) {
        Intent asked = null;
        for (int i = 0; i < 20 && asked == null; i++) {
            AppStart.settle();
            asked = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return asked;
    }
}
