/*
 * Creates SocialListViewModel from the given SocialListRepo when ViewModelProvider asks for that
 * class or one of its supertypes. Any other class throws IllegalArgumentException.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.social.ui.data.SocialListRepo

class SocialListViewModelFactory(
    private val repo: SocialListRepo
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SocialListViewModel::class.java)) {
            return SocialListViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
