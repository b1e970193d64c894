// Stand-in for ML Kit's TextRecognition (not served): gives a TextRecognizer that hands images to Debian's tesseract.
package com.google.mlkit.vision.text

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptionsInterface) = TextRecognizer(options)
}
