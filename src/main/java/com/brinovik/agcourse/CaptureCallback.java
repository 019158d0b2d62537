/*
 * Receives in-memory CameraX captures for LoginActivity: a captured image goes to
 * CaptureSuccessTask on the UI thread, while a failure hides the loader, re-enables the capture
 * button and shows a toast.
 */
package com.brinovik.agcourse;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import com.brinovik.agcourse.general.Common;

class CaptureCallback extends ImageCapture.OnImageCapturedCallback {
    final LoginActivity parent;

    CaptureCallback(LoginActivity activity) {
        this.parent = activity;
    }

    @Override
    public void onCaptureSuccess(@NonNull final ImageProxy image) {
        final CaptureSuccessTask runnable = new CaptureSuccessTask(this, image);
        // The task is posted to the UI thread because CameraX calls this callback on the executor
        // given to takePicture.
        parent.runOnUiThread(runnable);
    }

    @Override
    public void onError(@NonNull ImageCaptureException exception) {
        super.onError(exception);
        parent.cameraViewBinding.pbLoader.setVisibility(View.GONE);
        parent.cameraViewBinding.btnCapture.setEnabled(true);
        Common.showToast(parent, "Something went wrong while capturing image");
    }

}
