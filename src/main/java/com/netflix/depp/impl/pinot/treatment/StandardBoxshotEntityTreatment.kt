package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventDispatcher
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.ui.BoxshotImage
import com.netflix.mediaclient.util.withTestTag

@Composable
fun StandardBoxshotEntityTreatment(
    dispatcher: UiEventDispatcher,
    data: ServerElementEntityData.StandardBoxshot,
    modifier: Modifier = Modifier,
) {
    val entity = data.entity
    val imageUrl = entity.standardBoxshot?.artwork?.image?.imageFragment?.url
    // Only the standard boxshot artwork decides whether anything is drawn.
    if (imageUrl != null) {
        // The title is read from boxArt, so it is an empty string whenever boxArt is null.
        val game = entity.boxArt?.game
        // Section id "home" and rank 2 give the tag
        // "PinotStandardBoxshotEntityTreatment:home_r:2".
        val trackingModifier =
            withTestTag(
                modifier,
                "PinotStandardBoxshotEntityTreatment:" + data.section.id + "_r:" + data.rank,
            )
        BoxshotImage(
            game?.gameSummary?.title?.text ?: "",
            imageUrl,
            { dispatcher.dispatch(UiEvent(data, UiEvent.Type.Click)) },
            trackingModifier,
        )
    }
}
