/*
 * Holds typed references to the sixteen views of the dynamic_featured_level1 layout, whose root
 * must be a RelativeLayout. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated view to bind directly. bind
 * looks each view up by id in a fixed order and only then calls the private constructor, so an
 * instance exists only when every view was found; otherwise it throws with the name of the first
 * id it could not find. getRoot returns the root view that bind received.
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
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicFeaturedLevel1Binding implements ViewBinding {
  /**
   * The view passed to bind, stored after the cast to RelativeLayout; getRoot returns this same
   * object rather than a copy or a fresh inflation.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and is set once by the constructor from a lookup that returned
   * non-null, so readers need no null checks. A field's id is its name in snake case; for example,
   * filterSpinner comes from R.id.filter_spinner and level1Image from R.id.level1_image.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView actualPrice;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final RelativeLayout detailsLayoutContainer;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final TextView itemInfo1;

  @NonNull
  public final TextView itemInfo2;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView labelFilterClass;

  @NonNull
  public final ImageView level1Image;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final RelativeLayout playIcon;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final ImageView spinnerArrowIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so bind is the only way to build an instance. It only stores views that bind has
   * already checked and does no lookups of its own.
   */
  private DynamicFeaturedLevel1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionButton, @NonNull TextView actualPrice, @NonNull TextView blockTitle,
      @NonNull RelativeLayout detailsLayout, @NonNull RelativeLayout detailsLayoutContainer,
      @NonNull Spinner filterSpinner, @NonNull TextView itemInfo1, @NonNull TextView itemInfo2,
      @NonNull TextView itemTitle, @NonNull TextView labelFilterClass,
      @NonNull ImageView level1Image, @NonNull TextView offerPrice,
      @NonNull RelativeLayout playIcon, @NonNull RelativeLayout priceLayout,
      @NonNull ImageView spinnerArrowIcon, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actualPrice = actualPrice;
    this.blockTitle = blockTitle;
    this.detailsLayout = detailsLayout;
    this.detailsLayoutContainer = detailsLayoutContainer;
    this.filterSpinner = filterSpinner;
    this.itemInfo1 = itemInfo1;
    this.itemInfo2 = itemInfo2;
    this.itemTitle = itemTitle;
    this.labelFilterClass = labelFilterClass;
    this.level1Image = level1Image;
    this.offerPrice = offerPrice;
    this.playIcon = playIcon;
    this.priceLayout = priceLayout;
    this.spinnerArrowIcon = spinnerArrowIcon;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout params declared on the XML root are not resolved against
   * any container, and the view is returned unattached.
   */
  @NonNull
  public static DynamicFeaturedLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets it build layout params for the root that match the
   * parent's type, while the false flag keeps the root detached. The root is attached afterwards
   * with addView only when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static DynamicFeaturedLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_featured_level1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports a missing view by throwing NullPointerException, never by returning null. The lookups
   * run in the order written, so only the earliest missing id is reported: if offer_price and
   * title_layout are both absent, the message names only offer_price.
   */
  @NonNull
  public static DynamicFeaturedLevel1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actual_price;
      TextView actualPrice = rootView.findViewById(id);
      if (actualPrice == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = rootView.findViewById(id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.details_layout;
      RelativeLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.details_layout_container;
      RelativeLayout detailsLayoutContainer = rootView.findViewById(id);
      if (detailsLayoutContainer == null) {
        break missingId;
      }

      id = R.id.filter_spinner;
      Spinner filterSpinner = rootView.findViewById(id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.item_info1;
      TextView itemInfo1 = rootView.findViewById(id);
      if (itemInfo1 == null) {
        break missingId;
      }

      id = R.id.item_info2;
      TextView itemInfo2 = rootView.findViewById(id);
      if (itemInfo2 == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.label_filter_class;
      TextView labelFilterClass = rootView.findViewById(id);
      if (labelFilterClass == null) {
        break missingId;
      }

      id = R.id.level1_image;
      ImageView level1Image = rootView.findViewById(id);
      if (level1Image == null) {
        break missingId;
      }

      id = R.id.offer_price;
      TextView offerPrice = rootView.findViewById(id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.play_icon;
      RelativeLayout playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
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

      // Reached only when all sixteen lookups succeeded. The cast still throws ClassCastException
      // if the root is not a RelativeLayout, even when every child was found.
      return new DynamicFeaturedLevel1Binding((RelativeLayout) rootView, actionButton, actualPrice,
          blockTitle, detailsLayout, detailsLayoutContainer, filterSpinner, itemInfo1, itemInfo2,
          itemTitle, labelFilterClass, level1Image, offerPrice, playIcon, priceLayout,
          spinnerArrowIcon, titleLayout);
    }
    // getResourceName returns the package:type/entry form, so a missing level1_image gives a
    // message ending in id/level1_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
