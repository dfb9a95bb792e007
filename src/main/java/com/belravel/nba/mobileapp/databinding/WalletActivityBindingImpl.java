/*
 * Concrete binding for wallet_activity. mapBindings fills a three-slot array, with the root at
 * index 0 and the two views that have IDs at the slots listed in sViewsWithIds, and the
 * constructor hands those views to WalletActivityBinding. mDirtyFlags records whether a rebind is
 * pending: invalidateAll sets it and schedules a rebind, and executeBindings only clears it,
 * setting no view values.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belravel.customtabs.CustomTabLayout;
import com.belravel.nba.mobileapp.R;

public class WalletActivityBindingImpl extends WalletActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values 1 and 2 are the array slots the constructor reads as bindings[1] and
        // bindings[2], so changing one requires changing the other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wallet_segmented_tabs, 1);
        sViewsWithIds.put(R.id.wallet_segmented_viewpager, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first executeBindings.
     * invalidateAll in the constructor then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public WalletActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WalletActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this binding's lock, here, in
        // hasPendingBindings and in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variableId, stores nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
