/*
 * Draws shimmering loading placeholders with a shared look: each shape is clipped to 6dp corners,
 * gets a 1dp border in the theme's shimmer border color, and then the shimmer brush.
 * ShimmerSection puts a half-width bar above the caller's content, and ShimmerPlaceholder draws
 * one full-width block. Both end with a 32dp gap.
 */
package com.netflix.depp.impl

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.ui.common.compose.shimmerBrush

@Composable
fun ShimmerSection(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column {

        // The caller's modifier styles only this bar, not the surrounding Column.
        Box(
            modifier =
                modifier
                    .padding(top = 4.dp, bottom = 6.dp)
                    .fillMaxWidth(0.5f)
                    .clip(RoundedCornerShape(6.dp))
                    .border(1.dp, resolveColor(Token.Color.ShimmerBorder), RoundedCornerShape(6.dp))
                    .shimmerBrush(),
        ) {
            // The empty text still measures one line in the shimmer typography, so it sets the
            // bar's height.
            HawkinsText(text = "",
                modifier = Modifier.fillMaxWidth(
                ),
                typography = Token.Typography.ShimmerText,
            )
        }
        // Caller content is laid out in the same Column, below the bar.
        content()
        Spacer(Modifier.size(32.dp))
    }
}

@Composable
fun ShimmerPlaceholder(modifier: Modifier = Modifier) {
    Column {

        // Padding comes after height, so 12dp of the 120dp is padding and the clipped, bordered
        // shimmer covers 108dp.
        Box(
            modifier = modifier
                .height(120.dp)
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .clip(RoundedCornerShape(6.dp))
                .border(1.dp, resolveColor(Token.Color.ShimmerBorder), RoundedCornerShape(6.dp))
                .shimmerBrush(),
        )
        Spacer(Modifier.size(32.dp))
    }
}
