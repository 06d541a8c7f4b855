/*
 * Wires the stats API from an event collector, an Android context and a platform handle.
 */
package com.netflix.games.progression.stats

import android.content.Context
import com.netflix.games.progression.stats.StatsManager as StatsServiceImpl
import com.netflix.games.progression.stats.logging.StatsEventReporter as StatsStore
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.events.EventCollector

object StatsApiFactory {

    @JvmStatic
    fun create(config: EventCollector?, context: Context, platform: NetflixPlatform?): StatsApiImpl {
        // StatsStore aliases StatsEventReporter, and the collector, possibly null, is passed on
        // unchanged.
        val store = StatsStore(config)
        // Built after the store because this manager takes it.
        val service = StatsServiceImpl(store, context, platform)
        return StatsApiImpl(service)
    }

}
