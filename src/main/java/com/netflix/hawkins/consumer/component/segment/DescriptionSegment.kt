/*
 * Renders one piece of a description as either a link or plain description text, choosing by
 * whether a click action is given. The enabled flag reaches both branches.
 */
package com.netflix.hawkins.consumer.component.segment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.component.link.Link
import com.netflix.hawkins.consumer.component.link.LinkVariant
import com.netflix.hawkins.consumer.component.text.StyledText
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.values.color.DescriptionDisabled
import com.netflix.hawkins.consumer.tokens.values.color.DescriptionEnabled
import com.netflix.hawkins.consumer.tokens.values.typography.DescriptionTypography

/** One segment of a description: a link of [style] when it has a [target], else description text. */
@Composable
fun DescriptionSegment(
    text: String,
    target: (() -> Unit)?,
    modifier: Modifier,
    theme: Theme,
    style: LinkVariant,
    enabled: Boolean,
) {
    // A non-null target alone makes the segment a link; style is used only in this branch.
    if (target != null) {
        // When disabled, the link is still drawn, but with isClickable set to false.
        Link(text, target, modifier, theme, style, isClickable = enabled)
    } else {
        // Plain text switches between the enabled and disabled description colours and always uses
        // description typography, ignoring style.
        StyledText(text, modifier, if (enabled) DescriptionEnabled else DescriptionDisabled, theme, DescriptionTypography)
    }
}
