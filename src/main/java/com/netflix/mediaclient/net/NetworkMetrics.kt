package com.netflix.mediaclient.net

/**
 * The network measurements the network agent hands to its HTTP stack (NetworkAgentImpl, MslHttpStack), which opens its
 * connections through it.
 */
interface NetworkMetrics : HttpConnectionFactory
