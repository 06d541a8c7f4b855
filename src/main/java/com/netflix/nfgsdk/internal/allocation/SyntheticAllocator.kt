/*
 * Requests synthetic test allocations over GraphQL and passes any returned list to a callback,
 * which by default adds them to the logger context. fetchSyntheticAllocations builds the request
 * from the device model, OS release, transaction id and an install type. installType finds that
 * type by comparing the install and update times with the update time saved in preferences, then
 * saves the current one, so each fetch moves the baseline that the next fetch compares against.
 */
package com.netflix.nfgsdk.internal.allocation

import android.content.Context
import android.os.Build

import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation as SyntheticAllocationsQuery
import com.netflix.nfgsdk.internal.graphql.data.type.InstallType
import com.netflix.nfgsdk.internal.graphql.data.type.SyntheticAllocationInput

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyntheticAllocator(
    private val context: Context,
    private val client: GraphQLClient,
    private val onAllocations: (List<SyntheticAllocationsQuery.Allocation>) -> Unit = {
        AllocationLogger.addContext(it)
    },
    private val installTimeMillis: () -> Long = {
        installTime(context)
    },
    private val currentUpdateMillis: () -> Long = {
        currentUpdateTime(context)
    },
    private val storedUpdateMillis: () -> Long = {
        storedUpdateTime(context)
    },
) {
    // Example: install 1000, current update 1000 and nothing saved (0) gives NEW_INSTALL. Current
    // 2000 over a saved 1000 gives APP_UPDATED. Current 2000 with 2000 saved gives NORMAL.
    private fun installType(): InstallType {
        val installTime = installTimeMillis()
        val currentUpdate = currentUpdateMillis()
        val storedUpdate = storedUpdateMillis()
        val newUpdateTime = currentUpdate
        // The saved value was read before this write, so the comparison below uses the time saved
        // by the previous call.
        PreferenceUtils.putLong(
            context,
            UPDATE_TIME,
            newUpdateTime,
        )
        return when {
            (newUpdateTime == installTime) &&
                (storedUpdate <= 0) -> {
                InstallType.NEW_INSTALL
            }
            (newUpdateTime > storedUpdate) -> {
                InstallType.APP_UPDATED
            }
            else -> {
                InstallType.NORMAL
            }
        }
    }

    suspend fun fetchSyntheticAllocations(): Int {
        // Runs on the IO dispatcher. Any Throwable is caught and logged, including the one
        // dataAssertNoErrors raises for GraphQL errors, so a failure never reaches the caller.
        return withContext(Dispatchers.IO) {
            try {
                Log.d("DoSyntheticAllocation", "Starting synthetic allocation.")
                val allocationInput = SyntheticAllocationInput(
                    deviceModel = Optional.Present(DeviceInfo.getDeviceModel()),
                    installType = Optional.Present(installType()),
                    osRelease = Optional.Present(Build.VERSION.RELEASE),
                    txId = Optional.Present(DeviceInfo.getTxId(context)),
                )
                val gqlQuery = SyntheticAllocationsQuery(allocationInput)
                val queryResult = client.execute(gqlQuery)

                (queryResult.dataAssertNoErrors as SyntheticAllocationsQuery.Data).allocations?.let {
                    onAllocations(it)
                }
                Log.d("DoSyntheticAllocation", "Synthetic Allocations Fetch - End")
            } catch (t: Throwable) {
                Log.e("DoSyntheticAllocation", "Failed to fetch Synthetic Allocations.", t)
            }
        }
    }

    companion object {
        private fun installTime(context: Context) = DeviceInfo.getFirstInstallTime(context)
        private fun currentUpdateTime(context: Context) = DeviceInfo.getLastUpdateTime(context)
        private fun storedUpdateTime(context: Context) = PreferenceUtils.getLong(context, UPDATE_TIME, 0L)

        private const val UPDATE_TIME = "last_app_update_time"
    }
}
