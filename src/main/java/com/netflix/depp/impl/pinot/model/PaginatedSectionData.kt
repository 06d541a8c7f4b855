package com.netflix.depp.impl.pinot.model

/**
 * A section that holds entities and can load more of them from the cursor [putMetric].
 */
interface PaginatedSectionData {
    fun putMetric(): String?

    fun entities(): List<ServerElementEntityData>
}
