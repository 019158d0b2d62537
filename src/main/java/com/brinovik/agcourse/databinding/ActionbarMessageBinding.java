/*
 * Wraps the actionbar_message layout, whose root is a RelativeLayout, and exposes its left icon,
 * right icon and title, which bind finds in that order. inflate builds the view tree from XML
 * before handing it to bind.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class ActionbarMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionLeftIcon;

  /**
   * Looked up as a TextView, so the view with id action_right_icon must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView actionRightIcon;

  @NonNull
  public final TextView actionTitle;

  private ActionbarMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionLeftIcon, @NonNull TextView actionRightIcon, @NonNull TextView actionTitle) {
    this.rootView = rootView;
    this.actionLeftIcon = actionLeftIcon;
    this.actionRightIcon = actionRightIcon;
    this.actionTitle = actionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends its layout parameters without the view being attached. The view joins parent
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarMessageBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set, skipping the remaining lookups.
    missingId: {
      id = R.id.action_left_icon;
      ImageView actionLeftIcon = rootView.findViewById(id);
      if (actionLeftIcon == null) {
        break missingId;
      }

      id = R.id.action_right_icon;
      TextView actionRightIcon = rootView.findViewById(id);
      if (actionRightIcon == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = rootView.findViewById(id);
      if (actionTitle == null) {
        break missingId;
      }

      return new ActionbarMessageBinding((RelativeLayout) rootView, actionLeftIcon, actionRightIcon, actionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view, for example ending in ":id/action_title" when only the
    // title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
