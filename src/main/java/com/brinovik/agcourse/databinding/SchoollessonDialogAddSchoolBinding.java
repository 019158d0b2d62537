/*
 * Gives typed access to the add-school dialog's views: two text inputs, three text views, an image
 * and the submit and cancel buttons. Both inflate overloads end in bind, and callers can also pass
 * an existing root to bind directly. bind resolves each view by ID once and keeps the references
 * in final fields, so later reads do no lookups.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class SchoollessonDialogAddSchoolBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as the LinearLayout that bind
   * casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView contactToSchools;

  @NonNull
  public final TextView contacttxtToSchools;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final EditText dialogPasscode;

  @NonNull
  public final EditText dialogSchoolcode;

  @NonNull
  public final TextView messageToSchools;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so instances come only from bind, which has already found every view it passes in.
   */
  private SchoollessonDialogAddSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageView contactToSchools,
      @NonNull TextView contacttxtToSchools, @NonNull TextView dialogMessage,
      @NonNull EditText dialogPasscode, @NonNull EditText dialogSchoolcode,
      @NonNull TextView messageToSchools, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contactToSchools = contactToSchools;
    this.contacttxtToSchools = contacttxtToSchools;
    this.dialogMessage = dialogMessage;
    this.dialogPasscode = dialogPasscode;
    this.dialogSchoolcode = dialogSchoolcode;
    this.messageToSchools = messageToSchools;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoollessonDialogAddSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoollessonDialogAddSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it, while false defers attaching to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.schoollesson_dialog_add_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoollessonDialogAddSchoolBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    // The views are looked up in the order of the fields, from cancel through submit, so when
    // several are absent the error names the first of them; id always holds the ID that failed.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = (Button) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contact_to_schools;
      ImageView contactToSchools = (ImageView) rootView.findViewById(id);
      if (contactToSchools == null) {
        break missingId;
      }

      id = R.id.contacttxt_to_schools;
      TextView contacttxtToSchools = (TextView) rootView.findViewById(id);
      if (contacttxtToSchools == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = (TextView) rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_passcode;
      EditText dialogPasscode = (EditText) rootView.findViewById(id);
      if (dialogPasscode == null) {
        break missingId;
      }

      id = R.id.dialog_schoolcode;
      EditText dialogSchoolcode = (EditText) rootView.findViewById(id);
      if (dialogSchoolcode == null) {
        break missingId;
      }

      id = R.id.message_to_schools;
      TextView messageToSchools = (TextView) rootView.findViewById(id);
      if (messageToSchools == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = (Button) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SchoollessonDialogAddSchoolBinding((LinearLayout) rootView, cancelButton,
          contactToSchools, contacttxtToSchools, dialogMessage, dialogPasscode, dialogSchoolcode,
          messageToSchools, submitButton);
    }
    // getResourceName turns the numeric ID into its full resource name, such as one ending in
    // id/dialog_passcode, so the message names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
