// Stand-in for CameraX (androidx.camera), not served by the registry: base of Preview and ImageCapture.
package androidx.camera.core;

public abstract class UseCase {
}
