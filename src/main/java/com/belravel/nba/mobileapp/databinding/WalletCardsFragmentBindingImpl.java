/*
 * Concrete binding for the wallet cards screen: it maps the inflated tree into an array once and
 * passes the entries to the parent constructor. It also keeps the two included data bindings in
 * step with itself. A bitmask of dirty flags, changed only while holding this object's lock,
 * records what needs rebinding. invalidateAll sets the mask and schedules a rebind, and
 * executeBindings clears it and runs the included bindings. This layout binds no expressions of
 * its own.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

public class WalletCardsFragmentBindingImpl extends WalletCardsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots match the array mapBindings fills; slot 1's LinearLayout hosts
        // wallet_tm_cards_layout, bound into slot 4, and slot 2's hosts
        // wallet_gateway_balance_layout, bound into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"wallet_tm_cards_layout"},
            new int[] {4},
            new int[] {R.layout.wallet_tm_cards_layout});
        sIncludes.setIncludes(2, 
            new String[] {"wallet_gateway_balance_layout"},
            new int[] {5},
            new int[] {R.layout.wallet_gateway_balance_layout});
        // Maps each view id to its slot in the bindings array; for example, the view with id
        // wallet_card_item_default_view is placed in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wallet_card_item_default_view, 3);
        sViewsWithIds.put(R.id.wallet_tm_cards_list, 6);
        sViewsWithIds.put(R.id.wallet_balance_list, 7);
        sViewsWithIds.put(R.id.wallet_card_layout, 8);
        sViewsWithIds.put(R.id.wallet_card_list_label, 9);
        sViewsWithIds.put(R.id.wallet_cards_recycler_view, 10);
        sViewsWithIds.put(R.id.wallet_card_no_card_layout, 11);
        sViewsWithIds.put(R.id.wallet_no_card_label, 12);
        sViewsWithIds.put(R.id.wallet_card_no_card_image, 13);
        sViewsWithIds.put(R.id.yinz_menu_activity_spinner_frame, 14);
        sViewsWithIds.put(R.id.yinz_menu_activity_spinner, 15);
    }
    /**
     * LinearLayouts in slots 1 and 2 that host the two included layouts; kept here but not exposed
     * as fields.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public WalletCardsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 16-entry array indexed by the slot numbers
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private WalletCardsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observed-field count matching cases 0 and 1 of onFieldChange. Slot 0 is the
        // root FrameLayout. Slot 3 is wrapped by WalletCardItemDefaultBinding.bind only when
        // present, and that call throws if any of its inner ids is absent.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , ((bindings[3] != null) ? com.belravel.nba.mobileapp.databinding.WalletCardItemDefaultBinding.bind((android.view.View) bindings[3]) : null)
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.belravel.nba.mobileapp.databinding.WalletGatewayBalanceLayoutBinding) bindings[5]
            , (com.belravel.common.android.ui.fonts.AutoResizeFontTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (com.belravel.nba.mobileapp.databinding.WalletTmCardsLayoutBinding) bindings[4]
            , (com.belravel.common.android.ui.ProgressSpinner) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.walletCardFragmentRoot.setTag(null);
        // Registers both included data bindings as contained in this one, so they are tracked with
        // it.
        setContainedBinding(this.walletGatewayBalance);
        setContainedBinding(this.walletTmDropdownView);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) marks a full invalidation. The included bindings are invalidated
                // after the lock is released.
                mDirtyFlags = 0x4L;
        }
        walletTmDropdownView.invalidateAll();
        walletGatewayBalance.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the included bindings are then asked outside it,
            // and either one pending makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (walletTmDropdownView.hasPendingBindings()) {
            return true;
        }
        if (walletGatewayBalance.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base class receives the owner first, and then both included bindings get the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        walletTmDropdownView.setLifecycleOwner(lifecycleOwner);
        walletGatewayBalance.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is walletGatewayBalance and 1 is walletTmDropdownView; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeWalletGatewayBalance((com.belravel.nba.mobileapp.databinding.WalletGatewayBalanceLayoutBinding) object, fieldId);
            case 1 :
                return onChangeWalletTmDropdownView((com.belravel.nba.mobileapp.databinding.WalletTmCardsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWalletGatewayBalance(com.belravel.nba.mobileapp.databinding.WalletGatewayBalanceLayoutBinding ViewModel, int fieldId) {
        // Only field id 0 marks a change; for example, a report from walletTmDropdownView with
        // fieldId 0 sets bit 0x2 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletTmDropdownView(com.belravel.nba.mobileapp.databinding.WalletTmCardsLayoutBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported during this pass
            // sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(walletTmDropdownView);
        executeBindingsOn(walletGatewayBalance);
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll call sets it to 0x4 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): walletGatewayBalance
        flag 1 (0x2L): walletTmDropdownView
        flag 2 (0x4L): null
    flag mapping end*/
}
