/*
 * Binds the module_activity_card layout: a RelativeLayout root holding an included action bar and
 * a FlashViewPager. bind finds the included view by id and wraps it in its own
 * ActionbarMessageBinding, then finds the pager. Callers reach the bar's children through that
 * nested binding.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.modules.custompager.FlashViewPager;

public final class ModuleActivityCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionbarMessageBinding actionbar;

  @NonNull
  public final FlashViewPager viewPager;

  private ModuleActivityCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionbarMessageBinding actionbar, @NonNull FlashViewPager viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleActivityCardBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    missingId: {
      // The include is looked up as a plain View because its own binding, not this one, resolves
      // its children.
      id = R.id.actionbar;
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // ActionbarMessageBinding.bind runs before view_pager is searched, so any exception it
      // throws reaches the caller first and id is not used for it.
      ActionbarMessageBinding binding_actionbar = ActionbarMessageBinding.bind(actionbar);

      id = R.id.view_pager;
      FlashViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The actionbar field stores the nested binding, not the raw view found above.
      return new ModuleActivityCardBinding((RelativeLayout) rootView, binding_actionbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
