/*
 * Supplies BlockedPlayersViewModel, imported under the alias SocialViewModel, to
 * ViewModelProvider, building it from the stored repo and view. Requests for any class that is
 * neither it nor one of its supertypes throw IllegalArgumentException.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.viewmodel.BlockedPlayersViewModel as SocialViewModel

class SocialViewModelFactory constructor(
    private val repo: SocialRepo,
    private val view: AppView
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast to T holds because the check above proves that T can hold this model.
        if (modelClass.isAssignableFrom(SocialViewModel::class.java)) {
            return SocialViewModel(repo, view) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
