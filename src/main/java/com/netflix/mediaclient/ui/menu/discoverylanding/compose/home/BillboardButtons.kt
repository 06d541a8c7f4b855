/*
 * Builds the billboard action button and two optional trailing info groups for a home screen row.
 * The button is a secondary button drawn with an empty label, with an icon, text and optional
 * content laid over it in a Row. The two RowScope helpers have the same receiver as that content
 * slot. They show counts or text only when there is something to show, using shared spring-scale
 * and fade transitions.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton as Button
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.ui.common.compose.Circle
import com.netflix.mediaclient.ui.menu.menu2.MenuStatusCounts
import com.netflix.mediaclient.util.withTestTag

/**
 * Content scales from and to 75% of its size rather than from zero, so the pop stays subtle.
 */
private val animationScale = 0.75f
/**
 * The low damping ratio of 0.2 makes the scale overshoot and bounce before settling. The stiffness
 * of 400 sets how quickly it springs.
 */
private val animationSpring = spring<Float>(dampingRatio = .2f, stiffness = 400f)

/**
 * Scale and fade run together on enter, and every AnimatedVisibility in this file reuses this
 * transition.
 */
private val BillboardContentEnter = scaleIn(
    animationSpring,
    animationScale,
) + fadeIn()

/**
 * Mirrors the enter transition, so content shrinks toward 75% while fading out.
 */
private val BillboardContentExit = scaleOut(
    animationSpring,
    animationScale,
) + fadeOut()

/**
 * Places the added count at the row start and the mated count, with a success-coloured dot, at the
 * row end. Each group is visible only while its count is above zero, so zero or negative values
 * hide it.
 */
@SuppressLint("ComposeModifierMissing")
@Composable
fun RowScope.FriendsExtraInfo(
    addedCount: Int,
    matedCount: Int,
) {
    AnimatedVisibility(
        visible = addedCount > 0,
        enter = BillboardContentEnter,
        exit = BillboardContentExit,
    ) {
        MenuStatusCounts(
            modifier = Modifier.padding(start = 12.dp),
            count = addedCount,
        )
    }
    // The weighted spacer takes all leftover width, pushing the second group to the end. It stays
    // in place even when both groups are hidden.
    Spacer(Modifier.weight(1f))
    AnimatedVisibility(
        visible = matedCount > 0,
        enter = BillboardContentEnter,
        exit = BillboardContentExit,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Circle(
                modifier = Modifier.size(10.dp),
                color = resolveColor(Token.Color.InteractiveMessageSuccess),
            )
            Text(
                modifier = Modifier.padding(start = 6.dp),
                text = matedCount.toString(),
                style = Token.Typography.SmBody,
            )
        }
    }
}

@SuppressLint("ComposeModifierMissing")
@Composable
fun RowScope.AchievementsExtraInfo(
    textOfText: String?,
) {
    // Takes the leftover width, which pushes the text to the row end. It asks for at least 12dp so
    // the text keeps a gap from what precedes it.
    Spacer(modifier = Modifier.weight(1f).widthIn(min = 12.dp))
    AnimatedVisibility(
        visible = !textOfText.isNullOrEmpty(),
        enter = BillboardContentEnter,
        exit = BillboardContentExit,
    ) {
        // The empty fallback only matters during the exit animation: if the text turns null, the
        // block renders empty while it fades and shrinks out.
        Text(
            text = textOfText ?: "",
            modifier = Modifier
                .withTestTag("ContinuePlayingExpanded_achievements_text"),
            style = Token.Typography.SmBody,
            maxLines = 1,
        )
    }
}

@Composable
fun BillboardActionButton(
    text: String,
    description: String,
    testTag: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: HawkinsIcon = HawkinsIcon.DefaultAction,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        // The empty label means the button draws only its background and handles clicks. Its
        // semantics carry the description, since the visible label lives in the overlaid Row and
        // is not part of the button.
        Button(
            type = HawkinsButtonType.Secondary,
            text = "",
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentDescription = description }
                .withTestTag(testTag),
            size = HawkinsButtonSize.Large,
        )
        // Icon, label and extra content are laid over the label-less button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The icon is decorative with no description, because the button's semantics already
            // describe the action.
            Icon(
                icon = icon,
                contentDescription = null,
                size = HawkinsIconSize.Standard,
                color = Token.Color.ControlEnabledPrimary,
            )
            Spacer(Modifier.size(12.dp))
            // Long labels stay on one line and end in an ellipsis.
            Text(
                text = text,
                color = Token.Color.ControlEnabledPrimary,
                style = Token.Typography.ButtonLabel,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1,
            )
            // Invoked with the Row as receiver, so content can use weight and other RowScope
            // modifiers.
            content?.invoke(this)
        }
    }
}
