// Stand-in for the app's feedback server (which this project doesn't have): keeps each submitted text in memory.
package com.lansadex.feedback

object FeedbackService {
    /** What was submitted: the entry position and the text, oldest first. */
    val received = mutableListOf<Pair<Int, String>>()

    fun submit(position: Int, text: String) {
        received += position to text
    }
}
