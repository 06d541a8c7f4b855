package com.netflix.nfgsdk.internal.qoe.api

import com.netflix.games.internal.agentRegistry
import com.netflix.mediaclient.service.AgentHost
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery

/** The QoE sampling percentages of the SDK config (its appQoeConfig), one per tracked feature. */
typealias QoeMetricsConfig = NgpSdkConfigQuery.AppQoeConfig

fun QoeMetricsConfig.getNavigationPercent(): Int = navigationLevelTrackingSamplePercentage

fun QoeMetricsConfig.getFpsPercent(): Int = fpsPerfTrackingSamplePercentage

fun QoeMetricsConfig.getCpuPercent(): Int = cpuTrackingSamplePercentage

fun QoeMetricsConfig.getBatteryPercent(): Int = batteryTrackingSamplePercentage

fun QoeMetricsConfig.getMemoryPercent(): Int = memoryTrackingSamplePercentage

/** GUESS: the config has no validity percentage; the network tracking percentage samples the validity checks. */
fun QoeMetricsConfig.getValidityPercent(): Int = networkPerfTrackingSamplePercentage

/** The platform's agents, where the QoE start reads the config agent. */
internal fun NetflixPlatform.configRepository(): AgentHost = agentRegistry

internal fun <T : com.netflix.mediaclient.service.Agent> AgentHost.getConfig(clazz: Class<T>): T? = getAgent(clazz)

/** The QoE sampling percentages of the config agent's SDK config; null when the config has none. */
internal fun ConfigAgent.metricsConfig(): QoeMetricsConfig? = getQoeConfig()
