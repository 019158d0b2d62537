/*
 * Binds the overlay layout: inflate loads it, and bind resolves four child views by id and reuses
 * the root itself as overlayLayout. It then builds the holder through the private constructor. A
 * missing id stops bind with an exception naming that id, and later ids are not looked up.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

/**
 * Implementation of {@link androidx.viewbinding.ViewBinding} for
 * {@link R.layout#group_fragment_overlay} layout.
 */
public final class GroupFragmentOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView groupNames;

  @NonNull
  public final TextView overlayFooterText;

  @NonNull
  public final TextView overlayHeaderText;

  /**
   * Always the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout overlayLayout;

  private GroupFragmentOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView groupNames,
      @NonNull TextView overlayFooterText, @NonNull TextView overlayHeaderText,
      @NonNull RelativeLayout overlayLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.groupNames = groupNames;
    this.overlayFooterText = overlayFooterText;
    this.overlayHeaderText = overlayHeaderText;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is returned; a caller passing true for
    // attachToParent must supply the parent.
    View root = inflater.inflate(R.layout.group_fragment_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in the order cancel_button, group_names, overlay_footer_text,
    // overlay_header_text. The only normal exit is the return inside this block.
    missingId: {
      id = R.id.cancel_button;
      // Assigning to Button casts the result, so an unrelated view class under this id raises
      // ClassCastException instead of the missing-view error.
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.group_names;
      TextView groupNames = rootView.findViewById(id);
      if (groupNames == null) {
        break missingId;
      }

      id = R.id.overlay_footer_text;
      TextView overlayFooterText = rootView.findViewById(id);
      if (overlayFooterText == null) {
        break missingId;
      }

      id = R.id.overlay_header_text;
      TextView overlayHeaderText = rootView.findViewById(id);
      if (overlayHeaderText == null) {
        break missingId;
      }

      // The overlay layout is the root view itself.
      RelativeLayout overlayLayout = (RelativeLayout) rootView;

      return new GroupFragmentOverlayBinding((RelativeLayout) rootView, cancelButton, groupNames,
          overlayFooterText, overlayHeaderText, overlayLayout);
    }
    // If overlay_header_text is absent, the first three lookups pass and the message ends with the
    // resource name for id/overlay_header_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
