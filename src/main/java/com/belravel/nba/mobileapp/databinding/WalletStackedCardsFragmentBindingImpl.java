/*
 * Concrete binding for the stacked cards layout. Its public constructor walks the view tree once,
 * collects the root and five id-mapped views into an array, passes them to the parent constructor,
 * and schedules a first binding pass. The layout binds no variables, so the binding cycle only
 * sets and clears one dirty flag: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belravel.nba.mobileapp.R;

public class WalletStackedCardsFragmentBindingImpl extends WalletStackedCardsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is taken by the
     * tagged root FrameLayout, so these ids use slots 1 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.wallet_layout, 1);
        sViewsWithIds.put(R.id.wallet_recycler_view, 2);
        sViewsWithIds.put(R.id.wallet_empty_layout, 3);
        sViewsWithIds.put(R.id.wallet_spinner_frame, 4);
        sViewsWithIds.put(R.id.wallet_spinner, 5);
    }

    public WalletStackedCardsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array length: the root plus five id-mapped views. For example,
        // R.id.wallet_empty_layout is put at 3, so bindings[3] is cast to LinearLayout and becomes
        // walletEmptyLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WalletStackedCardsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.belravel.common.android.ui.ProgressSpinner) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clears the layout tag on the root after mapBindings has used it to place the root in
        // slot 0.
        this.walletFragmentRoot.setTag(null);
        // Stores this binding on the root view so a later DataBindingUtil lookup on that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it here.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, clearing the flag is the whole pass. Afterwards hasPendingBindings
     * returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
