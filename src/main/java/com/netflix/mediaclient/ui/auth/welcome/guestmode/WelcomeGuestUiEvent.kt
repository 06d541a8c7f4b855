package com.netflix.mediaclient.ui.auth.welcome.guestmode

import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent

/** What the guest welcome screen's buttons send to [WelcomeGuestViewModel]. */
sealed interface WelcomeGuestUiEvent : UiEvent {
    data object OnPlayAsGuestClicked : WelcomeGuestUiEvent
    data object OnSignInClicked : WelcomeGuestUiEvent
}

/** What the guest welcome screen logs through [WelcomeGuestViewModel.clEventHandler]. */
sealed interface WelcomeGuestClEvent : ClEvent {
    data object OnBillboardImpression : WelcomeGuestClEvent
}
