package com.netflix.nfgsdk.internal.autologin

/** Outcome of a request made through the GraphQL client.
 *  1) Ok: the request returned a non-blank value
 *  2) Unknown: the request completed without a value or with a blank one
 *  3) NetworkError: the request failed with a network error
 *  4) ServerInternalError: the request failed for any other reason
 *  5) ServerUnavailableError: the response carried an error whose errorType is UNAVAILABLE
 */
enum class FetchStatus {

    /** The request returned a non-blank value. */
    Ok,

    /** The request completed without a value or with a blank one. */
    Unknown,

    /** The request failed with a network error. */
    NetworkError,

    /** The request failed for a reason not covered by the other values. */
    ServerInternalError,

    /** The response carried an error whose errorType is UNAVAILABLE. */
    ServerUnavailableError
}
