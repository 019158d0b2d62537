/*
 * Holds typed references to the three views of the dynamic_featured_schoollesson layout: the
 * RelativeLayout schllsnLayout, the ImageView textAha and textSchlLsn, an AutofitTextView from the
 * grantland autofit library. Both inflate methods end in bind. bind builds an instance only when
 * all three ids resolve under a RelativeLayout root, and otherwise throws naming the first id it
 * could not find.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

import me.grantland.widget.AutofitTextView;

public final class DynamicFeaturedSchoollessonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout schllsnLayout;

  @NonNull
  public final ImageView textAha;

  @NonNull
  public final AutofitTextView textSchlLsn;

  /**
   * Private, so only bind creates instances, after all three views have been checked.
   */
  private DynamicFeaturedSchoollessonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout schllsnLayout, @NonNull ImageView textAha,
      @NonNull AutofitTextView textSchlLsn) {
    this.rootView = rootView;
    this.schllsnLayout = schllsnLayout;
    this.textAha = textAha;
    this.textSchlLsn = textSchlLsn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFeaturedSchoollessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params and attaches through addView when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static DynamicFeaturedSchoollessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_featured_schoollesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFeaturedSchoollessonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.schllsn_layout;
      RelativeLayout schllsnLayout = rootView.findViewById(id);
      if (schllsnLayout == null) {
        break missingId;
      }

      // Despite its id, text_aha is read as an ImageView, so the layout must declare an ImageView
      // or a subclass there; a TextView at this id would throw ClassCastException.
      id = R.id.text_aha;
      ImageView textAha = rootView.findViewById(id);
      if (textAha == null) {
        break missingId;
      }

      id = R.id.text_schl_lsn;
      AutofitTextView textSchlLsn = rootView.findViewById(id);
      if (textSchlLsn == null) {
        break missingId;
      }

      return new DynamicFeaturedSchoollessonBinding((RelativeLayout) rootView, schllsnLayout,
          textAha, textSchlLsn);
    }
    // Turns the first missing id into its package:type/entry name for the message, for example one
    // ending in id/text_schl_lsn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
