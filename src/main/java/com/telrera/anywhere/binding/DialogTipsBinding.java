/*
 * Wraps the dialog_tips layout as a ViewBinding. Its LinearLayout root holds a title, a content
 * TextView and two button-row LinearLayouts: cancel and OK TextViews, and a single TextView
 * button. bind resolves all seven children by ID and returns a binding only when each one is
 * present, so the binding always exposes both button rows.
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

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final LinearLayout doubleBtnLayout;

  @NonNull
  public final TextView singleButton;

  @NonNull
  public final LinearLayout singleBtnLayout;

  @NonNull
  public final TextView tipsContentText;

  @NonNull
  public final TextView titleText;

  private DialogTipsBinding(@NonNull LinearLayout root, @NonNull TextView cancelButton,
      @NonNull TextView okButton, @NonNull LinearLayout doubleBtnLayout,
      @NonNull TextView singleButton, @NonNull LinearLayout singleBtnLayout,
      @NonNull TextView tipsContentText, @NonNull TextView titleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.doubleBtnLayout = doubleBtnLayout;
    this.singleButton = singleButton;
    this.singleBtnLayout = singleBtnLayout;
    this.tipsContentText = tipsContentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is unrelated to the field of the same name; the method is static and only
    // passes the new view on to bind.
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    // Lookups run in the order the fields are declared. For example, a layout missing both
    // single_btn and title reports single_btn, because it is reached first.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // double_btn_layout, btn_cancel and btn_ok are also looked up by
      // DialogShortcutPermissionBinding. Since each bind searches only its own root, the two
      // dialogs' views stay separate.
      id = R.id.double_btn_layout;
      LinearLayout doubleBtnLayout = rootView.findViewById(id);
      if (doubleBtnLayout == null) {
        break missingId;
      }

      id = R.id.single_btn;
      TextView singleButton = rootView.findViewById(id);
      if (singleButton == null) {
        break missingId;
      }

      id = R.id.single_btn_layout;
      LinearLayout singleBtnLayout = rootView.findViewById(id);
      if (singleBtnLayout == null) {
        break missingId;
      }

      id = R.id.tips_content;
      TextView tipsContentText = rootView.findViewById(id);
      if (tipsContentText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Every child was found. The root is cast to LinearLayout last, so a wrong root type throws
      // ClassCastException here rather than the missing-view exception.
      return new DialogTipsBinding((LinearLayout) rootView, cancelButton, okButton,
          doubleBtnLayout, singleButton, singleBtnLayout, tipsContentText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
