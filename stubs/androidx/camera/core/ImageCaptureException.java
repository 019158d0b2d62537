// Stand-in for CameraX (androidx.camera), not served by the registry: a failed capture.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
}
