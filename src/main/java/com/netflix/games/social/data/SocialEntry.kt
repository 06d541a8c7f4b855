package com.netflix.games.social.data

/** A social entry the repository saves and streams; its callers read no member of it yet. */
interface SocialEntry
