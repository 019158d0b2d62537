/*
 * Gives typed access to group_dialog_with_input: a check box, a text input and a message text
 * under a LinearLayout root. Both inflate overloads funnel into bind, which resolves the three
 * views in a fixed order and stops at the first one missing. That view's resource name is put into
 * the exception so the failing id is visible.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupDialogWithInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final TextView dialogMessage;

  private GroupDialogWithInputBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull EditText dialogEditText, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.dialogEditText = dialogEditText;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDialogWithInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDialogWithInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the binding can be built whether or not the root is
    // attached; the parent then only supplies layout params, and the manual add below needs it to
    // be non-null.
    View root = inflater.inflate(R.layout.group_dialog_with_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDialogWithInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup; the value left in it when the block is exited decides
      // which name the error reports.
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dialogEditText;
      EditText dialogEditText = rootView.findViewById(id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      // A root of the wrong type fails this cast with ClassCastException, after the three lookups
      // have all found their views.
      return new GroupDialogWithInputBinding((LinearLayout) rootView, checkBox, dialogEditText,
          dialogMessage);
    }
    // For example, if the check box and the input exist but dialog_message does not, id equals
    // R.id.dialog_message here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
