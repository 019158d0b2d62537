/*
 * Binds the dialog_gcm_ad layout, rooted in a RelativeLayout, to typed references for five views:
 * a button container, a close image, an image, a text and a timestamp text. inflate builds the
 * tree, and bind looks up the five children in a fixed order. If any is absent, bind throws with
 * the resource name of the first missing ID; otherwise the private constructor fills the final
 * fields.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class DialogGcmAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout container rather than a single button. Its children are not bound here, so they
   * are reached through this layout.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * The close control is an ImageView and uses the close_button ID. That is the same ID name as
   * the close ImageButton in the bookmark list layout, and each lookup resolves within its own
   * root.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView dialogAdImage;

  @NonNull
  public final TextView dialogAdText;

  @NonNull
  public final TextView dialogTimestamp;

  private DialogGcmAdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull ImageView closeButton,
      @NonNull ImageView dialogAdImage, @NonNull TextView dialogAdText,
      @NonNull TextView dialogTimestamp) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.closeButton = closeButton;
    this.dialogAdImage = dialogAdImage;
    this.dialogAdText = dialogAdText;
    this.dialogTimestamp = dialogTimestamp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGcmAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGcmAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated RelativeLayout. addView attaches it only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gcm_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGcmAdBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so on a break it holds the first ID not found. The
    // order is button_layout, close_button, dialog_ad_image, dialog_ad_text, dialog_timestamp.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_ad_image;
      ImageView dialogAdImage = rootView.findViewById(id);
      if (dialogAdImage == null) {
        break missingId;
      }

      id = R.id.dialog_ad_text;
      TextView dialogAdText = rootView.findViewById(id);
      if (dialogAdText == null) {
        break missingId;
      }

      id = R.id.dialog_timestamp;
      TextView dialogTimestamp = rootView.findViewById(id);
      if (dialogTimestamp == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a RelativeLayout, even when all
      // five children exist.
      return new DialogGcmAdBinding((RelativeLayout) rootView, buttonLayout, closeButton,
          dialogAdImage, dialogAdText, dialogTimestamp);
    }
    // Converts the missing ID to its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
