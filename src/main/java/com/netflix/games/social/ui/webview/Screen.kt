/*
 * Seven fixed screen identifiers, from HOME to REPORT_PLAYER, as enum constants.
 */
package com.netflix.games.social.ui.webview

enum class Screen { HOME, FRIENDS_LIST, PLAYER_ACTION, PRIVACY_SETTINGS, BLOCKED_PLAYERS, BLOCK_PLAYER, REPORT_PLAYER }
