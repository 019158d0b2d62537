/*
 * Binds the group_tab_custom_layout, a RelativeLayout root holding an image named dirtyFlag and a
 * text view named tabTextview. inflate creates the tree and passes the root to bind. bind finds
 * both children by id, in that order, throwing with the name of the first one absent.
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

public final class GroupTabCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dirtyFlag;

  @NonNull
  public final TextView tabTextview;

  private GroupTabCustomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dirtyFlag, @NonNull TextView tabTextview) {
    this.rootView = rootView;
    this.dirtyFlag = dirtyFlag;
    this.tabTextview = tabTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTabCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTabCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is this layout's root. When asked, the root is
    // added to the parent afterwards.
    View root = inflater.inflate(R.layout.group_tab_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTabCustomLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dirty_flag;
      ImageView dirtyFlag = rootView.findViewById(id);
      if (dirtyFlag == null) {
        break missingId;
      }

      id = R.id.tab_textview;
      TextView tabTextview = rootView.findViewById(id);
      if (tabTextview == null) {
        break missingId;
      }

      // Unlike most rows, this root is cast to RelativeLayout, and getRoot returns that type.
      return new GroupTabCustomLayoutBinding((RelativeLayout) rootView, dirtyFlag, tabTextview);
    }
    // id names dirty_flag or tab_textview, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
