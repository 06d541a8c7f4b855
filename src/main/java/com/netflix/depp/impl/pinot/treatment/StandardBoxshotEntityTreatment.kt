/*
 * Renders a standard box-shot entity as a tappable tile image built from its vertical artwork URL.
 * It has the same shape as the box-shot treatment but reads the standardBoxshot field and uses its
 * own test-tag prefix. A tap dispatches a Click UiEvent that wraps the data object.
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
fun StandardBoxshotEntityTreatment(
    dispatcher: UiEventDispatcher,
    data: ServerElementEntityData.StandardBoxshot,
    modifier: Modifier = Modifier,
) {
    val entity = data.data
    val imageUrl = entity.standardBoxshot?.contextualArtwork?.verticalArtwork?.artworkFragment?.url
    // Nothing is drawn without an image URL. A missing video summary or title only falls back to
    // an empty title.
    if (imageUrl != null) {
        val game = entity.standardBoxshot?.unifiedEntity?.entityFragment?.videoSummaryData
        val trackingModifier =
            modifier.withTestTag(
                "PinotStandardBoxshotEntityTreatment:" + data.trackingContext.CompositeMetrics().sectionId + "_r:" + data.rank,
            )
        BoxshotImage(
            game?.title ?: "",
            imageUrl,
            { dispatcher.dispatch(UiEvent(data, UiEvent.ActionKind.Click)) },
            trackingModifier,
        )
    }
}
