/*
 * Binds the actionbar_lesson_concept_page layout. bind looks up five required child views by id in
 * a fixed order and builds the binding only when all are found; inflate first creates the layout
 * from XML and then calls bind. A missing view ends the search at once with a NullPointerException
 * naming that id.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.PageIndicator;

public final class ActionbarLessonConceptPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLeftIcon;

  @NonNull
  public final TextView actionTitle;

  /**
   * Typed as PageIndicator, so the layout's view with this id must be one, or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final PageIndicator indicator;

  @NonNull
  public final ImageView instructionButton;

  @NonNull
  public final ImageView reportButton;

  private ActionbarLessonConceptPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLeftIcon, @NonNull TextView actionTitle, @NonNull PageIndicator indicator, @NonNull ImageView instructionButton, @NonNull ImageView reportButton) {
    this.rootView = rootView;
    this.actionLeftIcon = actionLeftIcon;
    this.actionTitle = actionTitle;
    this.indicator = indicator;
    this.instructionButton = instructionButton;
    this.reportButton = reportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarLessonConceptPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarLessonConceptPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_lesson_concept_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarLessonConceptPageBinding bind(@NonNull View rootView) {
    // Holds the id last searched for, so after a break it names the view that was not found.
    int id;
    // Each break leaves this block with id still set. Later ids are not searched, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.action_left_icon;
      ImageView actionLeftIcon = rootView.findViewById(id);
      if (actionLeftIcon == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = rootView.findViewById(id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.instruction_button;
      ImageView instructionButton = rootView.findViewById(id);
      if (instructionButton == null) {
        break missingId;
      }

      id = R.id.report_button;
      ImageView reportButton = rootView.findViewById(id);
      if (reportButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new ActionbarLessonConceptPageBinding((LinearLayout) rootView, actionLeftIcon, actionTitle, indicator, instructionButton, reportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full "package:type/entry" form, for example one ending in
    // ":id/indicator" when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
