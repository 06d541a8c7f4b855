/*
 * Room database base class exposing one abstract CompositeMetrics accessor.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.RoomDatabase

abstract class CloudSaveDatabase : RoomDatabase() {
    abstract fun compositeMetrics(): CompositeMetrics
}
