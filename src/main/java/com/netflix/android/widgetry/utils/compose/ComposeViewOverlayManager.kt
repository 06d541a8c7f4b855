/*
 * Keeps at most one Compose overlay over an activity's content view and queues later ones. show
 * creates the view on first use, or swaps its content at once, or queues the overlay. showNext
 * moves the next queued overlay into the same view, or removes the view once the queue is empty.
 * The view sits in an atomic reference changed through getAndUpdate, with the active dismiss
 * callback beside it.
 */
package com.netflix.android.widgetry.utils.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag

import java.util.concurrent.atomic.AtomicReference

class ComposeViewOverlayManager(private val activity: ComponentActivity) {

    companion object: LogTag("ComposeViewOverlayManager") {
        /**
         * Returns the view to store: the existing one, a new one, or null when the content root is
         * missing. With A shown, replace=false queues B behind A, while replace=true calls A's
         * dismiss callback and shows B at once.
         */
        private fun showOverlay(replace: Boolean, manager: ComposeViewOverlayManager, onDismiss: () -> Unit, content: @Composable () -> Unit, view: ComposeView?): ComposeView? {
            return if (view != null) {
                if (replace) {
                    manager.currentOnDismiss.get().invoke()
                    view.disposeComposition()
                    view.setContent { content() }
                    manager.currentOnDismiss.set(onDismiss)
                    view
                } else {
                    manager.pendingOverlays.add(PendingOverlay(content, onDismiss))
                    view
                }
            } else {
                // The composition is disposed when the activity is destroyed, and the view tree
                // owners give the overlay the activity's lifecycle and saved state.
                val strategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(manager.activity)
                val composeView = manager.activity.findViewById<ViewGroup>(android.R.id.content)?.let {
                    ComposeView(manager.activity).also { overlayView ->
                        it.addView(overlayView)
                        overlayView.setViewCompositionStrategy(strategy)
                        overlayView.setViewTreeLifecycleOwner(manager.activity)
                        overlayView.setViewTreeSavedStateRegistryOwner(manager.activity)
                    }
                }
                when (composeView) {
                    null -> Log.d(logTag, "Couldn't create compose overlay view")
                    else -> {
                        composeView.setContent { content() }
                        manager.currentOnDismiss.set(onDismiss)
                    }
                }
                composeView
            }
        }

        /**
         * Returning null makes the next show build a fresh view; no dismiss callback runs here.
         */
        private fun removeOverlay(manager: ComposeViewOverlayManager, view: ComposeView?): ComposeView? {
            view?.let {
                manager.activity.findViewById<ViewGroup>(android.R.id.content)?.removeView(it)
                it.disposeComposition()
            }
            return null
        }

        /**
         * Shows a queued overlay in the existing view and makes its callback current without
         * calling the old one; with no view the item is dropped.
         */
        private fun restoreOverlay(manager: ComposeViewOverlayManager, pending: PendingOverlay, view: ComposeView?): ComposeView? {
            return view?.let {
                pending.apply {
                    it.disposeComposition()
                    it.setContent { this.content() }
                    manager.currentOnDismiss.set(this.onDismiss)
                }.run {
                    view
                }
            }
        }
    }

    private val overlayView = AtomicReference<ComposeView?>()
    private val pendingOverlays = ArrayList<PendingOverlay>()
    private val currentOnDismiss = AtomicReference<() -> Unit>()

    fun showNext() {
        when (val item = pendingOverlays.removeFirstOrNull()) {
            null -> overlayView.getAndUpdate { removeOverlay(this, it) }
            else -> overlayView.getAndUpdate { restoreOverlay(this, item, it) }
        }
    }

    fun show(replace: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
        overlayView.getAndUpdate { showOverlay(replace, this, onDismiss, content, it) }
    }
}
