// Stand-in for com.allen.library.shape.ShapeTextView (not served): a plain TextView.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Draws no shape background from its attributes, unlike the library's view, which does.
 */
class ShapeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
