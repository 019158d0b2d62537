/*
 * Binds the dynamic_featured_carousel1 layout to typed fields: a RelativeLayout root with a
 * RecyclerView, a Spinner, two TextViews, one ImageView and two nested RelativeLayouts. The
 * inflate methods build the tree and pass it to bind. bind finds the seven children by id in
 * alphabetical order and breaks out at the first absent one, throwing a NullPointerException that
 * names it. Otherwise it constructs the object with every public field non-null. The RecyclerView
 * is only found here; its adapter and layout manager are left to callers.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicFeaturedCarousel1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final RecyclerView carouselList;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final TextView labelFilterClass;

  @NonNull
  public final RelativeLayout mainFeaturedLayout;

  @NonNull
  public final ImageView spinnerArrowIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  private DynamicFeaturedCarousel1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView blockTitle, @NonNull RecyclerView carouselList,
      @NonNull Spinner filterSpinner, @NonNull TextView labelFilterClass,
      @NonNull RelativeLayout mainFeaturedLayout, @NonNull ImageView spinnerArrowIcon,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.carouselList = carouselList;
    this.filterSpinner = filterSpinner;
    this.labelFilterClass = labelFilterClass;
    this.mainFeaturedLayout = mainFeaturedLayout;
    this.spinnerArrowIcon = spinnerArrowIcon;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFeaturedCarousel1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFeaturedCarousel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dynamic_featured_carousel1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFeaturedCarousel1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.block_title;
      TextView blockTitle = rootView.findViewById(id);
      if (blockTitle == null) {
        break missingId;
      }

      // If the carousel list is absent but the title exists, id has already moved from block_title
      // to carousel_list, so the message names carousel_list.
      id = R.id.carousel_list;
      RecyclerView carouselList = rootView.findViewById(id);
      if (carouselList == null) {
        break missingId;
      }

      // This id, along with the title, label, arrow and title_layout ids, is shared with
      // DynamicFeaturedBlockHighlightedL1Binding; lookups only search this rootView's tree.
      id = R.id.filter_spinner;
      Spinner filterSpinner = rootView.findViewById(id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.label_filter_class;
      TextView labelFilterClass = rootView.findViewById(id);
      if (labelFilterClass == null) {
        break missingId;
      }

      id = R.id.main_featured_layout;
      RelativeLayout mainFeaturedLayout = rootView.findViewById(id);
      if (mainFeaturedLayout == null) {
        break missingId;
      }

      id = R.id.spinner_arrow_icon;
      ImageView spinnerArrowIcon = rootView.findViewById(id);
      if (spinnerArrowIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // A ClassCastException here means the root is not a RelativeLayout, even though every child
      // was found.
      return new DynamicFeaturedCarousel1Binding((RelativeLayout) rootView, blockTitle, carouselList,
          filterSpinner, labelFilterClass, mainFeaturedLayout, spinnerArrowIcon, titleLayout);
    }
    // getResourceName turns the failing id into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
