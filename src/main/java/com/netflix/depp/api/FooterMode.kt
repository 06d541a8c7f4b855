package com.netflix.depp.api

/**
 * Whether a section ends with its footer (more is being loaded) or not.
 */
enum class FooterMode {
    Visible,
    Hidden,
}
