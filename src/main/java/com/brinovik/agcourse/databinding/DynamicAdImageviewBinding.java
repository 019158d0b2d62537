/*
 * Binds the dynamic_ad_imageview layout, a RelativeLayout that holds one ImageView, so callers get
 * the image through a typed field after calling inflate or bind.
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

public final class DynamicAdImageviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dynamicImage;

  private DynamicAdImageviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dynamicImage) {
    this.rootView = rootView;
    this.dynamicImage = dynamicImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicAdImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAdImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView when requested,
    // and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.dynamic_ad_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAdImageviewBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup here, so a break always means dynamic_image was not found under
    // rootView.
    missingId: {
      id = R.id.dynamic_image;
      ImageView dynamicImage = rootView.findViewById(id);
      if (dynamicImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though the
      // image was found.
      return new DynamicAdImageviewBinding((RelativeLayout) rootView, dynamicImage);
    }
    // The resource name of dynamic_image goes into the exception message instead of its integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
