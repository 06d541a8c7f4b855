package com.netflix.mediaclient.service

import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The registry that the platform's agents run in (UserAgent.getHost(), UserAgentImpl's host): it looks up
 * the agents by type and holds the store shared with the sibling apps and the SDK's screens.
 */
interface AgentRegistry : AgentHost {
    /** The SDK's screens, which show the share sheet. */
    fun getShareSheetPresenter(): SdkUiApi

    /** The store shared with the sibling apps (SSO token, shared logout). */
    fun getNgpStore(): NgpStoreApi
}
