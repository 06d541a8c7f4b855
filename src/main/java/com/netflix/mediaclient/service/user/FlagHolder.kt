/*
 * Holds one boolean flag, false by default, built directly or through the of factory.
 */
package com.netflix.mediaclient.service.user

data class FlagHolder(
    val flag: Boolean = false,
) {
    override fun toString(): String = "wtf(putMetric=$flag)"

    companion object {
        fun of(flag: Boolean) =
            FlagHolder(
                flag = flag,
            )
    }
}
