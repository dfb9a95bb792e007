/*
 * Binds the wallet add-card activity layout through the data binding framework, which here only
 * caches views and exposes no variables. The static table gives each view with an id a slot in the
 * array that mapBindings fills. The private constructor hands those slots to the generated base
 * class. A dirty flag tracks whether a rebind is pending: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

public class WalletAddCardActivityBindingImpl extends WalletAddCardActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 index into the bindings array, and slot 0 holds the root, so the array size
        // passed to mapBindings below is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wallet_add_card_layout, 1);
        sViewsWithIds.put(R.id.wallet_add_card_label, 2);
        sViewsWithIds.put(R.id.wallet_add_card_recycler_view, 3);
        sViewsWithIds.put(R.id.wallet_add_card_error_layout, 4);
        sViewsWithIds.put(R.id.wallet_add_card_error_label, 5);
        sViewsWithIds.put(R.id.wallet_add_card_error_image, 6);
        sViewsWithIds.put(R.id.yinz_menu_activity_spinner_frame, 7);
        sViewsWithIds.put(R.id.yinz_menu_activity_spinner, 8);
    }

    /**
     * Starts at -1, with every bit set, until the constructor's call to invalidateAll narrows it
     * to 1.
     */
    private long mDirtyFlags = -1L;

    public WalletAddCardActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WalletAddCardActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (com.belravel.common.android.ui.fonts.AutoResizeFontTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.belravel.common.android.ui.fonts.AutoResizeFontTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.belravel.common.android.ui.ProgressSpinner) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clearing the root's tag and then calling setRootTag stores this binding on root so the
        // framework can find it from the view later.
        this.walletAddCardActivityRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released, so scheduling does not hold this
        // object's monitor.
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
        // Returns true for every id and stores nothing.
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
            // Resetting the flag here is the only work a rebind does, because no variables or
            // expressions are bound.
            mDirtyFlags = 0;
        }
    }
}
