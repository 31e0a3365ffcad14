/*
 * Wraps the activity_choose_location layout, a RelativeLayout root with one LinearLayout
 * container. Callers get a holder from inflate or bind, and bind throws naming
 * ll_choose_location_map if that container is absent.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class ActivityChooseLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llChooseLocationMap;

  private ActivityChooseLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llChooseLocationMap) {
    this.rootView = rootView;
    this.llChooseLocationMap = llChooseLocationMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the root, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is a separate step below, which keeps the returned root as the layout's own
    // RelativeLayout for bind to cast.
    View root = inflater.inflate(R.layout.activity_choose_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLocationBinding bind(@NonNull View rootView) {
    int id;
    // The only ID checked is ll_choose_location_map, so that is the only name the error message
    // can report.
    missingId: {
      id = R.id.ll_choose_location_map;
      LinearLayout llChooseLocationMap = rootView.findViewById(id);
      if (llChooseLocationMap == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; changing the XML root to another type breaks
      // binding with ClassCastException.
      return new ActivityChooseLocationBinding((RelativeLayout) rootView, llChooseLocationMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
