/*
 * Gives typed access to the footer in group_custom_entry_footer: a text view to add an option, an
 * edit box for the option text, and a spinner. inflate builds the tree and bind looks up the three
 * children in a fixed order. A missing child stops the lookups and turns into an exception naming
 * that child's resource. The root must be a RelativeLayout.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupCustomEntryFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addOption;

  @NonNull
  public final EditText editableOption;

  @NonNull
  public final Spinner formSpinner;

  private GroupCustomEntryFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addOption, @NonNull EditText editableOption,
      @NonNull Spinner formSpinner) {
    this.rootView = rootView;
    this.addOption = addOption;
    this.editableOption = editableOption;
    this.formSpinner = formSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCustomEntryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCustomEntryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout params; attaching happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.group_custom_entry_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCustomEntryFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that the failure path after the block can name the view
      // that was not found.
      id = R.id.add_option;
      // findViewById searches the root and its descendants, so the views may sit at any depth
      // below the root.
      TextView addOption = rootView.findViewById(id);
      if (addOption == null) {
        break missingId;
      }

      id = R.id.editable_option;
      EditText editableOption = rootView.findViewById(id);
      if (editableOption == null) {
        break missingId;
      }

      id = R.id.form_spinner;
      Spinner formSpinner = rootView.findViewById(id);
      if (formSpinner == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new GroupCustomEntryFooterBinding((RelativeLayout) rootView, addOption,
          editableOption, formSpinner);
    }
    // For example, a layout that has add_option and editable_option but no form_spinner breaks out
    // with id equal to R.id.form_spinner, so this resolves that resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
