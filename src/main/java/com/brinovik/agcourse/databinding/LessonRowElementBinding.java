/*
 * Binds the lesson_row_element layout, a RelativeLayout root holding ten required child views: two
 * icons, a progress bar, a rating bar, two side layouts and four TextViews. bind collects them in
 * a fixed order and stops at the first missing id, and inflate feeds freshly inflated views into
 * the same path. The root is exposed twice, as rootView through getRoot and as the public
 * container field.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class LessonRowElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root view itself in bind, so container and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @Nullable
  public final ImageView downloadOrArrowIcon;

  @Nullable
  public final ProgressBar downloadProgress;

  @Nullable
  public final RelativeLayout leftLayout;

  @Nullable
  public final RatingBar ratingBarScore;

  @Nullable
  public final RelativeLayout rightLayout;

  @Nullable
  public final ImageView rowCircleIcon;

  @Nullable
  public final TextView rowModuleItem;

  @Nullable
  public final TextView rowModuleSubItem;

  @Nullable
  public final TextView rowModuleTestScore;

  @Nullable
  public final TextView rowModuleViewedProgress;

  private LessonRowElementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @Nullable ImageView downloadOrArrowIcon,
      @Nullable ProgressBar downloadProgress, @Nullable RelativeLayout leftLayout,
      @Nullable RatingBar ratingBarScore, @Nullable RelativeLayout rightLayout,
      @Nullable ImageView rowCircleIcon, @Nullable TextView rowModuleItem,
      @Nullable TextView rowModuleSubItem, @Nullable TextView rowModuleTestScore,
      @Nullable TextView rowModuleViewedProgress) {
    this.rootView = rootView;
    this.container = container;
    this.downloadOrArrowIcon = downloadOrArrowIcon;
    this.downloadProgress = downloadProgress;
    this.leftLayout = leftLayout;
    this.ratingBarScore = ratingBarScore;
    this.rightLayout = rightLayout;
    this.rowCircleIcon = rowCircleIcon;
    this.rowModuleItem = rowModuleItem;
    this.rowModuleSubItem = rowModuleSubItem;
    this.rowModuleTestScore = rowModuleTestScore;
    this.rowModuleViewedProgress = rowModuleViewedProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonRowElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonRowElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets its layout params from parent but is not attached until the check below. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.lesson_row_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonRowElementBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout gives
    // ClassCastException even when children are also missing.
    RelativeLayout container = (RelativeLayout) rootView;

    // id keeps the first required view that could not be found.
    int id;
    // Lookups follow field order, and id is set before each one so a break leaves it at the
    // failing view. For example, if download_or_arrow_icon and downloadProgress exist but
    // left_layout does not, the message names left_layout and the later views are never searched.
    missingId: {
      id = R.id.download_or_arrow_icon;
      ImageView downloadOrArrowIcon = rootView.findViewById(id);
      if (downloadOrArrowIcon == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.ratingBarScore;
      // Each lookup searches the whole subtree below the root, so nesting depth does not matter;
      // only presence and type are checked.
      RatingBar ratingBarScore = rootView.findViewById(id);
      if (ratingBarScore == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.row_circle_icon;
      ImageView rowCircleIcon = rootView.findViewById(id);
      if (rowCircleIcon == null) {
        break missingId;
      }

      id = R.id.row_module_item;
      TextView rowModuleItem = rootView.findViewById(id);
      if (rowModuleItem == null) {
        break missingId;
      }

      id = R.id.row_module_sub_item;
      TextView rowModuleSubItem = rootView.findViewById(id);
      if (rowModuleSubItem == null) {
        break missingId;
      }

      id = R.id.row_module_test_score;
      TextView rowModuleTestScore = rootView.findViewById(id);
      if (rowModuleTestScore == null) {
        break missingId;
      }

      id = R.id.row_module_viewed_progress;
      TextView rowModuleViewedProgress = rootView.findViewById(id);
      if (rowModuleViewedProgress == null) {
        break missingId;
      }

      return new LessonRowElementBinding((RelativeLayout) rootView, container, downloadOrArrowIcon,
          downloadProgress, leftLayout, ratingBarScore, rightLayout, rowCircleIcon, rowModuleItem,
          rowModuleSubItem, rowModuleTestScore, rowModuleViewedProgress);
    }
    // The numeric id is turned into its resource name so the exception text identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
