/*
 * Checks a birth year against the age window from PlayerAgeGate, using the current calendar year
 * from the system clock. validate returns a sealed Result naming the first check that fails, and
 * isValid reduces that Result to a Boolean.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.mediaclient.service.config.PlayerAgeGate
import java.time.LocalDate

class BirthYearValidator(
    private val playerAgeGate: PlayerAgeGate,
) {

    fun isValid(birthYear: Int): Boolean {
        return validate(birthYear) is Result.Valid
    }

    fun validate(birthYear: Int): Result {
        val currentYear = LocalDate.now().year
        val latest = currentYear - playerAgeGate.minAge // age gate latest birth year
        val earliest = currentYear - playerAgeGate.maxAge // age gate earliest birth year

        // The checks run in order, so a future year reports FutureYear rather than TooYoung. Both
        // bounds are inclusive: with minAge 18 and maxAge 125 and current year Y, years Y-125
        // through Y-18 pass, Y-17 is TooYoung and Y-126 is TooOld.
        return when {
            birthYear > currentYear -> Result.Invalid.FutureYear
            birthYear > latest -> Result.Invalid.TooYoung
            birthYear < earliest -> Result.Invalid.TooOld
            else -> Result.Valid
        }
    }

    sealed interface Result {
        data object Valid : Result

        sealed class Invalid(val message: String): Result {
            data object FutureYear : Invalid("Birth year cannot be in the future")
            data object TooOld : Invalid("Birth year cannot be earlier than 1900")
            data object TooYoung : Invalid("Must be at least 18 years old")
        }
    }
}
