/*
 * Binds the dynamic_recyclerview_vertical layout: a RelativeLayout root containing another
 * RelativeLayout, a title TextView and a RecyclerView. The inflate overloads inflate the layout
 * and hand the root to bind. bind checks the three IDs in order and either returns an immutable
 * holder or throws a NullPointerException naming the first missing ID.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicRecyclerviewVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView verticalList;

  private DynamicRecyclerviewVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull TextView title,
      @NonNull RecyclerView verticalList) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.title = title;
    this.verticalList = verticalList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicRecyclerviewVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and receives no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicRecyclerviewVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated root is returned and can be bound; parent
    // only determines its LayoutParams.
    View root = inflater.inflate(R.layout.dynamic_recyclerview_vertical, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicRecyclerviewVerticalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by the exception below.
    int id;
    missingId: {
      // Example: if only vertical_list is missing, the first two lookups succeed, control breaks
      // at the third, and the message names vertical_list.
      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_list;
      RecyclerView verticalList = rootView.findViewById(id);
      if (verticalList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; mainLayout, found through findViewById,
      // is a separate reference from the root returned by getRoot.
      return new DynamicRecyclerviewVerticalBinding((RelativeLayout) rootView, mainLayout, title,
          verticalList);
    }
    // getResourceName renders the failing id as package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
