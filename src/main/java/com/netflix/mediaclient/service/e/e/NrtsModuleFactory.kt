/*
 * Builds an NrtsAgent from a client context, a topic list and a logger, always pairing them with a
 * freshly constructed default NrtsConfig.
 */
package com.netflix.mediaclient.service.e.e

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.nrts.impl.NrtsAgent as NrtsModule
import com.netflix.mediaclient.service.nrts.impl.NrtsConfig
import com.netflix.nfgsdk.internal.PlatformClientContext

object NrtsModuleFactory {
    @JvmStatic
    internal fun create(context: PlatformClientContext, topics: List<String>, logger: ClLogger): NrtsModule {
        return NrtsModule(context, topics, NrtsConfig(), logger)
    }
}
