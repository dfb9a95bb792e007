/*
 * Binds card_media_b7's nine views that carry ids, among them a sponsor logo and a share button,
 * into the base binding. mapBindings fills a 10-slot array, with the root at slot 0. The private
 * constructor casts slots 1 to 9 in the order of the id table. Apart from that, it only keeps a
 * dirty flag that invalidateAll sets and executeBindings clears, because the layout has no
 * variables.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

/** Binds card_media_b7: its views by id; the layout has no expressions to evaluate. */
public class CardMediaB7BindingImpl extends CardMediaB7Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 follow the order here; reorder these and the casts in the private
        // constructor must follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_media_date, 1);
        sViewsWithIds.put(R.id.card_media_image, 2);
        sViewsWithIds.put(R.id.card_media_live_indicator, 3);
        sViewsWithIds.put(R.id.card_media_overlay_icon, 4);
        sViewsWithIds.put(R.id.card_media_read_overlay, 5);
        sViewsWithIds.put(R.id.card_media_share_button, 6);
        sViewsWithIds.put(R.id.card_media_sponsor_logo, 7);
        sViewsWithIds.put(R.id.card_media_title, 8);
        sViewsWithIds.put(R.id.card_parent_container, 9);
    }

    public CardMediaB7BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the 9 ids plus the root at 0, with no included layouts since sIncludes is
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CardMediaB7BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so nothing is observed for changes.
        super(bindingComponent, root, 0,
            (FontTextView) bindings[1],
            (ImageView) bindings[2],
            (ImageView) bindings[3],
            (ImageView) bindings[4],
            (View) bindings[5],
            (YCShareButtonView) bindings[6],
            (ImageView) bindings[7],
            (FontTextView) bindings[8],
            (LinearLayout) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Links this binding to the root view after its plain tag was cleared.
        setRootTag(root);
        // Sets the flag to 1 and schedules one rebind.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id gives false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
