/*
 * Collects typed references to every child the activity_consumerservice layout must contain: a
 * back button, a title bar, and five rows. Each row has a RelativeLayout container, an icon, a
 * button and one or two text views. The two inflate overloads and bind all converge on bind. bind
 * runs one findViewById per child in a fixed order and gives up at the first absent view. Only
 * after all twenty-five lookups succeed does the private constructor store them, so every public
 * field is non-null for the life of the binding.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.douuokai.cc.R;

public final class ConsumerServiceBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * The row fields share suffixes: btnQq, ivQq and rlQq belong together, as do the Tel, Tel2, Web
   * and WechatPublic groups.
   */
  @androidx.annotation.NonNull
  public final Button btnQq;

  @androidx.annotation.NonNull
  public final Button btnTel;

  @androidx.annotation.NonNull
  public final Button btnTel2;

  @androidx.annotation.NonNull
  public final Button btnWeb;

  @androidx.annotation.NonNull
  public final Button btnWechatPublic;

  @androidx.annotation.NonNull
  public final ImageButton imgBtnBack;

  @androidx.annotation.NonNull
  public final ImageView ivQq;

  @androidx.annotation.NonNull
  public final ImageView ivTel;

  @androidx.annotation.NonNull
  public final ImageView ivTel2;

  @androidx.annotation.NonNull
  public final ImageView ivWeb;

  @androidx.annotation.NonNull
  public final ImageView ivWechatPublic;

  @androidx.annotation.NonNull
  public final RelativeLayout rlQq;

  @androidx.annotation.NonNull
  public final RelativeLayout rlTel;

  @androidx.annotation.NonNull
  public final RelativeLayout rlTel2;

  @androidx.annotation.NonNull
  public final RelativeLayout rlWeb;

  @androidx.annotation.NonNull
  public final RelativeLayout rlWechatPublic;

  @androidx.annotation.NonNull
  public final RelativeLayout titleBar;

  @androidx.annotation.NonNull
  public final TextView tvQqTitle;

  @androidx.annotation.NonNull
  public final TextView tvTelTitle;

  @androidx.annotation.NonNull
  public final TextView tvTelTitle2;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  /**
   * Only the Web and WechatPublic groups carry a desc text view; the Qq, Tel and Tel2 groups bind
   * a title text alone.
   */
  @androidx.annotation.NonNull
  public final TextView tvWebDesc;

  @androidx.annotation.NonNull
  public final TextView tvWebTitle;

  @androidx.annotation.NonNull
  public final TextView tvWechatPublicDesc;

  @androidx.annotation.NonNull
  public final TextView tvWechatPublicTitle;

  private ConsumerServiceBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button btnQq, @androidx.annotation.NonNull Button btnTel,
      @androidx.annotation.NonNull Button btnTel2, @androidx.annotation.NonNull Button btnWeb,
      @androidx.annotation.NonNull Button btnWechatPublic,
      @androidx.annotation.NonNull ImageButton imgBtnBack, @androidx.annotation.NonNull ImageView ivQq,
      @androidx.annotation.NonNull ImageView ivTel, @androidx.annotation.NonNull ImageView ivTel2,
      @androidx.annotation.NonNull ImageView ivWeb, @androidx.annotation.NonNull ImageView ivWechatPublic,
      @androidx.annotation.NonNull RelativeLayout rlQq, @androidx.annotation.NonNull RelativeLayout rlTel,
      @androidx.annotation.NonNull RelativeLayout rlTel2, @androidx.annotation.NonNull RelativeLayout rlWeb,
      @androidx.annotation.NonNull RelativeLayout rlWechatPublic,
      @androidx.annotation.NonNull RelativeLayout titleBar, @androidx.annotation.NonNull TextView tvQqTitle,
      @androidx.annotation.NonNull TextView tvTelTitle, @androidx.annotation.NonNull TextView tvTelTitle2,
      @androidx.annotation.NonNull TextView tvTitle, @androidx.annotation.NonNull TextView tvWebDesc,
      @androidx.annotation.NonNull TextView tvWebTitle,
      @androidx.annotation.NonNull TextView tvWechatPublicDesc,
      @androidx.annotation.NonNull TextView tvWechatPublicTitle) {
    // Stores references without checking them; null checks happen only in bind, which is why the
    // constructor is private.
    this.rootView = rootView;
    this.btnQq = btnQq;
    this.btnTel = btnTel;
    this.btnTel2 = btnTel2;
    this.btnWeb = btnWeb;
    this.btnWechatPublic = btnWechatPublic;
    this.imgBtnBack = imgBtnBack;
    this.ivQq = ivQq;
    this.ivTel = ivTel;
    this.ivTel2 = ivTel2;
    this.ivWeb = ivWeb;
    this.ivWechatPublic = ivWechatPublic;
    this.rlQq = rlQq;
    this.rlTel = rlTel;
    this.rlTel2 = rlTel2;
    this.rlWeb = rlWeb;
    this.rlWechatPublic = rlWechatPublic;
    this.titleBar = titleBar;
    this.tvQqTitle = tvQqTitle;
    this.tvTelTitle = tvTelTitle;
    this.tvTelTitle2 = tvTelTitle2;
    this.tvTitle = tvTitle;
    this.tvWebDesc = tvWebDesc;
    this.tvWebTitle = tvWebTitle;
    this.tvWechatPublicDesc = tvWechatPublicDesc;
    this.tvWechatPublicTitle = tvWechatPublicTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy or a new lookup.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ConsumerServiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached; the caller decides where getRoot()
    // is placed.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ConsumerServiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_consumerservice; attaching is done by hand so that bind
    // receives the inflated root and not the parent. If attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_consumerservice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ConsumerServiceBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each of the twenty-five steps sets id before its lookup so that a break leaves id pointing
      // at the failing view. Every findViewById walks the tree from rootView, so one bind call
      // costs one search per field.
      id = R.id.btn_qq;
      Button btnQq = rootView.findViewById(id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_tel;
      Button btnTel = rootView.findViewById(id);
      if (btnTel == null) {
        break missingId;
      }

      id = R.id.btn_tel_2;
      Button btnTel2 = rootView.findViewById(id);
      if (btnTel2 == null) {
        break missingId;
      }

      id = R.id.btn_web;
      Button btnWeb = rootView.findViewById(id);
      if (btnWeb == null) {
        break missingId;
      }

      id = R.id.btn_wechat_public;
      Button btnWechatPublic = rootView.findViewById(id);
      if (btnWechatPublic == null) {
        break missingId;
      }

      // The R field names keep the layout's exact spelling, mixed case included; imgBtn_back and
      // titleBar must match the ids in the layout for these lookups to succeed.
      id = R.id.imgBtn_back;
      ImageButton imgBtnBack = rootView.findViewById(id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_tel;
      ImageView ivTel = rootView.findViewById(id);
      if (ivTel == null) {
        break missingId;
      }

      id = R.id.iv_tel_2;
      ImageView ivTel2 = rootView.findViewById(id);
      if (ivTel2 == null) {
        break missingId;
      }

      id = R.id.iv_web;
      ImageView ivWeb = rootView.findViewById(id);
      if (ivWeb == null) {
        break missingId;
      }

      id = R.id.iv_wechat_public;
      ImageView ivWechatPublic = rootView.findViewById(id);
      if (ivWechatPublic == null) {
        break missingId;
      }

      // The RelativeLayout containers are looked up after all icons, so a layout missing both a
      // container and an icon reports the icon.
      id = R.id.rl_qq;
      RelativeLayout rlQq = rootView.findViewById(id);
      if (rlQq == null) {
        break missingId;
      }

      id = R.id.rl_tel;
      RelativeLayout rlTel = rootView.findViewById(id);
      if (rlTel == null) {
        break missingId;
      }

      id = R.id.rl_tel_2;
      RelativeLayout rlTel2 = rootView.findViewById(id);
      if (rlTel2 == null) {
        break missingId;
      }

      id = R.id.rl_web;
      RelativeLayout rlWeb = rootView.findViewById(id);
      if (rlWeb == null) {
        break missingId;
      }

      id = R.id.rl_wechat_public;
      RelativeLayout rlWechatPublic = rootView.findViewById(id);
      if (rlWechatPublic == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_qq_title;
      TextView tvQqTitle = rootView.findViewById(id);
      if (tvQqTitle == null) {
        break missingId;
      }

      id = R.id.tv_tel_title;
      TextView tvTelTitle = rootView.findViewById(id);
      if (tvTelTitle == null) {
        break missingId;
      }

      id = R.id.tv_tel_title_2;
      TextView tvTelTitle2 = rootView.findViewById(id);
      if (tvTelTitle2 == null) {
        break missingId;
      }

      // tv_title is found anywhere under rootView, not only inside titleBar; findViewById returns
      // the first match in the tree.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_web_desc;
      TextView tvWebDesc = rootView.findViewById(id);
      if (tvWebDesc == null) {
        break missingId;
      }

      id = R.id.tv_web_title;
      TextView tvWebTitle = rootView.findViewById(id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat_public_desc;
      TextView tvWechatPublicDesc = rootView.findViewById(id);
      if (tvWechatPublicDesc == null) {
        break missingId;
      }

      id = R.id.tv_wechat_public_title;
      TextView tvWechatPublicTitle = rootView.findViewById(id);
      if (tvWechatPublicTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Many arguments share a type, five
      // Buttons, five ImageViews, six RelativeLayouts and eight TextViews, so swapping two of them
      // would compile yet bind the wrong views.
      return new ConsumerServiceBinding((LinearLayout) rootView, btnQq, btnTel, btnTel2, btnWeb,
          btnWechatPublic, imgBtnBack, ivQq, ivTel, ivTel2, ivWeb, ivWechatPublic, rlQq, rlTel,
          rlTel2, rlWeb, rlWechatPublic, titleBar, tvQqTitle, tvTelTitle, tvTelTitle2, tvTitle,
          tvWebDesc, tvWebTitle, tvWechatPublicDesc, tvWechatPublicTitle);
    }
    // id holds the view that was not found; for example, if everything up to rl_web is found but
    // rl_wechat_public is missing, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
