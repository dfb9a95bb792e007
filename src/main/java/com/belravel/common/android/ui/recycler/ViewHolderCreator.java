package com.belravel.common.android.ui.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Makes the row for a custom view type of a list. */
public interface ViewHolderCreator<T> {
    Bindable<T> create(ViewGroup parent, int viewType, RecyclerView recyclerView);
}
