package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel as r0_2

class IdentityViewModelFactory : ViewModelProvider.Factory {
    override fun <T : r0_2> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(IdentityViewModel::class.java)) {
            // Each call builds a new repository with the default IO context.
            IdentityViewModel(IdentityRepositoryImpl()) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
