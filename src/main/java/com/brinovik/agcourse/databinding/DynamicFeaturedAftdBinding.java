/*
 * Binds the dynamic_featured_aftd layout to typed fields: a RelativeLayout root containing the
 * aftdLayout RelativeLayout, the questionsStatusLayout LinearLayout and the textAha ImageView. The
 * inflate methods build the tree and pass it to bind. bind finds the three children by id in
 * declared order and constructs the object only when all exist. The first absent child stops the
 * lookups and is reported by id in a NullPointerException.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicFeaturedAftdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aftdLayout;

  @NonNull
  public final LinearLayout questionsStatusLayout;

  @NonNull
  public final ImageView textAha;

  private DynamicFeaturedAftdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aftdLayout, @NonNull LinearLayout questionsStatusLayout,
      @NonNull ImageView textAha) {
    this.rootView = rootView;
    this.aftdLayout = aftdLayout;
    this.questionsStatusLayout = questionsStatusLayout;
    this.textAha = textAha;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFeaturedAftdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFeaturedAftdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout parameters without
    // adding it. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dynamic_featured_aftd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFeaturedAftdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.aftd_layout;
      RelativeLayout aftdLayout = rootView.findViewById(id);
      if (aftdLayout == null) {
        break missingId;
      }

      id = R.id.questions_status_layout;
      LinearLayout questionsStatusLayout = rootView.findViewById(id);
      if (questionsStatusLayout == null) {
        break missingId;
      }

      // Looked up last; if both this and questions_status_layout are absent, the message names
      // questions_status_layout.
      id = R.id.text_aha;
      ImageView textAha = rootView.findViewById(id);
      if (textAha == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout.
      return new DynamicFeaturedAftdBinding((RelativeLayout) rootView, aftdLayout,
          questionsStatusLayout, textAha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
