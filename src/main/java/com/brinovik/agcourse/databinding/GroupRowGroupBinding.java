/*
 * Holds typed references to nine views of the group_row_group layout under a LinearLayout root:
 * eight TextViews, among them rejoinRequestButton, and the RelativeLayout rowQuestionRl. Both
 * inflate overloads inflate the layout and hand its root to bind. bind finds each view by id in
 * alphabetical order of the ids and returns a binding only when all nine are present; otherwise it
 * throws an exception naming the first id it did not find.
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

public final class GroupRowGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so bind accepts any TextView or subclass under rejoin_request_button, and
   * callers see only TextView methods without a cast.
   */
  @NonNull
  public final TextView rejoinRequestButton;

  @NonNull
  public final TextView rowCircleIcon;

  @NonNull
  public final TextView rowCounter;

  @NonNull
  public final TextView rowGroupCode;

  @NonNull
  public final TextView rowGroupName;

  @NonNull
  public final TextView rowManagerName;

  @NonNull
  public final TextView rowMemberCount;

  /**
   * Bound from R.id.row_question_rl, the same id that GroupRowDialogListBinding binds; the lookup
   * only searches this row's tree.
   */
  @NonNull
  public final RelativeLayout rowQuestionRl;

  @NonNull
  public final TextView rowStatus;

  /**
   * Private, so bind is the only way to get an instance and every argument has passed its null
   * check first.
   */
  private GroupRowGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rejoinRequestButton, @NonNull TextView rowCircleIcon,
      @NonNull TextView rowCounter, @NonNull TextView rowGroupCode, @NonNull TextView rowGroupName,
      @NonNull TextView rowManagerName, @NonNull TextView rowMemberCount,
      @NonNull RelativeLayout rowQuestionRl, @NonNull TextView rowStatus) {
    this.rootView = rootView;
    this.rejoinRequestButton = rejoinRequestButton;
    this.rowCircleIcon = rowCircleIcon;
    this.rowCounter = rowCounter;
    this.rowGroupCode = rowGroupCode;
    this.rowGroupName = rowGroupName;
    this.rowManagerName = rowManagerName;
    this.rowMemberCount = rowMemberCount;
    this.rowQuestionRl = rowQuestionRl;
    this.rowStatus = rowStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRowGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRowGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a given parent only shapes layout parameters, and the returned
    // root is the row itself.
    View root = inflater.inflate(R.layout.group_row_group, parent, false);
    // parent must be non-null when attachToParent is true; root is attached before bind runs, so a
    // bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRowGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each null result breaks to the throw after this block; e.g. if row_counter and row_status
    // were both absent, row_counter is named since it is checked third and row_status last.
    missingId: {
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

      id = R.id.row_counter;
      TextView rowCounter = rootView.findViewById(id);
      if (rowCounter == null) {
        break missingId;
      }

      id = R.id.row_group_code;
      TextView rowGroupCode = rootView.findViewById(id);
      if (rowGroupCode == null) {
        break missingId;
      }

      id = R.id.row_group_name;
      TextView rowGroupName = rootView.findViewById(id);
      if (rowGroupName == null) {
        break missingId;
      }

      id = R.id.row_manager_name;
      TextView rowManagerName = rootView.findViewById(id);
      if (rowManagerName == null) {
        break missingId;
      }

      id = R.id.row_member_count;
      TextView rowMemberCount = rootView.findViewById(id);
      if (rowMemberCount == null) {
        break missingId;
      }

      id = R.id.row_question_rl;
      RelativeLayout rowQuestionRl = rootView.findViewById(id);
      if (rowQuestionRl == null) {
        break missingId;
      }

      id = R.id.row_status;
      TextView rowStatus = rootView.findViewById(id);
      if (rowStatus == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new GroupRowGroupBinding((LinearLayout) rootView, rejoinRequestButton, rowCircleIcon,
          rowCounter, rowGroupCode, rowGroupName, rowManagerName, rowMemberCount, rowQuestionRl,
          rowStatus);
    }
    // Converts the failed id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
