package com.netflix.mediaclient.servicemgr

/**
 * A request that the network agent's queue sends (NetworkAgentImpl.addDataRequest): an MSL volley request or a direct HTTPS one.
 */
interface NetflixDataRequest
