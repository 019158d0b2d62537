/*
 * Wraps the bookmark_dialog layout in an object that holds typed references to its root
 * RelativeLayout and seven child views: a delete button, the title, notes and topic fields, and
 * three label texts. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each child by ID in a fixed order, then either returns the filled binding or throws with the
 * name of the first ID it could not find. The fields are final and set once in the private
 * constructor, so a binding always refers to the one tree it was made from.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class BookmarkDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton bmDeleteButton;

  @NonNull
  public final EditText bookmarkNotes;

  @NonNull
  public final EditText bookmarkTitle;

  @NonNull
  public final AutoCompleteTextView bookmarkTopic;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView labelBmTitle;

  @NonNull
  public final TextView labelBmTopic;

  private BookmarkDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton bmDeleteButton, @NonNull EditText bookmarkNotes,
      @NonNull EditText bookmarkTitle, @NonNull AutoCompleteTextView bookmarkTopic,
      @NonNull TextView dialogTitle, @NonNull TextView labelBmTitle,
      @NonNull TextView labelBmTopic) {
    this.rootView = rootView;
    this.bmDeleteButton = bmDeleteButton;
    this.bookmarkNotes = bookmarkNotes;
    this.bookmarkTitle = bookmarkTitle;
    this.bookmarkTopic = bookmarkTopic;
    this.dialogTitle = dialogTitle;
    this.labelBmTitle = labelBmTitle;
    this.labelBmTopic = labelBmTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attachToParent is true. The parent only supplies
    // layout params, and attaching is done by the addView below, so root stays the inflated layout
    // rather than the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.bookmark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling findViewById, so breaking out of this labeled block
    // leaves id holding the ID that was not found. The lookups run in a fixed order, so when
    // several views are absent only the first in this order is reported.
    missingId: {
      id = R.id.bm_delete_button;
      ImageButton bmDeleteButton = rootView.findViewById(id);
      if (bmDeleteButton == null) {
        break missingId;
      }

      id = R.id.bookmark_notes;
      EditText bookmarkNotes = rootView.findViewById(id);
      if (bookmarkNotes == null) {
        break missingId;
      }

      id = R.id.bookmark_title;
      EditText bookmarkTitle = rootView.findViewById(id);
      if (bookmarkTitle == null) {
        break missingId;
      }

      id = R.id.bookmark_topic;
      // The view under bookmark_topic must be an AutoCompleteTextView; a plain EditText there
      // fails with ClassCastException at this assignment.
      AutoCompleteTextView bookmarkTopic = rootView.findViewById(id);
      if (bookmarkTopic == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.label_bm_title;
      TextView labelBmTitle = rootView.findViewById(id);
      if (labelBmTitle == null) {
        break missingId;
      }

      id = R.id.label_bm_topic;
      TextView labelBmTopic = rootView.findViewById(id);
      if (labelBmTopic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new BookmarkDialogBinding((RelativeLayout) rootView, bmDeleteButton, bookmarkNotes,
          bookmarkTitle, bookmarkTopic, dialogTitle, labelBmTitle, labelBmTopic);
    }
    // Turns the numeric ID into its package-qualified resource name, so a missing bookmark_topic
    // is reported by name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
