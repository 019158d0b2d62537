/*
 * Binds the lesson_dialog_multiuser_login layout, whose root is a LinearLayout, to eight typed
 * child fields. inflate inflates the layout and passes the root to bind. bind resolves each child
 * id in order, throws NullPointerException naming the first one that is absent, and otherwise
 * builds the binding through the private constructor.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class LessonDialogMultiuserLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final AutoCompleteTextView dialogName;

  @NonNull
  public final EditText dialogRollNumber;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView loginHeader;

  /**
   * Typed as plain View, so bind accepts any view class under separator1 and callers get no
   * widget-specific methods from this field.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final Button submitButton;

  private LessonDialogMultiuserLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView dialogMessage,
      @NonNull AutoCompleteTextView dialogName, @NonNull EditText dialogRollNumber,
      @NonNull ListView listview, @NonNull TextView loginHeader, @NonNull View separator1,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dialogMessage = dialogMessage;
    this.dialogName = dialogName;
    this.dialogRollNumber = dialogRollNumber;
    this.listview = listview;
    this.loginHeader = loginHeader;
    this.separator1 = separator1;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonDialogMultiuserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater; when attachToParent is true,
   * addView attaches the root, and that needs a non-null parent.
   */
  @NonNull
  public static LessonDialogMultiuserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lesson_dialog_multiuser_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eight ids under rootView and then casts rootView to LinearLayout, so a root of another
   * type fails with ClassCastException only after all lookups pass.
   */
  @NonNull
  public static LessonDialogMultiuserLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup; for example, an absent dialog_roll_number stops the
    // search after four lookups, and listview, login_header, separator1 and submit_button are
    // never looked up.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_name;
      AutoCompleteTextView dialogName = rootView.findViewById(id);
      if (dialogName == null) {
        break missingId;
      }

      id = R.id.dialog_roll_number;
      EditText dialogRollNumber = rootView.findViewById(id);
      if (dialogRollNumber == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.login_header;
      TextView loginHeader = rootView.findViewById(id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      return new LessonDialogMultiuserLoginBinding((LinearLayout) rootView, cancelButton,
          dialogMessage, dialogName, dialogRollNumber, listview, loginHeader, separator1,
          submitButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
