/*
 * Binds the group_row_options_form_layout: a LinearLayout root containing a label, an EditText
 * input, a stat text and two spacer views. bind resolves the children in a fixed order and treats
 * the root itself as optionLayout. Any missing child aborts with a NullPointerException that
 * carries its resource name. The inflate overloads only create the view tree and then call bind.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupRowOptionsFormLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View editboxSpacer;

  @NonNull
  public final TextView fieldLabel;

  @NonNull
  public final EditText inputBox;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView stat;

  @NonNull
  public final View statSpacer;

  private GroupRowOptionsFormLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View editboxSpacer, @NonNull TextView fieldLabel, @NonNull EditText inputBox,
      @NonNull LinearLayout optionLayout, @NonNull TextView stat, @NonNull View statSpacer) {
    this.rootView = rootView;
    this.editboxSpacer = editboxSpacer;
    this.fieldLabel = fieldLabel;
    this.inputBox = inputBox;
    this.optionLayout = optionLayout;
    this.stat = stat;
    this.statSpacer = statSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRowOptionsFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRowOptionsFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is what bind must receive. For that reason inflation never
    // attaches, and attaching, when asked for, is a separate addView.
    View root = inflater.inflate(R.layout.group_row_options_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRowOptionsFormLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Both spacers are looked up as plain View, so only their presence is checked, not their
      // type.
      id = R.id.editbox_spacer;
      View editboxSpacer = rootView.findViewById(id);
      if (editboxSpacer == null) {
        break missingId;
      }

      id = R.id.field_label;
      TextView fieldLabel = rootView.findViewById(id);
      if (fieldLabel == null) {
        break missingId;
      }

      id = R.id.input_box;
      // The lookup result is assigned to EditText, so a view with this id must be an EditText or
      // the assignment fails with a ClassCastException rather than the missing-view error.
      EditText inputBox = rootView.findViewById(id);
      if (inputBox == null) {
        break missingId;
      }

      // optionLayout and the root are one object. This line casts without a lookup, so it never
      // sets id and cannot trigger the break.
      LinearLayout optionLayout = (LinearLayout) rootView;

      id = R.id.stat;
      TextView stat = rootView.findViewById(id);
      if (stat == null) {
        break missingId;
      }

      id = R.id.stat_spacer;
      View statSpacer = rootView.findViewById(id);
      if (statSpacer == null) {
        break missingId;
      }

      return new GroupRowOptionsFormLayoutBinding((LinearLayout) rootView, editboxSpacer, fieldLabel,
          inputBox, optionLayout, stat, statSpacer);
    }
    // If stat is missing, id equals R.id.stat and the message names that entry. The same holds for
    // any other child found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
