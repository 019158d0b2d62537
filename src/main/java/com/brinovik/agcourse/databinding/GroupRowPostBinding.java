/*
 * Binds the group_row_post layout, a LinearLayout root with eleven required children: two images,
 * eight text views and one RelativeLayout. bind searches for them in the order the fields are
 * declared and stops at the first absent one, turning its id into the resource name carried by a
 * NullPointerException. When all eleven are found, the constructor stores them in final public
 * fields. Both inflate overloads create the tree from the layout resource and rely on bind for the
 * same checks, so an instance exists only when every child is present.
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

public final class GroupRowPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rowCommentClosed;

  @NonNull
  public final TextView rowCounter;

  @NonNull
  public final RelativeLayout rowMessageRl;

  @NonNull
  public final TextView rowNewLabel;

  @NonNull
  public final TextView rowPostCommentCount;

  @NonNull
  public final TextView rowPostCreatedBy;

  @NonNull
  public final ImageView rowPostIcon;

  @NonNull
  public final TextView rowPostReply;

  @NonNull
  public final TextView rowPostResponse;

  @NonNull
  public final TextView rowPostText;

  @NonNull
  public final TextView rowPostTimestamp;

  /**
   * Private, so bind is the only place an instance is built. Its argument order must match the
   * call in bind, because many parameters share the TextView type and a swap would still compile.
   */
  private GroupRowPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView rowCommentClosed,
      @NonNull TextView rowCounter, @NonNull RelativeLayout rowMessageRl,
      @NonNull TextView rowNewLabel, @NonNull TextView rowPostCommentCount,
      @NonNull TextView rowPostCreatedBy, @NonNull ImageView rowPostIcon,
      @NonNull TextView rowPostReply, @NonNull TextView rowPostResponse,
      @NonNull TextView rowPostText, @NonNull TextView rowPostTimestamp) {
    this.rootView = rootView;
    this.rowCommentClosed = rowCommentClosed;
    this.rowCounter = rowCounter;
    this.rowMessageRl = rowMessageRl;
    this.rowNewLabel = rowNewLabel;
    this.rowPostCommentCount = rowPostCommentCount;
    this.rowPostCreatedBy = rowPostCreatedBy;
    this.rowPostIcon = rowPostIcon;
    this.rowPostReply = rowPostReply;
    this.rowPostResponse = rowPostResponse;
    this.rowPostText = rowPostText;
    this.rowPostTimestamp = rowPostTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRowPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRowPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the view handed to bind is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.group_row_post, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRowPostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run top to bottom. If both row_post_icon and row_post_text were missing, only
      // row_post_icon would be reported, since the search stops at the first failure.
      id = R.id.row_comment_closed;
      ImageView rowCommentClosed = rootView.findViewById(id);
      if (rowCommentClosed == null) {
        break missingId;
      }

      id = R.id.row_counter;
      TextView rowCounter = rootView.findViewById(id);
      if (rowCounter == null) {
        break missingId;
      }

      id = R.id.row_message_rl;
      // row_message_rl must resolve to a RelativeLayout. A view of another type with this id makes
      // the assignment throw ClassCastException instead of breaking.
      RelativeLayout rowMessageRl = rootView.findViewById(id);
      if (rowMessageRl == null) {
        break missingId;
      }

      id = R.id.row_new_label;
      TextView rowNewLabel = rootView.findViewById(id);
      if (rowNewLabel == null) {
        break missingId;
      }

      id = R.id.row_post_comment_count;
      TextView rowPostCommentCount = rootView.findViewById(id);
      if (rowPostCommentCount == null) {
        break missingId;
      }

      id = R.id.row_post_created_by;
      TextView rowPostCreatedBy = rootView.findViewById(id);
      if (rowPostCreatedBy == null) {
        break missingId;
      }

      id = R.id.row_post_icon;
      ImageView rowPostIcon = rootView.findViewById(id);
      if (rowPostIcon == null) {
        break missingId;
      }

      id = R.id.row_post_reply;
      TextView rowPostReply = rootView.findViewById(id);
      if (rowPostReply == null) {
        break missingId;
      }

      id = R.id.row_post_response;
      TextView rowPostResponse = rootView.findViewById(id);
      if (rowPostResponse == null) {
        break missingId;
      }

      id = R.id.row_post_text;
      TextView rowPostText = rootView.findViewById(id);
      if (rowPostText == null) {
        break missingId;
      }

      id = R.id.row_post_timestamp;
      TextView rowPostTimestamp = rootView.findViewById(id);
      if (rowPostTimestamp == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout. The children were found under that same root, so every
      // field belongs to one row.
      return new GroupRowPostBinding((LinearLayout) rootView, rowCommentClosed, rowCounter,
          rowMessageRl, rowNewLabel, rowPostCommentCount, rowPostCreatedBy, rowPostIcon,
          rowPostReply, rowPostResponse, rowPostText, rowPostTimestamp);
    }
    // id keeps the value set just before the failed lookup, so the message names exactly the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
