/*
 * ColorsFragment sets up two DataSupportLoaders: one for a page the class setup puts on the shared
 * server, and one for a path that is never served. Adding the fragment to the started home screen
 * runs dispatchLoaders, which starts both loads. The served body reaches the volatile colors field
 * through loadWithJSON. The failed load leaves an alert dialog with NetworkUtils' fallback title
 * and 404 message. A second test dispatches a loader whose fragment was never added.
 */
package com.belravel.common.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.network.NetworkUtils;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A loading fragment on the started app's screen gets a JSON page from the content server as
 * it is; a page the server lacks shows the error popup.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSupportLoaderTest extends ContentServerTest {

    public static class ColorsFragment extends LoadingSupportFragment {
        /**
         * It is volatile so the test thread's polling loop sees the value written by the load
         * callback.
         */
        volatile String colors;
        private DataSupportLoader colorsLoader;
        private DataSupportLoader missingLoader;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initLoaders() {
            colorsLoader = new DataSupportLoader(1, this, true) {
                @Override
                protected String getLoadingUrl() {
                    // The URL is read from BaseConfig when the load runs, so it points at whatever
                    // base URL is configured at that moment.
                    return BaseConfig.getBaseUrl() + "/team/colors";
                }
            };
            missingLoader = new DataSupportLoader(2, this) {
                @Override
                protected String getLoadingUrl() {
                    // This path is never put on the server, so this load fails and produces the
                    // error popup checked below.
                    return BaseConfig.getBaseUrl() + "/team/no-such-page";
                }
            };
        }

        @Override
        protected void dispatchLoaders() {
            colorsLoader.dispatchLoad(true);
            missingLoader.dispatchLoad(true);
        }

        @Override
        protected void loadWithJSON(int loaderType, String loaded) {
            colors = loaded;
        }
    }

    @BeforeClass
    public static void serveColors() {
        // The server field is static and inherited, so a page put here in @BeforeClass is there
        // for every test in the class.
        server.put("/team/colors", "{\"primary\": \"#E03A3E\"}");
    }

    @Test
    public void jsonPageArrivesAsItIsAndAMissingPageShowsTheErrorPopup() throws InterruptedException {
        FragmentActivity home = (FragmentActivity) AppStart.start(null);
        ColorsFragment fragment = new ColorsFragment();
        home.getSupportFragmentManager().beginTransaction().add(fragment, "colors").commitNow();
        // The loop polls up to 100 times at 50 ms each, about 5 seconds at most, and stops as soon
        // as colors is set.
        for (int i = 0; i < 100 && fragment.colors == null; i++) {
            Thread.sleep(50);
        }
        // Settling after the wait gives the failed load's dialog time to show before the latest
        // dialog is read.
        AppStart.settle();

        assertEquals("{\"primary\": \"#E03A3E\"}", fragment.colors);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(NetworkUtils.getFallbackErrorTitle(), shadowOf(error).getTitle().toString());
        // 404 is the status expected for the unserved path, and it is passed to the same message
        // builder the popup uses.
        assertEquals(NetworkUtils.getFallbackErrorMessage(404), shadowOf(error).getMessage().toString());
    }

    @Test
    public void aLoadBeforeTheFragmentIsAddedLeavesTheLoaderFreeForLaterLoads() {
        // This fragment is never attached. Dispatching anyway must leave isLoading false, so the
        // loader is not left busy and a later load is not blocked.
        DataSupportLoader loader = new DataSupportLoader(3, new ColorsFragment(), true);
        loader.dispatchLoad(false);
        assertFalse(loader.isLoading());
    }
}
