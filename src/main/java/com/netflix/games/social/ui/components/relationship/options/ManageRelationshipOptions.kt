/*
 * Renders a per-user relationship menu: a small secondary icon button that opens a dropdown of
 * ManageRelationshipOption entries. While any option's SocialAction is pending, a spinner takes
 * the button's place; after a clicked action reaches Success, a success animation does. State
 * arrives through relationshipStates, and two remembered flags drive the view: one expands the
 * menu, the other is set by an item click and lets a later Success show the animation. Clicks fan
 * out to onActionTriggered and the UI and CL event handlers. When the animation ends,
 * onActionTriggered is called again with a ClearActionState event for that user and action.
 */
package com.netflix.games.social.ui.components.relationship.options

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState as SocialActionState
import com.netflix.games.social.ui.hasNoPending
import com.netflix.games.social.ui.hasNoSuccess
import com.netflix.games.social.ui.logging.events.MetricsEvent as SocialClEvent
import com.netflix.games.social.ui.screen.events.SocialEvent as SocialUiEvent
import com.netflix.hawkins.consumer.component.button.IconButton as GlyphButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.divider.HawkinsDivider as ContentDivider
import com.netflix.hawkins.consumer.component.divider.HawkinsDividerEmphasis as DividerColor
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon as IconView
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicator as ProgressSpinner
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicatorType as SpinnerColor
import com.netflix.hawkins.consumer.component.text.HawkinsText as TextLabel
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.palette.ColorToken
import com.netflix.hawkins.consumer.tokens.theme.resolveColor
import com.netflix.mediaclient.ui.common.compose.AnimatedSuccess
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.menuOffsetHeight
import com.netflix.mediaclient.util.withTestTag

import kotlinx.collections.immutable.ImmutableMap

/**
 * Chooses one of three views per recomposition: spinner, success animation, or button plus
 * dropdown. All options share one remembered success flag, and the menu's expanded flag is scoped
 * inside the Box.
 */
@Composable
fun invoke(
    userGuid: String,
    relationshipStates: ImmutableMap<SocialAction, SocialActionState<*>>?,
    options: List<ManageRelationshipOption>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    currentView: AppView,
    modifier: Modifier = Modifier,
    onActionTriggered: (Boolean, UiEvent?) -> Unit,
) {
    // Kept across recompositions. Any menu item click sets it to true, and it must be true
    // alongside a Success state before the animation shows. A Success that arrives without a click
    // here leaves the button branch in place.
    val isActionSuccessful = remember { mutableStateOf(false) }
    // Only these actions are checked for the spinner and success branches; states for any other
    // action in the map are ignored by both.
    val allActions = options.map { it.socialAction }
    // A pending action on any of the options replaces the menu with a spinner
    val isConnected = relationshipStates
        ?.filter { allActions.contains(it.key) }
        ?.values
        ?.any { it == SocialActionState.Pending || it is SocialActionState.Pending }
        ?: false
    // Takes the first option, in list order, whose state is Success. With options [A, B] and
    // states {A: Pending, B: Success}, it is B. A null map yields null.
    val actionToTake = allActions.firstOrNull { relationshipStates?.get(it) is SocialActionState.Success }
    Box(modifier) {
        val isExpanded = remember { mutableStateOf(false) }
        when {
            // The branches are tried in order, so pending wins. With options [A, B] and states {A:
            // Success, B: Pending}, the spinner shows even though A has succeeded.
            isConnected -> {
                ProgressSpinner(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(resolveColor(ColorToken.Elevated))
                        .padding(6.dp),
                    type = SpinnerColor.Standard,
                    strokeWidth = 2.dp,
                )
            }
            // The 32dp circular backing matches the spinner's, so the swap between the two keeps
            // the same footprint.
            actionToTake != null && isActionSuccessful.value -> {
                AnimatedSuccess(
                    visible = true,
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(resolveColor(ColorToken.Elevated))
                        .padding(6.dp),
                    size = HawkinsIconSize.Small,
                    onFinished = { sendAction(onActionTriggered, userGuid, actionToTake) },
                )
            }
            else -> {
                // Unlike the branches above, enabled is computed over the whole relationshipStates
                // map, not just this menu's actions.
                GlyphButton(
                    type = HawkinsButtonType.Secondary,
                    onClick = { onManageClicked(clEventHandler, currentView, isExpanded) },
                    leadingIcon = HawkinsIcon.MoreOptions,
                    label = "More options",
                    modifier = Modifier.withTestTag("test_tag_manage_relationship_bottom_sheet_open"),
                    size = HawkinsButtonSize.Small,
                    enabled = hasNoPending(relationshipStates) && hasNoSuccess(relationshipStates),
                )
                // Material3's DropdownMenu takes its container shape from shapes.extraSmall.
                // Overriding it to 8dp keeps the menu surface in line with the 8dp clip and border
                // below.
                MaterialTheme(
                    shapes = MaterialTheme.shapes.copy(
                        extraSmall = RoundedCornerShape(8.dp),
                    ),
                    content = {
                        DropdownMenu(
                            expanded = isExpanded.value,
                            onDismissRequest = { closeSheet(isExpanded) },
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(resolveColor(ColorToken.Surface))
                                .border(
                                    width = 1.dp,
                                    color = resolveColor(ColorToken.Border),
                                    shape = RoundedCornerShape(8.dp),
                                ),
                            offset = DpOffset(0.dp, (-menuOffsetHeight()).dp),
                            content = {
                                options.forEachIndexed { index, option ->
                                    if (index != 0) {
                                        // A divider goes before every item except the first, so
                                        // three options produce two dividers.
                                        ContentDivider(
                                            modifier = Modifier.padding(vertical = 8.dp),
                                            emphasis = DividerColor.Low,
                                        )
                                    }
                                    // The click handler runs in a fixed order. It sets the success
                                    // flag first, so a resulting Success state can show the
                                    // animation. It then calls onActionTriggered with the option's
                                    // flag and no event, but only for options that trigger
                                    // actions. Next it sends the UI event and any CL event, and it
                                    // closes the menu last.
                                    DropdownMenuItem(
                                        text = {
                                            TextLabel(
                                                text = stringResource(option.titleResId),
                                            )
                                        },
                                        onClick = {
                                            openSheet(isActionSuccessful)
                                            if (option.triggersAction) onActionTriggered(option.triggerFlag, null)
                                            uiEventHandler.onUiEvent(option.uiEvent)
                                            option.clEvent?.let(clEventHandler::onClEvent)
                                            closeSheet(isExpanded)
                                        },
                                        modifier = Modifier
                                            .padding(horizontal = 8.dp)
                                            .withTestTag(dropdownItemTag(index)),
                                        trailingIcon = {
                                            IconView(
                                                icon = option.icon,
                                                contentDescription = null,
                                                size = HawkinsIconSize.Small,
                                            )
                                        },
                                    )
                                }
                            },
                        )
                    },
                )
            }
        }
    }
}

/**
 * Expands the menu, then logs a Partial CL event moving from the caller's currentView to the
 * settings icon button view.
 */
private fun onManageClicked(
    clEventHandler: ClEventHandler,
    currentView: AppView,
    isExpanded: MutableState<Boolean>,
) {
    openSheet(isExpanded)
    clEventHandler.onClEvent(
        SocialClEvent.Partial(
            previous = currentView,
            current = AppView.socialConnectionSettingsIconButton,
        ),
    )
}

/**
 * Runs when the success animation finishes. It passes true plus a ClearActionState event carrying
 * this user's id and the action that succeeded.
 */
private fun sendAction(
    onActionTriggered: (Boolean, UiEvent?) -> Unit,
    userGuid: String,
    actionToTake: SocialAction,
) {
    onActionTriggered(
        true,
        SocialUiEvent.ClearActionState(
            playerId = userGuid,
            action = actionToTake,
        ),
    )
}

/**
 * Sets a shared flag to true. It is used both to expand the menu and to mark an item click as
 * successful.
 */
fun openSheet(isSheetOpen: MutableState<Boolean>) {
    isSheetOpen.value = true
}

/**
 * Resets the shared flag. It is used for both an item click and a dismiss request.
 */
fun closeSheet(isSheetOpen: MutableState<Boolean>) {
    isSheetOpen.value = false
}

/**
 * Gives each menu position its own test tag. Only positions 0 to 2 have tags, so an options list
 * longer than three throws IllegalArgumentException while the menu content is composed.
 */
fun dropdownItemTag(index: Int) =
    when (index) {
        0 -> "test_tag_manage_relationship_bottom_sheet_dropdown_item1"
        1 -> "test_tag_manage_relationship_bottom_sheet_dropdown_item2"
        2 -> "test_tag_manage_relationship_bottom_sheet_dropdown_item3"
        else -> throw IllegalArgumentException("Invalid index: $index")
    }
