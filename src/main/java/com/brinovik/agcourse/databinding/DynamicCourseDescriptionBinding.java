/*
 * Binds the dynamic_course_description layout to typed fields: a RelativeLayout root with a title
 * TextView, a description TextView and an ImageView. Either inflate method builds the tree from
 * that layout and passes it to bind. bind finds the three children by id in turn and builds the
 * object only when all are present, so no public field is null on an instance. Any absent child
 * ends in a NullPointerException that names its id.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicCourseDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView courseDescTitle;

  @NonNull
  public final TextView courseDescription;

  @NonNull
  public final ImageView courseDescriptionImage;

  private DynamicCourseDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView courseDescTitle, @NonNull TextView courseDescription,
      @NonNull ImageView courseDescriptionImage) {
    this.rootView = rootView;
    this.courseDescTitle = courseDescTitle;
    this.courseDescription = courseDescription;
    this.courseDescriptionImage = courseDescriptionImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicCourseDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicCourseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_course_description, parent, false);
    // parent supplies layout parameters during inflation and is added to only here; a null parent
    // with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicCourseDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.course_desc_title;
      TextView courseDescTitle = rootView.findViewById(id);
      if (courseDescTitle == null) {
        break missingId;
      }

      id = R.id.course_description;
      TextView courseDescription = rootView.findViewById(id);
      if (courseDescription == null) {
        break missingId;
      }

      // If only this image is absent, both TextViews were found first and the thrown message names
      // course_description_image.
      id = R.id.course_description_image;
      ImageView courseDescriptionImage = rootView.findViewById(id);
      if (courseDescriptionImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new DynamicCourseDescriptionBinding((RelativeLayout) rootView, courseDescTitle,
          courseDescription, courseDescriptionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
