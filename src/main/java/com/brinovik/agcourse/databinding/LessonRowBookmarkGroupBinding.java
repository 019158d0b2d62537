/*
 * Binds the lesson_row_bookmark_group layout, whose LinearLayout root holds a single required
 * TextView for a section title. inflate creates the view tree and hands it to bind, which is also
 * the entry point for an already inflated view.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class LessonRowBookmarkGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookmarkSectionTitle;

  private LessonRowBookmarkGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookmarkSectionTitle) {
    this.rootView = rootView;
    this.bookmarkSectionTitle = bookmarkSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonRowBookmarkGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonRowBookmarkGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. addView below
    // attaches only on request, and a null parent fails there.
    View root = inflater.inflate(R.layout.lesson_row_bookmark_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonRowBookmarkGroupBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    // With one required view, the error path is reached only when bookmark_section_title is absent
    // from the root and all its descendants.
    missingId: {
      id = R.id.bookmark_section_title;
      TextView bookmarkSectionTitle = rootView.findViewById(id);
      if (bookmarkSectionTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new LessonRowBookmarkGroupBinding((LinearLayout) rootView, bookmarkSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
