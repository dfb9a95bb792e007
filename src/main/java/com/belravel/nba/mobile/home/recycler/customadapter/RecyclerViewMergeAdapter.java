/*
 * Concatenates child adapters into one list, where positions run through the children in order and
 * each child's items follow the previous child's. View types are assigned lazily in
 * getItemViewType, one for each distinct pair of child adapter and child view type. These pairs
 * are kept in two parallel lists that onCreateViewHolder reads back, so creation goes to the
 * owning child with that child's own type. Any change a child reports is forwarded as a full
 * data-set change.
 */
package com.belravel.nba.mobile.home.recycler.customadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after another in a single RecyclerView. Each (adapter, view type) pair
 * gets its own view type here, so rows are created and bound by the adapter that owns them.
 */
public class RecyclerViewMergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The children are kept in display order, and each one added here is registered with the
     * forwarder.
     */
    private final List<RecyclerView.Adapter> adapters = new ArrayList<>();
    /**
     * This list runs parallel to typeLocalTypes: index t is the merged view type for this child
     * paired with that child's type. Entries are only ever appended.
     */
    private final List<RecyclerView.Adapter> typeAdapters = new ArrayList<>();
    private final List<Integer> typeLocalTypes = new ArrayList<>();

    /**
     * Child ranges are not translated into merged positions, so each child event of any kind
     * becomes a full refresh.
     */
    private final RecyclerView.AdapterDataObserver forwarder = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public void addAdapter(RecyclerView.Adapter adapter) {
        addAdapter(adapters.size(), adapter);
    }

    /** Inserts the adapter at this index among the adapters (not item position). */
    public void addAdapter(int index, RecyclerView.Adapter adapter) {
        adapters.add(index, adapter);
        adapter.registerAdapterDataObserver(forwarder);
    }

    public void clearAdapters() {
        for (RecyclerView.Adapter adapter : adapters) {
            adapter.unregisterAdapterDataObserver(forwarder);
        }
        adapters.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter adapter : adapters) count += adapter.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (RecyclerView.Adapter adapter : adapters) {
            int size = adapter.getItemCount();
            if (position < size) {
                int localType = adapter.getItemViewType(position);
                // This is a linear search for an existing pair. A new pair takes the next index,
                // so the first pair seen becomes type 0.
                for (int t = 0; t < typeAdapters.size(); t++) {
                    if (typeAdapters.get(t) == adapter && typeLocalTypes.get(t) == localType) return t;
                }
                typeAdapters.add(adapter);
                typeLocalTypes.add(localType);
                return typeAdapters.size() - 1;
            }
            // This turns the position into one within the next child. With children of 3 and 5
            // items, merged position 4 becomes position 1 of the second child.
            position -= size;
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return typeAdapters.get(viewType).onCreateViewHolder(parent, typeLocalTypes.get(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (RecyclerView.Adapter adapter : adapters) {
            int size = adapter.getItemCount();
            if (position < size) {
                adapter.onBindViewHolder(holder, position);
                return;
            }
            position -= size;
        }
    }
}
