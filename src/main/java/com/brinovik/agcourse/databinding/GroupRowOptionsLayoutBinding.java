/*
 * Binds the group_row_options_layout, which holds an image indicator and two text views under a
 * LinearLayout root. That root is also exposed as optionLayout. bind checks the three children in
 * order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException naming the missing view's resource. inflate overloads feed their freshly
 * created root into bind.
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

public final class GroupRowOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView correctWrongIndicator;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView op;

  @NonNull
  public final LinearLayout optionLayout;

  private GroupRowOptionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView correctWrongIndicator, @NonNull TextView label, @NonNull TextView op,
      @NonNull LinearLayout optionLayout) {
    this.rootView = rootView;
    this.correctWrongIndicator = correctWrongIndicator;
    this.label = label;
    this.op = op;
    this.optionLayout = optionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRowOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRowOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the returned view is this layout's root. Attaching,
    // if requested, follows as a separate step.
    View root = inflater.inflate(R.layout.group_row_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRowOptionsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.correct_wrong_indicator;
      ImageView correctWrongIndicator = rootView.findViewById(id);
      if (correctWrongIndicator == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.op;
      TextView op = rootView.findViewById(id);
      if (op == null) {
        break missingId;
      }

      // No lookup is needed because optionLayout is the root itself. A root of another type throws
      // ClassCastException here.
      LinearLayout optionLayout = (LinearLayout) rootView;

      return new GroupRowOptionsLayoutBinding((LinearLayout) rootView, correctWrongIndicator, label,
          op, optionLayout);
    }
    // Reached only by a break. id holds the first id among correct_wrong_indicator, label and op
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
