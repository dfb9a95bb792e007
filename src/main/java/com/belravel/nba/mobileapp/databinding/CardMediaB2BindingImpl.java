/*
 * Binds card_media_b2, a media card with a date, a label, a share button, an inline player
 * container and a spinner, to the base binding's thirteen typed view fields. mapBindings walks the
 * tree once into a 14-slot array, with the root at slot 0 and the ids at slots 1 to 13. The
 * private constructor casts each slot in that order. With no variables or observed fields, the
 * class only tracks a dirty flag for the runtime.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

/** Binds card_media_b2: its views by id; the layout has no expressions to evaluate. */
public class CardMediaB2BindingImpl extends CardMediaB2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put assigns an array slot; the cast at that index in the private constructor must
        // match, e.g. slot 9 holds the share button view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_media_cardview, 1);
        sViewsWithIds.put(R.id.card_media_date, 2);
        sViewsWithIds.put(R.id.card_media_full_screen_toggle, 3);
        sViewsWithIds.put(R.id.card_media_image, 4);
        sViewsWithIds.put(R.id.card_media_inline_video_player_container, 5);
        sViewsWithIds.put(R.id.card_media_label, 6);
        sViewsWithIds.put(R.id.card_media_live_indicator, 7);
        sViewsWithIds.put(R.id.card_media_read_overlay, 8);
        sViewsWithIds.put(R.id.card_media_share_button, 9);
        sViewsWithIds.put(R.id.card_media_title, 10);
        sViewsWithIds.put(R.id.card_parent_container, 11);
        sViewsWithIds.put(R.id.video_spinner, 12);
        sViewsWithIds.put(R.id.video_spinner_frame, 13);
    }

    public CardMediaB2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots = 13 table entries plus the root at slot 0; sIncludes is null, so no included
        // layouts are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CardMediaB2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are registered, so no observable change can trigger onFieldChange.
        super(bindingComponent, root, 0,
            (AnalyticsReportingCardView) bindings[1],
            (FontTextView) bindings[2],
            (ImageView) bindings[3],
            (ImageView) bindings[4],
            (RelativeLayout) bindings[5],
            (FontTextView) bindings[6],
            (ImageView) bindings[7],
            (View) bindings[8],
            (YCShareButtonView) bindings[9],
            (FontTextView) bindings[10],
            (LinearLayout) bindings[11],
            (ProgressSpinner) bindings[12],
            (RelativeLayout) bindings[13]);
        ((View) bindings[0]).setTag(null);
        // The root's plain tag was cleared just above; this then ties the root view to this
        // binding.
        setRootTag(root);
        // Marks bit 1 dirty and requests a rebind; the later executeBindings pass resets it.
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
            // Reads the flag under the same lock the writers use, so a set or clear on another
            // thread is seen whole.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable id: the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written here.
            mDirtyFlags = 0;
        }
    }

    /**
     * Initial all-ones value keeps pending bindings true until invalidateAll sets 1 and
     * executeBindings sets 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
