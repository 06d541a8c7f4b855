package com.netflix.games.social

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The platform the social screens find through NetflixPlatformProvider, given by the test: its GameFeaturesAgent hands
 * out the test's social data (the screens' repository reads and writes it), the config and user agents answer
 * nothing; and a connected network, so the screens load when they start.
 */
object SocialPlatform {
    inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    private fun agent(name: String, vararg answers: Pair<String, Any?>): (String, Array<Any?>?) -> Any? = { method, _ ->
        when (method) {
            "getAgentName" -> name
            "getDependencies" -> emptyList<String>()
            "addListener", "removeListener", "addReadyListener" -> Unit
            else -> answers.firstOrNull { it.first == method }?.second
        }
    }

    fun give(app: Application, socialData: SocialDataSource) {
        val context = proxy<PlatformClientContext> { name, _ ->
            when (name) {
                "getAppContext", "getContext" -> app
                "getPackageName" -> app.packageName
                else -> null
            }
        }
        val features = proxy<GameFeaturesAgent>(agent("GameFeaturesAgent", "socialDataSource" to socialData))
        val config = proxy<ConfigAgent>(agent("ConfigAgent"))
        val user = proxy<UserAgent>(agent("UserAgent"))
        setPlatform(NetflixPlatformImpl(context, listOf<Agent>(features, config, user), emptyList()))
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    fun drop() = setPlatform(null)

    private fun setPlatform(platform: NetflixPlatformImpl?) {
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }
            .set(NetflixPlatformProvider, platform)
    }

    /** Settles the screen until [done] (the view models load on IO threads), at most 5 s. */
    fun awaitUntil(screen: ComposedScreen, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            screen.settle()
            Thread.sleep(10)
        }
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The nodes of the screen's window and of the windows above it (bottom sheets, dialogs). */
    fun nodes(screen: ComposedScreen): List<SemanticsNode> {
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
        val others = roots.filter { it !== screen.activity.window.decorView && it.isAttachedToWindow }.mapNotNull { find(it) }
        return screen.nodes() + others.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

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
