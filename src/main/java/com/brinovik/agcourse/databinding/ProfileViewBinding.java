/*
 * Gives typed handles to the seven child views of the profile_view layout under a MaterialCardView
 * root: two MaterialButtons, an edit ImageButton, a picture ImageView and three TextViews. inflate
 * creates the view tree and hands its root to bind. bind checks each child in declaration order
 * and returns a complete binding or throws for the first absent one. Callers therefore never need
 * null checks on the public fields.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ProfileViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final ImageButton ibEditProfile;

  @NonNull
  public final ImageView ivProfilePicture;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfileText;

  @NonNull
  public final MaterialButton tvRemoveAccount;

  /**
   * Private; only bind constructs it, after all seven lookups have returned views.
   */
  private ProfileViewBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnStart, @NonNull ImageButton ibEditProfile, @NonNull ImageView ivProfilePicture, @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull TextView tvProfileText, @NonNull MaterialButton tvRemoveAccount) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ibEditProfile = ibEditProfile;
    this.ivProfilePicture = ivProfilePicture;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvProfileText = tvProfileText;
    this.tvRemoveAccount = tvRemoveAccount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the card's layout_ attributes become proper
    // params without attaching it. The attachToParent branch then adds it explicitly and fails
    // with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnStart, ibEditProfile, ivProfilePicture, tvEmail, tvName, tvProfileText,
    // tvRemoveAccount; id tracks the current one so the thrown message names the first failure in
    // that order.
    missingId: {
      id = R.id.btnStart;
      MaterialButton btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ibEditProfile;
      ImageButton ibEditProfile = rootView.findViewById(id);
      if (ibEditProfile == null) {
        break missingId;
      }

      id = R.id.ivProfilePicture;
      ImageView ivProfilePicture = rootView.findViewById(id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProfileText;
      TextView tvProfileText = rootView.findViewById(id);
      if (tvProfileText == null) {
        break missingId;
      }

      id = R.id.tvRemoveAccount;
      // Looked up as a MaterialButton, so the view with this id must be of that type or a subclass
      // of it.
      MaterialButton tvRemoveAccount = rootView.findViewById(id);
      if (tvRemoveAccount == null) {
        break missingId;
      }

      // The layout root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ProfileViewBinding((MaterialCardView) rootView, btnStart, ibEditProfile, ivProfilePicture, tvEmail, tvName, tvProfileText, tvRemoveAccount);
    }
    // Turns the numeric id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
