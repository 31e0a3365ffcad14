/*
 * Wraps another RecyclerView.Adapter and sends every overridden call to it unchanged, so a
 * subclass can override only the calls it needs to change. The constructor registers an observer
 * on the wrapped adapter, and that observer's callbacks notify this wrapper of the same changes,
 * shifted past getHeaderCount() rows; observers given to the wrapper, a RecyclerView's among
 * them, hear those shifted changes.
 */
package com.telrera.anywhere.headerfooter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class WrapperAdapter extends RecyclerView.Adapter {

    /**
     * Set once in the constructor; every delegating override, and every subclass, reaches the
     * inner adapter through this field or through getWrapped().
     */
    protected final RecyclerView.Adapter wrapped;

    public WrapperAdapter(RecyclerView.Adapter adapter) {
        wrapped = adapter;
        // Forward every change of the wrapped adapter to this adapter's observers
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Only fromPosition and toPosition go on to notifyItemMoved; itemCount is not passed on.
                notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }
        });
    }

    /** Rows shown before the wrapped adapter's, which shift the positions it reports. */
    protected int getHeaderCount() {
        return 0;
    }

    public RecyclerView.Adapter getWrapped() {
        return wrapped;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        wrapped.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrapped.onViewRecycled(holder);
    }

    /** Passed to the wrapped adapter, whose ids getItemId returns. */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        wrapped.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return wrapped.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrapped.onViewAttachedToWindow(holder);
    }
}
