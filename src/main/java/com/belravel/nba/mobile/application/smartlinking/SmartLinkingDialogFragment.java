package com.belravel.nba.mobile.application.smartlinking;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

/**
 * Asks before following a smart link that names its target in its path rather than in a url
 * parameter (https://smartlink.example/feature/SCHEDULE?… stands for yc://feature/SCHEDULE?…);
 * OPEN routes that link through the app's resolver.
 */
public class SmartLinkingDialogFragment extends DialogFragment {

    private static final String ARG_LINK = "SmartLinkingDialogFragment link";

    public static SmartLinkingDialogFragment newInstance(String link) {
        SmartLinkingDialogFragment fragment = new SmartLinkingDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LINK, link);
        fragment.setArguments(args);
        return fragment;
    }

    /** The yc:// link a smart link stands for. */
    static String targetOf(String link) {
        Uri uri = Uri.parse(link);
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        return "yc:/" + path + (query == null ? "" : "?" + query);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String target = targetOf(requireArguments().getString(ARG_LINK));
        return new AlertDialog.Builder(requireContext())
                .setTitle("Open link")
                .setMessage(target)
                .setPositiveButton("OPEN", (dialog, which) -> YCUrlResolver.get().resolveUrl(target, requireActivity()))
                .setNegativeButton("CANCEL", null)
                .create();
    }
}
