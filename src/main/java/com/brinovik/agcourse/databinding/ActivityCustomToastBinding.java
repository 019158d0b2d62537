/*
 * Binds the custom toast layout from R.layout.activity_custom_toast, whose LinearLayout root holds
 * one required TextView. inflate builds the tree, and bind finds textView1 or throws with its
 * resource name when it is absent. The root is exposed twice: as rootView through getRoot and as
 * toastLayoutRoot.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class ActivityCustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final LinearLayout toastLayoutRoot;

  private ActivityCustomToastBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attachToParent is honoured by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so it cannot be missing, but it throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new ActivityCustomToastBinding((LinearLayout) rootView, textView1, toastLayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
