package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventDispatcher
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.ui.AppIconTile
import com.netflix.mediaclient.util.withTestTag

@Composable
fun AppIconEntityTreatment(
    dispatcher: UiEventDispatcher,
    data: ServerElementEntityData.AppIcon,
    modifier: Modifier = Modifier,
) {
    val entity = data.entity
    val appIconData = entity.appIcon?.game
    // Without game data the whole tile is skipped, even when an icon URL is present.
    if (appIconData != null) {
        // Section id "home" and rank 3 give the tag "PinotAppIconEntityTreatment_s:home_r:3".
        val modifierWithContext =
            withTestTag(
                modifier,
                "PinotAppIconEntityTreatment_s:" + data.section.id + "_r:" + data.rank,
            )
        val title = appIconData.details?.title ?: ""
        val backgroundColor = appIconData.branding?.colors?.background
        // Only the first tag is shown, and an empty or missing tag list gives null.
        val firstTagName = appIconData.details?.tags?.firstOrNull()?.name
        val iconUrl = entity.appIcon?.icon?.image?.imageFragment?.url
        AppIconTile(
            title,
            backgroundColor,
            iconUrl,
            firstTagName,
            { dispatcher.dispatch(UiEvent(data, UiEvent.Type.Click)) },
            modifierWithContext,
        )
    }
}
