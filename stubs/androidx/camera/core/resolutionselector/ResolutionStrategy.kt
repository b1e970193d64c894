// Stand-in for CameraX's ResolutionStrategy (not served; a camera is a device): the one strategy the code names.
package androidx.camera.core.resolutionselector

class ResolutionStrategy private constructor() {
    companion object {
        @JvmField
        val HIGHEST_AVAILABLE_STRATEGY = ResolutionStrategy()
    }
}
