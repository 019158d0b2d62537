/*
 * Runs one screen with four panels (login, forgot password, camera and profile), switched by
 * toggling their visibility in setCurrentView. At start, selectCurrentView reads the stored web
 * token. "EXPIRED" shows login with any saved credentials filled in, "NO_PREF" wipes stored user
 * data and shows login, and any other value shows the profile if a stored picture exists and the
 * camera otherwise. The camera panel checks hardware and permission and binds a CameraX preview
 * and capture use case. A capture then passes through CaptureCallback, CaptureSuccessTask and
 * StoreCompleteTask before the profile panel returns. Login and password-reset requests go to
 * WebInAppCommon once local field checks pass.
 */
package com.brinovik.agcourse;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.brinovik.agcourse.databinding.ActivityLoginBinding;
import com.brinovik.agcourse.databinding.CameraViewBinding;
import com.brinovik.agcourse.databinding.ForgotPasswordViewBinding;
import com.brinovik.agcourse.databinding.LoginViewBinding;
import com.brinovik.agcourse.databinding.ProfileViewBinding;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.profile.WebviewActivity;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.CustomDialog;
import com.brinovik.webinapp.general.WebInAppCommon;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class LoginActivity extends AppCompatActivity {

    /**
     * Extra key under which WebviewActivity receives the page address to open.
     */
    public static final String INTENT_EXTRA_URL = "url";
    /**
     * Matched in onRequestPermissionsResult to pick out the camera permission reply.
     */
    public static final int REQUEST_CODE_PERMISSION = 102;
    public static final int REQUEST_CODE_LOGOUT = 1001;
    /**
     * Panel ids accepted by setCurrentView and kept in currentView; any other value matches no
     * case, so nothing changes.
     */
    public static final int LOGIN_VIEW = 1;
    public static final int FORGOT_PASSWORD_VIEW = 2;
    public static final int CAMERA_VIEW = 3;
    public static final int PROFILE_VIEW = 4;
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    public static final String CURRENT_VIEW = "currentView";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    Context mContext;
    /**
     * CameraSelector lens constant to open, or NO_CAMERA_AVAILABLE; chosen by selectCamera and
     * toggled by the switch button.
     */
    public int mLensFacing = NO_CAMERA_AVAILABLE;
    public CustomDialog removeFromDeviceDialog, invalidUserDialog;
    public LoginViewBinding loginViewBinding;
    public ActivityLoginBinding binding;
    public CameraViewBinding cameraViewBinding;
    /**
     * Set when the forgot-password panel is shown and cleared when login is shown; onBackPressed
     * uses it to return to login instead of leaving.
     */
    public boolean isForgotPasswordViewEnabled = false;
    public ActivityResultLauncher<Intent> someActivityResultLauncher;
    /**
     * Pending provider future from launchCameraView; StoreCompleteTask cancels it after a capture
     * is stored.
     */
    ListenableFuture<ProcessCameraProvider> cameraInstance;
    /**
     * Assigned when the provider future resolves; CaptureSuccessTask unbinds all use cases through
     * it.
     */
    ProcessCameraProvider cameraProvider;
    /**
     * Null until launchCameraView's listener has run, which is why the capture button checks it
     * before taking a picture.
     */
    ImageCapture imageCapture;
    /**
     * Static slot written by CaptureSuccessTask on the UI thread and read by its storing thread.
     */
    static Bitmap capturedProfilePic;
    private static final int NO_CAMERA_AVAILABLE = -1;
    private Camera camera;
    private String[] requiredPermissions = {Manifest.permission.CAMERA};
    private int currentView;
    private SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * Written only by the forgot-password email watcher; stays false until that field holds
     * non-empty text.
     */
    private boolean isForgotPasswordEmailOk = false;
    /**
     * Filled once in onCreate; they gate the lens toggle, the switch button and whether the camera
     * panel opens at all.
     */
    private boolean mIsFrontCameraAvailable = false, mIsRearCameraAvailable = false;
    private ProfileViewBinding profileViewBinding;
    private ForgotPasswordViewBinding passwordViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because the helpers and listeners below read mContext and cast it back to
        // LoginActivity.
        mContext = this;
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        //To Set Orientation
        Common.setActivityOrientation((LoginActivity) mContext);
        setContentView(binding.getRoot());
        removeFromDeviceDialog = new CustomDialog();
        invalidUserDialog = new CustomDialog();
        sharedPreferenceHelper = new SharedPreferenceHelper(getApplicationContext());
        // Both lookups must finish before selectCamera, which reads these flags.
        mIsFrontCameraAvailable = isGivenCameraAvailable(CameraSelector.LENS_FACING_FRONT);
        mIsRearCameraAvailable = isGivenCameraAvailable(CameraSelector.LENS_FACING_BACK);
        mLensFacing = selectCamera();
        // Panel bindings must be assigned before selectCurrentView, which shows one of them and
        // may start the camera.
        loginViewBinding = binding.lvLoginView;
        passwordViewBinding = binding.lvForgotPasswordView;
        cameraViewBinding = binding.lvCameraView;
        profileViewBinding = binding.lvProfileView;

        //To Set Version
        setVersionName();

        // Chooses the start panel from stored state; this can clear stored data or open the camera
        // immediately.
        selectCurrentView();

        loginViewBinding.tilEmailHolder.setErrorEnabled(false);
        loginViewBinding.tilPasswordHolder.setErrorEnabled(false);

        // Opens the terms page in WebviewActivity, passing its address under INTENT_EXTRA_URL.
        loginViewBinding.tvTermsNConditions.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
            intent.putExtra(INTENT_EXTRA_URL, "https://www.coursehost.example/tnc");
            startActivity(intent);
        });

        // Switches to the other lens only if that lens exists, then reopens the camera panel,
        // which rebinds CameraX with the updated mLensFacing.
        cameraViewBinding.btnSwitch.setOnClickListener(view -> {
            if (mLensFacing == CameraSelector.LENS_FACING_BACK) {
                if (mIsFrontCameraAvailable) {
                    mLensFacing = CameraSelector.LENS_FACING_FRONT;
                }
            } else {
                if (mIsRearCameraAvailable) {
                    mLensFacing = CameraSelector.LENS_FACING_BACK;
                }
            }
            setCurrentView(CAMERA_VIEW);
        });
        loginViewBinding.btnLogin.setOnClickListener(v -> {
            Common.hideKeyboard(mContext);
            initLogin();
        });

        loginViewBinding.tvForgotPassword.setOnClickListener(v -> setCurrentView(FORGOT_PASSWORD_VIEW));

        passwordViewBinding.btnForgotPassword.setOnClickListener(v -> {
            Common.hideKeyboard(mContext);
            callForgotPassword();
        });

        profileViewBinding.btnStart.setOnClickListener(view ->
                WebInAppCommon.validateWebToken(mContext)
        );

        // Deletes the stored picture file before reopening the camera, so the next capture
        // replaces it.
        profileViewBinding.ibEditProfile.setOnClickListener(view -> {
            Common.removeFileFromStorage(mContext, "profile_pic.jpg");
            setCurrentView(CAMERA_VIEW);
        });

        profileViewBinding.tvRemoveAccount.setOnClickListener(view ->
                showConfirmDialog()
        );

        cameraViewBinding.tvRemoveAccount.setOnClickListener(view ->
                showConfirmDialog()
        );

        // Confirming removal resets the token, then wipes all user data and returns to login.
        removeFromDeviceDialog.setCustomDialogConfirmListener(result -> {
            sharedPreferenceHelper.resetWebToken();
            clearDataAndResetView();
        });

        // Shows the empty-field error as the user edits; the format check waits for the login
        // button.
        TextWatcher loginEmailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    loginViewBinding.tilEmailHolder.setErrorEnabled(true);
                    loginViewBinding.tilEmailHolder.setError(getString(R.string.email_error_text));
                } else {
                    loginViewBinding.tilEmailHolder.setErrorEnabled(false);
                }
            }

        };

        // Besides the error, this watcher records in isForgotPasswordEmailOk whether the field is
        // non-empty, which callForgotPassword checks first.
        TextWatcher forgotEmailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    passwordViewBinding.tilEmailHolder.setErrorEnabled(true);
                    passwordViewBinding.tilEmailHolder.setError(getString(R.string.email_error_text));
                    isForgotPasswordEmailOk = false;
                } else {
                    passwordViewBinding.tilEmailHolder.setErrorEnabled(false);
                    isForgotPasswordEmailOk = true;
                }
            }

        };


        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    loginViewBinding.tilPasswordHolder.setErrorEnabled(true);
                    loginViewBinding.tilPasswordHolder.setError(getString(R.string.password_error));
                } else {
                    loginViewBinding.tilPasswordHolder.setErrorEnabled(false);
                }
            }
        };
        loginViewBinding.etEmail.addTextChangedListener(loginEmailWatcher);
        loginViewBinding.etPassword.addTextChangedListener(passwordWatcher);

        passwordViewBinding.etEmail.addTextChangedListener(forgotEmailWatcher);

        // Registered in onCreate, as the result API requires before the activity starts; a
        // RESULT_OK reply clears the user and shows login.
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        clearDataAndResetView();
                    }
                });

        // Confirming the invalid-user dialog only resets the token and leaves the current panel as
        // it is.
        invalidUserDialog.setCustomDialogConfirmListener(result ->
                sharedPreferenceHelper.resetWebToken()
        );

        cameraViewBinding.btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied to a final local so the worker thread uses the use case present at click
                // time, even if launchCameraView later replaces the field.
                final ImageCapture capture = imageCapture;
                if (capture == null) {
                    return;
                }
                // takePicture is issued from a worker thread but delivers its callback on the main
                // executor, so CaptureCallback runs on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        capture.takePicture(ContextCompat.getMainExecutor(LoginActivity.this),
                                new CaptureCallback(LoginActivity.this));
                    }
                }).start();
                // The loader stays up and the button disabled until StoreCompleteTask reverses
                // both after the picture is stored.
                cameraViewBinding.pbLoader.setVisibility(View.VISIBLE);
                cameraViewBinding.btnCapture.setEnabled(false);
            }
        });
    }

    /**
     * Used by initCameraView when no rationale is due and it is not the first launch. Confirming
     * opens this app's system settings page, where the camera permission can be granted by hand.
     */
    final void launchAppSettingsScreen() {
        CustomDialog appSettingsDialog = new CustomDialog();
        appSettingsDialog.showConfirmDialog(mContext, "Camera Permission", getString(R.string.camera_permission_settings_msg), "OK", "Cancel", true);
        appSettingsDialog.setCustomDialogConfirmListener(result -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
    }

    /**
     * Prefers the front lens, then the back one. For example, front false and back true gives
     * LENS_FACING_BACK; neither gives NO_CAMERA_AVAILABLE (-1).
     */
    public int selectCamera() {
        if (mIsFrontCameraAvailable) {
            return CameraSelector.LENS_FACING_FRONT;
        } else if (mIsRearCameraAvailable) {
            return CameraSelector.LENS_FACING_BACK;
        } else {
            return NO_CAMERA_AVAILABLE;
        }
    }

    /**
     * Returns true on the first camera id whose LENS_FACING equals the argument; CameraSelector
     * and CameraCharacteristics use the same values for front and back, so the constants compare
     * directly.
     */
    public boolean isGivenCameraAvailable(int lensFacingDirection) {
        CameraManager manager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            String[] cameraIds = manager.getCameraIdList();
            for (String ID : cameraIds) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(ID);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == lensFacingDirection) {
                    return true;
                }
            }
        } catch (CameraAccessException e) {
            // An access failure ends the scan and reports the lens as missing.
            e.printStackTrace();
        }
        return false;
    }

    private void setVersionName() {
        // Shown in the footer; the text is fixed here rather than read from the package.
        final String VERSION_NAME = "Vn " + "1.0.4";
        binding.tvVersionName.setText(VERSION_NAME);
    }

    private void initLogin() {
        // The && short-circuits, so a bad email stops before the password check and only the email
        // error appears; the terms box is checked only after both fields pass.
        if (isEmailValid(getEmailFromLogin()) && isPasswordValid(getPasswordFromLogin())) {
            if (!loginViewBinding.cbTermsAndConditions.isChecked()) {
                Snackbar.make(binding.getRoot(), R.string.termsAndConditionsMessage, Snackbar.LENGTH_LONG).show();
                return;
            }
            // The credentials are re-read, trimmed, from the fields before being handed over.
            WebInAppCommon.loginToWeb(this, getEmailFromLogin(), getPasswordFromLogin(), true);
        }
    }

    /**
     * Tests only emptiness of already-trimmed text; for example "  " trims to "" and fails.
     */
    private boolean isPasswordValid(String password) {
        if (password.isEmpty()) {
            loginViewBinding.tilPasswordHolder.setErrorEnabled(true);
            loginViewBinding.tilPasswordHolder.setError(getString(R.string.password_error));
            return false;
        }
        return true;
    }

    /**
     * Empty input gets the required-field message, and non-empty input that fails the platform
     * email pattern gets the invalid-format message.
     */
    private boolean isEmailValid(String emailAddress) {
        if (emailAddress.isEmpty()) {
            loginViewBinding.tilEmailHolder.setErrorEnabled(true);
            loginViewBinding.tilEmailHolder.setError(getString(R.string.email_error_text));
            return false;
        } else if (!validateEmail(emailAddress)) {
            loginViewBinding.tilEmailHolder.setErrorEnabled(true);
            loginViewBinding.tilEmailHolder.setError(getString(R.string.validEmailIdMessage));
            return false;
        }
        return true;
    }

    private void callForgotPassword() {
        // If the field was never edited, the flag is false with no error showing, so the error is
        // set here; if the watcher already shows it, it is left alone.
        if (!isForgotPasswordEmailOk) {
            if (!passwordViewBinding.tilEmailHolder.isErrorEnabled()) {
                passwordViewBinding.tilEmailHolder.setErrorEnabled(true);
                passwordViewBinding.tilEmailHolder.setError(getString(R.string.email_error_text));
            }
            return;
        } else if (!validateEmail(getEmailFromForgotPassword())) {
            passwordViewBinding.tilEmailHolder.setErrorEnabled(true);
            passwordViewBinding.tilEmailHolder.setError(getString(R.string.validEmailIdMessage));
            return;
        }
        WebInAppCommon.forgotPassword(mContext, getEmailFromForgotPassword());
    }


    public void selectCurrentView() {
        final String webToken = sharedPreferenceHelper.get_WEB_TOKEN();
        // The token is compared with equals, so the helper must return a non-null string.
        if (webToken.equals("EXPIRED")) {
            final String studentEmail = sharedPreferenceHelper.get_USER_EMAIL();
            final String password = sharedPreferenceHelper.get_WEB_PASSWORD();
            setCurrentView(LOGIN_VIEW);
            // Credentials are filled in only when both are stored; otherwise the stored profile
            // picture is deleted.
            if (!studentEmail.equals("NO_PREF") && !password.equals("NO_PREF")) {
                populateLoginCredentials(studentEmail, password);
            } else {
                Common.removeStudentProfilePic(mContext);
            }
        } else if (webToken.equals("NO_PREF")) {
            clearDataAndResetView();
        } else {
            // Any other token counts as logged in: the profile panel needs a stored picture,
            // otherwise the camera panel opens to take one.
            if (Common.isProfilePicAvailable(mContext)) {
                setCurrentView(PROFILE_VIEW);
            } else {
                setCurrentView(CAMERA_VIEW);
            }
        }
    }

    private void populateLoginCredentials(String studentEmail, String password) {
        // Posted, so the text is set on a later main-thread pass, after the
        // setCurrentView(LOGIN_VIEW) call that cleared these fields.
        loginViewBinding.etEmail.post(new Runnable() {
            @Override
            public void run() {
                loginViewBinding.etEmail.setText(studentEmail);
            }
        });

        loginViewBinding.etPassword.post(new Runnable() {
            @Override
            public void run() {
                loginViewBinding.etPassword.setText(password);
            }
        });
    }

    private void showConfirmDialog() {
        // The actual removal happens in the confirm listener set in onCreate.
        removeFromDeviceDialog.showConfirmDialog(mContext, sharedPreferenceHelper.get_USER_EMAIL(), getString(R.string.remove_this_id), "Yes", "No", true);
    }

    public void setCurrentView(int view) {
        // Each case shows exactly one panel, hides the other three and records the id in
        // currentView, which onSaveInstanceState stores and onResume reads.
        switch (view) {
            case LOGIN_VIEW:
                isForgotPasswordViewEnabled = false;
                loginViewBinding.getRoot().setVisibility(View.VISIBLE);
                passwordViewBinding.getRoot().setVisibility(View.GONE);
                cameraViewBinding.getRoot().setVisibility(View.GONE);
                profileViewBinding.getRoot().setVisibility(View.GONE);
                // Once the watchers are attached, clearing the text fires them and turns the
                // errors on; the two setErrorEnabled(false) calls below must follow so login opens
                // without errors.
                loginViewBinding.etEmail.setText("");
                loginViewBinding.etPassword.setText("");
                loginViewBinding.etEmail.setFocusable(true);
                loginViewBinding.etPassword.setFocusable(true);
                loginViewBinding.tilEmailHolder.setErrorEnabled(false);
                loginViewBinding.tilPasswordHolder.setErrorEnabled(false);
                // Unchecks the terms box so each return to login asks for acceptance again.
                if (loginViewBinding.cbTermsAndConditions.isChecked()) {
                    loginViewBinding.cbTermsAndConditions.setChecked(false);
                }
                currentView = LOGIN_VIEW;
                break;
            case FORGOT_PASSWORD_VIEW:
                isForgotPasswordViewEnabled = true;
                passwordViewBinding.getRoot().setVisibility(View.VISIBLE);
                loginViewBinding.getRoot().setVisibility(View.GONE);
                cameraViewBinding.getRoot().setVisibility(View.GONE);
                profileViewBinding.getRoot().setVisibility(View.GONE);
                passwordViewBinding.etEmail.setText("");
                // Must follow the setText above, whose empty text fires the watcher and sets the
                // error; this clears it so the panel opens clean.
                passwordViewBinding.tilEmailHolder.setErrorEnabled(false);
                currentView = FORGOT_PASSWORD_VIEW;
                break;
            case CAMERA_VIEW:
                loginViewBinding.getRoot().setVisibility(View.GONE);
                passwordViewBinding.getRoot().setVisibility(View.GONE);
                cameraViewBinding.getRoot().setVisibility(View.VISIBLE);
                profileViewBinding.getRoot().setVisibility(View.GONE);
                // Name and email are read from preferences each time the camera panel opens.
                cameraViewBinding.tvName.setText(sharedPreferenceHelper.get_USER_NAME());
                cameraViewBinding.tvEmail.setText(sharedPreferenceHelper.get_USER_EMAIL());
                // Runs on every entry, including the switch button, a permission grant and
                // onResume, and rebinds the camera with the current lens.
                initCameraView();
                currentView = CAMERA_VIEW;
                break;
            case PROFILE_VIEW:
                loginViewBinding.getRoot().setVisibility(View.GONE);
                cameraViewBinding.getRoot().setVisibility(View.GONE);
                passwordViewBinding.getRoot().setVisibility(View.GONE);
                profileViewBinding.getRoot().setVisibility(View.VISIBLE);
                initProfileView();
                currentView = PROFILE_VIEW;
                break;
        }
    }

    /**
     * With no stored picture, the first letter of the stored user name replaces it and the edit
     * button is hidden. substring(0, 1) needs a non-empty name; for example "Ana" gives "A".
     */
    public void initProfileView() {
        final Bitmap bitmap = Common.getProfilePic(mContext);
        if (bitmap != null) {
            profileViewBinding.tvProfileText.setVisibility(View.GONE);
            profileViewBinding.ivProfilePicture.setImageBitmap(bitmap);
        } else {
            profileViewBinding.ivProfilePicture.setVisibility(View.GONE);
            profileViewBinding.tvProfileText.setText(sharedPreferenceHelper.get_USER_NAME().substring(0, 1));
            profileViewBinding.ibEditProfile.setVisibility(View.GONE);
        }
        profileViewBinding.tvName.setText(sharedPreferenceHelper.get_USER_NAME());
        profileViewBinding.tvEmail.setText(sharedPreferenceHelper.get_USER_EMAIL());
    }


    public void initCameraView() {
        // Without any camera it falls back to the profile panel. With permission it binds the
        // current lens and shows the switch button when both lenses exist. Without permission, a
        // due rationale or the first launch asks the system directly, and later launches go to the
        // settings dialog.
        if (mIsFrontCameraAvailable || mIsRearCameraAvailable) {
            final boolean isCameraPermissionAvailable = isGivenPermissionGranted(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (isCameraPermissionAvailable) {
                if (mIsFrontCameraAvailable && mIsRearCameraAvailable) {
                    cameraViewBinding.btnSwitch.setVisibility(View.VISIBLE);
                }
                cameraViewBinding.tvCameraNotAvailableError.setVisibility(View.GONE);
                launchCameraView(mLensFacing);
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale((LoginActivity) mContext, Manifest.permission.CAMERA)) {
                    askCameraPermission();
                } else {
                    if (sharedPreferenceHelper.isAppLaunchedFirstTime()) {
                        askCameraPermission();
                        // Cleared after the first request, so a later denial leads to the settings
                        // dialog unless a rationale is due.
                        sharedPreferenceHelper.setIsAppLaunchedFirstTime(false);
                    } else {
                        launchAppSettingsScreen();
                    }
                }
            }
        } else {
            setCurrentView(PROFILE_VIEW);
        }
    }

    private boolean validateEmail(String data) {
        if (data.isEmpty()) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(data).matches();
    }

    final void askCameraPermission() {
        // Below API level M permissions are granted at install, so nothing is requested and no
        // result callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(requiredPermissions, REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean; callers compare against
     * PERMISSION_GRANTED.
     */
    final int isGivenPermissionGranted(String permissionStr) {
        return ContextCompat.checkSelfPermission(mContext, permissionStr);
    }

    public void clearDataAndResetView() {
        removeUserData();
        setCurrentView(LOGIN_VIEW);
    }

    /**
     * Removes the saved email, password, web token, the other token and the stored profile
     * picture.
     */
    private void removeUserData() {
        sharedPreferenceHelper.removeStudentEmail();
        sharedPreferenceHelper.removeStudentPassword();
        sharedPreferenceHelper.resetWebToken();
        sharedPreferenceHelper.removeAgcToken();
        Common.removeStudentProfilePic(mContext);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Only the first result is read because only the camera permission is requested. A
            // grant rebuilds the camera panel; a denial or a cancelled request (empty results)
            // shows the unavailable message and a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setCurrentView(CAMERA_VIEW);
                cameraViewBinding.tvCameraNotAvailableError.setVisibility(View.GONE);
            } else {
                cameraViewBinding.tvCameraNotAvailableError.setVisibility(View.VISIBLE);
                Common.showToast(mContext, getString(R.string.camera_permission_explanation));
            }

        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Non-empty login fields are saved along with the current panel id.
        if (!TextUtils.isEmpty(loginViewBinding.etEmail.getText()))
            outState.putString(EMAIL, Objects.requireNonNull(loginViewBinding.etEmail.getText()).toString());
        if (!TextUtils.isEmpty(loginViewBinding.etPassword.getText()))
            outState.putString(PASSWORD, Objects.requireNonNull(loginViewBinding.etPassword.getText()).toString());
        outState.putInt(CURRENT_VIEW, currentView);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Restores field text and currentView but does not switch panels. The panel shown is still
        // the one selectCurrentView chose in onCreate, and onResume reopens the camera if the
        // restored id is CAMERA_VIEW and permission is granted.
        super.onRestoreInstanceState(savedInstanceState);
        final String savedEmail = savedInstanceState.getString(EMAIL);
        if (savedEmail != null) {
            loginViewBinding.etEmail.setText(savedEmail);
            profileViewBinding.tvEmail.setText(savedEmail);
        }
        final String savedPassword = savedInstanceState.getString(PASSWORD);
        if (savedPassword != null)
            loginViewBinding.etPassword.setText(savedPassword);
        currentView = savedInstanceState.getInt(CURRENT_VIEW);
    }

    /**
     * The listener runs on the main executor once the provider is ready. It builds a selector for
     * the given lens, a preview, and a latency-first capture use case rotated to the current
     * display, then binds them to this activity's lifecycle.
     */
    private void launchCameraView(int lensFacing) {

        cameraInstance = ProcessCameraProvider.getInstance(mContext);
        cameraInstance.addListener(() -> {
            try {
                CameraSelector profileCameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(lensFacing)
                        .build();
                Preview preview = new Preview.Builder()
                        .build();
                imageCapture = new ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        .setTargetRotation(this.getWindowManager().getDefaultDisplay().getRotation())
                        .build();
                cameraProvider = cameraInstance.get();
                // Unbinding first lets repeated calls, such as a lens switch or onResume, replace
                // the previous binding.
                cameraProvider.unbindAll();
                camera = cameraProvider.bindToLifecycle((LifecycleOwner) mContext, profileCameraSelector, preview, imageCapture);
                preview.setSurfaceProvider(cameraViewBinding.viewFinder.getSurfaceProvider());
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(mContext));
    }


    @Override
    public void onBackPressed() {
        // Back from the forgot-password panel returns to login; from any other panel it does the
        // default back action.
        if (isForgotPasswordViewEnabled)
            setCurrentView(LOGIN_VIEW);
        else
            super.onBackPressed();
    }

    /**
     * Returns trimmed field text; these getters assume getText is non-null.
     */
    public String getEmailFromLogin() {
        return loginViewBinding.etEmail.getText().toString().trim();
    }

    public String getEmailFromForgotPassword() {
        return passwordViewBinding.etEmail.getText().toString().trim();
    }


    public String getPasswordFromLogin() {
        return loginViewBinding.etPassword.getText().toString().trim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the camera when the activity returns to the camera panel with permission
        // granted, for example after the permission is granted in app settings.
        if (currentView == CAMERA_VIEW && (isGivenPermissionGranted(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED))
            setCurrentView(CAMERA_VIEW);
    }
}
