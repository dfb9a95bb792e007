/*
 * Hosts a media list for the path given to newInstance. The path travels in the arguments bundle,
 * the view is a FrameLayout with a fixed id, and onViewCreated adds a HomeMediaListFragment for
 * that path into it once.
 */
package com.belravel.nba.mobile.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobileapp.R;

/** The live tab of the home screen: the media list of the live camera feeds at the tab's path. */
public class LiveCamerasFragment extends Fragment {
    private static final String PATH = "live cameras fragment path";

    /**
     * Keeping the path in the arguments rather than in a field lets it survive the system
     * recreating the fragment.
     */
    public static LiveCamerasFragment newInstance(String path) {
        LiveCamerasFragment fragment = new LiveCamerasFragment();
        Bundle args = new Bundle();
        args.putString(PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.live_cameras_list);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is added only while the container is empty, so a restored child is not
        // duplicated; requireArguments throws if the fragment was built without newInstance.
        if (getChildFragmentManager().findFragmentById(R.id.live_cameras_list) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.live_cameras_list, HomeMediaListFragment.newInstance(requireArguments().getString(PATH)))
                    .commit();
        }
    }
}
