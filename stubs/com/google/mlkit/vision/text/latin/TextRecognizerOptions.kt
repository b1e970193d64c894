// Stand-in for ML Kit's TextRecognizerOptions (not served): Latin recognition through Debian's tesseract with its "eng" data.
package com.google.mlkit.vision.text.latin

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class TextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    override val tesseractLanguage = "eng"

    class Builder {
        fun build() = TextRecognizerOptions()
    }
}
