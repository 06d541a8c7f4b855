package com.netflix.depp.impl.pinot.model

/**
 * A section that holds entities and can load more of them from the cursor [putMetric].
 */
interface getMetric {
    fun putMetric(): String?

    fun entities(): List<ServerElementEntityData>
}
