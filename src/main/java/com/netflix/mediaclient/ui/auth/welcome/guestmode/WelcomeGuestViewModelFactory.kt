/*
 * Builds WelcomeGuestViewModel with a new SdkAuthRepository on each create call and rejects any
 * other class with IllegalArgumentException.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel

import com.netflix.mediaclient.ui.auth.SdkAuthRepository

class WelcomeGuestViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of WelcomeGuestViewModel.
        if (modelClass.isAssignableFrom(WelcomeGuestViewModel::class.java)) {
            return WelcomeGuestViewModel(SdkAuthRepository()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
