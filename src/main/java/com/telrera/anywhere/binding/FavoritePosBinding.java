/*
 * Holds typed references to the views of the activity_favorite_pos layout so callers reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind resolves thirteen child ids against that tree and builds the holder in one constructor
 * call, and it can also be called directly on a tree inflated elsewhere. Every reference is
 * required: if any id is absent, bind throws instead of returning a partial holder, so a returned
 * instance always has every field non-null. The root must be a LinearLayout, because bind casts
 * it.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

/**
 * Fields are final and set once, and the private constructor is called only from bind, so an
 * instance never changes which views it points to after creation.
 */
public final class FavoritePosBinding implements ViewBinding {
  /**
   * The top view of the tree, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHistoryDeleteAll;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final LinearLayout llRoute;

  @NonNull
  public final ListView collectionList;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView emptyHintText;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView routeText;

  private FavoritePosBinding(@NonNull LinearLayout rootView, @NonNull Button btnHistoryDeleteAll,
      @NonNull ImageView editIcon, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout historyLayout, @NonNull LinearLayout llPosition,
      @NonNull LinearLayout llRoute, @NonNull ListView collectionList,
      @NonNull RelativeLayout headLayout, @NonNull TextView emptyHintText,
      @NonNull TextView finishText, @NonNull TextView historyText, @NonNull TextView positionText,
      @NonNull TextView routeText) {
    this.rootView = rootView;
    this.btnHistoryDeleteAll = btnHistoryDeleteAll;
    this.editIcon = editIcon;
    this.contentLayout = contentLayout;
    this.historyLayout = historyLayout;
    this.llPosition = llPosition;
    this.llRoute = llRoute;
    this.collectionList = collectionList;
    this.headLayout = headLayout;
    this.emptyHintText = emptyHintText;
    this.finishText = finishText;
    this.historyText = historyText;
    this.positionText = positionText;
    this.routeText = routeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritePosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritePosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than parent;
    // parent, when given, is used only to build matching layout parameters, and attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.activity_favorite_pos, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritePosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // findViewById searches the whole subtree, root included, so views may be nested at any
      // depth; the order of these lookups decides which id is reported when several are missing.
      id = R.id.btn_history_delete_all;
      Button btnHistoryDeleteAll = rootView.findViewById(id);
      if (btnHistoryDeleteAll == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayout llPosition = rootView.findViewById(id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.ll_route;
      LinearLayout llRoute = rootView.findViewById(id);
      if (llRoute == null) {
        break missingId;
      }

      id = R.id.lv_collection;
      ListView collectionList = rootView.findViewById(id);
      if (collectionList == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView emptyHintText = rootView.findViewById(id);
      if (emptyHintText == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView finishText = rootView.findViewById(id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView historyText = rootView.findViewById(id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView positionText = rootView.findViewById(id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView routeText = rootView.findViewById(id);
      if (routeText == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FavoritePosBinding((LinearLayout) rootView, btnHistoryDeleteAll, editIcon,
          contentLayout, historyLayout, llPosition, llRoute, collectionList, headLayout,
          emptyHintText, finishText, historyText, positionText, routeText);
    }
    // Reached only via break, with id holding the failing lookup; if ll_history and tv_route were
    // both absent, the message names ll_history because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
