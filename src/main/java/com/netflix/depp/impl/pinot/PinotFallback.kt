package com.netflix.depp.impl.pinot

import androidx.compose.runtime.Composable
import com.apollographql.apollo3.api.w_2
import com.netflix.depp.api.RenderContext

/**
 * Shown for data that no renderer is registered for: only its debug label.
 */
object PinotFallback {
    @Composable
    fun render(context: RenderContext, data: w_2) {
        DebugLabel(context, data)
    }
}
