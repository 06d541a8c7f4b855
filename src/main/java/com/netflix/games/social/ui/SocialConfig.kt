package com.netflix.games.social.ui

/**
 * The social configuration that ConfigAgent hands out (getSocialConfig). No file reads a member of
 * it, so it has none.
 */
class SocialConfig
