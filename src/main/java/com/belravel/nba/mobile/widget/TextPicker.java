/*
 * Shows the options in a single-choice AlertDialog and reports the outcome to a
 * TextPickerDialogListener. The picker remembers the last tapped text in currentSelection, so
 * showing the same instance again checks that entry, and a cancel reports it as well.
 */
package com.belravel.nba.mobile.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belravel.nba.mobile.util.TextPickerDialogListener;

import java.util.List;

/** A dialog that lists texts (states, countries, options) and hands the one the user taps to its listener. */
public class TextPicker {
    private final Activity activity;
    private final List<String> options;
    private final TextPickerDialogListener listener;
    private String currentSelection;

    public TextPicker(Activity activity, List<String> options, TextPickerDialogListener listener) {
        this.activity = activity;
        this.options = options;
        this.listener = listener;
    }

    public void showTextPicker() {
        final String[] items = options.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, items.length == 0 ? -1 : java.util.Arrays.asList(items).indexOf(currentSelection), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        currentSelection = items[which];
                        dialog.dismiss();
                        if (listener != null) listener.onSelection(currentSelection);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or an outside tap reports the last selection, which is null if the
                        // user never picked one.
                        if (listener != null) listener.onCancellation(currentSelection);
                    }
                })
                .show();
    }
}
