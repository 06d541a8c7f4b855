/*
 * Renders a box-shot entity as a tappable tile image keyed on its vertical artwork URL. The title
 * comes from the entity's video summary data. The modifier is tagged with section id and rank, and
 * a tap dispatches a Click UiEvent that wraps the full data object.
 */
package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventDispatcher
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.ui.TileImage as BoxshotImage
import com.netflix.mediaclient.util.withTestTag

@Composable
fun BoxShotEntityTreatment(
    dispatcher: UiEventDispatcher,
    data: ServerElementEntityData.BoxShot,
    modifier: Modifier = Modifier,
) {
    val entity = data.data
    val imageUrl = entity.boxShot?.contextualArtwork?.verticalArtwork?.artworkFragment?.url
    // The image URL alone decides whether anything is drawn, so an entity with a title but no
    // artwork shows nothing.
    if (imageUrl != null) {
        val game = entity.boxShot?.unifiedEntity?.entityFragment?.videoSummaryData
        val trackingModifier =
            modifier.withTestTag(
                "PinotBoxShotEntityTreatment:" + data.trackingContext.CompositeMetrics().sectionId + "_r:" + data.rank,
            )
        BoxshotImage(
            game?.title ?: "",
            imageUrl,
            { dispatcher.dispatch(UiEvent(data, UiEvent.ActionKind.Click)) },
            trackingModifier,
        )
    }
}
