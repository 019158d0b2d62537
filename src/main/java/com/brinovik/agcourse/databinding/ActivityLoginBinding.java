/*
 * Binds the login screen layout: its root LinearLayout, four included sub-layouts and a version
 * text view. bind finds each included layout's root by id and passes it at once to that
 * sub-layout's own bind, which checks its own required views, so the whole tree is checked before
 * this binding is built. Lookups run in a fixed order, and the first id not found raises a
 * NullPointerException naming it.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * View Binding wrapper class for the included
   * {@link R.layout#camera_view} layout.
   */
  @NonNull
  public final CameraViewBinding lvCameraView;

  /**
   * View Binding wrapper class for the included
   * {@link R.layout#forgot_password_view} layout.
   */
  @NonNull
  public final ForgotPasswordViewBinding lvForgotPasswordView;

  /**
   * View Binding wrapper class for the included
   * {@link R.layout#login_view} layout.
   */
  @NonNull
  public final LoginViewBinding lvLoginView;

  /**
   * View Binding wrapper class for the included
   * {@link R.layout#profile_view} layout.
   */
  @NonNull
  public final ProfileViewBinding lvProfileView;

  /**
   * The one view of this layout bound directly rather than through an included binding.
   */
  @NonNull
  public final TextView tvVersionName;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CameraViewBinding lvCameraView, @NonNull ForgotPasswordViewBinding lvForgotPasswordView, @NonNull LoginViewBinding lvLoginView, @NonNull ProfileViewBinding lvProfileView, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.lvCameraView = lvCameraView;
    this.lvForgotPasswordView = lvForgotPasswordView;
    this.lvLoginView = lvLoginView;
    this.lvProfileView = lvProfileView;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.lvCameraView;
      View lvCameraView = rootView.findViewById(id);
      if (lvCameraView == null) {
        break missingId;
      }
      // A required view missing inside the camera layout fails here, from that binding's own bind,
      // before any later id of this layout is looked up.
      CameraViewBinding binding_lvCameraView = CameraViewBinding.bind(lvCameraView);

      id = R.id.lvForgotPasswordView;
      View lvForgotPasswordView = rootView.findViewById(id);
      if (lvForgotPasswordView == null) {
        break missingId;
      }
      // ForgotPasswordViewBinding.bind needs its button, email field and holder, in that order,
      // and throws naming the first one absent.
      ForgotPasswordViewBinding binding_lvForgotPasswordView = ForgotPasswordViewBinding.bind(lvForgotPasswordView);

      id = R.id.lvLoginView;
      View lvLoginView = rootView.findViewById(id);
      if (lvLoginView == null) {
        break missingId;
      }
      LoginViewBinding binding_lvLoginView = LoginViewBinding.bind(lvLoginView);

      id = R.id.lvProfileView;
      View lvProfileView = rootView.findViewById(id);
      if (lvProfileView == null) {
        break missingId;
      }
      // All four included layouts are found and checked before tvVersionName is looked up.
      ProfileViewBinding binding_lvProfileView = ProfileViewBinding.bind(lvProfileView);

      id = R.id.tvVersionName;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, binding_lvCameraView, binding_lvForgotPasswordView, binding_lvLoginView, binding_lvProfileView, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
