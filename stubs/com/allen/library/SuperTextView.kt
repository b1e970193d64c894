// Stand-in for com.allen.library.SuperTextView (not served): a plain TextView.
package com.allen.library

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class SuperTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
