package com.netflix.games.social.db

/**
 * Why two players may know each other (the `social_evidences` column): the server's
 * NGPSocial_EvidenceType values the SDK keeps. NONE is dropped when read.
 */
enum class SocialEvidence {
    NONE,
    SAME_ACCOUNT,
}
