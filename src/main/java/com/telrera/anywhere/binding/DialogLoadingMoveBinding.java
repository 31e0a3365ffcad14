/*
 * Binds the move loading dialog layout: a ProgressBar and a TextView below a LinearLayout root.
 * inflate loads R.layout.dialog_loading_move and bind checks both children before building the
 * binding, so callers can, for example, set the text on loadingText once the dialog content is
 * created.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class DialogLoadingMoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.pb_loading and must be a ProgressBar, or bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView loadingText;

  private DialogLoadingMoveBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the dialog content itself; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingMoveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If pb_loading is absent the break comes first and the message names pb_loading; tv_loading
    // is only checked once the progress bar is found.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // Requires the dialog root to be a LinearLayout.
      return new DialogLoadingMoveBinding((LinearLayout) rootView, progressBar, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
