/*
 * Completes CardMediaB4Binding for the card_media_b4 layout, which has no variables or observable
 * fields to bind. The public constructor has mapBindings walk the root once and store each
 * id-bearing view in a fixed array slot. The private constructor then casts those slots into the
 * parent's fields, tags the root and requests a first rebind. A single dirty-flag word records
 * whether a rebind is pending, and executeBindings only clears it.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belravel.nba.mobileapp.R;

public class CardMediaB4BindingImpl extends CardMediaB4Binding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the eight
        // ids take slots 1 through 8 and the array length passed to mapBindings is 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_parent_container, 1);
        sViewsWithIds.put(R.id.card_media_label, 2);
        sViewsWithIds.put(R.id.card_media_title, 3);
        sViewsWithIds.put(R.id.card_media_image, 4);
        sViewsWithIds.put(R.id.card_media_live_indicator, 5);
        sViewsWithIds.put(R.id.card_media_read_overlay, 6);
        sViewsWithIds.put(R.id.card_media_date, 7);
        sViewsWithIds.put(R.id.card_media_share_button, 8);
    }

    public CardMediaB4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CardMediaB4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. Each cast must agree with the slot numbers above; for
        // example, card_media_date was put at 7, so bindings[7] becomes cardMediaDate.
        super(bindingComponent, root, 0
            , (com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView) bindings[0]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (com.belravel.nba.mobile.ui.YCShareButtonView) bindings[8]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tag that mapBindings has already read from the root. setRootTag then stores
        // this binding on the view so that DataBindingUtil.getBinding can return it.
        this.cardMediaCardview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it marks a rebind as pending before
                // requestRebind schedules one.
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
        synchronized(this) {
            // No view is written here. Clearing the flags is enough for hasPendingBindings to
            // report false afterward.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending from the start. The
     * constructor's invalidateAll then narrows the value to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
