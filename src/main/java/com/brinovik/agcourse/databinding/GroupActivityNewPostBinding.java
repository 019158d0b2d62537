/*
 * Wraps the group_activity_new_post layout but exposes only its root, typed as a plain View,
 * because no child views are bound.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupActivityNewPostBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GroupActivityNewPostBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done by hand afterwards and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.group_activity_new_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityNewPostBinding bind(@NonNull View rootView) {
    // This null test is the only check; no cast is made, so a root of any view type is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GroupActivityNewPostBinding(rootView);
  }
}
