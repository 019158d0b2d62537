/*
 * Binds the bookmark_list_dialog layout to typed references for its expandable bookmark list,
 * close button, title, switch and a nested header RelativeLayout. inflate builds the tree and
 * passes it to bind. bind looks up the five children in order and throws with the first missing
 * ID's resource name if any is absent; otherwise the private constructor stores them in final
 * fields. getRoot returns the outer RelativeLayout, which is a separate view from headerLayout.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class BookmarkListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView bookmarkList;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final Switch switcher;

  private BookmarkListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView bookmarkList, @NonNull ImageButton closeButton,
      @NonNull TextView dialogTitle, @NonNull RelativeLayout headerLayout,
      @NonNull Switch switcher) {
    this.rootView = rootView;
    this.bookmarkList = bookmarkList;
    this.closeButton = closeButton;
    this.dialogTitle = dialogTitle;
    this.headerLayout = headerLayout;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first child not found. The
    // checks run in this order: bookmark_list, close_button, dialog_title, header_layout,
    // switcher.
    missingId: {
      id = R.id.bookmark_list;
      ExpandableListView bookmarkList = rootView.findViewById(id);
      if (bookmarkList == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // header_layout must resolve to a RelativeLayout; a view of another class under this ID
      // fails with ClassCastException at this assignment.
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.switcher;
      Switch switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      // rootView itself is cast to RelativeLayout here, so a root of any other class fails even if
      // all five children exist.
      return new BookmarkListDialogBinding((RelativeLayout) rootView, bookmarkList, closeButton,
          dialogTitle, headerLayout, switcher);
    }
    // getResourceName gives a readable package-qualified name in place of the integer ID, for
    // example for a missing switcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
