/*
 * Binds one item_position layout to typed fields: a RelativeLayout root, the llContent container,
 * a CollectionCheckBox named cbDelete, and two text views. Instances come only from bind, either
 * directly or through the inflate overloads. bind looks up four children by id and takes the root
 * from the view it was given. The root therefore appears twice, as the private rootView behind
 * getRoot and as the public rootLayout field.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.view.CollectionCheckBox;

public final class ItemPositionBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tvAddress;

  @androidx.annotation.NonNull
  public final LinearLayout llContent;

  /**
   * The lookup casts to CollectionCheckBox, so the view at cb_delete must be of that class or a
   * subclass.
   */
  @androidx.annotation.NonNull
  public final CollectionCheckBox cbDelete;

  // The root view itself, exposed as a field
  @androidx.annotation.NonNull
  public final RelativeLayout rootLayout;

  @androidx.annotation.NonNull
  public final TextView tvTime;

  private ItemPositionBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TextView tvAddress, @androidx.annotation.NonNull LinearLayout llContent,
      @androidx.annotation.NonNull CollectionCheckBox cbDelete,
      @androidx.annotation.NonNull RelativeLayout rootLayout, @androidx.annotation.NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.llContent = llContent;
    this.cbDelete = cbDelete;
    this.rootLayout = rootLayout;
    this.tvTime = tvTime;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPositionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemPositionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with attachment done by hand, so bind sees the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPositionBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_delete;
      // A view found at cb_delete but of another type throws ClassCastException here rather than
      // the missing-view exception below.
      CollectionCheckBox cbDelete = rootView.findViewById(id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // No lookup or null check is needed, since rootView was passed in non-null; a root that is
      // not a RelativeLayout fails with ClassCastException at this cast.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters, so getRoot() and the
      // rootLayout field always return the same object.
      return new ItemPositionBinding(rootLayout, tvAddress, llContent, cbDelete, rootLayout,
          tvTime);
    }
    // id is never the root's id, since the root is not looked up; it names cb_delete, ll_content,
    // tv_address or tv_time, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
