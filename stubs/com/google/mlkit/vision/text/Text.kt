// Stand-in for ML Kit's Text (not served): the text Debian's tesseract read.
package com.google.mlkit.vision.text

/**
 * Holds no text blocks, unlike ML Kit's Text.
 */
class Text(val text: String)
