/*
 * Binds the group_activity_option_custom_entry layout by keeping only its root view, typed as a
 * plain View. Both inflate overloads end in bind, which checks the root for null and wraps it.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupActivityOptionCustomEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GroupActivityOptionCustomEntryBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityOptionCustomEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityOptionCustomEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root here; when attachToParent is true the root
    // is added by hand, so a null parent must not be combined with true.
    View root = inflater.inflate(R.layout.group_activity_option_custom_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityOptionCustomEntryBinding bind(@NonNull View rootView) {
    // No cast and no child lookups follow, so bind accepts any non-null view as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GroupActivityOptionCustomEntryBinding(rootView);
  }
}
