// TEMPORARY (p5user local trial only, not for the build): no platform, as before DependencyGraph creates one
package com.netflix.mediaclient.service
object NetflixPlatformProvider {
    val netflixPlatformProperty: NetflixPlatformImpl?
        get() = null
    @JvmName("netflixPlatformPropertyOrNull")
    fun getNetflixPlatformProperty(): NetflixPlatformImpl? = null
    fun getGamePlaySessionId(): String? = null
    fun getNetflixPlatform(): NetflixPlatform? = null
    val gamePlaySessionId: String?
        @JvmName("gamePlaySessionId")
        get() = null
}
