/*
 * Adds the given synthetic test allocations to the Logger context as one TestAllocations value: a
 * JSON object that maps each test id string to its cell.
 */
package com.netflix.nfgsdk.internal.allocation

import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation as SyntheticAllocationsQuery

import org.json.JSONObject

object AllocationLogger {
    @JvmStatic
    fun addContext(allocations: List<SyntheticAllocationsQuery.Allocation>) {
        Logger.addContext(
          TestAllocations(
              JSONObject(
                  allocations.associate { it.testId.toString() to it.cell },
              ),
          ),
        )
    }
}
