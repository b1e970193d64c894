// Stand-in for CameraX's AspectRatioStrategy (not served; a camera is a device): the one strategy the code names.
package androidx.camera.core.resolutionselector

class AspectRatioStrategy private constructor() {
    companion object {
        @JvmField
        val RATIO_16_9_FALLBACK_AUTO_STRATEGY = AspectRatioStrategy()
    }
}
