/*
 * Turns a parsed YCUrl into an intent or a web fragment for five feature names. resolve calls
 * parseYCUrl, then reads the url field. A url containing "snapchat" gets a plain ACTION_VIEW
 * intent. Any other url gets a WebActivity intent: PDF links are first rewritten to the Google
 * Docs viewer, then web view extras are added from the url's query parameters. resolveFragment
 * calls resolve and gives that intent's extras to a WebFragment, so both paths share one set of
 * rules.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobile.web.WebFragment;

public class WebFeatureResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        // A new array is built on each call, so callers may change it without affecting later
        // calls.
        return new String[]{"WEBSITE", "WEB", "WIDE_WEBSITE", "PASSBOOK_WEBSITE", "DOC_VIEWER"};
    }

    @Override
    public Fragment resolveFragment(YCUrl ycUrl, Context context) {

        // Only the extras are reused; the intent itself is discarded, and a null from resolve
        // yields no fragment.
        Intent intent = resolve(ycUrl, context);
        if (intent == null) {
            return null;
        }
        WebFragment webActivity = new WebFragment();
        webActivity.setArguments(intent.getExtras());
        return webActivity;
    }

    @Override
    public Intent resolve(YCUrl captValue, Context context) {
        parseYCUrl(captValue);
        DLog.v("YCUrlResolver", "Found web url: " + url);

        // An empty url yields null, so callers get no intent and resolveFragment returns no
        // fragment.
        if (url.length() > 0) {
            // The match is a substring check anywhere in the url. This intent gets only the button
            // label extra, none of the defaults added below.
            if (url.contains("snapchat")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.putExtra("Extra default button link label", "Open in Browser");
                return i;
            } else {
                Intent i = new Intent(context, WebActivity.class);

				/*
					Load pdfs with google docs
				 */
                if (url.contains(".pdf")) {
                    // The rewrite happens before addDefaultIntentExtras runs. A url already on
                    // docs.google.com is kept as is. Any other url is encoded whole with
                    // Uri.encode, so a slash becomes %2F; for example x/y.pdf is appended as
                    // x%2Fy.pdf. The ".pdf" check matches anywhere in the url, including the
                    // query.
                    url = url.startsWith("https://docs.google.com") ? url : "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
                }
                addDefaultIntentExtras(i, captValue);
                return i;
            }
        }
        return null;
    }

    @Override
    protected void addDefaultIntentExtras(Intent i, YCUrl captValue) {

        // Base extras are added first, so the extras below are added after them under their own
        // keys.
        super.addDefaultIntentExtras(i, captValue);
        i.putExtra("Web Activity extra overview mode", true);
        i.putExtra("Web Activity extra wide viewport", true);
        // This is true only for the exact value "true" in any case. A missing parameter, or one
        // such as "1", gives false.
        i.putExtra("Web Activity extra enable camera capture", "true".equalsIgnoreCase(captValue.getQueryParameter("enable_camera_capture")));

        // Web screens get this label, while the snapchat path uses "Open in Browser".
        i.putExtra(
                "Extra default button link label",
                "View Website"
        );

        // An absent or empty parameter leaves the extra unset, so the reader's own default
        // applies. Boolean.valueOf is true only for "true" in any case, so "yes" stores false.
        String builtInZoom = captValue.getQueryParameter("builtInZoom");
        if (!TextUtils.isEmpty(builtInZoom)) {
            i.putExtra(
                    "Web Activity extra enable built in zoom",
                    Boolean.valueOf(builtInZoom)
            );
        }

        // This follows the same rule as builtInZoom: the extra is set only when the parameter is
        // present, and only "true" in any case gives true.
        String blockRotation = captValue.getQueryParameter("blockRotation");
        if (!TextUtils.isEmpty(blockRotation)) {
            i.putExtra(
                    "Web Activity extra lock portrait",
                    Boolean.valueOf(blockRotation)
            );
        }
    }

}
