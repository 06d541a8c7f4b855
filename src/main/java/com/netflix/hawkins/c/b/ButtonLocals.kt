/*
 * Hands a button's labels and size down the composition, so slots inside the button read them
 * without taking them as parameters.
 */
package com.netflix.hawkins.c.b

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.netflix.hawkins.consumer.component.input.ButtonLabels
import com.netflix.hawkins.consumer.component.input.ButtonSize

/** The labels and size of the button surface being drawn, for the slots inside it. */
val LocalButtonLabels = staticCompositionLocalOf { ButtonLabels() }

/**
 * Without a provider above it, a read gets ButtonSize.Standard.
 */
val LocalButtonSize = staticCompositionLocalOf { ButtonSize.Standard }

/**
 * Content reading LocalButtonLabels gets labels; outside any provider it gets a default
 * ButtonLabels().
 */
@Composable
fun WithButtonLabels(labels: ButtonLabels, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalButtonLabels provides labels, content = content)
}

/**
 * Being a static local, a new size recomposes the whole content rather than only its readers.
 */
@Composable
fun WithButtonSize(size: ButtonSize, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalButtonSize provides size, content = content)
}
