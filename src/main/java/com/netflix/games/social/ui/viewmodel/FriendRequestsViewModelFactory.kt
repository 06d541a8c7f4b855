/*
 * Builds FriendRequestsViewModel instances from the held repository and app view for
 * ViewModelProvider, refusing classes it cannot serve.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.c.SocialSearchViewModel as FriendRequestsViewModel

@Suppress("UNCHECKED_CAST")
class FriendRequestsViewModelFactory(
    private val repo: SocialRepo,
    private val view: AppView
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for the class itself or any supertype such as ViewModel; any
        // other request fails here with IllegalArgumentException.
        if (!modelClass.isAssignableFrom(FriendRequestsViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return FriendRequestsViewModel(repo, view) as T
    }
}
