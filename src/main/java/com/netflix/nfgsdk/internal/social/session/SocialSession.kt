package com.netflix.nfgsdk.internal.social.session

/** The social session; the repository loads its token, of which no caller reads a member yet. */
interface SocialSession {
    interface Token
}
