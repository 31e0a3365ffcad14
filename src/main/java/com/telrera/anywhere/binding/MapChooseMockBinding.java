/*
 * Holds typed references to the buttons, icons, labels and containers of the map_choose_mock_layer
 * layout, so callers do not repeat view lookups. A caller gets an instance from inflate, which
 * builds the layout and passes its root to bind, or calls bind directly on a root it already has.
 * bind looks up every view once, in a fixed order. It then either hands all of them to the private
 * constructor or throws for the first one that is absent, so an instance never holds a missing
 * view. After construction every field is final and only read.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class MapChooseMockBinding implements ViewBinding {
  /**
   * This is the layout root that bind received, kept private and exposed only through getRoot,
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDoMock;

  @NonNull
  public final Button btnAddLine;

  @NonNull
  public final ImageView imColletion;

  @NonNull
  public final ImageView imLocation;

  @NonNull
  public final ImageView imMockLine;

  @NonNull
  public final ImageView imMockLocation;

  @NonNull
  public final ImageView imMapfrgBackIcon;

  @NonNull
  public final Button btnMockCollection;

  @NonNull
  public final RelativeLayout rlColletion;

  @NonNull
  public final RelativeLayout rlMockLine;

  @NonNull
  public final RelativeLayout rlMockLocation;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMapfrgSearchResult;

  @NonNull
  public final TextView tvMockLine;

  @NonNull
  public final TextView tvMockLocation;

  @NonNull
  public final RelativeLayout vgMockLine;

  @NonNull
  public final LinearLayout vgMockLocation;

  /**
   * Only bind calls this, and only after each argument has been checked against null, which is
   * what makes the NonNull marks on the fields true.
   */
  private MapChooseMockBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDoMock,
      @NonNull Button btnAddLine, @NonNull ImageView imColletion, @NonNull ImageView imLocation,
      @NonNull ImageView imMockLine, @NonNull ImageView imMockLocation,
      @NonNull ImageView imMapfrgBackIcon, @NonNull Button btnMockCollection,
      @NonNull RelativeLayout rlColletion, @NonNull RelativeLayout rlMockLine,
      @NonNull RelativeLayout rlMockLocation, @NonNull TextView tvLocation,
      @NonNull TextView tvMapfrgSearchResult, @NonNull TextView tvMockLine,
      @NonNull TextView tvMockLocation, @NonNull RelativeLayout vgMockLine,
      @NonNull LinearLayout vgMockLocation) {
    this.rootView = rootView;
    this.btnDoMock = btnDoMock;
    this.btnAddLine = btnAddLine;
    this.imColletion = imColletion;
    this.imLocation = imLocation;
    this.imMockLine = imMockLine;
    this.imMockLocation = imMockLocation;
    this.imMapfrgBackIcon = imMapfrgBackIcon;
    this.btnMockCollection = btnMockCollection;
    this.rlColletion = rlColletion;
    this.rlMockLine = rlMockLine;
    this.rlMockLocation = rlMockLocation;
    this.tvLocation = tvLocation;
    this.tvMapfrgSearchResult = tvMapfrgSearchResult;
    this.tvMockLine = tvMockLine;
    this.tvMockLocation = tvMockLocation;
    this.vgMockLine = vgMockLine;
    this.vgMockLocation = vgMockLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapChooseMockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached; the caller must attach it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapChooseMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always declined here so that inflate returns this layout's own root rather than the parent,
    // which is the view bind needs for its cast.
    View root = inflater.inflate(R.layout.map_choose_mock_layer, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapChooseMockBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labelled block runs the lookups in order. Any null breaks out to the throw below while
    // id still holds the ID that failed; reaching the end of the block returns the finished
    // binding instead.
    missingId: {
      id = R.id.btn1_doMock;
      // findViewById searches rootView and its descendants. Its result is assigned to the declared
      // widget type, so a view whose class does not match throws ClassCastException here rather
      // than NullPointerException.
      Button btnDoMock = rootView.findViewById(id);
      if (btnDoMock == null) {
        break missingId;
      }

      id = R.id.btn_addline;
      Button btnAddLine = rootView.findViewById(id);
      if (btnAddLine == null) {
        break missingId;
      }

      id = R.id.im_colletion;
      ImageView imColletion = rootView.findViewById(id);
      if (imColletion == null) {
        break missingId;
      }

      id = R.id.im_locaiton;
      ImageView imLocation = rootView.findViewById(id);
      if (imLocation == null) {
        break missingId;
      }

      id = R.id.im_mock_line;
      ImageView imMockLine = rootView.findViewById(id);
      if (imMockLine == null) {
        break missingId;
      }

      id = R.id.im_mock_locaiton;
      ImageView imMockLocation = rootView.findViewById(id);
      if (imMockLocation == null) {
        break missingId;
      }

      id = R.id.iv_mapfrg_back_icon;
      ImageView imMapfrgBackIcon = rootView.findViewById(id);
      if (imMapfrgBackIcon == null) {
        break missingId;
      }

      id = R.id.mock_collection;
      Button btnMockCollection = rootView.findViewById(id);
      if (btnMockCollection == null) {
        break missingId;
      }

      id = R.id.rl_colletion;
      RelativeLayout rlColletion = rootView.findViewById(id);
      if (rlColletion == null) {
        break missingId;
      }

      id = R.id.rl_mock_line;
      RelativeLayout rlMockLine = rootView.findViewById(id);
      if (rlMockLine == null) {
        break missingId;
      }

      id = R.id.rl_mock_location;
      RelativeLayout rlMockLocation = rootView.findViewById(id);
      if (rlMockLocation == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_mapfrg_searchresult;
      TextView tvMapfrgSearchResult = rootView.findViewById(id);
      if (tvMapfrgSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_mock_line;
      TextView tvMockLine = rootView.findViewById(id);
      if (tvMockLine == null) {
        break missingId;
      }

      id = R.id.tv_mock_location;
      TextView tvMockLocation = rootView.findViewById(id);
      if (tvMockLocation == null) {
        break missingId;
      }

      id = R.id.vg_mock_line;
      RelativeLayout vgMockLine = rootView.findViewById(id);
      if (vgMockLine == null) {
        break missingId;
      }

      id = R.id.vg_mock_location;
      // The view under vg_mock_location must be a LinearLayout, while vg_mock_line above must be a
      // RelativeLayout; either mismatch fails at its assignment.
      LinearLayout vgMockLocation = rootView.findViewById(id);
      if (vgMockLocation == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new MapChooseMockBinding((RelativeLayout) rootView, btnDoMock, btnAddLine, imColletion,
          imLocation, imMockLine, imMockLocation, imMapfrgBackIcon, btnMockCollection, rlColletion,
          rlMockLine, rlMockLocation, tvLocation, tvMapfrgSearchResult, tvMockLine, tvMockLocation,
          vgMockLine, vgMockLocation);
    }
    // This is reached only through a break. getResourceName turns the integer ID into a readable
    // package:type/entry name. For example, if only btn_addline were absent, the lookup of
    // btn1_doMock would succeed, id would equal R.id.btn_addline at the break, and the message
    // would end with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
