package com.belravel.common.android.ui.recycler;

/** Picks a custom view type for an item, or -1 to leave it to the list's own types. */
public interface CustomViewTypeInjector<T> {
    int getViewType(T item);
}
