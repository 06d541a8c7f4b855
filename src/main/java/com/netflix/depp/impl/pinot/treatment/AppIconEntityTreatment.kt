/*
 * Renders an app-icon entity as a tappable tile, and draws nothing when the entity has no unified
 * entity. Title, first tag name and icon URL are read from nested optional fields. The modifier
 * gets a test tag built from section id and rank, and a tap sends a Click UiEvent carrying the
 * whole data object to the dispatcher.
 */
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
    val entity = data.data
    val appIconData = entity.appIcon?.unifiedEntity
    // Only the unified entity gates drawing. A missing title becomes an empty string, while a
    // missing tag or icon URL is passed on as null.
    if (appIconData != null) {
        val modifierWithContext =
            modifier.withTestTag(
                "PinotAppIconEntityTreatment_s:" + data.trackingContext.CompositeMetrics().sectionId + "_r:" + data.rank,
            )
        val title = appIconData.onGame?.title ?: ""
        val backgroundColor: String? = null // the entity data holds no branding colour
        val firstTagName = appIconData.onGame?.tags?.firstOrNull()?.displayName
        val iconUrl = entity.appIcon?.contextualArtwork?.icon?.compositeMetricsCollector?.url
        AppIconTile(
            title,
            backgroundColor,
            iconUrl,
            firstTagName,
            { dispatcher.dispatch(UiEvent(data, UiEvent.ActionKind.Click)) },
            modifierWithContext,
        )
    }
}
