/*
 * Inflates or wraps the fragment_map layout and exposes its RelativeLayout root with three
 * containers: a FrameLayout for content and two status-bar layouts. The inflate overloads create
 * the tree and pass it to bind. bind looks up the three IDs in order and builds the binding only
 * when all are present. A missing one raises a NullPointerException naming it, and a wrong widget
 * type raises a ClassCastException.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMapContent;

  @NonNull
  public final LinearLayout llStatusbar;

  @NonNull
  public final RelativeLayout rlStatusbarWrap;

  /**
   * Private, so instances exist only after bind has found all three containers.
   */
  private FragmentMapBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMapContent,
      @NonNull LinearLayout llStatusbar, @NonNull RelativeLayout rlStatusbarWrap) {
    this.rootView = rootView;
    this.flMapContent = flMapContent;
    this.llStatusbar = llStatusbar;
    this.rlStatusbarWrap = rlStatusbarWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind gets the layout root itself. The manual addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fl_map_content, ll_statusbar, then rl_statusbar_wrap. If, say, only
    // rl_statusbar_wrap is absent, the first two are found, id ends on R.id.rl_statusbar_wrap, and
    // the exception names it.
    missingId: {
      id = R.id.fl_map_content;
      FrameLayout flMapContent = rootView.findViewById(id);
      if (flMapContent == null) {
        break missingId;
      }

      id = R.id.ll_statusbar;
      LinearLayout llStatusbar = rootView.findViewById(id);
      if (llStatusbar == null) {
        break missingId;
      }

      id = R.id.rl_statusbar_wrap;
      RelativeLayout rlStatusbarWrap = rootView.findViewById(id);
      if (rlStatusbarWrap == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails after the three lookups have passed.
      return new FragmentMapBinding((RelativeLayout) rootView, flMapContent, llStatusbar,
          rlStatusbarWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
