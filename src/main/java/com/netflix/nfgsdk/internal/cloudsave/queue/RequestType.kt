/*
 * Kinds of queued request; the dispatcher matches them by ordinal, so constant order matters.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue

enum class RequestType {
    SAVE,
    DELETE,
    READ,
    RESOLVE_CONFLICT_LOCAL,
    RESOLVE_CONFLICT_REMOTE,
    GET_IDS;

    companion object
}
