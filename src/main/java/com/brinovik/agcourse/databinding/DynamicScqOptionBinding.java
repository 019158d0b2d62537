/*
 * Wraps the dynamic_scq_option layout, a RelativeLayout root holding a TextView and a
 * FloatingActionButton from the com.github.clans.fab library. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up both views in order and returns the holder, or
 * throws a NullPointerException naming the first absent ID.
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
import com.github.clans.fab.FloatingActionButton;

public final class DynamicScqOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView opA;

  @NonNull
  public final FloatingActionButton optionA;

  private DynamicScqOptionBinding(@NonNull RelativeLayout rootView, @NonNull TextView opA,
      @NonNull FloatingActionButton optionA) {
    this.rootView = rootView;
    this.opA = opA;
    this.optionA = optionA;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicScqOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicScqOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated RelativeLayout comes back for bind; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.dynamic_scq_option, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicScqOptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by the exception below.
    int id;
    missingId: {
      id = R.id.opA;
      TextView opA = rootView.findViewById(id);
      if (opA == null) {
        break missingId;
      }

      id = R.id.option_a;
      // The assignment expects the com.github.clans.fab FloatingActionButton, so a view with this
      // ID of another class, including another FloatingActionButton type, throws
      // ClassCastException here.
      FloatingActionButton optionA = rootView.findViewById(id);
      if (optionA == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new DynamicScqOptionBinding((RelativeLayout) rootView, opA, optionA);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
