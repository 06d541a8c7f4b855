/*
 * Assembles a fixed, nested GraphQL input tree that DiscoveryHomeRequest attaches to its tracking
 * info. build creates fresh objects on every call. It takes leaf pieces from two private helpers,
 * composes them into friendship, list, container, command and debug branches, then wraps those in
 * a Presentation inside the returned object. Every value build passes itself is wrapped in
 * Optional.Present.
 */
package com.netflix.games.discovery.requests

import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.graphql.data.type.AuthType
import com.netflix.nfgsdk.internal.graphql.data.type.Command
import com.netflix.nfgsdk.internal.graphql.data.type.ControllerCharacteristics
import com.netflix.nfgsdk.internal.graphql.data.type.EntityType
import com.netflix.nfgsdk.internal.graphql.data.type.FriendshipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.FriendshipStatusAsync
import com.netflix.nfgsdk.internal.graphql.data.type.InitializationRestart
import com.netflix.nfgsdk.internal.graphql.data.type.ItemCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.ListCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.OpenView
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerIdentity
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageReset
import com.netflix.nfgsdk.internal.graphql.data.type.Presentation
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileGuid
import com.netflix.nfgsdk.internal.graphql.data.type.RegisterForPushNotificationsEnded
import com.netflix.nfgsdk.internal.graphql.data.type.SectionCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCarouselInput as SectionContainer
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInputType as SectionHolder
import com.netflix.nfgsdk.internal.graphql.data.type.SourceCodeReference
import com.netflix.nfgsdk.internal.graphql.data.type.WebViewDebug
import com.netflix.nfgsdk.internal.graphql.data.type.WebViewGameplayEvent

object SectionListCapabilities : LogTag("PinotSectionListPageCapabilities") {

    /**
     * Builds the capabilities input sent with Pinot section list page queries.
     */
    fun build(): FriendshipStatusAsync {
        // friendshipStatus and listCapabilities hold identical item capability trees with the same
        // 100 value. Each is built separately, so the two branches share no objects.
        val friendshipStatus = FriendshipStatus(
            Optional.Present(ControllerCharacteristics(
                Optional.Present(ItemCapabilities(
                    initializationRestart = Optional.Present(initializationRestart()),
                    webViewGameplayEvent = Optional.Present(gameplayEvent()),
                )),
                Optional.Present(100),
            )),
        )
        val listCapabilities = ListCapabilities(
            Optional.Present(ControllerCharacteristics(
                Optional.Present(ItemCapabilities(
                    initializationRestart = Optional.Present(initializationRestart()),
                    webViewGameplayEvent = Optional.Present(gameplayEvent()),
                )),
                Optional.Present(100),
            )),
        )
        // Groups the list and friendship branches under one SectionCapabilities, and this
        // container fills the first slot of Presentation.
        val sectionContainer = SectionContainer(
            Optional.Present(AuthType(
                Optional.Present(SectionCapabilities(
                    listCapabilities = Optional.Present(listCapabilities),
                    friendshipStatus = Optional.Present(friendshipStatus),
                )),
            )),
        )
        // These four action values sit inside a ProfileGuid and reach the result only through
        // playerIdentity below.
        val command = Command(
            Optional.Present(ProfileGuid(
                Optional.Present(listOf(
                    PreferredLanguageReset.NAVIGATE_TO_ACHIEVEMENTS,
                    PreferredLanguageReset.START_GAME,
                    PreferredLanguageReset.RESUME_GAME,
                    PreferredLanguageReset.NAVIGATE_TO_FRIENDS,
                )),
            )),
        )
        // Pairs a GAME-only OpenView with the command, which goes into the seventh slot of
        // RegisterForPushNotificationsEnded.
        val playerIdentity = PlayerIdentity(
            Optional.Present(OpenView(Optional.Present(listOf(EntityType.GAME)))),
            Optional.Present(RegisterForPushNotificationsEnded(seventh = Optional.Present(command))),
        )
        // Nests playerIdentity under webViewDebug, again with 100. This branch fills the fourth
        // slot of Presentation.
        val sourceCodeReference = SourceCodeReference(
            Optional.Present(AuthType(
                Optional.Present(SectionCapabilities(
                    webViewDebug = Optional.Present(WebViewDebug(
                        Optional.Present(ControllerCharacteristics(
                            Optional.Present(ItemCapabilities(playerIdentity = Optional.Present(playerIdentity))),
                            Optional.Present(100),
                        )),
                    )),
                )),
            )),
        )
        // Holds only a FriendshipStatus() built from its constructor defaults, unlike the
        // populated one above. This branch fills the fifth slot of Presentation.
        val sectionHolder = SectionHolder(
            Optional.Present(AuthType(
                Optional.Present(SectionCapabilities(friendshipStatus = Optional.Present(FriendshipStatus()))),
            )),
        )
        // Only first, fourth and fifth are passed by name, so every other slot keeps its
        // constructor default.
        val presentation = Presentation(
            first = Optional.Present(sectionContainer),
            fourth = Optional.Present(sourceCodeReference),
            fifth = Optional.Present(sectionHolder),
        )
        // Wraps the Presentation together with the values 100 and 3 into the returned object.
        return FriendshipStatusAsync(
            Optional.Present(presentation),
            Optional.Present(100),
            Optional.Present(3),
        )
    }

    /**
     * Called twice in each build, returning new objects each time. It pairs a GAME OpenView with
     * three navigation actions.
     */
    private fun initializationRestart(): InitializationRestart {
        return InitializationRestart(
            Optional.Present(OpenView(
                Optional.Present(listOf(EntityType.GAME)),
            )),
            Optional.Present(listOf(
                PreferredLanguageReset.NAVIGATE_TO_APP_STORE,
                PreferredLanguageReset.NAVIGATE_TO_DISPLAY_PAGE,
                PreferredLanguageReset.NAVIGATE_TO_NETFLIX_APP
            )),
        )
    }

    /**
     * Like initializationRestart, but it targets VIDEO entities and has no action list.
     */
    private fun gameplayEvent(): WebViewGameplayEvent {
        return WebViewGameplayEvent(
            Optional.Present(OpenView(
                Optional.Present(listOf(EntityType.VIDEO)),
            )),
        )
    }
}
