package com.netflix.mediaclient.ui.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.ContinuationInterceptor

/** A screen composed in a plain activity, read and clicked through its semantics. */
class ComposedScreen(val activity: ComponentActivity) {
    init {
        rearmUiDispatcher()
    }

    constructor(content: @Composable () -> Unit) : this(newActivity()) {
        activity.setContent { content() }
        settle()
    }

    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (!looper.isIdle && tasks++ < 2000) looper.runOneTask()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    fun nodes(): List<SemanticsNode> {
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return all(find(activity.findViewById<View>(android.R.id.content)!!)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Every text shown, in composition order. */
    fun texts(): List<String> = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    fun tagged(tag: String): SemanticsNode = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Clicks the node with [tag], or the first clickable node inside it. */
    fun click(tag: String) {
        val node = tagged(tag)
        val target = all(node).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Clicks the clickable node that holds, or is around, the node described as [description]. */
    fun clickDescribed(description: String) {
        val node = nodes().first { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        val target = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    companion object {
        /**
         * Compositions outlive the test that made them (Compose's recomposers and frame clock are process-wide):
         * one left with work (a blinking cursor, a progress spinner) would keep the main looper busy forever
         * once recomposition runs again. So each new screen first stops the recomposers of the earlier ones.
         */
        private fun newActivity(): ComponentActivity {
            for (info in androidx.compose.runtime.Recomposer.runningRecomposers.value) {
                val outer = info.javaClass.declaredFields.first { it.type == androidx.compose.runtime.Recomposer::class.java }
                (outer.apply { isAccessible = true }.get(info) as androidx.compose.runtime.Recomposer).cancel()
            }
            return Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        }

        /**
         * Compose runs its main-thread work (snapshot apply notifications, recompositions, frames) on one
         * process-wide AndroidUiDispatcher, which posts a message to the main looper (and a frame callback to the
         * choreographer) only when none is pending, by its own flags. Robolectric clears the main looper after each
         * test; a test that ends with such a message queued (an animation, a state write) leaves the flags set
         * with nothing queued, and no later composition in the JVM recomposes. This posts them again: one more
         * run when one is still queued does nothing.
         */
        fun rearmUiDispatcher() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
            val callback = field("dispatchCallback").get(dispatcher)
            synchronized(field("lock").get(dispatcher)) {
                if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) {
                    (field("handler").get(dispatcher) as android.os.Handler).post(callback as Runnable)
                }
                if (field("scheduledFrameDispatch").getBoolean(dispatcher)) {
                    dispatcher.choreographer.postFrameCallback(callback as android.view.Choreographer.FrameCallback)
                }
            }
        }
    }
}
