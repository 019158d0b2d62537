/*
 * Binds the login_view layout, whose root is a MaterialCardView holding email and password fields
 * with their TextInputLayout holders, a terms checkbox and text, an agreement row and two
 * MaterialButtons. bind resolves each required child by id and returns a binding only when all are
 * found; otherwise it throws naming the first absent one. The inflate methods inflate the layout
 * and route the root through bind.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialCheckBox cbTermsAndConditions;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final LinearLayout llAgreementLayout;

  /**
   * Holds the root card itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView mcvLoginContainer;

  @NonNull
  public final TextInputLayout tilEmailHolder;

  @NonNull
  public final TextInputLayout tilPasswordHolder;

  /**
   * Typed as MaterialButton, so the view with id tvForgotPassword must be one or bind fails on the
   * cast.
   */
  @NonNull
  public final MaterialButton tvForgotPassword;

  @NonNull
  public final TextView tvTermsNConditions;

  private LoginViewBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnLogin,
      @NonNull MaterialCheckBox cbTermsAndConditions, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPassword, @NonNull LinearLayout llAgreementLayout,
      @NonNull MaterialCardView mcvLoginContainer, @NonNull TextInputLayout tilEmailHolder,
      @NonNull TextInputLayout tilPasswordHolder, @NonNull MaterialButton tvForgotPassword,
      @NonNull TextView tvTermsNConditions) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbTermsAndConditions = cbTermsAndConditions;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.llAgreementLayout = llAgreementLayout;
    this.mcvLoginContainer = mcvLoginContainer;
    this.tilEmailHolder = tilEmailHolder;
    this.tilPasswordHolder = tilPasswordHolder;
    this.tvForgotPassword = tvForgotPassword;
    this.tvTermsNConditions = tvTermsNConditions;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to addView below and happens only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    // Lookups run in the order of the constructor arguments. For example, if btnLogin and
    // cbTermsAndConditions exist but etEmail does not, id is R.id.etEmail at the break and the
    // exception names it.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbTermsAndConditions;
      MaterialCheckBox cbTermsAndConditions = rootView.findViewById(id);
      if (cbTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.llAgreementLayout;
      LinearLayout llAgreementLayout = rootView.findViewById(id);
      if (llAgreementLayout == null) {
        break missingId;
      }

      // There is no lookup here because the container is the root cast to its type, so id is not
      // updated. A root that is not a MaterialCardView fails with ClassCastException once the
      // first five lookups have passed.
      MaterialCardView mcvLoginContainer = (MaterialCardView) rootView;

      // Each lookup searches the whole tree below the root, so the holders and their edit texts
      // are found independently of how they nest.
      id = R.id.tilEmailHolder;
      TextInputLayout tilEmailHolder = rootView.findViewById(id);
      if (tilEmailHolder == null) {
        break missingId;
      }

      id = R.id.tilPasswordHolder;
      TextInputLayout tilPasswordHolder = rootView.findViewById(id);
      if (tilPasswordHolder == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      MaterialButton tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvTermsNConditions;
      TextView tvTermsNConditions = rootView.findViewById(id);
      if (tvTermsNConditions == null) {
        break missingId;
      }

      return new LoginViewBinding((MaterialCardView) rootView, btnLogin, cbTermsAndConditions,
          etEmail, etPassword, llAgreementLayout, mcvLoginContainer, tilEmailHolder,
          tilPasswordHolder, tvForgotPassword, tvTermsNConditions);
    }
    // The resource name, not the raw integer, goes into the message so it shows which id is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
