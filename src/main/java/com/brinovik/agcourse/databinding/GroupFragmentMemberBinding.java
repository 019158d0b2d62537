/*
 * Inflates or wraps R.layout.group_fragment_member and keeps its RelativeLayout root plus six
 * descendant views as typed final fields. inflate builds the tree and passes it to bind. bind
 * resolves each ID in turn and throws NullPointerException naming the first absent one. Otherwise
 * it calls the private constructor once with every view it found.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.group.customviews.FloatingActionButton;

public final class GroupFragmentMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView memberListView;

  /**
   * Typed as com.brinovik.group.customviews.FloatingActionButton, so the view with ID
   * menu_add_new_member must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FloatingActionButton menuAddNewMember;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout troll;

  /**
   * Does no checks of its own; the non-null guarantee on every field comes from bind, its only
   * caller.
   */
  private GroupFragmentMemberBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyText,
      @NonNull ListView memberListView, @NonNull FloatingActionButton menuAddNewMember,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout troll) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.memberListView = memberListView;
    this.menuAddNewMember = menuAddNewMember;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.troll = troll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and its root layout params come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. Attaching is done separately on
    // the next lines, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.group_fragment_member, parent, false);
    // A true flag with a null parent throws on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentMemberBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID being searched for, so a break leaves it naming
    // exactly the view that was not found.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.member_list_view;
      ListView memberListView = rootView.findViewById(id);
      if (memberListView == null) {
        break missingId;
      }

      id = R.id.menu_add_new_member;
      FloatingActionButton menuAddNewMember = rootView.findViewById(id);
      if (menuAddNewMember == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.troll;
      LinearLayout troll = rootView.findViewById(id);
      if (troll == null) {
        break missingId;
      }

      // Succeeds only if the bound root is itself a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new GroupFragmentMemberBinding((RelativeLayout) rootView, emptyText, memberListView,
          menuAddNewMember, progressBar, swipeRefreshLayout, troll);
    }
    // For example, if emptyText is found but member_list_view is not, id still holds
    // R.id.member_list_view and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
