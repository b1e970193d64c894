// Stand-in for CameraX's PreviewView (not served; a camera is a device): an empty FrameLayout whose frame is plain grey.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val surfaceProvider = object : Preview.SurfaceProvider {}

    /**
     * Plain grey once laid out; CameraX returns the preview's current frame.
     */
    val bitmap: Bitmap?
        get() {
            if (width == 0 || height == 0) return null
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        }
}
