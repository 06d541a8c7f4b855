package com.netflix.mediaclient.service
object NetflixPlatformFactory { fun createNetflixPlatform(clientContext: com.netflix.nfgsdk.internal.PlatformClientContext, clLogger: com.netflix.games.cl.ClLogger): NetflixPlatformImpl = throw UnsupportedOperationException("stand-in") }
