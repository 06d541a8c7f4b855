/*
 * Preview state pair; by default not in progress, with ShowError(false).
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import com.netflix.games.social.ui.components.common.ShowError

data class PreviewParams(
    val inProgress: Boolean = false,
    val showError: ShowError = ShowError(false),
)
