/*
 * Gives typed, non-null handles to the views of the fragment_slide_activity_pdf layout: a progress
 * bar, a question PDFView, an answer PDFView, a TabLayout and an included answer sheet wrapped in
 * its own LayoutPdfAnswerSheetBinding. Both inflate overloads end in bind. bind finds each view by
 * id under the given root and either builds the instance or throws, so a constructed binding never
 * holds a missing view.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSlideActivityPdfBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * View Binding wrapper class for the included
   * {@link R.layout#layout_pdf_answer_sheet} layout.
   */
  @NonNull
  public final LayoutPdfAnswerSheetBinding bsLayout;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final PDFView pdfViewAnswer;

  @NonNull
  public final PDFView pdfViewQuestion;

  @NonNull
  public final TabLayout tlQuestionsSolutions;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private FragmentSlideActivityPdfBinding(@NonNull CoordinatorLayout rootView, @NonNull LayoutPdfAnswerSheetBinding bsLayout, @NonNull ProgressBar pbLoader, @NonNull PDFView pdfViewAnswer, @NonNull PDFView pdfViewQuestion, @NonNull TabLayout tlQuestionsSolutions) {
    this.rootView = rootView;
    this.bsLayout = bsLayout;
    this.pbLoader = pbLoader;
    this.pdfViewAnswer = pdfViewAnswer;
    this.pdfViewQuestion = pdfViewQuestion;
    this.tlQuestionsSolutions = tlQuestionsSolutions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to produce params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become params for it, and false makes
    // this call return the root itself; attaching is left to the next step. With attachToParent
    // true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_slide_activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideActivityPdfBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found,
    // checked in field order.
    missingId: {
      id = R.id.bsLayout;
      View bsLayout = rootView.findViewById(id);
      if (bsLayout == null) {
        break missingId;
      }
      // Binding the included sheet also checks its children; if one is missing, that nested bind
      // throws before the views below are looked up.
      LayoutPdfAnswerSheetBinding binding_bsLayout = LayoutPdfAnswerSheetBinding.bind(bsLayout);

      id = R.id.pbLoader;
      ProgressBar pbLoader = rootView.findViewById(id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.pdfViewAnswer;
      PDFView pdfViewAnswer = rootView.findViewById(id);
      if (pdfViewAnswer == null) {
        break missingId;
      }

      id = R.id.pdfViewQuestion;
      PDFView pdfViewQuestion = rootView.findViewById(id);
      if (pdfViewQuestion == null) {
        break missingId;
      }

      id = R.id.tlQuestionsSolutions;
      TabLayout tlQuestionsSolutions = rootView.findViewById(id);
      if (tlQuestionsSolutions == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentSlideActivityPdfBinding((CoordinatorLayout) rootView, binding_bsLayout, pbLoader, pdfViewAnswer, pdfViewQuestion, tlQuestionsSolutions);
    }
    // getResourceName returns package, type and entry, so a missing pbLoader gives a message
    // ending in "com.brinovik.agcourse:id/pbLoader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
