/*
 * Holds the children of a dialog_cloud_download_confirm layout: two RelativeLayout rows, a
 * description text view for each, and a divider typed only as View. inflate creates the tree and
 * passes it to bind; bind can also take a view that already exists. bind performs every id lookup
 * and builds an instance only when all five children exist. Any binding in hand has every field
 * set.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.douuokai.cc.R;

public final class CloudDownloadConfirmBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final RelativeLayout rlDownload1;

  @androidx.annotation.NonNull
  public final RelativeLayout rlDownload2;

  @androidx.annotation.NonNull
  public final TextView tvDownload1Des;

  @androidx.annotation.NonNull
  public final TextView tvDownload2Des;

  /**
   * Typed as plain View, so whatever widget the layout uses for the divider is accepted without a
   * cast.
   */
  @androidx.annotation.NonNull
  public final View divider;

  private CloudDownloadConfirmBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull RelativeLayout rlDownload1,
      @androidx.annotation.NonNull RelativeLayout rlDownload2,
      @androidx.annotation.NonNull TextView tvDownload1Des, @androidx.annotation.NonNull TextView tvDownload2Des,
      @androidx.annotation.NonNull View divider) {
    this.rootView = rootView;
    this.rlDownload1 = rlDownload1;
    this.rlDownload2 = rlDownload2;
    this.tvDownload1Des = tvDownload1Des;
    this.tvDownload2Des = tvDownload2Des;
    this.divider = divider;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CloudDownloadConfirmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Parent is null and attachment is off, so the root keeps no parent layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CloudDownloadConfirmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand, so bind always receives the layout root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cloud_download_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CloudDownloadConfirmBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // divider is checked first because lookups run in id order; a layout missing both divider
      // and rl_download1 reports divider.
      id = R.id.divider;
      // No cast here, so this lookup can fail only by returning null, never with
      // ClassCastException.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rl_download1;
      // The two RelativeLayout lookups and the two TextView lookups each share a type, so keeping
      // each id paired with its own variable is what keeps row 1 and row 2 apart.
      RelativeLayout rlDownload1 = rootView.findViewById(id);
      if (rlDownload1 == null) {
        break missingId;
      }

      id = R.id.rl_download2;
      RelativeLayout rlDownload2 = rootView.findViewById(id);
      if (rlDownload2 == null) {
        break missingId;
      }

      id = R.id.tv_download1_des;
      TextView tvDownload1Des = rootView.findViewById(id);
      if (tvDownload1Des == null) {
        break missingId;
      }

      id = R.id.tv_download2_des;
      TextView tvDownload2Des = rootView.findViewById(id);
      if (tvDownload2Des == null) {
        break missingId;
      }

      // The constructor takes divider last while bind finds it first; the arguments must follow
      // the constructor's parameter order.
      return new CloudDownloadConfirmBinding((RelativeLayout) rootView, rlDownload1, rlDownload2,
          tvDownload1Des, tvDownload2Des, divider);
    }
    // Reached only through a break, with id still naming the failed lookup, for example
    // tv_download2_des when the second row lacks its description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
