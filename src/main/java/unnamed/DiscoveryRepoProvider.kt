/*
 * Builds a new DiscoveryRepoImpl on every call from the discovery UI agent of the
 * GameFeaturesAgent, found by name in the platform's agent registry.
 */
package unnamed

import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.discovery.uiInfra.impl.DiscoveryRepoImpl
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider

object DiscoveryRepoProvider {
    @JvmStatic
    fun getDiscoveryRepo(): DiscoveryRepo {
        // A null platform, registry or agent makes the non-null cast throw.
        return DiscoveryRepoImpl(
            (NetflixPlatformProvider.netflixPlatformProperty?.getAgentRegistry()
                ?.getAgent("GameFeaturesAgent") as GameFeaturesAgent).getDiscoveryUiAgent()
        )
    }
}
