/*
 * Adds an optional header row before the wrapped adapter's rows and an optional footer row after
 * them, each backed by a single View the caller supplies. getItemCount() and getItemViewType() count and label the extra
 * rows, and getItemViewType() and onBindViewHolder() shift the remaining positions down by one when a header exists. onCreateViewHolder() wraps
 * the header or footer view in a bare ViewHolder, and onAttachedToRecyclerView() records the layout manager so grid
 * layouts can give both extra rows their own span handling.
 */
package com.telrera.anywhere.headerfooter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HeaderFooterAdapter extends WrapperAdapter {

    /**
     * Negative view types mark the extra rows. getItemViewType() returns them before it asks the wrapped
     * adapter, and onCreateViewHolder() checks for them before it delegates.
     */
    public static final int TYPE_HEADER = -1;
    public static final int TYPE_FOOTER = -2;

    /**
     * Null means there is no header; hasHeader() and every position shift read this field at call
     * time.
     */
    private View headerView;
    private View footerView;

    /**
     * Captured in onAttachedToRecyclerView() and null until then, so onCreateViewHolder() skips the staggered-grid branch for any view
     * created before onAttachedToRecyclerView() runs.
     */
    private RecyclerView.LayoutManager layoutManager;

    public HeaderFooterAdapter(@NonNull RecyclerView.Adapter adapter) {
        super(adapter);
    }

    private boolean hasFooter() {
        return footerView != null;
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    // Header and footer take the full span of a grid
    private void applyGridSpanLookup(RecyclerView.LayoutManager lm) {
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) lm;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Evaluated on each lookup, so a header or footer set after installation still
                    // counts. With both present and 3 wrapped rows, positions 0 and 4 get getSpanCount() and
                    // positions 1 to 3 get 1.
                    final boolean isHeader = HeaderFooterAdapter.this.hasHeader() && position == 0;
                    final boolean isFooter = HeaderFooterAdapter.this.hasFooter()
                            && position == HeaderFooterAdapter.this.getItemCount() - 1;

                    return isFooter || isHeader ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    protected int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    public void removeFooter() {
        footerView = null;
        // Clears the footer so getItemCount() and getItemViewType() stop counting it, then calls notifyDataSetChanged() on the wrapped adapter
        // rather than on this one; the other three setters follow the same pattern.
        getWrapped().notifyDataSetChanged();
    }

    public void removeHeader() {
        headerView = null;
        getWrapped().notifyDataSetChanged();
    }

    public void setFooter(View view) {
        footerView = view;
        getWrapped().notifyDataSetChanged();
    }

    public void setHeader(View view) {
        headerView = view;
        getWrapped().notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        if (hasHeader()) {
            count++;
        }
        if (hasFooter()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, a footer and 3 wrapped rows, getItemCount() is 5: position 0 is the header, position
        // 4 is the footer, and position 2 maps to wrapped position 1.
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        } else if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            position = hasHeader() ? position - 1 : position;
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = recyclerView.getLayoutManager();
        applyGridSpanLookup(layoutManager);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows are never passed on, because their views come ready-made from
        // onCreateViewHolder(). Other positions drop by one for the header before delegating.
        if (getItemViewType(position) != TYPE_HEADER && getItemViewType(position) != TYPE_FOOTER) {
            position = hasHeader() ? position - 1 : position;
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_HEADER) {
            view = headerView;
        } else if (viewType == TYPE_FOOTER) {
            view = footerView;
        }
        if (view != null) {
            // Header and footer take the full span of a staggered grid
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams;
                if (layoutParams != null) {
                    // Keeps the view's own width and height when it already has layout params;
                    // otherwise it uses full width and content height.
                    staggeredLayoutParams = new StaggeredGridLayoutManager.LayoutParams(layoutParams.width,
                            layoutParams.height);
                } else {
                    staggeredLayoutParams = new StaggeredGridLayoutManager.LayoutParams(
                            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                }
                staggeredLayoutParams.setFullSpan(true);
                view.setLayoutParams(staggeredLayoutParams);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
