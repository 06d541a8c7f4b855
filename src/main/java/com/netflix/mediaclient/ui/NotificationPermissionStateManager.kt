package com.netflix.mediaclient.ui

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

object NotificationPermissionStateManager {

    /**
     * This is a shared flow that emits permission states.
     */
    private val permissionStates = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Creates a permission request launcher and returns it.
     * When the permission result comes in the activity, the result is emitted to the shared flow.
     */
    fun ComponentActivity.createPermissionRequestLauncher(): ActivityResultLauncher<String> {
        // Must be called before the activity is started, as registerForActivityResult requires.
        // tryEmit always succeeds with one buffer slot and DROP_OLDEST, but with replay 0 a result
        // is lost if no collector is active.
        return registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            permissionStates.tryEmit(isGranted)
        }
    }

    /**
     * This is a shared flow that emits permission states.
     *
     * @return [Flow<Boolean>] - a flow of boolean values
     */
    fun notificationPermissionFlow(): Flow<Boolean> {
        // Exposed as a read-only Flow so callers can collect results but never emit them.
        return permissionStates
    }
}
