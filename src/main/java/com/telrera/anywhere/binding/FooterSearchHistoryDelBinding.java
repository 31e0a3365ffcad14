/*
 * Wraps the footer_search_history_del layout, whose root is itself a single TextView, so no child
 * lookup is needed. The binding's root and its textView field are the same object.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class FooterSearchHistoryDelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private FooterSearchHistoryDelBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSearchHistoryDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSearchHistoryDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_search_history_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSearchHistoryDelBinding bind(@NonNull View rootView) {
    // An explicit check, because the casts below would let a null through rather than fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the TextView, so rootView and textView end up as one reference.
    TextView textView = (TextView) rootView;

    return new FooterSearchHistoryDelBinding((TextView) rootView, textView);
  }
}
