/*
 * Binds the post-list layout to typed fields: an action bar binding, an empty-state text, a
 * floating action menu with five item buttons, a list view, a progress bar, a swipe-refresh
 * container and a linear layout. Either inflate overload loads the layout and passes the root to
 * bind. Bind resolves twelve ids in the same order as the fields and builds the instance through
 * the private constructor. The first id that resolves to null aborts binding with an exception
 * naming it, and views after it are never looked up.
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
import com.brinovik.group.customviews.FloatingActionMenu;

/**
 * Implementation of {@link androidx.viewbinding.ViewBinding} for {@link R.layout#group_fragment_post}
 * layout.
 */
public final class GroupFragmentPostBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout, so this layout's top element must be a
   * RelativeLayout.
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
  public final TextView emptyText;

  /**
   * Bind casts each lookup result to FloatingActionMenu or FloatingActionButton, so the layout
   * must use those classes, or subclasses, under these ids.
   */
  @NonNull
  public final FloatingActionMenu menu;

  @NonNull
  public final FloatingActionButton menuItem1;

  @NonNull
  public final FloatingActionButton menuItem2;

  @NonNull
  public final FloatingActionButton menuItem3;

  @NonNull
  public final FloatingActionButton menuItem4;

  @NonNull
  public final FloatingActionButton menuItem5;

  @NonNull
  public final ListView postListView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found by id like any other child, so it may sit anywhere under the root rather than being the
   * root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout troll;

  private GroupFragmentPostBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupActionbarGenericBinding actionbar, @NonNull TextView emptyText,
      @NonNull FloatingActionMenu menu, @NonNull FloatingActionButton menuItem1,
      @NonNull FloatingActionButton menuItem2, @NonNull FloatingActionButton menuItem3,
      @NonNull FloatingActionButton menuItem4, @NonNull FloatingActionButton menuItem5,
      @NonNull ListView postListView, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout troll) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.emptyText = emptyText;
    this.menu = menu;
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem4 = menuItem4;
    this.menuItem5 = menuItem5;
    this.postListView = postListView;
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
  public static GroupFragmentPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; the parent, when given, only
    // supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.group_fragment_post, parent, false);
    // Attachment happens separately, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id still set to the id that failed, so the
    // code after it runs only on failure.
    missingId: {
      id = R.id.actionbar;
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // The included action bar's subtree is bound by GroupActionbarGenericBinding before the
      // remaining lookups run.
      GroupActionbarGenericBinding binding_actionbar = GroupActionbarGenericBinding.bind(actionbar);

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.menu;
      FloatingActionMenu menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      // The five menu items are checked one by one. If only menu_item3 is missing, items 1 and 2
      // are found, the error names menu_item3, and items 4 and 5 are never looked up.
      id = R.id.menu_item1;
      FloatingActionButton menuItem1 = rootView.findViewById(id);
      if (menuItem1 == null) {
        break missingId;
      }

      id = R.id.menu_item2;
      FloatingActionButton menuItem2 = rootView.findViewById(id);
      if (menuItem2 == null) {
        break missingId;
      }

      id = R.id.menu_item3;
      FloatingActionButton menuItem3 = rootView.findViewById(id);
      if (menuItem3 == null) {
        break missingId;
      }

      id = R.id.menu_item4;
      FloatingActionButton menuItem4 = rootView.findViewById(id);
      if (menuItem4 == null) {
        break missingId;
      }

      id = R.id.menu_item5;
      FloatingActionButton menuItem5 = rootView.findViewById(id);
      if (menuItem5 == null) {
        break missingId;
      }

      id = R.id.post_list_view;
      ListView postListView = rootView.findViewById(id);
      if (postListView == null) {
        break missingId;
      }

      // This id is written in camel case, unlike most ids here. The R.id constant has to match the
      // layout's id exactly for the lookup to find the view.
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

      // The root is cast only after all twelve lookups succeed, so missing-view errors take
      // precedence over a wrong root type.
      return new GroupFragmentPostBinding((RelativeLayout) rootView, binding_actionbar, emptyText,
          menu, menuItem1, menuItem2, menuItem3, menuItem4, menuItem5, postListView, progressBar,
          swipeRefreshLayout, troll);
    }
    // Maps the failed numeric id back to its resource name so the message identifies the view, for
    // example a name ending in id/post_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
