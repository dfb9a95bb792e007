/*
 * Opens another app for an EXTERNAL_APP link, or helps the user get it. resolve checks the
 * packageName with PackageManager. If the app is installed, it returns either the package's launch
 * intent (when no app url is given) or a VIEW intent on androidAppUrl, falling back to appUrl.
 * Otherwise launchOrDownloadApp acts directly and resolve returns null. If starting the app url
 * fails, that method offers a Play Store install prompt on store builds or test links, and shows a
 * plain popup naming the missing app otherwise.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobileapp.R;

/**
 * Resolver for EXTERNAL_APP
 */
public class ExternalAppResolver extends AbstractYcUrlResolver {

    /**
     * The package name is appended directly, for example GOOGLE_PLAY_APP_URL + "com.example.app".
     */
    private static final String GOOGLE_PLAY_APP_URL = "https://play.google.com/store/apps/details?id=";

    @Override
    public String[] getFeatures() {
        return new String[]{"EXTERNAL_APP"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        DLog.v("YCUrl", "Resolving external app");
        parseYCUrl(url);
        String packageName = url.getQueryParameter("packageName");
        String appUrl = url.getQueryParameter("androidAppUrl");
        // androidAppUrl takes priority, and appUrl is read only when it is missing or empty.
        if (TextUtils.isEmpty(appUrl)) {
            appUrl = url.getQueryParameter("appUrl");
        }
        // Check if app is already installed.
        if (isAppInstalled(context, packageName)) {
            if (TextUtils.isEmpty(appUrl)) {
                // No app URL given, so open the app's launcher activity.
                return context.getPackageManager().getLaunchIntentForPackage(packageName);
            }
            // Launch the app.
            Intent anotherAppIntent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets the Intent be started from a context that is not an
            // Activity.
            anotherAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            anotherAppIntent.setData(Uri.parse(appUrl));
            return anotherAppIntent;
        } else {
            launchOrDownloadApp(context, url);
            return null;
        }
    }

    /**
     * Returns true if the app is already installed.
     */
    private static boolean isAppInstalled(Context context, String appPackageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo signals an absent package by throwing NameNotFoundException, which
            // becomes false. The returned info is not used.
            pm.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void launchOrDownloadApp(Context context, YCUrl url) {

        String packageName = url.getQueryParameter("packageName");
        DLog.v("YCUrl", "Package name: " + packageName);

        // A missing or empty packageName parameter returns here.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }


        PackageManager pm = context.getPackageManager();

        // A null launch intent skips the start attempt and goes straight to the prompt-or-popup
        // branch below.
        Intent i = pm.getLaunchIntentForPackage(packageName);

        String appName = url.getQueryParameter("appName");
        String message = url.getQueryParameter("message");
        // A missing "test" parameter means false.
        boolean isTest = "TRUE".equalsIgnoreCase(url.getQueryParameter("test"));

        // The default error text is a string resource formatted with appName. A non-empty message
        // parameter replaces it.
        String errMessage = context.getString(R.string.external_app_not_installed, appName);
        if (!TextUtils.isEmpty(message)) {
            errMessage = message;
        }

        if (i != null) {
            try {
                String androidAppUrl = url.getQueryParameter("androidAppUrl");
                if (TextUtils.isEmpty(androidAppUrl)) {
                    androidAppUrl = url.getQueryParameter("appUrl");
                }
                Intent anotherAppIntent = new Intent(Intent.ACTION_VIEW);
                anotherAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                anotherAppIntent.setData(Uri.parse(androidAppUrl));
                context.startActivity(anotherAppIntent);
            } catch (ActivityNotFoundException anfe) {
                // Offer to install the app or tell the user it is missing
                if (BaseConfig.isFromPlayStore || isTest) {
                    promptDownload(context, packageName, appName, message);
                } else {
                    // The popup needs an Activity, so with any other context this failure path
                    // shows nothing.
                    if (context instanceof Activity)
                        Popup.popup((Activity) context, appName, errMessage);
                }
            }
        } else {
            // Offer to install the app or tell the user it is missing
            if (BaseConfig.isFromPlayStore || isTest) {
                promptDownload(context, packageName, appName, message);
            } else {
                if (context instanceof Activity)
                    Popup.popup((Activity) context, appName, errMessage);
            }
        }
    }

    /**
     * Shows a two-button popup, and only when the context is an Activity. A non-empty message is
     * used as the prompt text; otherwise a resource string formatted with appName is used. The
     * download button opens the store page for packageName, and the cancel button runs an empty
     * action.
     */
    private void promptDownload(Context context, String packageName, String appName, String message) {

        String dowloadMessage = message;
        if (TextUtils.isEmpty(message)) {
            dowloadMessage = context.getString(R.string.external_app_dowload_prompt_msg, appName);
        }
        String download = context.getString(R.string.external_app_download_btn_label);
        String cancel = context.getString(R.string.external_app_cancel_btn_label);


        if (context instanceof Activity)
            Popup.actionPopup((Activity) context, appName, dowloadMessage, new Runnable() {

                @Override
                public void run() {
                    Intent i = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(GOOGLE_PLAY_APP_URL + packageName)
                    );
                    context.startActivity(i);
                }
            }, download, new Runnable() {

                @Override
                public void run() {

                }
            }, cancel);

    }

}
