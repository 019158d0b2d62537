/*
 * Holds typed references to the fifteen child views of the single-choice layout: a holder frame, a
 * linear container, a radio group, two sets of four radio buttons, an image, two text views and a
 * divider. An instance is obtained either from one of the inflate methods, which inflate the
 * layout and pass its root to bind, or from bind on an existing tree. bind resolves every child in
 * a fixed order and builds the binding only when all fifteen are present; otherwise it throws with
 * the resource name of the first id it could not find. Every field is final, so the references are
 * fixed once bind returns.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Generated Binding class for the `layout_single_choice.xml` layout file.
 */
public final class LayoutSingleChoiceBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to ConstraintLayout. getRoot returns it, and the inflate
   * methods attach it to a parent.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout flRadioButtonsHolder;

  public final ImageView ivAnswerEvaluator;

  public final LinearLayout llSingleChoiceOptions;

  /**
   * Two separate sets of four radio buttons are bound, rbAnswerViewOption1 to 4 and rbOption1 to
   * 4. Both sets must exist in the inflated tree, or bind fails.
   */
  public final MaterialRadioButton rbAnswerViewOption1;

  public final MaterialRadioButton rbAnswerViewOption2;

  public final MaterialRadioButton rbAnswerViewOption3;

  public final MaterialRadioButton rbAnswerViewOption4;

  public final MaterialRadioButton rbOption1;

  public final MaterialRadioButton rbOption2;

  public final MaterialRadioButton rbOption3;

  public final MaterialRadioButton rbOption4;

  public final RadioGroup rgSingleChoiceOptions;

  public final TextView tvNotAnswered;

  public final TextView tvQuestionNumber;

  public final View viewDivider;

  /**
   * Private, so every instance comes from bind, which passes only non-null views in this parameter
   * order.
   */
  private LayoutSingleChoiceBinding(ConstraintLayout rootView,
      FrameLayout flRadioButtonsHolder, ImageView ivAnswerEvaluator,
      LinearLayout llSingleChoiceOptions, MaterialRadioButton rbAnswerViewOption1,
      MaterialRadioButton rbAnswerViewOption2, MaterialRadioButton rbAnswerViewOption3,
      MaterialRadioButton rbAnswerViewOption4, MaterialRadioButton rbOption1,
      MaterialRadioButton rbOption2, MaterialRadioButton rbOption3, MaterialRadioButton rbOption4,
      RadioGroup rgSingleChoiceOptions, TextView tvNotAnswered, TextView tvQuestionNumber,
      View viewDivider) {
    this.rootView = rootView;
    this.flRadioButtonsHolder = flRadioButtonsHolder;
    this.ivAnswerEvaluator = ivAnswerEvaluator;
    this.llSingleChoiceOptions = llSingleChoiceOptions;
    this.rbAnswerViewOption1 = rbAnswerViewOption1;
    this.rbAnswerViewOption2 = rbAnswerViewOption2;
    this.rbAnswerViewOption3 = rbAnswerViewOption3;
    this.rbAnswerViewOption4 = rbAnswerViewOption4;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rbOption3 = rbOption3;
    this.rbOption4 = rbOption4;
    this.rgSingleChoiceOptions = rgSingleChoiceOptions;
    this.tvNotAnswered = tvNotAnswered;
    this.tvQuestionNumber = tvQuestionNumber;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params derived from
    // a parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here so that the inflater returns the layout's own root rather
    // than the parent. The parent is passed only so the root receives matching layout params, and
    // the root is attached by hand below.
    View root = inflater.inflate(R.layout.layout_single_choice, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and it dereferences parent, so that case needs
      // a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw below, and no further ids are tried. With several
    // views missing, only the first in this order is named.
    missingId: {
      id = R.id.flRadioButtonsHolder;
      FrameLayout flRadioButtonsHolder = rootView.findViewById(id);
      if (flRadioButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ivAnswerEvaluator;
      ImageView ivAnswerEvaluator = rootView.findViewById(id);
      if (ivAnswerEvaluator == null) {
        break missingId;
      }

      id = R.id.llSingleChoiceOptions;
      LinearLayout llSingleChoiceOptions = rootView.findViewById(id);
      if (llSingleChoiceOptions == null) {
        break missingId;
      }

      // The rbAnswerViewOption lookups come before the rbOption ones. So if one button from each
      // set is absent, the rbAnswerViewOption id is the one reported.
      id = R.id.rbAnswerViewOption1;
      MaterialRadioButton rbAnswerViewOption1 = rootView.findViewById(id);
      if (rbAnswerViewOption1 == null) {
        break missingId;
      }

      id = R.id.rbAnswerViewOption2;
      MaterialRadioButton rbAnswerViewOption2 = rootView.findViewById(id);
      if (rbAnswerViewOption2 == null) {
        break missingId;
      }

      id = R.id.rbAnswerViewOption3;
      MaterialRadioButton rbAnswerViewOption3 = rootView.findViewById(id);
      if (rbAnswerViewOption3 == null) {
        break missingId;
      }

      id = R.id.rbAnswerViewOption4;
      MaterialRadioButton rbAnswerViewOption4 = rootView.findViewById(id);
      if (rbAnswerViewOption4 == null) {
        break missingId;
      }

      id = R.id.rbOption1;
      MaterialRadioButton rbOption1 = rootView.findViewById(id);
      if (rbOption1 == null) {
        break missingId;
      }

      id = R.id.rbOption2;
      MaterialRadioButton rbOption2 = rootView.findViewById(id);
      if (rbOption2 == null) {
        break missingId;
      }

      id = R.id.rbOption3;
      MaterialRadioButton rbOption3 = rootView.findViewById(id);
      if (rbOption3 == null) {
        break missingId;
      }

      id = R.id.rbOption4;
      MaterialRadioButton rbOption4 = rootView.findViewById(id);
      if (rbOption4 == null) {
        break missingId;
      }

      // findViewById searches the whole tree under rootView, so finding the group after its
      // buttons does not depend on how they are nested.
      id = R.id.rgSingleChoiceOptions;
      RadioGroup rgSingleChoiceOptions = rootView.findViewById(id);
      if (rgSingleChoiceOptions == null) {
        break missingId;
      }

      id = R.id.tvNotAnswered;
      TextView tvNotAnswered = rootView.findViewById(id);
      if (tvNotAnswered == null) {
        break missingId;
      }

      id = R.id.tvQuestionNumber;
      TextView tvQuestionNumber = rootView.findViewById(id);
      if (tvQuestionNumber == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all fifteen lookups succeed, and it throws
      // ClassCastException if the root has another type.
      return new LayoutSingleChoiceBinding((ConstraintLayout) rootView, flRadioButtonsHolder,
          ivAnswerEvaluator, llSingleChoiceOptions, rbAnswerViewOption1, rbAnswerViewOption2,
          rbAnswerViewOption3, rbAnswerViewOption4, rbOption1, rbOption2, rbOption3, rbOption4,
          rgSingleChoiceOptions, tvNotAnswered, tvQuestionNumber, viewDivider);
    }
    // id is the failed lookup's id. getResourceName renders it as package:type/name, so a missing
    // rgSingleChoiceOptions gives a message ending in id/rgSingleChoiceOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
