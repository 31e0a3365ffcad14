/*
 * Wraps the dialog_shortcutpermisson layout as a ViewBinding: a LinearLayout with cancel and OK
 * TextViews, a button-row LinearLayout and a CheckBox. Inflation always goes through bind, which
 * resolves the four children by ID. It returns a binding only when none is missing, so every
 * public field is non-null afterward.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class DialogShortcutPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, not a Button, because bind casts the found view to TextView.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final CheckBox showCheckBox;

  @NonNull
  public final LinearLayout doubleButtonLayout;

  private DialogShortcutPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView okButton, @NonNull CheckBox showCheckBox,
      @NonNull LinearLayout doubleButtonLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.showCheckBox = showCheckBox;
    this.doubleButtonLayout = doubleButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortcutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortcutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so attaching happens separately below; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_shortcutpermisson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortcutPermissionBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // btn_cancel, btn_ok and double_btn_layout are also used by DialogTipsBinding. Each bind
      // looks only under its own root, so the shared IDs resolve to this layout's views.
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

      id = R.id.cb_isShow;
      CheckBox showCheckBox = rootView.findViewById(id);
      if (showCheckBox == null) {
        break missingId;
      }

      id = R.id.double_btn_layout;
      LinearLayout doubleButtonLayout = rootView.findViewById(id);
      if (doubleButtonLayout == null) {
        break missingId;
      }

      return new DialogShortcutPermissionBinding((LinearLayout) rootView, cancelButton, okButton,
          showCheckBox, doubleButtonLayout);
    }
    // Thrown as a NullPointerException carrying the resource name. For example, a layout lacking
    // cb_isShow gives a message ending in id/cb_isShow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
