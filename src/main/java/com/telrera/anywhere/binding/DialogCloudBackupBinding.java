/*
 * Wraps an inflated dialog_cloud_backup layout in an object that holds typed references to its
 * root LinearLayout, the btnFinish button, the pbRunning progress bar and two text views. Both
 * inflate overloads lead into bind. bind looks up each child by id and builds the holder only when
 * every child is found; otherwise it throws. The references are final and set once, so a binding
 * always matches the view tree it was built from.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.douuokai.cc.R;

public final class DialogCloudBackupBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final Button btnFinish;

  @androidx.annotation.NonNull
  public final ProgressBar pbRunning;

  @androidx.annotation.NonNull
  public final TextView tvContent;

  @androidx.annotation.NonNull
  public final TextView tvProgress;

  private DialogCloudBackupBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button btnFinish, @androidx.annotation.NonNull ProgressBar pbRunning,
      @androidx.annotation.NonNull TextView tvContent, @androidx.annotation.NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.pbRunning = pbRunning;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogCloudBackupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogCloudBackupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so this keeps
    // returning the layout root rather than the parent; a non-null parent still supplies layout
    // params. attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_cloud_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogCloudBackupBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.pb_running;
      ProgressBar pbRunning = rootView.findViewById(id);
      if (pbRunning == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root fails here with
      // ClassCastException rather than through the missing-view path.
      return new DialogCloudBackupBinding((LinearLayout) rootView, btnFinish, pbRunning, tvContent,
          tvProgress);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null: if
    // btn_finish is found but pb_running is not, the message names pb_running.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
