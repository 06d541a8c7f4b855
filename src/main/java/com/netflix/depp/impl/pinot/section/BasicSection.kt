package com.netflix.depp.impl.pinot.section

import androidx.compose.runtime.Composable
import com.netflix.depp.api.ElementRenderer
import com.netflix.depp.api.RenderContext
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.frame.SectionFrame

@Composable
fun BasicSection(
  metric: ElementRenderer,
  context: RenderContext,
  section: ServerElementSectionData.Basic
) {
  // Only the frame is drawn here, because the content lambda is empty.
  SectionFrame(metric, context, section) {}
}
