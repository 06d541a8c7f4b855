package com.netflix.depp.impl.pinot

import androidx.compose.runtime.Composable
import com.apollographql.apollo3.api.w_2
import com.netflix.depp.api.RenderContext
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.mediaclient.util.DebugUtils as DebugFlags

/**
 * Shows the class name of [data], followed by the optional [label], while [DebugFlags] is enabled.
 */
@Composable
fun DebugLabel(
  context: RenderContext,
  data: w_2,
  label: String? = null,
) {
  if (DebugFlags.isEnabled()) {
    // A null label is dropped, so no separator dangles; "Foo" with label "bar" shows "Foo", then
    // ">bar" on the next line.
    HawkinsText(arrayOf(data.javaClass.simpleName, label).filterNotNull().joinToString("\n>"))
  }
}
