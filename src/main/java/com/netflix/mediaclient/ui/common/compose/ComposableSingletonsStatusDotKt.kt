/*
 * Keeps two composable lambdas with a Theme receiver as fields of a single object, so the same
 * instances are reused. Each draws an 11 dp status mark: a filled Circle, or a Ring with a 2 dp
 * stroke. Their colors are resolved from tokens at composition time.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor

object `ComposableSingletons$StatusDotKt` {
    // Filled status dot
    internal val lambda_1: @Composable Theme.() -> Unit = {
        Circle(
            modifier = Modifier.size(11.dp),
            color = resolveColor(Token.Color.StatusDotFill),
        )
    }

    // Outlined status dot
    internal val lambda_2: @Composable Theme.() -> Unit = {
        Ring(
            modifier = Modifier.size(11.dp),
            color = resolveColor(Token.Color.StatusDotRing),
            width = 2.dp,
        )
    }
}
