/*
 * Pairs an optional image URL with the tracking info for a welcome billboard.
 */
package com.netflix.mediaclient.ui.auth.welcome

data class KidsImageUrlData(val imageUrl: String?, val trackingInfo: WelcomeBillboardTrackingInfo)
