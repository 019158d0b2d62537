/*
 * Keeps typed references to the views of the group_row_member layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up six required children by id in a fixed order and throws on the first one that is
 * absent. bind can also be called directly on a view inflated elsewhere. The object only holds
 * references set once in the constructor, and getRoot returns the LinearLayout under which every
 * child was found.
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

public final class GroupRowMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rejoinRequestButton;

  @NonNull
  public final TextView rowCircleIcon;

  @NonNull
  public final TextView rowMemberName;

  @NonNull
  public final TextView rowMemberStatus;

  @NonNull
  public final TextView rowNewLabel;

  @NonNull
  public final RelativeLayout rowQuestionRl;

  private GroupRowMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rejoinRequestButton, @NonNull TextView rowCircleIcon,
      @NonNull TextView rowMemberName, @NonNull TextView rowMemberStatus,
      @NonNull TextView rowNewLabel, @NonNull RelativeLayout rowQuestionRl) {
    this.rootView = rootView;
    this.rejoinRequestButton = rejoinRequestButton;
    this.rowCircleIcon = rowCircleIcon;
    this.rowMemberName = rowMemberName;
    this.rowMemberStatus = rowMemberStatus;
    this.rowNewLabel = rowNewLabel;
    this.rowQuestionRl = rowQuestionRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRowMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached, so
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRowMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but passing false lets the inflater build layout parameters suited to that
    // parent without attaching. The attach is done by hand below, so bind always receives the
    // layout's own root. With true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.group_row_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRowMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches rootView and its descendants. If row_circle_icon were absent, the
      // break below would leave id equal to R.id.row_circle_icon, and the exception would name
      // that view.
      id = R.id.rejoin_request_button;
      TextView rejoinRequestButton = rootView.findViewById(id);
      if (rejoinRequestButton == null) {
        break missingId;
      }

      id = R.id.row_circle_icon;
      TextView rowCircleIcon = rootView.findViewById(id);
      if (rowCircleIcon == null) {
        break missingId;
      }

      id = R.id.row_member_name;
      TextView rowMemberName = rootView.findViewById(id);
      if (rowMemberName == null) {
        break missingId;
      }

      id = R.id.row_member_status;
      TextView rowMemberStatus = rootView.findViewById(id);
      if (rowMemberStatus == null) {
        break missingId;
      }

      id = R.id.row_new_label;
      TextView rowNewLabel = rootView.findViewById(id);
      if (rowNewLabel == null) {
        break missingId;
      }

      id = R.id.row_question_rl;
      RelativeLayout rowQuestionRl = rootView.findViewById(id);
      if (rowQuestionRl == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout throws ClassCastException even when
      // all six children are found.
      return new GroupRowMemberBinding((LinearLayout) rootView, rejoinRequestButton, rowCircleIcon,
          rowMemberName, rowMemberStatus, rowNewLabel, rowQuestionRl);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name, in
    // the form package:id/entry, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
