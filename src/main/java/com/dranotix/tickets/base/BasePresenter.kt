package com.dranotix.tickets.base

import java.lang.ref.WeakReference

abstract class BasePresenter<V> {
    /**
     * Held weakly so a destroyed view is not kept alive; getView returns null once it is collected
     * or before setView.
     */
    private var view: WeakReference<V>? = null

    fun setView(view: V) {
        this.view = WeakReference(view)
    }

    fun getView(): V? {
        return view?.get()
    }
}
