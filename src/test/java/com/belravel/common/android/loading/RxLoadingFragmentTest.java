/*
 * Runs an RxLoadingFragment subclass against its own ContentServer. Setup serves an XML Schedule
 * page and points BaseConfig's base URL at the server, and teardown closes the server and blanks
 * the URL. ScheduleFragment names Node as its data class and "/Schedule" as its path, and keeps
 * whatever onDataAvailable hands it. The test adds the fragment to a bare AppCompatActivity, waits
 * until loaded is set, then walks the parsed tree.
 */
package com.belravel.common.android.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import rx.Observable;
import stubs.server.ContentServer;

/** A loading fragment fetches its XML from the content server and gets it as a Node. */
@RunWith(RobolectricTestRunner.class)
public class RxLoadingFragmentTest {

    public static class ScheduleFragment extends RxLoadingFragment<Node> {
        Node loaded;

        @Override
        protected Class<Node> getClazz() {
            return Node.class;
        }

        @Override
        protected void onDataAvailable(Node data) {
            loaded = data;
        }

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected Observable<String> getLoadingPathObservable() {
            // Observable.just emits this one path and then completes.
            return Observable.just("/Schedule");
        }
    }

    private ContentServer server;

    @Before
    public void start() throws Exception {
        server = new ContentServer(new File("target/no-content"), 0);
        server.put("/Schedule", "<Schedule><Game Id=\"g1\"><Opponent>Jazz</Opponent></Game></Schedule>");
        // No trailing slash is added, since the fragment's path already starts with "/".
        BaseConfig.setBaseUrl("http://127.0.0.1:" + server.port());
    }

    @After
    public void stop() {
        server.close();
        // BaseConfig's base URL is static, so it is blanked so later tests do not reach a closed
        // server.
        BaseConfig.setBaseUrl("");
    }

    @Test
    public void fragmentLoadsItsNodeFromTheContentServer() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScheduleFragment fragment = new ScheduleFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "schedule").commitNow();

        for (int i = 0; i < 100 && fragment.loaded == null; i++) {
            Thread.sleep(50);
            // Each pass idles Robolectric's main looper so a result posted back to the main thread
            // gets delivered. 100 passes of 50 ms cap the wait at about 5 seconds.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(fragment.loaded);
        // The lookup walks Schedule, then its Game child, then that child's Opponent text,
        // matching the nesting of the served XML.
        assertEquals("Jazz", fragment.loaded.getChildWithName("Game").getTextForChild("Opponent"));
    }
}
