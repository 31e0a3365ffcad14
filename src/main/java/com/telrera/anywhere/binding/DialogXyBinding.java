/*
 * Inflates or wraps the dialog_xy layout and exposes its root LinearLayout plus eight child views
 * as final fields. Both inflate overloads lead into bind. bind looks up every required ID under
 * the root in a fixed order and calls the private constructor only once all of them are found, so
 * every instance holds non-null references. A missing child ends the lookup with a
 * NullPointerException that names the resource. A child of another widget type fails on its cast
 * instead.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class DialogXyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvXy;

  @NonNull
  public final View horizontalSplit;

  @NonNull
  public final View verticalSplit;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private DialogXyBinding(@NonNull LinearLayout root, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleView, @NonNull TextView tvXy,
      @NonNull View horizontalSplit, @NonNull View verticalSplit) {
    this.root = root;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.tvXy = tvXy;
    this.horizontalSplit = horizontalSplit;
    this.verticalSplit = verticalSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogXyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, comes back for bind to
    // cast, while the parent can still supply layout params. Attaching is then done by hand, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_xy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXyBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. id keeps the
    // last ID tried, so the message names the first missing view in lookup order. For example, if
    // btn_negative exists but btn_positive does not, the message names btn_positive.
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_xy;
      TextView tvXy = rootView.findViewById(id);
      if (tvXy == null) {
        break missingId;
      }

      id = R.id.view_split_horizontal;
      View horizontalSplit = rootView.findViewById(id);
      if (horizontalSplit == null) {
        break missingId;
      }

      id = R.id.view_split_vertical;
      View verticalSplit = rootView.findViewById(id);
      if (verticalSplit == null) {
        break missingId;
      }

      return new DialogXyBinding((LinearLayout) rootView, btnNegative, btnPositive, buttonLayout,
          contentLayout, titleView, tvXy, horizontalSplit, verticalSplit);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
