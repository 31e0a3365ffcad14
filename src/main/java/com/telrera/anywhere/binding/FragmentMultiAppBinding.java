/*
 * Gives typed access to the views of the activity_fragment_multiapp layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree and pass it to bind. bind looks up seven
 * children by id in a fixed order and either returns a fully populated holder or throws, naming
 * the first absent id. One child is a PtrFrameLayout from the in.srain.cube pull-to-refresh
 * library and one is a RecyclerView, so the layout must declare those classes under their ids for
 * the typed lookups to succeed.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class FragmentMultiAppBinding implements ViewBinding {
  /**
   * The root RelativeLayout, returned by getRoot so the owner can set it as content or add it to a
   * container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final RelativeLayout bottomAreaAdd;

  @NonNull
  public final ImageView imEmpty;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView multiplyApp;

  @NonNull
  public final PtrFrameLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlEmpty;

  private FragmentMultiAppBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addImg,
      @NonNull RelativeLayout bottomAreaAdd, @NonNull ImageView imEmpty,
      @NonNull LinearLayout llContent, @NonNull RecyclerView multiplyApp,
      @NonNull PtrFrameLayout refreshLayout, @NonNull RelativeLayout rlEmpty) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.bottomAreaAdd = bottomAreaAdd;
    this.imEmpty = imEmpty;
    this.llContent = llContent;
    this.multiplyApp = multiplyApp;
    this.refreshLayout = refreshLayout;
    this.rlEmpty = rlEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiAppBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach the returned root themselves; no parent layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root, not parent; the optional
    // attach happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fragment_multiapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // Each findViewById result goes into a typed local, so an id that exists but names a view of
      // another class throws ClassCastException at the assignment instead of breaking out.
      id = R.id.add_img;
      ImageView addImg = rootView.findViewById(id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.bottom_area_add;
      RelativeLayout bottomAreaAdd = rootView.findViewById(id);
      if (bottomAreaAdd == null) {
        break missingId;
      }

      id = R.id.im_empty;
      ImageView imEmpty = rootView.findViewById(id);
      if (imEmpty == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.multiply_app;
      RecyclerView multiplyApp = rootView.findViewById(id);
      if (multiplyApp == null) {
        break missingId;
      }

      id = R.id.refrshlayout;
      PtrFrameLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups pass, so a non-RelativeLayout root
      // surfaces as ClassCastException here.
      return new FragmentMultiAppBinding((RelativeLayout) rootView, addImg, bottomAreaAdd, imEmpty,
          llContent, multiplyApp, refreshLayout, rlEmpty);
    }
    // id holds the first failing lookup; for example, with multiply_app absent, the four earlier
    // lookups succeed and the message names multiply_app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
