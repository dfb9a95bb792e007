/*
 * Connects the card_event_h1 layout's nine views to typed fields of the base binding. The public
 * constructor has mapBindings collect the views by id into an array, and the private constructor
 * passes slots 1 to 9 up in order. The class has no variables and no expressions, so a rebind only
 * clears the dirty flag set by invalidateAll.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

/** Binds card_event_h1: its views by id; the layout has no expressions to evaluate. */
public class CardEventH1BindingImpl extends CardEventH1Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_top_border, 1);
        sViewsWithIds.put(R.id.card_event_date, 2);
        sViewsWithIds.put(R.id.card_event_image, 3);
        sViewsWithIds.put(R.id.card_event_label, 4);
        sViewsWithIds.put(R.id.card_event_new_buttons_container, 5);
        sViewsWithIds.put(R.id.card_event_title, 6);
        sViewsWithIds.put(R.id.card_parent_container, 7);
        sViewsWithIds.put(R.id.card_share_button, 8);
        sViewsWithIds.put(R.id.vguideline, 9);
    }

    public CardEventH1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the nine mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CardEventH1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the slot numbers above: vguideline is slot 9, so it is the
        // last argument, cast to Guideline.
        super(bindingComponent, root, 0,
            (View) bindings[1],
            (FontTextView) bindings[2],
            (ImageView) bindings[3],
            (FontTextView) bindings[4],
            (LinearLayout) bindings[5],
            (FontTextView) bindings[6],
            (LinearLayout) bindings[7],
            (YCShareButtonView) bindings[8],
            (Guideline) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Lets the binding be retrieved from its root view later.
        setRootTag(root);
        // Called last, after all fields are assigned, so the scheduled rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a pending rebind, which hasPendingBindings reports as true.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work a rebind does is to reset the flag to zero.
            mDirtyFlags = 0;
        }
    }

    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x1L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
