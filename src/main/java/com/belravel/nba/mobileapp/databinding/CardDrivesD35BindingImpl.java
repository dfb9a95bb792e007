/*
 * Connects the card_drives_d35 layout's views to typed fields and keeps a dirty-flag word that
 * drives rebinding. The public constructor has mapBindings fill an array indexed by sViewsWithIds,
 * and the private constructor hands those slots to the base class, cast in slot order.
 * invalidateAll marks the binding dirty and schedules a rebind, and executeBindings then only
 * clears the flag, because no view is set from data. The one variable, isInCarousel, arrives
 * through setVariable or its setter and is only stored.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.home.recycler.drives.d35.ArcView;
import com.belravel.nba.mobileapp.R;

/** Binds card_drives_d35: its views by id; the layout has no expressions to evaluate. */
public class CardDrivesD35BindingImpl extends CardDrivesD35Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left null because the layout maps no included layouts.
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slot 0 is kept for the
        // root, so these slots run from 1 to 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ball_on_name, 1);
        sViewsWithIds.put(R.id.ball_on_value, 2);
        sViewsWithIds.put(R.id.border1, 3);
        sViewsWithIds.put(R.id.border2, 4);
        sViewsWithIds.put(R.id.border3, 5);
        sViewsWithIds.put(R.id.current_play_body, 6);
        sViewsWithIds.put(R.id.current_play_header, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.down_name, 9);
        sViewsWithIds.put(R.id.down_value, 10);
        sViewsWithIds.put(R.id.expand, 11);
        sViewsWithIds.put(R.id.field_image_parent, 12);
        sViewsWithIds.put(R.id.field_image_view, 13);
        sViewsWithIds.put(R.id.left_line, 14);
        sViewsWithIds.put(R.id.left_score, 15);
        sViewsWithIds.put(R.id.next_previous_page_selector, 16);
        sViewsWithIds.put(R.id.play_stats_parent, 17);
        sViewsWithIds.put(R.id.right_line, 18);
        sViewsWithIds.put(R.id.right_score, 19);
        sViewsWithIds.put(R.id.score_dash, 20);
        sViewsWithIds.put(R.id.sponsor_image, 21);
        sViewsWithIds.put(R.id.stats_parent, 22);
        sViewsWithIds.put(R.id.team_logo_background, 23);
        // The highest slot is 24, so mapBindings is asked for 25 slots (24 plus the root). Adding
        // a view needs a new slot here, a larger count and a matching constructor argument at that
        // position.
        sViewsWithIds.put(R.id.team_name, 24);
    }

    @NonNull
    private final AnalyticsReportingCardView mboundView0;

    public CardDrivesD35BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and stores each view it finds in
        // sViewsWithIds at that view's slot, for example team_name at bindings[24].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private CardDrivesD35BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched, which fits onFieldChange returning
        // false. The casts follow the slot order of sViewsWithIds, and a view of a different class
        // in a slot throws ClassCastException here.
        super(bindingComponent, root, 0,
            (FontTextView) bindings[1],
            (FontTextView) bindings[2],
            (View) bindings[3],
            (View) bindings[4],
            (View) bindings[5],
            (FontTextView) bindings[6],
            (FontTextView) bindings[7],
            (View) bindings[8],
            (FontTextView) bindings[9],
            (FontTextView) bindings[10],
            (ImageView) bindings[11],
            (ConstraintLayout) bindings[12],
            (ImageView) bindings[13],
            (ImageView) bindings[14],
            (FontTextView) bindings[15],
            (LinearLayout) bindings[16],
            (LinearLayout) bindings[17],
            (ArcView) bindings[18],
            (FontTextView) bindings[19],
            (FontTextView) bindings[20],
            (ImageView) bindings[21],
            (LinearLayout) bindings[22],
            (FrameLayout) bindings[23],
            (FontTextView) bindings[24]);
        // Slot 0 holds the root view, kept here with its concrete card type.
        this.mboundView0 = (AnalyticsReportingCardView) bindings[0];
        // Clears the tag the layout set on the root, since mapBindings has already read the views.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags leaves construction as 0x2L rather than
        // all ones, with a first rebind already scheduled.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending in hasPendingBindings; executeBindings resets it
            // to 0.
            mDirtyFlags = 0x2L;
        }
        // Called outside the lock; the base class schedules executeBindings rather than running it
        // now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the id of the isInCarousel variable; any other id is refused and returns false.
        if (4 == variableId) {
            setIsInCarousel((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsInCarousel(@Nullable Boolean isInCarousel) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so this call
        // changes nothing on screen.
        this.mIsInCarousel = isInCarousel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0 in the constructor), so there is no
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, since no view property comes from an
            // expression; hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set and is overwritten by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
