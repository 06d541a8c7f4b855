package com.netflix.mediaclient.service

import com.netflix.mediaclient.ui.api.SdkUiApi

/**
 * The registry that the platform's agents run in (UserAgent.getHost()). Holds what its callers
 * in the build call; the agent look-ups and the store join with part P5.
 */
interface AgentRegistry {
    /** The SDK's screens, which show the share sheet. */
    fun getShareSheetPresenter(): SdkUiApi
}
