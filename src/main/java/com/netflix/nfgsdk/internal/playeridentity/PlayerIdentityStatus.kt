package com.netflix.nfgsdk.internal.playeridentity

/** How a request for a suggested handle ended (network/AutoHandleRequest). */
enum class PlayerIdentityStatus {
    Ok,
    NoMoreSuggestHandlesError,
    ThrottledError,
    NetworkError,
    ServerInternalError,
    Unknown,
}
