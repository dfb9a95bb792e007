/*
 * Inflates the country drop-down layout with no parent and keeps its FrameLayout root and the
 * RecyclerView found inside it.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dranotix.prepurchase.R;

/** View binding of layout/prepurchase_country_drop_down_layout: the list of countries. */
public final class PrepurchaseCountryDropDownLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;

    private PrepurchaseCountryDropDownLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PrepurchaseCountryDropDownLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes produce no layout params, so whatever
        // shows this view must size it.
        return new PrepurchaseCountryDropDownLayoutBinding(
                (FrameLayout) inflater.inflate(R.layout.prepurchase_country_drop_down_layout, null, false));
    }
}
