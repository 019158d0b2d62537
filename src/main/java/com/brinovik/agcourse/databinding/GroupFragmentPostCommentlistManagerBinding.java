/*
 * Binds the manager variant of the comment-list layout, which adds a confirm container and a skip
 * button to the action bar, list and confirm button. The inflate overloads hand the inflated root
 * to bind. Bind resolves five ids in a fixed order and builds the holder only when all are
 * present. Otherwise it throws, naming the first missing id.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

/**
 * Implementation of {@link androidx.viewbinding.ViewBinding} for
 * {@link R.layout#group_fragment_post_commentlist_manager} layout.
 */
public final class GroupFragmentPostCommentlistManagerBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout; a different top element fails binding
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * View Binding wrapper class for the included
   * {@link R.layout#group_actionbar_generic} layout.
   */
  @NonNull
  public final GroupActionbarGenericBinding actionbar;

  @NonNull
  public final ListView commentList;

  @NonNull
  public final Button confirmButton;

  /**
   * A separate lookup from confirmButton; both ids must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final Button skipButton;

  private GroupFragmentPostCommentlistManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupActionbarGenericBinding actionbar, @NonNull ListView commentList,
      @NonNull Button confirmButton, @NonNull LinearLayout confirmLayout,
      @NonNull Button skipButton) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.commentList = commentList;
    this.confirmButton = confirmButton;
    this.confirmLayout = confirmLayout;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentPostCommentlistManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root gets no container layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentPostCommentlistManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is what gets returned; a given parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.group_fragment_post_commentlist_manager, parent, false);
    // Manual attachment requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentPostCommentlistManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order actionbar, comment_list, confirm_button, confirm_layout,
    // skip_button. The first null breaks out with id set to that id.
    missingId: {
      id = R.id.actionbar;
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // The included action bar's subtree is bound by its own binding class before the remaining
      // four lookups.
      GroupActionbarGenericBinding binding_actionbar = GroupActionbarGenericBinding.bind(actionbar);

      id = R.id.comment_list;
      ListView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      LinearLayout confirmLayout = rootView.findViewById(id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.skip_button;
      // Assigning to Button casts the result, so a view of an unrelated class here raises
      // ClassCastException instead of the missing-view error.
      Button skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so the holder never contains a null view.
      return new GroupFragmentPostCommentlistManagerBinding((RelativeLayout) rootView,
          binding_actionbar, commentList, confirmButton, confirmLayout, skipButton);
    }
    // If only skip_button is absent, the first four lookups pass and the message ends with the
    // resource name for id/skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
