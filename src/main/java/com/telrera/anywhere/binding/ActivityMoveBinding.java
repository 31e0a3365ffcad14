/*
 * Binds a screen with a title bar over an app list. bind finds a right and a back ImageButton, an
 * empty-hint LinearLayout, a ListView, the title bar RelativeLayout and the title TextView, all
 * below a LinearLayout root. inflate loads R.layout.activity_move and passes the root to bind,
 * which stores all six children through the private constructor. The fields are public and final,
 * so callers read them after one inflate or bind call.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class ActivityMoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.btn_right; backButton uses imgBtn_back, the same ID name the login binding
   * uses.
   */
  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final ImageButton backButton;

  /**
   * Bound from R.id.ll_empty_hint as a separate view from appList; the binding itself never
   * toggles either one.
   */
  @NonNull
  public final LinearLayout emptyHint;

  /**
   * Bound from R.id.lv_apps; it must be a ListView, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ListView appList;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  private ActivityMoveBinding(@NonNull LinearLayout rootView, @NonNull ImageButton rightButton,
      @NonNull ImageButton backButton, @NonNull LinearLayout emptyHint, @NonNull ListView appList,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rightButton = rightButton;
    this.backButton = backButton;
    this.emptyHint = emptyHint;
    this.appList = appList;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the new root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the order btn_right, imgBtn_back, ll_empty_hint, lv_apps, titleBar, tv_title,
    // and the first miss stops the chain with its ID left in id.
    missingId: {
      id = R.id.btn_right;
      ImageButton rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.imgBtn_back;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_empty_hint;
      LinearLayout emptyHint = rootView.findViewById(id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.lv_apps;
      ListView appList = rootView.findViewById(id);
      if (appList == null) {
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

      // Reached only if all six views exist; the root must be a LinearLayout for this cast.
      return new ActivityMoveBinding((LinearLayout) rootView, rightButton, backButton, emptyHint,
          appList, titleBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
