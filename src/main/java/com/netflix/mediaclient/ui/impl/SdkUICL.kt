package com.netflix.mediaclient.ui.impl

/**
 * What the SDK's UI logs about the Netflix access (menu) button: its show and hide requests from
 * the game, its showing, and a tap on it. SdkUICLImpl logs each to the CL.
 */
interface SdkUICL {
    fun logNetflixAccessButtonPresented()

    fun logNetflixAccessButtonSelected()

    fun logShowNetflixAccessButtonApi()

    fun logHideNetflixAccessButtonApi()
}
