package com.netflix.mediaclient.ui.menu

/**
 * The about-device lines of the settings menu: the device's ESN, the SDK's version, the messaging
 * onboarding state, and the game app's version and build.
 */
data class MenuAboutGame(
    val esn: String,
    val sdkVersion: String,
    val messagingOnboardingInfo: String,
    val gameVersion: String,
    val gameBuildVersion: String,
)

/** A filled-in value for the menu's previews. */
fun getFakeMenuABoutGame(): MenuAboutGame =
    MenuAboutGame("123456789", "123456789", "messaging_easy_mode:true", "ngp-8.0.0.1.1234.main.debug", "3200")
