package com.netflix.nfgsdk.internal.playeridentity

/** How setting a player handle ended (network/SetHandleRequest). */
enum class SetHandleStatus {
    Ok,
    ModerationError,
    UnavailableError,
    ValidationError,
    NetworkError,
    ServerUnavailableError,
    ServerInternalError,
    Unknown,
}
