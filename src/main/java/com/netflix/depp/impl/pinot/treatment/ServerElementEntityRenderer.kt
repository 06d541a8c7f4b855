/*
 * Chooses which composable draws a server entity element by matching the runtime subtype of the
 * data. Each branch passes the dispatcher, the narrowed data and the modifier straight to its
 * treatment, and that treatment decides alone whether to draw anything.
 */
package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.ElementContext
import com.netflix.depp.api.ElementRenderer
import com.netflix.depp.api.UiEventDispatcher
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

class ServerElementEntityRenderer : ElementRenderer<ServerElementEntityData> {
    @Composable
    override fun Content(
        context: ElementContext,
        dispatcher: UiEventDispatcher,
        data: ServerElementEntityData,
        modifier: Modifier,
    ) {
        // Any subtype not matched here renders nothing, because the when has no else branch.
        when (data) {
            is ServerElementEntityData.AppIcon -> AppIconEntityTreatment(dispatcher, data, modifier)
            is ServerElementEntityData.BoxShot -> BoxShotEntityTreatment(dispatcher, data, modifier)
            is ServerElementEntityData.StandardBoxshot -> StandardBoxshotEntityTreatment(dispatcher, data, modifier)
        }
    }
}
