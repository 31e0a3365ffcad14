/*
 * Wraps the activity_privateapp layout as a ViewBinding: a LinearLayout root with a RelativeLayout
 * title bar, a back ImageButton and a title TextView. inflate creates the views and bind checks
 * the three children in turn. It returns a binding only when all three exist and otherwise throws
 * with the missing ID's resource name.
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

public final class ActivityPrivateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  private ActivityPrivateAppBinding(@NonNull LinearLayout root, @NonNull ImageButton backButton,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPrivateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView below does it when asked. A null parent with
    // attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.activity_privateapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateAppBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    // imgBtn_back is checked first, so a layout lacking all three views reports imgBtn_back.
    // titleBar is reported only if the back button exists.
    missingId: {
      id = R.id.imgBtn_back;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityPrivateAppBinding((LinearLayout) rootView, backButton, titleBar,
          titleText);
    }
    // Reached only through a break, so id holds the ID whose findViewById call returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
