/*
 * Wraps the dialog_checking_client_update layout, a LinearLayout root holding a
 * VerticalProgressBar and a TextView. inflate creates the tree and delegates to bind. bind finds
 * pb_loading, then tv_loading, and throws naming the first one missing. Once built, both fields
 * are final and non-null for the life of the holder.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;
import com.telrera.anywhere.view.VerticalProgressBar;

public final class DialogCheckingClientUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalProgressBar pbLoading;

  @NonNull
  public final TextView tvLoading;

  private DialogCheckingClientUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalProgressBar pbLoading, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckingClientUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is created detached and its XML layout_*
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckingClientUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // explicitly, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.dialog_checking_client_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckingClientUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_loading;
      // The assignment requires a view of the custom VerticalProgressBar type; a plain progress
      // bar with this ID throws ClassCastException.
      VerticalProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed; otherwise control goes to the
      // named-ID error below.
      return new DialogCheckingClientUpdateBinding((LinearLayout) rootView, pbLoading, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
