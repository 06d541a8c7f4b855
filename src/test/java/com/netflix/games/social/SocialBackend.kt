/*
 * Stands in for the GraphQL server and the platform that the social screens run on in Robolectric
 * tests. Tests fill the player lists, call start, drive a screen, read sent, asked and the lists,
 * and call stop afterwards. server.execute serializes each operation's variables to a JSON string
 * and records its name in asked. It then picks an answer by the operation's class: queries build
 * their data from the lists as they are at that moment. Changes record "name variables" in sent
 * and move the named player between lists before answering success. Players are found by searching
 * that string for a quoted id or handle, so one player's id or handle must not appear quoted
 * inside another's variables.
 */
package com.netflix.games.social

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.mediaclient.service.GameFeaturesAgentImpl
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.nrts.api.MetricsAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation
import com.netflix.nfgsdk.internal.graphql.data.AutoLoginTokenOperation
import com.netflix.nfgsdk.internal.graphql.data.PlayerByHandleQuery
import com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.FriendshipRecommendedFriendsQuery
import com.netflix.nfgsdk.internal.graphql.data.FriendshipSendInvitationMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsReceivedQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRemoveFriendMutation as RemoveFriendMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyRemoveBlockQuery
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery
import com.netflix.nfgsdk.internal.graphql.data.PlayerPrivacyBlocksQuery
import com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendshipFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFields
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope
import com.netflix.nfgsdk.internal.graphql.data.type.BlockStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_FriendshipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipAcceptInvitationSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayerPrivacy_AddPlayerBlockSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.RemoveFriendSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReason
import com.netflix.nfgsdk.internal.graphql.data.type.SendInvitationSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.RemoveBlockSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeSuccess
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RuntimeEnvironment

/**
 * The backend the social jobs reach through the project's game features agent: a GraphQL server (the user agent's
 * client, for the player "me") that answers the social operations from the players it holds, and the platform as
 * NetflixPlatformFactory builds it around GameFeaturesAgentImpl, with the host's user and config agents.
 * Each player is an id and a handle; a lookup by handle (also the social data's profile lookup) finds any player
 * the server holds. Once a request has succeeded, the server holds the players as that request left them.
 */
internal class SocialBackend {
    /**
     * A plain class with no equals, so remove, in and move find only the exact instance the lists
     * hold, not another Player with the same id.
     */
    class Player(val id: String, val handle: String)

    /**
     * CopyOnWriteArrayList lets tests iterate these lists while execute changes them; each
     * iteration and each list concatenation works on a snapshot.
     */
    val friends = CopyOnWriteArrayList<Player>()
    val requests = CopyOnWriteArrayList<Player>()
    val blocked = CopyOnWriteArrayList<Player>()
    val suggested = CopyOnWriteArrayList<Player>()
    /** Players the server knows without a relationship to "me". */
    val others = CopyOnWriteArrayList<Player>()
    /**
     * Volatile so a value set by execute is visible to the test thread that reads it afterwards; a
     * test may also set it before start.
     */
    @Volatile var visibility: PrivacySettingScope = PrivacySettingScope.FRIENDS

    /** The changes the server was sent: the operation's name and its variables. */
    val sent = CopyOnWriteArrayList<String>()

    /** Every operation the server was asked, by name. */
    val asked = CopyOnWriteArrayList<String>()

    /**
     * Writes the operation's variables as one JSON object, for example
     * {"input":{"playerId":"eve"}}, with no custom scalar adapters; both the sent entries and the
     * player matching read this string.
     */
    private fun variables(operation: Operation<*>) = buildJsonString {
        beginObject(); operation.serializeVariables(this, CustomScalarAdapters.Empty); endObject()
    }

    /**
     * Only the id and handle vary; the icon fields are fixed except for an image URL built from
     * the id.
     */
    private fun fields(player: Player) = PlayerFields(
        player.id,
        PlayerFields.PublicIdentity(PlayerFields.Identity(player.handle)),
        PlayerFields.ProfileIcon("icon", null, PlayerFields.Icon("https://img.example/${player.id}.png")),
    )

    /**
     * Shared empty social evidence and a null presence, used for every player in every answer.
     */
    private val noEvidence = SocialEvidenceFields(emptyList())
    private val offline = PresenceFields(null)

    /**
     * A block fragment with the given status and null for its other field.
     */
    private fun block(status: BlockStatus) = BlockFields(BlockFields.Block(status, null))

    /** The player among [from] that [variables] name, by id or by handle. */
    private fun target(variables: String, from: List<Player>) = from.first { "\"${it.id}\"" in variables || "\"${it.handle}\"" in variables }

    /**
     * Removes the player from one list and appends it to the end of the other; a null target would
     * drop the player from the server altogether.
     */
    private fun move(player: Player, from: MutableList<Player>, to: MutableList<Player>?) {
        from.remove(player)
        to?.add(player)
    }

    /**
     * Searches friends, requests, blocked, suggested and others, in that order, and takes the
     * first player whose quoted handle or id occurs in the variables. No match answers data with a
     * null player. For example, variables containing "Dave" find dave in others.
     */
    private fun byHandle(variables: String): PlayerByHandleQuery.Data {
        val player = (friends + requests + blocked + suggested + others).firstOrNull { "\"${it.handle}\"" in variables || "\"${it.id}\"" in variables }
            ?: return PlayerByHandleQuery.Data(null)
        // The status follows the list the player is found in: friends give FRIENDS, requests give
        // RECEIVED_FRIEND_INVITE, and a blocked, suggested or other player gives NONE. For the
        // dave example, that means NONE.
        val friendship = when (player) {
            in friends -> NGPFriendship_FriendshipStatus.FRIENDS
            in requests -> NGPFriendship_FriendshipStatus.RECEIVED_FRIEND_INVITE
            else -> NGPFriendship_FriendshipStatus.NONE
        }
        return PlayerByHandleQuery.Data(
            PlayerByHandleQuery.NgpPlayer(
                NGPPlayer.putMetric().a(),
                PlayerByHandleQuery.OnNGPPlayer(
                    "NGPPlayer", noEvidence, fields(player), FriendshipFields(FriendshipFields.Friendship(friendship)),
                    block(if (player in blocked) BlockStatus.BLOCKED else BlockStatus.NONE), offline,
                ),
                null,
                null,
            ),
        )
    }

    /**
     * The client that the user agent hands out for getGraphQLClient; execute builds each answer in
     * memory from the lists and returns it without suspending on any I/O.
     */
    val server = object : GraphQLClient {
        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            // Serialized once before dispatch, so the recorded entry and the player matching both
            // see the same string.
            val variables = variables(operation)
            // Recorded before dispatch, so asked also lists operations that end in the network
            // exception below.
            asked += operation.name()
            // Each query answer is rebuilt from the current lists, so a screen that refetches
            // after a change sees the change; the current player is always "me".
            val data: Operation.Data = when (operation) {
                is NgpFriendshipFriendsQuery -> NgpFriendshipFriendsQuery.Data(
                    NgpFriendshipFriendsQuery.NgpCurrentPlayer(
                        "NGPCurrentPlayer",
                        NgpFriendshipFriendsQuery.NgpPlayerInfo(
                            "me",
                            friends.map { NgpFriendshipFriendsQuery.Friendship("2024-05-01T10:00:00Z", null, NgpFriendshipFriendsQuery.Player("NGPPlayer", fields(it), offline)) },
                        ),
                    ),
                )
                is NgpFriendshipInvitationsReceivedQuery -> NgpFriendshipInvitationsReceivedQuery.Data(
                    NgpFriendshipInvitationsReceivedQuery.Data.NgpCurrentPlayer(
                        "NGPCurrentPlayer",
                        NgpFriendshipInvitationsReceivedQuery.Data.NgpCurrentPlayer.CurrentPlayerFields(
                            "me",
                            requests.map {
                                // Every request's sender is answered as not blocked and with no
                                // presence.
                                NgpFriendshipInvitationsReceivedQuery.Data.NgpCurrentPlayer.CurrentPlayerFields.FriendshipReceivedInvitation(
                                    "2024-05-02T10:00:00Z",
                                    null,
                                    NgpFriendshipInvitationsReceivedQuery.Data.NgpCurrentPlayer.CurrentPlayerFields.FriendshipReceivedInvitation.Sender(
                                        "NGPPlayer", noEvidence, fields(it), block(BlockStatus.NONE), offline,
                                    ),
                                )
                            },
                        ),
                    ),
                )
                is PlayerPrivacyBlocksQuery -> PlayerPrivacyBlocksQuery.Data(
                    PlayerPrivacyBlocksQuery.NgpCurrentPlayer(
                        "NGPCurrentPlayer",
                        PlayerPrivacyBlocksQuery.PlayerBlocks("me", blocked.map { PlayerPrivacyBlocksQuery.Block("2023-11-14T22:13:20Z", PlayerPrivacyBlocksQuery.Player("NGPPlayer", fields(it))) }),
                    ),
                )
                is FriendshipRecommendedFriendsQuery -> FriendshipRecommendedFriendsQuery.Data(
                    FriendshipRecommendedFriendsQuery.NgpCurrentPlayer(
                        "NGPCurrentPlayer",
                        FriendshipRecommendedFriendsQuery.CurrentPlayerDetails(
                            "me",
                            suggested.map {
                                // Every suggestion carries the game-interaction reason, friendship
                                // NONE and no block.
                                FriendshipRecommendedFriendsQuery.FriendshipRecommendation(
                                    RecommendationReason.GAME_INTERACTION,
                                    FriendshipRecommendedFriendsQuery.Player(
                                        "NGPPlayer", fields(it), offline, FriendshipFields(FriendshipFields.Friendship(NGPFriendship_FriendshipStatus.NONE)), block(BlockStatus.NONE),
                                    ),
                                )
                            },
                        ),
                    ),
                )
                is PlayerByHandleQuery -> byHandle(variables)
                is NpgPrivacySettingQuery -> NpgPrivacySettingQuery.SettingData(
                    NpgPrivacySettingQuery.PrivacySettings(NpgPrivacySettingQuery.SettingsHolder(listOf(NpgPrivacySettingQuery.IdScope("GAME_PRESENCE", visibility)))),
                )
                is NpgPrivacySettingUpdateQuery -> {
                    // The sent entry is added before the scope is parsed, so it is recorded even
                    // if the next line throws.
                    sent += "${operation.name()} $variables"
                    // Takes the first PrivacySettingScope, in declaration order, whose quoted name
                    // occurs in the variables; for example,
                    // {"setting":"GAME_PRESENCE","scope":"YOU"} gives YOU, and variables naming no
                    // scope throw NoSuchElementException.
                    visibility = PrivacySettingScope.values().first { "\"${it.name}\"" in variables }
                    NpgPrivacySettingUpdateQuery.Data(
                        NpgPrivacySettingUpdateQuery.UpdatePrivacySetting(LocalNotificationScheduled.getMetric.name, NpgPrivacySettingUpdateQuery.OnSuccess("GAME_PRESENCE"), null),
                    )
                }
                is AcceptInvitationMutation -> {
                    sent += "${operation.name()} $variables"
                    // target throws when no pending request matches, so accepting anyone not in
                    // requests fails the call; otherwise the sender moves to the end of friends.
                    val player = target(variables, requests).also { move(it, requests, friends) }
                    AcceptInvitationMutation.Data(
                        AcceptInvitationMutation.AcceptInvitationResult(
                            NGPFriendshipAcceptInvitationSuccess.type.a(), AcceptInvitationMutation.OnAcceptInvitationSuccess(player.id), null, null, null, null,
                        ),
                    )
                }
                is FriendshipSendInvitationMutation -> {
                    sent += "${operation.name()} $variables"
                    // Any suggested or other player can be invited; no list changes, so the player
                    // stays where they were.
                    val player = target(variables, suggested + others)
                    FriendshipSendInvitationMutation.Data(
                        FriendshipSendInvitationMutation.SendInvitation(
                            SendInvitationSuccess.type.a(), FriendshipSendInvitationMutation.OnSendInvitationSuccess(player.id), null, null, null, null, null,
                        ),
                    )
                }
                is NgpPlayerPrivacyAddBlockOperation -> {
                    sent += "${operation.name()} $variables"
                    // Searched among everyone except the already blocked, so blocking a blocked
                    // player throws; the player is then taken out of all four other lists and
                    // appended to blocked.
                    val player = target(variables, friends + requests + suggested + others)
                    listOf(friends, requests, suggested, others).forEach { it.remove(player) }
                    blocked += player
                    NgpPlayerPrivacyAddBlockOperation.Data(
                        NgpPlayerPrivacyAddBlockOperation.Result(
                            NGPPlayerPrivacy_AddPlayerBlockSuccess.type.name, NgpPlayerPrivacyAddBlockOperation.OnSuccess(player.id), null, null, null,
                        ),
                    )
                }
                is NgpPlayerPrivacyRemoveBlockQuery -> {
                    sent += "${operation.name()} $variables"
                    // An unblocked player moves to others, with no friendship or suggestion
                    // restored.
                    val player = target(variables, blocked).also { move(it, blocked, others) }
                    NgpPlayerPrivacyRemoveBlockQuery.Data(
                        NgpPlayerPrivacyRemoveBlockQuery.RemovePlayerBlock(RemoveBlockSuccess.metric.a(), NgpPlayerPrivacyRemoveBlockQuery.RemovePlayerBlockSuccess(player.id), null),
                    )
                }
                is RemoveFriendMutation -> {
                    sent += "${operation.name()} $variables"
                    // A removed friend moves to others and stays findable by handle, with status
                    // NONE.
                    val player = target(variables, friends).also { move(it, friends, others) }
                    RemoveFriendMutation.Data(
                        RemoveFriendMutation.RemoveFriendResult(RemoveFriendSuccess.putMetric().a(), RemoveFriendMutation.RemoveFriendSuccess(player.id), null, null),
                    )
                }
                is AcknowledgeInvitationMutation -> {
                    sent += "${operation.name()} $variables"
                    // Only recorded; no list changes.
                    AcknowledgeInvitationMutation.Data(AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation(AcknowledgeSuccess.putMetric().a(), null, null, null))
                }
                // The social web view's sign-in.
                is CreateAutoLoginTokenMutation -> AutoLoginTokenOperation.Data("login-token")
                // Anything else (the players' presence after a change, reports) finds no network.
                else -> throw ApolloNetworkException(operation.name())
            }
            // Wraps the data as this operation's response with null for the remaining argument;
            // the cast is unchecked because D is erased at runtime.
            return ApolloResponse(operation, data as D, null)
        }
    }

    /**
     * The platform, held by NetflixPlatformProvider and started: the features agent on a signed-in user agent whose
     * GraphQL client is [server], beside a config agent with every social feature on that answers [config] by method
     * name; and a validated network, so the screens load when they start. The user's current player is [player] (none:
     * no profile selected). With [activated], the current profile is activated (the social data then refreshes from
     * the server as it starts) and the host has its events agent.
     */
    fun start(player: String? = "me", activated: Boolean = false, config: (String) -> Any? = { null }): GameFeaturesAgentImpl {
        // Uses the Robolectric application for every step below.
        val app = RuntimeEnvironment.getApplication()
        // Clears SocialUtil's cached config before the new platform is built, so a config left by
        // an earlier test is not reused.
        forgetSocialConfig()
        // AppHolder gets the application before any agent is created.
        com.netflix.games.AppHolder.initialize(app)
        // The user agent answers by method name and gives null to any method not listed. The
        // profile guid is "guid-" plus the player, for example "guid-me". With a null player, the
        // player id, guid and profile are all null.
        val user = FeaturesPlatform.agent(UserAgent::class.java, "UserAgent") { name, _ ->
            when (name) {
                "getGraphQLClient" -> server
                "isUserLoggedIn" -> true
                "getCurrentPlayerId" -> player
                "getCurrentProfileGuid" -> player?.let { "guid-$it" }
                "getCurrentProfile" -> player?.let { profile }
                "isCurrentProfileActivated" -> activated
                else -> null
            }
        }
        // The test's config callback takes precedence; only when it answers null for
        // getFeatureFlags are all social flags on, and any other unanswered method gets null.
        val configAgent = FeaturesPlatform.agent(ConfigAgent::class.java, "SdkConfigAgent") { name, _ ->
            config(name) ?: if (name == "getFeatureFlags") SocialFeatureFlags.allEnabled() else null
        }
        // listOfNotNull drops the events agent when activated is false, leaving only the config
        // agent and the user manager on the host.
        val host = listOfNotNull(
            configAgent,
            FeaturesPlatform.agent(GameUserManager::class.java, "GameUserManager"),
            // the host's real-time events agent: its topics send nothing
            FeaturesPlatform.agent(Agent::class.java, "NrtsAgent", MetricsAgent::class.java).takeIf { activated },
        )
        // Makes the network validated for this application before the platform is handed out.
        AgentTests.network(app = app)
        // The user agent goes first and the host agents follow; stop must be called later to drop
        // what give installed.
        return FeaturesPlatform.give(user, *host.toTypedArray())
    }

    /**
     * Created once per backend and returned for every getCurrentProfile call; it answers getUcid
     * with "me" and null to everything else.
     */
    private val profile = SocialPlatform.proxy<UserProfile> { name, _ -> if (name == "getUcid") "me" else null }

    /**
     * Drops the installed platform and clears SocialUtil's cached config again, so the next start
     * begins from neither.
     */
    fun stop() {
        FeaturesPlatform.drop()
        forgetSocialConfig()
    }

    /** SocialUtil keeps the social config of the first platform it finds for the process: each platform starts without one. */
    private fun forgetSocialConfig() =
        SocialUtil::class.java.getDeclaredField("metricsCollector").apply { isAccessible = true }.set(SocialUtil, null)
}
