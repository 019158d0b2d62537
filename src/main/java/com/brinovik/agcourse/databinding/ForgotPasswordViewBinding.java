/*
 * Binds the forgot_password_view layout, rooted in a MaterialCardView, to its button, email input
 * field and email input layout. bind looks each up by id in that order and builds the binding only
 * when all three are present. ActivityLoginBinding uses it for its included layout.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ForgotPasswordViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnForgotPassword;

  /**
   * Typed as TextInputEditText, so the etEmail view must be that Material class or a subclass.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputLayout tilEmailHolder;

  private ForgotPasswordViewBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnForgotPassword, @NonNull TextInputEditText etEmail, @NonNull TextInputLayout tilEmailHolder) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.etEmail = etEmail;
    this.tilEmailHolder = tilEmailHolder;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forgot_password_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block knows which view was missing.
    int id;
    missingId: {
      id = R.id.btnForgotPassword;
      MaterialButton btnForgotPassword = rootView.findViewById(id);
      if (btnForgotPassword == null) {
        // Ends the search early, so a missing button is reported even if the other two are also
        // absent.
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tilEmailHolder;
      TextInputLayout tilEmailHolder = rootView.findViewById(id);
      if (tilEmailHolder == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; anything else throws ClassCastException.
      return new ForgotPasswordViewBinding((MaterialCardView) rootView, btnForgotPassword, etEmail, tilEmailHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException whose message ends with the full resource name, for example
    // ":id/etEmail" when the email field is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
