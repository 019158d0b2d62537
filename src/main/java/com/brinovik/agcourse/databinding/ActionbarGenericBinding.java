/*
 * Inflates or wraps the actionbar_generic layout, whose root must be a LinearLayout, and gives
 * that root back through getRoot. It exposes no child views.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class ActionbarGenericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActionbarGenericBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root gets layout parameters from parent. It is then added
    // by hand only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.actionbar_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarGenericBinding bind(@NonNull View rootView) {
    // Checked at run time because the annotation does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActionbarGenericBinding((LinearLayout) rootView);
  }
}
