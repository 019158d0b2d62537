/*
 * Gives typed access to the views of the group_activity_manager_main layout: an action bar, a
 * loader, a pager and a tab strip. Either inflate path builds the view tree and passes its root to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one that
 * is absent. The action bar is found as a plain view and then wrapped in its own binding, so
 * callers reach its children through that nested object.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brinovik.agcourse.R;
import com.brinovik.group.slidingtab.CustomSlidingTabLayout;

public final class GroupActivityManagerMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GroupActionbarGenericBinding actionbar;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CustomSlidingTabLayout tabs;

  private GroupActivityManagerMainBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupActionbarGenericBinding actionbar, @NonNull ProgressBar loader,
      @NonNull ViewPager pager, @NonNull CustomSlidingTabLayout tabs) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.loader = loader;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityManagerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityManagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false only so the inflater can build layout params
    // for the root; any attaching happens by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.group_activity_manager_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityManagerMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      View actionbar;
      id = R.id.actionbar;
      actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // The nested binding is built before the later views are checked, so it is created even when
      // a later lookup fails and the method throws.
      GroupActionbarGenericBinding binding_actionbar = GroupActionbarGenericBinding.bind(actionbar);

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      CustomSlidingTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException, after all
      // four lookups have succeeded.
      return new GroupActivityManagerMainBinding((RelativeLayout) rootView, binding_actionbar,
          loader, pager, tabs);
    }
    // Only a break reaches this point, so id still holds the id whose lookup returned null; for
    // example, a layout without the pager ends here with id equal to R.id.pager, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
