/*
 * Binds the item_mockhistory row layout, whose RelativeLayout root is also exposed as itemLayout,
 * with a CollectionCheckBox and address and time text views found by id. inflate builds the layout
 * first; bind throws with the resource name of the first child not found.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;
import com.telrera.anywhere.view.CollectionCheckBox;

public final class ItemMockHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CollectionCheckBox collectCheckBox;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView timeText;

  private ItemMockHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull CollectionCheckBox collectCheckBox, @NonNull RelativeLayout itemLayout,
      @NonNull TextView addressText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.collectCheckBox = collectCheckBox;
    this.itemLayout = itemLayout;
    this.addressText = addressText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout parameters; attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_mockhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMockHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_collect;
      // findViewById returns the declared type by inference, so a view of another class under
      // cb_collect would fail at this assignment.
      CollectionCheckBox collectCheckBox = rootView.findViewById(id);
      if (collectCheckBox == null) {
        break missingId;
      }

      // itemLayout is the root itself, so it never fails lookup; this cast fails only if the root
      // is not a RelativeLayout.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.tv_address;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemMockHistoryBinding((RelativeLayout) rootView, collectCheckBox, itemLayout,
          addressText, timeText);
    }
    // id holds whichever of cb_collect, tv_address or tv_time was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
