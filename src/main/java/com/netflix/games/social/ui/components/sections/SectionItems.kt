/*
 * Registers one section of a social player list on a lazy list scope: an optional header item,
 * then, unless the section is collapsed, one lazy item per row. Each row's SocialListItem subtype
 * picks which row composable draws it. Every row sits in the same container with animateItem
 * placement and an impression modifier that reports the player and row index through onSelect.
 * Action states for a row are looked up in templates by the row's key. The caller owns the
 * expanded flag and toggles it when onSetSelect is called from the header.
 */
package com.netflix.games.social.ui.components.sections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState
import com.netflix.games.social.ui.components.c.SectionHeader
import com.netflix.games.social.ui.components.friends.FriendListState as Section
import com.netflix.games.social.ui.components.friends.list.ConstrainedUiControlsContainer as RowContainer
import com.netflix.games.social.ui.components.friends.list.FriendsListEntryItem as CompactRow
import com.netflix.games.social.ui.components.friends.requests.IncomingInviteRow as FeaturedRow
import com.netflix.games.social.ui.components.friends.suggested.SuggestedFriendRow as GroupedRow
import com.netflix.games.social.ui.components.player.blocked.BlockedPlayerRow as StandardRow
import com.netflix.games.social.ui.components.playerlist.PlayerListType as SectionType
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.models.SocialListItem
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.impression
import kotlinx.collections.immutable.ImmutableMap

/**
 * Call this from a lazy list's content lambda, because it adds items to the scope rather than
 * drawing anything. The header key includes the section type, so several sections can share one
 * list. Row keys are the items' own keys, so they must be unique across the whole list, since
 * Compose rejects duplicate keys.
 */
fun sectionItems(
    scope: LazyListScope,
    composite: Section,
    templates: Map<String, ImmutableMap<SocialAction, ActionState<*>>>,
    uiHandler: UiEventHandler,
    clHandler: ClEventHandler,
    appView: AppView,
    listState: LazyListState,
    onSelect: (SocialPlayer, Int) -> Unit,
    visible: Boolean,
    onSetSelect: ((SectionType) -> Unit)?,
    modifier: Modifier,
    expanded: Boolean,
) {
    // header row, when the section has a title
    composite.titleRes?.let { header ->
        scope.item(
            key = "header: ${composite.type}",
            contentType = "header row",
        ) {
            // the header is only clickable when the section can be collapsed
            val onClick: (() -> Unit)? = when {
                // Always-expanded sections pass null so their header cannot be clicked. Otherwise
                // a click asks the caller to toggle this section's type, and it does nothing if
                // onSetSelect is null.
                composite.isAlwaysExpanded -> null
                else -> { -> onSetSelect?.invoke(composite.type) }
            }
            RowContainer(visible) {
                // animateItem comes from the item scope of the lambda, so the header animates when
                // it is inserted, removed or moved.
                val animatedModifier = modifier.animateItem()
                SectionHeader(
                    title = stringResource(header),
                    modifier = animatedModifier,
                    onClick = onClick,
                    isExpanded = expanded,
                )
            }
        }
    }
    // Returning here skips only the rows, because the header was already registered above. For
    // example, expanded false with isAlwaysExpanded false gives just the header, while
    // isAlwaysExpanded true shows the rows whatever expanded is.
    if (!expanded && !composite.isAlwaysExpanded) return // collapsed section: only the header is shown
    // one item per row
    val metrics = composite.rows
    // The content type carries the section type, so item compositions are reused only between rows
    // of the same section.
    scope.items(
        count = metrics.size,
        key = { i -> metricValue(i, metrics[i]) },
        contentType = { "player row ${composite.type}" },
    ) { i ->
        when (val metric = metrics[i]) {
            is SocialListItem.Summary -> {
                RowContainer(visible) {
                    val animatedModifier = modifier.animateItem()
                    // The index passed to onSelect is the row's position within this section, not
                    // within the whole list.
                    val impressionSetModifier = animatedModifier.impression(metric.key, listState) { onSelect(metric.metrics, i) }
                    // templates may hold no entry for this key, and then the row receives null
                    // action states.
                    StandardRow(
                        metrics = metric.metrics,
                        cProgresses = templates[metric.key],
                        eventHandler = uiHandler,
                        clEventHandler = clHandler,
                        appView = appView,
                        modifier = impressionSetModifier,
                    )
                }
            }

            is SocialListItem.Detail -> {
                RowContainer(visible) {
                    val animatedModifier = modifier.animateItem()
                    val impressionSetModifier = animatedModifier.impression(metric.key, listState) { onSelect(metric.metrics, i) }
                    // Detail rows receive only the UI handler, with no action states, click-log
                    // handler or app view.
                    CompactRow(
                        entry = metric.metrics,
                        handler = uiHandler,
                        modifier = impressionSetModifier,
                    )
                }
            }

            is SocialListItem.Composite -> {
                RowContainer(visible) {
                    val animatedModifier = modifier.animateItem()
                    val impressionSetModifier = animatedModifier.impression(metric.key, listState) { onSelect(metric.metrics, i) }
                    FeaturedRow(
                        social = metric.metrics,
                        actionStates = templates[metric.key],
                        uiEventHandler = uiHandler,
                        clEventHandler = clHandler,
                        appView = appView,
                        modifier = impressionSetModifier,
                    )
                }
            }

            is SocialListItem.Update -> {
                RowContainer(visible) {
                    val animatedModifier = modifier.animateItem()
                    val impressionModifier = animatedModifier.impression(metric.key, listState) { onSelect(metric.metrics, i) }
                    // Update rows take the same inputs as Summary and Composite rows, passed under
                    // different parameter names.
                    GroupedRow(
                        metrics = metric.metrics,
                        actions = templates[metric.key],
                        uiHandler = uiHandler,
                        clHandler = clHandler,
                        view = appView,
                        modifier = impressionModifier,
                    )
                }
            }
        }
    }
}

/**
 * The key depends only on the item, not on i, so a row keeps its key and its state when its
 * position changes.
 */
private fun metricValue(i: Int, metric: SocialListItem) = metric.key
