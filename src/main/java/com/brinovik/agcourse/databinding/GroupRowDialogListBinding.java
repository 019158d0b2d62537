/*
 * Binds the group_row_dialog_list layout: a LinearLayout root holding an ImageView, a TextView and
 * a RelativeLayout, each found by id. bind looks them up in the order row_dialog_icon,
 * row_dialog_option, row_question_rl and either returns all three together or throws naming the
 * first id absent. The inflate methods inflate the layout and pass its root to bind.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupRowDialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rowDialogIcon;

  @NonNull
  public final TextView rowDialogOption;

  /**
   * Bound from R.id.row_question_rl, the same id used by GroupRowGroupBinding; ids live in one
   * namespace, and findViewById only searches this row's own tree.
   */
  @NonNull
  public final RelativeLayout rowQuestionRl;

  private GroupRowDialogListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rowDialogIcon, @NonNull TextView rowDialogOption,
      @NonNull RelativeLayout rowQuestionRl) {
    this.rootView = rootView;
    this.rowDialogIcon = rowDialogIcon;
    this.rowDialogOption = rowDialogOption;
    this.rowQuestionRl = rowQuestionRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRowDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRowDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets a given parent supply layout parameters without attaching; addView below attaches
    // only when asked.
    View root = inflater.inflate(R.layout.group_row_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRowDialogListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.row_dialog_icon;
      ImageView rowDialogIcon = rootView.findViewById(id);
      if (rowDialogIcon == null) {
        break missingId;
      }

      id = R.id.row_dialog_option;
      TextView rowDialogOption = rootView.findViewById(id);
      if (rowDialogOption == null) {
        break missingId;
      }

      id = R.id.row_question_rl;
      RelativeLayout rowQuestionRl = rootView.findViewById(id);
      if (rowQuestionRl == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new GroupRowDialogListBinding((LinearLayout) rootView, rowDialogIcon, rowDialogOption,
          rowQuestionRl);
    }
    // getResourceName turns the failed id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
