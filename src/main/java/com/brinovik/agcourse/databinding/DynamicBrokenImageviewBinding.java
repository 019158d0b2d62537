/*
 * Binds the dynamic_broken_imageview layout, a RelativeLayout root with one ImageView, to typed
 * fields. Both inflate methods build the tree with attachToRoot false, attach it to parent only
 * when asked, and pass it to bind. bind checks for the single child and then builds the object.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicBrokenImageviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dynamicBrokenImage;

  private DynamicBrokenImageviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dynamicBrokenImage) {
    this.rootView = rootView;
    this.dynamicBrokenImage = dynamicBrokenImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicBrokenImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicBrokenImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws NullPointerException at addView, so that flag
    // needs a parent.
    View root = inflater.inflate(R.layout.dynamic_broken_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicBrokenImageviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dynamic_broken_image;
      ImageView dynamicBrokenImage = rootView.findViewById(id);
      if (dynamicBrokenImage == null) {
        break missingId;
      }

      // Only reached when the image was found; the cast throws ClassCastException if rootView is
      // not a RelativeLayout.
      return new DynamicBrokenImageviewBinding((RelativeLayout) rootView, dynamicBrokenImage);
    }
    // Reached only when the child is absent; id still holds R.id.dynamic_broken_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
