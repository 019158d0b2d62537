/*
 * Gives typed access to the fifteen child views of the dynamic_multimix_statement layout under a
 * RelativeLayout root. These are several LinearLayout containers, an EditText, a Spinner, a
 * RadioGroup with two RadioButtons, a TextView and an ImageView. All fields are final and
 * non-null, fixed once by the private constructor, so callers can use any section without null
 * checks. Both inflate overloads end in bind, which resolves each ID in declaration order and
 * either builds the holder or throws a NullPointerException naming the first absent ID.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicMultimixStatementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ansStatusContainer;

  @NonNull
  public final TextView ansStatusLabel;

  @NonNull
  public final ImageView ansStatusThumb;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final EditText answerEdit;

  /**
   * binaryAnswerLayout, fillupAnswerLayout and scqAnswerLayout are each required: bind fails if
   * any one of them is absent from the layout.
   */
  @NonNull
  public final LinearLayout binaryAnswerLayout;

  @NonNull
  public final LinearLayout fillupAnswerLayout;

  @NonNull
  public final LinearLayout prefixContainer;

  @NonNull
  public final LinearLayout questionContainer;

  /**
   * Exactly two RadioButtons are bound here, against five in the single-selection feedback
   * element; any further child of radioGroup has no field of its own.
   */
  @NonNull
  public final RadioButton radioButt1;

  @NonNull
  public final RadioButton radioButt2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout scqAnswerLayout;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final LinearLayout suffixContainer;

  /**
   * Private so that the only way to get an instance is through bind, after all fifteen lookups
   * have succeeded.
   */
  private DynamicMultimixStatementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ansStatusContainer, @NonNull TextView ansStatusLabel,
      @NonNull ImageView ansStatusThumb, @NonNull LinearLayout answerContainer,
      @NonNull EditText answerEdit, @NonNull LinearLayout binaryAnswerLayout,
      @NonNull LinearLayout fillupAnswerLayout, @NonNull LinearLayout prefixContainer,
      @NonNull LinearLayout questionContainer, @NonNull RadioButton radioButt1,
      @NonNull RadioButton radioButt2, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout scqAnswerLayout, @NonNull Spinner spinner,
      @NonNull LinearLayout suffixContainer) {
    this.rootView = rootView;
    this.ansStatusContainer = ansStatusContainer;
    this.ansStatusLabel = ansStatusLabel;
    this.ansStatusThumb = ansStatusThumb;
    this.answerContainer = answerContainer;
    this.answerEdit = answerEdit;
    this.binaryAnswerLayout = binaryAnswerLayout;
    this.fillupAnswerLayout = fillupAnswerLayout;
    this.prefixContainer = prefixContainer;
    this.questionContainer = questionContainer;
    this.radioButt1 = radioButt1;
    this.radioButt2 = radioButt2;
    this.radioGroup = radioGroup;
    this.scqAnswerLayout = scqAnswerLayout;
    this.spinner = spinner;
    this.suffixContainer = suffixContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicMultimixStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived LayoutParams and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicMultimixStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated RelativeLayout itself is returned and can be
    // cast in bind; parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.dynamic_multimix_statement, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicMultimixStatementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by the exception below.
    int id;
    missingId: {
      // Example: a layout missing both answer_edit and spinner reports answer_edit, the fifth
      // lookup, because the break happens there before spinner, the fourteenth, is tried.
      id = R.id.ans_status_container;
      LinearLayout ansStatusContainer = rootView.findViewById(id);
      if (ansStatusContainer == null) {
        break missingId;
      }

      id = R.id.ans_status_label;
      TextView ansStatusLabel = rootView.findViewById(id);
      if (ansStatusLabel == null) {
        break missingId;
      }

      id = R.id.ans_status_thumb;
      ImageView ansStatusThumb = rootView.findViewById(id);
      if (ansStatusThumb == null) {
        break missingId;
      }

      id = R.id.answer_container;
      LinearLayout answerContainer = rootView.findViewById(id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.answer_edit;
      // A view with this ID that is not an EditText throws ClassCastException at this assignment
      // rather than reaching the null check.
      EditText answerEdit = rootView.findViewById(id);
      if (answerEdit == null) {
        break missingId;
      }

      id = R.id.binary_answer_layout;
      LinearLayout binaryAnswerLayout = rootView.findViewById(id);
      if (binaryAnswerLayout == null) {
        break missingId;
      }

      id = R.id.fillup_answer_layout;
      LinearLayout fillupAnswerLayout = rootView.findViewById(id);
      if (fillupAnswerLayout == null) {
        break missingId;
      }

      id = R.id.prefix_container;
      LinearLayout prefixContainer = rootView.findViewById(id);
      if (prefixContainer == null) {
        break missingId;
      }

      id = R.id.question_container;
      LinearLayout questionContainer = rootView.findViewById(id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.radio_butt1;
      RadioButton radioButt1 = rootView.findViewById(id);
      if (radioButt1 == null) {
        break missingId;
      }

      id = R.id.radio_butt2;
      RadioButton radioButt2 = rootView.findViewById(id);
      if (radioButt2 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scq_answer_layout;
      LinearLayout scqAnswerLayout = rootView.findViewById(id);
      if (scqAnswerLayout == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.suffix_container;
      LinearLayout suffixContainer = rootView.findViewById(id);
      if (suffixContainer == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several parameters
      // share the LinearLayout type and a swap would still compile. The root cast needs a
      // RelativeLayout.
      return new DynamicMultimixStatementBinding((RelativeLayout) rootView, ansStatusContainer,
          ansStatusLabel, ansStatusThumb, answerContainer, answerEdit, binaryAnswerLayout,
          fillupAnswerLayout, prefixContainer, questionContainer, radioButt1, radioButt2, radioGroup,
          scqAnswerLayout, spinner, suffixContainer);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null; getResourceName
    // renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
