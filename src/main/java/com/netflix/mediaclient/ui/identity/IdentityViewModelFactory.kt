/*
 * Builds IdentityViewModel with a new IdentityRepositoryImpl for ViewModelProvider, and throws
 * IllegalArgumentException for any other requested class.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel

class IdentityViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(IdentityViewModel::class.java)) {
            IdentityViewModel(IdentityRepositoryImpl()) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
