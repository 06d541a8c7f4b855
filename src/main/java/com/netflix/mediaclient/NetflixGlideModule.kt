package com.netflix.mediaclient

import com.bumptech.glide.module.AppGlideModule

/**
 * Adds no members, so all behavior comes from AppGlideModule.
 */
class NetflixGlideModule : AppGlideModule()
