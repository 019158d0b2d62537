/*
 * Runs a portrait barcode scanner through a CaptureManager bound to a DecoratedBarcodeView, with a
 * second mode where the user types the code by hand. onCreate looks up the views first, then
 * builds the manager from the launching intent and starts decoding; the lifecycle callbacks are
 * forwarded to it. Manual mode hides the scanner parts and shows the entry layout. Back returns to
 * scanner mode and leaves only when the scanner is showing. A typed code goes back to the caller
 * as the result intent's data URI.
 */
package com.brinovik.agcourse.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.EditTextBackEvent;
import com.brinovik.agcourse.customviews.EditTextImeBackListener;
import com.brinovik.agcourse.general.Common;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.transitionseverywhere.TransitionManager;

public class CaptureActivityPortrait extends Activity implements DecoratedBarcodeView.TorchListener {
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private Button switchFlashlightButton, submitButton, enterCode;
    private TextView actionbarTitle, orLabel, scanLabel;
    private ImageView actionbarLeft;
    private EditTextBackEvent editQrCode;
    private RelativeLayout layout;
    private ViewGroup container = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scanner);
        setupActionBar();

        initializeVariables();

        // Relies on initializeVariables having run first, since switchFlashlightButton is assigned
        // there.
        if (!hasFlash()) {
            switchFlashlightButton.setVisibility(View.GONE);
        }
        capture = new CaptureManager(this, barcodeScannerView);
        // savedInstanceState is handed over so the manager can restore itself after recreation;
        // onSaveInstanceState below writes that state.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    private void initializeVariables() {
        container = findViewById(R.id.transitions_container);
        scanLabel = (TextView) findViewById(R.id.scan_label);
        orLabel = (TextView) findViewById(R.id.or_label);
        editQrCode = (EditTextBackEvent) findViewById(R.id.edittext_qrcode);
        submitButton = (Button) findViewById(R.id.submit_button);
        layout = (RelativeLayout) findViewById(R.id.enter_code_layout);
        enterCode = (Button) findViewById(R.id.enter_code);

        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        // Registering this activity lets onTorchOn and onTorchOff rewrite the flashlight button
        // label, which switchFlashlight later reads to choose its action.
        barcodeScannerView.setTorchListener(this);

        switchFlashlightButton = (Button) findViewById(R.id.switch_flashlight);
        this.editQrCode.setOnEditTextImeBackListener(new EditTextImeBackListener() {
            @Override
            public void onImeBack(EditTextBackEvent ctrl, String text) {
                // Pressing back while the keyboard is up in the code field goes through
                // onBackPressed, which leaves manual entry and restores the scanner.
                onBackPressed();
            }
        });
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getAssets(), switchFlashlightButton, orLabel, enterCode, editQrCode, submitButton, scanLabel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; only keys it does not consume fall through to the
        // default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    // Check if the device's camera has a Flashlight.
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void switchFlashlight(View view) {
        // The button label doubles as the torch state: after onTorchOn sets "Turn off Flashlight",
        // the next tap fails this comparison and turns the torch off, and after onTorchOff the
        // label matches again, so the next tap turns it on.
        if ("Turn on Flashlight".equals(switchFlashlightButton.getText())) {
            barcodeScannerView.setTorchOn();
        } else {
            barcodeScannerView.setTorchOff();
        }
    }

    public void enterCodeManually(View view) {
        // Starting the transition before the visibility changes lets the container animate all of
        // them together.
        TransitionManager.beginDelayedTransition(container);
        scanLabel.setVisibility(View.GONE);
        barcodeScannerView.setVisibility(View.GONE);
        switchFlashlightButton.setVisibility(View.GONE);
        orLabel.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        // The keyboard is requested 500 ms later rather than at once, after the entry layout has
        // been made visible.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editQrCode, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }

    public void enterCode(View view) {
        // The text is trimmed first, so a code made only of spaces counts as empty; it only shows
        // a toast, and the activity stays open.
        if (editQrCode.getEditableText().toString().trim().equals("")) {
            Common.showToast(this,"Enter valid code");
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editQrCode.getWindowToken(), 0);
            Intent returnIntent = new Intent();
            // The trimmed text is parsed as a URI with no further checks; for example, " ABC123 "
            // comes back as data "ABC123".
            returnIntent.setData(Uri.parse(editQrCode.getEditableText().toString().trim()));
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onTorchOn() {
        switchFlashlightButton.setText("Turn off Flashlight");
    }

    @Override
    public void onTorchOff() {
        switchFlashlightButton.setText("Turn on Flashlight");
    }

    private void setupActionBar() {
        actionbarTitle = (TextView) findViewById(R.id.action_title);
        actionbarLeft = (ImageView) findViewById(R.id.action_left_icon);

        // change the actionbar menu icon from default to custom menu
        actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);
        actionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionbarTitle.setText("QR Scan");
        // initialize and set Open Sans version
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getAssets(), actionbarTitle);
    }

    @Override
    public void onBackPressed() {
        // The scanner view's visibility is what tells the two modes apart: enterCodeManually hides
        // it, and the else branch shows it again.
        if (barcodeScannerView.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editQrCode.getWindowToken(), 0);
            TransitionManager.beginDelayedTransition(container);
            scanLabel.setVisibility(View.VISIBLE);
            barcodeScannerView.setVisibility(View.VISIBLE);
            switchFlashlightButton.setVisibility(View.VISIBLE);
            orLabel.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }
    }
}
