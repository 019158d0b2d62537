// Stand-in for CameraX (androidx.camera), not served by the registry: metadata of a captured frame.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
