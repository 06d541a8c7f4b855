package com.netflix.games.social.ui

/**
 * The social state that ConfigAgent hands out (getDiff, observeSocialState). No file reads a member
 * of it, so it has none.
 */
class SocialState
