/*
 * Binds the dynamic_pdf_thumbnail layout: a RelativeLayout root holding a nested RelativeLayout,
 * two ImageViews, two TextViews and a FrameLayout. The inflate overloads produce the root view and
 * pass it to bind. bind looks up all six children by ID in a fixed order. It returns a holder of
 * non-null final references, or throws a NullPointerException naming the first ID not found.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicPdfThumbnailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView dynamicImage;

  @NonNull
  public final ImageView dynamicThumbnailImage;

  @NonNull
  public final TextView fileTitle;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final TextView iconText;

  private DynamicPdfThumbnailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView dynamicImage,
      @NonNull ImageView dynamicThumbnailImage, @NonNull TextView fileTitle,
      @NonNull FrameLayout iconLayout, @NonNull TextView iconText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.dynamicImage = dynamicImage;
    this.dynamicThumbnailImage = dynamicThumbnailImage;
    this.fileTitle = fileTitle;
    this.iconLayout = iconLayout;
    this.iconText = iconText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicPdfThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout_ attributes give no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicPdfThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned for bind; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.dynamic_pdf_thumbnail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicPdfThumbnailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by the exception below.
    int id;
    missingId: {
      id = R.id.container_layout;
      // findViewById also matches rootView itself, so if the root carried this ID, containerLayout
      // would be the same object as rootView.
      RelativeLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.dynamic_image;
      // R.id.dynamic_image is also looked up in DynamicImageviewBinding, where it must be an
      // AhaImageView; here any ImageView satisfies the typed assignment.
      ImageView dynamicImage = rootView.findViewById(id);
      if (dynamicImage == null) {
        break missingId;
      }

      id = R.id.dynamic_thumbnail_image;
      ImageView dynamicThumbnailImage = rootView.findViewById(id);
      if (dynamicThumbnailImage == null) {
        break missingId;
      }

      id = R.id.file_title;
      TextView fileTitle = rootView.findViewById(id);
      if (fileTitle == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      FrameLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.icon_text;
      TextView iconText = rootView.findViewById(id);
      if (iconText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; arguments follow the
      // constructor's parameter order.
      return new DynamicPdfThumbnailBinding((RelativeLayout) rootView, containerLayout,
          dynamicImage, dynamicThumbnailImage, fileTitle, iconLayout, iconText);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
