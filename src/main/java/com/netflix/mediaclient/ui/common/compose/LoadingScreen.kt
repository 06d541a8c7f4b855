/*
 * Fills all available space and shows a 56 dp progress indicator with a 2 dp stroke, centered in
 * that space.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicator as ProgressIndicator
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicatorType as ProgressIndicatorStyle

@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    // The caller's modifier comes before fillMaxSize, so padding passed in shrinks the area the
    // indicator is centered in. Its own align(Center) overrides the box's TopStart default.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        ProgressIndicator(
            modifier =
            Modifier
                .size(56.dp)
                .align(Alignment.Center),
            type = ProgressIndicatorStyle.Standard,
            strokeWidth = 2.dp,
        )
    }
}
