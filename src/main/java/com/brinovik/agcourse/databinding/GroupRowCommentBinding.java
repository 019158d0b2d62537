/*
 * Holds typed references to seven views of the group_row_comment layout under a LinearLayout root,
 * including commentImage of the custom TapToZoomImageView type. Instances come only from bind,
 * reached directly or through either inflate method. bind checks ids in a fixed order,
 * comment_image first and row_dirty_flag last, and throws on the first one absent, so a returned
 * binding never holds a null field.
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
import com.brinovik.group.customviews.TapToZoomImageView;

public final class GroupRowCommentBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout because bind casts the received view to that type; a layout with a
   * different root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks this up as TapToZoomImageView, so the layout must use that class, or a subclass,
   * for comment_image.
   */
  @NonNull
  public final TapToZoomImageView commentImage;

  @NonNull
  public final TextView rowCommentIcon;

  @NonNull
  public final TextView rowCommentName;

  @NonNull
  public final RelativeLayout rowCommentRl;

  @NonNull
  public final TextView rowCommentText;

  @NonNull
  public final TextView rowCommentTime;

  @NonNull
  public final TextView rowDirtyFlag;

  private GroupRowCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TapToZoomImageView commentImage, @NonNull TextView rowCommentIcon,
      @NonNull TextView rowCommentName, @NonNull RelativeLayout rowCommentRl,
      @NonNull TextView rowCommentText, @NonNull TextView rowCommentTime,
      @NonNull TextView rowDirtyFlag) {
    this.rootView = rootView;
    this.commentImage = commentImage;
    this.rowCommentIcon = rowCommentIcon;
    this.rowCommentName = rowCommentName;
    this.rowCommentRl = rowCommentRl;
    this.rowCommentText = rowCommentText;
    this.rowCommentTime = rowCommentTime;
    this.rowDirtyFlag = rowDirtyFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row itself; a given parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.group_row_comment, parent, false);
    // parent must be non-null when attachToParent is true; root is added before bind runs, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRowCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // If, say, row_comment_time and row_dirty_flag were both absent, the break at row_comment_time
    // fires first and only that id is named.
    missingId: {
      id = R.id.comment_image;
      TapToZoomImageView commentImage = rootView.findViewById(id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.row_comment_icon;
      TextView rowCommentIcon = rootView.findViewById(id);
      if (rowCommentIcon == null) {
        break missingId;
      }

      id = R.id.row_comment_name;
      TextView rowCommentName = rootView.findViewById(id);
      if (rowCommentName == null) {
        break missingId;
      }

      id = R.id.row_comment_rl;
      RelativeLayout rowCommentRl = rootView.findViewById(id);
      if (rowCommentRl == null) {
        break missingId;
      }

      id = R.id.row_comment_text;
      TextView rowCommentText = rootView.findViewById(id);
      if (rowCommentText == null) {
        break missingId;
      }

      id = R.id.row_comment_time;
      TextView rowCommentTime = rootView.findViewById(id);
      if (rowCommentTime == null) {
        break missingId;
      }

      id = R.id.row_dirty_flag;
      TextView rowDirtyFlag = rootView.findViewById(id);
      if (rowDirtyFlag == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast then requires the root to
      // be a LinearLayout.
      return new GroupRowCommentBinding((LinearLayout) rootView, commentImage, rowCommentIcon,
          rowCommentName, rowCommentRl, rowCommentText, rowCommentTime, rowDirtyFlag);
    }
    // Converts the id of the failed lookup into its resource name so the message names the view
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
