package com.belravel.nba.mobile.home.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.android.ui.recycler.CustomViewTypeInjector;
import com.belravel.common.android.ui.recycler.ViewHolderCreator;

/** Picks the view type of a list item and makes its row; apps may add their own types and rows. */
public interface ViewHolderFactory<T> {

    Bindable<T> createViewHolder(ViewGroup parent, int viewType, RecyclerView recyclerView);

    int getItemViewType(T item);

    void registerCustomViewType(CustomViewTypeInjector<T> injector);

    void putCustomViewHolderCreator(int viewType, ViewHolderCreator<T> creator);
}
