@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.mediaclient.ui.achievements

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netflix.games.progression.achievements.AchievementComponent
import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.games.progression.achievements.logging.ClAchievementEventLogger
import com.netflix.games.progression.achievements.remote.MetricRepositoryImpl
import com.netflix.games.progression.achievements.uiInfra.api.AchievementUiAgent
import com.netflix.games.progression.achievements.uiInfra.api.MetricSet
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * U6: the achievements screen as SdkUiImpl opens it (AchievementsActivity.startAchievementsActivity),
 * on the profile's achievements as the platform's game features agent hands them out: the count,
 * one card per achievement in an unlocked and a locked run, hidden ones without their text; an
 * unlock that arrives updates it, and Back closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h480dp")
class AchievementsScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun entry(name: String, state: AchievementState, unlockedAt: Long? = null) = AchievementEntry(
        "p1", name, "Title of $name", "Do $name", "Did $name", null, null, unlockedAt, null, null,
        AchievementType.GOAL_BASED, null, 0L, state, 0, 0, 1,
    )

    private val entries = MutableStateFlow(
        listOf(
            entry("first", AchievementState.UNLOCKED_NOTIFIED, unlockedAt = 1714979289000L),
            entry("second", AchievementState.LOCKED),
            entry("secret", AchievementState.LOCKED_HIDDEN),
        )
    )

    private val uiAgent = object : AchievementUiAgent {
        override suspend fun updateAchievements(romags: List<String>) {}
        override fun achievements() = entries.map { emptyList<AchievementEntry>() }
        override fun achievementsFor(filter: MetricSet) = entries
        override suspend fun loadAchievements() = entries.value
        override fun achievementCount() = entries.map { list -> AchievementCount(list.count { !AchievementState.isLockedOrHidden(it.state) }, list.size) }
    }

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun platformWithAchievements() {
        val component = AchievementComponent(AchievementDbManager(app), MetricRepositoryImpl(ClAchievementEventLogger()), uiAgent)
        val features = proxy<GameFeaturesAgent> { name -> when (name) { "getAchievementComponent" -> component; "getAgentName" -> "GameFeaturesAgent"; "getDependencies" -> emptyList<String>(); else -> null } }
        val context = proxy<PlatformClientContext> { name -> when (name) { "getAppContext", "getContext" -> app; "getPackageName" -> app.packageName; else -> null } }
        setPlatform(NetflixPlatformImpl(context, listOf(features), emptyList()))
    }

    @After
    fun noPlatform() = setPlatform(null)

    private fun setPlatform(platform: NetflixPlatformImpl?) =
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }.set(NetflixPlatformProvider, platform)

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun cardTitles(list: RecyclerView) = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(R.id.achievement_card_title)?.text?.toString()
    }

    @Test
    fun theScreenShowsTheCountAndTheCardsFollowsAnUnlockAndBackClosesIt() {
        AchievementsActivity.startAchievementsActivity(app, listOf("first"), true, "achievementsPanel-1")
        val intent: Intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup()
        val activity = controller.get()
        idle()

        val count = activity.requireViewById<TextView>(R.id.achievement_count)
        assertEquals("1/3", count.text.toString())
        val list = activity.requireViewById<RecyclerView>(R.id.all_achievements_recycler_view)
        assertEquals(listOf("Title of first", "Title of second", "Hidden achievement"), cardTitles(list))
        val titles = activity.requireViewById<android.view.ViewGroup>(R.id.sublist_titles_container)
        assertEquals(setOf("Unlocked", "Locked"), (0 until titles.childCount).map { (titles.getChildAt(it) as TextView).text.toString() }.toSet())

        entries.value = entries.value.map { if (it.name == "second") it.copy(state = AchievementState.UNLOCKED_NOTIFY_USER, unlockTimestamp = 1714979300000L) else it }
        idle()
        assertEquals("2/3", count.text.toString())
        assertEquals(View.VISIBLE, list.visibility)

        activity.requireViewById<View>(R.id.back_button).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
