package com.netflix.mediaclient.spans

import android.text.Spannable
import android.widget.TextView

/** Sets styled text on a view so that its spans (e.g. links) stay editable and clickable. */
object SpannableTextSetter {
    fun setText(textView: TextView, text: Spannable) {
        textView.setText(text, TextView.BufferType.SPANNABLE)
    }
}
