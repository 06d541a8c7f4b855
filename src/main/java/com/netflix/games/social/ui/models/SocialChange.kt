package com.netflix.games.social.ui.models

/** A change the repository applies; its callers read no member of it yet. */
interface SocialChange
