package com.netflix.mediaclient.ui.auth

/** Where a back press on the registration screen leads (SdkAuthViewModel.handleRegisterBack). */
enum class RegisterBackPressFlow {
    BACK_TO_LOGIN,
    BACK_TO_FINISH,
}
