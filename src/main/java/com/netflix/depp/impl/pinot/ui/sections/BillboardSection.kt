/*
 * Renders a billboard section by emitting the caller-supplied content exactly as given, without
 * any wrapping layout, title, padding or debug label of its own.
 */
package com.netflix.depp.impl.pinot.ui.sections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.SectionContext
import com.netflix.depp.api.SectionDependencies
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

@Composable
public fun BillboardSection(
    sectionContext: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    content()
}
