/*
 * Binds the lesson_row_lesson layout: a RelativeLayout root with an ImageView, a ProgressBar,
 * three TextViews and an inner RelativeLayout. bind gathers these six in a fixed order and builds
 * the binding only if all of them exist. The inflate methods inflate the layout and pass the root
 * to bind.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class LessonRowLessonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downloadOrArrowIcon;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView rowCircleIcon;

  @NonNull
  public final TextView rowCourseName;

  @NonNull
  public final RelativeLayout rowQuestionRl;

  @NonNull
  public final TextView rowStatus;

  private LessonRowLessonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView downloadOrArrowIcon, @NonNull ProgressBar downloadProgress,
      @NonNull TextView rowCircleIcon, @NonNull TextView rowCourseName,
      @NonNull RelativeLayout rowQuestionRl, @NonNull TextView rowStatus) {
    this.rootView = rootView;
    this.downloadOrArrowIcon = downloadOrArrowIcon;
    this.downloadProgress = downloadProgress;
    this.rowCircleIcon = rowCircleIcon;
    this.rowCourseName = rowCourseName;
    this.rowQuestionRl = rowQuestionRl;
    this.rowStatus = rowStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonRowLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, so the root carries no parent-based layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonRowLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params but never attaches. addView below is the only
    // attach, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.lesson_row_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonRowLessonBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    // The first lookup that returns null breaks here with id still naming it. For example, with
    // row_course_name absent, the three earlier lookups succeed, id is R.id.row_course_name, and
    // row_question_rl and row_status are never searched.
    missingId: {
      id = R.id.download_or_arrow_icon;
      ImageView downloadOrArrowIcon = rootView.findViewById(id);
      if (downloadOrArrowIcon == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.row_circle_icon;
      // row_circle_icon is a TextView in this layout. A view of another type under this id fails
      // with ClassCastException at this assignment.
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
      RelativeLayout rowQuestionRl = rootView.findViewById(id);
      if (rowQuestionRl == null) {
        break missingId;
      }

      id = R.id.row_status;
      TextView rowStatus = rootView.findViewById(id);
      if (rowStatus == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so missing views are reported
      // before a wrong root type would be.
      return new LessonRowLessonBinding((RelativeLayout) rootView, downloadOrArrowIcon,
          downloadProgress, rowCircleIcon, rowCourseName, rowQuestionRl, rowStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
