/*
 * Wraps the item_route layout, whose RelativeLayout root also serves as the rlRoot field. inflate
 * builds the tree and passes it to bind. bind looks up nine child ids in a fixed order, assigns
 * rlRoot from the root itself without any lookup, and returns the holder or throws naming the
 * first missing id. The cbDelete child is a CollectionCheckBox, so the layout must declare that
 * class or a subclass under cb_delete.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;
import com.telrera.anywhere.view.CollectionCheckBox;

public final class ItemRouteBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; the same object is also published as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CollectionCheckBox cbDelete;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llStart;

  /**
   * Same object as rootView: bind takes it from the root rather than by id, so it can never be
   * reported missing.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private ItemRouteBinding(@NonNull RelativeLayout rootView, @NonNull CollectionCheckBox cbDelete,
      @NonNull LinearLayout llEnd, @NonNull LinearLayout llStart, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvEnd, @NonNull TextView tvNickname, @NonNull TextView tvStart,
      @NonNull TextView tvTime, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.llEnd = llEnd;
    this.llStart = llStart;
    this.rlRoot = rlRoot;
    this.tvEnd = tvEnd;
    this.tvNickname = tvNickname;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row's root is returned; when a parent is passed, its layout
    // parameters are applied without attaching unless attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // The lookup order here sets which id the error names when more than one is absent.
      id = R.id.cb_delete;
      CollectionCheckBox cbDelete = rootView.findViewById(id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = rootView.findViewById(id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here even if a later id is also missing; no id is set because the root
      // cannot be absent.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Root and rlRoot receive the same view, one cast here and one cast earlier.
      return new ItemRouteBinding((RelativeLayout) rootView, cbDelete, llEnd, llStart, rlRoot, tvEnd,
          tvNickname, tvStart, tvTime, viewBottom, viewTop);
    }
    // For example, if only view_top is missing, every earlier lookup passes and the message names
    // view_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
