package com.netflix.fcm

import android.content.Context
import com.netflix.games.cl.ClLogger
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/**
 * Gives messaging onboarding the Firebase credentials of the game: the stored or server settings
 * (NotificationCredentialsRepo), or null when neither has them.
 */
class CredentialsProvider(
    context: Context,
    client: GraphQLClient,
    logger: ClLogger,
) {
    private val repo = NotificationCredentialsRepo(context, client, logger)

    suspend fun fetchCredentials(): FirebaseCredentials? =
        repo.getCredentials()?.let {
            FirebaseCredentials(
                apiKey = it.apiKey,
                applicationId = it.appIdentifier,
                projectId = it.projectId,
                gcmSenderId = it.projectNumber,
            )
        }
}
