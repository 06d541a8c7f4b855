package com.netflix.mediaclient.ui.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Builds the sign-in screens' [SdkAuthViewModel] for [activity], on the SDK's account repository
 * and the activity's saved state (so the flow's place survives a recreated process).
 */
class SdkAuthViewModelFactory(activity: ComponentActivity) :
    AbstractSavedStateViewModelFactory(activity, activity.intent?.extras) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        if (modelClass.isAssignableFrom(SdkAuthViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SdkAuthViewModel(SdkAuthRepository(), handle) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
