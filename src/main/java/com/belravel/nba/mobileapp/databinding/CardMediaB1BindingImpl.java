/*
 * Connects the card_media_b1 layout's nine views, among them a card view, a rounded image
 * container and a share button, to typed fields of the base binding. mapBindings places the views
 * into an array by the slot numbers in sViewsWithIds, and the private constructor casts slots 1 to
 * 9 and passes them on in that order. There are no variables or expressions, so the dirty flag
 * only records whether executeBindings still has to run.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.home.cards.ui.RoundedCardImageView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

/** Binds card_media_b1: its views by id; the layout has no expressions to evaluate. */
public class CardMediaB1BindingImpl extends CardMediaB1Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // card_media_cardview takes slot 1 as a nested view; the root itself takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_media_cardview, 1);
        sViewsWithIds.put(R.id.card_media_date, 2);
        sViewsWithIds.put(R.id.card_media_label, 3);
        sViewsWithIds.put(R.id.card_media_live_indicator, 4);
        sViewsWithIds.put(R.id.card_media_read_overlay, 5);
        sViewsWithIds.put(R.id.card_media_rounded_image_container, 6);
        sViewsWithIds.put(R.id.card_media_share_button, 7);
        sViewsWithIds.put(R.id.card_media_title, 8);
        sViewsWithIds.put(R.id.card_parent_container, 9);
    }

    public CardMediaB1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root and the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CardMediaB1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be an AnalyticsReportingCardView and slot 6 a RoundedCardImageView; if
        // either view's class changes in the layout, these casts throw ClassCastException.
        super(bindingComponent, root, 0,
            (AnalyticsReportingCardView) bindings[1],
            (FontTextView) bindings[2],
            (FontTextView) bindings[3],
            (ImageView) bindings[4],
            (View) bindings[5],
            (RoundedCardImageView) bindings[6],
            (YCShareButtonView) bindings[7],
            (FontTextView) bindings[8],
            (ConstraintLayout) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Associates the binding with the root so it can be found from the view.
        setRootTag(root);
        // Leaves a first rebind scheduled and hasPendingBindings true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is tested only for zero against nonzero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so there is never a rebind to request.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind here only resets the flag, since no view is bound to data.
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by invalidateAll in the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
