/*
 * Wraps the activity_cloud_backup layout: a LinearLayout root with a title bar (back button and
 * title text) and two RelativeLayout rows, rl_download and rl_upload. inflate builds the tree and
 * calls bind. bind finds the five IDs in order and either returns a holder with every field
 * non-null or throws, naming the first missing ID. The title bar IDs match those in
 * ActivityBuyVipBinding, but each holder searches only its own root.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class ActivityCloudBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlUpload;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityCloudBackupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgBtnBack, @NonNull RelativeLayout rlDownload,
      @NonNull RelativeLayout rlUpload, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBtnBack = imgBtnBack;
    this.rlDownload = rlDownload;
    this.rlUpload = rlUpload;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form yields a detached root, which the caller must attach, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach set to false keeps the returned view as the layout root; attaching to
    // the parent is a separate explicit step, and it fails if parent is null.
    View root = inflater.inflate(R.layout.activity_cloud_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudBackupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so whichever check fails leaves the matching ID for
    // the error message.
    missingId: {
      id = R.id.imgBtn_back;
      ImageButton imgBtnBack = rootView.findViewById(id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = rootView.findViewById(id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rl_upload;
      RelativeLayout rlUpload = rootView.findViewById(id);
      if (rlUpload == null) {
        break missingId;
      }

      // The titleBar ID uses camel case, unlike the underscore IDs around it; the lookup relies on
      // the exact R.id name, so renaming it in the XML alone breaks compilation here.
      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the activity layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityCloudBackupBinding((LinearLayout) rootView, imgBtnBack, rlDownload,
          rlUpload, titleBar, tvTitle);
    }
    // The thrown NullPointerException names the missing view, e.g. a layout without rl_upload
    // reports that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
