package com.netflix.nfgsdk.internal.qoe.api.navigation

/** How a screen's render session ended. */
enum class RenderCompletionReason {
    Success,
    Canceled,
    Failed,
}
