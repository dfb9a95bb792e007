package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.integrations.ticketmaster.TicketmasterLaunchersTest;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.authsdk.SignInServer;
import stubs.billing.PlayBillingService;

/**
 * The program's start, as the README runs it: the content server stand-in on localhost, then the app as Android
 * starts it (the Application from the manifest, then its launcher activity), with an optional link
 * (-Dapp.link=yc://…) handed to the launcher. Each screen the app opens is started in turn; the last one is saved
 * as target/screen.png and its visible text printed. The device is online and has the Play Store's billing service (PlayStore).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = AppStart.PlayStore.class)
public class AppStart extends ContentServerTest {

    /**
     * A device with the Play Store's billing service, the stand-in stubs.billing.PlayBillingService (a store that
     * sells nothing): a test whose @Config names this shadow has it from the app's start, when the billing library
     * looks the service up. {@link #billing} is the one it was given.
     */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class PlayStore extends ShadowApplicationPackageManager {
        public static PlayBillingService billing;

        @Implementation
        @Override
        protected List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
            if (!PlayBillingService.BIND_ACTION.equals(intent.getAction()) || !PlayBillingService.PACKAGE.equals(intent.getPackage())) {
                return super.queryIntentServices(intent, flags);
            }
            ResolveInfo info = new ResolveInfo();
            info.serviceInfo = new ServiceInfo();
            info.serviceInfo.packageName = PlayBillingService.PACKAGE;
            info.serviceInfo.name = PlayBillingService.class.getName();
            ComponentName component = new ComponentName(PlayBillingService.PACKAGE, info.serviceInfo.name);
            billing = new PlayBillingService();
            ReflectionHelpers.callInstanceMethod(Shadow.extract(ShadowInstrumentation.getInstrumentation()),
                    "setComponentNameAndServiceForBindServiceForIntent",
                    ClassParameter.from(Intent.class, new Intent(intent).setComponent(component)),
                    ClassParameter.from(ComponentName.class, component),
                    ClassParameter.from(IBinder.class, billing));
            List<ResolveInfo> found = new ArrayList<>();
            found.add(info);
            return found;
        }
    }

    /** Starts the app and returns the screen it ends on, with the server still serving. */
    public static Activity start(String link) {
        Context context = RuntimeEnvironment.getApplication();
        // The device is online, as a phone is: its active network reaches the internet (validated).
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        if (link != null && !link.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        }
        Activity screen = launch(intent);
        for (int i = 0; i < 5; i++) {
            skipPermissionRequest();
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            screen = launch(next);
        }
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) {
        try {
            return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the app's start does before any screen (TrailBlazersApplication.onCreate), for tests that open a screen directly. */
    public static void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        Config.loadContextConfig(app);
        FacebookSdk.setApplicationId("0");
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(app);
        }
        FacebookSdk.fullyInitialize();
        YinzMenuActivity.GET_YCURL = i -> i.getDataString();
    }

    /** Opens the screen as the intent asks and lets its loads finish. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** A plain screen of the app showing the fragment, once its loads have finished. */
    public static Host show(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return host;
    }

    public static class Host extends YinzActivity {
    }

    /** Lets background loads finish and the main thread handle their results and lay them out. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            // A frame's time passes too, so the views that the results changed are laid out again.
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            skipPermissionRequest();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
        skipPermissionRequest();
    }

    /**
     * The system's permission request, which the home screen makes once the splash has gone, shows over the
     * screen and leaves it where it is; no test answers it, so it is taken off the queue of started screens.
     */
    private static void skipPermissionRequest() {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /** The text a person sees on the screen, top to bottom. */
    public static List<String> visibleText(Activity screen) {
        return visibleText(screen.getWindow().getDecorView());
    }

    /** The text a person sees in one part of the screen, top to bottom. */
    public static List<String> visibleText(View part) {
        List<String> out = new ArrayList<>();
        collect(part, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static File screenshot(Activity screen, File png) throws IOException {
        View root = screen.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    @Test
    public void run() throws IOException {
        // The sign-in SDK's stand-in, given the client configuration of the content server's ticketing config, so that
        // a tickets link reaches the SDK's login screen.
        SignInServer signIn = new SignInServer(0);
        signIn.setConfiguration("team-host-key", TicketmasterLaunchersTest.CONFIGURATION);
        System.setProperty(SignInServer.SERVER_SETTING, signIn.url());
        try {
            Activity screen = start(System.getProperty("app.link"));
            File png = screenshot(screen, new File("target/screen.png"));
            System.out.println("Screen: " + screen.getClass().getName() + " (" + png + ")");
            for (String line : visibleText(screen)) {
                System.out.println("  " + line);
            }
        } finally {
            System.clearProperty(SignInServer.SERVER_SETTING);
            signIn.close();
        }
    }
}
