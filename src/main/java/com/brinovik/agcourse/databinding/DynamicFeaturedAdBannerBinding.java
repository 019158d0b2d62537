/*
 * Binds the dynamic_featured_ad_banner layout to typed fields: a LinearLayout root, an
 * AutoScrollViewPager, a CirclePageIndicator and a RelativeLayout. Both inflate methods build the
 * tree and end in bind. bind looks the three children up by id in declared order and only then
 * constructs the object, so every public field is non-null. Setting up the pager and indicator is
 * left to callers; this class only finds them.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.AutoScrollViewPager;
import com.brinovik.agcourse.customviews.CirclePageIndicator;

public final class DynamicFeaturedAdBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoScrollViewPager adPager;

  @NonNull
  public final CirclePageIndicator adPagerIndicator;

  @NonNull
  public final RelativeLayout adPagerLayout;

  private DynamicFeaturedAdBannerBinding(@NonNull LinearLayout rootView,
      @NonNull AutoScrollViewPager adPager, @NonNull CirclePageIndicator adPagerIndicator,
      @NonNull RelativeLayout adPagerLayout) {
    this.rootView = rootView;
    this.adPager = adPager;
    this.adPagerIndicator = adPagerIndicator;
    this.adPagerLayout = adPagerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFeaturedAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFeaturedAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent. Attaching
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_featured_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFeaturedAdBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad_pager;
      AutoScrollViewPager adPager = rootView.findViewById(id);
      if (adPager == null) {
        break missingId;
      }

      id = R.id.ad_pager_indicator;
      CirclePageIndicator adPagerIndicator = rootView.findViewById(id);
      if (adPagerIndicator == null) {
        break missingId;
      }

      // Checked last, so a missing pager or indicator is reported before this layout, even if it
      // is also missing.
      id = R.id.ad_pager_layout;
      RelativeLayout adPagerLayout = rootView.findViewById(id);
      if (adPagerLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, unlike the RelativeLayout adPagerLayout
      // found under it.
      return new DynamicFeaturedAdBannerBinding((LinearLayout) rootView, adPager, adPagerIndicator,
          adPagerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
