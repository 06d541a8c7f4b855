package com.netflix.depp.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws one element of type [T]; user actions on it go to [UiEventDispatcher.dispatch].
 */
interface ElementRenderer<T> {
    @Composable
    fun Content(context: ElementContext, dispatcher: UiEventDispatcher, data: T, modifier: Modifier)
}
