/*
 * Holds the views of the dialog_app_direction layout. inflate builds the layout and bind looks up
 * each required child by id, so every field is non-null once construction succeeds. A missing view
 * stops the lookup and throws with that view's resource name.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class DialogAppDirectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mockLocationChoice;

  @NonNull
  public final TextView mockLocationMove;

  @NonNull
  public final TextView multiappChoice;

  @NonNull
  public final ImageView shortcut;

  @NonNull
  public final ImageView updateName;

  private DialogAppDirectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mockLocationChoice, @NonNull TextView mockLocationMove,
      @NonNull TextView multiappChoice, @NonNull ImageView shortcut,
      @NonNull ImageView updateName) {
    this.rootView = rootView;
    this.mockLocationChoice = mockLocationChoice;
    this.mockLocationMove = mockLocationMove;
    this.multiappChoice = multiappChoice;
    this.shortcut = shortcut;
    this.updateName = updateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters; attachment is done
    // by hand below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppDirectionBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The field mockLocationChoice is bound to the id mock_location_choise exactly as that id is
      // spelled.
      id = R.id.mock_location_choise;
      TextView mockLocationChoice = rootView.findViewById(id);
      if (mockLocationChoice == null) {
        break missingId;
      }

      id = R.id.mock_location_move;
      TextView mockLocationMove = rootView.findViewById(id);
      if (mockLocationMove == null) {
        break missingId;
      }

      id = R.id.multiapp_choice;
      TextView multiappChoice = rootView.findViewById(id);
      if (multiappChoice == null) {
        break missingId;
      }

      id = R.id.shortcut;
      ImageView shortcut = rootView.findViewById(id);
      if (shortcut == null) {
        break missingId;
      }

      id = R.id.updatename;
      ImageView updateName = rootView.findViewById(id);
      if (updateName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new DialogAppDirectionBinding((LinearLayout) rootView, mockLocationChoice,
          mockLocationMove, multiappChoice, shortcut, updateName);
    }
    // For example, if updatename is absent, id is R.id.updatename and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
