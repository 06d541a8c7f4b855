package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens

// Centered placeholder icon drawn in place of the profile image on error.
internal val profileIconFailure: @Composable BoxScope.(Throwable) -> Unit = { _ ->
    Icon(
        HawkinsIcon.ProfilePlaceholder,
        "",
        Modifier.align(Alignment.Center),
        color = HawkinsTokens.Color.IconForeground,
    )
}
