/*
 * Creates ProfilesGateViewModel with its own new repository for ViewModelProvider and throws for
 * any other requested class.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches requests for a supertype of ProfilesGateViewModel.
        if (modelClass.isAssignableFrom(ProfilesGateViewModel::class.java)) {
            return ProfilesGateViewModel(ProfilesGateRepositoryImpl()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
