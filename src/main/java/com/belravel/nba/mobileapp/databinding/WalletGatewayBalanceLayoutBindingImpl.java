/*
 * Concrete binding for wallet_gateway_balance_layout: it maps the layout's views into an array of
 * slots once, passes the typed slots to the abstract parent, and tracks pending work in a single
 * dirty-flag word. The code here declares no variables and observes no fields, so executing
 * bindings only clears that flag.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

public class WalletGatewayBalanceLayoutBindingImpl extends WalletGatewayBalanceLayoutBinding {

    /**
     * Null, because no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ten ids
     * take slots 1 to 10 and mapBindings is asked for 11 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wallet_balance_view, 1);
        sViewsWithIds.put(R.id.wallet_balance_logo, 2);
        sViewsWithIds.put(R.id.wallet_balance_value, 3);
        sViewsWithIds.put(R.id.wallet_balance_button_group, 4);
        sViewsWithIds.put(R.id.wallet_balance_activate_button, 5);
        sViewsWithIds.put(R.id.wallet_balance_activate_button_image, 6);
        sViewsWithIds.put(R.id.wallet_balance_activate_button_label, 7);
        sViewsWithIds.put(R.id.wallet_balance_transfer_button, 8);
        sViewsWithIds.put(R.id.wallet_balance_transfer_button_image, 9);
        sViewsWithIds.put(R.id.wallet_balance_transfer_button_label, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root once and fills an Object[11] using sViewsWithIds. For example, the
     * view with id wallet_balance_value lands in slot 3 and becomes walletBalanceValue.
     */
    public WalletGatewayBalanceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WalletGatewayBalanceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: there are no observable fields, consistent with onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.belravel.common.android.ui.fonts.AutoResizeFontTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.belravel.common.android.ui.fonts.AutoResizeFontTextView) bindings[10]
            , (com.belravel.common.android.ui.fonts.AutoResizeFontTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Slot 0 is the root LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings reads on layout views. setRootTag then records this
        // binding on root, so later bind calls for the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending work, and 0x1 is the only bit this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until the next executeBindings clears the flags.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
