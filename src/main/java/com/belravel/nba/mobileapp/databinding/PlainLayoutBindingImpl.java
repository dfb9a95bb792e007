/*
 * Base for bindings whose layouts have no mapped views, variables or expressions. The constructor
 * clears the root tag, stores the binding on the root and queues a full rebind, and a bind only
 * clears the single 0x1 bit.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Base of the bindings of layouts without views read from code or expressions to evaluate. */
public abstract class PlainLayoutBindingImpl extends ViewDataBinding {
    protected PlainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There is no mapBindings call here, so the root's tag is cleared directly instead of
        // through a mapped slot 0.
        root.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor body runs invalidateAll and sets 0x1; this
     * initializer runs first despite its place at the end.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
