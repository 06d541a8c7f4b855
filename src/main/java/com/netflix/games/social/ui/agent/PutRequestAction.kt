/*
 * Packs MetricPutRequest into a suspend (service, name) function; each call builds and executes a
 * new request, passing a null name straight through.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.MetricPutRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlService

internal val putRequestAction: suspend (GraphQlService, String?) -> NetflixResult<SocialOperationResult> =
  { service, name -> MetricPutRequest(service, name).execute() }
