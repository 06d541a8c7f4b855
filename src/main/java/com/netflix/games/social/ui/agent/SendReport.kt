package com.netflix.games.social.ui.agent

import com.netflix.games.social.network.ReportPlayerRequest
import com.netflix.games.social.ui.models.StatsModel
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Sends the request for the given model, then hands its result on to [getCoreStats]
 * together with the database action to run.
 */
suspend fun CompositeMetricsCollector.sendReport(agent: UserAgent, model: StatsModel, name: String?) =
    getCoreStats(ReportPlayerRequest(agent.getMetrics(), model, name)
    .getMetric(),
    model.id,
    agent,
    reportPlayerAction
  )
