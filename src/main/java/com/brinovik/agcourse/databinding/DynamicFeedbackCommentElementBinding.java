/*
 * Wraps the dynamic_feedback_comment_element layout, whose RelativeLayout root must contain a
 * single EditText with id et_feedback, exposed as etFeedback. Both inflate methods end in bind,
 * which either builds the instance or throws when that view is absent.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicFeedbackCommentElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etFeedback;

  /**
   * Private, so instances come only from bind, which has already found etFeedback.
   */
  private DynamicFeedbackCommentElementBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etFeedback) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFeedbackCommentElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params, and addView is called only when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static DynamicFeedbackCommentElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_feedback_comment_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFeedbackCommentElementBinding bind(@NonNull View rootView) {
    // With only one lookup, id always holds R.id.et_feedback when the block is left, so the
    // exception always names et_feedback.
    int id;
    missingId: {
      id = R.id.et_feedback;
      EditText etFeedback = rootView.findViewById(id);
      if (etFeedback == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when
      // et_feedback was found.
      return new DynamicFeedbackCommentElementBinding((RelativeLayout) rootView, etFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
