/*
 * Gives typed access to the views of the lesson_row_bookmark_child layout: a RelativeLayout root,
 * three TextViews and a LinearLayout. Both inflate methods end in bind, which looks each child up
 * by id under the root. It builds the binding only when all four are found, so every public field
 * of a built binding refers to a real view.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class LessonRowBookmarkChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lhsTitle;

  @NonNull
  public final TextView rhsInfo1;

  @NonNull
  public final TextView rhsTitle;

  @NonNull
  public final LinearLayout rowQuestionRl;

  private LessonRowBookmarkChildBinding(@NonNull RelativeLayout rootView, @NonNull TextView lhsTitle,
      @NonNull TextView rhsInfo1, @NonNull TextView rhsTitle,
      @NonNull LinearLayout rowQuestionRl) {
    this.rootView = rootView;
    this.lhsTitle = lhsTitle;
    this.rhsInfo1 = rhsInfo1;
    this.rhsTitle = rhsTitle;
    this.rowQuestionRl = rowQuestionRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonRowBookmarkChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonRowBookmarkChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params made for it. Attaching stays false
    // here and is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lesson_row_bookmark_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonRowBookmarkChildBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    // Any failed lookup breaks out of this block with id still set to that view. For example, if
    // lhs_title is found but rhs_info1 is missing, id stays at R.id.rhs_info1 and the message
    // names it.
    missingId: {
      id = R.id.lhs_title;
      TextView lhsTitle = rootView.findViewById(id);
      if (lhsTitle == null) {
        break missingId;
      }

      id = R.id.rhs_info1;
      TextView rhsInfo1 = rootView.findViewById(id);
      if (rhsInfo1 == null) {
        break missingId;
      }

      id = R.id.rhs_title;
      TextView rhsTitle = rootView.findViewById(id);
      if (rhsTitle == null) {
        break missingId;
      }

      id = R.id.row_question_rl;
      LinearLayout rowQuestionRl = rootView.findViewById(id);
      if (rowQuestionRl == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException instead of the
      // missing-view error.
      return new LessonRowBookmarkChildBinding((RelativeLayout) rootView, lhsTitle, rhsInfo1,
          rhsTitle, rowQuestionRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
