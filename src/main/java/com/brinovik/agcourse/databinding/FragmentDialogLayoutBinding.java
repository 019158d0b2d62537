/*
 * Binds the fragment_dialog_layout tree, rooted in a RelativeLayout, to seven child views: accept,
 * cancel and close buttons, a button_layout, a content container and two title texts. bind looks
 * them up by id in a fixed order and either returns a binding with all seven set or throws a
 * NullPointerException naming the first id not found. inflate builds the tree from XML and then
 * calls bind.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class FragmentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  /**
   * Typed as LinearLayout, so the button_layout view in the XML must be one, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button cancelButton;

  /**
   * Unlike the two Button fields, the close_button view must be an ImageButton.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView overlayTitle;

  private FragmentDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptButton, @NonNull LinearLayout buttonLayout, @NonNull Button cancelButton, @NonNull ImageButton closeButton, @NonNull LinearLayout contentContainer, @NonNull TextView dialogTitle, @NonNull TextView overlayTitle) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.dialogTitle = dialogTitle;
    this.overlayTitle = overlayTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent can still supply layout parameters. The view is added
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLayoutBinding bind(@NonNull View rootView) {
    // Carries the id being searched, so that after a break the error can name the missing view.
    int id;
    // The lookups follow the alphabetical order of the ids, and this order decides which missing
    // view is reported when several are absent.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.overlay_title;
      TextView overlayTitle = rootView.findViewById(id);
      if (overlayTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new FragmentDialogLayoutBinding((RelativeLayout) rootView, acceptButton, buttonLayout, cancelButton, closeButton, contentContainer, dialogTitle, overlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing title, the message ends in ":id/dialog_title" after the package part of the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
