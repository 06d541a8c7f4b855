package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/*
 * The property forms in which the SDK's services read the user agent's getters
 * (userAgent.currentProfileGuid, userAgent.userState, ...): each hands on to the getter.
 */

val UserAgent.currentProfileGuid: String?
    get() = getCurrentProfileGuid()

val UserAgent.currentPlayerId: String?
    get() = getCurrentPlayerId()

val UserAgent.currentProfile: UserProfile?
    get() = getCurrentProfile()

val UserAgent.userState: UserAgent.UserState
    get() = getUserState()

val UserAgent.userType: UserType?
    get() = getUserType()

val UserAgent.guestAccountData: GuestAccountData?
    get() = getGuestAccountData()

val UserAgent.allProfiles: Array<UserProfile>?
    get() = getAllProfiles()

val UserAgent.isUserLoggedIn: Boolean
    get() = isUserLoggedIn()

val UserAgent.isCurrentProfileActivated: Boolean
    get() = isCurrentProfileActivated()

/** The client in the two spellings the services use. */
val UserAgent.graphqlClient: GraphQLClient
    get() = getGraphQLClient()

val UserAgent.graphQLClient: GraphQLClient
    get() = getGraphQLClient()

val UserAgent.currentAppLanguage: String
    get() = getCurrentAppLanguage()
