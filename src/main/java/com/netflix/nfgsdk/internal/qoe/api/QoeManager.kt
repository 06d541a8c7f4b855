/*
 * Holds one process-wide QoeManager that initialize builds from the metrics config; manager
 * returns it once it has been built.
 */
package com.netflix.nfgsdk.internal.qoe.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.ConfigAgent as QoeConfig
import com.netflix.nfgsdk.internal.qoe.api.validity.QoeValidity
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationLevelTracker
import com.netflix.nfgsdk.internal.qoe.impl.QoeClManager

interface QoeManager {
    val navigation: NavigationLevelTracker?
    val validity: QoeValidity?

    companion object {
        // Written only by createManager, which runs inside a main-looper post.
        private var instance: QoeManager? = null

        fun initialize(context: Context, platform: NetflixPlatform) {
            // Does nothing once a manager exists; when getConfig or its metricsConfig returns
            // null, nothing is posted and manager stays null.
            if (instance == null) {
                platform.configRepository().getConfig(QoeConfig::class.java)
                    ?.metricsConfig()
                    ?.let { config ->
                        Handler(Looper.getMainLooper()).post {
                            createManager(
                                context,
                                platform,
                                config
                            )
                        }
                    }
            }
        }

        val manager: QoeManager?
            get() = instance

        private fun createManager(
            context: Context,
            platform: NetflixPlatform,
            config: QoeMetricsConfig
        ) {
            instance = QoeClManager(context, platform, config)
        }

    }
}
