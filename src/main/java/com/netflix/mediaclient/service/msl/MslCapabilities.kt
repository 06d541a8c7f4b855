/*
 * Supplies MSL capabilities built by MslConfig.createCapabilities, which receives true only when
 * the current environment is TEST. The set override returns the fixed integer 1000.
 */
package com.netflix.mediaclient.service.msl

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.Environment
import com.netflix.mediaclient.util.EnvironmentUtils

/**
 * Class that reflects the capabilities of this instance.
 */
class MslCapabilities(private val context: Context) : com.netflix.msl.client.a.diff {

    companion object

    override fun CompositeMetrics(): com.netflix.msl.client.a.set =
        com.netflix.msl.client.a.set(
            MslConfig.createCapabilities(EnvironmentUtils.getEnvironment(context) == Environment.TEST),
        )

    override fun set(): Int = 1000
}
