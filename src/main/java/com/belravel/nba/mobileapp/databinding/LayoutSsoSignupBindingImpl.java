/*
 * Maps the sign-up layout's root and nine views found by id into slots and passes them to the base
 * class. It has no variables or expressions, so binding only tracks one full-rebind bit: the
 * constructor ends with invalidateAll, executeBindings clears the bit, and hasPendingBindings
 * reports whether a bind is still due.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

public class LayoutSsoSignupBindingImpl extends LayoutSsoSignupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers 1 to 9 match both the order of casts in the private constructor and the
        // base constructor's parameters.
        sViewsWithIds.put(R.id.signup_create_account_button, 1);
        sViewsWithIds.put(R.id.signup_confirm_password, 2);
        sViewsWithIds.put(R.id.signup_email, 3);
        sViewsWithIds.put(R.id.signup_first_name, 4);
        sViewsWithIds.put(R.id.signup_last_name, 5);
        sViewsWithIds.put(R.id.signup_password, 6);
        sViewsWithIds.put(R.id.signup_show_password, 7);
        sViewsWithIds.put(R.id.signup_title, 8);
        sViewsWithIds.put(R.id.top_image_url, 9);
    }

    public LayoutSsoSignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 and the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LayoutSsoSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (EditText) bindings[2], (EditText) bindings[3],
                (EditText) bindings[4], (EditText) bindings[5], (EditText) bindings[6], (View) bindings[7],
                (TextView) bindings[8], (ImageView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Runs after the field initializer below, so mDirtyFlags ends at 0x1 even though it is
        // declared last.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set; field initializers run right after the super call and before the
     * constructor body, so invalidateAll overwrites this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
