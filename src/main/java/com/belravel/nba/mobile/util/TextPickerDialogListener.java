package com.belravel.nba.mobile.util;

/** Hears what the user did in a TextPicker: picked an entry, or closed it keeping the current one. */
public interface TextPickerDialogListener {
    void onSelection(String selection);

    void onCancellation(String currentSelection);
}
