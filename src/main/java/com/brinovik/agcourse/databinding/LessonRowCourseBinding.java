/*
 * Binds the lesson_row_course layout: a RelativeLayout root with two TextViews and an inner
 * RelativeLayout. bind looks the three children up in a fixed order. It either returns a binding
 * holding all of them or throws naming the first one missing, and the inflate methods build the
 * view tree and then call bind.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class LessonRowCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rowCircleIcon;

  @NonNull
  public final TextView rowCourseName;

  @NonNull
  public final RelativeLayout rowQuestionRl;

  private LessonRowCourseBinding(@NonNull RelativeLayout rootView, @NonNull TextView rowCircleIcon,
      @NonNull TextView rowCourseName, @NonNull RelativeLayout rowQuestionRl) {
    this.rootView = rootView;
    this.rowCircleIcon = rowCircleIcon;
    this.rowCourseName = rowCourseName;
    this.rowQuestionRl = rowQuestionRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonRowCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonRowCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent afterwards,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.lesson_row_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonRowCourseBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.row_circle_icon;
      TextView rowCircleIcon = rootView.findViewById(id);
      if (rowCircleIcon == null) {
        break missingId;
      }

      id = R.id.row_course_name;
      TextView rowCourseName = rootView.findViewById(id);
      if (rowCourseName == null) {
        break missingId;
      }

      id = R.id.row_question_rl;
      // The view behind row_question_rl must be a RelativeLayout here. A view of another type with
      // this id fails the assignment cast with ClassCastException rather than being reported
      // missing.
      RelativeLayout rowQuestionRl = rootView.findViewById(id);
      if (rowQuestionRl == null) {
        break missingId;
      }

      return new LessonRowCourseBinding((RelativeLayout) rootView, rowCircleIcon, rowCourseName,
          rowQuestionRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
