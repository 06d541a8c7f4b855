/*
 * Holds three boolean flags; a fresh instance has isInProgress and isConfirmed false and
 * memberHasProgress true.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

@Suppress("BooleanPropertyNaming")
data class State(
    val isInProgress: Boolean = false,
    val isConfirmed: Boolean = false,
    val memberHasProgress: Boolean = true,
)
