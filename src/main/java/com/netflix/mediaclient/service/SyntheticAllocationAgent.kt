/*
 * Runs a synthetic allocation fetch as an agent, using the agent's context and GraphQL client.
 */
package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.StatusConstants
import com.netflix.mediaclient.service.ServiceAgent as BaseAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.allocation.SyntheticAllocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyntheticAllocationAgent(
    context: PlatformClientContext,
    dependencies: List<String>,
    logger: ClLogger
) : BaseAgent(context, dependencies, logger) {
    private val agentName = "SyntheticAllocationAgent"
    override fun getAgentName(): String {
        return agentName
    }

    override fun initAgent() {
        // The fetch runs on the IO dispatcher in this agent's coroutine scope; exceptions are
        // logged and are not reported as an init failure.
        launch(Dispatchers.IO) {
            try {
                Log.d("nf_synthetic_allocation", "Performing synthetic allocation")
                val ctx = getContext()
                SyntheticAllocator(ctx, getGraphQLClient()).fetchSyntheticAllocations()
            } catch (e: Exception) {
                Log.e("nf_synthetic_allocation", e, "Synthetic allocation failed")
            }
        }

        // Success is reported right after launching, so dependents see this agent as ready before
        // the fetch completes.
        onInitComplete(StatusConstants.SUCCESS)
    }

    companion object
}
