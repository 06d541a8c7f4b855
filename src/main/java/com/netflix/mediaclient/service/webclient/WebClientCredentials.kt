package com.netflix.mediaclient.service.webclient

/**
 * The credentials the network agent sends requests with (NetworkAgentImpl's device credentials).
 * Nothing built reads a member of it yet.
 */
interface WebClientCredentials
