/*
 * Binds a PartnerOffer to the partner offer code screen. It sets the offer's title on the title
 * text view and forwards binding work to an included button binding. State is kept in the
 * mDirtyFlags bit mask: the exit-button bit is set by child change events, the offer bit by
 * setOffer, and the invalidate-all bit by invalidateAll. Each of these schedules a rebind.
 * executeBindings takes and clears the mask under the lock, updates the title only when the offer
 * or invalidate-all bit is set, and always runs the included binding's own pending work.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPartnerOfferCodeBindingImpl extends ActivityPartnerOfferCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five view slots in total. Slot 1, a ConstraintLayout, holds the
        // item_partner_offer_button include, whose binding is placed in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"item_partner_offer_button"},
            new int[] {3},
            new int[] {com.belravel.nba.mobileapp.R.layout.item_partner_offer_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id partner_offer_code is mapped to slot 4, the ImageView handed to the
        // superclass.
        sViewsWithIds.put(com.belravel.nba.mobileapp.R.id.partner_offer_code, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityPartnerOfferCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-entry array from the view tree using sIncludes and sViewsWithIds;
        // the private constructor then reads it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPartnerOfferCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The exit-button binding is the only one,
        // numbered 0 in onFieldChange. Slot 2 is the title view and slot 3 the included binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (com.belravel.nba.mobileapp.databinding.ItemPartnerOfferButtonBinding) bindings[3]
            , (com.devspark.robototextview.widget.RobotoTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that the mapping step used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding as a child of this one, so its changes reach
        // onFieldChange.
        setContainedBinding(this.partnerOfferCodeExitButton);
        this.partnerOfferTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask, leaving only the invalidate-all bit. That bit
                // alone makes executeBindings refresh the title.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh also covers the exit button.
        partnerOfferCodeExitButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, such as 0x2 after setOffer, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (partnerOfferCodeExitButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id returns false and changes nothing.
        if (9 == variableId) {
            setOffer((com.belravel.nba.mobile.partners.data.PartnerOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffer(@Nullable com.belravel.nba.mobile.partners.data.PartnerOffer Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            // Marks the offer bit. The field itself is written before the lock is taken.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners for id 9, then schedules executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both follow one lifecycle.
        partnerOfferCodeExitButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePartnerOfferCodeExitButton((com.belravel.nba.mobileapp.databinding.ItemPartnerOfferButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePartnerOfferCodeExitButton(com.belravel.nba.mobileapp.databinding.ItemPartnerOfferButtonBinding PartnerOfferCodeExitButton, int fieldId) {
        switch (fieldId) {
            // Only field id 0 on the child sets the exit-button bit and returns true. Other ids
            // return false and leave the mask unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step. A flag set by another thread after
        // this point lands in the fresh mask and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String offerTitle = null;
        com.belravel.nba.mobile.partners.data.PartnerOffer offer = mOffer;

        // 0x6 covers the offer bit and the invalidate-all bit. For example, mask 0x2 gives 0x2 &
        // 0x6 = 0x2, so the title is updated. Mask 0x1 gives 0, so the title is left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null offer, offerTitle stays null and the title view is set to null text,
                // which shows as empty.
                if (offer != null) {
                    // read offer.title
                    offerTitle = offer.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partnerOfferTitle, offerTitle);
        }
        // Runs on every pass, whatever the mask, so the included button binding applies its own
        // pending changes.
        executeBindingsOn(partnerOfferCodeExitButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): partnerOfferCodeExitButton
        flag 1 (0x2L): offer
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
