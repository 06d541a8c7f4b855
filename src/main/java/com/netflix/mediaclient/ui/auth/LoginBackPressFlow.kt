package com.netflix.mediaclient.ui.auth

/** Where a back press on the login screen leads (SdkAuthViewModel.handleLoginBack). */
enum class LoginBackPressFlow {
    NONE,
    BACK_TO_WELCOME_GUEST,
    BACK_TO_FINISH,
    BACK_TO_DISMISS,
}
