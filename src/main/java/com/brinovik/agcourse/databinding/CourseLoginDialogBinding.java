/*
 * Binds the course_login_dialog layout, rooted in a LinearLayout, to typed references for seven
 * views: the user name and password fields, a check box, a submit button, a close image and two
 * message texts. inflate builds the tree, and bind finds the seven children in order. It then
 * either returns a binding whose final fields stay fixed for its life, or throws with the name of
 * the first missing ID.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class CourseLoginDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogServerMessage;

  /**
   * The close control is typed as ImageView rather than a Button, so any ImageView subclass under
   * login_close_button satisfies the lookup.
   */
  @NonNull
  public final ImageView loginCloseButton;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final Button loginSubmitButton;

  @NonNull
  public final EditText loginUserName;

  private CourseLoginDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView dialogMessage, @NonNull TextView dialogServerMessage,
      @NonNull ImageView loginCloseButton, @NonNull EditText loginPassword,
      @NonNull Button loginSubmitButton, @NonNull EditText loginUserName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.dialogMessage = dialogMessage;
    this.dialogServerMessage = dialogServerMessage;
    this.loginCloseButton = loginCloseButton;
    this.loginPassword = loginPassword;
    this.loginSubmitButton = loginSubmitButton;
    this.loginUserName = loginUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root directly, which is the view to hand to a dialog as its
    // content.
    return rootView;
  }

  @NonNull
  public static CourseLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated LinearLayout. The explicit
    // addView attaches it only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.course_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves the first missing ID in id. The checks
    // run from checkBox to login_user_name in declaration order.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_server_message;
      TextView dialogServerMessage = rootView.findViewById(id);
      if (dialogServerMessage == null) {
        break missingId;
      }

      id = R.id.login_close_button;
      ImageView loginCloseButton = rootView.findViewById(id);
      if (loginCloseButton == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_submit_button;
      // A Button subclass such as a material button also satisfies this lookup, since the
      // assignment only needs a Button.
      Button loginSubmitButton = rootView.findViewById(id);
      if (loginSubmitButton == null) {
        break missingId;
      }

      id = R.id.login_user_name;
      EditText loginUserName = rootView.findViewById(id);
      if (loginUserName == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the root is not a LinearLayout, even
      // when every child was found.
      return new CourseLoginDialogBinding((LinearLayout) rootView, checkBox, dialogMessage,
          dialogServerMessage, loginCloseButton, loginPassword, loginSubmitButton, loginUserName);
    }
    // The message carries the resource name, for example the package-qualified login_password ID,
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
