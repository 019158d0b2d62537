/*
 * Binds the dialog_error_report layout, rooted in a LinearLayout, to typed references for a text
 * entry field, an image and a title text. inflate builds the tree and passes it to bind. bind
 * finds the three children in order and either returns the binding or throws with the resource
 * name of the first missing ID.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DialogErrorReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView reportIssueTitle;

  private DialogErrorReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogEditText, @NonNull ImageView image,
      @NonNull TextView reportIssueTitle) {
    this.rootView = rootView;
    this.dialogEditText = dialogEditText;
    this.image = image;
    this.reportIssueTitle = reportIssueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, typed narrowly so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogErrorReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_error_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorReportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves the first absent ID in id. The
    // order is dialogEditText, image, report_issue_title.
    missingId: {
      id = R.id.dialogEditText;
      EditText dialogEditText = rootView.findViewById(id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.report_issue_title;
      TextView reportIssueTitle = rootView.findViewById(id);
      if (reportIssueTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, whatever the
      // children.
      return new DialogErrorReportBinding((LinearLayout) rootView, dialogEditText, image,
          reportIssueTitle);
    }
    // Builds the error message from the package-qualified resource name of the first missing view
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
