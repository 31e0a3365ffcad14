/*
 * Wraps the dialog_change_nickname layout, a LinearLayout root with one EditText, so the text
 * field can be read without a manual lookup. Inflation goes through bind, which either returns the
 * holder or throws naming et_change_name if that field is missing.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class DialogChangeNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etChangeName;

  private DialogChangeNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etChangeName) {
    this.rootView = rootView;
    this.etChangeName = etChangeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the inflater always returns the
    // layout's own root, so bind receives the LinearLayout it casts.
    View root = inflater.inflate(R.layout.dialog_change_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeNicknameBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a missing view always reports et_change_name.
    missingId: {
      id = R.id.et_change_name;
      EditText etChangeName = rootView.findViewById(id);
      if (etChangeName == null) {
        break missingId;
      }

      // Both arguments are non-null here, because the null check above already left the block.
      return new DialogChangeNicknameBinding((LinearLayout) rootView, etChangeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
