package com.netflix.games.social.db

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** The reads of the social store that the social service and agent make (SocialDatabaseManager). */
interface SocialDbServiceApi {
    suspend fun getAllEntries(profileUcid: String): List<SocialPlayerEntry>

    suspend fun getSocialPlayerEntry(profileUcid: String, ucid: String): SocialPlayerEntry?

    suspend fun printDb(currentProfile: UserProfile?)
}
