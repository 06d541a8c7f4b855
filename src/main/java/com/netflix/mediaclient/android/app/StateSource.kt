package com.netflix.mediaclient.android.app

/** Something that is active or inactive and tells its listeners when that changes (see metricFlow). */
interface StateSource {
    interface Listener {
        fun onActive(source: StateSource)

        fun onInactive(source: StateSource)
    }

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)
}
