/*
 * Holds the views of the activity_list_app_tomulti layout: a ListView, a SideBar widget, an
 * install button, a progress bar, a tip text and a title bar, all under a RelativeLayout root.
 * Both inflate overloads end in bind. bind looks up seven ids and returns a holder only when all
 * are found; otherwise it throws with the first missing id's resource name. Several field names
 * differ from the ids they are read from, so bind is where each field is matched to its view.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;
import com.telrera.anywhere.widgets.SideBar;

public final class ActivityListAppToMultiBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ListView nameListView;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView tip;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityListAppToMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomArea, @NonNull ListView nameListView,
      @NonNull Button btnInstall, @NonNull ProgressBar progressBar, @NonNull SideBar sideBar,
      @NonNull TextView tip, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.nameListView = nameListView;
    this.btnInstall = btnInstall;
    this.progressBar = progressBar;
    this.sideBar = sideBar;
    this.tip = tip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListAppToMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListAppToMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; attaching is a separate
    // addView step that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_app_tomulti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListAppToMultiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // Field bottomArea is read from id bottom; this and the following lookups run in order, and
      // the first null stops the chain.
      id = R.id.bottom;
      LinearLayout bottomArea = rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.name_listview;
      ListView nameListView = rootView.findViewById(id);
      if (nameListView == null) {
        break missingId;
      }

      // btnInstall and progressBar come from the select_app_install_btn and
      // select_app_progress_bar ids.
      id = R.id.select_app_install_btn;
      Button btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.select_app_progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      // SideBar is a project widget; the id must point to that class or a subclass, or the typed
      // assignment throws ClassCastException.
      SideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.titile;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups pass.
      return new ActivityListAppToMultiBinding((RelativeLayout) rootView, bottomArea, nameListView,
          btnInstall, progressBar, sideBar, tip, titleBar);
    }
    // For example, with tip absent the first five lookups succeed and the message names tip, not
    // any later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
