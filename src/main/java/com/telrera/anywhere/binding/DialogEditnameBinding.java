/*
 * Gives typed access to the edit-name dialog layout. inflate loads R.layout.dialog_editname and
 * bind finds the two button texts, the LinearLayout that holds them and the EditText, then the
 * private constructor stores them in public final fields. Callers create one instance per inflated
 * tree and read the fields directly. getRoot returns the root LinearLayout.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class DialogEditnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are declared as TextView, so only TextView methods are available on them without
   * a cast.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout doubleBtnLayout;

  @NonNull
  public final EditText appNameEdit;

  private DialogEditnameBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull LinearLayout doubleBtnLayout,
      @NonNull EditText appNameEdit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.doubleBtnLayout = doubleBtnLayout;
    this.appNameEdit = appNameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind always receives the new root
    // rather than parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_editname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditnameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break skips the constructor with id still set to the ID just tried. For example, if btn_ok
    // is absent, id equals R.id.btn_ok and the lookups for double_btn_layout and et_app_name never
    // run.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.double_btn_layout;
      LinearLayout doubleBtnLayout = rootView.findViewById(id);
      if (doubleBtnLayout == null) {
        break missingId;
      }

      id = R.id.et_app_name;
      EditText appNameEdit = rootView.findViewById(id);
      if (appNameEdit == null) {
        break missingId;
      }

      // The root of dialog_editname must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogEditnameBinding((LinearLayout) rootView, btnCancel, btnOk, doubleBtnLayout,
          appNameEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
