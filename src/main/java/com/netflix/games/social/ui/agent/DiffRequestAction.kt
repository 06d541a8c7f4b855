/*
 * Wraps MetricDiffRequest as a suspend (service, name) function; each call builds a new request
 * and returns whatever execute yields.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.MetricDiffRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlService

internal val diffRequestAction: suspend (GraphQlService, String?) -> NetflixResult<SocialOperationResult> =
  { service, name -> MetricDiffRequest(service,
 name).execute() }
