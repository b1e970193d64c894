// Stand-in for CameraX's ResolutionSelector (not served; a camera is a device): keeps nothing, the stand-in camera has no resolutions.
package androidx.camera.core.resolutionselector

class ResolutionSelector private constructor() {
    class Builder {
        /**
         * Strategies are ignored, unlike CameraX.
         */
        fun setResolutionStrategy(strategy: ResolutionStrategy) = this
        fun setAspectRatioStrategy(strategy: AspectRatioStrategy) = this
        fun build() = ResolutionSelector()
    }
}
