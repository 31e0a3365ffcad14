/*
 * Binds the dialog_base layout: a title, a content area, and a button row with negative and
 * positive buttons separated by divider views. inflate builds the layout and hands it to bind,
 * which finds seven children by id and throws with the resource name of the first one not found.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Container for body content; the binding only exposes it and adds nothing to it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * horizontalDivider and splitVertical are plain Views, so any view type under those ids is
   * accepted.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final View splitVertical;

  @NonNull
  public final TextView titleText;

  private DialogBaseBinding(@NonNull LinearLayout rootView, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout contentLayout, @NonNull View horizontalDivider,
      @NonNull View splitVertical, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.horizontalDivider = horizontalDivider;
    this.splitVertical = splitVertical;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the message after the block names the missing view.
    int id;
    missingId: {
      id = R.id.btn_negative;
      Button negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Lookup order differs from field order, e.g. tv_title is checked before both divider ids,
      // which decides which id is reported when several are missing.
      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_split_horizontal;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.view_split_vertical;
      View splitVertical = rootView.findViewById(id);
      if (splitVertical == null) {
        break missingId;
      }

      // Only reached after all seven lookups return non-null; the root itself must be a
      // LinearLayout for this cast.
      return new DialogBaseBinding((LinearLayout) rootView, negativeButton, positiveButton,
          buttonLayout, contentLayout, horizontalDivider, splitVertical, titleText);
    }
    // If btn_positive is absent, id is R.id.btn_positive and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
