/*
 * Gives typed handles to the group_actionbar_main layout: a left icon, a logo TextView, and
 * profile and sync ImageViews under a LinearLayout root. inflate creates the views and delegates
 * to bind. bind resolves each child by id in turn and builds the instance only if all four are
 * present, so its public fields are non-null. It shares the action_left_icon id with the generic
 * action bar binding.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupActionbarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLeftIcon;

  @NonNull
  public final TextView logoText;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final ImageView sync;

  private GroupActionbarMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLeftIcon, @NonNull TextView logoText, @NonNull ImageView profile, @NonNull ImageView sync) {
    this.rootView = rootView;
    this.actionLeftIcon = actionLeftIcon;
    this.logoText = logoText;
    this.profile = profile;
    this.sync = sync;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActionbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActionbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Params come from the parent, but the inflated root is returned. The caller must supply a
    // parent when asking to attach, since addView is called on it.
    View root = inflater.inflate(R.layout.group_actionbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActionbarMainBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the lookup that returned null, which the exception
    // message then names.
    missingId: {
      id = R.id.action_left_icon;
      ImageView actionLeftIcon = rootView.findViewById(id);
      if (actionLeftIcon == null) {
        break missingId;
      }

      id = R.id.logo_text;
      TextView logoText = rootView.findViewById(id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.profile;
      ImageView profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.sync;
      ImageView sync = rootView.findViewById(id);
      if (sync == null) {
        break missingId;
      }

      // The root view must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new GroupActionbarMainBinding((LinearLayout) rootView, actionLeftIcon, logoText, profile, sync);
    }
    // For example, a layout without the sync view produces "Missing required view with ID:
    // com.brinovik.agcourse:id/sync".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
