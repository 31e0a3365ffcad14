package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

/**
 * Inflates or wraps the activity_tutorial layout and exposes its LinearLayout root with seven
 * children: a delete button and checkbox, their RelativeLayout container, a back button, a title
 * bar, a title text and a WebView. Both inflate overloads end in bind. bind finds each ID under
 * the root and calls the private constructor only once all are present, so no field is ever null.
 * The first missing ID is reported by name in a NullPointerException.
 */
public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDel;

  @NonNull
  public final CheckBox cbDel;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvTl;

  /**
   * Private, so only bind, after its null checks, creates instances. The fields are final and
   * assigned only here.
   */
  private ActivityTutorialBinding(@NonNull LinearLayout rootView, @NonNull Button btDel,
      @NonNull CheckBox cbDel, @NonNull ImageButton imgBtnBack, @NonNull RelativeLayout rlDel,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvTitle, @NonNull WebView wvTl) {
    this.rootView = rootView;
    this.btDel = btDel;
    this.cbDel = cbDel;
    this.imgBtnBack = imgBtnBack;
    this.rlDel = rlDel;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.wvTl = wvTl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root that bind casts.
    // When attachToParent is true, the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID currently being searched for, so a break leaves it on the missing view. For
    // example, if bt_del is present but cb_del is missing, the block exits with id set to
    // R.id.cb_del, and imgBtn_back through wv_tl are never looked up.
    missingId: {
      id = R.id.bt_del;
      Button btDel = rootView.findViewById(id);
      if (btDel == null) {
        break missingId;
      }

      id = R.id.cb_del;
      CheckBox cbDel = rootView.findViewById(id);
      if (cbDel == null) {
        break missingId;
      }

      id = R.id.imgBtn_back;
      ImageButton imgBtnBack = rootView.findViewById(id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = rootView.findViewById(id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_tl;
      // The found view must really be a WebView; any other type makes this cast throw instead of
      // reaching the null check.
      WebView wvTl = rootView.findViewById(id);
      if (wvTl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children have been found.
      return new ActivityTutorialBinding((LinearLayout) rootView, btDel, cbDel, imgBtnBack, rlDel,
          titleBar, tvTitle, wvTl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
