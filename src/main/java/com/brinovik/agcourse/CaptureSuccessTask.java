/*
 * Turns a captured frame into a bitmap on the UI thread, rotated by the frame's reported rotation,
 * and places it in LoginActivity's static slot. A worker thread then saves it and posts a
 * StoreCompleteTask to the main looper. Meanwhile this method unbinds the camera and closes the
 * frame without waiting for the save.
 */
package com.brinovik.agcourse;

import android.os.Handler;

import androidx.camera.core.ImageProxy;

import com.brinovik.agcourse.general.Common;

class CaptureSuccessTask implements Runnable {

    final CaptureCallback callback;
    final ImageProxy image;

    CaptureSuccessTask(CaptureCallback captureCallback, ImageProxy imgProxy) {
        this.callback = captureCallback;
        image = imgProxy;
    }

    @Override
    public void run() {
        LoginActivity.capturedProfilePic = Common.convertImageProxyToBitmap(image);
        LoginActivity.capturedProfilePic = Common.RotateBitmap(LoginActivity.capturedProfilePic, image.getImageInfo().getRotationDegrees());
        // Handler on the activity's main looper, so the completion task can touch views after the
        // save.
        final Handler handler = new Handler(this.callback.parent.getMainLooper());
        new Thread(() -> {
            Common.storeProfilePic(this.callback.parent.mContext, LoginActivity.capturedProfilePic);
            handler.post(new StoreCompleteTask(this));
        }).start();
        this.callback.parent.cameraProvider.unbindAll();
        image.close();
    }
}
