package com.dranotix.tickets.base

import java.lang.ref.WeakReference

abstract class BasePresenter<V> {
    /**
     * Held weakly so a destroyed view is not kept alive; getView returns null once it is collected
     * or before setView.
     */
    private var viewRef: WeakReference<V>? = null

    // The same view for subclasses that read it as a property.
    @get:JvmName("getViewProperty")
    protected val view: V?
        get() = viewRef?.get()

    fun setView(view: V) {
        this.viewRef = WeakReference(view)
    }

    fun getView(): V? {
        return viewRef?.get()
    }
}
