/*
 * Wraps a single string as NrtsParameters. Equality and hash code come only from that string, so
 * two instances holding equal text compare equal and hash alike.
 */
package com.netflix.mediaclient.service.e.e

import com.netflix.mediaclient.service.nrts.api.NrtsParameters

internal class StringNrtsParameters(private val valueAsString: String) : NrtsParameters {
    fun asString(): String = valueAsString

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringNrtsParameters) return false

        if (valueAsString != other.valueAsString) return false

        return true
    }

    override fun hashCode(): Int {
        return valueAsString.hashCode()
    }

    override fun toString(): String {
        return "NrtsParametersStringImpl(valueAsString=$valueAsString)"
    }


}
