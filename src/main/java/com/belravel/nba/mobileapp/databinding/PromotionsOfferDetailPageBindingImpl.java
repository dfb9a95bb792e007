/*
 * Fills a promotion offer detail page from a Promotion object, writing the description text, the
 * sponsor text, and a promo image whose visibility follows the thumbnail URL. setPromotion or
 * setVariable stores the promotion, marks it dirty under a lock and asks for a rebind.
 * executeBindings later takes and clears those flags, then rewrites the views. Dirty flags are
 * shared between setters, invalidateAll and executeBindings, always touched inside
 * synchronized(this).
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belravel.nba.mobileapp.R;

public class PromotionsOfferDetailPageBindingImpl extends PromotionsOfferDetailPageBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot, 4 to 12, in the bindings array. Slots 0 to 3 are the root
        // and the three views this class fills in, which mapBindings finds by binding tag rather
        // than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.promotion_offer_title, 4);
        sViewsWithIds.put(R.id.promotion_offer_share, 5);
        sViewsWithIds.put(R.id.promotion_offer_expiration, 6);
        sViewsWithIds.put(R.id.promotions_offer_text_code_container, 7);
        sViewsWithIds.put(R.id.promotions_offer_text_code, 8);
        sViewsWithIds.put(R.id.promotion_offer_code, 9);
        sViewsWithIds.put(R.id.promotion_offer_image, 10);
        sViewsWithIds.put(R.id.promotion_offer_terms, 11);
        sViewsWithIds.put(R.id.promotion_offer_button_container, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PromotionsOfferDetailPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, covering indices 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PromotionsOfferDetailPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed on is the number of observed local fields. It matches onFieldChange, which
        // never asks for a rebind.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[3]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[11]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[2]
            );
        // The tags on these views were only needed by mapBindings to locate them, so they are
        // cleared once the references are held.
        this.promotionOfferDetails.setTag(null);
        this.promotionPromoImage.setTag(null);
        this.sponsorAdText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up later from the view.
        setRootTag(root);
        // Forces a first pass, so the texts are cleared and the image hidden even if no promotion
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x2 alone is enough, because
                // executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value before the constructor's
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id for promotion, the same one passed to notifyPropertyChanged. Any
        // other id returns false to show that this binding holds no such variable.
        if (12 == variableId) {
            setPromotion((com.belravel.nba.mobile.promotions.model.promotion.Promotion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPromotion(@Nullable com.belravel.nba.mobile.promotions.model.promotion.Promotion Promotion) {
        // The field is written outside the lock, while the dirty bit is set inside it.
        // executeBindings reads mPromotion only after taking the flags.
        this.mPromotion = Promotion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        // Schedules executeBindings instead of updating the views now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so change callbacks never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setPromotion arriving during this
        // pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sponsorString = null;
        com.belravel.nba.mobile.promotions.model.promotion.Promotion promotion = mPromotion;
        java.lang.String descString = null;
        int promotionGraphicVISIBLEGONE = 0;
        java.lang.String graphicURL = null;

        // 0x3 covers both the promotion bit 0x1 and the invalidateAll bit 0x2, so either one
        // causes a full rewrite.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null promotion all three strings stay null, so both texts are set to null
                // and the URL check picks GONE.
                if (promotion != null) {
                    // read promotion.description
                    descString = promotion.getDescription();
                    // read promotion.sponsor
                    sponsorString = promotion.getSponsor();
                    // read promotion.getThumbUrl()
                    graphicURL = promotion.getThumbUrl();
                }


                // read promotion.getThumbUrl() != null
                boolean promotionGraphicNUll = (graphicURL) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(promotionGraphicNUll) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read promotion.getThumbUrl() != null ? android.view.View.VISIBLE : android.view.View.GONE
                promotionGraphicVISIBLEGONE = ((promotionGraphicNUll) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, a promotion with a non-null thumbnail URL shows the image and passes that
        // URL to loadImage. A null URL hides the image and passes null to loadImage.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionOfferDetails, descString);
            this.promotionPromoImage.setVisibility(promotionGraphicVISIBLEGONE);
            com.belravel.nba.mobile.util.CustomBindingAdapter.loadImage(this.promotionPromoImage, graphicURL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sponsorAdText, sponsorString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promotion
        flag 1 (0x2L): null
        flag 2 (0x4L): android.view.View.GONE
        flag 3 (0x8L): android.view.View.VISIBLE
    flag mapping end*/
}
