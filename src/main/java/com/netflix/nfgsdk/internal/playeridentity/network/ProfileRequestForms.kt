package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.ObjectType
import com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery
import com.netflix.nfgsdk.internal.graphql.data.type.UnavailableProfile
import com.netflix.nfgsdk.internal.graphql.data.type.PublicProfile
import com.netflix.nfgsdk.internal.graphql.data.type.PublicUserLookupError

/*
 * The answers of the language NgpPublicUsersQuery and the public users query in the terms their requests read
 * them: the NgpPublicUsersQuery's outcome (the language now used, or the error's description), and each public
 * user's result (the user and its handle, or the error naming the user), with the answers' object
 * types by name.
 */

/** The answer's data, asserting there were no errors (the minified name the requests call). */
internal fun <D : Operation.Data> ApolloResponse<D>.a(): D = dataAssertNoErrors

internal val ResetPreferredLanguageMutation.Data.resetPreferredLanguage
    get() = ngpPlayer_resetPreferredLanguage

internal val ResetPreferredLanguageMutation.NgpPlayer_resetPreferredLanguage.onResetPreferredLanguageSuccess
    get() = onNGPPlayer_ResetPreferredLanguageSuccess

internal val ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageSuccess.language: String
    get() = preferredLanguageForGame

internal val ResetPreferredLanguageMutation.NgpPlayer_resetPreferredLanguage.onResetPreferredLanguageError
    get() = onNGPPlayer_ResetPreferredLanguageError

internal val ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageError.message: String?
    get() = description

internal val NgpPublicUsersQuery.Data.profiles: List<NgpPublicUsersQuery.PublicUserResult>? get() = ngpPublicUsers

internal val NgpPublicUsersQuery.PublicUserResult.typename: String get() = __typename

/** A public user: its id, and its handle as the name it shows. */
internal val NgpPublicUsersQuery.PublicUserResult.profile: NgpPublicUsersQuery.PublicUser? get() = asPublicUser

internal val NgpPublicUsersQuery.PublicUser.profileId: String get() = id

internal val NgpPublicUsersQuery.PublicUser.details: NgpPublicUsersQuery.Handle? get() = publicIdentity

internal val NgpPublicUsersQuery.Handle.info: NgpPublicUsersQuery.FullHandle? get() = handle

internal val NgpPublicUsersQuery.FullHandle.name: String? get() = fullHandle

/** GUESS: a user whose lookup failed counts as blocked to the player, one not found as unavailable. */
internal val NgpPublicUsersQuery.PublicUserResult.blocked: NgpPublicUsersQuery.PublicUserLookupError? get() = asPublicUserLookupError

internal val NgpPublicUsersQuery.PublicUserResult.friend: NgpPublicUsersQuery.PublicUserNotFoundError? get() = asPublicUserNotFoundError

internal val PublicProfile.diff.type: ObjectType get() = CompositeMetrics()

internal val PublicUserLookupError.putMetric.type: ObjectType get() = diff()

internal val UnavailableProfile.putMetric.type: ObjectType get() = set()
