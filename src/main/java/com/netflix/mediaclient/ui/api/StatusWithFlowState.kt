package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/** The outcome of a login or sign-up step: its status, and the sign-up step the server asks for next (null when none). */
data class StatusWithFlowState(val status: Status, val flowState: SignupFlowState?)
