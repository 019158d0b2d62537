/*
 * Holds typed references to the twelve child views of the fill-up layout, so callers can reach
 * them without repeated lookups. A caller can inflate the layout through either inflate method,
 * both of which end in bind, or call bind directly on a tree that is already inflated. bind looks
 * up each child in a fixed order and builds an instance only when every lookup succeeds. The
 * constructor is private, so bind is the only way to get an instance, and because every field is
 * final the references never change after that. getRoot returns the ConstraintLayout that bind was
 * given.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.KatexView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Generated Binding class for the `layout_fill_up.xml` layout file.
 */
public final class LayoutFillUpBinding implements ViewBinding {
  /**
   * This is the root passed to bind, already cast to ConstraintLayout, and it is the same view the
   * inflate methods add to a parent.
   */
  private final ConstraintLayout rootView;

  public final TextInputEditText etFillUp;

  public final ImageView ivAnswerEvaluator;

  public final KatexView kvPrefixText;

  public final KatexView kvSuffixText;

  public final TextInputLayout tilNumericInputLayout;

  public final TextView tvCorrectAnswer;

  public final TextView tvCorrectAnswerTitle;

  public final TextView tvNotAnswered;

  public final TextView tvPrefixText;

  public final TextView tvQuestionNumber;

  public final TextView tvSuffixText;

  public final View viewDivider;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of the public
   * view fields is ever null.
   */
  private LayoutFillUpBinding(ConstraintLayout rootView, TextInputEditText etFillUp,
      ImageView ivAnswerEvaluator, KatexView kvPrefixText, KatexView kvSuffixText,
      TextInputLayout tilNumericInputLayout, TextView tvCorrectAnswer,
      TextView tvCorrectAnswerTitle, TextView tvNotAnswered, TextView tvPrefixText,
      TextView tvQuestionNumber, TextView tvSuffixText, View viewDivider) {
    this.rootView = rootView;
    this.etFillUp = etFillUp;
    this.ivAnswerEvaluator = ivAnswerEvaluator;
    this.kvPrefixText = kvPrefixText;
    this.kvSuffixText = kvSuffixText;
    this.tilNumericInputLayout = tilNumericInputLayout;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvCorrectAnswerTitle = tvCorrectAnswerTitle;
    this.tvNotAnswered = tvNotAnswered;
    this.tvPrefixText = tvPrefixText;
    this.tvQuestionNumber = tvQuestionNumber;
    this.tvSuffixText = tvSuffixText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFillUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root from, so
    // the root comes back detached and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFillUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because with true the inflater would return the parent rather
    // than the layout's own root, and bind needs that root; the parent is still passed so the root
    // gets layout params from it.
    View root = inflater.inflate(R.layout.layout_fill_up, parent, false);
    if (attachToParent) {
      // parent is dereferenced directly here, so passing true for attachToParent requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFillUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below. Later lookups
    // are skipped, so if several views are absent, only the first one in this order is reported.
    missingId: {
      id = R.id.etFillUp;
      TextInputEditText etFillUp = rootView.findViewById(id);
      if (etFillUp == null) {
        break missingId;
      }

      id = R.id.ivAnswerEvaluator;
      ImageView ivAnswerEvaluator = rootView.findViewById(id);
      if (ivAnswerEvaluator == null) {
        break missingId;
      }

      id = R.id.kvPrefixText;
      KatexView kvPrefixText = rootView.findViewById(id);
      if (kvPrefixText == null) {
        break missingId;
      }

      id = R.id.kvSuffixText;
      KatexView kvSuffixText = rootView.findViewById(id);
      if (kvSuffixText == null) {
        break missingId;
      }

      id = R.id.tilNumericInputLayout;
      TextInputLayout tilNumericInputLayout = rootView.findViewById(id);
      if (tilNumericInputLayout == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswer;
      TextView tvCorrectAnswer = rootView.findViewById(id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswerTitle;
      TextView tvCorrectAnswerTitle = rootView.findViewById(id);
      if (tvCorrectAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tvNotAnswered;
      TextView tvNotAnswered = rootView.findViewById(id);
      if (tvNotAnswered == null) {
        break missingId;
      }

      id = R.id.tvPrefixText;
      TextView tvPrefixText = rootView.findViewById(id);
      if (tvPrefixText == null) {
        break missingId;
      }

      id = R.id.tvQuestionNumber;
      TextView tvQuestionNumber = rootView.findViewById(id);
      if (tvQuestionNumber == null) {
        break missingId;
      }

      id = R.id.tvSuffixText;
      TextView tvSuffixText = rootView.findViewById(id);
      if (tvSuffixText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it is
      // reached only after all twelve views were found.
      return new LayoutFillUpBinding((ConstraintLayout) rootView, etFillUp, ivAnswerEvaluator,
          kvPrefixText, kvSuffixText, tilNumericInputLayout, tvCorrectAnswer, tvCorrectAnswerTitle,
          tvNotAnswered, tvPrefixText, tvQuestionNumber, tvSuffixText, viewDivider);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // package:type/name string. For example, if tvCorrectAnswer is absent, the message ends in
    // id/tvCorrectAnswer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
