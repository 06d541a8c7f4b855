package com.netflix.depp.api

/**
 * Tells a page whether rendering may go on after an element ([Continue]) or stops there, so the
 * page shows its footer ([Stop]).
 */
enum class RenderResult {
    Continue,
    Stop,
}
