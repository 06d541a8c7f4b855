/*
 * Ties list items to a MetricSource: each positioning of an attached tracked element reports its
 * key, and a per-key collector calls the selector whenever the source's events emit that key. The
 * source comes from a remembered VisibilityTracker.
 */
package com.netflix.depp.impl.visibility

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.launch

/**
 * Invokes [selector] whenever [metric] emits [key], and records [key] with [metric]
 * each time the element is positioned while attached.
 */
fun <T : Any> Modifier.trackVisibility(
    key: T,
    metric: MetricSource,
    selector: (T) -> Unit
) = composed {
    val scope = rememberCoroutineScope()
    // Keyed on key, so a new key restarts collection; disposing cancels the collector so a removed
    // element stops getting selector calls.
    DisposableEffect(key) {
        val job = scope.launch {
            metric.events.collect { observation ->
                if (key == observation) {
                    selector(key)
                }
            }
        }
        return@DisposableEffect object : DisposableEffectResult {
            override fun dispose() {
                job.cancel()
            }
        }
    }
    onGloballyPositioned {
        scope.launch {
            if(!it.isAttached) return@launch
            metric.onEvent(key)
        }
    }
}

@Composable
fun rememberVisibilityTracker(lazyListState: LazyListState): MetricSource {
    val checks = setOf(ItemVisibility())
    // Remembered without keys, so the tracker built on first composition is kept even if a later
    // lazyListState is passed.
    return remember {
        VisibilityTracker(lazyListState, checks)
    }
}
