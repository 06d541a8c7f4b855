/*
 * Draws one row as a section heading, marked as an accessibility heading, which becomes clickable
 * only when onClick is given. With a callback, the row starts with an expanded or collapsed icon
 * picked from isExpanded, then an 8 dp gap. The one-line title sits between that icon and any
 * trailing content, which follows after another 8 dp gap.
 */
package com.netflix.games.social.ui.components.c

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.heading
import com.netflix.games.social.ui.components.common.IconBox as SocialIcon
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.TypeRole.Title as TitleTypography

@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    isExpanded: Boolean = false,
    trailingContent: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (onClick != null) {
                    // Making the whole row clickable means the icon and title together form a
                    // single tap target.
                    Modifier.clickable(onClick = onClick)
                } else {
                    Modifier
                }
            )
            .semantics {
                // This marks the row as a heading so accessibility services can move between
                // sections.
                heading()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The toggle icon is only shown when the header is clickable.
        if (onClick != null) {
            if (isExpanded) {
                SocialIcon(HawkinsIcon.ExpandedIcon)
            } else {
                SocialIcon(HawkinsIcon.CollapsedIcon)
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        // With fill = false the title takes only the width it needs, up to what remains, so
        // trailing content follows the text instead of being pushed to the row's end.
        HawkinsText(
            text = title,
            modifier = Modifier.weight(1f, fill = false),
            typography = TitleTypography,
            maxLines = 1
        )
        if (trailingContent != null) {
            Spacer(modifier = Modifier.width(8.dp))
            trailingContent()
        }
    }
}
