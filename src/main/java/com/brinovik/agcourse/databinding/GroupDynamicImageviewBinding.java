/*
 * Wraps group_dynamic_imageview, a RelativeLayout root holding one tap-to-zoom image view. inflate
 * builds the tree and passes it to bind, which finds the image by id and throws, naming the id, if
 * it is absent.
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
import com.brinovik.group.customviews.TapToZoomImageView;

public final class GroupDynamicImageviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TapToZoomImageView dynamicImage;

  private GroupDynamicImageviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TapToZoomImageView dynamicImage) {
    this.rootView = rootView;
    this.dynamicImage = dynamicImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDynamicImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDynamicImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params without attaching it; when attachToParent is true
    // the root is added by hand, so the parent must not be null.
    View root = inflater.inflate(R.layout.group_dynamic_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDynamicImageviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With a single lookup, the only id the failure path can report is dynamic_image.
      id = R.id.dynamic_image;
      // The result is assigned straight to TapToZoomImageView, so the view with this id must be of
      // that type or a subclass, or the assignment fails with ClassCastException.
      TapToZoomImageView dynamicImage = rootView.findViewById(id);
      if (dynamicImage == null) {
        break missingId;
      }

      // The root cast happens only after the image is found, so a root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      return new GroupDynamicImageviewBinding((RelativeLayout) rootView, dynamicImage);
    }
    // Reached only through the break above, with id still equal to R.id.dynamic_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
