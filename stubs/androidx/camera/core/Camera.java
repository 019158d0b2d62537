// Stand-in for CameraX (androidx.camera), not served by the registry: the camera a provider binds use cases to.
package androidx.camera.core;

public interface Camera {
}
