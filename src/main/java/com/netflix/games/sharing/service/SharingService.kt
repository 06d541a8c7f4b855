package com.netflix.games.sharing.service

import com.netflix.games.sharing.ShareSheetConfig

/**
 * The sharing work behind [com.netflix.games.sharing.SharingApi]: checks the player and the
 * policy, then shows the share sheet.
 */
internal interface SharingService {
    suspend fun presentShareSheet(config: ShareSheetConfig)
}
