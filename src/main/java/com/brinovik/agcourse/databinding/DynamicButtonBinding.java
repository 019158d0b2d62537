/*
 * Binds the dynamic_button layout, a RelativeLayout root holding one Button, to typed fields.
 * inflate builds the tree and hands it to bind, which requires the button to be present and
 * otherwise throws NullPointerException naming its id.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dynamicButton;

  private DynamicButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button dynamicButton) {
    this.rootView = rootView;
    this.dynamicButton = dynamicButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_button, parent, false);
    if (attachToParent) {
      // Attaches only after inflating with attachToRoot false; parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dynamic_button;
      Button dynamicButton = rootView.findViewById(id);
      if (dynamicButton == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new DynamicButtonBinding((RelativeLayout) rootView, dynamicButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
