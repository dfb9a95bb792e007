/*
 * Shows a chooser of media options for an "OPTION" URL, either as a bottom sheet or as a dialog.
 * Three query parameters drive it: type, description, and a JSON array of options. Gson decodes
 * the options array, and the matching fragment is shown through the activity's support fragment
 * manager. Nothing is ever returned as an Intent, because the chooser is shown directly as a side
 * effect.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.media.MediaMultiTypeSelectionBottomSheetDialogFragment;
import com.belravel.nba.mobile.media.MediaMultiTypeSelectionDialogFragment;
import com.belravel.nba.mobile.media.data.MediaMultiSelectOption;

import java.util.ArrayList;
import java.util.Arrays;

public class MultiTypeMediaItemResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl url, Context context) {
        // Runs before anything else; the title passed to both fragments below is an inherited
        // field that is read after this call.
        parseYCUrl(url);

        String showType = url.getQueryParameter("type");
        String description = url.getQueryParameter("description");
        String optionsArray = url.getQueryParameter("options");

        // Parse the options array into a Java list
        MediaMultiSelectOption[] options;
        try {
            // Gson returns null for a null string, so a missing options parameter ends in the null
            // check below. For example, "[{...},{...}]" gives a two-element array.
            options = new Gson().fromJson(optionsArray, MediaMultiSelectOption[].class);
        } catch (JsonParseException e) {
            // Malformed JSON is treated like a missing parameter, so no chooser is shown.
            options = null;
        }
        if (options == null) {
            return null;
        }
        ArrayList<MediaMultiSelectOption> mediaMultiSelectOptions = new ArrayList<>(Arrays.asList(options));

        // A context that is not an AppCompatActivity, or a missing type, shows nothing but still
        // returns null.
        if (context instanceof AppCompatActivity && showType != null) {
            FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();

            // The match is case-sensitive, so "sheet" falls to default and shows nothing; both
            // branches use the same fragment tag.
            switch (showType) {
                case "SHEET":
                    MediaMultiTypeSelectionBottomSheetDialogFragment.newInstance(title, description, mediaMultiSelectOptions)
                            .show(fragmentManager, "MediaOptionSheet");
                    break;
                case "DIALOG":
                    MediaMultiTypeSelectionDialogFragment.newInstance(title, description, mediaMultiSelectOptions)
                            .show(fragmentManager, "MediaOptionSheet");
                    break;
                default:
                    break;
            }
        }

        return null;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"OPTION"};
    }
}
