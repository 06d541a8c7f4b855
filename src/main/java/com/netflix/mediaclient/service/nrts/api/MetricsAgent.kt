/*
 * Contract for an agent that offers event, state and per-topic message flows, and takes text
 * values through updateValue.
 */
package com.netflix.mediaclient.service.nrts.api

import kotlinx.coroutines.flow.Flow

interface MetricsAgent {
    fun observeEvents(): Flow<MetricEvent>

    fun observeStates(): Flow<MetricState>

    fun observeTopic(topic: Topic): Flow<TopicMessage>

    fun updateValue(value: String)

    interface Callback
}
