package com.netflix.games.social.ui.webview

/**
 * A capability that a game session declares to the social web page (GameSession.capabilities,
 * written as its string form). The first commit's callers declare none (InitConfig passes an
 * empty list), so it names none.
 */
enum class Capability
