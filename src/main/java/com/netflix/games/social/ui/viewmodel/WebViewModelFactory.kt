/*
 * Lets a ViewModelProvider build the social web view's view model with its web view, which a
 * no-argument factory cannot pass in.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.social.ui.a.SocialWebViewApi

/** Builds only SocialWebViewViewModel, over the given web view. */
internal class WebViewModelFactory(private val webView: SocialWebViewApi) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(SocialWebViewViewModel::class.java)) {
            return SocialWebViewViewModel(webView) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
