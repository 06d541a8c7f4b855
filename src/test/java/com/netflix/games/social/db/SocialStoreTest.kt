package com.netflix.games.social.db

import androidx.room.Room
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.network.PresenceRecord
import com.netflix.games.social.notifications.InviteType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The social database (social_player_table through SocialDao_Impl): server lists are synced into it and
 * the changes they make reach the game's event handlers, real-time events update it, and the
 * invites it holds become notifications that are shown once.
 */
@RunWith(RobolectricTestRunner::class)
class SocialStoreTest {
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SocialDatabase::class.java)
        .allowMainThreadQueries().build().socialPlayerDao()

    private val events = mutableListOf<String>()
    private val handler = object : SocialEventHandler {
        override fun onBlockAdded(profile: Profile) { events += "blocked ${profile.playerId}" }
        override fun onBlockRemoved(profile: Profile) { events += "unblocked ${profile.playerId}" }
        override fun onFriendAdded(profile: Profile) { events += "friend ${profile.playerId}" }
        override fun onFriendRemoved(profile: Profile) { events += "unfriend ${profile.playerId}" }
        override fun onPresenceUpdated(presenceInfo: PresenceInfo) { events += "presence $presenceInfo" }
    }

    private fun record(ucid: String, relationship: SocialRelationship, status: PresenceStatus = PresenceStatus.OFFLINE, game: Int? = null) =
        PresenceRecord("me", ucid, relationship, "https://img/$ucid", "handle-$ucid", status, level = game)

    private suspend fun sync(type: SocialRelationship, vararg records: PresenceRecord) =
        dao.insertServerList("me", records.toList(), handler, type) { 7 }

    @Test
    fun syncedListsTellTheGameWhatChanged() = runBlocking {
        // the first sync builds the store without events
        sync(SocialRelationship.CONNECTED, record("a", SocialRelationship.CONNECTED), record("b", SocialRelationship.CONNECTED))
        sync(SocialRelationship.OUTGOING_INVITE, record("c", SocialRelationship.OUTGOING_INVITE))
        assertEquals(emptyList<String>(), events)

        // b is no longer a friend, c accepted the invite, a comes online in this game
        sync(
            SocialRelationship.CONNECTED,
            record("a", SocialRelationship.CONNECTED, PresenceStatus.ONLINE, game = 7),
            record("c", SocialRelationship.CONNECTED),
        )
        assertEquals(
            listOf("presence PresenceInfo(playerId=a, status=ONLINE, isInSameGame=true)", "friend c", "unfriend b"),
            events,
        )
        assertEquals(SocialRelationship.NONE, dao.getEntry("me", "b")!!.relationship)
        assertEquals(listOf("a", "c"), dao.getEntriesByRelationship("me", listOf(SocialRelationship.CONNECTED)).map { it.ucid })
        // what a row holds comes back as it was written
        val a = dao.getEntry("me", "a")!!
        assertEquals(listOf("handle-a", "https://img/a", PresenceStatus.ONLINE, 7), listOf(a.handle, a.avatarUrl, a.presence, a.presenceAppId))

        // the accepted invite is a notification until it has been shown
        val accepted = dao.getNotifications("me").single()
        assertEquals(listOf("c", InviteType.OUTGOING_INVITE_ACCEPTED), listOf(accepted.socialPlayer.id, accepted.notificationType))
        dao.onNotified("me", listOf(accepted), handler)
        assertEquals(emptyList<Any>(), dao.getNotificationsFlow("me").first())
        assertEquals(listOf("c"), dao.getUnacknowledgedNotifications("me").map { it.ucid })
    }

    @Test
    fun anInviteReceivedIsNotifiedOnceAndAnOutgoingOneSurvivesAFriendsSync() = runBlocking {
        sync(SocialRelationship.CONNECTED, record("a", SocialRelationship.CONNECTED))
        sync(SocialRelationship.OUTGOING_INVITE, record("c", SocialRelationship.OUTGOING_INVITE))
        sync(SocialRelationship.INCOMING_INVITE, record("d", SocialRelationship.INCOMING_INVITE))
        // a friends list never holds the invites the player sent
        sync(SocialRelationship.CONNECTED, record("a", SocialRelationship.CONNECTED))
        assertEquals(SocialRelationship.OUTGOING_INVITE, dao.getEntry("me", "c")!!.relationship)

        val invite = dao.getNotifications("me").single()
        assertEquals(listOf("d", InviteType.INCOMING_INVITE), listOf(invite.socialPlayer.id, invite.notificationType))
        dao.onNotified("me", listOf(invite), handler)
        // the same invite listed again is not notified again
        sync(SocialRelationship.INCOMING_INVITE, record("d", SocialRelationship.INCOMING_INVITE))
        assertEquals(emptyList<Any>(), dao.getNotifications("me"))
        assertEquals(SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE, dao.getEntry("me", "d")!!.notificationState)
    }

    @Test
    fun realTimeEventsUpdateStoredPlayersOnly() = runBlocking {
        sync(SocialRelationship.CONNECTED, record("a", SocialRelationship.CONNECTED))
        sync(SocialRelationship.OUTGOING_INVITE, record("c", SocialRelationship.OUTGOING_INVITE))

        // presence from another game than the stored one is dropped; unknown players are not stored
        assertNull(dao.updateOnNrtsPresenceEvent("me", "a", PresenceStatus.ONLINE, 50L, 9, handler))
        assertNull(dao.updateOnNrtsRelationshipEvent("me", "zz", SocialRelationship.CONNECTED, handler))
        // the invite sent crosses one received: both are pending
        assertEquals(
            SocialRelationship.MUTUAL_INVITE,
            dao.updateOnNrtsRelationshipEvent("me", "c", SocialRelationship.INCOMING_INVITE, handler)!!.relationship,
        )
        // a friend who is blocked leaves the friends and joins the blocks
        dao.updateOnNrtsRelationshipEvent("me", "a", SocialRelationship.BLOCKED, handler)
        assertEquals(listOf("unfriend a", "blocked a"), events)
        assertEquals(listOf("a"), dao.getEntriesByRelationshipFlow("me", SocialRelationship.BLOCKED).first().map { it.ucid })
        assertNull(dao.getEntryFlow("me", "zz").first())
    }
}
