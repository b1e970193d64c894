// Stand-in for ML Kit's InputImage (not served): holds the bitmap that TextRecognizer hands to Debian's tesseract.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmap: Bitmap) {
    companion object {
        /**
         * rotationDegrees is ignored here, whereas ML Kit turns the image by it before reading.
         */
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap)
    }
}
