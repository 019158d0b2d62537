/*
 * Gives typed handles to the layout_pdf_answer_sheet layout: a submit Button, a header
 * ConstraintLayout, an indicator ImageButton and a RecyclerView of answers, all under a
 * LinearLayout root. The same views are reached either on their own through inflate or through the
 * bsLayout field of the PDF fragment binding, which passes the included view to bind. bind fails
 * with a NullPointerException naming the first absent child.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class LayoutPdfAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clAnswerHeader;

  @NonNull
  public final ImageButton ibIndicator;

  /**
   * Refers to the same LinearLayout object as rootView, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final LinearLayout llBottomSheetHolder;

  @NonNull
  public final RecyclerView rvAnswer;

  private LayoutPdfAnswerSheetBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull ConstraintLayout clAnswerHeader, @NonNull ImageButton ibIndicator, @NonNull LinearLayout llBottomSheetHolder, @NonNull RecyclerView rvAnswer) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clAnswerHeader = clAnswerHeader;
    this.ibIndicator = ibIndicator;
    this.llBottomSheetHolder = llBottomSheetHolder;
    this.rvAnswer = rvAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment to it happens below and
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_pdf_answer_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfAnswerSheetBinding bind(@NonNull View rootView) {
    int id;
    // The break target collects every failed lookup into one throw, with id left on the view that
    // was not found.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clAnswerHeader;
      ConstraintLayout clAnswerHeader = rootView.findViewById(id);
      if (clAnswerHeader == null) {
        break missingId;
      }

      id = R.id.ibIndicator;
      ImageButton ibIndicator = rootView.findViewById(id);
      if (ibIndicator == null) {
        break missingId;
      }

      // No lookup is needed because the holder is the root itself; the cast fails with
      // ClassCastException before rvAnswer is checked if the root is not a LinearLayout.
      LinearLayout llBottomSheetHolder = (LinearLayout) rootView;
      id = R.id.rvAnswer;
      RecyclerView rvAnswer = rootView.findViewById(id);
      if (rvAnswer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llBottomSheetHolder, so both fields
      // hold the same view.
      return new LayoutPdfAnswerSheetBinding((LinearLayout) rootView, btnSubmit, clAnswerHeader, ibIndicator, llBottomSheetHolder, rvAnswer);
    }
    // Builds the error text from the full resource name of the missing id, such as
    // "com.brinovik.agcourse:id/rvAnswer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
