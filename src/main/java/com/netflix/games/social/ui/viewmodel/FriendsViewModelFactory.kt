/*
 * Builds FriendsViewModel instances for ViewModelProvider from the repository and app view the
 * factory holds.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.friends.FriendsViewModel

@Suppress("UNCHECKED_CAST")
class FriendsViewModelFactory(
    private val repo: SocialRepo,
    private val view: AppView
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class FriendsViewModel can be assigned to passes, including ViewModel; the unchecked
        // cast to T below relies on this check.
        if (!modelClass.isAssignableFrom(FriendsViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return FriendsViewModel(repo, view) as T
    }
}
