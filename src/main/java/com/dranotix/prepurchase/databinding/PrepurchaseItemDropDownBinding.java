/*
 * Binds one row of the country drop-down: a LinearLayout root holding a TextView and two
 * ImageViews, each looked up once by id in the private constructor. The only inflate method
 * inflates the row unattached and adds it to the parent only when asked.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dranotix.prepurchase.R;

/** View binding of layout/prepurchase_item_drop_down: a country row (flag, name, check mark). */
public final class PrepurchaseItemDropDownBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tv1;
    public final ImageView iv1;
    public final ImageView iv2;

    private PrepurchaseItemDropDownBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tv1 = rootView.findViewById(R.id.tv1);
        this.iv1 = rootView.findViewById(R.id.iv1);
        this.iv2 = rootView.findViewById(R.id.iv2);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PrepurchaseItemDropDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A RecyclerView adapter must pass attachToParent false, since RecyclerView adds its rows
        // itself; a non-null parent still gives the row its layout params.
        View root = inflater.inflate(R.layout.prepurchase_item_drop_down, parent, false);
        if (attachToParent) parent.addView(root);
        return new PrepurchaseItemDropDownBinding((LinearLayout) root);
    }
}
