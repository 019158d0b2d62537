/*
 * Wraps the dynamic_imageview layout, whose RelativeLayout root holds a single AhaImageView. The
 * inflate overloads inflate the layout and hand the root to bind. bind finds the image by ID and
 * either returns the holder or throws a NullPointerException naming that ID.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.AhaImageView;

public final class DynamicImageviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AhaImageView dynamicImage;

  private DynamicImageviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AhaImageView dynamicImage) {
    this.rootView = rootView;
    this.dynamicImage = dynamicImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, so bind receives
    // the RelativeLayout it casts to.
    View root = inflater.inflate(R.layout.dynamic_imageview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageviewBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by the exception below.
    int id;
    missingId: {
      id = R.id.dynamic_image;
      // The assignment is typed as AhaImageView, so a view with this ID of another class fails
      // with ClassCastException here instead of reaching the null check.
      AhaImageView dynamicImage = rootView.findViewById(id);
      if (dynamicImage == null) {
        break missingId;
      }

      // The cast requires the root element to be a RelativeLayout.
      return new DynamicImageviewBinding((RelativeLayout) rootView, dynamicImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
