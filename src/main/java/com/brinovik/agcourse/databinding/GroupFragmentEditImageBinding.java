/*
 * Inflates or wraps the R.layout.group_fragment_edit_image view tree and keeps its RelativeLayout
 * root, thirteen descendant views and a nested ActionbarGenericBinding as typed final fields. Both
 * inflate overloads end in bind, which looks up every required ID under the given root in a fixed
 * order. If every lookup succeeds, bind builds one instance through the private constructor.
 * Otherwise it throws, naming the first ID it could not find. The fields never change after
 * construction.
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
import com.brinovik.agcourse.customviews.TouchImageView;
import com.github.gcacace.signaturepad.views.SignaturePad;

public final class GroupFragmentEditImageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionButtonsLayout;

  /**
   * Holds a binding rather than the raw View, so the children of the actionbar include are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ActionbarGenericBinding actionbar;

  @NonNull
  public final ImageView editButtonBlue;

  @NonNull
  public final TextView editButtonClear;

  @NonNull
  public final ImageView editButtonGreen;

  @NonNull
  public final ImageView editButtonGrey;

  @NonNull
  public final ImageView editButtonRed;

  @NonNull
  public final TextView editButtonUndo;

  @NonNull
  public final ImageView editButtonWhite;

  @NonNull
  public final ImageView editButtonYellow;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TouchImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final SignaturePad scribblePad;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, and bind
   * calls it only after every lookup returned non-null.
   */
  private GroupFragmentEditImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionButtonsLayout, @NonNull ActionbarGenericBinding actionbar,
      @NonNull ImageView editButtonBlue, @NonNull TextView editButtonClear,
      @NonNull ImageView editButtonGreen, @NonNull ImageView editButtonGrey,
      @NonNull ImageView editButtonRed, @NonNull TextView editButtonUndo,
      @NonNull ImageView editButtonWhite, @NonNull ImageView editButtonYellow,
      @NonNull LinearLayout editLayout, @NonNull TouchImageView image,
      @NonNull RelativeLayout imageLayout, @NonNull SignaturePad scribblePad) {
    this.rootView = rootView;
    this.actionButtonsLayout = actionButtonsLayout;
    this.actionbar = actionbar;
    this.editButtonBlue = editButtonBlue;
    this.editButtonClear = editButtonClear;
    this.editButtonGreen = editButtonGreen;
    this.editButtonGrey = editButtonGrey;
    this.editButtonRed = editButtonRed;
    this.editButtonUndo = editButtonUndo;
    this.editButtonWhite = editButtonWhite;
    this.editButtonYellow = editButtonYellow;
    this.editLayout = editLayout;
    this.image = image;
    this.imageLayout = imageLayout;
    this.scribblePad = scribblePad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout params that suit it. The
    // attach flag is always false here because inflating with attach true would return the parent
    // instead of the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.group_fragment_edit_image, parent, false);
    // Passing true with a null parent fails here, because addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentEditImageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID of the
    // lookup that failed.
    int id;
    // The labeled block is the single failure exit: each missing view breaks out to the throw
    // below and skips the constructor call.
    missingId: {
      id = R.id.action_buttons_layout;
      // findViewById infers its type from the target, so a view with this ID but of another class
      // fails with ClassCastException on assignment, not with the missing-ID error.
      LinearLayout actionButtonsLayout = rootView.findViewById(id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.actionbar;
      // Found as a plain View because the whole view is passed to ActionbarGenericBinding.bind,
      // which binds the included layout's children against it.
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // This nested bind runs before edit_button_blue and every later ID are checked.
      ActionbarGenericBinding binding_actionbar = ActionbarGenericBinding.bind(actionbar);

      id = R.id.edit_button_blue;
      ImageView editButtonBlue = rootView.findViewById(id);
      if (editButtonBlue == null) {
        break missingId;
      }

      id = R.id.edit_button_clear;
      TextView editButtonClear = rootView.findViewById(id);
      if (editButtonClear == null) {
        break missingId;
      }

      id = R.id.edit_button_green;
      ImageView editButtonGreen = rootView.findViewById(id);
      if (editButtonGreen == null) {
        break missingId;
      }

      id = R.id.edit_button_grey;
      ImageView editButtonGrey = rootView.findViewById(id);
      if (editButtonGrey == null) {
        break missingId;
      }

      id = R.id.edit_button_red;
      ImageView editButtonRed = rootView.findViewById(id);
      if (editButtonRed == null) {
        break missingId;
      }

      id = R.id.edit_button_undo;
      TextView editButtonUndo = rootView.findViewById(id);
      if (editButtonUndo == null) {
        break missingId;
      }

      id = R.id.edit_button_white;
      ImageView editButtonWhite = rootView.findViewById(id);
      if (editButtonWhite == null) {
        break missingId;
      }

      id = R.id.edit_button_yellow;
      ImageView editButtonYellow = rootView.findViewById(id);
      if (editButtonYellow == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.image;
      TouchImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.scribble_pad;
      SignaturePad scribblePad = rootView.findViewById(id);
      if (scribblePad == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout itself. Any other root
      // type fails here, even after all lookups succeeded.
      return new GroupFragmentEditImageBinding((RelativeLayout) rootView, actionButtonsLayout,
          binding_actionbar, editButtonBlue, editButtonClear, editButtonGreen, editButtonGrey,
          editButtonRed, editButtonUndo, editButtonWhite, editButtonYellow, editLayout, image,
          imageLayout, scribblePad);
    }
    // The name has the form package:type/entry. For example, a missing scribble_pad gives a
    // message ending in id/scribble_pad.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, because the IDs after it are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
