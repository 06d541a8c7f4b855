package com.netflix.mediaclient.net

/**
 * The network measurements the network agent hands to its HTTP stack (NetworkAgentImpl, MslHttpStack).
 * Nothing built reads a member of it yet.
 */
interface NetworkMetrics
