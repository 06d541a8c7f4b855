package com.netflix.games.social.network

/**
 * Abstraction for Graphql operation results.
 */
data class SocialOperationResult(val id: String?)
