/*
 * Holds typed references to the views of the dynamic_feedback_star_element layout: a RatingBar,
 * two TextViews and an ImageView under a LinearLayout root. Both inflate overloads end in bind.
 * bind looks up each child by ID and builds the holder only when all four are present; otherwise
 * it throws a NullPointerException naming the first absent ID.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicFeedbackStarElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView ratingDesc;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final ImageView textDrawable;

  private DynamicFeedbackStarElementBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar rating, @NonNull TextView ratingDesc, @NonNull TextView ratingLabel,
      @NonNull ImageView textDrawable) {
    this.rootView = rootView;
    this.rating = rating;
    this.ratingDesc = ratingDesc;
    this.ratingLabel = ratingLabel;
    this.textDrawable = textDrawable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFeedbackStarElementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFeedbackStarElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated root, not the parent, is returned and can be
    // bound; the parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.dynamic_feedback_star_element, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFeedbackStarElementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by the exception below.
    int id;
    missingId: {
      // Example: if rating is present but rating_desc is missing, control breaks out after the
      // second lookup and id is left as R.id.rating_desc for the message.
      id = R.id.rating;
      RatingBar rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_desc;
      TextView ratingDesc = rootView.findViewById(id);
      if (ratingDesc == null) {
        break missingId;
      }

      id = R.id.rating_label;
      TextView ratingLabel = rootView.findViewById(id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.text_drawable;
      ImageView textDrawable = rootView.findViewById(id);
      if (textDrawable == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DynamicFeedbackStarElementBinding((LinearLayout) rootView, rating, ratingDesc,
          ratingLabel, textDrawable);
    }
    // getResourceName gives the package:type/entry name of the ID that failed, so the message
    // identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
