/*
 * Shows a single-item section by handing the composer, event handler and data straight to
 * PinotSection, with SectionComposables.empty, which draws nothing, as its final composable
 * argument.
 */
package com.netflix.depp.impl.pinot.sections

import androidx.compose.runtime.Composable
import com.netflix.depp.api.EntityComposer
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.ui.sections.PinotSection

@Composable
internal fun SingleItemSection(
    metric: EntityComposer,
    eventHandler: UiEventHandler,
    data: ServerElementSectionData.SingleItemSectionData,
) {
    PinotSection(metric, eventHandler, data, SectionComposables.empty)
}
