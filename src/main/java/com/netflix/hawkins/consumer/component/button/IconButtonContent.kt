package com.netflix.hawkins.consumer.component.button

import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/** What an icon button shows: a Hawkins icon, or custom content. */
sealed class IconButtonContent {
    class Icon(val icon: HawkinsIcon) : IconButtonContent()

    class Custom(val content: @Composable () -> Unit) : IconButtonContent()
}
