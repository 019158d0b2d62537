/*
 * Holds typed references to the twenty-one views of the dynamic_featured_level2 layout, whose root
 * must be a RelativeLayout. Apart from the single blockTitle, the views come in two parallel sets
 * of ten, such as itemTitle and itemTitle2 or level2Image1 and level2Image2. Both inflate methods
 * end in bind, which looks every view up in a fixed order. bind builds an instance through the
 * private constructor only when none is missing; otherwise it throws with the name of the first
 * missing id. getRoot returns the root that bind received.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DynamicFeaturedLevel2Binding implements ViewBinding {
  /**
   * The view passed to bind, stored after the cast to RelativeLayout and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every field is final and is assigned once from a lookup that returned non-null. Field names
   * are the ids with the underscores removed, which makes two of them easy to misread: itemInfo12
   * is R.id.item_info1_2 and itemInfo22 is R.id.item_info2_2.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView actionButton2;

  @NonNull
  public final TextView actualPrice;

  @NonNull
  public final TextView actualPrice2;

  @NonNull
  public final TextView blockTitle;

  /**
   * item1 and item2 are the two RelativeLayout containers, one for each set; the other paired
   * views are looked up separately by their own ids, not through these containers.
   */
  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final TextView itemInfo1;

  @NonNull
  public final TextView itemInfo12;

  @NonNull
  public final TextView itemInfo2;

  @NonNull
  public final TextView itemInfo22;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTitle2;

  @NonNull
  public final ImageView level2Image1;

  @NonNull
  public final ImageView level2Image2;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final TextView offerPrice2;

  @NonNull
  public final RelativeLayout playIcon;

  @NonNull
  public final RelativeLayout playIcon2;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final RelativeLayout priceLayout2;

  /**
   * Private, so every instance comes from bind with all twenty-one views already checked. The
   * arguments follow the same order as the lookups in bind, so adding a view means updating the
   * fields, this signature and the call in bind together.
   */
  private DynamicFeaturedLevel2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionButton, @NonNull TextView actionButton2,
      @NonNull TextView actualPrice, @NonNull TextView actualPrice2, @NonNull TextView blockTitle,
      @NonNull RelativeLayout item1, @NonNull RelativeLayout item2, @NonNull TextView itemInfo1,
      @NonNull TextView itemInfo12, @NonNull TextView itemInfo2, @NonNull TextView itemInfo22,
      @NonNull TextView itemTitle, @NonNull TextView itemTitle2, @NonNull ImageView level2Image1,
      @NonNull ImageView level2Image2, @NonNull TextView offerPrice, @NonNull TextView offerPrice2,
      @NonNull RelativeLayout playIcon, @NonNull RelativeLayout playIcon2,
      @NonNull RelativeLayout priceLayout, @NonNull RelativeLayout priceLayout2) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButton2 = actionButton2;
    this.actualPrice = actualPrice;
    this.actualPrice2 = actualPrice2;
    this.blockTitle = blockTitle;
    this.item1 = item1;
    this.item2 = item2;
    this.itemInfo1 = itemInfo1;
    this.itemInfo12 = itemInfo12;
    this.itemInfo2 = itemInfo2;
    this.itemInfo22 = itemInfo22;
    this.itemTitle = itemTitle;
    this.itemTitle2 = itemTitle2;
    this.level2Image1 = level2Image1;
    this.level2Image2 = level2Image2;
    this.offerPrice = offerPrice;
    this.offerPrice2 = offerPrice2;
    this.playIcon = playIcon;
    this.playIcon2 = playIcon2;
    this.priceLayout = priceLayout;
    this.priceLayout2 = priceLayout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout params are not resolved
   * against a container.
   */
  @NonNull
  public static DynamicFeaturedLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to derive layout params, and the false flag keeps the
   * root detached. addView runs only when attachToParent is true, and that case requires a
   * non-null parent. Either way, the result goes through the same checks in bind.
   */
  @NonNull
  public static DynamicFeaturedLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_featured_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException instead of returning null when a view is absent. The reported id
   * is the first one missing in lookup order: with both actual_price2 and price_layout2 absent,
   * only actual_price2 is named.
   */
  @NonNull
  public static DynamicFeaturedLevel2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_button2;
      TextView actionButton2 = rootView.findViewById(id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = R.id.actual_price;
      TextView actualPrice = rootView.findViewById(id);
      if (actualPrice == null) {
        break missingId;
      }

      id = R.id.actual_price2;
      TextView actualPrice2 = rootView.findViewById(id);
      if (actualPrice2 == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = rootView.findViewById(id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.item1;
      RelativeLayout item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      RelativeLayout item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_info1;
      TextView itemInfo1 = rootView.findViewById(id);
      if (itemInfo1 == null) {
        break missingId;
      }

      // This id has an extra underscore before the 2, unlike action_button2 or item_title2, so a
      // rename in the layout must keep this exact spelling.
      id = R.id.item_info1_2;
      TextView itemInfo12 = rootView.findViewById(id);
      if (itemInfo12 == null) {
        break missingId;
      }

      id = R.id.item_info2;
      TextView itemInfo2 = rootView.findViewById(id);
      if (itemInfo2 == null) {
        break missingId;
      }

      id = R.id.item_info2_2;
      TextView itemInfo22 = rootView.findViewById(id);
      if (itemInfo22 == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_title2;
      TextView itemTitle2 = rootView.findViewById(id);
      if (itemTitle2 == null) {
        break missingId;
      }

      id = R.id.level2_image1;
      ImageView level2Image1 = rootView.findViewById(id);
      if (level2Image1 == null) {
        break missingId;
      }

      id = R.id.level2_image2;
      ImageView level2Image2 = rootView.findViewById(id);
      if (level2Image2 == null) {
        break missingId;
      }

      id = R.id.offer_price;
      TextView offerPrice = rootView.findViewById(id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.offer_price2;
      TextView offerPrice2 = rootView.findViewById(id);
      if (offerPrice2 == null) {
        break missingId;
      }

      id = R.id.play_icon;
      RelativeLayout playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.play_icon2;
      RelativeLayout playIcon2 = rootView.findViewById(id);
      if (playIcon2 == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_layout2;
      RelativeLayout priceLayout2 = rootView.findViewById(id);
      if (priceLayout2 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. A root that is not a RelativeLayout
      // still fails here with ClassCastException.
      return new DynamicFeaturedLevel2Binding((RelativeLayout) rootView, actionButton, actionButton2,
          actualPrice, actualPrice2, blockTitle, item1, item2, itemInfo1, itemInfo12, itemInfo2,
          itemInfo22, itemTitle, itemTitle2, level2Image1, level2Image2, offerPrice, offerPrice2,
          playIcon, playIcon2, priceLayout, priceLayout2);
    }
    // The id left in id after the break is turned into its package:type/entry name; for a missing
    // item_info2_2 the message ends in id/item_info2_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
