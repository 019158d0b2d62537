/*
 * Binds the group_row_member_response layout: a LinearLayout root holding a divider, two text
 * views and a RelativeLayout. inflate creates the views and always ends in bind, which checks the
 * four children in declaration order. bind stops at the first missing child with a
 * NullPointerException naming it; otherwise it returns an object whose public fields point
 * straight at the found views.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupRowMemberResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView rowCounter;

  @NonNull
  public final TextView rowMember;

  @NonNull
  public final RelativeLayout rowQuestionRl;

  private GroupRowMemberResponseBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView rowCounter, @NonNull TextView rowMember,
      @NonNull RelativeLayout rowQuestionRl) {
    this.rootView = rootView;
    this.divider = divider;
    this.rowCounter = rowCounter;
    this.rowMember = rowMember;
    this.rowQuestionRl = rowQuestionRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRowMemberResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRowMemberResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout parameters here. Attaching happens separately, so
    // the returned root is always this layout's own root.
    View root = inflater.inflate(R.layout.group_row_member_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRowMemberResponseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // divider is typed as a plain View, so any widget with this id passes the check.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.row_counter;
      TextView rowCounter = rootView.findViewById(id);
      if (rowCounter == null) {
        break missingId;
      }

      id = R.id.row_member;
      TextView rowMember = rootView.findViewById(id);
      if (rowMember == null) {
        break missingId;
      }

      id = R.id.row_question_rl;
      RelativeLayout rowQuestionRl = rootView.findViewById(id);
      if (rowQuestionRl == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws, even after every lookup has succeeded.
      return new GroupRowMemberResponseBinding((LinearLayout) rootView, divider, rowCounter,
          rowMember, rowQuestionRl);
    }
    // id still holds the last id tried, which is the one that failed. For example, a missing
    // row_member makes the message end in its id/row_member resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
