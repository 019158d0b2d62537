/*
 * Binds the camera_view layout, whose root is a MaterialCardView, to typed references for eight
 * views: a camera preview, capture and switch buttons, a progress bar, an error text, name and
 * email texts, and a tvRemoveAccount button. inflate creates the tree, and bind resolves the eight
 * children in a fixed order. If any is absent, bind fails with the resource name of the first
 * missing ID. The preview field is a CameraX PreviewView, so the layout must declare that class
 * under view_finder or the lookup throws ClassCastException.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CameraViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCapture;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final TextView tvCameraNotAvailableError;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as MaterialButton, so the view with ID tvRemoveAccount in the layout must be one.
   */
  @NonNull
  public final MaterialButton tvRemoveAccount;

  @NonNull
  public final PreviewView viewFinder;

  private CameraViewBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnCapture,
      @NonNull ImageButton btnSwitch, @NonNull ProgressBar pbLoader,
      @NonNull TextView tvCameraNotAvailableError, @NonNull TextView tvEmail,
      @NonNull TextView tvName, @NonNull MaterialButton tvRemoveAccount,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnSwitch = btnSwitch;
    this.pbLoader = pbLoader;
    this.tvCameraNotAvailableError = tvCameraNotAvailableError;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvRemoveAccount = tvRemoveAccount;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card itself, typed as MaterialCardView so callers can use card-specific methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. The parent only provides layout params, and addView
    // attaches when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every findViewById, so leaving the labeled block early leaves the
    // first missing ID in id. The lookup order runs from btnCapture through to view_finder.
    missingId: {
      id = R.id.btnCapture;
      MaterialButton btnCapture = rootView.findViewById(id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      ImageButton btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = rootView.findViewById(id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.tvCameraNotAvailableError;
      TextView tvCameraNotAvailableError = rootView.findViewById(id);
      if (tvCameraNotAvailableError == null) {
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

      id = R.id.tvRemoveAccount;
      MaterialButton tvRemoveAccount = rootView.findViewById(id);
      if (tvRemoveAccount == null) {
        break missingId;
      }

      // The field name viewFinder and the resource name view_finder differ, so renaming the ID in
      // the layout means changing this reference as well.
      id = R.id.view_finder;
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast even when all eight children were
      // found.
      return new CameraViewBinding((MaterialCardView) rootView, btnCapture, btnSwitch, pbLoader,
          tvCameraNotAvailableError, tvEmail, tvName, tvRemoveAccount, viewFinder);
    }
    // Reports the package-qualified resource name of the missing view instead of its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
