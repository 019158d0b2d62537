/*
 * Binds the lesson_lessonlist layout: inflate builds the tree from the resource and passes its
 * root to bind. bind looks up ten required ids under that root, wraps the included actionbar in
 * its own binding, and then either constructs the holder or throws naming the first missing id.
 * Unlike the other fields, actionbar is exposed as a GroupActionbarMainBinding, so its inner views
 * are reached through that object rather than directly here.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.group.customviews.FloatingActionButton;

public final class LessonLessonlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, built by GroupActionbarMainBinding.bind on the view found
   * under the actionbar id.
   */
  @NonNull
  public final GroupActionbarMainBinding actionbar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout emptyTextLayout;

  @NonNull
  public final TextView emptyTextSchool;

  @NonNull
  public final TextView emptyTextSchoolDetail1;

  @NonNull
  public final LinearLayout fabAddLayout;

  @NonNull
  public final FloatingActionButton fabAddSchoolcode;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ExpandableListView sectionLessonList;

  @NonNull
  public final LinearLayout troll;

  /**
   * Called only from bind, and the argument order must match the fields. Several TextView and
   * LinearLayout parameters sit side by side, so a swap would compile unnoticed.
   */
  private LessonLessonlistBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupActionbarMainBinding actionbar, @NonNull TextView emptyText,
      @NonNull LinearLayout emptyTextLayout, @NonNull TextView emptyTextSchool,
      @NonNull TextView emptyTextSchoolDetail1, @NonNull LinearLayout fabAddLayout,
      @NonNull FloatingActionButton fabAddSchoolcode, @NonNull ProgressBar loader,
      @NonNull ExpandableListView sectionLessonList, @NonNull LinearLayout troll) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.emptyText = emptyText;
    this.emptyTextLayout = emptyTextLayout;
    this.emptyTextSchool = emptyTextSchool;
    this.emptyTextSchoolDetail1 = emptyTextSchoolDetail1;
    this.fabAddLayout = fabAddLayout;
    this.fabAddSchoolcode = fabAddSchoolcode;
    this.loader = loader;
    this.sectionLessonList = sectionLessonList;
    this.troll = troll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonLessonlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonLessonlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false and addView is done by hand so that bind gets the new root. Passing
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.lesson_lessonlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs ten lookups in field order. If several ids are missing, the first in that order is
   * reported, for example actionbar before loader.
   */
  @NonNull
  public static LessonLessonlistBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the id that was not found.
    int id;
    missingId: {
      id = R.id.actionbar;
      // Fetched as a plain View because only its binding is kept. A null result breaks out before
      // the nested bind is attempted.
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // Any exception from this nested bind passes straight out of this method, so views missing
      // inside the action bar are not reported through the id below.
      GroupActionbarMainBinding binding_actionbar = GroupActionbarMainBinding.bind(actionbar);

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyTextLayout;
      LinearLayout emptyTextLayout = rootView.findViewById(id);
      if (emptyTextLayout == null) {
        break missingId;
      }

      id = R.id.emptyTextSchool;
      TextView emptyTextSchool = rootView.findViewById(id);
      if (emptyTextSchool == null) {
        break missingId;
      }

      id = R.id.emptyTextSchoolDetail1;
      TextView emptyTextSchoolDetail1 = rootView.findViewById(id);
      if (emptyTextSchoolDetail1 == null) {
        break missingId;
      }

      id = R.id.fab_add_layout;
      LinearLayout fabAddLayout = rootView.findViewById(id);
      if (fabAddLayout == null) {
        break missingId;
      }

      id = R.id.fab_add_schoolcode;
      FloatingActionButton fabAddSchoolcode = rootView.findViewById(id);
      if (fabAddSchoolcode == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.section_lesson_list;
      ExpandableListView sectionLessonList = rootView.findViewById(id);
      if (sectionLessonList == null) {
        break missingId;
      }

      id = R.id.troll;
      LinearLayout troll = rootView.findViewById(id);
      if (troll == null) {
        break missingId;
      }

      // rootView is cast here, after every lookup has succeeded, so a non-RelativeLayout root
      // fails with ClassCastException rather than the missing-view error.
      return new LessonLessonlistBinding((RelativeLayout) rootView, binding_actionbar, emptyText,
          emptyTextLayout, emptyTextSchool, emptyTextSchoolDetail1, fabAddLayout, fabAddSchoolcode,
          loader, sectionLessonList, troll);
    }
    // id still holds the value set before the failed lookup. getResourceName gives its
    // package:type/entry name, so a missing loader ends the message in id/loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
