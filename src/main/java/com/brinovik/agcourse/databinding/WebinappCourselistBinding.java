/*
 * Binds the course list screen: an included action bar, two RelativeLayout sections each holding a
 * ListView, the title1 and title2 texts, an empty-state text and the LinearLayout troll. Callers
 * inflate the layout or pass an existing root to bind, which resolves each view once by ID. The
 * action bar is held as a nested binding, so its own views are reached through the actionbar
 * field. Every reference is fixed when bind returns.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class WebinappCourselistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding that GroupActionbarMainBinding.bind built on the view found at
   * R.id.actionbar, rather than the bare view.
   */
  @NonNull
  public final GroupActionbarMainBinding actionbar;

  @NonNull
  public final ListView courseListview;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout supportedCourselistLayout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout troll;

  @NonNull
  public final ListView unsupportedCourseListview;

  @NonNull
  public final RelativeLayout unsupportedCourselistLayout;

  private WebinappCourselistBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupActionbarMainBinding actionbar, @NonNull ListView courseListview,
      @NonNull TextView emptyText, @NonNull RelativeLayout supportedCourselistLayout,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull LinearLayout troll,
      @NonNull ListView unsupportedCourseListview,
      @NonNull RelativeLayout unsupportedCourselistLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.courseListview = courseListview;
    this.emptyText = emptyText;
    this.supportedCourselistLayout = supportedCourselistLayout;
    this.title1 = title1;
    this.title2 = title2;
    this.troll = troll;
    this.unsupportedCourseListview = unsupportedCourseListview;
    this.unsupportedCourselistLayout = unsupportedCourselistLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebinappCourselistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebinappCourselistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout parameters here; attachToParent is applied by the explicit
    // addView.
    View root = inflater.inflate(R.layout.webinapp_courselist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebinappCourselistBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.actionbar;
      // Taken as a plain View with no cast, since it is handed to the nested binding rather than
      // stored.
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception the nested bind raises passes straight
      // out without the missing-ID message, ahead of any later missing view.
      GroupActionbarMainBinding binding_actionbar = GroupActionbarMainBinding.bind(actionbar);

      id = R.id.course_listview;
      ListView courseListview = (ListView) rootView.findViewById(id);
      if (courseListview == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.supported_courselist_layout;
      RelativeLayout supportedCourselistLayout = (RelativeLayout) rootView.findViewById(id);
      if (supportedCourselistLayout == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = (TextView) rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.troll;
      LinearLayout troll = (LinearLayout) rootView.findViewById(id);
      if (troll == null) {
        break missingId;
      }

      id = R.id.unsupported_course_listview;
      ListView unsupportedCourseListview = (ListView) rootView.findViewById(id);
      if (unsupportedCourseListview == null) {
        break missingId;
      }

      id = R.id.unsupported_courselist_layout;
      RelativeLayout unsupportedCourselistLayout = (RelativeLayout) rootView.findViewById(id);
      if (unsupportedCourselistLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new WebinappCourselistBinding((RelativeLayout) rootView, binding_actionbar,
          courseListview, emptyText, supportedCourselistLayout, title1, title2, troll,
          unsupportedCourseListview, unsupportedCourselistLayout);
    }
    // id holds the last ID assigned before the break; for example, if title1 was found but title2
    // was not, it is R.id.title2, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
