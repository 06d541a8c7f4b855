/*
 * Builds a SocialUiConfig from the current game's query entry, logs it, then hands it to the UI
 * agent when getUiAgent returns one.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.ui.bridge.SocialUiConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery

suspend fun CompositeMetricsCollector.logInitConfig(entry: NgpCurrentPlatformGameQuery.Entry?) {
  // A null entry yields a null value and name; the other fields are filled regardless.
  val init = SocialUiConfig(
    entry?.value,
    entry?.details?.name,
    context.resources.getInteger(android.R.integer.config_longAnimTime),
    emptyList(), NetflixPlatformProvider.getGamePlaySessionId())
  Log.log("nf_socialUiAgentImpl", "initConfig: $init")
  getUiAgent()?.initConfig(init)
}
