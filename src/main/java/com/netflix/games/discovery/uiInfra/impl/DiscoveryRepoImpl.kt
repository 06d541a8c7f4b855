/*
 * Fetches discovery home data, section fragments and game details for the current profile through
 * the data source the UI agent returns from metrics(). Each method first resolves the profile GUID
 * from the agent's user agent and then delegates to that source. A missing profile or a null
 * result both become an IllegalStateException, so callers get either a value or an exception.
 */
package com.netflix.games.discovery.uiInfra.impl

import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesDiscoveryHomeQuery.Data as DiscoveryHomePage
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment

internal class DiscoveryRepoImpl(private val uiAgent: DiscoveryUiAgent): DiscoveryRepo {

    override suspend fun getCollectorData(id: String, extra: String?): DiscoveryHomePage {
        // Any null link in the chain (no user agent, no profile or no GUID) throws before the data
        // source is called.
        val profileGuid = uiAgent.userAgent()?.getCurrentProfile()?.getProfileGuid() ?: throw IllegalStateException("User profile not selected")
        return uiAgent.metrics().getCollectorData(id, profileGuid, extra) ?: throw IllegalStateException("User profile not selected")
    }

    override suspend fun getProxyHelper(id: String, extra: String?): PinotSectionFragment {
        val profileGuid = uiAgent.userAgent()?.getCurrentProfile()?.getProfileGuid() ?: throw IllegalStateException("User profile not selected")
        // The GUID is passed first here, unlike in the other two calls.
        return uiAgent.metrics().getProxyHelper(profileGuid, id, extra) ?: throw IllegalStateException("User profile not selected")
    }

    override suspend fun getGame(id: Int): PinotGameDetailPageQuery.Game {
        val profileGuid = uiAgent.userAgent()?.getCurrentProfile()?.getProfileGuid() ?: throw IllegalStateException("User profile not selected")
        return uiAgent.metrics().getGame(id, profileGuid) ?: throw IllegalStateException("User profile not selected")
    }
}
