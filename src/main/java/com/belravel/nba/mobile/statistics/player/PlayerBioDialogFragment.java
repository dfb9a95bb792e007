/*
 * Shows a player's HTML bio in a plain alert dialog: newInstance stores the text in the fragment's
 * arguments, which the system keeps when it recreates the fragment, and onCreateDialog reads it
 * back and renders it.
 */
package com.belravel.nba.mobile.statistics.player;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** A player's full bio (HTML) in a dialog. */
public class PlayerBioDialogFragment extends DialogFragment {

    private static final String ARG_BIO = "bio";

    public static PlayerBioDialogFragment newInstance(String bio) {
        PlayerBioDialogFragment fragment = new PlayerBioDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BIO, bio);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments, a missing key or a null value all give an empty message instead of
        // passing null to Html.fromHtml.
        String bio = getArguments() == null ? "" : getArguments().getString(ARG_BIO, "");
        return new AlertDialog.Builder(requireContext())
                .setMessage(Html.fromHtml(bio, Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
