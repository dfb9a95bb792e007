/*
 * Binds the event-not-found layout: a linear root with a toolbar and one button. Both are looked
 * up once in the constructor, so the binding is made once and its fields are reused.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dranotix.retail.R;

/** View binding of layout/fragment_tm_event_not_found. */
public final class FragmentTmEventNotFoundBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final Button button;

    private FragmentTmEventNotFoundBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The lookups happen here rather than in bind; a missing id leaves its field null.
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.button = rootView.findViewById(R.id.button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTmEventNotFoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached by hand only if asked, so the parent's layout
        // params still apply.
        View root = inflater.inflate(R.layout.fragment_tm_event_not_found, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentTmEventNotFoundBinding bind(View rootView) {
        return new FragmentTmEventNotFoundBinding((LinearLayout) rootView);
    }
}
