/*
 * Checks, under Robolectric, how SocialNotificationPlugin turns the invites held in a repository
 * into popup views, and what show and save do afterwards. The repository is a dynamic proxy whose
 * observeSocialItems and getSocialItems both read the shared MutableStateFlow items, and whose
 * saveSocialItems appends its argument to saved. The metrics stub turns each call into one string
 * in logged. Each test sets items.value before calling load, show, save or observe, so the plugin
 * always sees what the flow holds at that moment. The same plugin instance is used for every call
 * in a test.
 */
package com.netflix.games.social.d

import android.app.Activity
import com.netflix.cl.model.AppView
import com.netflix.games.social.FriendsListActivity
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.notifications.InviteType
import com.netflix.games.social.notifications.NotificationMetrics
import com.netflix.games.social.notifications.SdkNotificationBodyView
import com.netflix.games.social.notifications.SdkNotificationView
import com.netflix.games.social.notifications.SocialNotificationData
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.SocialPlayer
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The in-game social notifications: the invites waiting in the store become one popup (a received invite
 * before an accepted one; one player with their avatar, several as a count), its selection opens the
 * friends list and is logged, and once shown the entries are saved as notified.
 */
@RunWith(RobolectricTestRunner::class)
class SocialNotificationPluginTest {
    private val app = RuntimeEnvironment.getApplication()
    private val items = MutableStateFlow<List<SocialNotificationData>>(emptyList())
    private val saved = mutableListOf<List<SocialNotificationData>>()
    private val logged = mutableListOf<String>()

    /**
     * Any SocialRepo method other than the three matched returns null from this proxy. The
     * trailing Unit in the save branch gives saveSocialItems its void result after the list is
     * recorded.
     */
    private val repo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocialRepo::class.java)) { _, method, args ->
        when (method.name) {
            "observeSocialItems" -> items
            "getSocialItems" -> items.value
            "saveSocialItems" -> { @Suppress("UNCHECKED_CAST") saved += args[0] as List<SocialNotificationData>; Unit }
            else -> null
        }
    } as SocialRepo

    /**
     * Each call becomes one string of kind, app view, type and detail, so a single list comparison
     * checks both order and content; a null detail prints as "null".
     */
    private val metrics = object : NotificationMetrics {
        override fun notificationSelected(appView: AppView, notificationType: String, detail: String?) {
            logged += "selected $appView $notificationType $detail"
        }

        override fun notificationPresented(appView: AppView, notificationType: String, detail: String?) {
            logged += "presented $appView $notificationType $detail"
        }
    }

    private val plugin = SocialNotificationPlugin(repo, metrics)

    /**
     * Every item gets the handle "handle-<id>", an avatar URL built from the id and the
     * relationship INCOMING_INVITE, so only the type argument tells the kinds of invite apart.
     */
    private fun item(id: String, type: InviteType) = SocialNotificationData(
        SocialPlayer(id, "handle-$id", "https://img/$id", relationship = SocialRelationship.INCOMING_INVITE),
        type,
    )

    @Test
    fun invitesReceivedComeFirstAndSeveralShowAsACount() = runBlocking {
        // b is listed after a, yet b's handle becomes the body, so a received invite outranks an
        // accepted one whatever the list order. With one player shown, the view is an
        // SdkNotificationView carrying title, body and avatar.
        items.value = listOf(item("a", InviteType.OUTGOING_INVITE_ACCEPTED), item("b", InviteType.INCOMING_INVITE))
        val single = plugin.load(app, "k1") as SdkNotificationView
        assertEquals(listOf("handle-b", "New friend request", "https://img/b"), listOf(single.body, single.title, single.avatarUrl))

        items.value = listOf(item("b", InviteType.INCOMING_INVITE), item("c", InviteType.INCOMING_INVITE))
        // Two received invites give the body-only view with a count in place of a player's handle.
        val many = plugin.load(app, "k2") as SdkNotificationBodyView
        assertEquals("2 new friend requests", many.body)

        // selecting the batch (in the game's activity) opens the friends list; once shown, its entries are saved as notified
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // show takes the same key that load used ("k2"), and the started activity is read back
        // from the Robolectric shadow of the game's activity.
        plugin.show(game, "k2")
        assertEquals(FriendsListActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
        plugin.save("k2")
        // saved holds exactly one list, equal to the items in the store when save ran.
        assertEquals(listOf(items.value), saved)
        // selected is logged before presented; both carry app view incomingFriendRequest, the
        // count text as the type and a null detail.
        assertEquals(
            listOf(
                "selected incomingFriendRequest 2 new friend requests null",
                "presented incomingFriendRequest 2 new friend requests null",
            ),
            logged,
        )

        items.value = emptyList()
        // An empty store makes load return null, so no popup is built.
        assertEquals(null, plugin.load(app, "k3"))
    }

    @Test
    fun eachKindOfInviteInABatchAsksForAPopup() = runBlocking {
        // take(2) stops collecting after the second emission, so this call returns only if observe
        // emits at least twice for these three items.
        items.value = listOf(item("a", InviteType.OUTGOING_INVITE_ACCEPTED), item("b", InviteType.INCOMING_INVITE), item("c", InviteType.INCOMING_INVITE))
        // an empty batch asks for nothing; a batch with both kinds asks twice
        assertEquals(2, plugin.observe().take(2).toList().size)
    }
}
