// Stand-in for CameraX's CameraSelector (not served; a camera is a device): the stand-in camera has one lens, so the lens asked for is not kept.
package androidx.camera.core

class CameraSelector private constructor() {

    class Builder {
        /**
         * Ignores the lens; CameraX chooses cameras by it.
         */
        fun requireLensFacing(lensFacing: Int) = this
        fun build() = CameraSelector()
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
    }
}
