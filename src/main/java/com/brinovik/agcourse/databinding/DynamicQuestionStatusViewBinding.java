/*
 * Wraps the dynamic_question_status_view layout, a RelativeLayout root holding one ImageView bound
 * as question. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * the image by ID and returns the holder, or throws a NullPointerException naming the ID when it
 * is missing.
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

public final class DynamicQuestionStatusViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView question;

  private DynamicQuestionStatusViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView question) {
    this.rootView = rootView;
    this.question = question;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicQuestionStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams come from a container and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicQuestionStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated RelativeLayout, rather than parent, is returned for
    // bind to cast.
    View root = inflater.inflate(R.layout.dynamic_question_status_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicQuestionStatusViewBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by the exception below.
    int id;
    missingId: {
      id = R.id.question;
      // A view with this ID that is not an ImageView throws ClassCastException here rather than
      // reaching the null check.
      ImageView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new DynamicQuestionStatusViewBinding((RelativeLayout) rootView, question);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
