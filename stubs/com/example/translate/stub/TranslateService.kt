// Stand-in for a translation service (none is served as a package): the "translation" is the text marked with the stand-in's tag.
package com.example.translate.stub

object TranslateService {
    fun translate(text: String, from: String, to: String): String = "[$from→$to 译] $text"
}
