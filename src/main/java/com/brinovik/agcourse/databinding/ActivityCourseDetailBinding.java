/*
 * Wraps the inflated course detail layout so callers reach each of its views through a typed final
 * field instead of repeated lookups. Either inflate method builds the view tree from
 * R.layout.activity_course_detail and hands it to bind. bind resolves every required child by id
 * and passes them all to the private constructor in one call. It stops at the first id it cannot
 * find and throws, so a binding object only exists when every field holds a view. Instances share
 * no state, and each call builds a new binding around the tree it is given.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import me.grantland.widget.AutofitTextView;

/**
 * Holds one reference per required view of the layout; every field is final and set once by the
 * constructor, so the binding keeps pointing at the tree it was bound to and never searches it
 * again.
 */
public final class ActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout countDetailsLayoutContainer;

  @NonNull
  public final LinearLayout courseDetailsContainer;

  @NonNull
  public final TextView courseInfo1;

  @NonNull
  public final TextView courseInfo2;

  @NonNull
  public final LinearLayout courseInfoContainer;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView discount;

  @NonNull
  public final LinearLayout enrolledStudents;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout hours;

  /**
   * Not found by a child lookup: bind casts the root itself to CoordinatorLayout, so this field
   * and rootView are one object.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView noOfEnrolledStudents;

  @NonNull
  public final TextView noOfEnrolledStudentsLabel;

  @NonNull
  public final TextView noOfHours;

  @NonNull
  public final TextView noOfHoursLabel;

  @NonNull
  public final TextView noOfQuestions;

  @NonNull
  public final TextView noOfQuestionsLabel;

  @NonNull
  public final TextView noOfVideos;

  @NonNull
  public final TextView noOfVideosLabel;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final LinearLayout previewLessonsContainer;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout questions;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as AutofitTextView, so the view with id toolbar_title must be that class or a subclass,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AutofitTextView toolbarTitle;

  @NonNull
  public final LinearLayout videos;

  /**
   * Private so instances come only from bind, which has already null-checked each view; arguments
   * are stored exactly as given, in the same order as the field list.
   */
  private ActivityCourseDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView backButton, @NonNull TextView buyButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout countDetailsLayoutContainer,
      @NonNull LinearLayout courseDetailsContainer, @NonNull TextView courseInfo1,
      @NonNull TextView courseInfo2, @NonNull LinearLayout courseInfoContainer,
      @NonNull TextView courseName, @NonNull TextView discount,
      @NonNull LinearLayout enrolledStudents, @NonNull FrameLayout frameContainer,
      @NonNull ImageView headerImage, @NonNull LinearLayout hours,
      @NonNull CoordinatorLayout mainContent, @NonNull TextView noOfEnrolledStudents,
      @NonNull TextView noOfEnrolledStudentsLabel, @NonNull TextView noOfHours,
      @NonNull TextView noOfHoursLabel, @NonNull TextView noOfQuestions,
      @NonNull TextView noOfQuestionsLabel, @NonNull TextView noOfVideos,
      @NonNull TextView noOfVideosLabel, @NonNull TextView offerPrice,
      @NonNull TextView originalPrice, @NonNull LinearLayout previewLessonsContainer,
      @NonNull LinearLayout priceContainer, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout questions, @NonNull Toolbar toolbar,
      @NonNull AutofitTextView toolbarTitle, @NonNull LinearLayout videos) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backButton = backButton;
    this.buyButton = buyButton;
    this.collapsingToolbar = collapsingToolbar;
    this.countDetailsLayoutContainer = countDetailsLayoutContainer;
    this.courseDetailsContainer = courseDetailsContainer;
    this.courseInfo1 = courseInfo1;
    this.courseInfo2 = courseInfo2;
    this.courseInfoContainer = courseInfoContainer;
    this.courseName = courseName;
    this.discount = discount;
    this.enrolledStudents = enrolledStudents;
    this.frameContainer = frameContainer;
    this.headerImage = headerImage;
    this.hours = hours;
    this.mainContent = mainContent;
    this.noOfEnrolledStudents = noOfEnrolledStudents;
    this.noOfEnrolledStudentsLabel = noOfEnrolledStudentsLabel;
    this.noOfHours = noOfHours;
    this.noOfHoursLabel = noOfHoursLabel;
    this.noOfQuestions = noOfQuestions;
    this.noOfQuestionsLabel = noOfQuestionsLabel;
    this.noOfVideos = noOfVideos;
    this.noOfVideosLabel = noOfVideosLabel;
    this.offerPrice = offerPrice;
    this.originalPrice = originalPrice;
    this.previewLessonsContainer = previewLessonsContainer;
    this.priceContainer = priceContainer;
    this.progressBar = progressBar;
    this.questions = questions;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.videos = videos;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching: the root gets no layout params derived from a
    // parent and is not added anywhere, so the caller must place it, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are created against it, with
    // attach always false; attaching happens separately below because LayoutInflater returns the
    // parent, not the layout root, when it attaches itself.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labelled block and reassigned before each lookup, so any break
    // leaves it holding the id that failed. For example, if no view carries R.id.discount, the
    // block exits there, the error names discount, and the ids after it are never searched.
    missingId: {
      id = R.id.appbar;
      // findViewById searches rootView and its descendants and returns null when none carries the
      // id; the result is cast to the declared local type at assignment.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buy_button;
      TextView buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.count_details_layout_container;
      LinearLayout countDetailsLayoutContainer = rootView.findViewById(id);
      if (countDetailsLayoutContainer == null) {
        break missingId;
      }

      id = R.id.course_details_container;
      LinearLayout courseDetailsContainer = rootView.findViewById(id);
      if (courseDetailsContainer == null) {
        break missingId;
      }

      id = R.id.course_info1;
      TextView courseInfo1 = rootView.findViewById(id);
      if (courseInfo1 == null) {
        break missingId;
      }

      id = R.id.course_info2;
      TextView courseInfo2 = rootView.findViewById(id);
      if (courseInfo2 == null) {
        break missingId;
      }

      id = R.id.course_info_container;
      LinearLayout courseInfoContainer = rootView.findViewById(id);
      if (courseInfoContainer == null) {
        break missingId;
      }

      id = R.id.course_name;
      TextView courseName = rootView.findViewById(id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = rootView.findViewById(id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.enrolled_students;
      LinearLayout enrolledStudents = rootView.findViewById(id);
      if (enrolledStudents == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.hours;
      LinearLayout hours = rootView.findViewById(id);
      if (hours == null) {
        break missingId;
      }

      // The root doubles as the main content view, so no lookup or null check is needed, but this
      // cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.no_of_enrolled_students;
      TextView noOfEnrolledStudents = rootView.findViewById(id);
      if (noOfEnrolledStudents == null) {
        break missingId;
      }

      id = R.id.no_of_enrolled_students_label;
      TextView noOfEnrolledStudentsLabel = rootView.findViewById(id);
      if (noOfEnrolledStudentsLabel == null) {
        break missingId;
      }

      id = R.id.no_of_hours;
      TextView noOfHours = rootView.findViewById(id);
      if (noOfHours == null) {
        break missingId;
      }

      id = R.id.no_of_hours_label;
      TextView noOfHoursLabel = rootView.findViewById(id);
      if (noOfHoursLabel == null) {
        break missingId;
      }

      id = R.id.no_of_questions;
      TextView noOfQuestions = rootView.findViewById(id);
      if (noOfQuestions == null) {
        break missingId;
      }

      id = R.id.no_of_questions_label;
      TextView noOfQuestionsLabel = rootView.findViewById(id);
      if (noOfQuestionsLabel == null) {
        break missingId;
      }

      id = R.id.no_of_videos;
      TextView noOfVideos = rootView.findViewById(id);
      if (noOfVideos == null) {
        break missingId;
      }

      id = R.id.no_of_videos_label;
      TextView noOfVideosLabel = rootView.findViewById(id);
      if (noOfVideosLabel == null) {
        break missingId;
      }

      id = R.id.offer_price;
      TextView offerPrice = rootView.findViewById(id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = rootView.findViewById(id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.preview_lessons_container;
      LinearLayout previewLessonsContainer = rootView.findViewById(id);
      if (previewLessonsContainer == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = rootView.findViewById(id);
      if (priceContainer == null) {
        break missingId;
      }

      // This id is spelled progressBar, unlike the snake_case ids around it, so the layout must
      // keep that exact spelling for the lookup to succeed.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questions;
      LinearLayout questions = rootView.findViewById(id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AutofitTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.videos;
      LinearLayout videos = rootView.findViewById(id);
      if (videos == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeed. Argument order must match the constructor's
      // parameters, because many share a type (for example over a dozen TextViews), so a swap
      // would still compile but fill the wrong fields.
      return new ActivityCourseDetailBinding((CoordinatorLayout) rootView, appbar, backButton,
          buyButton, collapsingToolbar, countDetailsLayoutContainer, courseDetailsContainer,
          courseInfo1, courseInfo2, courseInfoContainer, courseName, discount, enrolledStudents,
          frameContainer, headerImage, hours, mainContent, noOfEnrolledStudents,
          noOfEnrolledStudentsLabel, noOfHours, noOfHoursLabel, noOfQuestions, noOfQuestionsLabel,
          noOfVideos, noOfVideosLabel, offerPrice, originalPrice, previewLessonsContainer,
          priceContainer, progressBar, questions, toolbar, toolbarTitle, videos);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message, so a missing discount view reports a name ending in
    // id/discount.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, naming that view, instead of
    // later when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
