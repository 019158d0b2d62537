/*
 * Wraps R.layout.group_fragment_member_response and keeps its RelativeLayout root, a nested
 * GroupActionbarGenericBinding, a ListView and a TextView as final fields. inflate passes the
 * inflated root to bind. bind checks the three IDs in order and either constructs the binding or
 * throws, naming the first missing one.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupFragmentMemberResponseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as a binding, so the children of the actionbar include are reached through
   * GroupActionbarGenericBinding's fields, not found here.
   */
  @NonNull
  public final GroupActionbarGenericBinding actionbar;

  @NonNull
  public final ListView conversationList;

  @NonNull
  public final TextView emptyText;

  private GroupFragmentMemberResponseBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupActionbarGenericBinding actionbar, @NonNull ListView conversationList,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.conversationList = conversationList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentMemberResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentMemberResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done on the next lines so
    // bind gets the layout root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.group_fragment_member_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentMemberResponseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar;
      // Fetched as a plain View and handed whole to GroupActionbarGenericBinding.bind, which
      // resolves that include's own children.
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // Runs before conversation_list and emptyText are looked up.
      GroupActionbarGenericBinding binding_actionbar = GroupActionbarGenericBinding.bind(actionbar);

      id = R.id.conversation_list;
      ListView conversationList = rootView.findViewById(id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not itself a RelativeLayout.
      return new GroupFragmentMemberResponseBinding((RelativeLayout) rootView, binding_actionbar,
          conversationList, emptyText);
    }
    // id still holds the ID of the lookup that broke out. For example, a missing conversation_list
    // gives a message ending in id/conversation_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
