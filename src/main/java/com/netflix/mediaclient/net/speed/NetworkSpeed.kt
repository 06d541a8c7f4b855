package com.netflix.mediaclient.net.speed

/**
 * A debug network speed limit. Its code and id are the limit in bits per second, as stored under
 * NetworkSpeedDebug's key and read back by the network agent; 0 is no limit.
 */
class NetworkSpeed private constructor(val id: Int) {
    val bitsPerSecond: Int
        get() = id

    /** The value that NetworkSpeedDebug stores for this speed. */
    fun settings(): Int = id

    companion object {
        @JvmField
        val NoLimit = NetworkSpeed(0)

        @JvmStatic
        fun fromId(id: Int): NetworkSpeed = if (id <= 0) NoLimit else NetworkSpeed(id)

        @JvmStatic
        fun fromCode(code: Int): NetworkSpeed = fromId(code)
    }
}
