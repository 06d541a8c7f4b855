/*
 * Renders a section with PinotSection alone, passing an empty content block so nothing is drawn
 * after the section's own content.
 */
package com.netflix.depp.impl.pinot.section

import androidx.compose.runtime.Composable
import com.netflix.depp.api.ElementRouter as ElementRenderer
import com.netflix.depp.api.RenderContext
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.ui.sections.PinotSection

@Composable
fun BasicSection(
  metric: ElementRenderer,
  context: RenderContext,
  section: ServerElementSectionData.getMetric
) {
  PinotSection(metric, context, section) {}
}
