package com.netflix.mediaclient

import com.bumptech.glide.module.AppGlideModule as a_2

/**
 * Adds no members, so all behavior comes from a_2.
 */
class NetflixGlideModule : a_2()
