/*
 * Builds a ProfilePinViewModel on a new ProfilePinRepository each time create is called. Any other
 * requested class throws.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfilePinViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true for supertypes of ProfilePinViewModel, such as ViewModel.
        if (modelClass.isAssignableFrom(ProfilePinViewModel::class.java)) {
            return ProfilePinViewModel(ProfilePinRepository()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
