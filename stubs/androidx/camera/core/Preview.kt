// Stand-in for CameraX's Preview (not served; a camera is a device): shows nothing.
package androidx.camera.core

class Preview private constructor() : UseCase() {
    /**
     * Ignored; CameraX sends preview frames to the provider.
     */
    fun setSurfaceProvider(provider: SurfaceProvider) {}

    interface SurfaceProvider

    class Builder {
        fun build() = Preview()
    }
}
