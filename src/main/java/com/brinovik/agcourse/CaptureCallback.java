/*
 * Receives the outcome of a CameraX still capture; a successful frame is wrapped in a
 * CaptureSuccessTask and run on the activity's UI thread.
 */
package com.brinovik.agcourse;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

class CaptureCallback extends ImageCapture.OnImageCapturedCallback {
    /**
     * Activity whose UI thread runs the success task and whose camera fields that task reads.
     */
    final LoginActivity parent;

    CaptureCallback(LoginActivity activity) {
        this.parent = activity;
    }

    @Override
    public void onCaptureSuccess(@NonNull final ImageProxy image) {
        final CaptureSuccessTask runnable = new CaptureSuccessTask(this, image);
        parent.runOnUiThread(runnable);
    }

    @Override
    public void onError(@NonNull ImageCaptureException exception) {
        super.onError(exception);
    }

}
