package com.netflix.mediaclient

import t4.a_2

/**
 * Adds no members, so all behavior comes from a_2.
 */
class NetflixGlideModule : a_2()
