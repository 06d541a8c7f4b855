package com.netflix.nfgsdk.internal.offline

import com.netflix.mediaclient.service.Agent

/**
 * The agent that holds the token for playing offline; a logout clears it (UserAgentImpl looks it up by
 * type and skips it when the platform has none).
 */
interface OfflineTokenAgent : Agent {
    fun clearOfflineToken()
}
