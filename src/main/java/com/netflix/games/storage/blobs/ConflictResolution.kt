/*
 * Which version of a conflicting blob resolveConflict keeps.
 */
package com.netflix.games.storage.blobs

enum class ConflictResolution {
    KEEP_LOCAL,
    KEEP_REMOTE
}
