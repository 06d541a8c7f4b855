package com.netflix.nfgsdk.internal.achievements.notification.impl.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The only behavior added is these two flags, set once at construction.
 */
internal class ClipFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // let children draw outside this view's bounds and padding
    init {
        clipChildren = false
        clipToPadding = false
    }
}
