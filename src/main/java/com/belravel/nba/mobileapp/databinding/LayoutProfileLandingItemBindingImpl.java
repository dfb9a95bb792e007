/*
 * Maps the profile landing item's root and three views found by id, then hands them to the base
 * class. With no variables and no expressions, binding only tracks one full-rebind bit: the
 * constructor calls invalidateAll, executeBindings clears the bit, and hasPendingBindings reports
 * whether it is still set.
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

/** Binds the layout_profile_landing_item layout: the root is slot 0, the other views are found by id; it has no variables. */
public class LayoutProfileLandingItemBindingImpl extends LayoutProfileLandingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 feed the casts in the private constructor in this order.
        sViewsWithIds.put(R.id.profile_landing_item_divider, 1);
        sViewsWithIds.put(R.id.profile_landing_item_icon, 2);
        sViewsWithIds.put(R.id.profile_landing_item_title, 3);
    }

    /**
     * Every bit is set until the constructor body's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public LayoutProfileLandingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutProfileLandingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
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
        // No variable id is handled, so every call returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole bind, as there is no view value to compute.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
