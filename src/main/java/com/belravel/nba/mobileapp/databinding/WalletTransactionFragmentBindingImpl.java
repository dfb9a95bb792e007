/*
 * Concrete binding for the transaction fragment layout. Its public constructor lets mapBindings
 * collect the root and eight id-mapped views into a nine-slot array, unpacks them by slot into the
 * parent's fields, tags the root and queues a first pass. The binding cycle carries no data.
 * mDirtyFlags starts with every bit set; invalidateAll reduces it to one set bit and requests a
 * rebind; executeBindings clears it; and hasPendingBindings reports whether it is non-zero. Each
 * read and write of the flag in these methods takes the instance lock.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public class WalletTransactionFragmentBindingImpl extends WalletTransactionFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This table fills slots 1 to 8. Slot 0 is the FrameLayout root, found by its layout tag, so
     * mapBindings needs 9 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.wallet_transaction_layout, 1);
        sViewsWithIds.put(R.id.wallet_recent_transaction_label, 2);
        sViewsWithIds.put(R.id.wallet_transaction_history_label, 3);
        sViewsWithIds.put(R.id.wallet_transaction_recycler_view, 4);
        sViewsWithIds.put(R.id.wallet_transaction_error_layout, 5);
        sViewsWithIds.put(R.id.wallet_transaction_error_label, 6);
        sViewsWithIds.put(R.id.yinz_menu_activity_spinner_frame, 7);
        sViewsWithIds.put(R.id.yinz_menu_activity_spinner, 8);
    }

    public WalletTransactionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the error label id is put at 6, so bindings[6] becomes
        // walletTransactionErrorLabel. The spinner frame id is put at 7, so bindings[7] becomes
        // yinzMenuActivitySpinnerFrame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WalletTransactionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. A cast fails
        // at runtime if a view in the layout has a different class from its field.
        super(bindingComponent, root, 0
            , (AutoResizeFontTextView) bindings[2]
            , (AutoResizeFontTextView) bindings[6]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[0]
            , (AutoResizeFontTextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (ProgressSpinner) bindings[8]
            , (RelativeLayout) bindings[7]
            );
        // Drops the root's layout tag after mapBindings has consumed it.
        this.walletTransactionFragmentRoot.setTag(null);
        // Ties this binding to the root view so later lookups through DataBindingUtil find it.
        setRootTag(root);
        // Queues the first executeBindings. Until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Clearing the flag is the whole pass, because the layout binds no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
