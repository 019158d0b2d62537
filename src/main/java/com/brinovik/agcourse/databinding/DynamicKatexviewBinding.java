/*
 * Wraps the dynamic_katexview layout, a RelativeLayout root holding one KatexView. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the KatexView by ID and
 * returns the holder, or throws a NullPointerException naming the ID when it is absent.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.KatexView;

public final class DynamicKatexviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KatexView dynamicMathview;

  private DynamicKatexviewBinding(@NonNull RelativeLayout rootView,
      @NonNull KatexView dynamicMathview) {
    this.rootView = rootView;
    this.dynamicMathview = dynamicMathview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicKatexviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicKatexviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated RelativeLayout, not parent, comes back for bind;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dynamic_katexview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicKatexviewBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by the exception below.
    int id;
    missingId: {
      id = R.id.dynamic_mathview;
      // A view with this ID that is not a KatexView throws ClassCastException at this assignment,
      // not the NullPointerException below.
      KatexView dynamicMathview = rootView.findViewById(id);
      if (dynamicMathview == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout for this cast to succeed.
      return new DynamicKatexviewBinding((RelativeLayout) rootView, dynamicMathview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
