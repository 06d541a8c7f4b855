/*
 * Holds either data or an Error, built through the companion factories, which always leave the
 * other field null.
 */
package com.netflix.games

data class NetflixResult<T>(
    val data: T?,
    val error: Error?
) {
    companion object {
        fun <T> withData(data: T): NetflixResult<T> {
            return NetflixResult(
                data = data,
                error = null
            )
        }

        /**
         * Wraps the code and optional message in a new Error; the overload below reuses an
         * existing Error as is.
         */
        fun <T> withError(code: Int, message: String? = null): NetflixResult<T> {
            return NetflixResult(
                data = null,
                error = Error(code, message)
            )
        }

        fun <T> withError(error: Error): NetflixResult<T> {
            return NetflixResult(
                data = null,
                error = error
            )
        }
    }
}
