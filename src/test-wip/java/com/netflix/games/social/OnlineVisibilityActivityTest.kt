package com.netflix.games.social

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.Closed
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * U25: OnlineVisibilityActivity.start opens the screen over the platform's social data (given by the test as the
 * GameFeaturesAgent hands it): the stored setting shows selected, and choosing the other one sends it and moves the
 * selection.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineVisibilityActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private var stored = Closed.FRIENDS
    private val sent = mutableListOf<Closed>()

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /** The platform's social data: the online visibility it stores, and what the screen sends it. */
    private val socialData = proxy<SocialDataSource> { name, args ->
        when (name) {
            "fetchOnlineVisibility" -> NetflixResult.withData(stored)
            "getSnapshot" -> stored
            "setOnlineVisibility" -> {
                sent += args!![0] as Closed
                stored = args[0] as Closed
                NetflixResult.withData(SocialOperationResult("p1"))
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    private fun agent(name: String, vararg answers: Pair<String, Any?>): (String, Array<Any?>?) -> Any? = { method, _ ->
        when (method) {
            "getAgentName" -> name
            "getDependencies" -> emptyList<String>()
            "addListener", "removeListener", "addReadyListener" -> Unit
            else -> answers.firstOrNull { it.first == method }?.second
        }
    }

    @Before
    fun givePlatform() {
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
        val platform = NetflixPlatformImpl(context, listOf<Agent>(features, config, user), emptyList())
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }
            .set(NetflixPlatformProvider, platform)
        // A connected, validated network, so the screen loads when it starts.
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun dropPlatform() {
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }
            .set(NetflixPlatformProvider, null)
    }

    private fun options(screen: ComposedScreen) =
        screen.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "test_tag_online_visibility_options" }

    private fun awaitUntil(screen: ComposedScreen, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            screen.settle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theStoredSettingShowsAndChoosingTheOtherSendsItAndMovesTheSelection() {
        OnlineVisibilityActivity.start(app, newTask = true)
        val intent = shadowOf(app).nextStartedActivity
        val screen = ComposedScreen(Robolectric.buildActivity(OnlineVisibilityActivity::class.java, intent).setup().get())
        awaitUntil(screen) { options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) } == listOf(true, false) }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Online Visibility", "Friends", "Only You")))
        assertEquals(listOf(true, false), options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) })

        options(screen)[1].config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil(screen) { options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) } == listOf(false, true) }
        assertEquals(listOf(Closed.YOU), sent)
        assertEquals(listOf(false, true), options(screen).map { it.config.getOrNull(SemanticsProperties.Selected) })
    }
}
