/*
 * Wraps the group_activity_member_page layout, whose root FrameLayout is exposed both as the root
 * and as the container field. Inflation builds the tree and hands the root to bind, which makes no
 * child lookups.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupActivityMemberPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private GroupActivityMemberPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityMemberPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityMemberPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root fitting layout params; attaching
    // is done separately and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.group_activity_member_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityMemberPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, not a child, so both fields refer to one object; a root of
    // any other type fails this cast with a ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new GroupActivityMemberPageBinding((FrameLayout) rootView, container);
  }
}
