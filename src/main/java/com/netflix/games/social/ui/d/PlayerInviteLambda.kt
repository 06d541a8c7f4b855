/*
 * Rejects a player invite by handing the entry to the social database manager.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

internal class PlayerInviteLambda {
    suspend operator fun invoke(
        database: SocialDatabaseManager,
        invite: SocialPlayerEntry
    ) {
        database.rejectPlayerInvite(invite)
    }
}
