/*
 * Builds the rows of a social menu in Compose. MenuItem is a rounded, full-width row with an icon
 * and a one-line label, followed by an optional trailing slot that runs in the row's RowScope. The
 * achievements row fills that slot with an "unlocked over total" count. The friends row fills it
 * with a friend count and a pending-request indicator, and both appear and disappear with one
 * shared spring animation. The test-tag constants let UI tests find each row and the achievements
 * count.
 */
package com.netflix.mediaclient.ui.menu.menu2

import android.icu.text.MessageFormat
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.ui.common.compose.Circle
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * The friends and achievements tags go on the whole row's modifier, and the count tag goes on the
 * count text only.
 */
const val TEST_TAG_MENU_ITEM_FRIENDS = "test_tag_menu_item_friends"
const val TEST_TAG_MENU_ITEM_ACHIEVEMENTS = "test_tag_menu_item_achievements"
const val TEST_TAG_MENU_ITEM_ACHIEVEMENTS_COUNT = "test_tag_menu_item_achievements_count"

/**
 * A damping ratio of 0.2 is far below 1, so the scale overshoots and bounces a few times before it
 * settles.
 */
private val MenuSpring: SpringSpec<Float> =
  spring(
    dampingRatio = 0.2f,
    stiffness = 400f,
  )
/**
 * The element scales from 75% of its size to full size while fading in, and exit reverses this;
 * both AnimatedVisibility blocks in the friends row share these transitions.
 */
private val FriendsEnter: EnterTransition =
  scaleIn(MenuSpring, 0.75f) + fadeIn()
private val FriendsExit: ExitTransition =
  scaleOut(MenuSpring, 0.75f) + fadeOut()

@Composable
fun MenuItem(
  icon: HawkinsIcon,
  label: String,
  modifier: Modifier = Modifier,
  content: (@Composable RowScope.() -> Unit)? = null,
) {
  // Clip comes before background so the fill is drawn with rounded corners, and padding comes
  // after background so the padded margin is coloured too; the caller's modifier sits outermost.
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))
        .background(resolveColor(Tokens.Colors.Background))
        .padding(
          horizontal = 12.dp,
          vertical = 16.dp,
        ),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
  ) {
    // The content description is null because the label next to the icon already carries the
    // meaning.
    Icon(
      icon,
      null,
      size = HawkinsIconSize.Standard,
      color = Tokens.Colors.Foreground,
    )

    Spacer(Modifier.size(12.dp))

    Text(
      text = label,
      color = Tokens.Colors.Foreground,
      style = Tokens.Typography.Label,
      overflow = TextOverflow.Ellipsis,
      softWrap = true,
      maxLines = 1,
    )

    // The slot is called with this RowScope so it can use Modifier.weight; when it is null, the
    // row shows only the icon and label.
    content?.invoke(this)
  }
}

@Composable
fun MenuItemAchievements(
  achievements: AchievementCount,
  modifier: Modifier = Modifier,
) {
  MenuItem(
    icon = HawkinsIcon.Achievements,
    label = stringResource(R.string.social_menu_achievements_cta_button),
    modifier = modifier.withTestTag(TEST_TAG_MENU_ITEM_ACHIEVEMENTS),
  ) {
    // A total of 0 leaves the trailing slot empty, so no "0/0" text appears.
    if (achievements.total > 0) {
      // The map keys must match the named placeholders in the string resource; for example,
      // unlocked 3 and total 10 are passed as the strings "3" and "10".
      val textResult =
        MessageFormat.format(
          stringResource(R.string.achievement_count_unlock_over_total),
          mapOf(
            "unlocked" to achievements.unlocked.toString(),
            "total" to achievements.total.toString(),
          ),
        )

      // Weight 1 pushes the count to the row's end, and the 12dp minimum keeps a gap when the
      // label is long.
      Spacer(Modifier.weight(1f).widthIn(min = 12.dp))

      // The spoken description is formatted separately from the same two numbers, so its wording
      // can differ from the visible text.
      val numberContentDescription =
        MessageFormat.format(
          stringResource(R.string.unlocked_count_content_description),
          mapOf(
            "unlocked" to achievements.unlocked.toString(),
            "total" to achievements.total.toString(),
          ),
        )
      // This count node keeps its own contentDescription and is not merged into its children, so
      // accessibility services read the description rather than the raw digits.
      Text(
        text = textResult,
        modifier =
          Modifier
            .withTestTag(TEST_TAG_MENU_ITEM_ACHIEVEMENTS_COUNT)
            .semantics(
              mergeDescendants = false,
            ) {
              contentDescription = numberContentDescription
            },
        style = Tokens.Typography.Count,
        maxLines = 1,
      )
    }
  }
}

@Composable
fun MenuItemFriends(
  friendCount: Int,
  requestCount: Int,
  modifier: Modifier = Modifier,
) {
  MenuItem(
    icon = HawkinsIcon.Friends,
    label = stringResource(R.string.social_menu_friends_button),
    modifier = modifier.withTestTag(TEST_TAG_MENU_ITEM_FRIENDS),
  ) {
    // Visibility follows friendCount > 0, and MenuStatusCounts makes the same check before it
    // draws its badge.
    AnimatedVisibility(
      visible = friendCount > 0,
      enter = FriendsEnter,
      exit = FriendsExit,
    ) {
      MenuStatusCounts(
        count = friendCount,
        Modifier.padding(start = 12.dp),
      )
    }

    // The weighted spacer pushes the request indicator to the row's end whether or not the friend
    // count is shown.
    Spacer(Modifier.weight(1f))

    // A pending request is shown as a 10dp status-coloured dot followed by the number, 6dp apart.
    AnimatedVisibility(
      visible = requestCount > 0,
      enter = FriendsEnter,
      exit = FriendsExit,
    ) {
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Circle(
          resolveColor(Tokens.Colors.StatusIndicator),
          Modifier.size(10.dp),
        )

        Text(
          text = requestCount.toString(),
          modifier = Modifier.padding(start = 6.dp),
          style = Tokens.Typography.Count
        )
      }
    }
  }
}
