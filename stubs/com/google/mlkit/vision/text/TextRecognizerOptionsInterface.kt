// Stand-in for ML Kit's TextRecognizerOptionsInterface (not served): names the language data Debian's tesseract reads with.
package com.google.mlkit.vision.text

interface TextRecognizerOptionsInterface {
    val tesseractLanguage: String
}
