/*
 * Gives typed access to group_fragment_custom_entry_options: an action bar and a list view of
 * options under a RelativeLayout root. inflate builds the tree and bind first finds the action
 * bar, wraps it in its own binding, then finds the list. The first missing view stops the lookups
 * and is named in the exception.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupFragmentCustomEntryOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GroupActionbarGenericBinding actionbar;

  @NonNull
  public final ListView optionsListView;

  private GroupFragmentCustomEntryOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupActionbarGenericBinding actionbar, @NonNull ListView optionsListView) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.optionsListView = optionsListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentCustomEntryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentCustomEntryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand afterwards and requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.group_fragment_custom_entry_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentCustomEntryOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      View actionbar;
      id = R.id.actionbar;
      actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // The nested binding is created before the list is checked, so it is built even when the
      // list lookup then fails and the method throws.
      GroupActionbarGenericBinding binding_actionbar = GroupActionbarGenericBinding.bind(actionbar);

      id = R.id.options_list_view;
      ListView optionsListView = rootView.findViewById(id);
      if (optionsListView == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed; a non-RelativeLayout root throws
      // ClassCastException here.
      return new GroupFragmentCustomEntryOptionsBinding((RelativeLayout) rootView, binding_actionbar,
          optionsListView);
    }
    // For example, a layout with an action bar but no options_list_view leaves id at
    // R.id.options_list_view, so that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
