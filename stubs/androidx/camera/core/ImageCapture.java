// Stand-in for CameraX (androidx.camera), not served by the registry.
// There is no camera: takePicture hands the callback a blank white 640x480 JPEG frame.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        Bitmap blank = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        blank.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ByteBuffer buffer = ByteBuffer.wrap(jpeg.toByteArray());
        ImageProxy frame = new ImageProxy() {
            private boolean closed;

            @Override
            public PlaneProxy[] getPlanes() {
                if (closed) throw new IllegalStateException("Image is already closed");
                return new PlaneProxy[]{() -> buffer};
            }

            @Override
            public ImageInfo getImageInfo() {
                // Rotation is always 0 here, where CameraX reports the frame's real rotation.
                return () -> 0;
            }

            @Override
            public void close() {
                closed = true;
            }
        };
        executor.execute(() -> callback.onCaptureSuccess(frame));
    }

    public static final class Builder {
        /**
         * Both setters ignore their argument, where CameraX applies the capture mode and rotation.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
