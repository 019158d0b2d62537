/*
 * Gives typed access to the views of the dynamic_feedback_single_selection_element layout: a
 * label, five radio buttons, their radio group and an image view, all under a LinearLayout root.
 * Callers either inflate the layout through one of the two inflate methods, both of which end in
 * bind, or pass an already inflated view straight to bind. bind resolves every child by ID and
 * builds an immutable holder. A binding therefore exists only when all eight child views were
 * found; otherwise bind throws a NullPointerException naming the first absent ID.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicFeedbackSingleSelectionElementBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelRadioGroup;

  @NonNull
  public final RadioButton radioButt1;

  @NonNull
  public final RadioButton radioButt2;

  @NonNull
  public final RadioButton radioButt3;

  @NonNull
  public final RadioButton radioButt4;

  @NonNull
  public final RadioButton radioButt5;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ImageView textDrawable;

  /**
   * Private so that instances come only from bind, after every view has passed its null check;
   * every field is final and set exactly once here.
   */
  private DynamicFeedbackSingleSelectionElementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelRadioGroup, @NonNull RadioButton radioButt1,
      @NonNull RadioButton radioButt2, @NonNull RadioButton radioButt3,
      @NonNull RadioButton radioButt4, @NonNull RadioButton radioButt5,
      @NonNull RadioGroup radioGroup, @NonNull ImageView textDrawable) {
    this.rootView = rootView;
    this.labelRadioGroup = labelRadioGroup;
    this.radioButt1 = radioButt1;
    this.radioButt2 = radioButt2;
    this.radioButt3 = radioButt3;
    this.radioButt4 = radioButt4;
    this.radioButt5 = radioButt5;
    this.radioGroup = radioGroup;
    this.textDrawable = textDrawable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFeedbackSingleSelectionElementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the
    // root stays detached; use the three-argument form when the root goes into a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFeedbackSingleSelectionElementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become matching LayoutParams.
    // attachToRoot is fixed at false so that inflate returns the layout root itself rather than
    // the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.dynamic_feedback_single_selection_element, parent, false);
    if (attachToParent) {
      // Attaching here keeps the returned root as the inflated view. parent must be non-null
      // whenever attachToParent is true, because it is dereferenced on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFeedbackSingleSelectionElementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by the exception below.
    int id;
    missingId: {
      id = R.id.label_radio_group;
      TextView labelRadioGroup = rootView.findViewById(id);
      if (labelRadioGroup == null) {
        break missingId;
      }

      // Lookup order decides only which ID is reported when several are absent: with both
      // radio_butt1 and radio_group missing, control breaks here and the message names
      // radio_butt1.
      id = R.id.radio_butt1;
      RadioButton radioButt1 = rootView.findViewById(id);
      if (radioButt1 == null) {
        break missingId;
      }

      id = R.id.radio_butt2;
      RadioButton radioButt2 = rootView.findViewById(id);
      if (radioButt2 == null) {
        break missingId;
      }

      id = R.id.radio_butt3;
      RadioButton radioButt3 = rootView.findViewById(id);
      if (radioButt3 == null) {
        break missingId;
      }

      id = R.id.radio_butt4;
      RadioButton radioButt4 = rootView.findViewById(id);
      if (radioButt4 == null) {
        break missingId;
      }

      id = R.id.radio_butt5;
      RadioButton radioButt5 = rootView.findViewById(id);
      if (radioButt5 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_drawable;
      ImageView textDrawable = rootView.findViewById(id);
      if (textDrawable == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a view of another type
      // passed to bind fails here with ClassCastException, even after all child lookups succeeded.
      return new DynamicFeedbackSingleSelectionElementBinding((LinearLayout) rootView,
          labelRadioGroup, radioButt1, radioButt2, radioButt3, radioButt4, radioButt5, radioGroup,
          textDrawable);
    }
    // id still holds the ID whose lookup returned null, because each step assigns id before
    // calling findViewById. getResourceName turns that number into a package:type/entry string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
