// Stand-in for CameraX's ImageAnalysis (not served; a camera is a device): no frames arrive, so the analyzer is never called.
package androidx.camera.core

import androidx.camera.core.resolutionselector.ResolutionSelector
import java.util.concurrent.Executor

class ImageAnalysis private constructor() : UseCase() {
    /**
     * Never calls the analyzer, unlike CameraX, which passes it each frame.
     */
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {}

    fun clearAnalyzer() {}

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        fun setResolutionSelector(selector: ResolutionSelector) = this
        fun setBackgroundExecutor(executor: Executor) = this
        fun setOutputImageFormat(format: Int) = this
        fun setBackpressureStrategy(strategy: Int) = this
        fun build() = ImageAnalysis()
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2
    }
}
