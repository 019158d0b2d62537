/*
 * Holds typed references to the dynamic_featured_level4 layout: a blockTitle plus four numbered
 * slots, each made of a RelativeLayout item, a TextView title and a CircleImageView from the
 * hdodenhof circleimageview library. Both inflate methods end in bind. bind looks up all thirteen
 * views in a fixed order and calls the private constructor only when each one was found; otherwise
 * it throws with the name of the first missing id.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DynamicFeaturedLevel4Binding implements ViewBinding {
  /**
   * The view passed to bind, stored after the cast to RelativeLayout and returned as is by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All fields are final and are set once from non-null lookups. Slot n always groups itemN,
   * itemTitleN and level4ImageN, for n from 1 to 4, each bound to the id of the same name in snake
   * case, such as R.id.level4_image3.
   */
  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final RelativeLayout item3;

  @NonNull
  public final RelativeLayout item4;

  @NonNull
  public final TextView itemTitle1;

  @NonNull
  public final TextView itemTitle2;

  @NonNull
  public final TextView itemTitle3;

  @NonNull
  public final TextView itemTitle4;

  @NonNull
  public final CircleImageView level4Image1;

  @NonNull
  public final CircleImageView level4Image2;

  @NonNull
  public final CircleImageView level4Image3;

  @NonNull
  public final CircleImageView level4Image4;

  /**
   * Private, so instances come only from bind. The arguments mirror the lookup order in bind.
   */
  private DynamicFeaturedLevel4Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView blockTitle, @NonNull RelativeLayout item1, @NonNull RelativeLayout item2,
      @NonNull RelativeLayout item3, @NonNull RelativeLayout item4, @NonNull TextView itemTitle1,
      @NonNull TextView itemTitle2, @NonNull TextView itemTitle3, @NonNull TextView itemTitle4,
      @NonNull CircleImageView level4Image1, @NonNull CircleImageView level4Image2,
      @NonNull CircleImageView level4Image3, @NonNull CircleImageView level4Image4) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.itemTitle1 = itemTitle1;
    this.itemTitle2 = itemTitle2;
    this.itemTitle3 = itemTitle3;
    this.itemTitle4 = itemTitle4;
    this.level4Image1 = level4Image1;
    this.level4Image2 = level4Image2;
    this.level4Image3 = level4Image3;
    this.level4Image4 = level4Image4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFeaturedLevel4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only so the inflater can build matching layout params, and the false flag
   * keeps the root detached. The root is added with addView only when attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static DynamicFeaturedLevel4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_featured_level4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the earliest missing id in lookup order. For example, with
   * item3 and level4_image1 both absent, only item3 is reported.
   */
  @NonNull
  public static DynamicFeaturedLevel4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.item3;
      RelativeLayout item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      RelativeLayout item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item_title1;
      TextView itemTitle1 = rootView.findViewById(id);
      if (itemTitle1 == null) {
        break missingId;
      }

      id = R.id.item_title2;
      TextView itemTitle2 = rootView.findViewById(id);
      if (itemTitle2 == null) {
        break missingId;
      }

      id = R.id.item_title3;
      TextView itemTitle3 = rootView.findViewById(id);
      if (itemTitle3 == null) {
        break missingId;
      }

      id = R.id.item_title4;
      TextView itemTitle4 = rootView.findViewById(id);
      if (itemTitle4 == null) {
        break missingId;
      }

      id = R.id.level4_image1;
      // findViewById is generic, so the assignment casts implicitly. A plain ImageView at this id
      // would throw ClassCastException here rather than take the missing-view path.
      CircleImageView level4Image1 = rootView.findViewById(id);
      if (level4Image1 == null) {
        break missingId;
      }

      id = R.id.level4_image2;
      CircleImageView level4Image2 = rootView.findViewById(id);
      if (level4Image2 == null) {
        break missingId;
      }

      id = R.id.level4_image3;
      CircleImageView level4Image3 = rootView.findViewById(id);
      if (level4Image3 == null) {
        break missingId;
      }

      id = R.id.level4_image4;
      CircleImageView level4Image4 = rootView.findViewById(id);
      if (level4Image4 == null) {
        break missingId;
      }

      // Runs only after all thirteen views were found. The root cast fails if the layout's root is
      // not a RelativeLayout.
      return new DynamicFeaturedLevel4Binding((RelativeLayout) rootView, blockTitle, item1, item2,
          item3, item4, itemTitle1, itemTitle2, itemTitle3, itemTitle4, level4Image1, level4Image2,
          level4Image3, level4Image4);
    }
    // Converts the id left by the break into its package:type/entry name, so the message ends in,
    // for example, id/item_title4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
