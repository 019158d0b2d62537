/*
 * Handles a tap on the capture button of the login camera view. Without camera permission, it
 * either asks for it again or opens the app settings screen. With permission, it disables the
 * button, shows the loader, captures one picture on a background executor and passes the frame to
 * the activity's face detector. When at least one face is found, the face holder appears with a
 * bitmap taken from the preview. The detection and capture-error callbacks hide the loader and
 * re-enable the button.
 */
package com.brinovik.agcourse;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.Image;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class CameraCaptureClickListener implements View.OnClickListener {
    /**
     * The screen whose bindings, camera objects, detector and dialog builder every branch of
     * onClick reads and updates.
     */
    final LoginActivity activity;

    CameraCaptureClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isGivenPermissionGranted(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

            // Android returns true here after an earlier denial where the user did not choose to
            // stop being asked, so the prompt is shown again. When it returns false, the user is
            // sent to the settings screen instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale((LoginActivity) activity.mContext,
                    Manifest.permission.CAMERA)) {
                activity.askCameraPermission();
            }else {
                activity.launchAppSettingsScreen();
            }
        } else {
            // Disabling the button before the capture starts keeps further taps from starting a
            // second capture until a callback re-enables it.
            activity.cameraViewBinding.btnCapture.setEnabled(false);
            activity.cameraViewBinding.pbLoader.setVisibility(View.VISIBLE);
            // A new single-thread executor is made on each tap, and the capture callbacks run on
            // it rather than on the main thread.
            ExecutorService service = Executors.newSingleThreadExecutor();
            // The picture is taken only when both camera objects are set.
            if (activity.imageCapture != null && activity.cameraProvider != null) {
                activity.imageCapture.takePicture(
                        service,
                        new ImageCapture.OnImageCapturedCallback() {

                            @Override
                            @OptIn(markerClass = ExperimentalGetImage.class)
                            public void onCaptureSuccess(@NonNull ImageProxy imageProxy) {
                                Image mediaImage = imageProxy.getImage();

                                InputImage image;
                                if (mediaImage != null) {
                                    // Passing the frame's rotation lets the detector treat the
                                    // image as upright.
                                    image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());

                                    //Process acquired image to detect faces
                                    Task<List<Face>> result = activity.detector.process(image)
                                            .addOnSuccessListener(
                                                    new OnSuccessListener<List<Face>>() {
                                                        @Override
                                                        public void onSuccess(List<Face> faces) {

                                                            activity.cameraViewBinding.pbLoader.setVisibility(View.GONE);
                                                            activity.cameraViewBinding.btnCapture.setEnabled(true);
                                                            // An empty face list leaves the face holder as it
                                                            // was, so only the loader and button change.
                                                            if (!faces.isEmpty()) {
                                                                activity.cameraViewBinding.frameFaceHolder.setVisibility(View.VISIBLE);
                                                                // The bitmap comes from cvCameraPreview at the
                                                                // moment detection succeeds, not from the frame that
                                                                // was analysed.
                                                                activity.cameraViewBinding.ivCaptureFaceImage.setImageBitmap(activity.cameraViewBinding.cvCameraPreview.getBitmap());
                                                            }
                                                        }
                                                    })
                                            .addOnFailureListener(
                                                    new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            activity.buildColorDialog(R.color.colorRed, activity.mContext, "Something went wrong while capturing image").show();
                                                            activity.cameraViewBinding.pbLoader.setVisibility(View.GONE);
                                                            activity.cameraViewBinding.btnCapture.setEnabled(true);
                                                        }
                                                    })
                                            .addOnCompleteListener(task -> imageProxy.close());
                                } else {
                                    // A frame with no underlying image is never sent to the
                                    // detector, so its proxy is closed right away. The detection
                                    // branch closes it only once the task completes.
                                    imageProxy.close();
                                }
                                super.onCaptureSuccess(imageProxy);
                            }

                            @Override
                            public void onError(ImageCaptureException error) {
                                // onError runs on the capture executor's thread, so the dialog and
                                // view changes are posted to the UI thread.
                                activity.runOnUiThread(() -> {
                                    activity.buildColorDialog(R.color.colorRed, activity.mContext, "Something went wrong while capturing image").show();
                                    activity.cameraViewBinding.pbLoader.setVisibility(View.GONE);
                                    activity.cameraViewBinding.btnCapture.setEnabled(true);
                                });
                            }
                        }
                );
            }
        }
    }
}
