// Stand-in for CameraX's PreviewView (not served; a camera is a device): an empty FrameLayout whose frame is plain grey.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val surfaceProvider = object : Preview.SurfaceProvider {}

    /**
     * A frame of the view's size, or null before the view is laid out (as when no preview is shown yet).
     */
    val bitmap: Bitmap?
        get() {
            if (width == 0 || height == 0) return null
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        }
}
