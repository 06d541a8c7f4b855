/*
 * Builds a centered, vertically stacked placeholder from fixed drawable and string resources. Its
 * only interaction is a primary button whose press is forwarded to the caller's callback. Nothing
 * is shown conditionally, so every child appears each time.
 */
package com.netflix.games.social.ui.components.friends.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton as Button
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text as CustomText
import com.netflix.hawkins.consumer.tokens.semantic.ColorTokens
import com.netflix.hawkins.consumer.tokens.semantic.TypographyTokens
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Empty state of the friends list: an image, a header, a body text and a button to add friends.
 *
 * [onClick] is invoked when the add friends button is pressed.
 */
@Composable
public fun EmptyFriendsState(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes before clip, so the 8 dp rounded clip applies inside the 12 dp padding rather
    // than at the outer edge; spacedBy puts 12 dp only between neighbouring children, not before
    // the first or after the last.
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(all = 12.dp)
            .clip(RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the picture as decorative, so accessibility services
        // skip it and the header carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.empty_state_avatars),
            contentDescription = null,
        )
        CustomText(
            text = stringResource(id = R.string.social_friends_screen_empty_state_header),
            style = TypographyTokens.Heading,
            modifier = Modifier
                .semantics {
                    // Marking the header as a heading lets screen readers jump to it; text past
                    // two lines is cut off.
                    heading()
                },
            color = ColorTokens.TextPrimary,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
        CustomText(
            text = stringResource(id = R.string.social_friends_screen_empty_state_body),
            style = TypographyTokens.Body,
            modifier = Modifier,
            color = ColorTokens.TextSecondary,
            textAlign = TextAlign.Center,
            maxLines = 3,
        )
        // The test tag gives UI tests a handle on this button that does not depend on the
        // localized label.
        Button(
            text = stringResource(id = R.string.social_friends_screen_empty_state_add_friends_cta_button),
            type = HawkinsButtonType.Primary,
            onClick = onClick,
            modifier = Modifier.withTestTag("empty_friends_list_add_friends_button"),
        )
    }
}
