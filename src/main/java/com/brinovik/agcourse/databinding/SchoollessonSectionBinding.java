/*
 * Binds the section row layout, a LinearLayout that holds a title text and a status text, so
 * callers get both TextViews without repeated lookups. The inflate overloads build the view tree
 * and hand it to bind, which checks for both IDs and throws if either is absent.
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

public final class SchoollessonSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowSectionStatus;

  @NonNull
  public final TextView rowSectionTitle;

  private SchoollessonSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rowSectionStatus, @NonNull TextView rowSectionTitle) {
    this.rootView = rootView;
    this.rowSectionStatus = rowSectionStatus;
    this.rowSectionTitle = rowSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoollessonSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoollessonSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens through the addView below
    // when requested.
    View root = inflater.inflate(R.layout.schoollesson_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoollessonSectionBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    // Status is looked up before title, so if both are missing the message names
    // row_section_status.
    missingId: {
      id = R.id.row_section_status;
      TextView rowSectionStatus = (TextView) rootView.findViewById(id);
      if (rowSectionStatus == null) {
        break missingId;
      }

      id = R.id.row_section_title;
      TextView rowSectionTitle = (TextView) rootView.findViewById(id);
      if (rowSectionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new SchoollessonSectionBinding((LinearLayout) rootView, rowSectionStatus,
          rowSectionTitle);
    }
    // id still holds the ID that failed, because each lookup assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
