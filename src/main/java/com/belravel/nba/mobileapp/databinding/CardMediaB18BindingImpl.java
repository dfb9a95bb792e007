/*
 * Connects the card_media_b18 layout's ten views, among them a title container, a title divider
 * and a vertical guideline, to typed fields of the base binding. The public constructor has
 * mapBindings collect the views by id into an array, and the private one passes slots 1 to 10 to
 * the base class in order. There are no variables or expressions, so a rebind only clears the
 * dirty flag that invalidateAll sets.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.RoundedCardImageView;
import com.belravel.nba.mobileapp.R;

/** Binds card_media_b18: its views by id; the layout has no expressions to evaluate. */
public class CardMediaB18BindingImpl extends CardMediaB18Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids map to slots 1 to 10; slot 0 stays for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_media_date, 1);
        sViewsWithIds.put(R.id.card_media_live_indicator, 2);
        sViewsWithIds.put(R.id.card_media_overlay_icon, 3);
        sViewsWithIds.put(R.id.card_media_read_overlay, 4);
        sViewsWithIds.put(R.id.card_media_rounded_image_container, 5);
        sViewsWithIds.put(R.id.card_media_title, 6);
        sViewsWithIds.put(R.id.card_media_title_container, 7);
        sViewsWithIds.put(R.id.card_media_title_divider, 8);
        sViewsWithIds.put(R.id.card_parent_container, 9);
        sViewsWithIds.put(R.id.vguideline, 10);
    }

    public CardMediaB18BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the ten views listed above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CardMediaB18BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 8 are both plain View (read overlay and title divider), so their order, not
        // their type, decides which field each one fills.
        super(bindingComponent, root, 0,
            (FontTextView) bindings[1],
            (ImageView) bindings[2],
            (ImageView) bindings[3],
            (View) bindings[4],
            (RoundedCardImageView) bindings[5],
            (FontTextView) bindings[6],
            (LinearLayout) bindings[7],
            (View) bindings[8],
            (ConstraintLayout) bindings[9],
            (Guideline) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Lets code reach this binding from the root view.
        setRootTag(root);
        // The binding is marked dirty with a rebind scheduled before construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value signals a pending rebind.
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
        // No variables are declared, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind has no view updates to make and only resets the flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * Overwritten with 0x1L when the constructor runs invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
