/*
 * Checks two ways the web screen connects with the rest of the app. The first test calls the
 * page's JavaScript interface to buy a product, lets AppStart's store shadow answer, and reads the
 * JavaScript callback URL the screen loads back into the WebView. The second destroys a web
 * screen, posts a sign-in event on the shared RxBus, and expects the WebView's last loaded URL to
 * stay the same.
 */
package com.belravel.nba.mobile.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.accounts.YCNativeWebInterface;
import com.belravel.nba.mobile.accounts.events.UserSSOEvent;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** In-app purchase from a web page: the purchase goes to the store (the billing stand-in sells nothing) and the page gets its answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStart.PlayStore.class)
public class WebPagePurchaseTest {

    @Test
    public void pagePurchaseGetsTheStoresUnpaidAnswer() {
        AppStart.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("YinzMenuActivity url param", "http://localhost:8089/web/tickets.html");
        WebView web = AppStart.open(WebActivity.class, intent).findViewById(R.id.web_activity_web);

        // The interface object is fetched by the name "YinzNativeApplication", which it is
        // registered under, and is called as the page's script would call it.
        YCNativeWebInterface page = (YCNativeWebInterface) Shadows.shadowOf(web).getJavascriptInterface("YinzNativeApplication");
        // The JSON gives a product id and a product type, and the id is what the store should be
        // asked for.
        page.ycSSOInAppPurchase("{\"productId\":\"season-pass\",\"productType\":\"RECURRING\"}");
        AppStart.settle();

        // The store was asked for exactly one product: the id from the JSON.
        assertEquals(List.of("season-pass"), AppStart.PlayStore.billing.askedProducts());
        String answer = Shadows.shadowOf(web).getLastLoadedUrl();
        // The answer reaches the page as a javascript: URL that calls ycSSOInAppPurchaseCallback
        // with the store's message. The first argument makes a failed check print that URL.
        assertTrue(answer, answer.startsWith("javascript:ycSSOInAppPurchaseCallback(") && answer.contains("Product not available"));
    }

    /** A closed web screen's page is sent no ticket when the sign-in changes. */
    @Test
    public void closedPageGetsNoTicketWhenTheSignInChanges() {
        AppStart.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("YinzMenuActivity url param", "http://localhost:8089/web/tickets.html");
        ActivityController<WebActivity> screen = Robolectric.buildActivity(WebActivity.class, intent).setup();
        AppStart.settle();
        WebView web = screen.get().findViewById(R.id.web_activity_web);
        screen.pause().stop().destroy();
        // The last URL loaded before the event is kept, so any later load would show up as a
        // difference.
        String shown = Shadows.shadowOf(web).getLastLoadedUrl();

        // The event carries true, meaning signed in.
        RxBus.getInstance().post(new UserSSOEvent(true));
        // Removing it as the last sticky event keeps the bus from replaying it to later
        // subscribers.
        RxBus.getInstance().removeLastStickyEvent();
        AppStart.settle();
        // An unchanged URL shows the destroyed screen loaded nothing in response to the event.
        assertEquals(shown, Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
