/*
 * Reports data saver as active whenever the platform status call succeeds.
 */
package com.netflix.games.network

import com.netflix.mediaclient.service.NetflixPlatform

class DataSaverState(private val platform: NetflixPlatform): DataSaverChecker {
    override suspend fun isDataSaverActive(): Boolean = platform.getStatus().isSuccess()
}
