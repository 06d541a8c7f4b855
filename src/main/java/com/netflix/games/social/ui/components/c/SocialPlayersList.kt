/*
 * Builds a lazy column of player sections: an optional add-friends item, then a spacer and the
 * rows of each non-empty section, then a 20 dp footer. Each section's expanded flag lives in a
 * snapshot state map keyed by section type and remembered once, and a section's onSetSelect flips
 * its entry so the list is rebuilt with the new value. Offsets are computed before items are
 * emitted so selection metrics report a position across all non-empty sections. When sections
 * exist but all are empty and emptyContent is given, that content replaces the list.
 */
package com.netflix.games.social.ui.components.c

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState
import com.netflix.games.social.ui.components.friends.FriendListState as PlayerSection
import com.netflix.games.social.ui.components.playerlist.PlayerListType as SectionType
import com.netflix.games.social.ui.components.sections.sectionItems as socialPlayersSection
import com.netflix.games.social.ui.logging.events.MetricsEvent.Indexed as PlayerImpressionEvent
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap

@Composable
fun SocialPlayersList(
    players: List<PlayerSection>,
    selectionMap: Map<String, ImmutableMap<SocialAction, ActionState<*>>>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    isMultiSelectEnabled: Boolean,
    modifier: Modifier = Modifier,
    emptyContent: (@Composable (Modifier) -> Unit)? = null,
    lazyListState: LazyListState = rememberLazyListState(),
    topContentPadding: Dp = 0.dp,
    bottomContentPadding: Dp = 0.dp,
    addFriendButton: (@Composable () -> Unit)? = null
) {
    // A non-empty list whose sections are all empty shows the empty-state content instead of the list.
    if (players.isNotEmpty() && players.all { it.players.isEmpty() } && emptyContent != null) {
        // The empty-state content gets a bare Modifier, so the caller's modifier and paddings are
        // not applied to it.
        emptyContent(Modifier)
        return
    }
    // The map has no remember keys, so it holds only the types present on first composition; a
    // type that appears later has no entry until toggled and is read as expanded.
    val validityMap = remember {
        players.map { it.type to true }.toMutableStateMap()
    }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(top = topContentPadding, bottom = bottomContentPadding),
    ) {
        populateList(
            addFriendButton = addFriendButton,
            players = players,
            isMultiSelectEnabled = isMultiSelectEnabled,
            validityMap = validityMap,
            selectionMap = selectionMap,
            uiEventHandler = uiEventHandler,
            clEventHandler = clEventHandler,
            appView = appView,
            scrollState = lazyListState
        )
    }
}

private fun LazyListScope.populateList(
    addFriendButton: @Composable (() -> Unit)?,
    players: List<PlayerSection>,
    isMultiSelectEnabled: Boolean,
    validityMap: SnapshotStateMap<SectionType, Boolean>,
    selectionMap: Map<String, ImmutableMap<SocialAction, ActionState<*>>>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    scrollState: LazyListState
) {
    // Add friends item first.
    addFriendButton?.let { button ->
        item(key = "SocialPlayersList - Add friends", contentType = "Add friends type") {
            // The add-friends row passes isMultiSelectEnabled as its validity flag rather than
            // reading a validityMap entry.
            SectionItem(
                isValid = isMultiSelectEnabled,
                body = {
                    button.invoke()
                }
            ).show(this)
        }
    }

    // Filter out empty sections
    val nonEmptySections = players.filter { it.players.isNotEmpty() }

    // Pre-calculate offsets for analytics
    val offsetMap = mutableMapOf<Int, Int>()
    // Offsets are indexed by position among non-empty sections, matching the index used in the
    // loop below; section sizes 3, 5 and 2 give offsets 0, 3 and 8.
    var currentOffset = 0
    nonEmptySections.forEachIndexed { index, section ->
        offsetMap[index] = currentOffset
        currentOffset += section.players.size
    }

    nonEmptySections.forEachIndexed { index, it ->
        item(key = "SocialPlayersList - Section spacer: " + it.type, contentType = "Spacer") {
            // The first section's spacer has zero height, so only the later sections are separated
            // by 20 dp.
            SectionSpacer(index).show(this)
        }
        val isValid = validityMap[it.type] ?: true
        socialPlayersSection(
            scope = this,
            composite = it,
            templates = selectionMap,
            uiHandler = uiEventHandler,
            clHandler = clEventHandler,
            appView = appView,
            listState = scrollState,
            onSelect = { player, cardIndex ->
                emitMetricEvent(
                    offsetMap, index, clEventHandler,
                    appView, it, player, cardIndex
                )
            },
            visible = isMultiSelectEnabled,
            onSetSelect = { type -> updateValidity(validityMap, it, type) },
            modifier = Modifier,
            expanded = isValid
        )
    }

    // Footer item after the last section.
    item {
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Converts a card index within one section into a list-wide position, then sends it with the
 * player, view and section type as an indexed metric event.
 */
private fun emitMetricEvent(
    offsetMap: Map<Int, Int>,
    index: Int,
    clEventHandler: ClEventHandler,
    appView: AppView,
    section: PlayerSection,
    player: SocialPlayer,
    cardIndex: Int
) {
    // With offsets 0, 3 and 8, cardIndex 1 in the third section gives 8 + 1 = 9; an index with no
    // offset entry falls back to 0.
    val offset = offsetMap[index] ?: 0
    val globalIndex = offset + cardIndex
    clEventHandler.onClEvent(
        PlayerImpressionEvent(
            metrics = player,
            view = appView,
            component = section.type,
            index = globalIndex
        )
    )
}

/**
 * Called from a section's onSetSelect. The write to the snapshot map is picked up by the
 * validityMap read in populateList, which changes that section's expanded value.
 */
private fun updateValidity(
    validityMap: SnapshotStateMap<SectionType, Boolean>,
    section: PlayerSection,
    type: SectionType
) {
    val sectionType = section.type
    val isValid = validityMap[section.type]

    // Toggles the flag; a missing entry becomes false.
    validityMap[sectionType] = isValid == false
}
