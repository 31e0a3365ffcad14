/*
 * Adds the same inset on all four sides of every RecyclerView item, so two neighbouring items are
 * separated by twice the value while the list edges get it once.
 */
package com.telrera.anywhere.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacingItemDecoration(@NonNull Context context, @DimenRes int spacing) {
        // getDimensionPixelSize rounds the dimension to whole pixels, so both constructors end up
        // holding a pixel count.
        this(context.getResources().getDimensionPixelSize(spacing));
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spacing 8, every item gets 8 px left, top, right and bottom, so two stacked items
        // sit 16 px apart.
        rect.set(spacing, spacing, spacing, spacing);
    }
}
