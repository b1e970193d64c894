// Stand-in for com.allen.library.shape.ShapeButton (not served): a plain Button.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class ShapeButton(context: Context, attrs: AttributeSet?) : Button(context, attrs)
