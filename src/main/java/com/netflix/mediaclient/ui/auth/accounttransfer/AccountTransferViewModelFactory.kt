/*
 * Lets ViewModelProvider build an AccountTransferViewModel on a new SdkAuthRepository, and throws
 * for any other class.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthRepository

class AccountTransferViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of the view model, and the cast to T holds in
        // that case too.
        @Suppress("UNCHECKED_CAST")
        return if (modelClass.isAssignableFrom(AccountTransferViewModel::class.java)) {
            AccountTransferViewModel(SdkAuthRepository()) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
