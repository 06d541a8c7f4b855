/*
 * Builds PlayerActionViewModel instances for ViewModelProvider with the default logger, since only
 * the repository and app view are passed on.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo

@Suppress("UNCHECKED_CAST")
class PlayerActionViewModelFactory(
    private val repo: SocialRepo,
    private val view: AppView
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Requests for a class that PlayerActionViewModel cannot be assigned to fail with
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(PlayerActionViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return PlayerActionViewModel(repo, view) as T
    }
}
