/*
 * Holds typed references to the three views of the group_row_choices_new layout, formtype,
 * numbering and the EditText textout, under a RelativeLayout root. Both inflate methods lead into
 * bind, which finds the views by id in that order and either returns a fully filled binding or
 * throws naming the first id it could not find.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupRowChoicesNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView formtype;

  @NonNull
  public final TextView numbering;

  @NonNull
  public final EditText textout;

  private GroupRowChoicesNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView formtype,
      @NonNull TextView numbering, @NonNull EditText textout) {
    this.rootView = rootView;
    this.formtype = formtype;
    this.numbering = numbering;
    this.textout = textout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRowChoicesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRowChoicesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps a given parent only as a source of layout parameters; the addView call below
    // does any attaching.
    View root = inflater.inflate(R.layout.group_row_choices_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRowChoicesNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.formtype;
      TextView formtype = rootView.findViewById(id);
      if (formtype == null) {
        break missingId;
      }

      id = R.id.numbering;
      TextView numbering = rootView.findViewById(id);
      if (numbering == null) {
        break missingId;
      }

      id = R.id.textout;
      // textout is taken as an EditText, so a plain TextView under this id fails the assignment
      // with a ClassCastException.
      EditText textout = rootView.findViewById(id);
      if (textout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new GroupRowChoicesNewBinding((RelativeLayout) rootView, formtype, numbering, textout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
