package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.mediaclient.ui.auth.welcome.guestmode.WelcomeGuestBillboardTrackingInfo

/** The welcome billboard's tracking info is the guest welcome's (the same six fields). */
typealias WelcomeBillboardTrackingInfo = WelcomeGuestBillboardTrackingInfo
