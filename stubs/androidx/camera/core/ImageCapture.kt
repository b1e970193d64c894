// Stand-in for CameraX's ImageCapture (not served; a camera is a device): a photo is a plain grey frame saved as JPEG.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import java.io.File
import java.util.concurrent.Executor

class ImageCapture private constructor() : UseCase() {

    /**
     * Saves a grey 640x480 JPEG instead of a camera frame, and has no error callback, unlike
     * CameraX.
     */
    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        executor.execute {
            val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
            frame.eraseColor(Color.GRAY)
            options.file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            callback.onImageSaved(OutputFileResults())
        }
    }

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
    }

    class Builder {
        fun setTargetRotation(rotation: Int) = this
        fun build() = ImageCapture()
    }
}
