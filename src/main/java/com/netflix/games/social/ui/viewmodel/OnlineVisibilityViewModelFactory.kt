/*
 * Builds OnlineVisibilityViewModel for ViewModelProvider from the stored repo and view, leaving
 * the logger at its default. Any unrelated class raises IllegalArgumentException.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo

class OnlineVisibilityViewModelFactory constructor(
    private val repo: SocialRepo,
    private val view: AppView
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of the model, such as ViewModel itself.
        if (modelClass.isAssignableFrom(OnlineVisibilityViewModel::class.java)) {
            return OnlineVisibilityViewModel(repo, view) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
