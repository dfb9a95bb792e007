/*
 * Builds a slide page from the slide's name alone, kept in the fragment arguments so it survives
 * recreation. Its continue and back buttons call whichever EmbeddableFragmentListener hosts it.
 * The listener is looked up on each click, parent fragment before activity. A click does nothing
 * when neither implements the interface.
 */
package com.belravel.nba.mobile.personalization;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.accounts.data.Slide;
import com.belravel.nba.mobile.onboarding.EmbeddableFragmentListener;
import com.belravel.nba.mobileapp.R;

/**
 * One page (slide) of a personalization flow after sign-up. Continue moves the embedding fragment
 * (an EmbeddableFragmentListener, e.g. SSOWrapperFragment) to the next page, back to the previous one.
 */
public class SSOPersonalizationFragment extends Fragment {
    /**
     * Argument key for the slide name; the Slide object itself is not kept.
     */
    private static final String ARG_NAME = "SSOPersonalizationFragment slide name";

    public static SSOPersonalizationFragment newInstance(Slide slide) {
        SSOPersonalizationFragment fragment = new SSOPersonalizationFragment();
        Bundle args = new Bundle();
        // A null slide gives a null name, which leaves the title text empty.
        args.putString(ARG_NAME, slide != null ? slide.getName() : null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.layout_sso_personalization_selection, container, false);
        ((TextView) view.findViewById(R.id.personalization_title)).setText(getArguments() != null ? getArguments().getString(ARG_NAME) : null);
        view.findViewById(R.id.personalization_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmbeddableFragmentListener listener = listener();
                if (listener != null) listener.embeddedSendToNextPage();
            }
        });
        view.findViewById(R.id.personalization_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmbeddableFragmentListener listener = listener();
                if (listener != null) listener.embeddedReturnToPreviousPage();
            }
        });
        return view;
    }

    /**
     * Looked up on each click rather than cached, so a fragment attached to a new host calls that
     * host.
     */
    private EmbeddableFragmentListener listener() {
        // The parent fragment comes first, so an embedding fragment gets the calls even when the
        // activity also implements the interface.
        if (getParentFragment() instanceof EmbeddableFragmentListener) return (EmbeddableFragmentListener) getParentFragment();
        return getActivity() instanceof EmbeddableFragmentListener ? (EmbeddableFragmentListener) getActivity() : null;
    }
}
