/*
 * Connects the profile landing layout to its base binding. The public constructor walks the
 * inflated tree once to collect the views. The private one stores them and marks the binding
 * dirty. executeBindings then only clears that mark, because the layout has no expressions or
 * variables.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

/** Binds the activity_profile_landing layout: the root is slot 0, the other views are found by id; it has no variables. */
public class ActivityProfileLandingBindingImpl extends ActivityProfileLandingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The numbers are slots in the array that mapBindings returns. Slot 0 is left for the
        // root, so these run 1 to 5 and the array size passed below is 6.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.profile_item_header, 2);
        sViewsWithIds.put(R.id.profile_items, 3);
        sViewsWithIds.put(R.id.social_item_header, 4);
        sViewsWithIds.put(R.id.social_items, 5);
    }

    /**
     * Starts nonzero so the binding counts as pending. invalidateAll sets it to a single bit and
     * executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1;

    public ActivityProfileLandingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityProfileLandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
