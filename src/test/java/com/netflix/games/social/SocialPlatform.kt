package com.netflix.games.social

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.netflix.mediaclient.ui.auth.ComposedScreen
import java.lang.reflect.Proxy

/**
 * What the social screens' tests share: reading and clicking the screens through their semantics. The platform
 * the screens find, on a connected network, is SocialBackend's.
 */
object SocialPlatform {
    inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * Settles the screen until [done] (the view models load on IO threads), at most 5 s. Compose measures its views
     * when they are drawn, which the test host never does: each round measures and lays them out, so content that
     * arrived after the screen first showed (a lazy list's rows) is placed.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun awaitUntil(screen: ComposedScreen, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            screen.settle()
            roots(screen).forEach { it.measureAndLayoutForTest() }
            screen.settle()
            Thread.sleep(10)
        }
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /** The compose roots of the windows above the screen's (bottom sheets, dialogs). */
    private fun above(screen: ComposedScreen): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
        return windows.filter { it !== screen.activity.window.decorView && it.isAttachedToWindow }.mapNotNull { root(it) }
    }

    private fun roots(screen: ComposedScreen): List<ViewRootForTest> = listOfNotNull(root(screen.activity.window.decorView)) + above(screen)

    /** The nodes of the screen's window and of the windows above it (bottom sheets, dialogs). */
    fun nodes(screen: ComposedScreen): List<SemanticsNode> =
        screen.nodes() + above(screen).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun texts(screen: ComposedScreen): List<String> =
        nodes(screen).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Clicks the clickable node showing [text] (or around it). */
    fun clickText(screen: ComposedScreen, text: String) {
        val node = nodes(screen).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle()
    }
}
