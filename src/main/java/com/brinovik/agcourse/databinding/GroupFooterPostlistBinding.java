/*
 * Binds group_footer_postlist, whose whole layout is one TextView that is both the root and the
 * getPreviousPost field. inflate creates the view and bind wraps it without looking up any
 * children.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupFooterPostlistBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView getPreviousPost;

  private GroupFooterPostlistBinding(@NonNull TextView rootView,
      @NonNull TextView getPreviousPost) {
    this.rootView = rootView;
    this.getPreviousPost = getPreviousPost;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFooterPostlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFooterPostlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params; the addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.group_footer_postlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFooterPostlistBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The footer text is the root itself, so both fields refer to one TextView; a root of any
    // other type throws ClassCastException here.
    TextView getPreviousPost = (TextView) rootView;

    return new GroupFooterPostlistBinding((TextView) rootView, getPreviousPost);
  }
}
