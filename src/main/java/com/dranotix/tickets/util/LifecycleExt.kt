package com.dranotix.tickets.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Adds the observer to the whole app's lifecycle; Lifecycle only takes observers on the main
 * thread, so a call from elsewhere is posted there.
 */
internal fun addObserverOnMainThread(observer: LifecycleObserver) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    } else {
        Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(observer) }
    }
}
