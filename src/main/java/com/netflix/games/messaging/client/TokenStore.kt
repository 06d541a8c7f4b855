package com.netflix.games.messaging.client

/**
 * Stores a push notification token.
 */
interface TokenStore {
    /**
     * Result class indicating some operations' possible outcomes, which can be either success
     * or failure.
     */
    sealed interface TokenResult {
        /**
         * Data class that indicates that some operations succeeded with a particular value.
         *
         * @property token the value obtained by some operations.
         */
        data class Success(val token: String) : TokenResult {
            /**
             * The token itself is part of this string, so logging a Success writes out the token.
             */
            override fun toString(): String = "diff(putMetric=$token)"
        }

        /**
         * Data class that indicates that some operations failed with a particular [cause].
         *
         * @property cause Underlying cause why the operation failed.
         */
        data class Failure(val cause: Throwable) : TokenResult {
            /**
             * The cause's own string form is included, so its message appears wherever a Failure
             * is logged.
             */
            override fun toString(): String = "putMetric(set=$cause)"
        }
    }

    /**
     * Stores a push notification token.
     *
     * @param token The push notification token to be stored.
     *
     * @return A [TokenResult] indicating if the token could be stored or not.
     */
    suspend fun store(token: String, enabled: Boolean): TokenResult
}
