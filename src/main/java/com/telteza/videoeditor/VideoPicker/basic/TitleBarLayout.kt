package com.telteza.videoeditor.VideoPicker.basic

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The picker's title bar. The screens draw their own back button, so the picker has none.
 */
class TitleBarLayout(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs)
