package com.netflix.depp.impl.pinot.sections

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that renders nothing.
 */
object BlankContent {
    /**
     * Kept in an object, so every caller gets the same lambda instance.
     */
    val content: @Composable () -> Unit = {}
}
