/*
 * Wraps another RecyclerView.Adapter and sends every overridden call to it unchanged, so a
 * subclass can override only the calls it needs to change. The constructor registers an observer
 * on the wrapped adapter, and that observer's callbacks call j, o, q, n and r on this wrapper. C
 * and E are also passed straight through, so observers given to the wrapper end up registered on
 * the wrapped adapter.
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
        adapter.C(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                j();
            }

            @Override
            public void b(int positionStart, int itemCount) {
                o(positionStart, itemCount);
            }

            @Override
            public void d(int positionStart, int itemCount) {
                q(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Only fromPosition and toPosition go on to n; itemCount is not passed on.
                n(fromPosition, toPosition);
            }

            @Override
            public void f(int positionStart, int itemCount) {
                r(positionStart, itemCount);
            }
        });
    }

    public RecyclerView.Adapter getWrapped() {
        return wrapped;
    }

    @Override
    public void A(RecyclerView.ViewHolder holder) {
        wrapped.A(holder);
    }

    @Override
    public void B(RecyclerView.ViewHolder holder) {
        wrapped.B(holder);
    }

    /**
     * Registration goes to the wrapped adapter and is not kept here. The constructor calls
     * adapter.C directly, so its own observer never passes through this override.
     */
    @Override
    public void C(RecyclerView.AdapterDataObserver observer) {
        wrapped.C(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        wrapped.setHasStableIds(hasStableIds);
    }

    @Override
    public void E(RecyclerView.AdapterDataObserver observer) {
        wrapped.E(observer);
    }

    @Override
    public int e() {
        return wrapped.e();
    }

    @Override
    public long f(int position) {
        return wrapped.f(position);
    }

    @Override
    public int g(int position) {
        return wrapped.g(position);
    }

    @Override
    public void t(RecyclerView recyclerView) {
        wrapped.t(recyclerView);
    }

    @Override
    public void u(RecyclerView.ViewHolder holder, int position) {
        wrapped.u(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder w(ViewGroup parent, int viewType) {
        return wrapped.w(parent, viewType);
    }

    @Override
    public void x(RecyclerView recyclerView) {
        wrapped.x(recyclerView);
    }

    @Override
    public boolean y(RecyclerView.ViewHolder holder) {
        return wrapped.y(holder);
    }

    @Override
    public void z(RecyclerView.ViewHolder holder) {
        wrapped.z(holder);
    }
}
