package com.netflix.games.social.ui.loading

/**
 * The stage of the social web view's loading that a progress or error event comes from: the JS
 * bridge, the view's init, or the network; the same stages the web view reports its errors under.
 */
typealias LoadStep = com.netflix.games.social.ui.viewmodel.ErrorSource
