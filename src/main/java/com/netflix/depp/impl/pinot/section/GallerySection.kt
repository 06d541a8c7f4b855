/*
 * Lays out a gallery section in a full-size LazyColumn: a header from PinotSection, then the
 * section's entities in rows of three equal-width cells, then an optional page footer.
 * galleryItems emits the header and rows into the list scope and returns whether a footer should
 * follow. galleryContent turns that result into a footer item or nothing. The LazyColumn and
 * ElementList.render share one list state, so both see the same scroll position.
 */
package com.netflix.depp.impl.pinot.section

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.ElementRouter as ElementRenderer
import com.netflix.depp.api.FooterMode
import com.netflix.depp.api.RenderContext
import com.netflix.depp.impl.DeppComponents
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.ui.sections.PinotSection
import com.netflix.depp.impl.list.ElementList

@SuppressLint("ComposeRememberMissing", "UnrememberedMutableState")
@Composable
fun GallerySection(
  section: ElementRenderer,
  component: RenderContext,
  metric: ServerElementSectionData.diff,
) {
  // Created outside LazyColumn so that ElementList.render below receives the same state object
  // that drives the list.
  val lazyGridState = rememberLazyListState()
  LazyColumn(
    modifier = Modifier.fillMaxSize(),
    state = lazyGridState,
  ) {
    galleryContent(section, component, metric)
  }
  ElementList.render(
    component,
    metric,
    lazyGridState
  )
}

private fun LazyListScope.galleryContent(
  section: ElementRenderer,
  component: RenderContext,
  metric: ServerElementSectionData.diff
) {
  // The footer item is added only after the rows, because items appear in the order they are
  // emitted into the scope.
  val mode = galleryItems(section, component, metric)
  when (mode) {
    FooterMode.Visible -> {
      item {
        DeppComponents.get().PageFooter(metric, Modifier)
      }
    }
    FooterMode.Hidden -> {
    }
  }
}

fun LazyListScope.galleryItems(
  section: ElementRenderer,
  component: RenderContext,
  metric: ServerElementSectionData.diff
): FooterMode {
  item {
    PinotSection(section, component, metric) {}
  }
  // Groups entities three per row: seven entities give rows of 3, 3 and 1, and the last row is
  // then padded with two empty cells.
  val componentLayout = metric.entities().chunked(3)
  items(componentLayout, contentType = { "GalleryRow" }) { layouts ->
    Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
      for (layout in layouts) {
        Box(
          modifier = Modifier
            .padding(bottom = 6.dp)
            .weight(1f, fill = true),
          propagateMinConstraints = true
        ) {
          // Each entity is drawn by the renderer's default path inside an equal-weight cell, so
          // the three cells split the row width evenly after the two 6 dp gaps.
          section.renderDefault(component, layout)
        }
      }
      // Empty cells keep a short last row at the same cell width as full rows.
      for (i in 0 until 3 - layouts.size) {
        Box(
          modifier = Modifier
            .padding(bottom = 6.dp)
            .weight(1f, fill = true)
        )
      }
    }
  }
  // A null anywhere along this chain means there is no further page, so the footer stays hidden.
  val firstItem = metric.data.pinotGallerySection?.entities?.metrics?.pageInfo
  if (firstItem != null) {
    // A pending page still shows no footer when the render context disables paging.
    if (firstItem.hasNextPage && !component.isPaginationDisabled()) {
      return FooterMode.Visible
    }
  }
  return FooterMode.Hidden
}
