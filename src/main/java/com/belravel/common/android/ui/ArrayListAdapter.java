package com.belravel.common.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over rows of one type: a subclass builds the view of each row (getView with the row),
 * may give each row a view type and say whether it can be tapped; inflate and format help it fill views.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final LayoutInflater inflate;
    protected final ViewFormatter format = new ViewFormatter();
    private ArrayList<T> items;

    public ArrayListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public ArrayListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.inflate = LayoutInflater.from(context);
        this.items = items == null ? new ArrayList<T>() : items;
    }

    protected abstract View getView(View convertView, T row, int position);

    public int getItemViewType(T row) {
        return 0;
    }

    public boolean isEnabled(T row) {
        return true;
    }

    /** Shows these rows in place of the ones before. */
    public void setItems(ArrayList<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public T itemAtIndex(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(items.get(position));
    }

    @Override
    public boolean isEnabled(int position) {
        return isEnabled(items.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(convertView, items.get(position), position);
    }
}
