/*
 * Binds the activity_base_search layout: a search box with text and voice buttons above three list
 * views for cities, history and results. inflate builds the layout and bind finds the six children
 * by id, throwing with the resource name of the first missing one, so every field is non-null in a
 * built instance.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class ActivityBaseSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ListView fields are separate views; the binding does not decide which of them is
   * shown.
   */
  @NonNull
  public final ListView cityList;

  @NonNull
  public final ListView historyList;

  @NonNull
  public final ListView resultList;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageButton voiceSearchButton;

  private ActivityBaseSearchBinding(@NonNull LinearLayout rootView, @NonNull ListView cityList,
      @NonNull ListView historyList, @NonNull ListView resultList, @NonNull Button searchButton,
      @NonNull EditText searchEdit, @NonNull ImageButton voiceSearchButton) {
    this.rootView = rootView;
    this.cityList = cityList;
    this.historyList = historyList;
    this.resultList = resultList;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
    this.voiceSearchButton = voiceSearchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout parameters come from parent; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_base_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSearchBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id first, so after a break it identifies the absent view.
    int id;
    missingId: {
      id = R.id.btn_search;
      Button searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.iv_voice_search;
      ImageButton voiceSearchButton = rootView.findViewById(id);
      if (voiceSearchButton == null) {
        break missingId;
      }

      // The list views are looked up after the search controls, so when lv_city and a search
      // control are both missing the search control is reported.
      id = R.id.lv_city;
      ListView cityList = rootView.findViewById(id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.lv_history;
      ListView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.lv_search;
      ListView resultList = rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      // Constructor arguments follow field order, not lookup order; the root must be a
      // LinearLayout.
      return new ActivityBaseSearchBinding((LinearLayout) rootView, cityList, historyList,
          resultList, searchButton, searchEdit, voiceSearchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
