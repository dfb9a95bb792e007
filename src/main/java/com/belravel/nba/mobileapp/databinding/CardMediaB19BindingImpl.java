/*
 * Concrete binding for card_media_b19 that looks up its views once and binds no variables.
 * mapBindings fills a 12-slot array: the root goes in slot 0 and the 11 ids in sViewsWithIds go in
 * slots 1 to 11. The private constructor casts each slot to the matching parent field. Pending
 * work is a single flag word guarded by this object's monitor: invalidateAll sets it,
 * hasPendingBindings tests it, and executeBindings clears it.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belravel.nba.mobileapp.R;

public class CardMediaB19BindingImpl extends CardMediaB19Binding  {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each view id its slot, starting at 1 because slot 0 is the root. The 11 entries
        // plus the root give the array size of 12 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_parent_container, 1);
        sViewsWithIds.put(R.id.card_media_image, 2);
        sViewsWithIds.put(R.id.card_media_live_indicator, 3);
        sViewsWithIds.put(R.id.card_media_overlay_icon, 4);
        sViewsWithIds.put(R.id.card_media_duration, 5);
        sViewsWithIds.put(R.id.card_media_inline_video_player_container, 6);
        sViewsWithIds.put(R.id.video_spinner_frame, 7);
        sViewsWithIds.put(R.id.video_spinner, 8);
        sViewsWithIds.put(R.id.card_media_full_screen_toggle, 9);
        sViewsWithIds.put(R.id.card_media_read_overlay, 10);
        sViewsWithIds.put(R.id.card_media_title, 11);
    }

    /**
     * All bits set at first, so the binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public CardMediaB19BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CardMediaB19BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers, not the field order. For example, cardMediaDuration reads
        // bindings[5] because card_media_duration was assigned 5, and the full-screen toggle reads
        // bindings[9]. The local field count is 0.
        super(bindingComponent, root, 0
            , (com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView) bindings[0]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[10]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (com.belravel.common.android.ui.ProgressSpinner) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clears the root's plain tag from the layout before setRootTag records this binding on
        // the root.
        this.cardMediaCardview.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x1 and requests a rebind.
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
            // Nonzero means pending, whether the value is -1 from construction or 0x1 from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The id is not checked and the value is not kept, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view is changed. It uses the lock shared with invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
