/*
 * Binds the activity_auth layout: a title bar with back button and title, name and number inputs
 * with a submit button, and a status area with icon and message. inflate builds the layout and
 * passes it to bind, which looks up ten children by id in turn; the first absent one stops the
 * lookup and is reported by resource name in the thrown exception.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class ActivityAuthBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the layout root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button authButton;

  @NonNull
  public final EditText authName;

  @NonNull
  public final EditText authNum;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout authLayout;

  @NonNull
  public final LinearLayout authStatusLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAuthBinding(@NonNull LinearLayout rootView, @NonNull Button authButton,
      @NonNull EditText authName, @NonNull EditText authNum, @NonNull ImageButton backButton,
      @NonNull ImageView statusIcon, @NonNull LinearLayout authLayout,
      @NonNull LinearLayout authStatusLayout, @NonNull RelativeLayout titleBar,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.authButton = authButton;
    this.authName = authName;
    this.authNum = authNum;
    this.backButton = backButton;
    this.statusIcon = statusIcon;
    this.authLayout = authLayout;
    this.authStatusLayout = authStatusLayout;
    this.titleBar = titleBar;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout parameters; the view is attached below only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so the code after the block knows which view was not
    // found.
    int id;
    missingId: {
      // Lookups run in id order rather than constructor order; only the first missing view is
      // reported even if several are absent.
      id = R.id.bt_auth;
      Button authButton = rootView.findViewById(id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.et_auth_name;
      EditText authName = rootView.findViewById(id);
      if (authName == null) {
        break missingId;
      }

      id = R.id.et_auth_num;
      EditText authNum = rootView.findViewById(id);
      if (authNum == null) {
        break missingId;
      }

      id = R.id.imgBtn_back;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.ll_auth;
      LinearLayout authLayout = rootView.findViewById(id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.ll_auth_status;
      LinearLayout authStatusLayout = rootView.findViewById(id);
      if (authStatusLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityAuthBinding((LinearLayout) rootView, authButton, authName, authNum,
          backButton, statusIcon, authLayout, authStatusLayout, titleBar, messageText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
